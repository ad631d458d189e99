/*
 * Gson reads the flag, the message and the paylist array, each element becoming a PayList with a
 * numeric id and a logo string.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payment types reply.
 */
public class PayinfoResult implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("paylist")
    private List<PayList> paylist;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<PayList> getPaylist() {
        return paylist;
    }

    /**
     * One payment type; only id 1 can be chosen.
     */
    public static class PayList implements Serializable {

        /**
         * id is parsed as an int; an entry without it reads as 0, and a non-numeric value makes
         * parsing fail.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("logo")
        private String logo;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }
    }
}
