/*
 * Reads six address fields, adds the logged-in user's id and sends them through saveRequest. The
 * reply either shows the server's message or confirms the save and leaves the screen. saveRequest
 * and the protected fields are the hooks EditAddressActivity uses to turn the same form into an
 * update. onCreate binds every view before any subclass code runs.
 */
package com.elrolix.customer.ui.mailadress;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加邮寄地址. Opened with an order ("orderinfo"), it goes on to the address list so the user
 * chooses the address for that order.
 */
public class AddMailAdressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Protected so EditAddressActivity can fill them from the stored address.
     */
    protected EditText et_name, et_mobile, et_province, et_city, et_county, et_address;
    private OrderInfo myorderinfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_mail_adress);
        setRootTitle("添加邮寄地址");
        et_name = v(R.id.et_name);
        et_mobile = v(R.id.et_mobile);
        et_province = v(R.id.et_province);
        et_city = v(R.id.et_city);
        et_county = v(R.id.et_county);
        et_address = v(R.id.et_address);
        v(R.id.btn_save).setOnClickListener(this);
        // Null when the screen is opened without an order; a successful save then just closes the
        // form.
        myorderinfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void save() {
        // Values go out exactly as typed, with no check here, so empty fields are sent as empty
        // strings.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("name", et_name.getText().toString());
        params.put("mobile", et_mobile.getText().toString());
        params.put("province", et_province.getText().toString());
        params.put("city", et_city.getText().toString());
        params.put("county", et_county.getText().toString());
        params.put("address", et_address.getText().toString());
        // The loading dialog is shown before the request, and the same dialog is handed to
        // HttpObserver, which dismisses it when the request ends, whether it succeeds or fails.
        showLoading();
        HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {
                // A false state keeps the form open with the server's message, so the user can
                // correct the fields and press save again.
                if (!result.getState()) {
                    IToast.showShort(result.getMessage());
                } else {
                    IToast.showShort("地址保存成功");
                    // With an order, the next screen gets that same order, so the new address can
                    // be chosen for it. finish runs in both cases, so back never returns to a
                    // saved form.
                    if (myorderinfo != null) {
                        Intent in = new Intent(mcontext, MailingAdressActivity.class);
                        in.putExtra("orderinfo", myorderinfo);
                        startActivity(in);
                    }
                    finish();
                }
            }
        });
        // startPostTask sends the request on an IO thread, so onDispose can touch views and start
        // screens safely.
        HttpManager.getInstance().startPostTask(saveRequest(params), observer);
    }

    /**
     * The whole map passes through RSAUtils.SubmitData before AddAddress. Subclasses change only
     * the endpoint and the extra keys.
     */
    protected Observable<CommonResult> saveRequest(Map<String, String> params) {
        return HttpManager.getInstance().getUserService().AddAddress(RSAUtils.SubmitData(params));
    }
}
