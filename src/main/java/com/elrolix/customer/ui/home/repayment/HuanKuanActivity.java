/*
 * Shows the current user's repayment bills. onCreate binds the views, then getHuanList posts the
 * user id, packed by RSAUtils.SubmitData, to the HuanKuan service call. The reply fills the
 * summary texts and the list. The observer receives the loading dialog opened by showLoading.
 * initView must run before getHuanList because the reply callback writes into the views it looks
 * up.
 */
package com.elrolix.customer.ui.home.repayment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.adapter.HuanListAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.models.HuanKuanBean;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuanKuanActivity extends BaseActivity{


    private String order_sn;
    private TextView tv_type;
    private TextView tv_totall_money;
    private TextView tv_money;
    private TextView tv_time;
    /**
     * Starts as an empty list in initView and is replaced by the server's list on a successful
     * reply; the adapter is built around whichever list it holds at that moment.
     */
    private List<HuanKuanBean.ListBean> huanList;
    private RecyclerView huan_list;
    private HuanListAdapter huanAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huan_kuan);
        setRootTitle("我要还款");
        initView();
        getHuanList();
    }

    private void initView() {

        tv_type = v(R.id.tv_type);
        tv_totall_money = v(R.id.tv_totall_money);
        tv_money = v(R.id.tv_money);
        tv_time = v(R.id.tv_time);
        huanList = new ArrayList<>();
        huan_list = v(R.id.huan_list);
    }


    private void getHuanList() {
        Map<String,String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        showLoading();
        Observable<HuanKuanBean> observable = HttpManager.getInstance().getUserService().HuanKuan(RSAUtils.SubmitData(params));
        HttpObserver<HuanKuanBean> observer = new HttpObserver<>(mcontext, getLoaddialog(), new HttpObserver.DisposeData<HuanKuanBean>() {
            @Override
            public void onDispose(HuanKuanBean result) {
                // A false status only shows the server message; a true status with an empty list
                // leaves the screen as laid out, with no adapter attached.
                if (!result.isStatus()){
                    IToast.showShort(result.getMessage());
                }else if (result.getList().size() > 0){
                    tv_totall_money.setText("共"+result.getAcount()+"元");
                    // The count comes from the first entry's period_num, not from the list size;
                    // for three entries whose first has period_num 2, the text shows 2.
                    tv_type.setText("本月账单"+result.getList().get(0).getPeriod_num()+"笔,");
                    huanList = result.getList();
                    huanAdapter = new HuanListAdapter(huanList, mcontext);
                    huan_list.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                    huan_list.setAdapter(huanAdapter);
                }
            }
        });
        HttpManager.getInstance().startPostTask(observable,observer);
    }


}
