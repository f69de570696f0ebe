/*
 * Pager adapter with exactly two pages: the bar chart at 0 and the table at 1.
 * setEmployeeStoreVisitList copies one list into both pages' row adapters. notifyDataSetChanged is
 * overridden to refresh those row adapters instead of the pager. Callers set the list first and
 * then notify, as the activity's setDataAndMonth does.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EmployeeStoreVisitFragmentAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private EmployeeStoreVisitBarChartFragment barChartFragment = new EmployeeStoreVisitBarChartFragment();
    private EmployeeStoreVisitTableFragment tableFragment = new EmployeeStoreVisitTableFragment();

    public EmployeeStoreVisitFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragmentList.add(barChartFragment);
        fragmentList.add(tableFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may return a fragment already held by the FragmentManager instead of the
        // one from getItem. Pointing the fields and list at that instance lets later data reach
        // the fragment that is actually shown. Any position other than 0 is treated as the table.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            barChartFragment = (EmployeeStoreVisitBarChartFragment) item;
        } else {
            tableFragment = (EmployeeStoreVisitTableFragment) item;
        }
        fragmentList.set(position, (BaseFragment) item);
        return item;
    }

    @Override
    public int getCount() {
        // Always 2, because the constructor adds the two fragments and instantiateItem only
        // replaces entries.
        return fragmentList.size();
    }

    public void setEmployeeStoreVisitList(List<EmployeeStoreVisit> employeeStoreVisitList) {
        // Each fragment makes its adapter with itself, so a page whose view is not created yet
        // shows the list when it appears.
        if (barChartFragment != null && barChartFragment.getAdapter() != null) {
            barChartFragment.getAdapter().setData(employeeStoreVisitList);
        }

        if (tableFragment != null && tableFragment.getAdapter() != null) {
            tableFragment.getAdapter().setData(employeeStoreVisitList);
        }
    }

    /**
     * Does not call the base method, so the pager itself is not told of changes. Only the two row
     * lists are refreshed, and the page count stays fixed.
     */
    @Override
    public void notifyDataSetChanged() {
        if (barChartFragment.getAdapter() != null) {
            barChartFragment.getAdapter().notifyDataSetChanged();
        }

        if(tableFragment.getAdapter() != null){
            tableFragment.getAdapter().notifyDataSetChanged();
        }
    }
}
