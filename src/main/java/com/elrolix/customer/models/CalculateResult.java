/*
 * Gson fills each field from the JSON key of the same name, with status and msg read into state
 * and message. Every amount and the date stay strings in the server's own format, so nothing is
 * parsed or rounded here, and any key the reply omits gives null.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Plan calculation reply for a first-payment ratio and a number of periods; money as text.
 */
public class CalculateResult implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("business_money")
    private String business_money;
    @SerializedName("create_time")
    private String create_time;
    /**
     * repay_month arrives as text; code that needs it as a number must parse it and handle null or
     * non-numeric values.
     */
    @SerializedName("repay_month")
    private String repay_month;
    @SerializedName("first_pay")
    private String first_pay;
    @SerializedName("fee")
    private String fee;
    @SerializedName("deposit")
    private String deposit;
    @SerializedName("company_name")
    private String company_name;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getBusiness_money() {
        return business_money;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getRepay_month() {
        return repay_month;
    }

    public String getFirst_pay() {
        return first_pay;
    }

    public String getFee() {
        return fee;
    }

    public String getDeposit() {
        return deposit;
    }

    public String getCompany_name() {
        return company_name;
    }
}
