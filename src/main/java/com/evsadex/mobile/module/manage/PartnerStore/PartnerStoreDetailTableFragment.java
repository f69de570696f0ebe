/*
 * Shows the partner store month list in a vertical RecyclerView and refreshes it when a
 * MONTH_STORE event arrives. onCreateView registers for bus events, binds rvContent and fills the
 * adapter from the store model. The event handler later reloads the same model list into that
 * adapter, and events reach the handler through onEventMainThread.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;

import java.util.ArrayList;
import java.util.Map;

public class PartnerStoreDetailTableFragment extends BaseFragment {

    @InjectView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Null until onCreateView has run, so getAdapter and the event handler depend on the view
     * having been created first.
     */
    private PartnerStoreDetailTableAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registerEventBus();
        View rootView = inflater.inflate(R.layout.fragment_partner_store_detail_table, container, false);
        ButterKnife.inject(this, rootView);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The first load reads the list with true; the event path reads it with false. The adapter
        // keeps a copy, since its setData clears the list it holds.
        adapter = new PartnerStoreDetailTableAdapter(new ArrayList<>(AppModel.INSTANCE.getManageStoreModel().getStoreOfMonthList(true)));
        rvContent.setAdapter(adapter);
        return rootView;
    }

    @EventListener(type = EventType.MONTH_STORE)
    public void onStoreOfMonth(CommonEvent<Map<String, Double>> event) {
        adapter.setData(AppModel.INSTANCE.getManageStoreModel().getStoreOfMonthList(false));
        adapter.notifyDataSetChanged();
    }

    /**
     * Hands each main-thread bus event to AppUtil.invokeEventListener with this fragment as the
     * target.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    public PartnerStoreDetailTableAdapter getAdapter() {
        return adapter;
    }
}
