/*
 * Shows a popup summarising the awards passed in the intent extra under AWARD_LIST. onCreate reads
 * the list once: an empty list shows the no-award view, one award shows its price, and several
 * awards show a count and start a single sales-bill sync. When that sync reports an update through
 * the event bus, onBillSyncTaskSingle reads the same extra again, fills the detail list through
 * AwardDetailAdapter and hides the progress bar. Either button, or any touch that reaches the
 * activity itself, finishes it.
 */
package com.evsadex.mobile.module.award;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;

import java.util.List;

public class AwardPopActivity extends BaseActivity {

    /**
     * Intent extra key; its value must be a serializable List of Award, which is read both at
     * creation and when the sync update arrives.
     */
    public static final String AWARD_LIST = "award_list";
    @InjectView(R.id.tv_award_amount)
    TextView tvAwardAmount;
    @InjectView(R.id.ll_detail)
    LinearLayout llDetail;
    @InjectView(R.id.list_detail)
    ListView listDetail;
    @InjectView(R.id.pb_loading)
    ProgressBar pbLoading;
    @InjectView(R.id.ll_award_pop)
    LinearLayout awardView;
    @InjectView(R.id.ll_no_award_pop)
    LinearLayout noAwardView;

    // Consumes clicks on the popup so they do not close the activity
    @OnClick(R.id.fl_pop)
    void onPopClick() {
    }

    @OnClick(R.id.btn_confirm)
    void onConfirmClick() {
        this.finish();
    }

    @OnClick(R.id.btn_ok)
    void onOkClick() {
        this.finish();
    }

    private AwardDetailAdapter detailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.hideActionBar();

        setContentView(R.layout.activity_award_pop);
        initData();
    }

    /**
     * Touches that no child view consumes reach this method, so tapping outside the popup closes
     * the activity; returning true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.finish();
        return true;
    }

    /**
     * Reached through onEventMainThread. Only an UPDATE status for the SALES_BILL type counts;
     * other sync types and statuses are ignored. The detail rows are built only after this update,
     * which follows the sync that initData starts for lists of more than one award.
     */
    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onBillSyncTaskSingle(CommonEvent event) {
        SyncTaskSingleEvent singleEvent = (SyncTaskSingleEvent) event.getData();
        if (singleEvent.getType() == SyncType.SALES_BILL
                && singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            llDetail.setVisibility(View.VISIBLE);
            detailAdapter = new AwardDetailAdapter();
            List<Award> awardList = (List<Award>) getIntent().getSerializableExtra(AWARD_LIST);
            detailAdapter.setData(awardList);
            listDetail.setAdapter(detailAdapter);
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Receives bus events on the main thread and hands them, together with this activity, to
     * AppUtil.invokeEventListener.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    private void initData() {
        List<Award> awardList = (List<Award>) getIntent().getSerializableExtra(AWARD_LIST);
        if (awardList.isEmpty()) {
            awardView.setVisibility(View.GONE);
            noAwardView.setVisibility(View.VISIBLE);
        } else {
            awardView.setVisibility(View.VISIBLE);
            noAwardView.setVisibility(View.GONE);
            // For a single award, the headline wraps its formatted price in the award_amount text;
            // no sync is started, so the detail list is not filled here.
            if (awardList.size() == 1) {
                String amount = getString(R.string.award_amount,
                        getString(R.string.formatted_price, awardList.get(0).getAward().getPrice()));
                tvAwardAmount.setText(amount);
            } else {
                // For several awards, the headline shows the count (three awards pass 3 to
                // award_count), and a sales-bill sync is requested whose update later fills the
                // detail list.
                SyncManager.getInstance().syncSignle(SyncType.SALES_BILL);
                String amount = getString(R.string.award_amount,
                        getString(R.string.award_count, awardList.size()));
                tvAwardAmount.setText(amount);
            }
        }
    }
}
