/*
 * Shows the user's real name and card number. onCreate binds the two text views, then posts the
 * user id through RSAUtils.SubmitData to personInformation and writes the reply into them.
 * initView must run first because the reply callback writes into the views it finds.
 */
package com.elrolix.customer.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.PersonInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity {

    private TextView tv_name;
    private TextView tv_card_num;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        setRootTitle("个人资料");
        initView();
        getInformation();
    }

    private void initView() {
        tv_name = v(R.id.tv_name);
        tv_card_num = v(R.id.tv_card_num);
    }

    private void getInformation() {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        // The dialog opened here is the one handed to the observer through getLoaddialog.
        showLoading();
        Observable<PersonInfo> observable = HttpManager.getInstance().getUserService().personInformation(RSAUtils.SubmitData(params));
        HttpObserver<PersonInfo> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<PersonInfo>() {
            @Override
            public void onDispose(PersonInfo result) {
                // A false status only shows the server message and leaves both fields as in the
                // layout; a true status overwrites them with the returned values.
                if (!result.isStatus()){
                    IToast.showShort(result.getMessage());
                }else {
                    tv_name.setText(result.getReal_name());
                    tv_card_num.setText(result.getCard_no());
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable,observer);
    }
}
