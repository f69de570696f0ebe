/*
 * Shows the user's award total and lets them withdraw or open the record list. init sets the title
 * and a right action-bar text that opens AwardRecordActivity, then asks the award model for the
 * total. The total arrives as an AWARD_TOTAL event through onEventMainThread, which fills in the
 * amount and decides whether the withdrawal button is enabled. HTTP errors arrive as their own
 * event type and show a toast.
 */
package com.evsadex.mobile.module.award;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.model.AppModel;

public class MyAwardActivity extends BaseActivity {

    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.btn_withdrawals)
    Button btnWtihDrawals;

    @OnClick(R.id.btn_withdrawals)
    void onWithdrawalsClick() {
        NavigationUtil.startWithdrawals(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_award);
        init();
    }

    private void init() {
        setTitle(R.string.my_award);
        setTVRight(R.string.record);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.startAwardRecordActivity(MyAwardActivity.this);
            }
        });

        AppModel.INSTANCE.getAwardModel().getTotal();
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    // Withdrawal is allowed only from a total of 100
    @EventListener(type = EventType.AWARD_TOTAL)
    public void onAwardTotal(CommonEvent<Double> event) {
        // For example, a total of 99.5 shows as 99.50 and leaves withdrawal disabled, while a
        // total of 100 shows as 100.00 and enables it.
        tvAmount.setText(String.format("%.2f", event.getData()));
        btnWtihDrawals.setEnabled(event.getData() >= 100);
    }

    public void onEventMainThread(HttpErrorEvent event) {
        ToastUtil.imgToast(R.mipmap.ic_cross, event.getReason());
    }
}
