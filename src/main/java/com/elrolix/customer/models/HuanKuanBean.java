/*
 * Gson-mapped, Serializable response holding a success flag, a message, an acount string and a
 * list of ListBean entries, each entry giving license_num, order_sn, period_num, period, money,
 * repay_time and status for one period. It also declares FirstBean, a Serializable record with the
 * same seven keys but with int period_num and status and explicit @SerializedName keys; no field
 * of HuanKuanBean holds one. Both nested types are static, so Gson can construct them without an
 * enclosing instance.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HuanKuanBean implements Serializable{

       @SerializedName("status")
       private boolean status;
        /**
         * The JSON key msg fills message; the annotation value, not the field name, must match the
         * server key.
         */
        @SerializedName("msg")
        private String message;
        /**
         * The key is spelled acount, and the annotation must keep that exact spelling for Gson to
         * fill the field.
         */
        @SerializedName("acount")
        private String acount;
        /**
         * Gson leaves this null when the list key is absent, so callers should null-check before
         * iterating.
         */
        @SerializedName("list")
        private List<ListBean> list;

        public String getAcount() {
            return acount;
        }

        public void setAcount(String acount) {
            this.acount = acount;
        }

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String license_num;
            private String order_sn;
            /**
             * period_num and status are strings here but ints in FirstBean, so the same response
             * key maps to different Java types in the two classes.
             */
            private String period_num;
            private int period;
            private String money;
            private String repay_time;
            private String status;

            public String getLicense_num() {
                return license_num;
            }

            public void setLicense_num(String license_num) {
                this.license_num = license_num;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getPeriod_num() {
                return period_num;
            }

            public void setPeriod_num(String period_num) {
                this.period_num = period_num;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }



    public static class FirstBean implements Serializable{

        @SerializedName("license_num")
        private String license_num;
        @SerializedName("order_sn")
        private String order_sn;
        /**
         * With int fields, a JSON value such as 3 parses, but a fractional number like 2.5 makes
         * Gson throw; a missing key leaves 0.
         */
        @SerializedName("period_num")
        private int period_num;
        @SerializedName("period")
        private int period;
        @SerializedName("money")
        private String money;
        @SerializedName("repay_time")
        private String repay_time;
        @SerializedName("status")
        private int status;

        public String getLicense_num() {
            return license_num;
        }

        public void setLicense_num(String license_num) {
            this.license_num = license_num;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public int getPeriod_num() {
            return period_num;
        }

        public void setPeriod_num(int period_num) {
            this.period_num = period_num;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }


}
