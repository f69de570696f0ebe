/*
 * Hosts the table page as a vertically scrolling list backed by one adapter. The pager adapter
 * fills that adapter through getAdapter.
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

public class EmployeeStoreOrderTableFragment extends BaseFragment {

    /**
     * Made with the fragment, so data pushed before the view exists is shown when it appears.
     */
    private EmployeeStoreOrderTableAdapter adapter = new EmployeeStoreOrderTableAdapter(null);
    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employee_store_order_table, container, false);
        // rvContent is null until this injection, so it must run before the list is configured.
        ButterKnife.inject(this, view);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same adapter instance is attached to each new view, so rows pushed earlier are shown
        // at once.
        rvContent.setAdapter(adapter);
        return view;
    }

    public EmployeeStoreOrderTableAdapter getAdapter() {
        return adapter;
    }
}
