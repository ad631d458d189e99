/*
 * Loads one filtered list of the user's orders into a pull-to-refresh RecyclerView. init reads the
 * "title" argument into type, finds the list view, and then starts a refresh on the
 * BGARefreshLayout. The layout calls back into onBGARefreshLayoutBeginRefreshing, which runs
 * getOrder. getOrder turns the title into a status code, posts it with the user id, and on success
 * swaps in a new OrderAdapter that also receives the title.
 */
package com.elrolix.customer.ui.home.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.OrderAdapter;
import com.elrolix.customer.base.BaseFragment;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.models.OrderResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    private RecyclerView order_list;
    private List<OrderInfo> orderList;
    private OrderAdapter orderAdapter;

    //下拉刷新控件
    private BGARefreshLayout mRefreshLayout;



    //传递用来判断的标题内容
    private String type;

    @Override
    protected void init() {
        if (getArguments() != null && getArguments().getString("title") != null) {
            type = getArguments().getString("title");
        }
        initViews();




      processLogic();

    }

    protected void processLogic() {
        mRefreshLayout = v(R.id.myrefreshLayout);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starting a refresh here, instead of calling getOrder directly, sends the first load
        // through the same delegate path as a pull by the user.
        mRefreshLayout.beginRefreshing();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_my_order;
    }


    private void initViews() {
        orderList = new ArrayList<>();
        order_list = v(R.id.order_list);
    }

    private void getOrder() {
        // Mapping: 全部 gives "", 待审核 gives "1", 待付款 gives "3", 待还款 gives "7"; any other title keeps
        // the empty default, the same as the all-orders tab.
        String status="";
        if (this.type.equals("全部")) {
            status = "";
        } else if (this.type.equals("待审核")) {
            status = "1";
        } else if (this.type.equals("待付款")) {
            status = "3";
        } else if (this.type.equals("待还款")) {
            status = "7";
        }
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("status", status);
        Observable<OrderResult> observable = HttpManager.getInstance().getUserService().OrderList(RSAUtils.SubmitData(params));
        HttpObserver observer = new HttpObserver<OrderResult>(mContext, new HttpObserver.DisposeData<OrderResult>() {
            @Override
            public void onDispose(OrderResult result) {
                if (result.getStatus() == false) {
                    IToast.showShort(result.getMessage());
                } else {
                    orderList = result.getList();
                    orderAdapter = new OrderAdapter(orderList, mContext, type);
                    order_list.setLayoutManager(new LinearLayoutManager(getContext()));
                    order_list.setAdapter(orderAdapter);
                }
            }
        });
        // The observer gets the refresh layout and no loading dialog, unlike the activities in
        // this package, which pass getLoaddialog().
        observer.setRefreshLayout(mRefreshLayout);
        HttpManager.getInstance().startPostTask(observable, observer);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getOrder();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning false declines load-more, so each tab shows only what a single refresh request
        // returns.
        return false;
    }

}
