/*
 * Gson sets status from status, message from msg and list from list, each by its JSON key, and
 * leaves false or null for any key the reply lacks.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Bill list reply.
 */
public class BillResult implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String message;
    @SerializedName("list")
    private List<BillInfo> list;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BillInfo> getList() {
        return list;
    }
}
