/*
 * Keeps the inflated root so that subclasses can fetch child views with v during init, which runs
 * before the view is handed back to the fragment manager.
 */
package com.elrolix.customer.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the tab pages: inflates getContentViewLayoutID(), then calls init().
 */
public abstract class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    private View rootView;

    protected abstract void init();

    protected abstract int getContentViewLayoutID();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before init runs, since every v call searches it; attachToRoot is
        // false because the fragment manager attaches the returned view.
        rootView = inflater.inflate(getContentViewLayoutID(), container, false);
        init();
        return rootView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T v(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return (T) rootView.findViewById(id);
    }
}
