/*
 * Gson-mapped result holding order amounts as strings, first_rate and period as ints, a nullable
 * Boolean status, a message, company_name and create_time, all through plain getters and setters.
 * Unlike the other models it is not Serializable, so it cannot be passed as a Serializable Intent
 * or Bundle extra.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

public class OrderDetailResult {
    @SerializedName("business_money")
    private String business_money;
    /**
     * first_rate and period are ints, so a fractional JSON number makes Gson throw; a missing key
     * leaves 0.
     */
    @SerializedName("first_rate")
    private int first_rate;
    @SerializedName("period")
    private int period;
    @SerializedName("month_payment")
    private String month_payment;
    @SerializedName("first_payment")
    private String first_payment;
    @SerializedName("fee_money")
    private String fee_money;
    @SerializedName("bond_money")
    private String bond_money;
    /**
     * The status key is mapped to a boxed Boolean named state, so a missing or null key leaves
     * null; code such as if (getState()) then throws NullPointerException on unboxing, while
     * Boolean.TRUE.equals(getState()) does not.
     */
    @SerializedName("status")
    private Boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("company_name")
    private String company_name;
    @SerializedName("once_payment")
    private String once_payment;
    /**
     * create_time is a String here, while OrderDetailInfo maps the same key to an int.
     */
    @SerializedName("create_time")
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBusiness_money() {
        return business_money;
    }

    public void setBusiness_money(String business_money) {
        this.business_money = business_money;
    }

    public int getFirst_rate() {
        return first_rate;
    }

    public void setFirst_rate(int first_rate) {
        this.first_rate = first_rate;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getMonth_payment() {
        return month_payment;
    }

    public void setMonth_payment(String month_payment) {
        this.month_payment = month_payment;
    }

    public String getFirst_payment() {
        return first_payment;
    }

    public void setFirst_payment(String first_payment) {
        this.first_payment = first_payment;
    }

    public String getFee_money() {
        return fee_money;
    }

    public void setFee_money(String fee_money) {
        this.fee_money = fee_money;
    }

    public String getBond_money() {
        return bond_money;
    }

    public void setBond_money(String bond_money) {
        this.bond_money = bond_money;
    }

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getOnce_payment() {
        return once_payment;
    }

    public void setOnce_payment(String once_payment) {
        this.once_payment = once_payment;
    }
}
