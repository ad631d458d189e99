/*
 * Gson maps status, msg and orderinfo onto the fields; when the reply lacks a key the flag stays
 * false and the strings null, so check getState before using the order string.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Pay order reply: the order string handed to the payment SDK.
 */
public class AliPayResult implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("orderinfo")
    private String orderinfo;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderinfo() {
        return orderinfo;
    }
}
