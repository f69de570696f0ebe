/*
 * First pager page: a vertical list of bar-chart rows. The adapter is owned for the fragment's
 * whole life and exposed through getAdapter so the pager adapter can push data into it.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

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

public class EmployeeStoreVisitBarChartFragment extends BaseFragment {
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    // Made with the fragment, so data sent before the view exists is shown when it appears.
    private EmployeeStoreVisitBarChartAdapter adapter = new EmployeeStoreVisitBarChartAdapter(null);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_employee_data_bar, container, false);
        // Injection has to happen before rvContent is used on the next lines.
        ButterKnife.inject(this, rootView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(mLayoutManager);
        // The same adapter is attached each time the view is recreated, so the rows survive the
        // view being destroyed and rebuilt.
        rvContent.setAdapter(adapter);
        return rootView;
    }

    public EmployeeStoreVisitBarChartAdapter getAdapter() {
        return adapter;
    }
}
