/*
 * Gson fills state and message from status and msg and the card fields from name, num, start_date
 * and end_date; any key a reply omits leaves its field null.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * ID card recognition reply: name and number from the front, validity dates from the back.
 */
public class IdCardModel implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("name")
    private String name;
    @SerializedName("num")
    private String num;
    /**
     * Both dates stay as text in the server's format; nothing here parses or compares them.
     */
    @SerializedName("start_date")
    private String start_date;
    @SerializedName("end_date")
    private String end_date;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
