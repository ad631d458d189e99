/*
 * Gson fills the fields by their JSON keys. status and period are ints, so a missing key reads as
 * 0, while a missing text field reads as null.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One home order card; status is the code 1-8 that HomeOrderAdapter routes on.
 */
public class HomeOrderInfo implements Serializable {

    @SerializedName("order_sn")
    private String order_sn;
    @SerializedName("status")
    private int status;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("goods_name")
    private String goods_name;
    @SerializedName("business_money")
    private String business_money;
    /**
     * period is parsed as an int, so a non-numeric value in the reply makes Gson fail while
     * reading the whole reply.
     */
    @SerializedName("period")
    private int period;
    @SerializedName("company_name")
    private String company_name;

    public String getOrder_sn() {
        return order_sn;
    }

    public int getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getBusiness_money() {
        return business_money;
    }

    public int getPeriod() {
        return period;
    }

    public String getCompany_name() {
        return company_name;
    }
}
