/*
 * Runs the home screen: four buttons open the info, order, repayment and bill screens, and a
 * pull-to-refresh list shows the user's home orders. Starting a refresh, resuming the fragment and
 * pulling down all lead to getOrderList. getOrderList posts the user id through
 * RSAUtils.SubmitData and, on a true status, rebuilds the list adapter from the reply. During
 * setup the fragment also asks the server for an app version and compares it part by part with the
 * installed versionName.
 */
package com.elrolix.customer.ui.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.HomeOrderAdapter;
import com.elrolix.customer.base.BaseFragment;
import com.elrolix.customer.models.HomeOrderInfo;
import com.elrolix.customer.models.HomeOrderResult;
import com.elrolix.customer.models.UpApp;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.home.bill.MyBillActivity;
import com.elrolix.customer.ui.home.order.MyOrderActivity;
import com.elrolix.customer.ui.home.repayment.HuanKuanActivity;
import com.elrolix.customer.ui.mine.PersonInfoActivity;
import com.elrolix.customer.ui.user.RealNameActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.IntentUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private RecyclerView mainRecycleView;
    private HomeOrderAdapter myadapter;
    private TextView homeBtnMyinfo;
    private TextView homeBtnOrder;
    private TextView homeBtnRepayment;
    private TextView homeBtnBill;
    private BGARefreshLayout mRefreshLayout;
    private List<HomeOrderInfo> orderItems;

    @Override
    protected void init() {
        // Views are bound before the argument check, so a "title" argument only adds a short toast
        // and does not affect setup; with no arguments or no such key, nothing is shown.
        initViews();
        if (getArguments() != null && getArguments().getString("title") != null)
            IToast.showShort(getArguments().getString("title"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    /**
     * 初始化页面控件
     */
    private void initViews() {
        mainRecycleView = v(R.id.mail_list);
        homeBtnMyinfo = v(R.id.home_btn_myinfo);
        homeBtnOrder = v(R.id.home_btn_order);
        homeBtnRepayment = v(R.id.home_btn_repayment);
        homeBtnBill = v(R.id.home_btn_bill);

        homeBtnOrder.setOnClickListener(this);
        homeBtnRepayment.setOnClickListener(this);
        homeBtnBill.setOnClickListener(this);
        homeBtnMyinfo.setOnClickListener(this);

        orderItems = new ArrayList<>();
        // Order matters: the list view must be bound first, because processLogic starts a refresh
        // whose delegate calls getOrderList, and that callback writes to mainRecycleView.
        processLogic();
        getApp();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id; any id other than the four bound buttons does
        // nothing.
        switch (view.getId()) {
            case R.id.home_btn_myinfo:
                //个人信息界面，未实名时先进入实名认证
                if (UserUtil.getIsReal().equals("0")) {
                    Intent realNameIntent = new Intent(getContext(), RealNameActivity.class);
                    realNameIntent.putExtra("FLAG", "2");
                    startActivity(realNameIntent);
                } else {
                    IntentUtils.startActivity(getContext(), PersonInfoActivity.class);
                }
                break;
            case R.id.home_btn_order:
                //我的订单界面
                IntentUtils.startActivity(getContext(), MyOrderActivity.class);
                break;
            case R.id.home_btn_repayment:
                //我要还款界面
                IntentUtils.startActivity(getContext(), HuanKuanActivity.class);
                break;
            case R.id.home_btn_bill:
                //我的账单界面
                IntentUtils.startActivity(getContext(), MyBillActivity.class);
                break;
        }
    }

    /**
     * Binds the refresh layout, makes this fragment its delegate and calls beginRefreshing, which
     * leads to onBGARefreshLayoutBeginRefreshing and so to the first getOrderList call.
     */
    protected void processLogic() {//可以调用下拉刷新
        mRefreshLayout = v(R.id.myrefreshLayout);
        mRefreshLayout.setDelegate(this);
        // The false argument leaves load-more off, matching the delegate below that returns false
        // for loading more.
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mContext, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        //加载框
        mRefreshLayout.beginRefreshing();
    }

    /**
     * Sends the current user id as the only parameter, and hands the refresh layout to the
     * observer before the post starts.
     */
    private void getOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        Observable<HomeOrderResult> observable = HttpManager.getInstance().getOrderService().homeInfo(RSAUtils.SubmitData(params));
        HttpObserver<HomeOrderResult> observer = new HttpObserver<>(mContext, new HttpObserver.DisposeData<HomeOrderResult>() {
            @Override
            public void onDispose(HomeOrderResult result) {
                // On a false status only the server message is toasted; orderItems and the adapter
                // already on screen stay as they were.
                if (!result.getStatus()) {
                    //执行接口错误
                    IToast.showShort(result.getMessage());
                    return;
                } else {
                    // Each success builds a new adapter and a new layout manager over the returned
                    // list instead of updating the old adapter, so the rows shown always match the
                    // latest reply.
                    orderItems = result.getList();
                    myadapter = new HomeOrderAdapter(orderItems, mContext);
                    mainRecycleView.setLayoutManager(new LinearLayoutManager(mContext));// 定义一个线性布局管理器
                    mainRecycleView.setAdapter(myadapter);// 设置适配器

                }
            }
        });
        observer.setRefreshLayout(mRefreshLayout);
        HttpManager.getInstance().startPostTask(observable, observer);

    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //执行请求刷新   请求接口
        getOrderList();
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//不支持加载更多
        // Returning false declines load-more; only pull-to-refresh reloads the list.
        Log.d(TAG, "onBGARefreshLayoutBeginLoadingMore");
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from any screen opened by the buttons fetches
        // the orders again.
        getOrderList();
    }

    /**
     * 检查更新
     */
    private void getApp() {
        Map<String, String> params = new HashMap<>();
        Observable<UpApp> observable = HttpManager.getInstance().getOrderService().android_apk(RSAUtils.SubmitData(params));
        HttpObserver<UpApp> observer = new HttpObserver<>(getActivity(), new HttpObserver.DisposeData<UpApp>() {
            @Override
            public void onDispose(UpApp result) {
                Gson gson = new Gson();
                Log.i("abcede", "12334" + gson.toJson(result) + result.getApk_url());
                // When status is false nothing happens; a true status leads to comparing the
                // server's v with getVerName.
                if (result.isStatus()) {
                    // Only a server version above the installed one (1.10 is above 1.9) builds the dialog.
                    if (compareVersions(result.getV(), getVerName()) > 0) {
                        Log.i("abcede", "1" + result.getV() + getVerName());
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                .setCancelable(false);
                    } else {
                        Log.i("abcede", "2" + result.getV() + getVerName());
                    }
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }

    /**
     * Compares dotted version names part by part as numbers; a missing or non-numeric part counts
     * as 0, so an empty installed name is below any real version.
     */
    private static int compareVersions(String a, String b) {
        // Example: "2.0.1" against "2.0" compares 2 with 2 and 0 with 0, then 1 with the missing
        // part, which counts as 0, and returns 1; "1.0" against "1" returns 0 because the missing
        // part also counts as 0.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Long.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Strips every non-digit from the part, so "3b" reads as 3 and "rc" as 0; an index past the
     * end also gives 0. A digit run too long for a long makes Long.parseLong throw
     * NumberFormatException.
     */
    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /**
     * 获取版本信息
     */
    public String getVerName() {
        // Stays empty if the package lookup fails, and compareVersions then treats the installed
        // version as 0.
        String verName = "";
        try {
            // Looks up the fixed package name "com.elrolix.customer", and needs the fragment to be
            // attached so getActivity() is non-null.
            verName = getActivity().getPackageManager().getPackageInfo("com.elrolix.customer", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return verName;
    }
}
