/*
 * Gives static access to the logged-in user, which SPreferencesUtil keeps as one JSON string.
 * Every getter reads that string and parses it with Gson on each call. Every setter reads, changes
 * one field, serializes the whole user again and saves it with saveUserInfo, which also rewrites
 * the login flag and id. Because SharedPreferences apply updates memory at once, a setter called
 * right after another sees its change.
 */
package com.elrolix.customer.ui.user.util;

import com.google.gson.Gson;
import com.elrolix.customer.application.MyApplication;
import com.elrolix.customer.models.UserInfo;
import com.elrolix.customer.utils.SPreferencesUtil;

public class UserUtil {

    public static boolean isLogin(){
        return SPreferencesUtil.isUserLogin(MyApplication.applicationContext);
    }

    public static void saveUserInfo(String json, int uid){
        SPreferencesUtil.saveUserInfo(MyApplication.applicationContext,json,uid);
    }

    private static UserInfo.User getUserInfo(){
        String json = SPreferencesUtil.getUserInfo(MyApplication.applicationContext);
        // With no user logged in SPreferencesUtil returns an empty string, and Gson yields null
        // for it.
        return new Gson().fromJson(json, UserInfo.User.class);
    }

    public static String getMobile(){
        return getUserInfo().getMobile();
    }

    public static String getCompany_KeFu(){
        return getUserInfo().getConfig().getTelephone();
    }

    public static String getUserId(){
        return String.valueOf(getUserInfo().getId());
    }

    public static String getIsReal(){
        return String.valueOf(getUserInfo().getIs_real());
    }

    /**
     * Stores 1 as the verified value; saving also sets the login flag and the id again from this
     * user.
     */
    public static void setIsReal(){
        UserInfo.User user=getUserInfo();
        user.setIs_real(1);
        Gson gson = new Gson();
        String json = gson.toJson(user);
        saveUserInfo(json,user.getId());
    }

    public static String getRealName(){
        return String.valueOf(getUserInfo().getReal_auth().getReal_name());
    }

    public static String getCardNo(){
        return String.valueOf(getUserInfo().getReal_auth().getCard_no());
    }

    public static void setRealName(String real_name){
        UserInfo.User user=getUserInfo();
        // The nested real_auth object is changed in place and set back before the whole user is
        // re-saved.
        UserInfo.Real_Auth real_auth=user.getReal_auth();
        real_auth.setReal_name(real_name);
        user.setReal_auth(real_auth);
        Gson gson = new Gson();
        String json = gson.toJson(user);
        saveUserInfo(json,user.getId());
    }

    public static void setCard_no(String Card_no){
        UserInfo.User user=getUserInfo();
        UserInfo.Real_Auth real_auth=user.getReal_auth();
        real_auth.setCard_no(Card_no);
        user.setReal_auth(real_auth);
        Gson gson = new Gson();
        String json = gson.toJson(user);
        saveUserInfo(json,user.getId());
    }

}
