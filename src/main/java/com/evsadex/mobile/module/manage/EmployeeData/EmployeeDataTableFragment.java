/*
 * Hosts the table page: a vertical list under a header whose completion-rate title and divider
 * show or hide along with the rows' percentage column. isShowPercentage remembers the last choice,
 * so a flag set before onCreateView reaches the header once the views exist. The adapter receives
 * the flag immediately in either case.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.BaseFragment;

/**
 * 员工排名表格模块
 */

public class EmployeeDataTableFragment extends BaseFragment {

    @InjectView(R.id.rv_content)
    RecyclerView rvContent;
    @InjectView(R.id.tv_percentage)
    TextView tvPercentage;
    @InjectView(R.id.v_line_right)
    View vLine;

    // Made with the fragment, so a list set before the view exists is shown when it appears.
    private EmployeeDataTableAdapter adapter = new EmployeeDataTableAdapter(null);
    private boolean isShowPercentage = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_employee_data_table, container, false);
        ButterKnife.inject(this, rootView);

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));

        rvContent.setAdapter(adapter);
        // Reapplies the stored flag now that tvPercentage and vLine are bound; otherwise a choice
        // made before the view existed would never reach the header.
        setIsShowPercentage(isShowPercentage);

        return rootView;
    }


    public EmployeeDataTableAdapter getAdapter() {
        return adapter;
    }

    /**
     * Before onCreateView the flag is kept for the header views. Rows pick up the new flag only
     * after notifyDataSetChanged.
     */
    public void setIsShowPercentage(boolean isShow) {
        adapter.setIsShowPercentage(isShow);
        // The field is set before the null check so that onCreateView can reapply it later.
        isShowPercentage = isShow;
        // tvPercentage is null until onCreateView injects the views, so before that only the
        // stored flag and the adapter change.
        if (tvPercentage == null) {
            return;
        }
        if (isShow) {
            tvPercentage.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvPercentage.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        }
    }
}
