/*
 * Lists the user's mailing addresses with edit and delete buttons. An optional button sets an
 * address as the mailing address of an order. Whether that button appears depends on the order_sn
 * given to the constructor. Delete updates the list in place once the server confirms, and
 * choosing an address closes mactivity.
 */
package com.elrolix.customer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.elrolix.customer.JiaMi.RSAUtils;
import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.CommonResult;
import com.elrolix.customer.models.MailAdressitem;
import com.elrolix.customer.requestutil.HttpManager;
import com.elrolix.customer.requestutil.HttpObserver;
import com.elrolix.customer.ui.mailadress.EditAddressActivity;
import com.elrolix.customer.ui.user.util.UserUtil;
import com.elrolix.customer.utils.IToast;
import com.elrolix.customer.utils.RecyclerViewHolder;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailAdressAdapter extends CommonAdapter<MailAdressitem> implements View.OnClickListener {

    /**
     * Empty or null when the list is opened only to manage addresses. Otherwise it names the order
     * that a chosen address is attached to.
     */
    private String order_sn;
    /**
     * Screen that is finished after an address is chosen successfully.
     */
    private Activity mactivity;

    public MailAdressAdapter(List<MailAdressitem> data, Context context, String order_sn, Activity mactivity) {
        super(data, context);
        this.order_sn = order_sn;
        this.mactivity = mactivity;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_rv_adress);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final MailAdressitem item = data.get(position);

        // Edit opens EditAddressActivity with only the address id. This adapter's data is not
        // refreshed afterwards.
        holder.getView(R.id.adress_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, EditAddressActivity.class);
                in.putExtra("id", item.getId());
                context.startActivity(in);
            }
        });


        holder.getView(R.id.adress_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDeleteAddress(item);
            }
        });

        // TextUtils.isEmpty is true for both null and "". Because order_sn is the same for every
        // row, all rows show the button or all hide it. Both branches set the visibility
        // explicitly.
        if (TextUtils.isEmpty(order_sn)) {
            holder.getView(R.id.tv_setadress).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_setadress).setVisibility(View.VISIBLE);
            //选择邮寄地址
            holder.getView(R.id.tv_setadress).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getChooseAddress(order_sn, item.getId());
                }
            });
        }

        holder.setText(R.id.adress_name, item.getName());
        holder.setText(R.id.adress_phone, item.getMobile());
        holder.setText(R.id.adress_province, item.getProvince());
        holder.setText(R.id.address_city, item.getCity());
        holder.setText(R.id.adress_county, item.getCounty());
        holder.setText(R.id.adress_detail, item.getAddress());


    }

    /**
     * Deletes this address for the current user, and drops its row once the server confirms.
     */
    private void getDeleteAddress(final MailAdressitem item) {
        // Sends the address id and user_id through RSAUtils.SubmitData to DeleteAddress.
        ShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", item.getId());
        params.put("user_id", UserUtil.getUserId());
        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().DeleteAddress(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<>(context, getLoadingdialog(), new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {

                if (!result.getState()) {

                    IToast.showShort(result.getMessage());

                } else {

                    IToast.showShort("删除成功");
                    // The item is removed only after the server reports success, so the list never
                    // drops a row the server still holds. data.remove(item) removes the first
                    // element equal to item. notifyDataSetChanged then redraws every row.
                    data.remove(item);
                    notifyDataSetChanged();

                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }


    /***********************************************选择地址*********************************************************/
    private void getChooseAddress(String order_sn, String id) {
        // Sends user_id, the order number and the chosen address_id through RSAUtils.SubmitData to
        // ChooseAddress.
        ShowDialog();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", UserUtil.getUserId());
        params.put("order_sn", order_sn);
        params.put("address_id", id);
        Observable<CommonResult> observable = HttpManager.getInstance().getUserService().ChooseAddress(RSAUtils.SubmitData(params));
        HttpObserver<CommonResult> observer = new HttpObserver<>(context, getLoadingdialog(), new HttpObserver.DisposeData<CommonResult>() {
            @Override
            public void onDispose(CommonResult result) {

                if (!result.getState()) {

                    IToast.showShort(result.getMessage());

                } else {

                    IToast.showShort("邮寄地址选择成功");
                    // On success the screen passed in as mactivity closes. On failure it stays
                    // open and shows the server's message.
                    mactivity.finish();

                }
            }
        });
        HttpManager.getInstance().startPostTask(observable, observer);
    }
}
