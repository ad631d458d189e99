/*
 * Adapts a bank list for a Spinner: the closed field and the open drop-down use the two stock
 * spinner layouts, and both go through bind, which fills the layout's text1 view with the bank
 * name at that position.
 */
package com.elrolix.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrolix.customer.models.BankInfo;

import java.util.List;

/**
 * Bank spinner: shows each bank's name in the platform spinner layouts.
 */
public class BankAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The list is kept by reference, so the spinner sees changes to it only after
     * notifyDataSetChanged.
     */
    private final List<BankInfo.BankListBean> data;

    public BankAdapter(Context context, List<BankInfo.BankListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so an id follows the row's place in the list, not the
        // bank.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the spinner adds the returned row to its parent
            // itself; a recycled convertView skips inflation and only has its text replaced.
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        TextView text = convertView.findViewById(android.R.id.text1);
        text.setText(data.get(position).getBankName());
        return convertView;
    }
}
