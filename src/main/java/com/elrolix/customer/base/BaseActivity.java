package com.elrolix.customer.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.elrolix.customer.R;
import com.elrolix.customer.utils.DialogUtil;

/**
 * Base of every screen: view lookup, the title bar each layout includes, and the loading dialog.
 */
public class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mcontext;
    protected Activity mactivity;
    private ProgressDialog loaddialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mcontext = this;
        mactivity = this;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id) {
        return (T) findViewById(id);
    }

    /**
     * Sets the title bar's text; its back arrow closes the screen.
     */
    protected void setRootTitle(String title) {
        TextView tv_title = v(R.id.tv_title);
        tv_title.setText(title);
        v(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    protected void showLoading() {
        getLoaddialog().show();
    }

    /**
     * The screen's one loading dialog; HttpObserver dismisses it when the request ends.
     */
    protected ProgressDialog getLoaddialog() {
        if (loaddialog == null) {
            loaddialog = DialogUtil.createLoading(this);
        }
        return loaddialog;
    }
}
