/*
 * Password login screen that also routes to SMS login and password recovery. On creation it
 * reconciles the stored user info with a separate log-out marker kept in SPreferencesUtil: a saved
 * user with a true marker skips straight to MainActivity, while a saved user without it has the
 * stored info deleted. Both login paths end with the user info saved through UserUtil and
 * MainActivity started. The SMS path returns here with request code 101, and this screen does the
 * forwarding.
 */
package com.elrolix.customer.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.MainActivity;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.UserInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.IntentUtils;
import com.elrolix.customer.utils.SPreferencesUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_tellnum, et_pwd;
    private TextView tv_message_login, tv_forget_pwd;
    private Button btn_login;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    private void initViews() {
        et_tellnum = v(R.id.et_tellnum);
        et_pwd = v(R.id.et_pwd);
        tv_message_login = v(R.id.tv_message_login);
        tv_forget_pwd = v(R.id.tv_forget_pwd);
        btn_login = v(R.id.btn_login);
        tv_message_login.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        //判断是否保存过登陆信息
        if (UserUtil.isLogin()) {
            //保存过登陆信息 判断终端登出信息 true 说明终端没有登出 则直接跳转到主页
            if (SPreferencesUtil.isUserLogOut(mcontext)) {
                // Finishing after starting MainActivity removes the login screen from the back
                // stack.
                IntentUtils.startActivity(mcontext, MainActivity.class);
                finish();
            } else {
                //保存过用户信息 单没有终端登出信息 则删除用户信息 改为未登出
                SPreferencesUtil.deleteUserInfo(mcontext);
                // Runs after deleteUserInfo, so the marker is written only once the old user data
                // is gone; the user then stays on this screen to log in.
                SPreferencesUtil.saveUserLogOut(mcontext);
            }
        } else {
            // With no saved user, the marker is written only when isUserLogOut reports false, so
            // repeated launches don't rewrite it.
            if (!SPreferencesUtil.isUserLogOut(mcontext)) {
                SPreferencesUtil.saveUserLogOut(mcontext);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_login:
                // 101 must match the request code checked in onActivityResult.
                startActivityForResult(new Intent(this, MessageLoginActivity.class), 101);
                break;
            case R.id.tv_forget_pwd:
                IntentUtils.startActivity(this, ForgetPasswordActivity.class);
                break;
            case R.id.btn_login:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MessageLoginActivity returns RESULT_OK only after saving the user; isLogin is still
        // checked again before leaving for MainActivity.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (UserUtil.isLogin()) {
                IntentUtils.startActivity(mcontext, MainActivity.class);
                finish();
            }
        }
    }

    /**
     * Posts mobile and password through userLogin. On success the user object is serialized with
     * Gson, saved with its id, and MainActivity opens directly.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_tellnum.getText().toString());
        params.put("password", et_pwd.getText().toString());
        showLoading();
        Observable<UserInfo> observable = HttpManager.getInstance().getUserService().userLogin(RSAUtils.SubmitData(params));
        HttpObserver<UserInfo> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<UserInfo>() {
            @Override
            public void onDispose(UserInfo user) {
                if (!user.getState()) {
                    IToast.showShort(user.getMessage());
                } else {
                    IToast.showShort("登陆成功！");
                    String json = new Gson().toJson(user.getUser());
                    UserUtil.saveUserInfo(json,user.getUser().getId());
                    // setResult only matters when this activity was started for a result; here it
                    // closes itself after opening MainActivity.
                    setResult(Activity.RESULT_OK);
                    IntentUtils.startActivity(mcontext, MainActivity.class);
                    finish();
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }
}
