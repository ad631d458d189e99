/*
 * Gson-mapped, Serializable value object for one bill period: money and repay_time and status and
 * period_num as strings, period and tian as ints, all reached through plain getters and setters.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetailInfo implements Serializable {

    /**
     * Amounts stay as strings, so callers must parse them before doing arithmetic; a missing key
     * leaves null here and 0 in the int fields.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("repay_time")
    private String repay_time;
    @SerializedName("period")
    private int period;
    @SerializedName("status")
    private String status;
    @SerializedName("tian")
    private int tian;
    @SerializedName("period_num")
    private  String period_num;

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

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

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTian() {
        return tian;
    }

    public void setTian(int tian) {
        this.tian = tian;
    }
}
