/*
 * Shows one month's sales per brand as a table. onCreate inflates the layout, labels the current
 * year and month, attaches an empty BrandSalesTableAdapter, and asks the shared manage model for
 * this month's and last year's same-month brand sales. When either query answers, its event
 * handler reads the month list and the comparison map back from the model and redraws the table.
 */
package com.evsadex.mobile.module.manage.BrandSales;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.Calendar;
import java.util.List;

/**
 * 品牌分布
 */

public class BrandSalesActivity extends BaseActivity {
    private static final Logger logger = Logger.newInstance(BrandSalesActivity.class);
    @InjectView(R.id.v_content)
    RecyclerView recyclerView;

    @InjectView(R.id.tv_date)
    TextView tvData;//日期

    private BrandSalesTableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView and initData, which use tvData and recyclerView from this
        // layout.
        setContentView(R.layout.activity_brand_sales);
        initView();
        initData();
    }

    private void initView() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from zero, so March reads 2 and is shown as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        tvData.setText(getResources().getString(R.string.year_month_format, year, month));
    }

    private void initData() {
        setTitle(R.string.brand_distribution);
        // Null arguments make the adapter create its own empty list and map, so the table has no
        // rows until an event fills it.
        adapter = new BrandSalesTableAdapter(null, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Both queries report back through events; no data is set here directly.
        AppModel.INSTANCE.getManageModel().queryBrandMonthSales();
        AppModel.INSTANCE.getManageModel().queryBrandLastYearMonthSales();
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.BRAND_MONTH_SALES)
    public void onBrandMonthChange(CommonEvent<List<BrandSales>> event) {
        adapter.setBrandList(AppModel.INSTANCE.getManageModel().getBrandMonthSales(false));
        adapter.setPercentageMap(AppModel.INSTANCE.getManageModel().getBrandComparedMap());
        adapter.notifyDataSetChanged();
    }

    @EventListener(type = EventType.BRAND_LAST_YEAR_MONTH_SALES)
    public void onBrandLastYearMonthChange(CommonEvent<List<BrandSales>> event) {
        // Same refresh as the month handler: whichever of the two answers arrives last leaves the
        // table with the model's latest list and percentages.
        adapter.setBrandList(AppModel.INSTANCE.getManageModel().getBrandMonthSales(false));
        adapter.setPercentageMap(AppModel.INSTANCE.getManageModel().getBrandComparedMap());
        adapter.notifyDataSetChanged();
    }
}
