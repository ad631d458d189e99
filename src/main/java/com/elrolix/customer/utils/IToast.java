/*
 * Shows short or long toasts through the application context, so any caller can use them without
 * an Activity and the text appears exactly as given.
 */
package com.elrolix.customer.utils;

import android.widget.Toast;

import com.elrolix.customer.application.MyApplication;

/**
 * 吐丝工具
 */
public class IToast {
    public static void showShort(String msg) {
        Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(MyApplication.applicationContext, msg, Toast.LENGTH_LONG).show();
    }

}
