package com.elrolix.customer.ui.user;

import android.os.Bundle;
import android.view.View;

import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;

/**
 * 找回密码成功: the password is reset; the button goes back to the login screen still open underneath.
 */
public class FindPasswordSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_success);
        setRootTitle("找回密码");
        v(R.id.btn_to_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_login:
                finish();
                break;
        }
    }
}
