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

public class EmployeeStoreOrderTableFragment extends BaseFragment {

    /**
     * Null until onCreateView runs, so data pushed before then does not reach this page.
     */
    private EmployeeStoreOrderTableAdapter adapter;
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_store_order_table, container, false);
        ButterKnife.inject(this, view);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty and receives its rows through the pager adapter.
        adapter = new EmployeeStoreOrderTableAdapter(null);
        rvContent.setAdapter(adapter);
        return view;
    }

    public EmployeeStoreOrderTableAdapter getAdapter() {
        return adapter;
    }
}
