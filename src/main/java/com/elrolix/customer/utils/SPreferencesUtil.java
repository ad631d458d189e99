/*
 * Wraps two SharedPreferences files. "user" holds the login flag, the user JSON and the integer
 * id; "logout" holds only a flag recording that logout happened. Most user-file methods ignore the
 * context they are given and use the application context. getUserInfo is the exception: it checks
 * login with the passed context. saveUserInfo writes all three user keys together. deleteUserInfo
 * clears the whole user file, after which isUserLogin is false and getUserId and getUserInfo
 * return "". The logout flag sits in its own file, so deleteUserInfo does not clear it, and no
 * method here sets it back to false.
 */
package com.elrolix.customer.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrolix.customer.application.MyApplication;

public class SPreferencesUtil {

    public static final String SP_USER = "user";
    public static final String USER_IS_LOGIN = "user_is_login";
    public static final String USER_JSON = "user_json";
    public static final String USER_ID = "user_id";
    public static final String SP_LOGOUT = "logout";
    public static final String USER_IS_LOGOUT = "user_is_logout";


    public static boolean isUserLogin(Context context) {
        SharedPreferences spf = MyApplication.applicationContext.
                getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
        return spf.getBoolean(USER_IS_LOGIN, false);
    }

    /**
     * Unlike the user-file methods, this one and saveUserLogOut use the passed context.
     */
    public static boolean isUserLogOut(Context context) {
        SharedPreferences spf = context.getSharedPreferences(SP_LOGOUT, Context.MODE_PRIVATE);
        return spf.getBoolean(USER_IS_LOGOUT, false);
    }

    public static void saveUserLogOut(Context context) {
        SharedPreferences spf = context.getSharedPreferences(SP_LOGOUT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(USER_IS_LOGOUT, true);
        editor.apply();
    }

    /**
     * Returns "" when logged out or when no id is stored; otherwise it returns the int as decimal
     * text, so id 42 gives "42".
     */
    public static String getUserId(Context context) {
        if (!isUserLogin(MyApplication.applicationContext)) {
            return "";
        } else {
            SharedPreferences spf = MyApplication.applicationContext.
                    getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
            // the id is stored as an int by saveUserInfo
            return spf.contains(USER_ID) ? String.valueOf(spf.getInt(USER_ID, 0)) : "";
        }
    }

    public static String getUserInfo(Context context) {
        if (!isUserLogin(context)) {
            return "";
        } else {
            SharedPreferences spf = MyApplication.applicationContext.
                    getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
            return spf.getString(USER_JSON, "");
        }
    }

    public static  void saveUserInfo(Context context,String json,int id){
        SharedPreferences spf = MyApplication.applicationContext
                .getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = spf.edit();
        editor.putBoolean(USER_IS_LOGIN, true);
        editor.putString(USER_JSON, json);
        editor.putInt(USER_ID, id);
        // apply writes to disk in the background but updates the in-memory values at once, so
        // reads right after see them.
        editor.apply();
    }

    public static void deleteUserInfo(Context context){
        SharedPreferences spf = MyApplication.applicationContext
                .getSharedPreferences(SP_USER, Context.MODE_PRIVATE);
        // Clearing also removes the login flag, so the user counts as logged out from here on.
        spf.edit().clear().apply();
    }

}
