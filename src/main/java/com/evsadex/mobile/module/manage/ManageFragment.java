/*
 * Shows the current month's business summary: sales amount, store orders and inventory amount,
 * each filled in when its model query answers with an event. The view is inflated and bound in
 * onCreateView, and the agent's sync status is read in onViewCreated. Every onResume queries the
 * three models again, so the figures refresh whenever the fragment returns. Row clicks open the
 * sales, inventory or partner store screens.
 */
package com.evsadex.mobile.module.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

/**
 * 经营情况
 *
 */

public class ManageFragment extends BaseFragment {
    @InjectView(R.id.tv_sales_volume)
    TextView tvSalesVolume;//本月销量

    @InjectView(R.id.tv_store_volume)
    TextView tvStoreVolume;//门店下单

    @InjectView(R.id.tv_inventory_volume)
    TextView tvInventoryVolume;//本月库存量

    @InjectView(R.id.tv_sync)
    TextView tvSync;//数据同步接口开通的接口

    /**
     * True only when the logged-in user's agent has sync status "enable"; it gates the inventory
     * report and hides the sync notice.
     */
    private boolean isSync;

    @OnClick(R.id.rl_sales)
    void onSalesClick() {
        NavigationUtil.startSalesDataActivity(this.getContext());
    }

    @OnClick(R.id.rl_inventory)
    void onInventoryClick() {
        // Without sync, the inventory row ignores taps.
        if (isSync) {
            NavigationUtil.startInventoryReportActivity(getActivity());
        }
    }

    @OnClick(R.id.rl_store)
    void onStoreClick() {
        NavigationUtil.startPartnerStoreActivity(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers for the model events that the @EventListener methods below answer.
        registerEventBus();
        View view = inflater.inflate(R.layout.fragment_manage, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no user, isSync keeps its default false, so the sync notice shows and the inventory
        // row stays inactive.
        if (AppModel.INSTANCE.getAccountModel().getUser() != null) {
            isSync = AppModel.INSTANCE.getAccountModel().getUser().getAgent()
                    .getSyncStatus().equals("enable");
        }
        tvSync.setVisibility(isSync ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @EventListener(type = EventType.CUR_MONTH_SALES)
    public void onCurMonthSales(CommonEvent<Double> event) {
        tvSalesVolume.setText(StringUtil.getFormattedMoney(event.getData()));
    }

    @EventListener(type = EventType.CUR_MONTH_STORE)
    public void onCurMonthStore(CommonEvent<Integer> event) {
        tvStoreVolume.setText(String.valueOf(event.getData()));
    }

    @EventListener(type = EventType.CUR_MONTH_INV)
    public void onCurMonthInv(CommonEvent<Double> event) {
        tvInventoryVolume.setText(StringUtil.getFormattedMoney(event.getData()));
    }

    public void onEventMainThread(CommonEvent event) {
        // Each event goes through AppUtil.invokeEventListener; the handlers here are tagged by
        // @EventListener with the event type they answer.
        AppUtil.invokeEventListener(this, event);
    }

    private void initData() {
        // Three separate models are queried, and each answer arrives as its own event type, so the
        // three figures update independently.
        AppModel.INSTANCE.getManageModel().queryCurMonthSales();
        AppModel.INSTANCE.getManageStoreModel().queryStoreOrderCount();
        AppModel.INSTANCE.getManagerInventoryModel().queryCurMonthInvAmount();
    }
}
