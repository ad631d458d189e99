/*
 * Shows the user's orders in four swipeable tabs. onCreate binds a ViewPager to a MyPagerAdapter
 * built from the tab titles, links the tab strip to the pager, and then styles the strip.
 */
package com.elrolix.customer.ui.home.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;

import com.elrolix.customer.R;
import com.elrolix.customer.adapter.MyPagerAdapter;
import com.elrolix.customer.base.BaseActivity;
import com.elrolix.customer.utils.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 我的订单
 */

public class MyOrderActivity extends BaseActivity {

    private PagerSlidingTabStrip tabs;//分类切换
    private ViewPager myViewpager;
    private MyPagerAdapter fragmentAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        initView();
        bindViewPager();
        setRootTitle("我的订单");
    }
    private void initView() {
        myViewpager=v(R.id.pager);
        tabs=v(R.id.tabs);
    }

    private void bindViewPager() {
        ArrayList<String> list=new ArrayList<>();
        // These exact strings are also what MyOrderFragment compares its "title" argument against
        // to choose the status filter, so a renamed title falls back to the unfiltered query.
        list.add("全部");
        list.add("待审核");
        list.add("待付款");
        list.add("待还款");
        // The title list alone sets how many pages exist; adding a tab means adding a string here.
        fragmentAdapter=new MyPagerAdapter(getSupportFragmentManager(),list);
        myViewpager.setAdapter(fragmentAdapter);
        tabs.setViewPager(myViewpager);
        setTabsValue();
    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(getResources().getColor(android.R.color.transparent));
        tabs.setDividerPaddingTopBottom(5);//设置分割线间隔
        tabs.setUnderlineHeight(1);//下划线高度
        tabs.setUnderlineColor(getResources().getColor(R.color.black));//下划线颜色
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight(2);
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(getResources().getColor(R.color.main_red));
        // 设置Tab标题文字的大小
        tabs.setTextSize(15);
        // 设置Tab标题文字的颜色
        tabs.setSelectedTextColor(getResources().getColor(R.color.main_red));
        // Unselected titles are black, while the selected one takes main_red, the same colour as
        // the indicator.
        tabs.setTextColor(getResources().getColor(R.color.black));
        tabs.setFadeEnabled(false);
        tabs.setZoomMax(0);
        // 设置Tab的左右间距
        tabs.setTabPaddingLeftRight(5);
    }


}
