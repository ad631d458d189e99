/*
 * Page count and each page's tab label come straight from the titles list, and getItem builds a
 * fresh order page for a position with that position's title in its arguments.
 */
package com.elrolix.customer.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrolix.customer.ui.home.order.MyOrderFragment;

import java.util.ArrayList;

/**
 * Pages of My orders: one MyOrderFragment per title, which receives it as the "title" argument.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<String> titles;

    public MyPagerAdapter(FragmentManager fm, ArrayList<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager holds no fragment for the page
        // yet; the title goes in the arguments bundle because arguments survive fragment
        // recreation.
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        args.putString("title", titles.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
