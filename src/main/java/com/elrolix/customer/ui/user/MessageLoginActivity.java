/*
 * SMS-code login: the user requests a code with the "client_login" template, then logs in by
 * posting mobile and code to the same userLogin endpoint the password screen uses. A successful
 * login stores the user through UserUtil, sets RESULT_OK and finishes without opening any other
 * screen, leaving LoginActivity's onActivityResult to continue to MainActivity. Failed responses
 * only show the server's message.
 */
package com.elrolix.customer.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.UserInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机登陆
 */
public class MessageLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_input_tell, et_input_code;
    private TextView tv_sendcode;
    private Button btn_login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_login);
        setRootTitle("短信登录");
        initView();
    }

    private void initView() {
        et_input_tell = v(R.id.et_input_tell);
        et_input_code = v(R.id.et_input_code);
        tv_sendcode = v(R.id.tv_sendcode);
        btn_login = v(R.id.btn_login);
        tv_sendcode.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_sendcode:
                sendSms();
                break;
            case R.id.btn_login:
                submit();
                break;
        }
    }

    /**
     * Both fields are sent as typed, even when empty; any validation comes back as the server's
     * message on a failed state.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_input_tell.getText().toString());
        params.put("code", et_input_code.getText().toString());
        showLoading();
        Observable<UserInfo> observable = HttpManager.getInstance().getUserService().userLogin(RSAUtils.SubmitData(params));
        HttpObserver<UserInfo> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<UserInfo>() {
            @Override
            public void onDispose(UserInfo user) {
                if (!user.getState()) {
                    IToast.showShort(user.getMessage());
                } else {
                    IToast.showShort("登陆成功！");
                    // Stored the same way as in LoginActivity: the user object as Gson JSON
                    // together with its id.
                    String json = new Gson().toJson(user.getUser());
                    UserUtil.saveUserInfo(json, user.getUser().getId());
                    // RESULT_OK tells LoginActivity, which started this screen with request 101,
                    // to move on; the result is set before finish so that it reaches the caller.
                    MessageLoginActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }

    /**
     * Runs without a loading dialog, unlike submit; on success the label becomes "重新发送", and
     * tapping it again sends another request.
     */
    private void sendSms() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_input_tell.getText().toString());
        params.put("template_code", "client_login");
        params.put("is_user", "true");
        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().sendsms(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {
                if (!result.getState()) {
                    IToast.showShort(result.getMessage());
                } else {
                    IToast.showShort("验证码发送成功！");
                    tv_sendcode.setText("重新发送");
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);

    }
}
