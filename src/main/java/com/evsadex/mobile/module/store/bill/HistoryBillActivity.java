/*
 * Lists the current customer's sales bills in a pinned-section list together with a summary total.
 * onCreate loads the bills through the sales-bill model on a worker thread, posts the list, the
 * short-amount map and the total to the UI thread, and then starts a manual sales-bill sync. When
 * a SYNC_TASK_SINGLE event reports that the sales-bill sync updated data, the same load runs
 * again. Tapping a bill row opens that bill's detail screen.
 */
package com.evsadex.mobile.module.store.bill;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.performance.SalesBillItemAdapter;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;
import com.evsadex.mobile.ui.PinnedSectionListView;

import java.util.List;
import java.util.Map;

public class HistoryBillActivity extends BaseActivity {

    @InjectView(R.id.pslv_yeji_order)
    PinnedSectionListView yeJiListView;

    @InjectView(R.id.tv_summary_date)
    TextView tvSummaryDate;

    @InjectView(R.id.tv_summary_price)
    TextView tvSummaryPrice;

    @InjectView(R.id.ll_sales_bill_none)
    LinearLayout llBillNoneView;

    /**
     * Created in initListView before any query, because the UI-thread callback in
     * querySalesBillFromRealm feeds data into it.
     */
    private SalesBillItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order);
        setTitle(R.string.store_history_bill);
        initListView();
        // Local bills are shown at once; the sales-bill sync started next refreshes the list
        // through onBillSyncTaskSingle if it brings updates.
        querySalesBillFromRealm();
        tvSummaryDate.setText(R.string.current_month_summary);

        // 历史账单的时候 ，手动同步
        SyncManager.getInstance().syncSignle(SyncType.SALES_BILL);
    }

    private void initListView() {
        adapter = new SalesBillItemAdapter(this);
        yeJiListView.setAdapter(adapter);
        // The grouped list also holds items that are not SalesBill, such as section rows, and taps
        // on those do nothing.
        yeJiListView.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            if (adapter.getItem(position) instanceof SalesBill) {
                SalesBill bill = (SalesBill) adapter.getItem(position);
                NavigationUtil.startYeJiOrderDetailActivity(this, bill);
            }
        });
    }

    private void querySalesBillFromRealm() {
        // Reading and summing the bills runs on the worker handler; only the view updates are
        // posted back to the UI thread.
        AppUtil.getWorkerHandler().post(() -> {
            Customer customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
            // With no current customer the query stops here, so the list and summary keep whatever
            // they showed before.
            if (customer != null) {
                final List tempList = AppModel.INSTANCE.getSalesBillModel().getGroupBillDataByCustomerId(customer.getCustomerId());
                final double totalPrice = AppModel.INSTANCE.getSalesBillModel().getBillSumTotalAmount(tempList);
                AppUtil.runInUiThread(() -> {
                    // A null or empty list shows the "no bills" layout; a list with any entry
                    // hides it.
                    llBillNoneView.setVisibility(tempList == null || tempList.isEmpty() ? View.VISIBLE : View.GONE);
                    final Map<String, Integer> tempMap = AppModel.INSTANCE.getSalesBillModel().getShortAmountMap();
                    adapter.updateAdapterData(tempList, tempMap);
                    tvSummaryPrice.setText(StringUtil.toFixedTwoDecimal(totalPrice));
                });
            }
        });
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    /**
     * Reached through invokeEventListener from onEventMainThread(CommonEvent), which sends
     * SYNC_TASK_SINGLE events to this method.
     */
    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onBillSyncTaskSingle(CommonEvent event) {
        final SyncTaskSingleEvent singleEvent = (SyncTaskSingleEvent) event.getData();
        // Only an UPDATE status of the sales-bill sync triggers a reload; other sync types and
        // statuses are ignored.
        if (singleEvent.getType() == SyncType.SALES_BILL && singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            querySalesBillFromRealm();
        }
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Only network errors have their default handling suppressed, so a failed manual sync
        // leaves the locally loaded bills on screen.
        if (event.isNetworkError()) {
            event.preventDefault();
        }
    }
}
