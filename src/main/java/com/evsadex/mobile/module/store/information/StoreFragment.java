/*
 * Lists stores in a pull-to-refresh recycler view with paged loading. A refresh sets the loading
 * flag and queues a sync of employee-customer relations, customers, inventories and
 * inventory-organisation relations. Sync events then post a customer query to the worker handler,
 * and the model answers with a CustomerEvent that fills the adapter, turns load-more on or off and
 * ends the refresh animation. Location updates recompute store distances on the worker handler,
 * and a finished distance update triggers another query.
 */
package com.evsadex.mobile.module.store.information;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.MapUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.CustomerEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.MyLocUpdateEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CustomerModel;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;
import com.evsadex.mobile.ui.RefreshHeader;
import com.marshalchen.ultimaterecyclerview.CustomUltimateRecyclerview;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.EnumSet;
import java.util.List;

public class StoreFragment extends BaseFragment {

	public static final String	TAG						= "StoreFragment";
	private Logger				logger					= Logger.newInstance(StoreFragment.class);
	/**
	 * True while a sync started by this fragment is awaited; only then are the SYNC_TASKS_FINISH
	 * and SYNC_TASKS_ERROR events acted on and marked handled.
	 */
	private boolean				isLoadingCustomer;
	private StoreCustomerAdapter	adapter;
	@InjectView(R.id.content_recycler_view)
	CustomUltimateRecyclerview		recyclerView;
	LinearLayoutManager				linearLayoutManager;


	private synchronized boolean isLoadingCustomer() {
		return isLoadingCustomer;
	}

	private synchronized void setIsLoadingCustomer(boolean value) {
		isLoadingCustomer = value;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Registration happens before the first query and sync start, so their result events can
		// reach this fragment.
		registerEventBus();
		View rootView = inflater.inflate(R.layout.fragment_store, container, false);
		ButterKnife.inject(this, rootView);
		initListView();
		// The flag is raised before anything is started, so a sync that finishes quickly is
		// already treated as this fragment's load.
		setIsLoadingCustomer(true);
		// 检查 查看是否需要更新距离;
		AppModel.INSTANCE.getCustomerModel().queryDistanceFromRealm();
		// 查询已有商店;
		queryCustomer(true);
		// 刷新列表;
		refreshListData();
		// 更新我的坐标
		MapUtil.updateMyLocation();
		return rootView;
	}

	private void initListView() {
		linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		adapter = new StoreCustomerAdapter();
		recyclerView.setAdapter(adapter);
		recyclerView.setCustomSwipeToRefresh();
		recyclerView.mPtrFrameLayout.setBackgroundColor(getResources().getColor(R.color.app_background));
		RefreshHeader header = new RefreshHeader(getActivity());
		recyclerView.mPtrFrameLayout.setHeaderView(header);
		recyclerView.mPtrFrameLayout.addPtrUIHandler(header);
		// The user has to pull 1.5 times the header height before a refresh starts.
		recyclerView.mPtrFrameLayout.setRatioOfHeaderHeightToRefresh(1.5f);
		recyclerView.mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
				// A pull only starts a refresh when the list content is already scrolled to the
				// top.
				return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
			}

			// 刷新列表;
			@Override
			public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
				refreshListData();
			}
		});
	}

	private void refreshListData(){
		logger.i("刷新商店数据");
		setIsLoadingCustomer(true);
		EnumSet<SyncType> typeEnumSet = EnumSet.of(SyncType.EMPLOYEE_CUSTOMER_RELATION, SyncType.CUSTOMER,SyncType.INVENTORY,SyncType.INV_ORG_RELATION);
		SyncManager.getInstance().syncQueue(typeEnumSet);
	}

	public void onEventMainThread(MyLocUpdateEvent event) {
		BDLocation location = event.getLocation();
		if (location != null) {
			// The distance update is posted to the worker handler, keeping the model update off
			// the main thread.
			AppUtil.getWorkerHandler().post(() -> {
				AppModel.INSTANCE.getCustomerModel().updateDistanceToRealm(location);
			});
		}
	}

	private void onRecylerViewRefreshComplete(){
		// The spinner is stopped and the list scrolled to the top only for a pull refresh; the
		// loading flag is cleared in every case.
		if(recyclerView.mPtrFrameLayout.isRefreshing()) {
			recyclerView.mPtrFrameLayout.refreshComplete();
			linearLayoutManager.scrollToPosition(0);
		}
		setIsLoadingCustomer(false);
	}

	public void onEventMainThread(CommonEvent event) {
		AppUtil.invokeEventListener(this, event);
	}

	@EventListener(type = EventType.SYNC_TASKS_FINISH)
	public void onSyncTasksFinish(CommonEvent event) {
		if (isLoadingCustomer()) {
			logger.i("加载结束");
			MapUtil.updateMyLocation();
			// Querying here shows the freshly synced stores; preventDefault marks the event as
			// handled.
			queryCustomer(true);
			event.preventDefault();
		}
	}

	@EventListener(type = EventType.SYNC_TASKS_ERROR)
	public void onSyncTasksError(CommonEvent event) {
		if (isLoadingCustomer()) {
			// Even when the sync fails, the stores already stored locally are queried and shown.
			queryCustomer(true);
			event.preventDefault();
		}
	}


	@EventListener(type = EventType.SYNC_TASKS_SIGNAL_UPDATE)
	public void onSyncTaskUpdate(CommonEvent event) {
		// When relations or customers change, the list is queried at once and the flag is cleared,
		// so the later SYNC_TASKS_FINISH does not query a second time.
		if (event.getData().equals(SyncType.EMPLOYEE_CUSTOMER_RELATION)) {
			logger.i("操作员客户关系表更新");
			setIsLoadingCustomer(false);
			queryCustomer(true);
			MapUtil.updateMyLocation();
			event.preventDefault();
		} else if (event.getData().equals(SyncType.CUSTOMER)) {
			logger.d("商店客户有更新");
			setIsLoadingCustomer(false);
			queryCustomer(true);
			MapUtil.updateMyLocation();
			event.preventDefault();
		}
	}

	/**
	 *
	 * @param event 监听网络错误
	 */
	public void onEventMainThread(HttpErrorEvent event) {
		// Network errors are marked as handled here; other HTTP errors are left for other
		// listeners.
		if (event.isNetworkError()) {
			event.preventDefault();
		}
	}

	public void onEventMainThread(CustomerEvent event) {
		logger.d("商店刷新结果");
		// An event that another listener has already handled is ignored.
		if (event == null || event.isDefaultPrevented()) {
			return;
		}
		if (event.isDistanceUpdate()) {
			queryCustomer(true);
		} else if (event.isDistanceFail()) {
			onRecylerViewRefreshComplete();
		} else if (event.isQueryCustomerFinish()) {
			List<Customer> tempCustomerList = event.getCustomerList();
			logger.d("商店刷新 ：%s", AppModel.INSTANCE.getCustomerModel().getCustomerList().size());
			// A full page means more rows may exist: a result of LIMIT or more rows turns
			// load-more on, and anything shorter, including null, turns it off.
			if (tempCustomerList != null && tempCustomerList.size() >= CustomerModel.LIMIT) {
				// 查询的商店数据达到 10 并且列表数据没有启用自动加载则启用;
				if (!recyclerView.isLoadMoreEnabled()) {
					// The footer view and the listener are created on the first use only; later
					// pages simply re-enable the existing setup.
					if (adapter.getCustomLoadMoreView() == null) {
						adapter.setCustomLoadMoreView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_load_more, null));
						recyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
							@Override
							public void loadMore(int itemsCount, int maxLastVisiblePosition) {
								// Passing false asks the model to add the next page instead of
								// starting the list over.
								queryCustomer(false);
							}

						});
						recyclerView.enableLoadmore();
					} else {
						recyclerView.reenableLoadmore();
					}
				}
			} else {
				if (recyclerView.isLoadMoreEnabled()) {
					recyclerView.disableLoadmore();
				}
			}
			// The adapter gets the model's whole accumulated list and distance map, not only this
			// page's rows.
			adapter.setData(AppModel.INSTANCE.getCustomerModel().getCustomerList(), AppModel.INSTANCE.getCustomerModel().getDistanceMap());
			onRecylerViewRefreshComplete();
		}
	}


	/**
	 * true is passed for refreshes and sync results, false only from load-more, and the query
	 * always runs on the worker handler.
	 */
	private void queryCustomer(final boolean isCleanAllData) {
		AppUtil.getWorkerHandler().post(() -> {
			AppModel.INSTANCE.getCustomerModel().queryCustomerFromRealm(isCleanAllData);
		});
	}
}
