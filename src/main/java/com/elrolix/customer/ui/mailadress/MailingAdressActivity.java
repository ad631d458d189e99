/*
 * Lists the user's mailing addresses in a pull-to-refresh layout and opens the add-address screen
 * from the title bar's right text. initView wires the title action and calls processLogic, which
 * makes this activity the refresh delegate and starts a refresh. The delegate callback then runs
 * getAddressList, which posts the user id to AddressList and binds the returned list to a
 * MailAdressAdapter. The order number from an optional OrderInfo extra is handed to that adapter
 * together with the activity.
 */
package com.elrolix.customer.ui.mailadress;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.MailAdressAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.AddressListResult;
import com.elrolix.customer.models.MailAdressitem;
import com.elrolix.customer.models.OrderInfo;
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
 * 快递地址界面
 */

public class MailingAdressActivity extends BaseActivity implements View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate{


    /**
     * Stays null unless the intent carries an OrderInfo under "orderinfo"; the adapter receives
     * whatever value this holds when the reply arrives.
     */
    private String order_sn;

    private BGARefreshLayout mRefreshLayout;

    private TextView tv_title_right;

    private List<MailAdressitem> addressList;
    private RecyclerView mail_list;

    private MailAdressAdapter myadapter;
    private OrderInfo myorderinfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mailadress);
        setRootTitle("管理邮寄地址");
        initView();

        // The extra is read only when present, so opening the screen without an order leaves
        // myorderinfo and order_sn null.
        if (getIntent().getSerializableExtra("orderinfo") != null){
            myorderinfo = (OrderInfo) getIntent().getSerializableExtra("orderinfo");
            order_sn = myorderinfo.getOrder_sn();
        }

    }

    private void initView() {
        tv_title_right = v(R.id.tv_title_right);
        addressList = new ArrayList<>();
        mail_list = v(R.id.mail_list);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setOnClickListener(this);
        processLogic();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_right:
                Intent intent = new Intent(this,AddMailAdressActivity.class);
                startActivity(intent);
                break;
        }
    }


    protected void processLogic() {
        mRefreshLayout = v(R.id.myrefreshLayout);
        mRefreshLayout.setDelegate(this);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(mcontext, false);
        mRefreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Starting the refresh here is what triggers the first load, through
        // onBGARefreshLayoutBeginRefreshing; onCreate never calls getAddressList directly.
        mRefreshLayout.beginRefreshing();
    }

    private void getAddressList() {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        showLoading();
        Observable<AddressListResult> observable = HttpManager.getInstance().getUserService().AddressList(RSAUtils.SubmitData(params));
        HttpObserver<AddressListResult> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<AddressListResult>() {
            @Override
            public void onDispose(AddressListResult result) {
                // On success a new adapter and layout manager are attached each time, so every
                // refresh replaces the whole list rather than appending to it.
                if (!result.getState()){
                    IToast.showShort(result.getMessage());
                }else {
                    addressList = result.getList();
                    myadapter = new MailAdressAdapter(addressList, mcontext,order_sn,mactivity);
                    mail_list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    mail_list.setAdapter(myadapter);
                }
            }
        });
        // The observer is given the refresh layout that started this request, alongside the
        // loading dialog from showLoading.
        observer.setRefreshLayout(mRefreshLayout);
        HttpManager.getInstance().startPostTask(observable,observer);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getAddressList();
    }

    /**
     * Returns false for every load-more request, so the list is fetched only by refreshing.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        return false;
    }
}
