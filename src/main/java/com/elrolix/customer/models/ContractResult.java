package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Contract list reply; the flag is boxed, so a reply without it reads as null.
 */
public class ContractResult implements Serializable {

    @SerializedName("status")
    private Boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("list")
    private List<ContractItem> contractItem;

    public Boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public List<ContractItem> getContractItem() {
        return contractItem;
    }

    /**
     * One contract of an order; status "0" means signed.
     */
    public static class ContractItem implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("status")
        private String status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }
    }
}
