/*
 * Supplies the pager with its pages and forwards each new list to both of them. instantiateItem
 * swaps the stored fragment for the one the fragment manager actually attaches. After a restore,
 * this lets setEmployeeStoreOrderList reach the fragments on screen instead of the unused ones
 * built with the adapter. notifyDataSetChanged is overridden to refresh the two pages' list
 * adapters rather than the page set.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds exactly two pages, the bar chart at 0 and the table at 1, each created once together with
 * the adapter or restored by the fragment manager.
 */
public class EmployeeStoreOrderFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private EmployeeStoreOrderBarChartFragment barChartFragment = new EmployeeStoreOrderBarChartFragment();
    private EmployeeStoreOrderTableFragment tableFragment = new EmployeeStoreOrderTableFragment();

    public EmployeeStoreOrderFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(barChartFragment);
        fragmentList.add(tableFragment);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the manager has no fragment for the position
        // yet.
        return fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Position 0 must hold the chart fragment and position 1 the table fragment, or the cast
        // fails.
        if (position == 0) {
            barChartFragment = (EmployeeStoreOrderBarChartFragment) item;
        } else if (position == 1) {
            tableFragment = (EmployeeStoreOrderTableFragment) item;
        }
        fragmentList.set(position, (BaseFragment) item);
        return item;
    }

    @Override
    public int getCount() {
        // Always 2, since the list only ever gets the two entries added in the constructor.
        return fragmentList.size();
    }

    /**
     * Sends the same list to both pages, also to a page whose view is not created yet.
     */
    public void setEmployeeStoreOrderList(List<EmployeeStoreOrder> employeeStoreOrderList) {
        if (barChartFragment != null && barChartFragment.getAdapter() != null) {
            barChartFragment.getAdapter().setData(employeeStoreOrderList);
        }
        if (tableFragment != null && tableFragment.getAdapter() != null) {
            tableFragment.getAdapter().setData(employeeStoreOrderList);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes each page's rows. The activity calls it right after setEmployeeStoreOrderList,
        // so the new data is drawn.
        if (barChartFragment.getAdapter() != null) {
            barChartFragment.getAdapter().notifyDataSetChanged();
        }
        if (tableFragment.getAdapter() != null) {
            tableFragment.getAdapter().notifyDataSetChanged();
        }
    }
}
