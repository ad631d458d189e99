/*
 * Supplies the fragment_kefu layout to BaseFragment; init does nothing, so the screen shows only
 * that layout.
 */
package com.elrolix.customer.ui.kefu;

import com.elrolix.customer.R;
import com.elrolix.customer.base.BaseFragment;

/**
 * desc 客服
 *
 */
public class KeFuFragment extends BaseFragment {

    @Override
    protected void init() {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_kefu;
    }

}
