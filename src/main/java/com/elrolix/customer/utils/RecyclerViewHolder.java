/*
 * Inflates a row layout for CommonAdapter. getView looks up each id in the row once and keeps the
 * result in a SparseArray, so later binds skip findViewById. setText works through getView.
 */
package com.elrolix.customer.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonAdapter; caches the row's views by id.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    private RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerViewHolder getViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView attaches rows itself; the parent supplies
        // only the layout params.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getView(int id) {
        View view = views.get(id);
        // An id not found in the row gives null, which is not kept, so the lookup repeats on every
        // call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * Precondition: the id must name a TextView inside this row, because of the cast.
     */
    public void setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
    }
}
