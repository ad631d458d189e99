/*
 * Gson-mapped, Serializable record of one bill with its identifiers, amounts, times and period
 * counters, exposed through plain getters and setters.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillInfo implements Serializable {

    /**
     * id and order_sn are kept as strings, so compare them with equals rather than ==.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("insurance_type")
    private String insurance_type;
    @SerializedName("license_num")
    private String license_num;
    /**
     * business_money and money are strings, so a value such as 1200.50 keeps its exact digits
     * until a caller parses it.
     */
    @SerializedName("business_money")
    private String business_money;
    @SerializedName("money")
    private String money;
    @SerializedName("pay_time")
    private String pay_time;
    @SerializedName("repay_period")
    private String repay_period;
    /**
     * period, status and period_num are ints here, while BillDetailInfo keeps status and
     * period_num as strings; code moving values between the two classes must convert them.
     */
    @SerializedName("period")
    private int period;
    @SerializedName("order_sn")
    private String order_sn;
    /**
     * tian is text here, whereas BillDetailInfo maps the same key to an int.
     */
    @SerializedName("tian")
    private String tian;
    @SerializedName("repay_time")
    private String repay_time;
    /**
     * A missing status key leaves 0, so a sent 0 cannot be told apart from an absent value; the
     * same holds for period and period_num.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("period_num")
    private int period_num;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRepay_time() {
        return repay_time;
    }

    public void setRepay_time(String repay_time) {
        this.repay_time = repay_time;
    }

    public int getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(int period_num) {
        this.period_num = period_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsurance_type() {
        return insurance_type;
    }

    public void setInsurance_type(String insurance_type) {
        this.insurance_type = insurance_type;
    }

    public String getLicense_num() {
        return license_num;
    }

    public void setLicense_num(String license_num) {
        this.license_num = license_num;
    }

    public String getBusiness_money() {
        return business_money;
    }

    public void setBusiness_money(String business_money) {
        this.business_money = business_money;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getRepay_period() {
        return repay_period;
    }

    public void setRepay_period(String repay_period) {
        this.repay_period = repay_period;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getTian() {
        return tian;
    }

    public void setTian(String tian) {
        this.tian = tian;
    }
}
