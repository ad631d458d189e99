package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Login reply: the success flag, the message and the logged-in user, which UserUtil keeps as JSON.
 */
public class UserInfo implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("user")
    private User user;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }

    /**
     * The user as saved locally; is_real is 1 once real-name verification is done.
     */
    public static class User implements Serializable {

        @SerializedName("id")
        private int id;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("is_real")
        private int is_real;
        @SerializedName("real_auth")
        private Real_Auth real_auth;
        @SerializedName("config")
        private Config config;

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIs_real() {
            return is_real;
        }

        public void setIs_real(int is_real) {
            this.is_real = is_real;
        }

        public Real_Auth getReal_auth() {
            return real_auth;
        }

        public void setReal_auth(Real_Auth real_auth) {
            this.real_auth = real_auth;
        }

        public Config getConfig() {
            return config;
        }
    }

    /**
     * Verified name and ID card number; empty until verification.
     */
    public static class Real_Auth implements Serializable {

        @SerializedName("real_name")
        private String real_name;
        @SerializedName("card_no")
        private String card_no;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }
    }

    /**
     * Settings sent with the user, such as the customer service number.
     */
    public static class Config implements Serializable {

        @SerializedName("telephone")
        private String telephone;

        public String getTelephone() {
            return telephone;
        }
    }
}
