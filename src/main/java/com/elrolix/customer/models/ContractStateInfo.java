/*
 * Gson reads the flag and message, and list is a single object here, not an array, holding the
 * contract's state string.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Contract state reply.
 */
public class ContractStateInfo implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String message;
    @SerializedName("list")
    private ListBean list;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * The contract's state: "0" unsigned, "1" signed.
     */
    public static class ListBean implements Serializable {

        @SerializedName("status")
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
