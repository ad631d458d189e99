/*
 * Shows one bill's detail: a header with the insurance type, license number and amount still due,
 * above a pull-to-refresh list of detail rows. The "id" and "order_sn" extras are read in onCreate
 * before any request. The id is sent as order_id along with the user id, and order_sn is given to
 * each new BillDetailAdapter. As in the bill list, beginRefreshing in processLogic reaches
 * getBillDetail through the delegate, and onCreate also calls getBillDetail directly.
 */
package com.elrolix.customer.ui.home.bill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.BillDetailAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.BillDetailInfo;
import com.elrolix.customer.models.BillDetailResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBillDetailActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView bill_detail;
    private BGARefreshLayout mRefreshLayout;
    private BillDetailAdapter billDetailAdapter;
    /**
     * Order id from the "id" intent extra; it is null when the extra is absent, and that null goes
     * into the request map as order_id.
     */
    private String id;
    private List<BillDetailInfo> detailList;
    /**
     * Not sent to the server; only passed on to the adapter.
     */
    private String order_sn;
    private TextView tv_type;
    private TextView tv_car_num;
    private TextView tv_totall_money;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill_detail);
        setRootTitle("账单详情");
        // Both extras are read before initView, so they are set before the refresh started there
        // can call getBillDetail.
        id = getIntent().getStringExtra("id");
        order_sn = getIntent().getStringExtra("order_sn");
        initView();
        getBillDetail();
    }

    private void initView() {
        tv_type = v(R.id.tv_type);
        tv_car_num = v(R.id.tv_car_num);
        tv_totall_money = v(R.id.tv_totall_money);
        detailList = new ArrayList<>();
        bill_detail = v(R.id.bill_detail);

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

    private void getBillDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("order_id", id);
        showLoading();
        Observable<BillDetailResult> observable = HttpManager.getInstance().getUserService().BillDetail(RSAUtils.SubmitData(params));
        HttpObserver<BillDetailResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<BillDetailResult>() {
            @Override
            public void onDispose(BillDetailResult result) {
                // A false status only toasts the message; the header and rows keep what the last
                // success set.
                if (!result.isStatus()) {
                    //执行接口错误
                    IToast.showShort(result.getMessage());
                    return;
                } else {
                    // The insurance type is shown with a "-" appended, so a type "A" reads as
                    // "A-".
                    tv_type.setText(result.getInsurance_type()+"-");
                    tv_car_num.setText(result.getLicense_num());
                    tv_totall_money.setText(result.getPay_wait_money());
                    // The header texts are filled before the list, and a new adapter and a new
                    // layout manager replace the old ones on each success.
                    detailList = result.getList();
                    billDetailAdapter = new BillDetailAdapter(detailList, mcontext, order_sn);
                    bill_detail.setLayoutManager(new LinearLayoutManager(getBaseContext()));// 定义一个线性布局管理器
                    bill_detail.setAdapter(billDetailAdapter);// 设置适配器
                }
            }
        });
        observer.setRefreshLayout(mRefreshLayout);
        HttpManager.getInstance().startPostTask(observable, observer);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getBillDetail();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more; only a pull-down reloads the detail.
        return false;
    }
}
