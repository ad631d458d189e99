/*
 * Lists orders whose status is a text label. A tap routes by that label to the next step, passing
 * the whole OrderInfo as the "orderinfo" extra. The row shows the same label it compares, so the
 * status string both labels and steers each row.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.ui.home.order.ContractActivity;
import com.elrolix.customer.ui.home.order.WaitForPayActivity;
import com.elrolix.customer.ui.user.BindBankCardActivity;
import com.elrolix.customer.ui.user.RealNameActivity;
import com.elrolix.customer.utils.RecyclerViewHolder;

import java.util.List;

public class OrderAdapter extends CommonAdapter<OrderInfo> implements View.OnClickListener {


    /**
     * type is handed unchanged to CommonAdapter's three-argument constructor.
     */
    public OrderAdapter(List<OrderInfo> data, Context context, String type) {
        super(data, context, type);


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_order);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final OrderInfo item = data.get(position);
        holder.getView(R.id.rlyt_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "待分期" and "待付款" both open WaitForPayActivity, and "已付款" opens ContractActivity.
                // "待认证" and "待绑卡" are handled below. Any other label, or a label with extra
                // characters, leads nowhere, because equals needs an exact match.
                if (item.getStatus().equals("待分期") || item.getStatus().equals("待付款")) {
                    Intent in = new Intent(context, WaitForPayActivity.class);
                    in.putExtra("orderinfo", item);
                    context.startActivity(in);

                } else if (item.getStatus().equals("已付款")) {
                    Intent in = new Intent(context, ContractActivity.class);
                    in.putExtra("orderinfo", item);
                    context.startActivity(in);
                } else if (item.getStatus().equals("待认证")) {
                    // As in HomeOrderAdapter, the order goes on to bank-card binding, which
                    // opens its plan afterwards.
                    Intent in = new Intent(context, RealNameActivity.class);//实名认证页面
                    in.putExtra("FLAG", "1");
                    in.putExtra("orderinfo", item);
                    context.startActivity(in);

                } else if (item.getStatus().equals("待绑卡")) {
                    Intent in = new Intent(context, BindBankCardActivity.class);
                    in.putExtra("orderinfo", item);
                    context.startActivity(in);

                }
            }
        });


        holder.setText(R.id.tv_order_num, item.getOrder_sn());
        holder.setText(R.id.tv_order_time, item.getCreate_time());
        holder.setText(R.id.tv_name, item.getGoods_name());
        holder.setText(R.id.tv_money, item.getBusiness_money());
        // tv_state shows the raw status label, the same string the click handler compares.
        holder.setText(R.id.tv_state, item.getStatus());


    }
}
