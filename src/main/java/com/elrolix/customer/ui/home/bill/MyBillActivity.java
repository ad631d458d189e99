/*
 * Shows the bills for the user id from UserUtil in a pull-to-refresh list. In onCreate, the
 * refresh layout's beginRefreshing leads through the delegate to getBillList, and onCreate then
 * also calls getBillList directly. Each call shows the loading dialog, posts the user id and, on a
 * true status, rebuilds the BillAdapter from the reply.
 */
package com.elrolix.customer.ui.home.bill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.BillAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.BillInfo;
import com.elrolix.customer.models.BillResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private List<BillInfo> billList;
    private RecyclerView bill_list;
    private BGARefreshLayout mRefreshLayout;
    private BillAdapter billAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        setRootTitle("我的账单");
        initView();
        getBillList();
    }

    private void initView() {
        // billList starts empty and is replaced, not refilled, by each successful reply.
        billList = new ArrayList<>();
        bill_list = v(R.id.bill_list);

        // Runs after bill_list is bound, because the refresh it starts ends in a reply that sets
        // the adapter on bill_list.
        processLogic();
    }

    protected void processLogic() {//可以调用下拉刷新
        mRefreshLayout = v(R.id.myrefreshLayout);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mcontext, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        //加载框
        mRefreshLayout.beginRefreshing();
    }

    private void getBillList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        // The loading dialog is passed to the observer through getLoaddialog when the observer is
        // built below.
        showLoading();
        Observable<BillResult> observable = HttpManager.getInstance().getUserService().BillList(RSAUtils.SubmitData(params));
        HttpObserver<BillResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<BillResult>() {
            @Override
            public void onDispose(BillResult result) {
                // A false status only toasts the server message and leaves the current list on
                // screen.
                if (!result.isStatus()) {
                    //执行接口错误
                    IToast.showShort(result.getMessage());
                    return;
                } else {
                    billList = result.getList();
                    billAdapter = new BillAdapter(billList, mcontext);
                    // A new layout manager and a new adapter are set on each success, so the rows
                    // always match the latest reply.
                    bill_list.setLayoutManager(new LinearLayoutManager(getBaseContext()));// 定义一个线性布局管理器
                    bill_list.setAdapter(billAdapter);// 设置适配器
                }
            }
        });
        observer.setRefreshLayout(mRefreshLayout);
        HttpManager.getInstance().startPostTask(observable, observer);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getBillList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, in line with the false flag given to the refresh
        // view holder.
        return false;
    }
}
