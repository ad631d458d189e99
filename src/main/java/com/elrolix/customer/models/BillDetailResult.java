/*
 * Gson-mapped response envelope for bill details: a success flag, a message, pay_wait_money,
 * insurance_type, license_num and a list of BillDetailInfo periods.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillDetailResult implements Serializable {

    @SerializedName("status")
    private boolean status;
    /**
     * The JSON key is msg while the field is message, so the field can be renamed freely but the
     * annotation value must keep matching the server key.
     */
    @SerializedName("msg")
    private String message;
    @SerializedName("pay_wait_money")
    private String pay_wait_money;
    @SerializedName("insurance_type")
    private String insurance_type;
    @SerializedName("license_num")
    private String license_num;
    /**
     * Gson leaves this null, not empty, when the list key is absent, so check for null before
     * iterating.
     */
    @SerializedName("list")
    private List<BillDetailInfo> list;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPay_wait_money() {
        return pay_wait_money;
    }

    public void setPay_wait_money(String pay_wait_money) {
        this.pay_wait_money = pay_wait_money;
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

    public List<BillDetailInfo> getList() {
        return list;
    }

    public void setList(List<BillDetailInfo> list) {
        this.list = list;
    }


}
