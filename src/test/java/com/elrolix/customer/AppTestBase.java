package com.elrolix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.StubApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.ui.user.LoginActivity;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stub API server (one per test sandbox, its state
 * reset before each test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected static StubApiServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = StubApiServer.start(0);
            System.setProperty(HttpManager.API_URL_PROPERTY, server.baseUrl());
        }
        server.reset();
    }

    /** Runs the main looper until the condition holds (replies arrive from IO threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    protected static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another screen and returns that intent. */
    protected static Intent awaitStarted(Activity activity, Class<?> screen) throws Exception {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }

    /** Logs the demo user in through the login screen, as the app does. */
    protected static void login() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_tellnum, MOBILE);
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        awaitStarted(login, MainActivity.class);
    }

    /** The stub server's live record of an order. */
    protected static JsonObject order(String orderSn) {
        for (JsonElement order : server.state().getAsJsonArray("orders")) {
            if (orderSn.equals(order.getAsJsonObject().get("order_sn").getAsString())) {
                return order.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + orderSn);
    }

    /** Lays out a list so its rows exist, and returns row i. */
    protected static View row(ViewGroup list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(i);
    }
}
