/*
 * Gson maps status, msg and list onto the fields, turning each list element into an OrderInfo
 * whose status stays text; a reply without list leaves getList null.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * My orders reply: the orders with their status text.
 */
public class OrderResult implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String message;
    @SerializedName("list")
    private List<OrderInfo> list;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<OrderInfo> getList() {
        return list;
    }
}
