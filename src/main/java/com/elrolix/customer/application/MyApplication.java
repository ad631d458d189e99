package com.elrolix.customer.application;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for code that holds no activity (toasts, preferences).
 */
public class MyApplication extends Application {

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
    }
}
