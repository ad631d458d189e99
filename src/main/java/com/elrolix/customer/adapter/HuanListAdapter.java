/*
 * Lists repayment instalments across the user's orders. Tapping a row whose status is "0" or "1"
 * posts a repayment request for that row's order and period, and any other status shows a toast.
 * The order_sn and status fields are shared by all rows, so the click handler writes them again
 * before getHuan reads order_sn.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.HuanKuanBean;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.RecyclerViewHolder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuanListAdapter extends CommonAdapter<HuanKuanBean.ListBean> implements View.OnClickListener {

    /**
     * Holds the order number of the row bound or clicked most recently. getHuan reads this field
     * instead of taking a parameter, so it must be set before every call.
     */
    private String order_sn;
    private String status;

    public HuanListAdapter(List<HuanKuanBean.ListBean> data, Context context) {
        super(data, context);


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_huan_list);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HuanKuanBean.ListBean item = data.get(position);
        // Each title is the licence number followed by the fixed "(车险)" suffix. Progress reads as
        // period_num and period, for example "2/" and "6期".
        holder.setText(R.id.tv_car_num, item.getLicense_num() + "(车险)");
        holder.setText(R.id.tv_qishu, item.getPeriod_num() + "/");
        holder.setText(R.id.tv_total_qishu, item.getPeriod() + "期");
        holder.setText(R.id.tv_money, "￥" + item.getMoney());

        order_sn = item.getOrder_sn();
        status = item.getStatus();
        holder.getView(R.id.llyt_huan_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // use the clicked row's values, not those of the last bound row
                order_sn = item.getOrder_sn();
                status = item.getStatus();
                // "0" and "1" take the same path and send this row's period_num. Every other
                // status only shows the toast.
                if (status.equals("0")) {

                    getHuan(item.getPeriod_num());
                } else if (status.equals("1")) {
                    getHuan(item.getPeriod_num());
                } else {
                    IToast.showShort("您已经还过款了");
                }
            }
        });


    }

    /**
     * 还款
     */
    private void getHuan(String periodNum) {
        // The request body holds user_id, the field order_sn and periodNum, and is passed through
        // RSAUtils.SubmitData to the huan endpoint.
        ShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("order_sn", order_sn);
        params.put("period_num", periodNum);

        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().huan(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<CommonResult>(context, getLoadingdialog(), new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {
                // A false state shows the server's message. Success only shows a toast, and the
                // row keeps its old status until the list is reloaded.
                if (!result.getState()) {
                    IToast.showShort(result.getMessage());

                } else {

                    IToast.showShort("还款申请已提交");
                }
            }
        });

        HttpManager.getInstance().startPostTask(observable, observer);
    }
}
