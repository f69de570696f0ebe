/*
 * Hosts the bar chart page. It inflates a vertical list and attaches the adapter that
 * EmployeeDataFragmentAdapter fills through getAdapter.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseFragment;

/**
 * 员工排名条形柱状图模块
 */

public class EmployeeDataBarChartFragment extends BaseFragment {

    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    // Made with the fragment, so a list set before the view exists is shown when it appears.
    private EmployeeDataBarChartAdapter adapter = new EmployeeDataBarChartAdapter(null);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_employee_data_bar, container, false);
        // rvContent stays null until this inject, so the list setup has to come after it.
        ButterKnife.inject(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(layoutManager);

        rvContent.setAdapter(adapter);

        return rootView;
    }


    /**
     * Returns the same adapter for the fragment's whole life, whether or not the view exists yet.
     */
    public EmployeeDataBarChartAdapter getAdapter() {
        return adapter;
    }
}
