/*
 * Changes the logged-in user's password. The screen shows the stored mobile number, and tapping
 * confirm makes submit post that number with the old, new and repeated passwords to
 * changePassword. A false state in the reply shows the server message and keeps the screen open. A
 * true state shows a success toast and finishes the activity.
 */
package com.elrolix.customer.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全设置界面
 */

public class SafeReSetPwdActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_tellnum;
    private EditText et_oldpwd;
    private EditText et_newpwd;
    private EditText et_repwd;
    private Button btn_confirm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setRootTitle("安全设置");
        initView();
    }

    private void initView() {
        tv_tellnum = v(R.id.tv_tellnum);
        // The mobile number comes from UserUtil, not from user input, and is read again at submit
        // time.
        tv_tellnum.setText(UserUtil.getMobile());
        et_oldpwd = v(R.id.et_oldpwd);
        et_newpwd = v(R.id.et_newpwd);
        et_repwd = v(R.id.et_repwd);
        btn_confirm = v(R.id.btn_confirm);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
             submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        // Only the stored mobile number is checked here; the three password fields are sent as
        // typed, so an empty field goes out as an empty string.
        if (TextUtils.isEmpty(UserUtil.getMobile())){
            IToast.showShort("手机号码不能为空");
            return;
        }else {
            Map<String,String> params = new HashMap<>();
            params.put("mobile", UserUtil.getMobile());
            params.put("old_password", et_oldpwd.getText().toString());
            // The new password goes under confirm_password and the repeat under confirm_password2,
            // key names that differ from the field names.
            params.put("confirm_password", et_newpwd.getText().toString());
            params.put("confirm_password2", et_repwd.getText().toString());
            showLoading();
            Observable<CommonResult> observable = HttpManager.getInstance().getUserService().changePassword(RSAUtils.SubmitData(params));
            HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CommonResult>() {
                @Override
                public void onDispose(CommonResult result) {
                    if (!result.getState()){
                        IToast.showShort(result.getMessage());
                    }else {
                        IToast.showShort("密码修改成功");
                        // Finishing only on success lets the user correct the fields after a
                        // rejected change.
                        finish();
                    }
                }
            });
            HttpManager.getInstance().startPostTask(observable,observer);
        }

    }
}
