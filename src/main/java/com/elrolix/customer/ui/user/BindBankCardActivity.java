/*
 * Lets the signed-in user bind a bank card. It shows the stored real name and ID number, loads the
 * bank choices from the server into a spinner, then posts the chosen bank id, the stored mobile
 * and the typed card number. The spinner listener keeps bankId in step with the selected row, and
 * submit refuses to send while bankId is empty. When the screen was opened with an "orderinfo"
 * extra, a successful bind forwards that order to WaitForPayActivity before this screen closes.
 */
package com.elrolix.customer.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.BankAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.BankInfo;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.home.order.WaitForPayActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BindBankCardActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_name, tv_idcard_num, tv_tell_num, tv_sendcode;
    private EditText et_bank_num, et_code;
    private Spinner spinner_bank;
    private Button btn_submit;

    /**
     * Read once from UserUtil in onCreate; mobile is never shown on screen but is sent with the
     * bind request.
     */
    private String real_name, card_no, mobile;
    /**
     * Backs the spinner. Once the list loads, index 0 is the "请选择" placeholder, so spinner
     * positions map directly onto this list.
     */
    private List<BankInfo.BankListBean> banklist;
    private BankAdapter bankAdapter;
    /**
     * Stays null until the spinner reports a selection and becomes "" when the placeholder row is
     * picked; submit treats both as no bank chosen.
     */
    private String bankId ; //选择了银行卡的id
    /**
     * Set only when the launching intent carries "orderinfo"; whether it is set decides if a
     * successful bind leads on to the payment screen.
     */
    private OrderInfo myorderinfo ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank_card);
        real_name = UserUtil.getRealName() ;
        card_no =  UserUtil.getCardNo() ;
        mobile =  UserUtil.getMobile() ;
        setRootTitle("绑定银行卡");
        initView();
        initData();
        getBankList();
        // The extra is optional; without it, a successful bind just closes this screen.
        if(getIntent().getSerializableExtra("orderinfo")!= null){
            myorderinfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
        }
    }

    /**
     * Starts banklist empty so nothing is indexed before the server list arrives, and ties spinner
     * selection to bankId.
     */
    private void initData() {
        spinner_bank = v(R.id.spinner_bank);
        banklist = new ArrayList<>() ;
        spinner_bank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes banklist directly, which holds because the adapter is built
                // from this same list instance with the placeholder at 0.
                bankId = banklist.get(position).getBankId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initView() {
        tv_name = v(R.id.tv_name);
        tv_idcard_num = v(R.id.tv_idcard_num);
        et_bank_num = v(R.id.et_bank_num);
        tv_tell_num = v(R.id.tv_tell_num);
        et_code = v(R.id.et_code) ;
        spinner_bank = v(R.id.spinner_bank) ;
        tv_sendcode = v(R.id.tv_sendcode) ;
        btn_submit = v(R.id.btn_submit) ;

        if(!TextUtils.isEmpty(real_name)){
            tv_name.setText(real_name);
        }
        if(!TextUtils.isEmpty(card_no)){
            tv_idcard_num.setText(card_no);
        }

        tv_sendcode.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_submit :
                submit();
                break;
        }
    }

    /**
     * Fetches banks through the user service with an empty params map passed through
     * RSAUtils.SubmitData; showLoading runs first and the observer receives the loading dialog.
     */
    private void getBankList() {
        Map<String, String> params = new HashMap<>();
        showLoading();
        Observable<BankInfo> observable = HttpManager.getInstance().getUserService().bankList(RSAUtils.SubmitData(params));
        HttpObserver<BankInfo> observer = new HttpObserver<>(mcontext, getLoaddialog(),new HttpObserver.DisposeData<BankInfo>() {
            @Override
            public void onDispose(BankInfo result) {
                if(!result.isStatus()){
                    IToast.showShort(result.getMessage());
                }else{
                    // On success the server list replaces banklist and a placeholder with an empty
                    // id is inserted at index 0, so two banks returned become three rows: 请选择,
                    // first bank, second bank.
                    banklist =  result.getBankList() ;
                    banklist.add(0,new BankInfo.BankListBean("" ,"请选择")) ;
                    bankAdapter = new BankAdapter(BindBankCardActivity.this ,banklist) ;
                    spinner_bank.setAdapter(bankAdapter);
                }
            }
        }) ;
        HttpManager.getInstance().startPostTask(observable ,observer);
    }

    private void submit(){
        // TextUtils.isEmpty covers both null and the placeholder's "", so no bind is sent without
        // a real bank; the list is fetched again so the user can pick one.
        if(TextUtils.isEmpty(bankId)){
            IToast.showShort("请先选择银行") ;
            getBankList();
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("user_id", UserUtil.getUserId());
            params.put("bank_id", bankId);
            params.put("mobile", mobile);
            // The card number is sent as typed, with no local check of format or length.
            params.put("bank_no", et_bank_num.getText().toString());
            showLoading();
            Observable<CommonResult> observable = HttpManager.getInstance().getUserService().bindBank(RSAUtils.SubmitData(params));
            HttpObserver<CommonResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<CommonResult>() {
                @Override
                public void onDispose(CommonResult result) {
                    if (!result.getState()) {
                        IToast.showShort(result.getMessage());
                    } else {
                        IToast.showShort("绑定银行卡成功");
                        // The order's status is set to "3" and the order is forwarded as the
                        // "orderinfo" extra; finish runs either way, so this screen leaves the
                        // back stack.
                        if (myorderinfo != null) {
                            Intent in = new Intent(mcontext, WaitForPayActivity.class);
                            myorderinfo.setStatus("3");
                            in.putExtra("orderinfo", myorderinfo);
                            startActivity(in);
                        }
                        finish();
                    }
                }
            });
            HttpManager.getInstance().startPostTask(observable, observer);
        }
    }
}
