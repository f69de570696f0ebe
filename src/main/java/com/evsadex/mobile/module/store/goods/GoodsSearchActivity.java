/*
 * Searches goods for one customer from free text, a scanned code or a brand, series and spec
 * picker. Queries run on a worker thread against the shared goods model, and the results come back
 * as events that fill the list. Price and stock updates also arrive as events and refresh the
 * list. The fields brand, series, spec and keywords hold the current criteria, and each entry
 * point resets the criteria it does not use. Tapping a row opens an add-to-cart fragment, and Back
 * closes that fragment before it closes the screen.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSeriesSpecBean;
import com.evsadex.mobile.bean.data.GoodsItemBean;
import com.evsadex.mobile.bean.data.QueryGoodsBean;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CartChangeEvent;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.GoodsModel;
import com.evsadex.mobile.sync.GoodsPriceSetRelationSyncTask;
import com.evsadex.mobile.sync.InvGoodsAvailableAmountSyncTask;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;
import com.evsadex.mobile.ui.widget.EvsaDexSearchView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class GoodsSearchActivity extends BaseActivity implements GoodsBrandSeriesSpecFragment.SpecListener {
	private static final Logger logger = Logger.newInstance(GoodsSearchActivity.class);
	/**
	 * Intent extra names read by initData and initSearch; callers must use them when they start
	 * this screen.
	 */
	public static final String KEY_CUSTOMER_ID = "customer_id";
	public static final String KEY_BRAND = "brand";
	public static final String KEY_KEYWORDS = "keywords";
	@InjectView(R.id.plv_goods_list) PullToRefreshListView plvGoodsList;
	@InjectView(R.id.tv_search_result) TextView tvSearchResult;
	@InjectView(R.id.v_brand_line) View vLine;
	@InjectView(R.id.ib_scan) ImageButton ibScan;
	/**
	 * Taken from the customer model's current customer, or looked up by the KEY_CUSTOMER_ID extra.
	 * While it is null, inventories and price set are never put into the query.
	 */
	private Customer customer;
	/**
	 * Replaced by a fresh instance when a sync finishes, so the next query reloads the inventories
	 * and the price set.
	 */
	private QueryGoodsBean queryGoodsBean;
	private GoodsAdapter adapter;
	/**
	 * Cleared by each query; the first price or stock event after a query only sets it again, and
	 * later events refresh the list.
	 */
	private boolean needNotify;
	private CartModel cartModel;
	private GoodsBrandSeriesSpecFragment specFragment;
	private String brand;
	private String series;
	private String spec;
	/**
	 * True when the latest query started a new list rather than fetching the next page;
	 * onQueryGoodsOK then scrolls back to the top.
	 */
	private boolean isReLoad;
	private String keywords;

	@OnClick(R.id.ib_scan)
	void onScanClick() {
		// The same request code 768 is checked in onActivityResult, so the two must stay equal.
		NavigationUtil.startScannerActivityForResult(this, 768);
	}

	@OnClick(R.id.ib_sift_goods)
	void onSiftGoodsClick() {
		if (isSpecShown()) {
			hideSpecFragment();
			return;
		}
		showSpecFragment();
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_search_goods);
	    // initData must run before initSpecFragment, which reads the queryGoodsBean created there.
	    // initSpecFragment must run before initSearch, so that a brand extra can preselect its
	    // position in the picker.
	    initData();
	    initSpecFragment(AppModel.INSTANCE.getGoodsBrandModel().getGoodsBrandSeriesSpec());
	    initListView();
	    initSearch();
	    // Only queues the syncs; the list is queried again when SYNC_TASKS_FINISH arrives.
	    refreshListData();
    }

	/* 搜索商品之前先同步商品相关数据 */
	private void refreshListData() {
		EnumSet<SyncType> typeEnumSet = EnumSet.of(SyncType.INV_ORG_RELATION, SyncType.INVENTORY,
				SyncType.GOODS_PRICE_SET_RELATION, SyncType.GOODS, SyncType.RECOMMEND_GOODS);
		// Completion is reported through SYNC_TASKS_FINISH, which onSyncTaskFinish turns into a
		// fresh query.
		SyncManager.getInstance().syncQueue(typeEnumSet);
	}

	@Override
	public void onStart() {
		super.onStart();
		makeCartTip();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaves no result list from this screen in the shared goods model.
		AppModel.INSTANCE.getGoodsModel().setDefaultGoodsList(null);
	}

	private void initData() {
		cartModel = AppModel.INSTANCE.getCartModel();
		customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
		if (customer == null) {
			// Falls back to the id passed in the intent; the result can still be null.
			customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(getIntent().getStringExtra(KEY_CUSTOMER_ID));
		}
		queryGoodsBean = new QueryGoodsBean();
		evsaDexSearchView.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN) {
					if (isSpecShown()) {
						hideSpecFragment();
					}
					evsaDexSearchView.requestFocus();
				}
				// Returning false leaves the touch unconsumed, so the edit text still takes focus
				// and opens the keyboard.
				return false;
			}
		});
	}

	private void initListView() {
		// The adapter starts empty; onQueryGoodsOK hands it the model's list.
		adapter = new GoodsAdapter(this, null, false);
		plvGoodsList.setAdapter(adapter);
		// Pulling stays off until a result batch of at least ten items turns on pull-up paging.
		plvGoodsList.setMode(PullToRefreshBase.Mode.DISABLED);
		// The arguments select only the end loading layout, so the labels apply to the pull-up
		// footer.
		ILoadingLayout footerLayout = plvGoodsList.getLoadingLayoutProxy(false, true);
		footerLayout.setPullLabel(getResources().getString(R.string.footer_pull_label));
		footerLayout.setRefreshingLabel(getResources().getString(R.string.footer_refreshing_label));
		footerLayout.setReleaseLabel(getResources().getString(R.string.footer_release_label));
		plvGoodsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				queryGoodsList(false);
			}
		});
		plvGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are offset by one for the header row the pull-to-refresh list puts
				// before the items, so position 1 maps to item 0.
				GoodsItemBean item = adapter.getItem(position - 1);
				if (item != null) {
					showAddGoodsToCartFrag(item.getGoods(), item.getPriceSet(), item.getRecommendType());
				}
			}
		});
		plvGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
						// When idle with the last row visible, the scan button slides down by its
						// own height; any other idle position brings it back to zero offset.
						if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
							ibScan.animate().translationY(ibScan.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
							return;
						}
						ibScan.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
						break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});
	}

	private void initSearch() {
		actionIBRight.setImageResource(R.drawable.sl_cart_bt);
		actionIBRight.setVisibility(View.VISIBLE);
		actionIBRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationUtil.startCartActivity(GoodsSearchActivity.this, false, customer.getCustomerId());
			}
		});
		evsaDexSearchView.setVisibility(View.VISIBLE);
		evsaDexSearchView.setHint(R.string.search_goods);
		// A non-empty keywords extra starts a search at once, replacing any earlier list.
		if (getIntent().hasExtra(KEY_KEYWORDS)) {
			keywords = getIntent().getStringExtra(KEY_KEYWORDS);
			if (!StringUtil.isEmpty(keywords)) {
				evsaDexSearchView.setText(keywords);
				evsaDexSearchView.setSelectionEnd();
				queryGoodsList(true);
			}
		}
		// A brand extra only opens the picker with that brand selected; no query runs until a
		// selection or submit.
		if (getIntent().hasExtra(KEY_BRAND)) {
			brand = getIntent().getStringExtra(KEY_BRAND);
			evsaDexSearchView.setText(brand);
			evsaDexSearchView.setSelectionEnd();
			if (specFragment != null) {
				specFragment.setBrandSelectPos(brand);
			}
			showSpecFragment();
		}
		evsaDexSearchView.setSearchListener(new EvsaDexSearchView.OnEvsaDexSearchListener() {
			@Override
			public void onSearchTextChange(String newText) {}

			@Override
			public void onSearchCancel() {}

			@Override
			public void onSearchSubmit(String searchText) {
				// Typed text replaces all picker criteria.
				brand = series = spec = null;
				keywords = searchText;
				queryGoodsList(true);
			}
		});
	}

	private void initSpecFragment(List<BrandSeriesSpecBean> brandList) {
		// With no brand data, specFragment stays null, and every picker call below checks for
		// that.
		if (brandList == null || brandList.isEmpty()) {
			return;
		}
		specFragment = new GoodsBrandSeriesSpecFragment();
		specFragment.init(this, this, brandList);
		// Preselects the query's brand in the picker when one is set.
		if (!StringUtil.isEmpty(queryGoodsBean.getBrand())) {
			specFragment.setBrandSelectPos(queryGoodsBean.getBrand());
		}
	}

	private void queryGoodsList(final boolean isCleanData) {
		needNotify = false;
		this.isReLoad = isCleanData;
		// Runs on the worker handler; results return through the QUERY_GOODS_COUNT_OK and
		// QUERY_GOODS_OK events.
		AppUtil.getWorkerHandler().post(new Runnable() {
			@Override
			public void run() {
				// An empty query is first given its search fields, the customer's inventories and
				// price set. If there is neither a brand nor keywords, it stops there, so a sync
				// finish with no criteria prepares the query but searches nothing.
				if (queryGoodsBean.isEmpty()) {
					List<String> fieldList = new ArrayList<>();
					fieldList.add("barcode");
					fieldList.add("code");
					fieldList.add("title");
					fieldList.add("categoryId");
					fieldList.add("brand");
					fieldList.add("spec");
					fieldList.add("series");
					if (customer != null) {
						queryGoodsBean.setFieldList(fieldList)
									  .setInventoryList(AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId()))
									  .setPriceSetId(AppModel.INSTANCE.getCustomerModel().getPriceSetId(customer));
					}
					if (StringUtil.isEmpty(brand) && StringUtil.isEmpty(keywords)) {
						return;
					}
				}
				// The criteria are read when the task runs, not when it is posted.
				queryGoodsBean.setKeywords(keywords).setBrand(brand).setSeries(series).setSpec(spec);
				// isCleanData is true for a new search and false for the next page requested by
				// pull-up.
				AppModel.INSTANCE.getGoodsModel().getDefaultGoodsList(isCleanData, queryGoodsBean);
			}
		});
	}

	private void makeCartTip() {
		// The badge is hidden for an empty or missing cart and shows the item count otherwise.
		if (cartModel == null || cartModel.size() <= 0) {
			tvCartNum.setVisibility(View.GONE);
			tvCartNum.setText("0");
		} else {
			tvCartNum.setVisibility(View.VISIBLE);
			tvCartNum.setText("" + cartModel.size());
		}
	}

	private void showAddGoodsToCartFrag(Goods goods, GoodsPriceSetRelation priceSet, String recommendType) {
		// The fragment tag ensures only one add-to-cart panel exists at a time.
		if (isShowingAddGoodsToCartFrag()) {
			return;
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		AddGoodsToCartFragment fragment = new AddGoodsToCartFragment();
		fragment.setGoods(goods);
		fragment.setRecommendType(recommendType);
		fragment.setPriceSet(priceSet);
		// The panel gets the same inventories the search used.
		fragment.setInventoryList(queryGoodsBean.getInventoryList());
		fragment.setCustomer(customer);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
		// The tag set here is the one isShowingAddGoodsToCartFrag and hideAddGoodsToCartFrag look
		// up.
		fragmentTransaction.replace(R.id.base_fragment_container, fragment, "AddGoodsToCartFragment").commit();
	}

	private boolean isShowingAddGoodsToCartFrag() {
		return getSupportFragmentManager().findFragmentByTag("AddGoodsToCartFragment") != null;
	}

	private void hideAddGoodsToCartFrag() {
		if (!isShowingAddGoodsToCartFrag()) {
			return;
		}
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
		Fragment fragment = fragmentManager.findFragmentByTag("AddGoodsToCartFragment");
		fragmentTransaction.remove(fragment).commit();
	}

	@Override
	public void onBackPressed() {
		// Back closes the add-to-cart panel first and only then the screen; the picker is not
		// checked.
		finishSelf();
	}

	private void finishSelf() {
		if (isShowingAddGoodsToCartFrag()) {
			hideAddGoodsToCartFrag();
		} else {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful scanner result with data is used.
		if (requestCode == 768 && resultCode == Activity.RESULT_OK && data != null) {
			// The scanned code replaces all picker criteria. The brand list goes back to position
			// 0 and the series and spec list is emptied, so the picker does not show the old
			// selection.
			spec = series = brand = null;
			keywords = data.getStringExtra("result");
			evsaDexSearchView.setText(keywords);
			if (specFragment != null) {
				if (specFragment.getBrandAdapter() != null) {
					specFragment.getBrandAdapter().setLastPosition(0);
				}
				if (specFragment.getSeriesSpecAdapter() != null) {
					specFragment.getSeriesSpecAdapter().setDataAndNotify(null);
				}
			}
			queryGoodsList(true);
		}
	}

	@EventListener(type = EventType.FRAGMENT_ADD_GOODS_TO_CART_OK)
	public void onAddGoodsToCartOk(CommonEvent<CartGoodsItemRealm> event) {
		// Marking the event handled makes any other listener that checks the flag skip it.
		if (event.isDefaultPrevented()) {
			return;
		}
		event.preventDefault();
		hideAddGoodsToCartFrag();
		ToastUtil.toast("成功加入购物车");
	}

	@EventListener(type = EventType.FRAGMENT_ADD_GOODS_TO_CART_CANCEL)
	public void onAddGoodsToCartCancel(CommonEvent<CartGoodsItemRealm> event) {
		if (event.isDefaultPrevented()) {
			return;
		}
		event.preventDefault();
		hideAddGoodsToCartFrag();
	}

	@EventListener(type = EventType.QUERY_GOODS_COUNT_OK)
	public void onQueryGoodsCountOK(CommonEvent<Integer> event) {
		tvSearchResult.setText(getResources().getString(R.string.search_result, event.getData()));
	}

	@EventListener(type = EventType.QUERY_GOODS_OK)
	public void onQueryGoodsOK(CommonEvent<List<GoodsItemBean>> event) {
		List<GoodsItemBean> result = event.getData();
		List<GoodsItemBean> allList = AppModel.INSTANCE.getGoodsModel().getDefaultGoodsList();
		// Price and stock are refreshed only for goods in this batch, by their ids.
		if (result != null && !result.isEmpty()) {
			List<String> goodsIds = new ArrayList<>();
			for (GoodsItemBean goodsItemBean : result) {
				goodsIds.add(goodsItemBean.getGoods().getGoodsId());
			}
			//同步价格和库存
			GoodsPriceSetRelationSyncTask.updatePriceSetRelation(goodsIds, queryGoodsBean.getPriceSetId());
			InvGoodsAvailableAmountSyncTask.updateAmount(goodsIds);
		}
		// The adapter gets the model's whole list, so paged batches accumulate instead of
		// replacing earlier rows.
		adapter.setGoodsList(allList);
		adapter.notifyDataSetChanged();
		if (plvGoodsList.isRefreshing()) {
			plvGoodsList.onRefreshComplete();
		}
		// Pull-up paging is offered only when this batch has at least ten items. For example, 10
		// items enables PULL_FROM_END, and 7 disables pulling.
		if (result != null && result.size() >= 10) {
			plvGoodsList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		} else {
			plvGoodsList.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		if (isReLoad) {
			plvGoodsList.getRefreshableView().smoothScrollToPosition(0);
		}
	}

	@EventListener(type = EventType.QUERY_GOODS_INV_AMOUNT_OK)
	public void onQueryGoodsInvAmountOk(CommonEvent event) {
		notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
	}

	@EventListener(type = EventType.QUERY_GOODS_PRICE_SET_OK)
	public void onQueryGoodsPriceSetOk(CommonEvent event) {
		notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
	}

	private void notifyDataSetChanged(GoodsModel.GoodsType type) {
		// Events for other goods types only set the flag. For Default goods after a query, the
		// first stock event just sets needNotify, and a later price event then reloads the
		// adapter.
		if (type == GoodsModel.GoodsType.Default) {
			if (needNotify) {
				adapter.setGoodsList(AppModel.INSTANCE.getGoodsModel().getDefaultGoodsList());
				adapter.notifyDataSetChanged();
			}
		}
		needNotify = true;
	}

	@EventListener(type = EventType.SYNC_TASK_SINGLE)
	public void onSyncTaskSingle(CommonEvent event) {
		SyncTaskSingleEvent singleEvent = (SyncTaskSingleEvent) event.getData();
		// When inventory amounts have updated, the customer's inventories are reloaded and pushed
		// into the default goods list.
		if (customer != null && singleEvent.getType() == SyncType.INV_AMOUNT && singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
			List<Inventory> list = AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId());
			AppModel.INSTANCE.getGoodsModel().updateInvAmount(GoodsModel.GoodsType.Default, list);
		}
		// When price relations have updated, prices in the default goods list are recomputed for
		// the query's price set.
		if (singleEvent.getType() == SyncType.GOODS_PRICE_SET_RELATION && singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
			AppModel.INSTANCE.getGoodsModel().updatePrice(GoodsModel.GoodsType.Default, queryGoodsBean.getPriceSetId());
		}
	}

	@EventListener(type = EventType.SYNC_TASKS_FINISH)
	public void onSyncTaskFinish(CommonEvent event) {
		// A fresh query bean makes queryGoodsList reload the search fields, inventories and price
		// set before searching with the current criteria.
		queryGoodsBean = new QueryGoodsBean();
		queryGoodsList(true);
	}

	/**
	 * Refreshes the cart badge whenever the cart changes.
	 */
	public void onEventMainThread(CartChangeEvent event) {
		makeCartTip();
	}

	public void onEventMainThread(CommonEvent event) {
		// Every CommonEvent is passed to AppUtil.invokeEventListener with this activity; the
		// @EventListener methods above declare the event types they handle.
		AppUtil.invokeEventListener(this, event);
	}

	private boolean isSpecShown() {
		return (specFragment != null && specFragment.isAdded() && !specFragment.isHidden());
	}

	private void showSpecFragment() {
		if (specFragment != null) {
			// The picker is added on first use and only shown or hidden afterwards, so it keeps
			// its selection between openings.
			if (!specFragment.isAdded()) {
				getSupportFragmentManager().beginTransaction().add(R.id.spec_layout, specFragment).commit();
			} else if (specFragment.isHidden()) {
				getSupportFragmentManager().beginTransaction().show(specFragment).commit();
			}
		}
	}

	private void hideSpecFragment() {
		if (isSpecShown()) {
			getSupportFragmentManager().beginTransaction().hide(specFragment).commit();
		}
	}

	@Override
	public void hideSpec() {
		hideSpecFragment();
	}

	@Override
	public void onSelectedResult(String brand, String series, String spec) {
		this.brand = brand;
		this.series = series;
		this.spec = spec;
		// A picker selection replaces typed or scanned keywords.
		keywords = null;
		// The search box shows the joined criteria, with empty parts skipped. For example, brand
		// A, empty series and spec S give "A+S".
		StringBuffer buffer = new StringBuffer(brand);
		if (!StringUtil.isEmpty(series)) {
			buffer.append("+").append(series);
		}
		if (!StringUtil.isEmpty(spec)) {
			buffer.append("+").append(spec);
		}
		evsaDexSearchView.setText(buffer.toString());
		evsaDexSearchView.setSelectionEnd();
		queryGoodsList(true);
	}
}
