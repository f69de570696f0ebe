/*
 * Lists the goods of one sales promotion for one customer, lets the user filter them by brand and
 * opens a fragment to add a chosen item to the cart. onCreate resolves the customer and promotion
 * from the shared model, the intent or saved state, then posts a query to a worker thread. Results
 * come back as CommonEvents through onEventMainThread and feed the adapter and brand popup. Stock
 * and price syncs started for the listed goods later refresh the adapter, gated by the shared
 * needNotify flag. queryGoodsBean is created on the first query and reused by brand filtering,
 * item taps and price updates.
 */
package com.evsadex.mobile.module.store.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.GoodsItemBean;
import com.evsadex.mobile.bean.data.QueryGoodsBean;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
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
import com.evsadex.mobile.sync.SyncType;

import java.util.ArrayList;
import java.util.List;

public class SalesPromotionGoodsActivity extends BaseActivity {
    private static final Logger logger = Logger.newInstance(SalesPromotionGoodsActivity.class);

    /**
     * Both keys serve as intent extras and as saved-state keys, so initData can read either source
     * with the same name.
     */
    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String KEY_ACTIVITY = "activity";

    @InjectView(R.id.plv_goods_list)
    PullToRefreshListView plvGoodsList;
    @InjectView(R.id.tv_search_result)
    TextView tvSearchResult;
    @InjectView(R.id.v_brand_line)
    View vLine;

    /**
     * Comes from JSON in the intent or saved state; initData reads its title, so it must resolve
     * to a promotion.
     */
    private SalesPromotion spActivity;
    private SalesGoodsAdapter pgAdapter;
    private GoodsBrandPopup brandPopup;
    private CartModel cartModel;
    private Customer customer;
    /**
     * Null until the first worker-thread query builds it; item taps and price updates read it
     * afterwards.
     */
    private QueryGoodsBean queryGoodsBean;

    /**
     * Stays false until the first stock or price result arrives, so that first result only arms
     * the refresh.
     */
    private boolean needNotify;

    @OnClick(R.id.ib_sift_goods)
    void onSiftGoodsClick() {
        // The popup exists only after a non-empty brand list has arrived, so the button does
        // nothing before that.
        if (null != brandPopup) {
            brandPopup.showPopup(vLine);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion_goods);

        // initData must run first: the list adapter and action bar both read spActivity and
        // customer.
        initData(savedInstanceState);
        initListView();
        initActionBar();

        // true asks the model to load the brand list along with the goods.
        queryGoodsList(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The promotion is stored as JSON so initData can rebuild it with the same Gson path it
        // uses for the intent extra.
        outState.putString(KEY_CUSTOMER_ID, customer.getCustomerId());
        outState.putString(KEY_ACTIVITY, AppUtil.getGson().toJson(spActivity));
    }

    private void initData(Bundle savedInstanceState) {
        cartModel = AppModel.INSTANCE.getCartModel();
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        // The customer already held by the shared model wins; otherwise the intent's id is tried
        // before the saved state's, and the result is stored back in the model.
        if (customer == null) {
            String customerId = null;
            if (getIntent() != null && getIntent().hasExtra(KEY_CUSTOMER_ID)) {
                customerId = getIntent().getStringExtra(KEY_CUSTOMER_ID);
            }
            if (customerId == null && savedInstanceState != null) {
                customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
            }

            customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
            AppModel.INSTANCE.getCustomerModel().setCustomer(customer);
        }
        cartModel.initCartModel(customer.getCustomerId());

        // An intent extra takes precedence; saved state is used only when the intent gave no
        // promotion.
        if (getIntent() != null && getIntent().hasExtra(KEY_ACTIVITY)) {
            spActivity = AppUtil.getGson().fromJson(
                    getIntent().getStringExtra(KEY_ACTIVITY), SalesPromotion.class
            );
        }
        if (spActivity == null && savedInstanceState != null) {
            spActivity = AppUtil.getGson().fromJson(
                    savedInstanceState.getString(KEY_ACTIVITY), SalesPromotion.class
            );
        }
        setTitle(spActivity.getTitle());
    }

    private void initBrandPopup(List<String> brands) {
        // A null or empty list clears any earlier popup, so the sift button then shows nothing.
        if (null != brands && !brands.isEmpty()) {
            brandPopup = new GoodsBrandPopup(this, brands);
            brandPopup.setListener(brand -> {
                // The brand is written into the shared query bean, and the re-query passes false
                // so the brand list is not reloaded.
                queryGoodsBean.setBrand(brand);
                queryGoodsList(false);
            });
        } else {
            brandPopup = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        makeCartTip();
    }

    /**
     * @param isNeedLoadBrands 是否需要加载品牌
     */
    private void queryGoodsList(final boolean isNeedLoadBrands) {
        // Runs on the worker handler, and nothing is returned; goods and brands come back as
        // QUERY_PROMOTION_GOODS_OK and QUERY_PROMOTION_BRAND_OK events.
        AppUtil.getWorkerHandler().post(() -> {
            if (queryGoodsBean == null) {
                queryGoodsBean = new QueryGoodsBean();
                queryGoodsBean.setActivityId(spActivity.getActivityId());
                // Without a customer the query carries no price set or inventory list.
                if (null != customer) {
                    queryGoodsBean
                            .setPriceSetId(AppModel.INSTANCE.getCustomerModel().getPriceSetId(customer))
                            .setInventoryList(
                                    AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId())
                            );
                }
            }

            AppModel.INSTANCE.getGoodsModel().getPromotionGoodsList(queryGoodsBean, isNeedLoadBrands);
        });
    }

    private void initActionBar() {
        setTitle(spActivity.getTitle());
        actionIBRight.setImageResource(R.drawable.sl_cart_bt);
        actionIBRight.setVisibility(View.VISIBLE);
        // The cart opens for the current customer's id.
        actionIBRight.setOnClickListener(v -> NavigationUtil.startCartActivity(SalesPromotionGoodsActivity.this, false, customer.getCustomerId()));
    }

    private void makeCartTip() {
        // The badge shows the cart's item count and is hidden with text "0" when the cart is
        // empty.
        if (null != cartModel && cartModel.size() > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText(cartModel.size() + "");
        } else {
            tvCartNum.setVisibility(View.GONE);
            tvCartNum.setText("0");
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the add-to-cart fragment first; only with no fragment showing does it leave
        // the activity.
        if (this.isShowingAddPromotionGoodsToCartFrag()) {
            hideAddPromotionGoodsToCartFrag();
        } else {
            super.onBackPressed();
        }
    }

    private void initListView() {
        pgAdapter = new SalesGoodsAdapter(this, R.layout.list_item_goods, new ArrayList<>());
        pgAdapter.setSalesPromotion(spActivity);

        plvGoodsList.setAdapter(pgAdapter);
        // DISABLED turns off pull-to-refresh gestures, so new data arrives only through the query
        // events.
        plvGoodsList.setMode(PullToRefreshBase.Mode.DISABLED);
        plvGoodsList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            // Taps are ignored while the fragment is open, so only one is added at a time.
            if (!isShowingAddPromotionGoodsToCartFrag()) {
                // Positions count the list's leading header row, so the first goods item arrives
                // as position 1 and maps to adapter index 0.
                GoodsItemBean item = pgAdapter.getItem(position - 1);
                AddPromotionGoodsToCartFragment addPromotionGoodsToCartFragment = new AddPromotionGoodsToCartFragment();
                addPromotionGoodsToCartFragment.setRecommendType(item.getRecommendType());
                addPromotionGoodsToCartFragment.setPriceSet(item.getPriceSet());
                addPromotionGoodsToCartFragment.setGoods(item.getGoods());
                addPromotionGoodsToCartFragment.setCustomer(customer);
                addPromotionGoodsToCartFragment.setpGoods(item.getSalesGoods());
                addPromotionGoodsToCartFragment.setSalesActivity(spActivity);
                // This reads queryGoodsBean, which is only set once a query has run.
                addPromotionGoodsToCartFragment.setInventoryList(queryGoodsBean.getInventoryList());
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
                // The tag is the only way isShowingAddPromotionGoodsToCartFrag and
                // hideAddPromotionGoodsToCartFrag find this fragment.
                ft.replace(R.id.base_fragment_container, addPromotionGoodsToCartFragment, "AddPromotionGoodsToCartFragment").commit();
            }
        });
    }

    /**
     * 是否显示添加促销商品到购物车fragment
     */
    public boolean isShowingAddPromotionGoodsToCartFrag() {
        // A fragment counts as showing whenever one with this tag is in the manager.
        Fragment f = getSupportFragmentManager().findFragmentByTag("AddPromotionGoodsToCartFragment");
        return f != null;
    }

    /**
     * 隐藏添加促销商品到购物车fragment
     */
    public void hideAddPromotionGoodsToCartFrag() {
        if (isShowingAddPromotionGoodsToCartFrag()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            Fragment f = fm.findFragmentByTag("AddPromotionGoodsToCartFragment");
            ft.remove(f).commit();
        }
    }

    @EventListener(type = EventType.FRAGMENT_ADD_PROMOTION_GOODS_TO_CART_OK)
    public void onAddGoodsToCartOk(CommonEvent<CartGoodsItemRealm> event) {
        // Marking the event prevented means it is acted on once even if it reaches other
        // listeners.
        if (!event.isDefaultPrevented()) {
            event.preventDefault();
            hideAddPromotionGoodsToCartFrag();
            ToastUtil.toast("成功加入购物车");
        }
    }

    @EventListener(type = EventType.FRAGMENT_ADD_PROMOTION_GOODS_TO_CART_CANCEL)
    public void onAddGoodsToCartCancel(CommonEvent<CartGoodsItemRealm> event) {
        if (!event.isDefaultPrevented()) {
            event.preventDefault();
            hideAddPromotionGoodsToCartFrag();
        }
    }

    @EventListener(type = EventType.QUERY_PROMOTION_GOODS_OK)
    public void onQueryPromotionGoodsOk(CommonEvent<List<GoodsItemBean>> event) {
        if (null == event || event.isDefaultPrevented()) {
            return;
        }

        List<GoodsItemBean> goodsList = event.getData();

        // The ids of the listed goods drive stock and price-set syncs for just these items; their
        // progress comes back as SYNC_TASK_SINGLE events.
        List<String> goodsIds = new ArrayList<>();
        for (GoodsItemBean goodsItemBean : goodsList) {
            goodsIds.add(goodsItemBean.getGoods().getGoodsId());
        }

        InvGoodsAvailableAmountSyncTask.updateAmount(goodsIds);
        GoodsPriceSetRelationSyncTask.updatePriceSetRelation(goodsIds, queryGoodsBean.getPriceSetId());

        // The new list replaces the old, the view scrolls to the top and the result count is shown
        // from the adapter's size.
        pgAdapter.setItemList(goodsList);

        plvGoodsList.getRefreshableView().smoothScrollToPosition(0);

        tvSearchResult.setText(getResources().getString(R.string.search_result, pgAdapter.getCount()));

        logger.d("商品加载完成");
    }

    @EventListener(type = EventType.QUERY_PROMOTION_BRAND_OK)
    public void onQueryPromotionBrandOk(CommonEvent<List<String>> event) {
        if (null == event || event.isDefaultPrevented()) {
            return;
        }

        initBrandPopup(event.getData());

        logger.d("品牌初始化完成");
    }

    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onSyncTaskSingle(CommonEvent event) {
        // The payload is cast to SyncTaskSingleEvent, so this handler expects only that type on
        // SYNC_TASK_SINGLE.
        SyncTaskSingleEvent syncTaskSingleEvent = (SyncTaskSingleEvent) event.getData();
        if (syncTaskSingleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            // A stock sync reloads the customer's inventories and has the model recompute
            // promotion stock from them.
            if (syncTaskSingleEvent.getType() == SyncType.INV_AMOUNT) {
                List<Inventory> inventoryList = AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId());
                AppModel.INSTANCE.getGoodsModel().updateInvAmount(GoodsModel.GoodsType.Promotion, inventoryList);
            }

            // A price-relation sync has the model recompute promotion prices with the price set
            // used by the current query.
            if (syncTaskSingleEvent.getType() == SyncType.GOODS_PRICE_SET_RELATION) {
                AppModel.INSTANCE.getGoodsModel().updatePrice(GoodsModel.GoodsType.Promotion, queryGoodsBean.getPriceSetId());
            }
        }
    }

    @EventListener(type = EventType.QUERY_GOODS_INV_AMOUNT_OK)
    public void onQueryGoodsInvAmountOk(CommonEvent event) {
        // Both result handlers carry a GoodsType in the event and share one refresh path.
        notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
    }

    @EventListener(type = EventType.QUERY_GOODS_PRICE_SET_OK)
    public void onQueryGoodsPriceSetOk(CommonEvent event) {
        notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
    }

    /**
     * needNotify becomes true after every call, whatever the type, but only a Promotion call that
     * finds it already true reloads the adapter. Example: a first Promotion stock result only sets
     * the flag; a later Promotion price result then reloads the list from the model.
     */
    private void notifyDataSetChanged (GoodsModel.GoodsType type) {
        if (type == GoodsModel.GoodsType.Promotion) {
            if (needNotify) {
                pgAdapter.setItemList(AppModel.INSTANCE.getGoodsModel().getPromotionGoodsList());
                pgAdapter.notifyDataSetChanged();
            }
        }
        needNotify = true;
    }

    /**
     * No handler here is called directly; each CommonEvent is passed with this activity to
     * AppUtil.invokeEventListener.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    public void onEventMainThread(CartChangeEvent event) {
        // Any cart change refreshes the badge count.
        makeCartTip();
    }
}
