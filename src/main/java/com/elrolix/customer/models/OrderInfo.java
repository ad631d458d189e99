/*
 * Gson fills it from a reply's keys, while the setters let code build or change one field by
 * field; being Serializable, it can travel whole in an Intent extra or a Bundle. status is a
 * String whatever its source, so its meaning depends on which screen filled it.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An order as the screens hand it on; status is text in My orders and the code as text from the home page.
 */
public class OrderInfo implements Serializable {

    @SerializedName("order_sn")
    private String order_sn;
    /**
     * Compare with equals on the text, for example "3".equals(getStatus()), never with ==, since a
     * code set from a number is stored as its decimal text.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("goods_name")
    private String goods_name;
    @SerializedName("business_money")
    private String business_money;
    /**
     * pay_money sits beside business_money; both are plain text and neither is derived from the
     * other here.
     */
    @SerializedName("pay_money")
    private String pay_money;
    @SerializedName("company_name")
    private String company_name;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getBusiness_money() {
        return business_money;
    }

    public void setBusiness_money(String business_money) {
        this.business_money = business_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }
}
