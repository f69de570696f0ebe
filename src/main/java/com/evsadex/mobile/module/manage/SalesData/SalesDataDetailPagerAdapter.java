/*
 * Supplies a two-page pager from a fixed list of fragments built once in the constructor. getItem
 * indexes that list directly by position, so the page order is the order of the add calls.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evsadex.mobile.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Sales figures in detail: the line chart page, then the table page.
 */
public class SalesDataDetailPagerAdapter extends FragmentPagerAdapter {

    private final List<BaseFragment> fragmentList = new ArrayList<>();

    public SalesDataDetailPagerAdapter(FragmentManager fm) {
        super(fm);
        // Position 0 is the chart and position 1 the table; getCount follows the list size, so
        // adding a page here adds it to the pager.
        fragmentList.add(new SalesDataDetailLineChartFragment());
        fragmentList.add(new SalesDataDetailTableFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
