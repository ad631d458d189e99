package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plain reply: the success flag and the server's message.
 */
public class CommonResult implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }
}
