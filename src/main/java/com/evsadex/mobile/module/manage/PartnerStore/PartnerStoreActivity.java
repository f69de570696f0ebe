/*
 * Shows the partner store summary: a monthly line chart, the current store count, and the top two
 * employees by orders and by visits, plus three entries that open more detailed screens. onCreate
 * builds the view, fills the count from the model's cached value and starts three queries on the
 * store model. Results come back as CommonEvents, which onEventMainThread passes to
 * AppUtil.invokeEventListener along with this activity. The EventListener annotations on the
 * handlers below name the event type each one takes, and those handlers update the chart and
 * labels.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.chart.CustomLineChart;

import java.util.List;
import java.util.Map;

/**
 * 店员管理->合作门店Activity
 */
public class PartnerStoreActivity extends BaseActivity {

    @InjectView(R.id.chart)
    CustomLineChart chart;
    @InjectView(R.id.tv_store_volume)
    TextView tvStoreVolume;
    @InjectView(R.id.tv_order1)
    TextView tvOrder1;
    @InjectView(R.id.tv_order2)
    TextView tvOrder2;
    @InjectView(R.id.tv_visit1)
    TextView tvVisit1;
    @InjectView(R.id.tv_visit2)
    TextView tvVisit2;

    @OnClick(R.id.btn_enter_detail)
    void onEnterDetailClick() {
        NavigationUtil.startPartnerStoreDetailActivity(this);
    }

    @OnClick(R.id.rl_employee_order_sort)
    void onEmployeeOrder() {
        NavigationUtil.startEmployeeStoreOrderActivity(this);
    }

    @OnClick(R.id.rl_employee_visit_sort)
    void onEmployeeVisit() {
        NavigationUtil.startEmployeeStoreVisitActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * The chart setup below uses the chart field, so that field must already be bound when
     * setContentView returns.
     */
    private void initView() {
        setContentView(R.layout.activity_partner_store);
        setTitle(R.string.partner_store);
        chart.setYLabelCount(5);
        // Marker text uses house_format with the value cast to int, which drops the fraction, so
        // 12.7 is shown as 12.
        chart.setMarkerFormatter((value -> {
            return getResources().getString(R.string.house_format, (int) value);
        }));

        chart.setLeftAxisValueFormatter((value -> {
                    return String.valueOf((int) value);
                }
        ));
    }

    /**
     * The count label is filled at once from getCurMonthStore(true). The three queries return
     * nothing here, so the chart and ranking labels only change when matching events arrive, and a
     * CUR_MONTH_STORE event overwrites this count.
     */
    private void initData() {
        tvStoreVolume.setText(AppModel.INSTANCE.getManageStoreModel().getCurMonthStore(true) + "");
        AppModel.INSTANCE.getManageStoreModel().queryStoreOrderCountByMonth();
        AppModel.INSTANCE.getManageStoreModel().queryEmployeeStoreOrderCount();
        AppModel.INSTANCE.getManageStoreModel().queryStoreVisitCount();
    }

    public void onEventMainThread(CommonEvent commonEvent) {
        AppUtil.invokeEventListener(this, commonEvent);
    }

    @EventListener(type = EventType.EMPLOYEE_STORE_ORDER)
    public void onEmployeeStoreCallBack(CommonEvent<List<EmployeeStoreOrder>> commonEvent) {
        List<EmployeeStoreOrder> employeeStoreOrderList = commonEvent.getData();
        // Only the first two entries are used, in list order. For [A, B, C], tvOrder1 gets top_one
        // with A and tvOrder2 gets top_two with B; a one-entry list sets only tvOrder1, and an
        // empty list leaves both labels as they were.
        if (employeeStoreOrderList.size() > 1) {
            tvOrder2.setText(getResources().getString(R.string.top_two, employeeStoreOrderList.get(1).getEmployeeName()));
        }
        if (employeeStoreOrderList.size() > 0) {
            tvOrder1.setText(getResources().getString(R.string.top_one, employeeStoreOrderList.get(0).getEmployeeName()));
        }
    }

    @EventListener(type = EventType.EMPLOYEE_STORE_VISIT)
    public void onEmployeeVisitCallBack(CommonEvent<List<EmployeeStoreVisit>> commonEvent) {
        List<EmployeeStoreVisit> employeeStoreVisitList = commonEvent.getData();
        // The same top-two rule as the order ranking, applied to the visit labels.
        if (employeeStoreVisitList.size() > 1) {
            tvVisit2.setText(getResources().getString(R.string.top_two, employeeStoreVisitList.get(1).getEmployeeName()));
        }
        if (employeeStoreVisitList.size() > 0) {
            tvVisit1.setText(getResources().getString(R.string.top_one, employeeStoreVisitList.get(0).getEmployeeName()));
        }
    }

    @EventListener(type = EventType.MONTH_STORE)
    public void onPartnerStoreCallBack(CommonEvent<Map<String, Double>> commonEvent) {
        // The whole map from the event is handed to the chart, replacing what it showed before.
        Map<String, Double> data = commonEvent.getData();
        chart.setData(data);
    }

    @EventListener(type = EventType.CUR_MONTH_STORE)
    public void onStoreCountCallBack(CommonEvent<Integer> commonEvent) {
        // Concatenating with an empty string turns the Integer into text; a null payload would
        // appear as the text null.
        tvStoreVolume.setText(commonEvent.getData() + "");
    }
}
