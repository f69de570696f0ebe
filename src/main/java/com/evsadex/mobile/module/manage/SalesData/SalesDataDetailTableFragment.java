package com.evsadex.mobile.module.manage.SalesData;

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
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.HashMap;
import java.util.Map;

public class SalesDataDetailTableFragment extends BaseFragment {

    @InjectView(R.id.rv_content)
    RecyclerView rvContent;
    private SalesDataDetailTableAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering before requesting data means a SALES_YOY event posted in response can reach
        // onBaseSaleData.
        registerEventBus();
        View rootView = inflater.inflate(R.layout.fragment_dales_data_detail_table, container, false);
        ButterKnife.inject(this, rootView);
        AppModel.INSTANCE.getManageModel().getSalesYoy(true);
        // The table starts with a copy of the current-year data available now and is replaced when
        // the event arrives.
        adapter = new SalesDataDetailTableAdapter(new HashMap<>(AppModel.INSTANCE.getManageModel().getCurrentYearSalesYoy(true)));
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter);
        return rootView;
    }

    @EventListener(type = EventType.SALES_YOY)
    public void onBaseSaleData(CommonEvent<Map<String, Double>> event) {
        // The event carries the %-change map; the table shows the current year's amounts. setData
        // does not notify the adapter itself, so the next line is required.
        adapter.setData(AppModel.INSTANCE.getManageModel().getCurrentYearSalesYoy(false));
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CommonEvent event){
        AppUtil.invokeEventListener(this, event);
    }

    public SalesDataDetailTableAdapter getAdapter() {
        return adapter;
    }
}
