/*
 * Final step of password recovery: takes the mobile passed by ForgetPasswordActivity and posts it
 * to changePassword together with the new password and its repeat. Success opens
 * FindPasswordSuccessActivity and closes this screen; failure shows the server message and keeps
 * the fields.
 */
package com.elrolix.customer.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.IntentUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_newpwd, et_repwd;
    private Button btn_tijiao;
    /**
     * Null unless the launching intent carries "mobile"; submit checks it before any request.
     */
    private String mobile ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setRootTitle("修改密码");
        initView();
    }

    private void initView() {
        et_newpwd = v(R.id.et_newpwd);
        et_repwd = v(R.id.et_repwd);
        btn_tijiao = v(R.id.btn_tijiao);
        btn_tijiao.setOnClickListener(this);
        if(getIntent().getStringExtra("mobile")!= null ){
            mobile = getIntent().getStringExtra("mobile");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tijiao:
                submit();
                break;
        }

    }

    private void submit() {
        // Covers the case where this screen opens without the extra: a toast is shown and nothing
        // is sent.
        if(TextUtils.isEmpty(mobile)){
            IToast.showShort("手机号码不能为空");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("mobile", mobile);
            // Both entries are sent as typed under confirm_password and confirm_password2. They
            // are not compared here, so a mismatch only shows up as a failed result's message.
            params.put("confirm_password", et_newpwd.getText().toString());
            params.put("confirm_password2", et_repwd.getText().toString());
            showLoading();
            Observable<CommonResult> observable = HttpManager.getInstance().getUserService().changePassword(RSAUtils.SubmitData(params));
            HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CommonResult>() {
                @Override
                public void onDispose(CommonResult result) {
                    if (!result.getState()) {
                        IToast.showShort(result.getMessage());
                    } else {
                        // Finishing removes this screen, so Back from the success page does not
                        // return to the password form.
                        IntentUtils.startActivity(mactivity,FindPasswordSuccessActivity.class);
                        finish();
                    }
                }
            });
            HttpManager.getInstance().startPostTask(observable, observer);
        }
    }
}
