/*
 * Drives the signing of one contract in an embedded WebView. The contract and order arrive as
 * extras. getSignContract posts the contract id, order_sn and user id, and on success loads the
 * returned URL with the signing parameters appended. When the page later moves to the success
 * callback address, shouldOverrideUrlLoading opens the mail address screen for the order, sets
 * result 201 for ContractActivity and closes. getSignContract runs once from onCreate and again
 * each time btn_sign is pressed, and getContractState fills the state label before calling it.
 */
package com.elrolix.customer.ui.home.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.ContractResult;
import com.elrolix.customer.models.ContractStateInfo;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.models.SignContractResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.mailadress.AddMailAdressActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SignContractActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_contract_state;//合同状态
    private TextView tv_contrat_name;//合同名称
    private TextView tv_contract_num;//合同编号
    private Button btn_sign;//立即签名
    private OrderInfo myorderinfo;//订单
    private ContractResult.ContractItem contract;//合同对象
    private WebView mywb;
    /**
     * Last status from getContractState; "0" and "1" are the only values that get a label.
     */
    private String status;//状态
    private String name;//合同名称
    /**
     * The contract id as text; it is sent as contract_id when signing and as code when asking for
     * the state.
     */
    private String code;//合同编号
    /**
     * Never changed in this class, so every sign request sends the same value.
     */
    private String is_sign = "yes";//签署

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_contract);
        setRootTitle("立即签署");
        initView();

        //获取签名合同相关信息
        getSignContract();
    }


    private void initView() {
        tv_contract_state = v(R.id.tv_contract_state);
        tv_contrat_name = v(R.id.tv_contrat_name);
        tv_contract_num = v(R.id.tv_contract_num);
        btn_sign = v(R.id.btn_sign);//立即签名
        tv_contract_state.setOnClickListener(this);
        btn_sign.setOnClickListener(this);
        if (getIntent().getSerializableExtra("contract") != null) {
            contract = (ContractResult.ContractItem) getIntent().getSerializableExtra("contract");
            code = String.valueOf(contract.getId());
            name = contract.getName();
            tv_contrat_name.setText(name);
            tv_contract_num.setText(code);
        }
        if (getIntent().getSerializableExtra("orderinfo") != null) {
            myorderinfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
        }

        // init must run after the extras are read, and both must run before getSignContract, whose
        // callback loads into mywb.
        init();
    }

    private void init() {

        mywb = findViewById(R.id.mywb);
        WebSettings webSettings = mywb.getSettings();
        // Scripts, DOM storage and script-opened windows are enabled for the loaded page, and
        // LOAD_NO_CACHE makes every load go to the network.
        webSettings.setJavaScriptEnabled(true);//启用js
        webSettings.setUseWideViewPort(false);//不使用宽视口
        webSettings.setSupportZoom(false);//不支持缩放
        webSettings.setBuiltInZoomControls(true);//设置出现缩放工具
        webSettings.setAllowFileAccess(true);//设置可以访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        webSettings.setDomStorageEnabled(true);//启用DOM存储
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mywb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG,url);
                // 签署成功回调页面，跳转填写邮寄地址
                if (matchesPage(url, "http://pay-service.example/mobile/callback/succ.html")){
                    Intent in = new Intent(SignContractActivity.this, AddMailAdressActivity.class);
                    in.putExtra("orderinfo", myorderinfo);
                    startActivity(in);
                    // Result 201 tells ContractActivity, which started this screen with request
                    // 101, to finish as well, so going back from the mail screen skips the
                    // contract list.
                    setResult(201);
                    finish();
                }
                // Returning false lets the WebView load every URL itself, including the success
                // page while this activity finishes.
                return false;
            }
        });


    }


    /**
     * Compares scheme and host ignoring case, and port and path exactly, while ignoring query and
     * fragment, so the success page matches whatever parameters the server appends. getPort is -1
     * when no port is written, so a URL that spells out :80 does not match an expected address
     * without a port. String.valueOf turns a missing scheme or host into the text "null", which
     * fails the comparison instead of throwing.
     */
    private static boolean matchesPage(String url, String page) {
        if (url == null) {
            return false;
        }
        Uri expected = Uri.parse(page);
        Uri actual = Uri.parse(url);
        return expected.getScheme().equalsIgnoreCase(String.valueOf(actual.getScheme()))
                && expected.getHost().equalsIgnoreCase(String.valueOf(actual.getHost()))
                && expected.getPort() == actual.getPort()
                && expected.getPath().equals(actual.getPath());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //立即签名
            case R.id.btn_sign:
                getSignContract();
                break;
        }
    }


    //签名合同
    private void getSignContract() {

        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("contract_id", code);
        params.put("order_sn", myorderinfo.getOrder_sn());
        params.put("is_sign", is_sign);
        showLoading();
        Observable<SignContractResult> observable = HttpManager.getInstance().getOrderService().SignContract(RSAUtils.SubmitData(params));
        HttpObserver observer = new HttpObserver<SignContractResult>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<SignContractResult>() {
            @Override
            public void onDispose(SignContractResult result) {
                if (result.getState() == false) {
                    IToast.showShort(result.getMessage());
                } else {

                    // The server's data fields are joined as key=value pairs after "?" in this
                    // fixed order, with values inserted as they are.
                    String query = "?isSeal=" + result.getData().getIsSeal()
                            + "&orderId=" + result.getData().getOrderId()
                            + "&userId=" + result.getData().getUserId()
                            + "&time=" + result.getData().getTime()
                            + "&signType=" + result.getData().getSignType()
                            + "&appId=" + result.getData().getAppId()
                            + "&isHandWrite=" + result.getData().getIsHandWrite()
                            + "&sign=" + result.getData().getSign()
                            + "&validType=" + result.getData().getValidType();
                    String html = result.getUrl() + query;
                    mywb.loadUrl(html);
                    Log.d(TAG, html);
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }


    //获得合同状态
    private void getContractState() {

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("order_sn", myorderinfo.getOrder_sn());
        Observable<ContractStateInfo> observable = HttpManager.getInstance().getOrderService().ContractState(RSAUtils.SubmitData(params));
        HttpObserver observer = new HttpObserver<ContractStateInfo>(mcontext, new HttpObserver.DisposeData<ContractStateInfo>() {
            @Override
            public void onDispose(ContractStateInfo result) {
                if (result.isStatus() == false) {
                    IToast.showShort(result.getMessage());
                } else {
                    status = result.getList().getStatus();
                    // Any status other than "0" or "1" leaves the label as it was; the sign
                    // request follows either way.
                    if (status.equals("0")) {
                        tv_contract_state.setText("未签署");
                    } else if (status.equals("1")) {
                        tv_contract_state.setText("已签署");
                    }
                    getSignContract();
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }
}
