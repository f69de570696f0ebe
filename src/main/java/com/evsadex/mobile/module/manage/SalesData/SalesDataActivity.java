/*
 * Shows a sales dashboard with this month's sales and their share of the monthly target, today's
 * and yesterday's sales, a percentage line chart from SALES_YOY data, and the top two companies,
 * brands and salesmen. onCreate sets the layout and chart style, reads this month's sales from the
 * model, then sends six queries. The figures arrive as bus events that onEventMainThread passes to
 * the @EventListener handlers, and each handler updates its own views. curMonthSales and
 * curMonthTarget are shared by two handlers, so the progress text is recomputed whichever value
 * arrives later.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.utils.ValueFormatter;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSales;
import com.evsadex.mobile.bean.data.CompanySales;
import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.bean.data.LastTwoDaysSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.chart.CustomLineChart;

import java.util.List;
import java.util.Map;

public class SalesDataActivity extends BaseActivity {

    /**
     * Suffix for both chart formatters in initView, since the charted values are percentages.
     */
    private static final String UNIT = "%";

    @InjectView(R.id.tv_sales_volume_cur_month)
    TextView tvSalesVolumeCurMonth;
    @InjectView(R.id.tv_sales_volume_today)
    TextView tvSalesVolumeToday;
    @InjectView(R.id.tv_sales_volume_yesterday)
    TextView tvSalesVolumeYesterday;
    @InjectView(R.id.tv_complete_progress)
    TextView tvCompleteProgress;
    @InjectView(R.id.chart)
    CustomLineChart chart;
    @InjectView(R.id.tv_filiale1)
    TextView tvFiliale1;
    @InjectView(R.id.tv_filiale2)
    TextView tvFiliale2;
    @InjectView(R.id.tv_brand1)
    TextView tvBrand1;
    @InjectView(R.id.tv_brand2)
    TextView tvBrand2;
    @InjectView(R.id.tv_salesman1)
    TextView tvSalesman1;
    @InjectView(R.id.tv_salesman2)
    TextView tvSalesman2;

    /**
     * Set from the model in initData and replaced by each CUR_MONTH_SALES event; both progress
     * calculations read it.
     */
    private double curMonthSales;
    /**
     * Zero until a CUR_MONTH_TARGET event arrives, which keeps the progress at 0 instead of
     * dividing by zero.
     */
    private long curMonthTarget;

    @OnClick(R.id.btn_enter_detail)
    void onEnterDetailClick() {
        NavigationUtil.startSalesDataDetailActivity(this);
    }

    @OnClick(R.id.rl_sales_volume_of_filiale)
    void onCompanySalesClick() {
        NavigationUtil.startCompanySalesActivity(this);
    }

    @OnClick(R.id.rl_brand_distribution)
    void onBrandSalesClick() {
        NavigationUtil.startBrandSalesActivity(this);
    }

    @OnClick(R.id.rl_rank_of_salesman)
    void onSalesManClick() {
        NavigationUtil.startSalesManDataActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    @EventListener(type = EventType.CUR_MONTH_SALES)
    public void onCurMonthSales(CommonEvent<Double> event) {
        curMonthSales = event.getData();
        tvSalesVolumeCurMonth.setText(String.valueOf(StringUtil.getFormattedMoney(curMonthSales)));
        // Example: sales of 45000 and a target of 60000 give 100 * 45000 / 60000 = 75.0; while the
        // target is still 0, complete stays 0.
        double complete = 0d;
        if (curMonthTarget > 0) {
            complete = 100 * curMonthSales / curMonthTarget;
        }
        tvCompleteProgress.setText(StringUtil.toFixedTwoDecimal(complete) + "%");
    }

    @EventListener(type = EventType.LAST_TWO_DAYS_SALES)
    public void onTodaySales(CommonEvent<LastTwoDaysSales> event) {
        LastTwoDaysSales data = event.getData();
        // Both figures come from one LAST_TWO_DAYS_SALES event, so the two texts always change
        // together.
        tvSalesVolumeToday.setText(StringUtil.getFormattedMoney(data.getToday()));
        tvSalesVolumeYesterday.setText(StringUtil.getFormattedMoney(data.getYesterday()));
    }

    @EventListener(type = EventType.CUR_MONTH_TARGET)
    public void onCurMonthTarget(CommonEvent<Long> event) {
        // The event's Long is unboxed here; the sales figure used below is whatever value the
        // field last held, at first the model's value from initData.
        curMonthTarget = event.getData();
        double complete = 0d;
        if (curMonthTarget > 0) {
            complete = 100 * curMonthSales / curMonthTarget;
        }
        tvCompleteProgress.setText(StringUtil.toFixedTwoDecimal(complete) + "%");
    }

    @EventListener(type = EventType.SALES_YOY)
    public void onSalesYoy(CommonEvent<Map<String, Double>> event) {
        Map<String, Double> data = event.getData();
        chart.setData(data);
    }

    @EventListener(type = EventType.COMPANY_MONTH_SALES)
    public void onMonthChange(CommonEvent<List<CompanySales>> event) {
        List<CompanySales> data = event.getData();
        // Second place is written only when the list has at least two entries, and first place
        // only when the list is not empty; missing places keep their previous text. The brand and
        // salesman handlers below follow the same pattern.
        if (data.size() > 1) {
            tvFiliale2.setText(getResources().getString(R.string.top_two, data.get(1).getOrgName()));
        }
        if (data.size() > 0) {
            tvFiliale1.setText(getResources().getString(R.string.top_one, data.get(0).getOrgName()));
        }
    }

    @EventListener(type = EventType.BRAND_MONTH_SALES)
    public void onBrandMonthChange(CommonEvent<List<BrandSales>> event) {
        List<BrandSales> data = event.getData();
        if (data.size() > 1) {
            tvBrand2.setText(getResources().getString(R.string.top_two, data.get(1).getBrand()));
        }
        if (data.size() > 0) {
            tvBrand1.setText(getResources().getString(R.string.top_one, data.get(0).getBrand()));
        }
    }

    @EventListener(type = EventType.EMPLOYEE_MONTH_SALES)
    public void onEmployeeMonthChange(CommonEvent<List<EmployeeSales>> event) {
        List<EmployeeSales> data = event.getData();
        if (data.size() > 1) {
            tvSalesman2.setText(getResources().getString(R.string.top_two, data.get(1).getEmployeeName()));
        }
        if (data.size() > 0) {
            tvSalesman1.setText(getResources().getString(R.string.top_one, data.get(0).getEmployeeName()));
        }
    }

    /**
     * Each main-thread bus event goes to AppUtil.invokeEventListener with this activity as the
     * target.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    private void initView() {
        // The layout must be set before the chart is configured here and before initData writes to
        // tvSalesVolumeCurMonth.
        setContentView(R.layout.activity_sales_data);
        setTitle(R.string.sales_data);
        chart.setYLabelCount(5);
        chart.setShowMinus(true);
        chart.setMarkerFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return StringUtil.toFixedTwoDecimal(value) + UNIT;
            }
        });
        chart.setLeftAxisValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The int cast truncates toward zero, so axis values 12.7 and -3.9 read 12% and
                // -3%.
                return String.valueOf((int) value) + UNIT;
            }
        });
    }

    private void initData() {
        // Only this month's sales are read directly; the other figures stay as the layout set them
        // until events of the matching types arrive. No target is known yet, so tvCompleteProgress
        // is not written here.
        curMonthSales = AppModel.INSTANCE.getManageModel().getCurMonthSales(true);
        tvSalesVolumeCurMonth.setText(String.valueOf(StringUtil.getFormattedMoney(curMonthSales)));
        AppModel.INSTANCE.getManageModel().queryLastTwoDaysSales();
        AppModel.INSTANCE.getManageModel().queryCurMonthTarget();
        AppModel.INSTANCE.getManageModel().querySalesYoy();
        AppModel.INSTANCE.getManageModel().queryCompanyMonthSales();
        AppModel.INSTANCE.getManageModel().queryEmployeeSales();
        AppModel.INSTANCE.getManageModel().queryBrandMonthSales();
    }
}
