/*
 * Gson reads the status flag, message and bank array from the reply; a reply without the bankList
 * key leaves getBankList null, not empty.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Bank list reply.
 */
public class BankInfo implements Serializable {

    @SerializedName("status")
    private boolean status;
    @SerializedName("msg")
    private String message;
    @SerializedName("bankList")
    private List<BankListBean> bankList;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<BankListBean> getBankList() {
        return bankList;
    }

    /**
     * One bank of the spinner.
     */
    public static class BankListBean implements Serializable {

        /**
         * As this is the only constructor, Gson creates entries without calling it and sets both
         * fields from the JSON; code can also build entries directly.
         */
        public BankListBean(String bankId, String bankName) {
            this.bankId = bankId;
            this.bankName = bankName;
        }

        @SerializedName("bankId")
        private String bankId;
        @SerializedName("bankName")
        private String bankName;

        public String getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
