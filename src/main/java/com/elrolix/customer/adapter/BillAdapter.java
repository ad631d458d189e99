/*
 * Binds a list of bills to item_bill rows, showing insurance type, licence number, amount, pay
 * time and period progress. Tapping a row opens MyBillDetailActivity for that bill.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.BillInfo;
import com.elrolix.customer.ui.home.bill.MyBillDetailActivity;
import com.elrolix.customer.utils.RecyclerViewHolder;

import java.util.List;

public class BillAdapter extends CommonAdapter<BillInfo> implements View.OnClickListener {


    public BillAdapter(List<BillInfo> data, Context context) {
        super(data, context);


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_bill);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final BillInfo item = data.get(position);
        // The listener is set again on every bind because row views are recycled, and it captures
        // this position's final item, so a tap always opens the bill drawn in that row. The "id"
        // and "order_sn" extras are what MyBillDetailActivity receives.
        holder.getView(R.id.llyt_bill_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, MyBillDetailActivity.class);
                in.putExtra("id", item.getId());
                in.putExtra("order_sn", item.getOrder_sn());
                context.startActivity(in);

            }
        });
        holder.setText(R.id.tv_type, item.getInsurance_type());
        holder.setText(R.id.tv_num, item.getLicense_num());
        holder.setText(R.id.tv_money, "￥" + item.getBusiness_money());
        holder.setText(R.id.tv_time, item.getPay_time());
        // The two views together read as progress: repay_period 3 and period 12 give "3/" and
        // "12", shown as "3/12". Appending "" turns the period into text whatever its getter
        // returns.
        holder.setText(R.id.tv_qishu, item.getRepay_period() + "/");
        holder.setText(R.id.tv_total_qishu, item.getPeriod() + "");
    }
}
