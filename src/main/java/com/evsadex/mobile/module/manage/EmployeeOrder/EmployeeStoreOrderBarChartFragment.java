/*
 * Hosts the chart page as a vertically scrolling list. The list is fed by one adapter that the
 * pager adapter reaches through getAdapter and fills.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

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
 * 门店雇员下单排名的柱状图
 */

public class EmployeeStoreOrderBarChartFragment extends BaseFragment {

    /**
     * Made with the fragment, so data sent before the view exists is shown when it appears.
     */
    private EmployeeStoreOrderBarChartAdapter adapter = new EmployeeStoreOrderBarChartAdapter(null);
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_data_bar, container, false);
        // rvContent stays null until this injection, so it must come before the list is
        // configured.
        ButterKnife.inject(this, view);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(llm);
        // Every new view gets the same adapter instance, so rows already set are still there when
        // the view is rebuilt.
        rvContent.setAdapter(adapter);
        return view;
    }

    public EmployeeStoreOrderBarChartAdapter getAdapter() {
        return adapter;
    }
}
