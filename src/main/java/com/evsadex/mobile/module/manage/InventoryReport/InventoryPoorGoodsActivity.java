/*
 * Shows today's date and a list of poor-selling goods. The adapter starts from the list returned
 * by getInvGoodsPoorSales(true). After that, every INV_GOODS_POOR_SALES event reaching
 * onEventMainThread replaces the adapter's contents and redraws the list.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.InventoryGoodsPoorSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.Date;
import java.util.List;

public class InventoryPoorGoodsActivity extends BaseActivity {
    private InventoryPoorGoodsAdapter adapter;
    @InjectView(R.id.rv_content)
    RecyclerView recyclerView;
    @InjectView(R.id.tv_date)
    TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inv_goods_poor_sales);
        initView();
    }

    private void initView() {
        setTitle(R.string.goods_of_poor);
        String formCalendar = getResources().getString(R.string.year_month_day_form);
        // The date uses the format held in the year_month_day_form string resource and is taken
        // once, when the screen is created.
        tvDate.setText(StringUtil.formatDate(new Date(System.currentTimeMillis()), formCalendar));
        adapter = new InventoryPoorGoodsAdapter(AppModel.INSTANCE.getManagerInventoryModel()
                .getInvGoodsPoorSales(true));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @EventListener(type = EventType.INV_GOODS_POOR_SALES)
    public void onPoorGoodsCallBack(CommonEvent<List<InventoryGoodsPoorSales>> event) {
        // setPoorGoodsList only copies the data, so the explicit notifyDataSetChanged is what
        // makes the list redraw.
        adapter.setPoorGoodsList(event.getData());
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(CommonEvent event) {
        // Each delivered event is passed to AppUtil.invokeEventListener with this activity; the
        // @EventListener annotations mark which method takes which event type.
        AppUtil.invokeEventListener(this, event);
    }
}
