/*
 * Pays for an order through the Alipay SDK and, on success, moves on to contract signing. initView
 * shows the amount and payee from the "orderinfo" extra and fetches the payment methods, whose
 * adapter is given mHandler; a message with what 101 stores the chosen payment_id. Pressing pay
 * either refetches the method list when nothing is chosen, or asks the server for order data that
 * payRunnable passes to PayTask.payV2 on a separate thread. The SDK result comes back through
 * mHandler as SDK_PAY_FLAG, and a 9000 status opens ContractActivity with the same order and
 * closes this screen.
 */
package com.elrolix.customer.ui.home.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.PayTypeListAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.AliPayResult;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.models.PayResult;
import com.elrolix.customer.models.PayinfoResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付订单
 */

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView type_list;//类型列表
    private Button btn_pay;//去支付
    private TextView tv_money;//金额
    private TextView tv_payee;//收款人
    private List<PayinfoResult.PayList> payTypeItems;//支付方式列表
    private PayTypeListAdapter typeAdapter;

    private OrderInfo myorderinfo;//订单

    /**
     * Stays null until a 101 message arrives; onClick uses its emptiness to decide between paying
     * and reloading the list.
     */
    private String payment_id;//支付类型id
    /**
     * Filled from the getPayinfo reply just before payRunnable starts, and read only by that
     * runnable.
     */
    private String payorderInfo="";//支付数据

    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                      /**
                       对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                       */
                    Log.d("result===", payResult.getResult());
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // Only 9000 leads on; any other status leaves this screen open with no
                        // message, so the user can press pay again.
                        Intent intent = new Intent(PayOrderActivity.this,ContractActivity.class);
                        intent.putExtra("orderinfo", myorderinfo);
                        startActivity(intent);
                        finish();

                    }
                    break;

                case 101:
                    // msg.obj is turned into text with String.valueOf, so whatever id object the
                    // sender used becomes its string form.
                    payment_id= String.valueOf(msg.obj);//选中的支付方式id
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        setRootTitle("支付订单");
        initView();
    }

    private void initView() {

        type_list=v(R.id.type_list);
        payTypeItems=new ArrayList<>();
        btn_pay = v(R.id.btn_pay);
        tv_money = v(R.id.tv_money);
        tv_payee = v(R.id.tv_payee);

        btn_pay.setOnClickListener(this);
        if (getIntent().getSerializableExtra("orderinfo") != null)
        {
            myorderinfo=(OrderInfo)getIntent().getSerializableExtra("orderinfo");
            tv_money.setText(myorderinfo.getPay_money());
            tv_payee.setText(myorderinfo.getCompany_name());
        }

        type_list.setLayoutManager(new LinearLayoutManager(mcontext));
        getPayList();
    }

    //调用支付宝支付
    Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(PayOrderActivity.this);
            // 调用支付接口，获取支付结果
            Map<String, String> result = alipay.payV2(payorderInfo, true);
            // payV2 blocks until the user leaves the payment page, so the result map is handed
            // back through mHandler instead of touching views from this thread.
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                //调用支付宝支付
                if(TextUtils.isEmpty(payment_id)){
                    getPayList();
                }else {
                    getPayinfo(payment_id);
                }
                break;
        }
    }

    //支付订单
    private void getPayinfo(String payment_id) {
        // Without order info there is no order_sn to pay for, so the request is never sent.
        if (myorderinfo==null){
            IToast.showShort("订单信息不存在");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", myorderinfo.getOrder_sn());
        params.put("payment_id", payment_id);
        params.put("user_id", UserUtil.getUserId());
        showLoading();
        Observable<AliPayResult> observable = HttpManager.getInstance().getOrderService().getPayinfo(RSAUtils.SubmitData(params));
        HttpObserver observer = new HttpObserver<AliPayResult>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<AliPayResult>() {
            @Override
            public void onDispose(AliPayResult result) {
                if (result.getState()==false) {
                    IToast.showShort(result.getMessage());
                } else {

                    payorderInfo=result.getOrderinfo();
                    // A new thread is started for each successful reply; the runnable is shared
                    // and reads payorderInfo at the moment it runs.
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }
    //查询支付列表
    private void getPayList() {
        showLoading();
        // Each call replaces the adapter, but payment_id is not reset by a reload and keeps its
        // last value.
        Map<String, String> params = new HashMap<>();
        Observable<PayinfoResult> observable = HttpManager.getInstance().getOrderService().getPayList(RSAUtils.SubmitData(params));
        HttpObserver observer = new HttpObserver<PayinfoResult>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<PayinfoResult>() {
            @Override
            public void onDispose(PayinfoResult result) {
                if (result.getState()==false) {
                    IToast.showShort(result.getMessage());
                } else {
                    payTypeItems =result.getPaylist();
                    typeAdapter=new PayTypeListAdapter(payTypeItems,mcontext,mHandler);
                    type_list.setAdapter(typeAdapter);
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }

}
