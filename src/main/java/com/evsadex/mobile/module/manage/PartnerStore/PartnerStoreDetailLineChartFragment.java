/*
 * Draws the partner store monthly line chart inside a fragment and redraws it when new data
 * arrives. onCreateView registers for events, inflates the layout, binds the chart with
 * ButterKnife.inject, configures it, and fills it from the model's cached map via
 * getStoreOfMonthMap(true). Later CommonEvents reach onEventMainThread, which hands them to
 * AppUtil.invokeEventListener so the MONTH_STORE handler can replace the data.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.evsadex.mobile.ui.chart.CustomLineChart;

import java.util.Map;

/**
 * 曲线图
 */
public class PartnerStoreDetailLineChartFragment extends BaseFragment {

    @InjectView(R.id.lc_partner_store_detail)
    CustomLineChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerEventBus();
        View root = inflater.inflate(R.layout.fragment_partner_store_detail_line_chart, container, false);
        // The chart field is null until this injection, so every chart call must come after it.
        ButterKnife.inject(this, root);

        chart.setYLabelCount(9);
        chart.setShowDetail(true);
        chart.setTitleVisibility(View.GONE);
        chart.setShowMinus(true);
        chart.setData(AppModel.INSTANCE.getManageStoreModel().getStoreOfMonthMap(true));

        // Detail text truncates the value to int before formatting, so 8.9 shows as 8.
        chart.setDetailFormat((value)->{
            return getResources().getString(R.string.house_format, (int) value);
        });

        chart.setLeftAxisValueFormatter((value -> {
                    return String.valueOf((int) value);
                }
        ));

        return root;
    }

    @EventListener(type = EventType.MONTH_STORE)
    public void onStoreOfMonth(CommonEvent<Map<String, Double>> commonEvent) {
        // The whole map from the event replaces the cached data the chart started with.
        Map<String, Double> data = commonEvent.getData();
        chart.setData(data);
    }

    public void onEventMainThread(CommonEvent commonEvent) {
        AppUtil.invokeEventListener(this, commonEvent);
    }
}
