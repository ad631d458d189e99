/*
 * Builds the three tab pages once per activity instance and swaps in any copies the fragment
 * manager restored under the tags "0" to "2". After that, exactly one page is visible: showTab
 * adds the chosen page on its first showing, hides every other added page in the same transaction
 * and recolours the labels. A tap is mapped back to its tab index by comparing the clicked view
 * with each label.
 */
package com.elrolix.customer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.ui.home.HomeFragment;
import com.elrolix.customer.ui.kefu.KeFuFragment;
import com.elrolix.customer.ui.mine.MineFragment;

/**
 * 主页: the tabs 首页, 客服 and 我的, switched from the bottom bar.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final Fragment[] fragments = {new HomeFragment(), new KeFuFragment(), new MineFragment()};
    private TextView[] tabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tabs = new TextView[]{v(R.id.tv_tab_home), v(R.id.tv_tab_kefu), v(R.id.tv_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            // After the activity is recreated, the manager already holds the old pages under these
            // tags; reusing them stops showTab from adding a second copy beside each one.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // A page is added only once, tagged with its index, so later switches only show or
                // hide it and its view stays alive between taps.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fl_content, fragments[i], String.valueOf(i));
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_red : R.color.black));
        }
        transaction.commit();
    }
}
