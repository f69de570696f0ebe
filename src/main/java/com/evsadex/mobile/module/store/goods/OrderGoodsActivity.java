/*
 * Shows the goods ordering entry screen for one customer: a list of brand titles headed by a
 * promotion entry and a special-activity entry, a cart count badge, and buttons for scanning,
 * searching and opening the cart. onCreate resolves the customer and cart, builds the brand list,
 * and sets up the action bar and list. It then starts a goods attribute sync and a
 * prohibited-goods check. When a sync signal for GOODS_ATTR is handled, the brand list is rebuilt
 * and the adapter refreshed. Each tap passes the customer id on to the next screen through
 * NavigationUtil.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.GoodsBrandModel;
import com.evsadex.mobile.sync.GoodsSyncTask;
import com.evsadex.mobile.sync.SyncManager;
import com.evsadex.mobile.sync.SyncType;
import com.evsadex.mobile.sync.SyncUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsActivity extends BaseActivity {
    /**
     * Key used both for the intent extra and for the saved-state entry that initData reads the
     * customer id from.
     */
    public static final String CUSTOMER_ID = "customer_id";
    private static final Logger logger = Logger.newInstance(OrderGoodsActivity.class);
    private List<String> mBrandList;
    private BrandAdapter mBrandAdapter;

    @InjectView(R.id.rlv_goods_brand)
    RecyclerView rlvGoodsBrand;
    @InjectView(R.id.ib_scan)
    ImageButton ibScan;

    private Customer customer;
    private CartModel cartModel;


    /**
     * Does nothing when no customer was resolved.
     */
    @OnClick(R.id.ib_scan)
    void onScanClick() {
        if (customer != null) {
            NavigationUtil.startScannerActivity(this, customer.getCustomerId());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_order);
        // initData must run first, because the action bar listeners and the adapter read customer
        // and mBrandList.
        initData(savedInstanceState);
        initActionBar();
        initListView();

        // Requests a single GOODS_ATTR sync; onOneTasksFinish rebuilds the brands when a signal of
        // that type is handled.
        SyncManager.getInstance().syncSignle(SyncType.GOODS_ATTR);
        // The prohibited-goods refresh runs only when the check's callback reports true; the check
        // is given a table name and the current user id.
        SyncUtil.checkProhibitGoodsUpdate(result -> {
            if (result) {
                GoodsSyncTask.updateProhibitGoods();
            }
        }, "t_prohibit_goods", AppModel.INSTANCE.getAccountModel().getUserId());
    }

    @Override
    public void onStart() {
        // The badge is recomputed each time the screen becomes visible again, for example after
        // returning from the cart.
        super.onStart();
        makeCartTip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cartModel != null)
            cartModel.recyclerData();
    }

    private void makeCartTip() {
        // With 3 cart items the badge shows "3"; an empty or missing cart hides it and resets its
        // text to "0".
        if (cartModel != null && cartModel.size() > 0) {
            tvCartNum.setVisibility(View.VISIBLE);
            tvCartNum.setText("" + cartModel.size());
        } else {
            tvCartNum.setVisibility(View.GONE);
            tvCartNum.setText("" + 0);
        }
    }

    /**
     * The customer comes from the shared customer model first. Only when that is null is an id
     * looked up, from the intent extra first and then from saved state, and the customer found is
     * stored back into the model.
     */
    private void initData(Bundle savedInstanceState) {
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        cartModel = AppModel.INSTANCE.getCartModel();

        if (customer == null) {
            String customerId = null;
            if (getIntent() != null && getIntent().hasExtra(CUSTOMER_ID)) {
                customerId = getIntent().getStringExtra(CUSTOMER_ID);
            }
            if (customerId == null && savedInstanceState != null) {
                customerId = savedInstanceState.getString(CUSTOMER_ID);
            }
            customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
            AppModel.INSTANCE.getCustomerModel().setCustomer(customer);
        }
        if (cartModel == null) {
            cartModel = AppModel.INSTANCE.getCartModel();
        }
        // Precondition: customer must be non-null here, since its id starts the cart model.
        cartModel.initCartModel(customer.getCustomerId());
        // The list is created before updateBrandList, which only appends to it.
        mBrandList = new ArrayList<>();
        updateBrandList();
    }

    private void initActionBar() {
        setTitle(R.string.goods);
        actionIBRight.setImageResource(R.drawable.sl_cart_bt);
        actionIBRight.setVisibility(View.VISIBLE);
        actionIBSecondRight.setImageResource(R.drawable.sl_title_search);
        actionIBSecondRight.setVisibility(View.VISIBLE);
        actionIBSecondRight.setOnClickListener(v -> {
            NavigationUtil.startGoodsSearchActivityByKeywords(this, customer.getCustomerId(), null);
        });
        actionIBRight.setOnClickListener(v -> {//进入购物车
            NavigationUtil.startCartActivity(OrderGoodsActivity.this, false, customer.getCustomerId());
        });
    }

    private void initListView() {
        rlvGoodsBrand.setLayoutManager(new LinearLayoutManager(this));
        rlvGoodsBrand.setHasFixedSize(true);
        mBrandAdapter = new BrandAdapter();
        rlvGoodsBrand.setAdapter(mBrandAdapter);

        // onHide slides the scan button down by its own height on an accelerating curve; onShow
        // brings it back to 0 on a decelerating curve.
        rlvGoodsBrand.addOnScrollListener(new RecyclerViewScrollListener() {

            @Override
            public void onHide() {
                ibScan.animate().translationY(ibScan.getHeight()).setInterpolator(new AccelerateInterpolator(2)).start();
            }

            @Override
            public void onShow() {
                ibScan.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }
        });
        mBrandAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(HttpErrorEvent event) {
        event.preventDefault();
    }

    /**
     * Passes common events with this activity to AppUtil.invokeEventListener; onOneTasksFinish
     * carries an EventListener annotation naming SYNC_TASKS_SIGNAL_UPDATE.
     */
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    @EventListener(type = EventType.SYNC_TASKS_SIGNAL_UPDATE)
    public void onOneTasksFinish(CommonEvent<SyncType> event) {
        // Other sync types are only logged; only GOODS_ATTR rebuilds the list.
        SyncType type = event.getData();
        logger.d("商品类型:%s", type);
        if (type.equals(SyncType.GOODS_ATTR)) {
            logger.d("品牌更新");
            // Cleared first because updateBrandList appends; without this the titles would be
            // duplicated.
            mBrandList.clear();
            updateBrandList();
            mBrandAdapter.notifyDataSetChanged();
        }
    }

    private void updateBrandList() {
        // The order fixes positions: the promotion title sits at 0, the special-activity title at
        // 1, then the brands. With 3 brands the list holds 5 titles.
        mBrandList.add(GoodsBrandModel.getPromotionTitle());
        mBrandList.add(GoodsBrandModel.getSpecialActivityTitle());
        mBrandList.addAll(AppModel.INSTANCE.getGoodsBrandModel().getAllGoodsBrand());
    }

    class BrandAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Set from the parent in onCreateViewHolder and used by the click handlers that are bound
         * later.
         */
        private Context context;

        private BrandAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            context = parent.getContext();
            final View view = LayoutInflater.from(context).inflate(R.layout.list_item_goods_brand, parent, false);
            return ViewHolder.newInstance(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final String title = mBrandList.get(position);
            holder.setTitle(title);
            // The title chooses the destination. An empty title opens keyword search with that
            // title, the special-activity and promotion titles open their own screens, and any
            // other title opens a search filtered by that brand.
            holder.setOnClickListener(v -> {
                if (StringUtil.isEmpty(title)) {
                    NavigationUtil.startGoodsSearchActivityByKeywords(context, customer.getCustomerId(), title);
                } else if (title.equals(GoodsBrandModel.getSpecialActivityTitle())) {//专享活动
                    NavigationUtil.startSalesPromotionActivity(context, customer.getCustomerId());
                } else if (title.equals(GoodsBrandModel.getPromotionTitle())) {//商品推广
                    NavigationUtil.startRecommendGoodsActivity(OrderGoodsActivity.this);
                } else {//具体品牌
                    NavigationUtil.startGoodsSearchActivityByBrand(context, customer.getCustomerId(), title);
                }
            });

            // The right-hand icon marks the two special entries; other rows clear it, because
            // holders are reused across positions.
            if (GoodsBrandModel.getPromotionTitle().equals(title)) {
                holder.mGoodsBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_promotion, 0);
            } else if (GoodsBrandModel.getSpecialActivityTitle().equals(title)) {
                holder.mGoodsBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_special_offer, 0);
            } else {
                holder.mGoodsBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return mBrandList == null ? 0 : mBrandList.size();
        }
    }

    private static final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 品牌标题TextView
         */
        public final TextView mGoodsBrand;
        /**
         * 品牌条目布局
         */
        private final View parent;

        /**
         * parent is the clickable item layout, which is also passed on as the holder's item view.
         */
        private ViewHolder(View parent, TextView mGoodsBrand) {
            super(parent);
            this.parent = parent;
            this.mGoodsBrand = mGoodsBrand;
        }

        public static ViewHolder newInstance(View view) {
            TextView textView = (TextView) view.findViewById(R.id.tv_goods_brand);
            final View parentView = view.findViewById(R.id.rl_goods_brand);

            return new ViewHolder(parentView, textView);
        }

        public void setTitle(int id) {
            mGoodsBrand.setText(id);
        }

        public void setTitle(CharSequence s) {
            mGoodsBrand.setText(s);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            parent.setOnClickListener(listener);
        }
    }

    /**
     * Saves the customer id so that initData can recover it from saved state when the shared
     * customer model has none.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CUSTOMER_ID, customer.getCustomerId());
    }
}
