/*
 * Shows the user's orders on the home screen as cards. An integer status picks the icon pair and
 * decides where a tap leads. Each bind copies part of the HomeOrderInfo into a fresh OrderInfo,
 * and that copy is passed as the "orderinfo" extra to whichever screen the tap opens.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.HomeOrderInfo;
import com.elrolix.customer.models.OrderInfo;
import com.elrolix.customer.ui.home.order.ContractActivity;
import com.elrolix.customer.ui.home.order.WaitForPayActivity;
import com.elrolix.customer.ui.mailadress.AddMailAdressActivity;
import com.elrolix.customer.ui.user.BindBankCardActivity;
import com.elrolix.customer.ui.user.RealNameActivity;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.RecyclerViewHolder;

import java.util.List;

public class HomeOrderAdapter extends CommonAdapter<HomeOrderInfo> implements View.OnClickListener {

    public HomeOrderAdapter(List<HomeOrderInfo> data, Context context) {
        super(data, context);


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_home_order);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HomeOrderInfo item = data.get(position);

        // img_status and img show two images for the same status, and each branch below sets both.
        ImageView imgstatus = (ImageView) holder.getView(R.id.img_status);
        ImageView imgsta = (ImageView) holder.getView(R.id.img);


        // Built on every bind, so a tap always carries this row's values. Only order_sn, status,
        // create_time, goods_name and business_money are copied. The status becomes a digit
        // string, for example 3 becomes "3", not a text label.
        final OrderInfo info = new OrderInfo();

        info.setOrder_sn(item.getOrder_sn());
        info.setStatus(String.valueOf(item.getStatus()));
        info.setCreate_time(item.getCreate_time());
        info.setGoods_name(item.getGoods_name());
        info.setBusiness_money(item.getBusiness_money());


        // Statuses 1 to 6 each have their own pair. Every other value, including 7, 8 and 0, falls
        // to the ywc / yi_wan_chen pair.
        if (item.getStatus() == 1) {
            imgsta.setBackgroundResource(R.mipmap.drz);
            imgstatus.setBackgroundResource(R.mipmap.dai_ren_zheng);
        } else if (item.getStatus() == 2) {
            imgsta.setBackgroundResource(R.mipmap.dbk);
            imgstatus.setBackgroundResource(R.mipmap.dai_bang_ka);
        } else if (item.getStatus() == 3) {
            imgsta.setBackgroundResource(R.mipmap.dfq);
            imgstatus.setBackgroundResource(R.mipmap.dai_fen_qi);
        } else if (item.getStatus() == 4) {
            imgsta.setBackgroundResource(R.mipmap.dsh);
            imgstatus.setBackgroundResource(R.mipmap.dai_shen_hen);
        } else if (item.getStatus() == 5) {
            imgsta.setBackgroundResource(R.mipmap.dfk);
            imgstatus.setBackgroundResource(R.mipmap.dai_fu_kuan);
        } else if (item.getStatus() == 6) {
            imgsta.setBackgroundResource(R.mipmap.dqy);
            imgstatus.setBackgroundResource(R.mipmap.dai_qian_yue);
        } else {
            imgsta.setBackgroundResource(R.mipmap.ywc);
            imgstatus.setBackgroundResource(R.mipmap.yi_wan_chen);
        }


        holder.getView(R.id.llyt_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing by status: 1 opens RealNameActivity, 2 BindBankCardActivity, 3 and 5
                // WaitForPayActivity, 6 ContractActivity, and 8 AddMailAdressActivity. Statuses 4
                // and 7 only show a toast, and any other value does nothing.
                if (item.getStatus() == 1) {
                    Intent in = new Intent(context, RealNameActivity.class);//实名认证页面
                    in.putExtra("orderinfo", info);
                    // OrderAdapter passes the same "FLAG" value "1" when it opens
                    // RealNameActivity.
                    in.putExtra("FLAG", "1");
                    context.startActivity(in);

                } else if (item.getStatus() == 2) {
                    Intent in = new Intent(context, BindBankCardActivity.class);
                    in.putExtra("orderinfo", info);
                   context.startActivity(in);

                } else if (item.getStatus() == 3) {
                    Intent in = new Intent(context, WaitForPayActivity.class);
                    in.putExtra("orderinfo", info);
                    context.startActivity(in);
                } else if (item.getStatus() == 4) {
                    IToast.showShort("订单审，核请稍后！");
                } else if (item.getStatus() == 5) {
                    Intent in = new Intent(context, WaitForPayActivity.class);
                    in.putExtra("orderinfo", info);
                    context.startActivity(in);
                } else if (item.getStatus() == 6) {
                    Intent in = new Intent(context, ContractActivity.class);
                    in.putExtra("orderinfo", info);
                    context.startActivity(in);
                } else if (item.getStatus()==7) {
                    IToast.showShort("订单已签约");
                }else if (item.getStatus()==8) {
                    //配送地址选择
                    Intent in = new Intent(context, AddMailAdressActivity.class);
                    in.putExtra("orderinfo", info);
                    context.startActivity(in);
                }
            }
        });


        // tv_license_num shows the goods name here.
        holder.setText(R.id.tv_license_num, item.getGoods_name());
        holder.setText(R.id.tv_business_money, item.getBusiness_money());
        // The period is converted with String.valueOf before it is shown, for example 12 becomes
        // "12".
        holder.setText(R.id.tv_period, String.valueOf(item.getPeriod()));
        holder.setText(R.id.tv_company_name, item.getCompany_name());


    }
}
