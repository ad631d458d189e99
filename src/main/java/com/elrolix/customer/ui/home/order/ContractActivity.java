/*
 * Lists the contracts of one order and sends the user to sign them. The order arrives as the
 * serializable "orderinfo" extra, which PayOrderActivity supplies after a successful payment. Its
 * order_sn is posted once in onCreate, and the reply fills the RecyclerView. Tapping a row opens
 * SignContractActivity for request 101, and a 201 result from there closes this screen too, so the
 * user does not come back to this list.
 */
package com.elrolix.customer.ui.home.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.ContractAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.ContractResult;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContractActivity extends BaseActivity implements View.OnClickListener, CommonAdapter.OnItemClickListener {

    private RecyclerView mainRecycleView;
    /**
     * Replaced by the server list on success; item clicks index into it, so positions must match
     * the adapter built from the same list.
     */
    private List<ContractResult.ContractItem> contractItems;//合同列表
    private ContractAdapter myadapter;
    private OrderInfo myorderinfo;//订单
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        setRootTitle("合同公证");
        initView();
    }

    private void initView() {
        mainRecycleView = v(R.id.mail_list);
        contractItems=new ArrayList<>();
        if (getIntent().getSerializableExtra("orderinfo") != null)
        {
            myorderinfo=(OrderInfo)getIntent().getSerializableExtra("orderinfo");
        }
        // Runs once per creation; the list is not reloaded when the user returns from the signing
        // screen.
        getContractinfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mail_list:
                break;
        }
    }

    //获取合同列表
    private void getContractinfo() {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", myorderinfo.getOrder_sn());
        Log.i("abcede", "----------:20180109112922651020");
        showLoading();
        Observable<ContractResult> observable = HttpManager.getInstance().getOrderService().getContractResult(RSAUtils.SubmitData(params));
        HttpObserver observer = new HttpObserver<ContractResult>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<ContractResult>() {
            @Override
            public void onDispose(ContractResult result) {
                // Only a null state counts as failure here; any non-null state, whatever its
                // value, is treated as success.
                if (result.getState()==null) {
                    IToast.showShort(result.getMessage());
                } else {
                    contractItems =result.getContractItem();
                    // A fresh adapter and layout manager are set on every success, and the click
                    // listener is attached to each new adapter.
                    myadapter=new ContractAdapter(contractItems,mcontext);
                    mainRecycleView.setLayoutManager(new LinearLayoutManager(ContractActivity.this));
                    mainRecycleView.setAdapter(myadapter);
                    myadapter.setOnItemClickListener(ContractActivity.this);
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }

    @Override
    public void OnItemClickListener(int position) {
        // A status of "0" blocks signing with a notice; every other status, including unknown
        // ones, opens the signing screen.
        if(contractItems.get(position).getStatus().equals("0")){
            IToast.showShort("该合同已经签署");
            return;
        }
        Intent intent = new Intent(ContractActivity.this, SignContractActivity.class);
        // The contract and the order travel together, since SignContractActivity needs the
        // order_sn alongside the contract id.
        intent.putExtra("contract", contractItems.get(position));
        intent.putExtra("orderinfo", myorderinfo);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SignContractActivity sets 201 when its web page reaches the success callback; any other
        // result, such as backing out, leaves this list open.
        if (requestCode == 101&&resultCode==201) {
            finish();
        }

    }
}
