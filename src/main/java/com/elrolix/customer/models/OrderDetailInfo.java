/*
 * Gson-mapped, Serializable snapshot of a single order: identifiers, vehicle and owner details,
 * image strings, payment amounts and rates, delivery address, timestamps, status flags and
 * repayment counters. Each field carries an explicit @SerializedName key, and most fields have a
 * plain getter and setter. No method computes or checks anything, so values are exactly what Gson
 * parsed or a caller set.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderDetailInfo implements Serializable {

    /**
     * The four ids are ints; a missing key leaves 0, so 0 here means either an id of 0 or an
     * absent value.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("member_id")
    private int member_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("funder_id")
    private int funder_id;
    /**
     * order_sn is text, so it keeps any leading zeros sent in a JSON string and should be compared
     * with equals.
     */
    @SerializedName("order_sn")
    private String order_sn;
    /**
     * car_type and car_seat are ints, so a fractional JSON number or a non-numeric string for them
     * makes Gson parsing throw.
     */
    @SerializedName("car_type")
    private int car_type;
    /**
     * Image fields are plain strings; nothing here checks them, so a null or empty value passes
     * straight to callers.
     */
    @SerializedName("driving_image")
    private String driving_image;
    @SerializedName("driving_reverse_image")
    private String driving_reverse_image;
    @SerializedName("name")
    private String name;
    /**
     * mobile is kept apart from phone, which sits with the delivery address fields below.
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("brand_car")
    private String brand_car;
    @SerializedName("license_num")
    private String license_num;
    /**
     * car_no and car_engine are strings, so their letters and digits are kept exactly as sent.
     */
    @SerializedName("car_no")
    private String car_no;
    @SerializedName("car_engine")
    private String car_engine;
    @SerializedName("car_seat")
    private int car_seat;
    /**
     * register_time is an int like the other time fields below; the raw number is stored without
     * any conversion.
     */
    @SerializedName("register_time")
    private int register_time;
    /**
     * Money fields from business_money through month_payment are strings, so a value like 1999.90
     * keeps its exact digits; callers parse them before arithmetic.
     */
    @SerializedName("business_money")
    private String business_money;
    /**
     * is_subsidy and is_delivery are ints rather than booleans, so a JSON true or false for them
     * fails parsing, while 0, 1 or any other integer passes unchanged.
     */
    @SerializedName("is_subsidy")
    private int is_subsidy;
    @SerializedName("pric_image")
    private String pric_image;
    @SerializedName("attached_image")
    private String attached_image;
    @SerializedName("once_payment")
    private String once_payment;
    /**
     * first_rate and year_apr are ints, so a rate sent as 12.5 makes parsing throw instead of
     * being rounded.
     */
    @SerializedName("first_rate")
    private int first_rate;
    @SerializedName("first_payment")
    private String first_payment;
    @SerializedName("bond_money")
    private String bond_money;
    @SerializedName("fee_money")
    private String fee_money;
    @SerializedName("month_payment")
    private String month_payment;
    @SerializedName("year_apr")
    private int year_apr;
    @SerializedName("is_delivery")
    private int is_delivery;
    /**
     * The delivery address is split into recevi_name, phone, province, city, county, street and
     * address strings; nothing here joins them into one line.
     */
    @SerializedName("recevi_name")
    private String recevi_name;
    @SerializedName("phone")
    private String phone;
    @SerializedName("province")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("county")
    private String county;
    @SerializedName("street")
    private String street;
    @SerializedName("address")
    private String address;
    @SerializedName("policy_image")
    private String policy_image;
    /**
     * invoice_image is typed Object, so Gson fills it by JSON shape: a string becomes String, a
     * number becomes Double, an object a LinkedTreeMap and an array an ArrayList, while JSON null
     * leaves null; callers must check the type before casting.
     */
    @SerializedName("invoice_image")
    private Object invoice_image;
    /**
     * The five timestamps are ints; a JSON number beyond 2147483647 makes parsing throw rather
     * than wrap around.
     */
    @SerializedName("create_time")
    private int create_time;
    @SerializedName("deal_time")
    private int deal_time;
    @SerializedName("check_time")
    private int check_time;
    @SerializedName("pay_time")
    private int pay_time;
    @SerializedName("underwrit_time")
    private int underwrit_time;
    /**
     * contract_num is text and stays null when the key is absent.
     */
    @SerializedName("contract_num")
    private String contract_num;
    /**
     * status is a boolean here, unlike the int status in BillInfo; a missing key leaves false.
     */
    @SerializedName("status")
    private boolean status;
    @SerializedName("remark")
    private String remark;
    /**
     * is_delete is an int flag; 0 is also the value a missing key leaves.
     */
    @SerializedName("is_delete")
    private int is_delete;
    /**
     * repay_period and period are stored as given; nothing here relates one to the other.
     */
    @SerializedName("repay_period")
    private int repay_period;
    @SerializedName("period")
    private int period;
    /**
     * pay_wait_money, pay_yes_money and profit_money are stored as text like the other amounts;
     * nothing here derives one from the others.
     */
    @SerializedName("pay_wait_money")
    private String pay_wait_money;
    @SerializedName("pay_yes_money")
    private String pay_yes_money;
    @SerializedName("profit_money")
    private String profit_money;
    @SerializedName("msg")
    private String message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getFunder_id() {
        return funder_id;
    }

    public void setFunder_id(int funder_id) {
        this.funder_id = funder_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getCar_type() {
        return car_type;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public String getDriving_image() {
        return driving_image;
    }

    public void setDriving_image(String driving_image) {
        this.driving_image = driving_image;
    }

    public String getDriving_reverse_image() {
        return driving_reverse_image;
    }

    public void setDriving_reverse_image(String driving_reverse_image) {
        this.driving_reverse_image = driving_reverse_image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBrand_car() {
        return brand_car;
    }

    public void setBrand_car(String brand_car) {
        this.brand_car = brand_car;
    }

    public String getLicense_num() {
        return license_num;
    }

    public void setLicense_num(String license_num) {
        this.license_num = license_num;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }

    public String getCar_engine() {
        return car_engine;
    }

    public void setCar_engine(String car_engine) {
        this.car_engine = car_engine;
    }

    public int getCar_seat() {
        return car_seat;
    }

    public void setCar_seat(int car_seat) {
        this.car_seat = car_seat;
    }

    public int getRegister_time() {
        return register_time;
    }

    public void setRegister_time(int register_time) {
        this.register_time = register_time;
    }

    public String getBusiness_money() {
        return business_money;
    }

    public void setBusiness_money(String business_money) {
        this.business_money = business_money;
    }

    public int getIs_subsidy() {
        return is_subsidy;
    }

    public void setIs_subsidy(int is_subsidy) {
        this.is_subsidy = is_subsidy;
    }

    public String getPric_image() {
        return pric_image;
    }

    public void setPric_image(String pric_image) {
        this.pric_image = pric_image;
    }

    public String getAttached_image() {
        return attached_image;
    }

    public void setAttached_image(String attached_image) {
        this.attached_image = attached_image;
    }

    public String getOnce_payment() {
        return once_payment;
    }

    public void setOnce_payment(String once_payment) {
        this.once_payment = once_payment;
    }

    public int getFirst_rate() {
        return first_rate;
    }

    public void setFirst_rate(int first_rate) {
        this.first_rate = first_rate;
    }

    public String getFirst_payment() {
        return first_payment;
    }

    public void setFirst_payment(String first_payment) {
        this.first_payment = first_payment;
    }

    public String getBond_money() {
        return bond_money;
    }

    public void setBond_money(String bond_money) {
        this.bond_money = bond_money;
    }

    public String getFee_money() {
        return fee_money;
    }

    public void setFee_money(String fee_money) {
        this.fee_money = fee_money;
    }

    public String getMonth_payment() {
        return month_payment;
    }

    public void setMonth_payment(String month_payment) {
        this.month_payment = month_payment;
    }

    public int getRepay_period() {
        return repay_period;
    }

    public void setRepay_period(int repay_period) {
        this.repay_period = repay_period;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getPay_wait_money() {
        return pay_wait_money;
    }

    public void setPay_wait_money(String pay_wait_money) {
        this.pay_wait_money = pay_wait_money;
    }

    public String getPay_yes_money() {
        return pay_yes_money;
    }

    public void setPay_yes_money(String pay_yes_money) {
        this.pay_yes_money = pay_yes_money;
    }

    public String getProfit_money() {
        return profit_money;
    }

    public void setProfit_money(String profit_money) {
        this.profit_money = profit_money;
    }

    public int getYear_apr() {
        return year_apr;
    }

    public void setYear_apr(int year_apr) {
        this.year_apr = year_apr;
    }

    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    public String getRecevi_name() {
        return recevi_name;
    }

    public void setRecevi_name(String recevi_name) {
        this.recevi_name = recevi_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPolicy_image() {
        return policy_image;
    }

    public void setPolicy_image(String policy_image) {
        this.policy_image = policy_image;
    }

    /**
     * Returns the raw parsed value, so casting it to String throws ClassCastException when the
     * server sent an object or a number.
     */
    public Object getInvoice_image() {
        return invoice_image;
    }

    public void setInvoice_image(Object invoice_image) {
        this.invoice_image = invoice_image;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public int getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(int deal_time) {
        this.deal_time = deal_time;
    }

    public int getCheck_time() {
        return check_time;
    }

    public void setCheck_time(int check_time) {
        this.check_time = check_time;
    }

    public int getPay_time() {
        return pay_time;
    }

    public void setPay_time(int pay_time) {
        this.pay_time = pay_time;
    }

    public int getUnderwrit_time() {
        return underwrit_time;
    }

    public void setUnderwrit_time(int underwrit_time) {
        this.underwrit_time = underwrit_time;
    }

    public String getContract_num() {
        return contract_num;
    }

    public void setContract_num(String contract_num) {
        this.contract_num = contract_num;
    }

    /**
     * The isStatus form only serves callers; Gson reads and writes the field directly, not through
     * this getter.
     */
    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }
}
