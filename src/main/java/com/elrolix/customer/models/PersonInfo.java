/*
 * Gson fills status and msg into the flag and message and copies real_name and card_no as text; a
 * reply missing either leaves it null, so check isStatus before showing them.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Personal information reply.
 */
public class PersonInfo implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String message;
    @SerializedName("real_name")
    private String real_name;
    @SerializedName("card_no")
    private String card_no;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getCard_no() {
        return card_no;
    }
}
