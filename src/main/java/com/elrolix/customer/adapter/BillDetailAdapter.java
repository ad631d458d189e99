/*
 * Lists the instalments of one bill and lets the user request repayment of an instalment not yet
 * paid. The order_sn given to the constructor is shared by every row and goes into each request,
 * together with the tapped row's period_num. getHuan shows the loading dialog, sends the
 * parameters through RSAUtils.SubmitData to the huan endpoint, and reports the server's answer in
 * a toast.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.BillDetailInfo;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.RecyclerViewHolder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillDetailAdapter extends CommonAdapter<BillDetailInfo> implements View.OnClickListener {

    /**
     * Order number of the bill whose instalments are shown. It is fixed for the life of the
     * adapter.
     */
    private String order_sn;

    public BillDetailAdapter(List<BillDetailInfo> data, Context context, String order_sn) {
        super(data, context);
        this.order_sn = order_sn;

    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_bill_detail);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final BillDetailInfo item = data.get(position);
        holder.setText(R.id.tv_time, item.getRepay_time());
        holder.setText(R.id.tv_money, "￥" + item.getMoney());
        holder.setText(R.id.tv_qishu, item.getPeriod_num() + "/");
        holder.setText(R.id.tv_total_qishu, item.getPeriod() + "");
        // Status codes "0", "1" and "2" each set their own label. Any other code sets no text for
        // this row.
        if (item.getStatus().equals("0")) {
            holder.setText(R.id.tv_status, "还款");

        } else if (item.getStatus().equals("1")) {
            holder.setText(R.id.tv_status, "逾期中");
        } else if (item.getStatus().equals("2")) {
            holder.setText(R.id.tv_status, "已还款");
        }
        holder.getView(R.id.tv_status).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only status "2" is refused with a toast. Every other code, including ones
                // without a label, sends a request for this row's period_num.
                if (item.getStatus().equals("2")) {
                    IToast.showShort("您已经还过款了");
                } else {
                    getHuan(item.getPeriod_num());
                }
            }
        });
    }


    /**
     * 还款
     */
    private void getHuan(String periodNum) {
        // The dialog is shown before the request and is handed to HttpObserver through
        // getLoadingdialog.
        ShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("order_sn", order_sn);
        params.put("period_num", periodNum);

        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().huan(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<CommonResult>(context, getLoadingdialog(), new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {
                // A false state shows the server's message. Success only shows a toast: the row's
                // status label is not changed until the list is loaded again.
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
