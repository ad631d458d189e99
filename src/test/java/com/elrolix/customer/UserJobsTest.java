/*
 * Robolectric tests that drive the customer app's account screens and check the results on screen
 * and in the server's live state. They cover the launcher route, password and SMS login, forgotten
 * and changed passwords, the three main tabs, dialing customer service and logout. Each test opens
 * activities, types into fields and clicks buttons. It then uses the inherited helpers (open,
 * type, await, awaitStarted, awaitToast, text, login, server) to wait for a toast or a started
 * activity. A started activity's intent is opened by hand as the next screen, so every step of a
 * flow runs in the same test.
 */
package com.elrolix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.elrolix.customer.ui.home.HomeFragment;
import com.elrolix.customer.ui.kefu.KeFuFragment;
import com.elrolix.customer.ui.mine.MineFragment;
import com.elrolix.customer.ui.mine.SafeReSetPwdActivity;
import com.elrolix.customer.ui.user.FindPasswordSuccessActivity;
import com.elrolix.customer.ui.user.ForgetPasswordActivity;
import com.elrolix.customer.ui.user.LoginActivity;
import com.elrolix.customer.ui.user.MessageLoginActivity;
import com.elrolix.customer.ui.user.ModifyPasswordActivity;
import com.elrolix.customer.ui.user.SetPasswordActivity;
import com.elrolix.customer.ui.user.util.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class UserJobsTest extends AppTestBase {

    /**
     * Reads the password of the first entry in the server state's users array, so the assertions
     * below only hold while the MOBILE account is that first entry.
     */
    private static String password() {
        return server.state().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
    }

    /**
     * Switches MainActivity to the tab whose view id is given and returns the fragment that is
     * visible afterwards.
     */
    private static Fragment shown(MainActivity main, int tab) throws Exception {
        main.findViewById(tab).performClick();
        await(() -> true);
        Fragment visible = null;
        // Exactly one fragment may be visible: a second visible one fails with "one tab shown",
        // and none fails with "no tab shown".
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one tab shown", visible);
                visible = f;
            }
        }
        assertNotNull("no tab shown", visible);
        return visible;
    }

    /**
     * Returns a logged-in MainActivity on the Mine tab, so callers can reach Mine's rows and
     * buttons through main.findViewById.
     */
    private static MainActivity mine() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        assertTrue(shown(main, R.id.tv_tab_mine) instanceof MineFragment);
        return main;
    }

    /** the launcher is LoginActivity; a saved login goes to MainActivity with its three tabs. */
    @Test
    public void startGoesFromLauncherToTabs() throws Exception {
        // Restricting the launcher query to the app's own package keeps other launcher activities
        // out of the result, so get(0) is this app's entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        assertEquals(LoginActivity.class.getName(), name);
        // The login is saved before the launcher activity opens, so the saved-login path is the
        // one taken.
        login();
        Activity first = open(Class.forName(name).asSubclass(Activity.class), launcher);
        awaitStarted(first, MainActivity.class);
        // After forwarding to MainActivity the launcher activity finishes, which keeps it out of
        // the back stack.
        assertTrue(first.isFinishing());
        // A controller built with setup() gives the recreate() call below, which checks that tab
        // switching and tab labels survive recreating the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        assertEquals("首页", text(main.getWindow().getDecorView(), R.id.tv_tab_home));
        assertTrue(shown(main, R.id.tv_tab_home) instanceof HomeFragment);
        assertTrue(shown(main, R.id.tv_tab_kefu) instanceof KeFuFragment);
        assertTrue(shown(main, R.id.tv_tab_mine) instanceof MineFragment);
        main = controller.recreate().get();
        assertTrue(shown(main, R.id.tv_tab_home) instanceof HomeFragment);
        assertTrue(shown(main, R.id.tv_tab_mine) instanceof MineFragment);
        assertEquals("客服", text(main.getWindow().getDecorView(), R.id.tv_tab_kefu));
        assertEquals("我的", text(main.getWindow().getDecorView(), R.id.tv_tab_mine));
    }

    /** a wrong password shows the server's message and stays; the right one opens MainActivity and saves the user. */
    @Test
    public void passwordLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_tellnum, MOBILE);
        // Any value other than PASSWORD works here, because the server's login compares the
        // password exactly and answers 密码错误.
        type(login, R.id.et_pwd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("密码错误");
        assertFalse(login.isFinishing());
        // A refused login must leave no saved user behind.
        assertFalse(UserUtil.isLogin());
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        awaitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(MOBILE, UserUtil.getMobile());
    }

    /** SMS login returns RESULT_OK to LoginActivity, which opens MainActivity. */
    @Test
    public void smsLogin() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_message_login).performClick();
        // The SMS screen is started for a result, and LoginActivity expects request code 101 back.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(MessageLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(101, started.requestCode);
        // The activity is not launched by Robolectric, so the test opens it with the captured
        // intent.
        MessageLoginActivity sms = open(MessageLoginActivity.class, started.intent);
        type(sms, R.id.et_input_tell, MOBILE);
        sms.findViewById(R.id.tv_sendcode).performClick();
        awaitToast("验证码发送成功！");
        // The code is taken from the server's record of the last code sent to this mobile, which
        // stands in for reading the SMS.
        type(sms, R.id.et_input_code, server.lastSmsCode(MOBILE));
        sms.findViewById(R.id.btn_login).performClick();
        await(sms::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
        // The result is handed to LoginActivity by hand with the original intent, which triggers
        // its onActivityResult and the move to MainActivity.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, null);
        awaitStarted(login, MainActivity.class);
        assertEquals(MOBILE, UserUtil.getMobile());
    }

    /** code check, new password twice, success screen; the server's password changed. */
    @Test
    public void forgottenPassword() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // awaitStarted returns the intent that was started, and that intent becomes the next
        // screen's launch intent.
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, awaitStarted(login, ForgetPasswordActivity.class));
        type(forget, R.id.et_input_tell, MOBILE);
        forget.findViewById(R.id.tv_sendcode).performClick();
        awaitToast("验证码发送成功！");
        type(forget, R.id.et_input_code, server.lastSmsCode(MOBILE));
        forget.findViewById(R.id.btn_next).performClick();
        Intent next = awaitStarted(forget, ModifyPasswordActivity.class);
        // The verified mobile travels to ModifyPasswordActivity only in the "mobile" extra; the
        // last test shows what happens without it.
        assertEquals(MOBILE, next.getStringExtra("mobile"));
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, next);
        type(modify, R.id.et_newpwd, "abcdef");
        type(modify, R.id.et_repwd, "abcdef");
        modify.findViewById(R.id.btn_tijiao).performClick();
        Intent done = awaitStarted(modify, FindPasswordSuccessActivity.class);
        // The change is already stored on the server by the time the success screen is started.
        assertEquals("abcdef", password());
        FindPasswordSuccessActivity success = open(FindPasswordSuccessActivity.class, done);
        success.findViewById(R.id.btn_to_login).performClick();
        // Back-to-login only finishes the success screen and starts nothing, which returns to
        // whatever lies below it in the stack.
        assertTrue(success.isFinishing());
        assertNull(shadowOf(success).getNextStartedActivity());
    }

    /** Mine's 安全设置 opens SafeReSetPwdActivity, which shows the mobile and changes the password. */
    @Test
    public void securitySettingsChangePassword() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.rlyt_safe_set).performClick();
        SafeReSetPwdActivity safe = open(SafeReSetPwdActivity.class, awaitStarted(main, SafeReSetPwdActivity.class));
        assertEquals(MOBILE, text(safe.getWindow().getDecorView(), R.id.tv_tellnum));
        // The old password is wrong while both new fields agree, so the server's old-password
        // check is the only thing that can refuse.
        type(safe, R.id.et_oldpwd, "wrong1");
        type(safe, R.id.et_newpwd, "qwerty");
        type(safe, R.id.et_repwd, "qwerty");
        safe.findViewById(R.id.btn_confirm).performClick();
        awaitToast("原密码错误");
        // The refused request must leave the stored password untouched.
        assertEquals(PASSWORD, password());
        type(safe, R.id.et_oldpwd, PASSWORD);
        safe.findViewById(R.id.btn_confirm).performClick();
        awaitToast("密码修改成功");
        // On success the screen closes itself after the toast.
        assertTrue(safe.isFinishing());
        assertEquals("qwerty", password());
    }

    /** the 客服 tab shows the service page; Mine's 联系客服 dials the configured number. */
    @Test
    public void customerService() throws Exception {
        login();
        MainActivity main = open(MainActivity.class);
        Fragment kefu = shown(main, R.id.tv_tab_kefu);
        assertTrue(kefu instanceof KeFuFragment);
        assertTrue(kefu.getView().isShown());
        // innerText gathers the text of every child view, so the check passes wherever in the page
        // the heading sits.
        assertTrue(shadowOf((android.view.ViewGroup) kefu.getView()).innerText().contains("客服中心"));
        shown(main, R.id.tv_tab_mine).getView().findViewById(R.id.rl_ke_fu).performClick();
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** Mine's 退出登录 deletes the user, toasts, opens LoginActivity and closes MainActivity. */
    @Test
    public void logout() throws Exception {
        MainActivity main = mine();
        main.findViewById(R.id.btn_tui_chu).performClick();
        // Logout, the toast and the logged-out state are checked straight after the click with no
        // wait, so they happen synchronously in the click handler.
        assertFalse(UserUtil.isLogin());
        assertEquals("退出登陆成功", ShadowToast.getTextOfLatestToast());
        awaitStarted(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    /** SetPasswordActivity opens with its title and form fields. */
    @Test
    public void setPasswordFormOpens() {
        // Only the layout is checked: no field is filled and nothing is sent.
        SetPasswordActivity set = open(SetPasswordActivity.class);
        assertEquals("设置密码", text(set.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(set.findViewById(R.id.et_tell) instanceof EditText);
        assertTrue(set.findViewById(R.id.et_pwd) instanceof EditText);
        assertTrue(set.findViewById(R.id.et_repwd) instanceof EditText);
        assertNotNull(set.findViewById(R.id.btn_confirm));
    }

    /** Rule: a reply with status false shows the server's message and the screen stays. */
    @Test
    public void serverRefusalsShowTheirMessage() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        // The number must not be in the seed's users, so the server answers 该手机号未注册.
        type(login, R.id.et_tellnum, "13900000000");
        type(login, R.id.et_pwd, PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        awaitToast("该手机号未注册");
        assertFalse(login.isFinishing());

        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        type(forget, R.id.et_input_tell, MOBILE);
        // No code was requested in this test, so "000000" is not a code the server sent for MOBILE
        // and the next step is refused.
        type(forget, R.id.et_input_code, "000000");
        forget.findViewById(R.id.btn_next).performClick();
        awaitToast("验证码错误");
        assertNull(shadowOf(forget).getNextStartedActivity());

        // The intent carries the mobile extra by hand, as ForgetPasswordActivity would, so only
        // the mismatched passwords cause the refusal.
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class).putExtra("mobile", MOBILE));
        type(modify, R.id.et_newpwd, "abcdef");
        type(modify, R.id.et_repwd, "abcdeg");
        modify.findViewById(R.id.btn_tijiao).performClick();
        awaitToast("两次输入的密码不一致");
        assertNull(shadowOf(modify).getNextStartedActivity());
        // None of the three refusals may change the stored password.
        assertEquals(PASSWORD, password());
    }

    /** Rule: ModifyPasswordActivity without the mobile extra refuses locally and sends nothing. */
    @Test
    public void modifyPasswordWithoutMobileSendsNothing() throws Exception {
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.et_newpwd, "abcdef");
        type(modify, R.id.et_repwd, "abcdef");
        modify.findViewById(R.id.btn_tijiao).performClick();
        // The toast is read at once with no wait, and no dialog is open, which shows the refusal
        // happened locally before any request.
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(modify).getNextStartedActivity());
    }
}
