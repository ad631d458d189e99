/*
 * Shows the set-password screen and binds its phone, password and repeat-password fields, a text
 * link and a confirm button. It registers itself as click listener for the link and the button.
 */
package com.elrolix.customer.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener{
    private Button btn_confirm;
    private TextView tv_know;
    private EditText et_tell,et_pwd,et_repwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setRootTitle("设置密码");

        initView();
    }

    private void initView() {
        et_tell=v(R.id.et_tell);
        et_pwd=v(R.id.et_pwd);
        et_repwd=v(R.id.et_repwd);
        tv_know=v(R.id.tv_know);
        btn_confirm=v(R.id.btn_confirm);
        tv_know.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }
}
