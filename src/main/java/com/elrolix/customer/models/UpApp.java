/*
 * Gson-mapped, Serializable holder for a response with a status flag, a v string and an apk_url
 * string, each behind a plain getter and setter.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpApp implements Serializable{

    /**
     * A missing status key leaves false.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("v")
    private String v;
    @SerializedName("apk_url")
    private String apk_url;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getApk_url() {
        return apk_url;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }
}
