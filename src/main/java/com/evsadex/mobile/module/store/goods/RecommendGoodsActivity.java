/*
 * Shows a customer's promotion goods list, lets the user narrow it by brand or by a scanned code,
 * and opens an add-to-cart panel for a tapped item. Queries run on a worker handler with one
 * lazily built QueryGoodsBean, and brand and scan choices then edit that bean in place. Query
 * results, brand lists, sync updates and panel outcomes arrive as CommonEvent objects.
 * onEventMainThread passes each one to AppUtil.invokeEventListener, which reaches the methods
 * tagged with a matching @EventListener type. The cart badge is redrawn on each start and on each
 * CartChangeEvent.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.Inventory;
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
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;

import java.util.ArrayList;
import java.util.List;

public class RecommendGoodsActivity extends BaseActivity {

    private static Logger logger = Logger.newInstance(RecommendGoodsActivity.class);

    @InjectView(R.id.plv_goods_list)
    PullToRefreshListView plvGoodsList;
    @InjectView(R.id.tv_search_result)
    TextView tvSearchResult;
    @InjectView(R.id.v_brand_line)
    View vLine;

    /**
     * Set once in initData; read for the cart button, the query's price set and inventories, and
     * inventory-amount resyncs.
     */
    private Customer customer;
    private CartModel cartModel;
    private GoodsBrandPopup brandPopup;
    private RecommendGoodsAdapter adapter;
    /**
     * Null until the first worker task of queryGoodsList builds it; after that the same object is
     * reused, with brand and keyword changes written into it before each requery.
     */
    private QueryGoodsBean queryGoodsBean;
    /**
     * False until the first price or amount notification has passed through notifyDataSetChanged.
     */
    private boolean needNotify;

    @OnClick(R.id.ib_scan)
    void onScannerClick() {
        // Request code 770 is matched in onActivityResult to read the scanned text.
        NavigationUtil.startScannerActivityForResult(this, 770);
    }

    @OnClick(R.id.ib_sift_goods)
    void onPopClick() {
        // brandPopup stays null until a non-empty brand list arrives, so before that the button
        // does nothing.
        if (brandPopup != null) {
            brandPopup.showPopup(vLine);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommend_goods);

        // The list and its adapter must exist before the first query, because query results are
        // written into the adapter; only this first query also loads brands.
        initData();
        initActionBar();
        initListView();

        queryGoodsList(true);
        // Asks for a sync of the promotion goods; an UPDATE status for that type in
        // onSyncTaskSingle reruns the query with brands.
        SyncManager.getInstance().syncSignle(SyncType.RECOMMEND_GOODS);
    }

    private void initData() {
        cartModel = AppModel.INSTANCE.getCartModel();
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redrawn on every start so the badge matches the cart size whenever the screen comes back
        // into view.
        makeCartTip();
    }

    private void initActionBar() {
        setTitle(R.string.promotion);

        actionIBRight.setImageResource(R.drawable.sl_cart_bt);
        actionIBRight.setVisibility(View.VISIBLE);
        actionIBRight.setOnClickListener(v -> NavigationUtil.startCartActivity(RecommendGoodsActivity.this, false,
                customer.getCustomerId()));
    }

    private void initListView() {
        adapter = new RecommendGoodsAdapter(this, R.layout.list_item_goods, new ArrayList<>());
        plvGoodsList.setAdapter(adapter);
        plvGoodsList.setMode(PullToRefreshBase.Mode.DISABLED);
        plvGoodsList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                queryGoodsList(false);
            }
        });

        plvGoodsList.setOnItemClickListener((adapterView, view, position, id) -> {
            // Subtracts one from the list position to get the adapter index, because the
            // refreshable list's positions are offset by one from the adapter's. The tapped
            // promotion item is converted to a Goods and opened with its own price set and
            // recommend type.
            GoodsItemBean itemBean = adapter.getItem(position - 1);
            Goods goods = AppModel.INSTANCE.getGoodsModel().recommendGoodsCoverToGoods2(itemBean.getRecommendGoods());
            showAddGoodsToCartFrag(goods, itemBean.getPriceSet(), itemBean.getRecommendType());
        });
    }

    private void initBrandPopup(List<String> brandList) {
        // A null or empty list clears the popup, which disables the sift button.
        if (brandList == null || brandList.isEmpty()) {
            brandPopup = null;
        } else {
            brandPopup = new GoodsBrandPopup(this, brandList);
            brandPopup.setListener(brand -> {
                // Picking a brand replaces any scanned keywords, mirroring onActivityResult, which
                // clears the brand when a scan sets keywords; passing false keeps the current
                // brand list.
                if (queryGoodsBean != null) {
                    queryGoodsBean.setBrand(brand);
                    queryGoodsBean.setKeywords("");
                }
                queryGoodsList(false);
            });
        }
    }

    private void makeCartTip() {
        // The badge shows the cart size as text, e.g. a size of 3 gives "3"; a null model or an
        // empty cart hides the badge.
        if (cartModel != null && cartModel.size() > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText("" + cartModel.size());
        } else {
            tvCartNum.setVisibility(View.GONE);
            tvCartNum.setText("0");
        }
    }

    private void queryGoodsList(boolean isNeedLoadBrands) {
        // Runs on the worker handler, so both the query and the one-time build of queryGoodsBean
        // stay off the main thread.
        AppUtil.getWorkerHandler().post(() -> {
            if (queryGoodsBean == null) {
                queryGoodsBean = new QueryGoodsBean();
                List<String> fieldList = new ArrayList<>();
                fieldList.add("barcode");
                fieldList.add("code");
                fieldList.add("title");
                fieldList.add("categoryId");
                fieldList.add("brand");
                fieldList.add("spec");
                fieldList.add("series");
                queryGoodsBean.setFieldList(fieldList);

                // The price set and inventory list come from the current customer and stay fixed
                // for the bean's lifetime, because this block runs only once.
                if (customer != null) {
                    queryGoodsBean.setPriceSetId(AppModel.INSTANCE.getCustomerModel().getPriceSetId(customer))
                            .setInventoryList(AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId()));
                }
            }
            AppModel.INSTANCE.getGoodsModel().getRecommendGoodsList(queryGoodsBean, isNeedLoadBrands);
        });
    }

    private void showAddGoodsToCartFrag(Goods goods, GoodsPriceSetRelation relation, String type) {
        // The fragment tag prevents repeated taps from stacking panels. The same tag string is
        // used here, in isShowingAddGoodsToCartFrag and in hideAddGoodsToCartFrag, so all three
        // must stay in step.
        if (!isShowingAddGoodsToCartFrag()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            AddGoodsToCartFragment addGoodsToCartFragment = new AddGoodsToCartFragment();
            addGoodsToCartFragment.setGoods(goods);
            addGoodsToCartFragment.setRecommendType(type);
            addGoodsToCartFragment.setPriceSet(relation);
            addGoodsToCartFragment.setInventoryList(queryGoodsBean.getInventoryList());
            addGoodsToCartFragment.setCustomer(customer);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            // replace swaps out whatever fragment currently sits in base_fragment_container.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 770 is the request code used in onScannerClick; a cancelled scan or missing data leaves
        // the query unchanged.
        if (requestCode == 770 && resultCode == RESULT_OK
                && data != null) {
            String result = data.getStringExtra("result");

            // The scanned text becomes the keyword search and clears any brand filter.
            if (queryGoodsBean != null) {
                queryGoodsBean.setBrand(null);
                queryGoodsBean.setKeywords(result);
            }

            if (brandPopup != null) {
                // Resets the popup's remembered position to -1 and redraws it, so its list matches
                // the cleared brand.
                brandPopup.setLastPosition(-1);
                brandPopup.notifyDataSetChanged();
            }

            queryGoodsList(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the add-to-cart panel first; the activity handles back normally only when
        // the panel is not showing.
        if (isShowingAddGoodsToCartFrag()) {
            hideAddGoodsToCartFrag();
        } else {
            super.onBackPressed();
        }
    }


    public void onEventMainThread(CartChangeEvent event) {
        makeCartTip();
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.FRAGMENT_ADD_GOODS_TO_CART_OK)
    public void onAddGoodsToCartOk(CommonEvent<CartGoodsItemRealm> event) {
        // Checks and then sets the event's default-prevented flag, so this handling runs only for
        // an event that has not already been marked.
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

    @EventListener(type = EventType.QUERY_RECOMMEND_GOODS_OK)
    public void onQueryRecommendGoodsOk(CommonEvent<List<GoodsItemBean>> event) {
        List<GoodsItemBean> goodsList = event.getData();
        List<String> goodsIds = new ArrayList<>();
        // Only goods in this result are resynced: their ids drive the amount and price-set updates
        // for the current price set. A null or empty result skips both updates but is still handed
        // to the adapter.
        if (goodsList != null && !goodsList.isEmpty()) {
            for (GoodsItemBean goodsItemBean : goodsList) {
                goodsIds.add(goodsItemBean.getGoods().getGoodsId());
            }
            InvGoodsAvailableAmountSyncTask.updateAmount(goodsIds);
            GoodsPriceSetRelationSyncTask.updatePriceSetRelation(goodsIds, queryGoodsBean.getPriceSetId());
        }
        adapter.setItemList(goodsList);
        // Scrolls back to the top and writes the adapter's count into the result text, e.g. 12
        // items fill the search_result string with 12.
        plvGoodsList.getRefreshableView().smoothScrollToPosition(0);

        tvSearchResult.setText(getResources().getString(R.string.search_result, adapter.getCount()));
        logger.d("商品加载完成");
    }

    @EventListener(type = EventType.QUERY_RECOMMEND_BRAND_OK)
    public void onQueryRecommendBrandOk(CommonEvent<List<String>> event) {
        if (event != null && !event.isDefaultPrevented()) {
            initBrandPopup(event.getData());
            logger.d("品牌初始化完成");
        }
    }

    @EventListener(type = EventType.SYNC_TASK_SINGLE)
    public void onSyncTaskSingle(CommonEvent event) {
        SyncTaskSingleEvent syncTaskSingleEvent = (SyncTaskSingleEvent) event.getData();
        // Acts only on UPDATE status. Promotion goods changes rerun the query with brands, and
        // price-set changes refresh prices for the current price set. Inventory changes are only
        // logged, while amount changes reload the customer's inventories before updating amounts.
        if (syncTaskSingleEvent.getStatus() == SyncTaskSingleEvent.Status.UPDATE) {
            if (syncTaskSingleEvent.getType() == SyncType.RECOMMEND_GOODS) {
                logger.d("促销装变化");
                queryGoodsList(true);
            } else if (syncTaskSingleEvent.getType() == SyncType.GOODS_PRICE_SET_RELATION) {
                AppModel.INSTANCE.getGoodsModel().updatePrice(GoodsModel.GoodsType.Recommand, queryGoodsBean.getPriceSetId());
            } else if (syncTaskSingleEvent.getType() == SyncType.INVENTORY) {
                logger.i("促销商品库存变化");
            } else if (syncTaskSingleEvent.getType() == SyncType.INV_AMOUNT) {
                List<Inventory> list = AppModel.INSTANCE.getInventoryModel().queryInventoryFormRealm(customer.getCustomerId());
                AppModel.INSTANCE.getGoodsModel().updateInvAmount(GoodsModel.GoodsType.Recommand, list);
            }
        }
    }

    @EventListener(type = EventType.QUERY_GOODS_INV_AMOUNT_OK)
    public void onQueryGoodsInvAmountOk(CommonEvent event) {
        // Inventory-amount and price-set results both go through notifyDataSetChanged, so they
        // share a single needNotify flag.
        notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
    }

    @EventListener(type = EventType.QUERY_GOODS_PRICE_SET_OK)
    public void onQueryGoodsPriceSetOk(CommonEvent event) {
        notifyDataSetChanged((GoodsModel.GoodsType) event.getData());
    }

    // The first notification is skipped; later ones refresh the list
    private void notifyDataSetChanged(GoodsModel.GoodsType type) {
        // The flag is set after the check and for any type, so a first result of another type
        // still uses up the skip. For example, if that first result is an amount, the next
        // Recommand result of either kind reloads the list from GoodsModel's promotion list.
        if (type == GoodsModel.GoodsType.Recommand && needNotify) {
            adapter.setItemList(AppModel.INSTANCE.getGoodsModel().getRecommandGoodsList());
            adapter.notifyDataSetChanged();
        }
        needNotify = true;
    }
}
