/*
 * Shows sales bills in a pinned-section list, with a summed total price and an empty-state view
 * when there are no bills. After the activity is created, it builds the adapter and loads bills
 * from the local sales-bill model. Each resume or refreshViewData call starts a single SALES_BILL
 * sync. When the event bus reports an UPDATE for that sync, the bills are reloaded, while FAIL or
 * ERROR only clears isLoading. Loading reads the model on a worker thread and then posts all view
 * changes to the UI thread.
 */
package com.evsadex.mobile.module.performance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;
import com.evsadex.mobile.ui.PinnedSectionListView;

import java.util.List;
import java.util.Map;

public class YeJiOrderFragment extends BaseFragment {
    private static final Logger logger = Logger.newInstance(YeJiOrderFragment.class);
    public static final String TAG = "YeJiOrderFragment";

    @InjectView(R.id.pslv_yeji_order)
    PinnedSectionListView yeJiListView;
    @InjectView(R.id.tv_summary_date)
    TextView tvSummaryDate;
    @InjectView(R.id.tv_summary_price)
    TextView tvSummaryPrice;
    @InjectView(R.id.ll_sales_bill_none)
    LinearLayout llBillNoneView;

    private SalesBillItemAdapter adapter;
    private boolean isLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration lets the onEventMainThread methods below receive bus events.
        registerEventBus();
        View rootView = inflater.inflate(R.layout.fragment_yeji_order, container, false);
        // The @InjectView fields stay null until this call fills them from rootView.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter has to exist before the query, because the query's UI-thread callback calls
        // adapter.updateAdapterData.
        initListView();
        querySalesBillFromRealm();
        tvSummaryDate.setText(R.string.current_month_summary);
    }

    private void initListView() {
        adapter = new SalesBillItemAdapter(getActivity());
        yeJiListView.setAdapter(adapter);
        yeJiListView.setOnItemClickListener((parent, view, position, id) -> {
            // Only items that are SalesBill instances open the detail screen, and clicks on any
            // other item type do nothing.
            if (adapter.getItem(position) instanceof SalesBill) {
                SalesBill bill = (SalesBill) adapter.getItem(position);
                NavigationUtil.startYeJiOrderDetailActivity(getActivity(), bill);
            }
        });
    }

    public void refreshViewData() {
        // isLoading marks a sync as in progress, and only the FAIL/ERROR branch of
        // onBillSyncTaskSingle sets it back to false.
        isLoading = true;
        SyncManager.getInstance().syncSignle(SyncType.SALES_BILL);
    }

    @Override
    public void onResume() {
        super.onResume();
        isLoading = true;
        SyncManager.getInstance().syncSignle(SyncType.SALES_BILL);
    }

    // Loads the bills on the worker thread, then updates the views on the UI thread
    private void querySalesBillFromRealm() {
        AppUtil.getWorkerHandler().post(() -> {
            // The list is grouped by the model and may be null, which the visibility check below
            // allows for.
            List tempList = AppModel.INSTANCE.getSalesBillModel().getGroupBillDataByCustomerId(null);
            double totalPrice = AppModel.INSTANCE.getSalesBillModel().getBillSumTotalAmount(tempList);
            AppUtil.runInUiThread(() -> {
                // The empty-state view is shown for a null or empty list and hidden otherwise.
                llBillNoneView.setVisibility((tempList == null || tempList.isEmpty()) ? View.VISIBLE : View.GONE);
                // Unlike the bill list and total, the short-amount map is read here on the UI
                // thread.
                Map<String, Integer> tempMap = AppModel.INSTANCE.getSalesBillModel().getShortAmountMap();
                adapter.updateAdapterData(tempList, tempMap);
                // The total is formatted with two decimal places.
                tvSummaryPrice.setText(StringUtil.toFixedTwoDecimal(totalPrice));
            });
        });
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onBillSyncTaskSingle(CommonEvent event) {
        // The cast assumes every SYNC_TASK_SINGLE event carries a SyncTaskSingleEvent payload.
        SyncTaskSingleEvent singleEvent = (SyncTaskSingleEvent) event.getData();
        if (singleEvent.getType() == SyncType.SALES_BILL) {
            // A successful update triggers a fresh read from the local model, which refreshes the
            // list, the total and the empty state.
            if (singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
                querySalesBillFromRealm();
            } else if (singleEvent.getStatus() == SyncTaskSingleEvent.Status.FAIL
                    || singleEvent.getStatus() == SyncTaskSingleEvent.Status.ERROR) {
                if (isLoading) {
                    isLoading = false;
                }
            }
        }
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Only network errors get preventDefault, and all other HTTP errors are left to their
        // default handling.
        if (event.isNetworkError()) {
            event.preventDefault();
        }
    }
}
