/*
 * Gson maps status, msg and list onto the fields, making each list element a HomeOrderInfo; a
 * reply without list leaves getList null, so callers check it before iterating.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Home reply: the user's orders with their numeric status.
 */
public class HomeOrderResult implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String message;
    @SerializedName("list")
    private List<HomeOrderInfo> list;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeOrderInfo> getList() {
        return list;
    }
}
