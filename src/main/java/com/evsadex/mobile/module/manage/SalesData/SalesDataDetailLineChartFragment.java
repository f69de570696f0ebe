/*
 * Draws sales percentage data as a detailed line chart and redraws it on each SALES_YOY event.
 * onCreateView registers for bus events, binds the chart, styles it, and fills it from the model's
 * cached data before any event arrives. onEventMainThread passes events on to the tagged handler.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.github.mikephil.charting.utils.ValueFormatter;
import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.chart.CustomLineChart;

import java.util.Map;

public class SalesDataDetailLineChartFragment extends BaseFragment {

    private static final String UNIT = "%";

    @InjectView(R.id.lc_sales_data_detail)
    CustomLineChart chart;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerEventBus();
        View rootView = inflater.inflate(R.layout.fragment_sales_data_detail_line_chart, container, false);
        ButterKnife.inject(this, rootView);
        chart.setYLabelCount(9);
        chart.setShowDetail(true);
        chart.setTitleVisibility(View.GONE);
        chart.setShowMinus(true);
        chart.setData(AppModel.INSTANCE.getManageModel().getSalesYoy(true));
        // The formatter reads resources from this fragment, so it only works while the fragment is
        // attached; compared_format receives the raw float.
        chart.setDetailFormat(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return getResources().getString(R.string.compared_format,value);
            }
        });
        chart.setLeftAxisValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The int cast truncates toward zero, so 8.6 reads 8% and -2.4 reads -2%.
                return String.valueOf((int) value) + UNIT;
            }
        });
        return rootView;
    }

    @EventListener(type = EventType.SALES_YOY)
    public void onBaseSaleData(CommonEvent<Map<String, Double>> event) {
        Map<String, Double> data = event.getData();
        chart.setData(data);
    }

    /**
     * Each main-thread bus event goes to AppUtil.invokeEventListener with this fragment as the
     * target.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }
}
