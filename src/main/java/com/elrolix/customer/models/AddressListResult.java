/*
 * Gson fills the fields by their JSON keys, status into state and msg into message; keys the reply
 * omits leave false and null, including a null list.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Address list reply.
 */
public class AddressListResult implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("list")
    private List<MailAdressitem> list;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<MailAdressitem> getList() {
        return list;
    }
}
