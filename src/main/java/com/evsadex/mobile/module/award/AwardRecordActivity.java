/*
 * Lists the user's award records for a recent time window. init sets up the recycler view with an
 * AwardRecordAdapter, pull-to-refresh and an empty view, then asks the award model for history,
 * and each pull repeats that same request. Results arrive as AWARD_HISTORY events through
 * onEventMainThread; they stop the refresh spinner, go to the adapter and decide whether the empty
 * view shows. HTTP errors arrive as a separate event type and show a toast.
 */
package com.evsadex.mobile.module.award;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.AwardRecord;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.model.AppModel;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.Date;
import java.util.List;

public class AwardRecordActivity extends BaseActivity {

    /**
     * Milliseconds per day: 1000 * 60 * 60 * 24 = 86,400,000; the 1000L literal makes the whole
     * product long arithmetic.
     */
    private static long DAY_IN_MILLIS = 1000L * 60 * 60 * 24;

    @InjectView(R.id.rcl_record)
    UltimateRecyclerView rclRecord;

    private AwardRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_record);
        init();
    }

    private void init() {
        setTitle(R.string.record);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rclRecord.setLayoutManager(layoutManager);
        adapter = new AwardRecordAdapter();
        rclRecord.setAdapter(adapter);

        rclRecord.enableDefaultSwipeRefresh(true);
        rclRecord.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistory();
            }
        });
        rclRecord.setEmptyView(R.layout.layout_no_award_history);

        loadHistory();
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.AWARD_HISTORY)
    public void onAwardHistory(CommonEvent<List<AwardRecord>> event) {
        // The spinner is stopped first, so it ends whatever the result holds.
        rclRecord.setRefreshing(false);
        List<AwardRecord> list = event.getData();
        adapter.setData(list);
        // Both a null and an empty result show the empty view.
        if (null == list || list.isEmpty()) {
            rclRecord.showEmptyView();
        } else {
            rclRecord.hideEmptyView();
        }
    }

    // Requests the award history of the last 180 days
    private void loadHistory() {
        Date cur = new Date(System.currentTimeMillis());
        // The 180L literal keeps the product in long arithmetic: 180 * 86,400,000 = 15,552,000,000
        // ms, which is beyond the int range.
        Date previous = new Date(System.currentTimeMillis() - 180L * DAY_IN_MILLIS);
        AppModel.INSTANCE.getAwardModel().history(previous, cur);
    }

    /**
     * Network failures show a cross-icon toast carrying the reason from the event.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        ToastUtil.imgToast(R.mipmap.ic_cross, event.getReason());
    }
}
