/*
 * Binds each contract item's name into an item_contract_list row. It sets no click handling of its
 * own.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elrolix.customer.R;
import com.elrolix.customer.base.CommonAdapter;
import com.elrolix.customer.models.ContractResult;
import com.elrolix.customer.utils.RecyclerViewHolder;

import java.util.List;

public class ContractAdapter extends CommonAdapter<ContractResult.ContractItem> implements View.OnClickListener {


    public ContractAdapter(List<ContractResult.ContractItem> data, Context context) {
        super(data, context);


    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return RecyclerViewHolder.getViewHolder(parent.getContext(), parent, R.layout.item_contract_list);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only the name is bound. Other fields of ContractItem are not shown.
        holder.setText(R.id.tv_name, data.get(position).getName());
    }
}
