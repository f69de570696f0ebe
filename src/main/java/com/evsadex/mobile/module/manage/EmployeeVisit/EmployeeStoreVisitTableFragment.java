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

/**
 * A fragment to show a recycler view
 */
public class EmployeeStoreVisitTableFragment extends BaseFragment{
    /**
     * Second pager page. It owns the table adapter, made with the fragment, so data sent before
     * the view exists is shown when it appears.
     */
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    private EmployeeStoreVisitTableAdapter adapter = new EmployeeStoreVisitTableAdapter(null);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_employee_store_visit_table, container, false);
        ButterKnife.inject(this, rootView);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);
        return rootView;
    }

    public EmployeeStoreVisitTableAdapter getAdapter() {
        return adapter;
    }
}
