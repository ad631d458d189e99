/*
 * Shows payment options in a RecyclerView list and reports the chosen option to a Handler the
 * caller supplies. Each row loads its logo with Picasso, and its checkbox starts checked only for
 * the entry whose id is 1. Binding or tapping that row posts message 101 carrying the id. Tapping
 * any other row shows a short toast and unchecks that row instead.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.PayinfoResult;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.RecyclerViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PayTypeListAdapter extends CommonAdapter<PayinfoResult.PayList> implements View.OnClickListener {
    /**
     * Receives the 101 selection messages; it must be non-null, because binding the id-1 row calls
     * sendMessage on it.
     */
    private Handler mhandler;

    public PayTypeListAdapter(List<PayinfoResult.PayList> data, Context context,Handler h) {
        super(data, context);
        mhandler = h;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_pay_list);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final  PayinfoResult.PayList item = data.get(position);
        ImageView img = (ImageView) holder.getView(R.id.iv_pay_img);
        Picasso.with(context).load(item.getLogo()).into(img);
        ((CheckBox)holder.getView(R.id.checkbox)).setChecked(item.getId() ==1);
        // This runs on every bind, so each time the id-1 row is rebound, for example scrolled back
        // into view, another 101 message with the same id is posted to the handler.
        if (item.getId() ==1){
            //设置默认
            Message msg = new Message();
            msg.what = 101;
            msg.obj =item.getId();
            mhandler.sendMessage(msg);
        }
        holder.getView(R.id.llyt_pay_list).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if (item.getId() ==1){
                    ((CheckBox)holder.getView(R.id.checkbox)).setChecked(true);
                    Message msg = new Message();
                    msg.what = 101;
                    msg.obj =item.getId();
                    mhandler.sendMessage(msg);
                }else{
                    IToast.showShort("该功能暂时还未开放");
                    ((CheckBox)holder.getView(R.id.checkbox)).setChecked(false);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}
