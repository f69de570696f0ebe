/*
 * Inventory report screen: shows this month's inventory amount, the health-day thresholds, a pie
 * chart of slow, poor and normal stock, and the titles of the first two poor-selling goods.
 * onCreate fills in what is at hand at once, then asks the inventory model to query health info
 * and poor-selling goods. Their answers arrive as events through onEventMainThread and are applied
 * by the matching @EventListener methods. The settings action opens the threshold screen with
 * request code 1281; a RESULT_OK back from it refreshes the label and repeats the queries,
 * including the monthly amount.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.InventoryGoodsPoorSales;
import com.evsadex.mobile.bean.data.InventoryHealthInfo;
import com.evsadex.mobile.bean.realm.InventoryHealthSetting;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.chart.CustomerPieChart;

import java.util.ArrayList;
import java.util.List;

public class InventoryReportActivity extends BaseActivity {

    @InjectView(R.id.tv_inv_amount)
    TextView tvInvAmount;
    @InjectView(R.id.tv_inv_goods1)
    TextView tvInvGoods1;
    @InjectView(R.id.tv_inv_goods2)
    TextView tvInvGoods2;
    @InjectView(R.id.tv_healthy_day)
    TextView tvHealthyDay;
    @InjectView(R.id.pie_chart)
    CustomerPieChart customerPieChart;

    @OnClick(R.id.rl_goods_of_poor)
    void onGoodsOfPoorClick() {
        // Opens the full list of poor-selling goods.
        NavigationUtil.startInventoryPoorGoodsActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_report);
        initView();
        initData();
    }

    private void initView() {
        setTitle(R.string.inventory_data);
        setTVRight(R.string.menu_setting);
        setHealthyDay();
        // Values the chart formats through this hook come out as money, like the amount label.
        customerPieChart.setCenterTextValueFormatter(new CustomerPieChart.CustomerValueFormatter() {
            @Override
            public String getFormattedValue(double value) {
                return StringUtil.getFormattedMoney(value);
            }
        });
        tvInvAmount.setText(StringUtil.getFormattedMoney(AppModel.INSTANCE.getManagerInventoryModel()
                .getCurMonthInvAmount(true)));
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.startInventoryHealthDaySettingForResult(InventoryReportActivity.this, 1281);
            }
        });
    }

    private void setHealthyDay() {
        InventoryHealthSetting healthSetting = AppModel.INSTANCE.getManagerInventoryModel().getInvHealthSetting();
        // 60 and 30 match the defaults the settings screen shows when nothing is stored, so both
        // screens agree before the user saves anything.
        int poor = 60;
        int slow = 30;
        if (healthSetting != null) {
            poor = healthSetting.getPoor();
            slow = healthSetting.getSlow();
        }
        // The healthy_day_form resource takes poor, then slow, as its two format arguments.
        tvHealthyDay.setText(getResources().getString(R.string.healthy_day_form, poor, slow));
    }

    private void initData() {
        AppModel.INSTANCE.getManagerInventoryModel().queryInvHealthInfo();
        AppModel.INSTANCE.getManagerInventoryModel().queryInvGoodsPoorSales();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other requests and cancelled settings; the settings screen returns
        // RESULT_OK only after saving.
        if (resultCode != RESULT_OK || requestCode != 1281) {
            return;
        }
        setHealthyDay();
        // The monthly amount is re-queried only here, since initData covers just health info and
        // poor goods. onCurMonthInv updates the label when a CUR_MONTH_INV event comes.
        AppModel.INSTANCE.getManagerInventoryModel().queryCurMonthInvAmount();
        initData();
    }

    @EventListener(type = EventType.CUR_MONTH_INV)
    public void onCurMonthInv(CommonEvent<Double> event) {
        tvInvAmount.setText(StringUtil.getFormattedMoney(event.getData()));
    }

    @EventListener(type = EventType.INV_HEALTH_INFO)
    public void onInvHealthInfoCallBack(CommonEvent<InventoryHealthInfo> event) {
        InventoryHealthInfo healthInfo = event.getData();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        // The same values as doubles, in slice order, handed to the chart through setYValues.
        ArrayList<Double> yValues = new ArrayList<>();
        if (healthInfo != null) {
            int index = 0;
            // A category gets a slice only when its amount is positive. index counts only the
            // added entries, so the entry x-indexes stay aligned with xVals. Example: slow 0, poor
            // 5 and normal 10 give entries (5, 0) and (10, 1), labelled poor and normal.
            if (healthInfo.getSlow() > 0) {
                yValues.add(healthInfo.getSlow());
                yVals1.add(new Entry((float) healthInfo.getSlow(), index++));
                xVals.add(getResources().getString(R.string.slow));
            }
            if (healthInfo.getPoor() > 0) {
                yValues.add(healthInfo.getPoor());
                yVals1.add(new Entry((float) healthInfo.getPoor(), index++));
                xVals.add(getResources().getString(R.string.poor));
            }
            if (healthInfo.getNormal() > 0) {
                yValues.add(healthInfo.getNormal());
                yVals1.add(new Entry((float) healthInfo.getNormal(), index));
                xVals.add(getResources().getString(R.string.normal));
            }
        }
        // A null health info leaves all three lists empty, so the chart is given empty data.
        PieDataSet dataSet1 = new PieDataSet(yVals1, null);
        PieData data = new PieData(xVals, dataSet1);
        // Slice values are not drawn on the slices themselves.
        dataSet1.setDrawValues(false);
        customerPieChart.setYValues(yValues);
        customerPieChart.setData(data);
    }

    @EventListener(type = EventType.INV_GOODS_POOR_SALES)
    public void onPoorGoodsCallBack(CommonEvent<List<InventoryGoodsPoorSales>> event) {
        List<InventoryGoodsPoorSales> poorGoodsList = event.getData();
        // Element 0 fills the first label and element 1 the second. With one item the second label
        // is cleared; with none, both are.
        if (poorGoodsList.size() > 1) {
            tvInvGoods2.setText(getResources().getString(R.string.top_two, poorGoodsList.get(1).getGoodsTitle()));
        } else {
            tvInvGoods2.setText("");
        }

        if (poorGoodsList.size() > 0) {
            tvInvGoods1.setText(getResources().getString(R.string.top_one, poorGoodsList.get(0).getGoodsTitle()));
        } else {
            tvInvGoods1.setText("");
        }
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }
}
