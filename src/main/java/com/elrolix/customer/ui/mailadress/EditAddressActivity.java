/*
 * Reuses the add-address form. The parent's onCreate binds the fields and the save button. This
 * screen then reads the "id" extra and loads that address into the fields. Saving runs the
 * parent's save unchanged, because only saveRequest is overridden: it adds the id and calls
 * EditAddress. The success toast, the optional order hand-off and finish therefore work as in the
 * add screen.
 */
package com.elrolix.customer.ui.mailadress;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.MailAdressitem;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 编辑邮寄地址: the address form filled from the address "id", saved as an update.
 */
public class EditAddressActivity extends AddMailAdressActivity {
    /**
     * Taken from the intent; null if the extra is missing. It is sent both when loading the
     * details and when saving.
     */
    private String id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent must run first so the fields exist before getAddressDetail fills them; the
        // title set here replaces the parent's.
        super.onCreate(savedInstanceState);
        setRootTitle("编辑邮寄地址");
        // Must be set before getAddressDetail and before any save, because both read it.
        id = getIntent().getStringExtra("id");
        getAddressDetail();
    }

    private void getAddressDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showLoading();
        Observable<MailAdressitem> observable = HttpManager.getInstance().getUserService().AddressDetail(RSAUtils.SubmitData(params));
        HttpObserver<MailAdressitem> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<MailAdressitem>() {
            @Override
            public void onDispose(MailAdressitem result) {
                // On a false state the fields stay empty, and a later save still posts an update
                // with whatever the user typed.
                if (!result.getState()) {
                    IToast.showShort(result.getMessage());
                } else {
                    et_name.setText(result.getName());
                    et_mobile.setText(result.getMobile());
                    et_province.setText(result.getProvince());
                    et_city.setText(result.getCity());
                    et_county.setText(result.getCounty());
                    et_address.setText(result.getAddress());
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }

    @Override
    protected Observable<CommonResult> saveRequest(Map<String, String> params) {
        // params is the map built by the parent's save; this id is the only body difference from
        // adding an address.
        params.put("id", id);
        return HttpManager.getInstance().getUserService().EditAddress(RSAUtils.SubmitData(params));
    }
}
