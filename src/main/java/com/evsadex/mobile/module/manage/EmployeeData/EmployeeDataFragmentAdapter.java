/*
 * Serves two fixed pages to the ViewPager, the bar chart first and the table second, and forwards
 * data and display flags from the activity to their adapters. The constructor creates both
 * fragments. instantiateItem then swaps in whichever instance the FragmentManager actually
 * attaches, so the setters reach the fragments on screen. setEmployeeSalesList gives both lists
 * the same entries, setIsShowMonth reaches only the bar chart, setIsShowPercentage reaches only
 * the table, and notifyDataSetChanged redraws both lists.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.common.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工排名/销售表格 pagerAdapter
 */

public class EmployeeDataFragmentAdapter extends FragmentPagerAdapter {

    /**
     * These must match the order in which the constructor adds the fragments to fragmentList.
     */
    public static final int POSITION_BAR = 0;   //柱状图模块
    public static final int POSITION_TABLE = 1; //表格模块

    private List<BaseFragment> fragmentList = new ArrayList<>();

    private EmployeeDataBarChartFragment barChartFragment;
    private EmployeeDataTableFragment tableFragment;


    public EmployeeDataFragmentAdapter(FragmentManager fm) {
        super(fm);

        barChartFragment = new EmployeeDataBarChartFragment();
        tableFragment = new EmployeeDataTableFragment();

        fragmentList.add(barChartFragment);
        fragmentList.add(tableFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment the FragmentManager already holds instead of
        // calling getItem, so the fields are pointed at that instance.
        Object item = super.instantiateItem(container, position);
        if (position == POSITION_BAR) {
            barChartFragment = (EmployeeDataBarChartFragment) item;
        } else if (position == POSITION_TABLE) {
            tableFragment = (EmployeeDataTableFragment) item;
        }
        // Keeps getItem in step with the fields for later calls.
        fragmentList.set(position, (BaseFragment) item);
        return item;
    }

    @Override
    public int getCount() {
        // Always 2, the two fragments added in the constructor.
        return fragmentList.size();
    }


    public void setIsShowPercentage(boolean isShowPercentage) {

        if (tableFragment != null) {
            tableFragment.setIsShowPercentage(isShowPercentage);
        }

    }

    /**
     * 为柱状图和表格两个模块设置数据
     */
    public void setEmployeeSalesList(List<EmployeeSales> employeeSalesList) {

        // Each fragment makes its adapter with itself, so data set before its view exists is
        // shown when the page appears.
        if (barChartFragment != null) {
            if (barChartFragment.getAdapter() != null) {
                barChartFragment.getAdapter().setData(employeeSalesList);
            }
        }

        if (tableFragment != null) {
            if (tableFragment.getAdapter() != null) {
                tableFragment.getAdapter().setData(employeeSalesList);
            }
        }


    }


    @Override
    public void notifyDataSetChanged() {
        // Refreshes the two row lists rather than the pager, so pages aren't rebuilt. This is the
        // step that makes setData and the flags visible.
        if (barChartFragment.getAdapter() != null) {
            barChartFragment.getAdapter().notifyDataSetChanged();
        }
        if (tableFragment.getAdapter() != null) {
            tableFragment.getAdapter().notifyDataSetChanged();
        }
    }

    public void setIsShowMonth(boolean isShowMonth) {
        if (barChartFragment.getAdapter() != null) {
            barChartFragment.getAdapter().setIsShowMonth(isShowMonth);
        }
    }
}
