/*
 * Gson fills the flag, the message, the page url and the nested data object, whose nine fields all
 * arrive as strings exactly as the server sends them. A caller builds the page request from url
 * plus those fields, and since nothing here checks or defaults them, any key the reply omits
 * reaches the caller as null.
 */
package com.elrolix.customer.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Signing reply: the signing page and the fields it is opened with.
 */
public class SignContractResult implements Serializable {

    @SerializedName("status")
    private boolean state;
    @SerializedName("msg")
    private String message;
    @SerializedName("url")
    private String url;
    /**
     * data is a single object, not an array, and it is null when the reply has no data key.
     */
    @SerializedName("data")
    private DataBean data;

    public boolean getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Query fields of the signing page.
     */
    public static class DataBean implements Serializable {

        /**
         * Flag-like values such as isSeal and isHandWrite stay strings, so compare them with
         * equals on their text, not as booleans.
         */
        @SerializedName("isSeal")
        private String isSeal;
        @SerializedName("orderId")
        private String orderId;
        @SerializedName("userId")
        private String userId;
        @SerializedName("time")
        private String time;
        @SerializedName("signType")
        private String signType;
        @SerializedName("appId")
        private String appId;
        @SerializedName("isHandWrite")
        private String isHandWrite;
        /**
         * sign is kept exactly as received; this class computes and checks nothing.
         */
        @SerializedName("sign")
        private String sign;
        @SerializedName("validType")
        private String validType;

        public String getIsSeal() {
            return isSeal;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getUserId() {
            return userId;
        }

        public String getTime() {
            return time;
        }

        public String getSignType() {
            return signType;
        }

        public String getAppId() {
            return appId;
        }

        public String getIsHandWrite() {
            return isHandWrite;
        }

        public String getSign() {
            return sign;
        }

        public String getValidType() {
            return validType;
        }
    }
}
