/*
 * Subclasses create the holders and bind the rows; a subclass that overrides onBindViewHolder gets
 * row clicks only if it calls super. The type string is stored for subclasses to read. ShowDialog
 * and getLoadingdialog let a row start a request and hand its dialog to whoever dismisses it.
 */
package com.elrolix.customer.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elrolix.customer.utils.DialogUtil;
import com.elrolix.customer.utils.RecyclerViewHolder;

import java.util.List;

/**
 * Base of the list adapters: holds the rows and the context, reports row taps to an
 * OnItemClickListener and shows a loading dialog for requests made from a row.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    protected List<T> data;
    protected Context context;
    protected String type;
    private OnItemClickListener onItemClickListener;
    private ProgressDialog loadingdialog;

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public CommonAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public CommonAdapter(List<T> data, Context context, String type) {
        this(data, context);
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {
        // The listener is attached at bind time, so one set after rows are bound reaches only the
        // rows bound afterwards.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, not taken from the bind, so it stays right
                    // after rows move; it is -1 (RecyclerView.NO_POSITION) while the row is
                    // removed or between layouts.
                    onItemClickListener.OnItemClickListener(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return data == null ? 0 : data.size();
    }

    public void onClick(View v) {
    }

    /**
     * Each call creates a new dialog and overwrites the field; getLoadingdialog returns the latest
     * one, and null before the first call.
     */
    protected void ShowDialog() {
        loadingdialog = DialogUtil.createLoading(context);
        loadingdialog.show();
    }

    protected ProgressDialog getLoadingdialog() {
        return loadingdialog;
    }
}
