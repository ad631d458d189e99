/*
 * Runs the first half of password recovery: the user enters a phone number, requests an SMS code,
 * then submits the code for checking. The send step posts the mobile with the "recover_password"
 * template, and the check step posts the mobile and the code. A successful check opens
 * ModifyPasswordActivity with the mobile as an extra and closes this screen. The number is read
 * from the field again at each step, so editing it between sending and checking sends the new
 * value.
 */
package com.elrolix.customer.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_input_tell ,et_input_code ;
    private TextView tv_sendcode ;
    private Button btn_next ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        setRootTitle("忘记密码");
        initView();
    }

    private void initView() {
        et_input_tell = v(R.id.et_input_tell) ;
        et_input_code = v(R.id.et_input_code) ;
        tv_sendcode = v(R.id.tv_sendcode) ;
        btn_next = v(R.id.btn_next);
        btn_next.setOnClickListener(this);
        tv_sendcode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //发送验证码
            case R.id.tv_sendcode:
                submit();
                break;
            //下一步 校验验证码
            case R.id.btn_next :
                confirm();
                break;
        }
    }

    /**
     * Sends the code request under a loading dialog; on success only the label changes to "重新发送",
     * and tapping it again sends another request.
     */
    private void submit() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_input_tell.getText().toString());
        params.put("template_code", "recover_password");
        params.put("is_user", "true");
        showLoading();
        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().sendsms(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CommonResult>() {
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

    /**
     * Unlike submit, this call shows no loading dialog and uses the observer constructor that
     * takes none.
     */
    private void confirm() {
        Map<String ,String> params = new HashMap<>() ;
        params.put("mobile" ,et_input_tell.getText().toString()) ;
        params.put("code" ,et_input_code.getText().toString()) ;
        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().checkSms(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {
                if (!result.getState()) {
                    IToast.showShort(result.getMessage());
                } else {
                    // The mobile is passed along because ModifyPasswordActivity refuses to submit
                    // without it. Finishing here keeps Back from returning to the code step.
                    Intent in = new Intent(ForgetPasswordActivity.this, ModifyPasswordActivity.class);
                    in.putExtra("mobile" ,et_input_tell.getText().toString()) ;
                    startActivity(in);
                    finish();
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }
}
