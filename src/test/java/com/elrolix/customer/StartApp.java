/*
 * Launches the app the way a device launcher would, under Robolectric. It prints the API address
 * in use, the launcher activity's class name and the text of every visible TextView on the first
 * screen. A stub API server on a free port is started, and written into the system property, only
 * when that property is unset, and it is stopped after printing.
 */
package com.elrolix.customer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.StubApiServer;
import com.elrolix.customer.requestutil.HttpManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program as its host would (README): the stub API server (unless -Dapi.url names a
 * running one), then the app's launcher activity under Robolectric, and prints what the first
 * screen shows. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubApiServer server = null;
        // Port 0 lets the system choose a free port; the property is set before the activity is
        // built, so it is already in place when the first screen starts.
        if (System.getProperty(HttpManager.API_URL_PROPERTY) == null) {
            server = StubApiServer.start(0);
            System.setProperty(HttpManager.API_URL_PROPERTY, server.baseUrl());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first activity matching MAIN and LAUNCHER in the app's package; get(0) throws
        // if none is declared.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        Activity first = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
        System.out.println("API server: " + System.getProperty(HttpManager.API_URL_PROPERTY));
        System.out.println("First screen: " + name);
        print(first.getWindow().getDecorView());
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Depth-first walk: a hidden view skips its whole subtree, TextView subclasses print with
     * "AppCompat" removed from their class name, and other groups recurse into their children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String kind = tv.getClass().getSimpleName().replace("AppCompat", "");
            System.out.println("  [" + kind + "] " + tv.getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
