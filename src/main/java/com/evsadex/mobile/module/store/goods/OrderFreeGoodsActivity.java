/*
 * Shows a searchable, pageable goods list for picking free goods for one customer from one
 * inventory, and opens an add-to-cart panel for a tapped row. Queries are posted to a worker
 * handler through GoodsModel, and event handlers later refresh the adapter from GoodsModel's
 * default list as pages, prices and available amounts come in. One shared QueryGoodsBean holds the
 * current filter: typed searches, barcode scans and brand/series/spec picks from the side fragment
 * each rewrite it and reload from the first page. initData must run before any query, because
 * queries read the customer, inventory id and bean it sets up.
 */
package com.evsadex.mobile.module.store.goods;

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
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CartChangeEvent;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.GoodsModel;
import com.evsadex.mobile.sync.GoodsPriceSetRelationSyncTask;
import com.evsadex.mobile.sync.GoodsSyncTask;
import com.evsadex.mobile.sync.InvGoodsAvailableAmountSyncTask;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;
import com.evsadex.mobile.sync.SyncUtil;
import com.evsadex.mobile.ui.LoadingDialog;
import com.evsadex.mobile.ui.widget.EvsaDexSearchView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class OrderFreeGoodsActivity extends BaseActivity implements GoodsBrandSeriesSpecFragment.SpecListener {

    public static final String CUSTOMER_ID = "customer_id";
    public static final String INVENTORY_ID = "inventory_id";

    @InjectView(R.id.plv_goods_list)
    PullToRefreshListView plvGoodsList;

    @InjectView(R.id.tv_search_result)
    TextView tvSearchResult;

    @InjectView(R.id.v_brand_line)
    View vLine;

    @InjectView(R.id.ib_scan)
    ImageButton ibScan;

    private GoodsAdapter adapter;
    private CartModel cartModel;
    private Customer mCustomer;
    /**
     * Current filter and query settings. queryGoodsList fills it when it is empty, and
     * onSyncTaskFinish replaces it with a fresh instance so those settings are rebuilt from synced
     * data.
     */
    private QueryGoodsBean queryGoodsBean;
    /**
     * Stays null when GoodsBrandModel returns no brand data, in which case the sift button and the
     * filter resets do nothing.
     */
    private GoodsBrandSeriesSpecFragment specFragment;
    private String inventoryId;
    private LoadingDialog loadingDlg;

    /**
     * isReLoad records whether the latest query started from the first page, so onQueryGoodsOK
     * scrolls to the top only then. needNotify is cleared by each query and set by the next price
     * or amount event, so that first event does not refresh the list but later ones do.
     */
    private boolean isReLoad;
    private boolean needNotify;

    @OnClick(R.id.ib_scan)
    void onScanClick() {
        // 769 is the request code that onActivityResult matches to pick up the scanned text.
        NavigationUtil.startScannerActivityForResult(this, 769);
    }

    @OnClick(R.id.ib_sift_goods)
    void onSiftGoodsClick() {
        if (isSpecShown()) {
            hideSpecFragment();
        } else {
            showSpecFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_goods);

        // Order matters: initData sets the customer, cart and inventory id that queries and the
        // cart button read; initListView creates the adapter and initSearch the loading dialog,
        // both of which onQueryGoodsOK uses when the first result arrives.
        initData(savedInstanceState);
        initListView();
        initSearch();
        queryGoodsList(true);
        // Starts background sync; when it finishes, onSyncTaskFinish runs another full query.
        refreshListData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the cart badge each time the screen becomes visible, since items may have been
        // added or removed while another screen was in front.
        makeCartTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cartModel != null) {
            cartModel.recyclerData();
        }
        // Clears the goods list held in the shared GoodsModel so this screen's results are not
        // left behind.
        AppModel.INSTANCE.getGoodsModel().setDefaultGoodsList(null);
    }

    //下载更新数据
    private void refreshListData() {
        // Asks SyncUtil about the prohibited-goods table for the current user; when the callback
        // reports isInit true, the prohibited goods are downloaded again.
        SyncUtil.checkProhibitGoodsUpdate(new SyncUtil.ProhibitGoodsUpdatehandler() {
            @Override
            public void onUpdate(boolean isInit) {
                if (isInit) {
                    GoodsSyncTask.updateProhibitGoods();
                }
            }
        }, "t_prohibit_goods",
                AppModel.INSTANCE.getAccountModel().getUserId()
        );

        // Queues the five data sets this screen reads.
        EnumSet<SyncType> typeEnumSet = EnumSet.of(SyncType.INV_ORG_RELATION, SyncType.INVENTORY, SyncType.GOODS_PRICE_SET_RELATION, SyncType.GOODS, SyncType.RECOMMEND_GOODS);
        SyncManager.getInstance().syncQueue(typeEnumSet);
    }

    private void initData(Bundle savedInstanceState) {
        queryGoodsBean = new QueryGoodsBean();
        // The customer comes from CustomerModel first; only when none is set is it looked up by
        // id, trying the intent extra before the saved state, and then stored back into
        // CustomerModel.
        mCustomer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        cartModel = AppModel.INSTANCE.getCartModel();

        if (mCustomer == null) {
            String customerId = null;
            if (getIntent() != null && getIntent().hasExtra(CUSTOMER_ID)) {
                customerId = getIntent().getStringExtra(CUSTOMER_ID);
            }

            if (customerId == null && savedInstanceState != null) {
                customerId = savedInstanceState.getString(CUSTOMER_ID);
            }

            mCustomer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
            AppModel.INSTANCE.getCustomerModel().setCustomer(mCustomer);
        }

        // mCustomer is dereferenced here without a check, so one of those sources must yield a
        // customer.
        cartModel.initCartModel(mCustomer.getCustomerId(), "bill_free");

        // The inventory id follows the same order: intent extra first, saved state second.
        if (getIntent() != null && getIntent().hasExtra(INVENTORY_ID)) {
            inventoryId = getIntent().getStringExtra(INVENTORY_ID);
        }

        if (inventoryId == null && savedInstanceState != null) {
            inventoryId = savedInstanceState.getString(INVENTORY_ID);
        }

        // Touching the search box closes the brand panel; returning false lets the touch still
        // reach the edit text, so focusing and typing work as usual.
        evsaDexSearchView.getSearchEditText().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isSpecShown()) {
                    hideSpecFragment();
                }
                return false;
            }
        });
    }

    private void initListView() {
        adapter = new GoodsAdapter(this, null, true);

        plvGoodsList.setAdapter(adapter);
        // Pull-up paging starts disabled; onQueryGoodsOK enables it only when a page comes back
        // with at least 10 items.
        plvGoodsList.setMode(PullToRefreshBase.Mode.DISABLED);

        ILoadingLayout footerLayout = plvGoodsList.getLoadingLayoutProxy(false, true);
        footerLayout.setPullLabel(getResources().getString(R.string.footer_pull_label));
        footerLayout.setRefreshingLabel(getResources().getString(R.string.footer_refreshing_label));
        footerLayout.setReleaseLabel(getResources().getString(R.string.footer_release_label));

        plvGoodsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up loads the next page and keeps the rows already shown (isCleanData
                // false).
                queryGoodsList(false);
            }
        });

        plvGoodsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // The click position runs one ahead of the adapter, so the first goods row arrives
                // as position 1 and maps to index 0.
                GoodsItemBean item = adapter.getItem(position - 1);
                showAddGoodsToCartFrag(item.getGoods(), item.getPriceSet(), item.getRecommendType());
            }
        });

        plvGoodsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //滚动到底部时把扫描按钮移出屏幕，否则移回原位
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            ibScan.animate().translationY(ibScan.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
                        } else {
                            ibScan.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
                        }

                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    private void initSearch() {
        // The right action button opens the cart for the current customer.
        actionIBRight.setImageResource(R.drawable.sl_cart_bt);
        actionIBRight.setVisibility(View.VISIBLE);
        actionIBRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.startCartActivity(OrderFreeGoodsActivity.this, true, mCustomer.getCustomerId());
            }
        });
        evsaDexSearchView.setVisibility(View.VISIBLE);
        evsaDexSearchView.setHint(R.string.search_goods);

        // Shown on a typed search and dismissed in onQueryGoodsOK; it cannot be cancelled, so it
        // stays until results arrive.
        loadingDlg = new LoadingDialog(this);
        loadingDlg.setPrompts(R.string.searching);
        loadingDlg.setCancelable(false);
        evsaDexSearchView.setSearchListener(new EvsaDexSearchView.OnEvsaDexSearchListener() {
            @Override
            public void onSearchTextChange(String newText) {

            }

            @Override
            public void onSearchCancel() {

            }

            @Override
            public void onSearchSubmit(String searchText) {
                // When the bean is not empty, the keyword replaces any brand, series and spec
                // filter. The brand panel's selection is reset to the first entry and its
                // series/spec list emptied so the panel matches the cleared filter.
                if (!queryGoodsBean.isEmpty()) {
                    queryGoodsBean.setBrand("");
                    queryGoodsBean.setSeries("");
                    queryGoodsBean.setSpec("");
                    queryGoodsBean.setKeywords(searchText);
                }

                if (specFragment != null) {
                    if (specFragment.getBrandAdapter() != null) {
                        specFragment.getBrandAdapter().setLastPosition(0);
                    }
                    if (specFragment.getSeriesSpecAdapter() != null) {
                        specFragment.getSeriesSpecAdapter().setDataAndNotify(null);
                    }
                }
                queryGoodsList(true);
                loadingDlg.show();
            }
        });
    }

    private void intiSpecFragment(List<BrandSeriesSpecBean> mGoodData) {
        // No fragment is created for a null or empty list.
        if (mGoodData != null && !mGoodData.isEmpty()) {
            specFragment = new GoodsBrandSeriesSpecFragment();
            specFragment.init(this, this, mGoodData);

            // Restores the highlighted brand when a brand filter is already in effect.
            if (!StringUtil.isEmpty(queryGoodsBean.getBrand())) {
                specFragment.setBrandSelectPos(queryGoodsBean.getBrand());
            }
        }
    }

    private void queryGoodsList(final boolean isCleanData) {
        // Both flags are set on the calling thread before the work is posted, so the handlers for
        // this query's results see them.
        isReLoad = isCleanData;
        needNotify = false;
        // Nothing is returned here; onQueryGoodsOK later reads the list from GoodsModel.
        AppUtil.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                // Builds the brand panel on the first query that finds brand data; later queries
                // reuse it.
                if (specFragment == null) {
                    intiSpecFragment(AppModel.INSTANCE.getGoodsBrandModel().getGoodsBrandSeriesSpec());
                }
                // An empty bean gets the searchable field names, a one-element inventory list for
                // this screen's inventory and the customer's price set id; later queries keep
                // these and change only the filter fields.
                if (queryGoodsBean.isEmpty()) {
                    List<String> fieldList = new ArrayList<>();
                    fieldList.add("barcode");
                    fieldList.add("code");
                    fieldList.add("title");
                    fieldList.add("categoryId");
                    fieldList.add("brand");
                    fieldList.add("spec");
                    fieldList.add("series");

                    List<Inventory> inventoryList = new ArrayList<>();
                    Inventory inventory = AppModel.INSTANCE.getInventoryModel().queryInventoryByInvId(inventoryId);
                    inventoryList.add(inventory);

                    queryGoodsBean.setFieldList(fieldList)
                            .setInventoryList(inventoryList)
                            .setPriceSetId(AppModel.INSTANCE.getCustomerModel().getPriceSetId(mCustomer));
                }
                AppModel.INSTANCE.getGoodsModel().getDefaultGoodsList(isCleanData, queryGoodsBean);
            }
        });
    }

    private void makeCartTip() {
        // Example: a cart of 3 items shows "3"; a null or empty cart hides the badge.
        if (cartModel != null && cartModel.size() > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(cartModel.size() + "");
        } else {
            tvCartNum.setVisibility(View.GONE);
            tvCartNum.setText("0");
        }
    }

    private void showAddGoodsToCartFrag(Goods goods, GoodsPriceSetRelation priceSet, String recommendType) {
        // The tag lookup keeps at most one add-to-cart panel, so a tap while one is open is
        // ignored. The same tag string is used by isShowingAddGoodsToCartFrag and
        // hideAddGoodsToCartFrag.
        if (!isShowingAddGoodsToCartFrag()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            AddGoodsToCartFragment addGoodsToCartFragment = new AddGoodsToCartFragment();
            addGoodsToCartFragment.setGoods(goods);
            addGoodsToCartFragment.setRecommendType(recommendType);
            addGoodsToCartFragment.setPriceSet(priceSet);
            // The panel gets this screen's inventory list and is flagged as free goods.
            if (queryGoodsBean != null) {
                addGoodsToCartFragment.setInventoryList(queryGoodsBean.getInventoryList());
            }
            addGoodsToCartFragment.setCustomer(mCustomer);
            addGoodsToCartFragment.setIsFreeGoods(true);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            transaction.replace(R.id.base_fragment_container, addGoodsToCartFragment, "AddGoodsToCartFragment").commit();
        }
    }

    private boolean isShowingAddGoodsToCartFrag() {
        return getSupportFragmentManager().findFragmentByTag("AddGoodsToCartFragment") != null;
    }

    private void hideAddGoodsToCartFrag() {
        if (isShowingAddGoodsToCartFrag()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);

            Fragment fragment = fragmentManager.findFragmentByTag("AddGoodsToCartFragment");
            transaction.remove(fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the add-to-cart panel first; only when none is showing does it finish the
        // activity, without calling the superclass handler.
        if (isShowingAddGoodsToCartFrag()) {
            hideAddGoodsToCartFrag();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 769 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }

            // The scanned text in the "result" extra becomes the keyword, clearing brand filters
            // as a typed search does, and is also shown in the search box.
            String result = data.getStringExtra("result");
            if (!queryGoodsBean.isEmpty()) {
                queryGoodsBean.setKeywords(result);
                queryGoodsBean.setBrand("");
                queryGoodsBean.setSeries("");
                queryGoodsBean.setSpec("");
            }
            evsaDexSearchView.setText(result);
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
        // Marking the event prevented means a handler that checks isDefaultPrevented, as this one
        // does, acts on it once.
        if (!event.isDefaultPrevented()) {
            event.preventDefault();

            hideAddGoodsToCartFrag();
            ToastUtil.toast("成功加入购物车");

        }
    }

    @EventListener(type = EventType.FRAGMENT_ADD_GOODS_TO_CART_CANCEL)
    public void onAddGoodsToCartCancel(CommonEvent<CartGoodsItemRealm> event) {
        if (!event.isDefaultPrevented()) {
            event.preventDefault();
            hideAddGoodsToCartFrag();
        }
    }

    @EventListener(type = EventType.QUERY_GOODS_OK)
    public void onQueryGoodsOK(CommonEvent<List<GoodsItemBean>> event) {
        List<GoodsItemBean> result = event.getData();
        if (plvGoodsList.isRefreshing()) {
            plvGoodsList.onRefreshComplete();
        }
        // The adapter shows GoodsModel's accumulated default list, not just this page; the page in
        // result is used only to request fresh prices and available amounts for its goods ids.
        List<GoodsItemBean> allList = AppModel.INSTANCE.getGoodsModel().getDefaultGoodsList();

        if (result != null && !result.isEmpty()) {
            List<String> goodsIds = new ArrayList<>();
            for (GoodsItemBean goodsItemBean : result) {
                goodsIds.add(goodsItemBean.getGoods().getGoodsId());
            }
            GoodsPriceSetRelationSyncTask.updatePriceSetRelation(goodsIds, queryGoodsBean.getPriceSetId());
            InvGoodsAvailableAmountSyncTask.updateAmount(goodsIds);
        }

        adapter.setGoodsList(allList);
        adapter.notifyDataSetChanged();

        // Example: a page of 10 items enables pull-up for the next page; a page of 7, or none,
        // disables it.
        if (result != null && result.size() >= 10) {
            plvGoodsList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        } else {
            plvGoodsList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (isReLoad) {
            plvGoodsList.getRefreshableView().smoothScrollToPosition(0);
        }

        // Dismissed on every result, including pull-up pages for which the dialog was never shown.
        loadingDlg.dismiss();
    }

    @EventListener(type = EventType.QUERY_GOODS_COUNT_OK)
    public void onQueryGoodsCountOK(CommonEvent<Integer> event) {
        tvSearchResult.setText(getResources().getString(R.string.search_result, event.getData()));
    }

    @EventListener(type = EventType.SYNC_TASKS_FINISH)
    public void onSyncTaskFinish(CommonEvent event) {
        // A fresh bean makes the next query rebuild its field list, inventory list and price set
        // id.
        queryGoodsBean = new QueryGoodsBean();
        queryGoodsList(true);
    }

    @EventListener(type = EventType.QUERY_GOODS_PRICE_SET_OK)
    public void onQueryGoodsPriceSetOk(CommonEvent event) {
        notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
    }

    @EventListener(type = EventType.QUERY_GOODS_INV_AMOUNT_OK)
    public void onQueryGoodsInvAmountOk(CommonEvent event) {
        notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
    }

    private void notifyDataSetChanged(GoodsModel.GoodsType type) {
        // Only Default-type updates refresh the list, and only once needNotify is set. Example:
        // after a query, a price-set event finds needNotify false and just sets it; a following
        // amount event then refreshes the adapter.
        if (type == GoodsModel.GoodsType.Default && needNotify) {
            adapter.setGoodsList(AppModel.INSTANCE.getGoodsModel().getDefaultGoodsList());
            adapter.notifyDataSetChanged();
        }

        // Set for every type, so a non-Default event also arms the next refresh.
        needNotify = true;
    }

    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onSyncTaskSingle(CommonEvent event) {
        SyncTaskSingleEvent singleEvent = (SyncTaskSingleEvent) event.getData();
        // After an inventory-amount sync, amounts in the default list are recomputed for this
        // screen's inventory; after a price-set sync, prices are recomputed for the current price
        // set id. Other types and statuses are ignored.
        if (singleEvent.getType() == SyncType.INV_AMOUNT && singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            Inventory inventory = AppModel.INSTANCE.getInventoryModel().queryInventoryByInvId(inventoryId);
            List<Inventory> list = new ArrayList<>();
            list.add(inventory);
            AppModel.INSTANCE.getGoodsModel().updateInvAmount(GoodsModel.GoodsType.Default, list);
        }

        if (singleEvent.getType() == SyncType.GOODS_PRICE_SET_RELATION && singleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            AppModel.INSTANCE.getGoodsModel().updatePrice(GoodsModel.GoodsType.Default, queryGoodsBean.getPriceSetId());
        }
    }

    /**
     * HTTP errors are marked prevented and not otherwise handled here.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        event.preventDefault();
    }

    public void onEventMainThread(CartChangeEvent event) {

        makeCartTip();
    }

    public void onEventMainThread(CommonEvent event) {
        // Each CommonEvent is passed to AppUtil.invokeEventListener together with this activity.
        AppUtil.invokeEventListener(this, event);
    }

    private boolean isSpecShown() {
        // A null or never-added fragment counts as not shown.
        return specFragment != null && specFragment.isAdded() && !specFragment.isHidden();
    }

    private void showSpecFragment() {
        if (specFragment != null) {
            // The first show adds the fragment into spec_layout; later shows only unhide it, since
            // hideSpecFragment hides rather than removes, so the fragment keeps its state.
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
        // A brand pick clears the keyword, the reverse of a typed search.
        if (queryGoodsBean != null) {
            queryGoodsBean.setBrand(brand);
            queryGoodsBean.setSeries(series);
            queryGoodsBean.setSpec(spec);
            queryGoodsBean.setKeywords("");
        }
        // Example: brand "A", series "B" and an empty spec put "A+B" in the search box.
        StringBuffer buffer = new StringBuffer(brand);
        if (!StringUtil.isEmpty(series)) {
            buffer.append("+").append(series);
        }

        if (!StringUtil.isEmpty(spec)) {
            buffer.append("+").append(spec);
        }
        evsaDexSearchView.setText(buffer.toString());
        queryGoodsList(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the two ids that initData falls back to when the intent lacks them.
        outState.putString(CUSTOMER_ID, mCustomer.getCustomerId());
        outState.putString(INVENTORY_ID, inventoryId);
    }

}
