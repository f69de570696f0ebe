/*
 * Shows the current customer's shopping cart as a list grouped into pinned header rows and goods
 * rows, with a footer total, and lets the user remove, edit, clear or order the items. initData
 * resolves the customer, initializes the shared CartModel (a separate "bill_free" cart in free
 * mode) and attaches the adapter. Every change ends in syncCartToListView, which reads the grouped
 * list and goods map on a worker thread, then swaps them into the activity's fields on the UI
 * thread and refreshes the adapter and footer. Editing a row opens an EditCartGoodsItemFragment
 * found by tag, whose ok callback triggers a resync. Ordering starts another screen with request
 * code 1024, and a result of 18 closes this one too.
 */
package com.evsadex.mobile.module.store.cart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.CartGoodsItemTitleBean;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.module.store.goods.EditCartGoodsItemFragment;
import com.evsadex.mobile.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartActivity extends BaseActivity {
    private static final Logger logger = Logger.newInstance(CartActivity.class);
    @InjectView(R.id.pslv_cart_list)
    PinnedSectionListView listView;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @InjectView(R.id.ll_cart_none)
    LinearLayout llCartNoneView;
    /**
     * Mixed list of CartGoodsItemTitleBean header rows and CartGoodsItemRealm goods rows, replaced
     * as a whole on each sync; the adapter reads it directly, so it has to hold a list before
     * getCount runs.
     */
    private List cartList;
    /**
     * Goods by goods id, used to fill in the title, unit and pictures of each row; a row whose
     * goods are missing falls back to an empty Goods.
     */
    private Map<String, Goods> cartGoodsMap;
    private Customer customer;
    private CartModel cartModel;
    private CartGoodsItemAdapter cartAdapter;
    /**
     * Selects the "bill_free" cart and turns on the struck-through original prices in the footer
     * and in the rows.
     */
    private boolean isFreeGoods;
    /**
     * The customer's price set id; when it is empty, tapping a row opens the editor with a null
     * price set.
     */
    private String priceSetId;
    public static final String KEY_IS_FREE_CART = "is_free_cart";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    /**
     * The order screen opens only when the customer id is non-empty and not zero and the cart
     * holds at least one item. Request code 1024 is the one onActivityResult checks.
     */
    @OnClick(R.id.btn_do_order) void onEditOrderClick() {
        if (StringUtil.isEmpty(customer.getCustomerId()) || Integer.parseInt(customer.getCustomerId()) == 0) {
            ToastUtil.toast("不存在商店数据，不能下单。");
            return;
        }
        if (cartModel == null || cartModel.size() == 0) {
            ToastUtil.toast("购物车空空如也！赶紧将商品加入购物车吧！");
            return;
        }
        NavigationUtil.startCartOrderEditActivity(this, isFreeGoods, customer.getCustomerId(), 1024);
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initData has to run before the sync, because it initializes cartModel and sets the
        // adapter that syncCartToListView and renderFooterTip use.
        initData(savedInstanceState);
        initActionBar();
        syncCartToListView();
        // The check for goods that are no longer valid runs only for the normal cart, not the free
        // one.
        if(!isFreeGoods){
            checkActivityStatus();
        }
    }
    @Override protected boolean needRegisterEventBus() {
        return false;
    }
    @Override public void onBackPressed() {
        // While the edit panel is showing, back closes only the panel, and a second back leaves
        // the screen.
        if (isShowingEditCartGoodsItemFrag()) {
            hideEditCartGoodsItemFrag();
            return;
        }
        super.onBackPressed();
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 matches the request in onEditOrderClick. Result 18 from the order screen also
        // finishes the cart, and any other result leaves it open.
        if (1024 == requestCode) {
            if (18 == resultCode) {
                finish();
            }
        }
    }
    public void showEditCartGoodsItemFrag(CartGoodsItemRealm cartGoodsItem, GoodsPriceSetRelation priceSet) {
        // The fragment tag is the only way presence is detected, so at most one editor is added
        // and a tap while it shows is ignored.
        if (!isShowingEditCartGoodsItemFrag()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            EditCartGoodsItemFragment fragment = new EditCartGoodsItemFragment();
            fragment.setCartGoodsItem(cartGoodsItem);
            fragment.setPriceSet(priceSet);

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            ft.add(R.id.base_fragment_container, fragment, "EditCartGoodsItemFragment");
            // commitAllowingStateLoss lets the add go ahead even after state has been saved, at
            // the cost that the change may not survive a restore.
            ft.commitAllowingStateLoss();
        }
    }
    public boolean isShowingEditCartGoodsItemFrag() {
        return getSupportFragmentManager().findFragmentByTag("EditCartGoodsItemFragment") != null;
    }
    public void hideEditCartGoodsItemFrag() {
        if (isShowingEditCartGoodsItemFrag()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right);
            Fragment fragment = fm.findFragmentByTag("EditCartGoodsItemFragment");
            ft.remove(fragment).commitAllowingStateLoss();
        }
    }
    /**
     * A confirmed edit reloads the list so the row amounts and totals reflect it. Cancel only
     * hides the panel, with no reload.
     */
    public void onEditCartGoodsItemOk() {
        hideEditCartGoodsItemFrag();
        syncCartToListView();
    }
    public void onEditCartGoodsItemCancel() {
        hideEditCartGoodsItemFrag();
    }

    private void checkActivityStatus() {
        // Activity ids whose goods are no longer valid. With setCancelable(false) and only a
        // positive button, the dialog is dismissed only by accepting the removal.
        List<String> activityList = AppModel.INSTANCE.getCartModel().getDisableGoodsByActivityId();
        if (activityList == null || activityList.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false).setMessage("购物车有商品失效，立即移除？").setPositiveButton(R.string.sure, (dialogInterface, i) -> {
            cartModel.removeItemByActivityId(activityList);
            syncCartToListView();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void renderFooterTip() {
        String total = getResources().getString(R.string.total);
        // The footer shows the cart's total amount. In free mode the original total is shown
        // beside it, struck through.
        tvTotalPrice.setText(total + getResources().getString(R.string.price_form, cartModel.getTotalAmount(null)));
        if(isFreeGoods){
            tvOriginalPrice.setText(getResources().getString(R.string.price_form, cartModel.getOriginalTotal()));
            tvOriginalPrice.setVisibility(View.VISIBLE);
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing.
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        } else{
            tvOriginalPrice.setVisibility(View.GONE);
        }
    }
    private void initActionBar() {
        setTitle(R.string.title_cart);
        setTVRight(R.string.clean);
        // Clearing asks for confirmation and is offered only when the cart has items; on an empty
        // cart the tap does nothing.
        actionTVRight.setOnClickListener(v -> {
            if (cartModel.size() > 0){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确认清空购物车？");
                builder.setPositiveButton(R.string.sure, (dialog, id) -> {
                    cartModel.clear();
                    syncCartToListView();;
                });
                builder.setNegativeButton(R.string.cancel, null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }
    /**
     * When no current customer is set, the id comes first from the intent extra and then from the
     * saved state, and the customer found becomes the current one. isFreeGoods likewise prefers
     * the intent extra over saved state and stays false if neither has it.
     */
    private void initData(Bundle savedInstanceState) {
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        cartModel = AppModel.INSTANCE.getCartModel();
        if(customer == null){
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
        priceSetId = AppModel.INSTANCE.getCustomerModel().getPriceSetId(customer);
        if (getIntent() != null && getIntent().hasExtra(KEY_IS_FREE_CART)) {
            isFreeGoods = getIntent().getBooleanExtra(KEY_IS_FREE_CART, false);
        } else if (savedInstanceState != null) {
            isFreeGoods = savedInstanceState.getBoolean(KEY_IS_FREE_CART);
        }
        // Both branches dereference customer, so a customer must be resolved above.
        if(isFreeGoods){
            cartModel.initCartModel(customer.getCustomerId(), "bill_free");
        } else {
            cartModel.initCartModel(customer.getCustomerId());
        }
        // Starting with an empty list lets the adapter report zero rows before the first sync
        // finishes.
        cartList = new ArrayList<>();
        cartGoodsMap = new HashMap<>();
        cartAdapter = new CartGoodsItemAdapter(this);
        listView.setAdapter(cartAdapter);
    }
    private void syncCartToListView() {
        // The cart reads run on the worker handler. The results are assigned on the UI thread
        // before notifyDataSetChanged, so the adapter never sees a list that changes while it is
        // drawing.
        AppUtil.getWorkerHandler().post(() -> {
            List list = AppModel.INSTANCE.getCartModel().getGroupGoodsItemByInventory();
            Map<String, Goods> goodsMap = AppModel.INSTANCE.getCartModel().getCartGoodsMap();
            AppUtil.runInUiThread(() -> {
                cartList = list;
                cartGoodsMap = goodsMap;
                // A null or empty list shows the empty-cart view in place of the rows.
                llCartNoneView.setVisibility(cartList == null || cartList.isEmpty() ?
                        View.VISIBLE : View.GONE);
                cartAdapter.notifyDataSetChanged();
                renderFooterTip();
            });
        });
    }
    private void onRemoveCartGoodsItemClick(CartGoodsItemRealm cartGoodsItem) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定从购物车删除此商品？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialog, id) -> {
            // The position in cartModel is looked up only when the user confirms; if the item is
            // already gone (-1), nothing changes. The local list drops the item at once, and the
            // async sync then replaces the whole list.
            int idx = cartModel.indexOf(cartGoodsItem);
            if (idx != -1) {
                cartList.remove(cartGoodsItem);
                cartModel.remove(idx);
                syncCartToListView();;
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_IS_FREE_CART, isFreeGoods);
        // The customer id is saved so initData can find the customer again after recreation when
        // CustomerModel has none set.
        outState.putString(KEY_CUSTOMER_ID, customer.getCustomerId());
    }

    /**
     * Reads the outer cartList and cartGoodsMap directly, so after notifyDataSetChanged it always
     * reflects the latest sync.
     */
    public class CartGoodsItemAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        private int TYPE_VIEW_TITLE = 0;
        private int TYPE_VIEW_GOODS = 1;
        private Context mContext;

        public CartGoodsItemAdapter(Context context) {
            mContext = context;
        }
        @Override
        public int getCount() {
            return cartList.size();
        }
        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == TYPE_VIEW_TITLE;
        }
        @Override
        public Object getItem(int position) {
            // An out-of-range position yields null, which getItemViewType counts as a goods row.
            return (cartList == null || position >= cartList.size()) ? null: cartList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) == TYPE_VIEW_GOODS;
        }
        @Override
        public int getViewTypeCount() {
            return 2;
        }
        @Override
        public int getItemViewType(int position) {
            Object data = getItem(position);
            // For a list [title, item, item], position 0 gives 0 (header) and positions 1 and 2
            // give 1 (goods).
            return (data != null && data instanceof CartGoodsItemTitleBean) ? TYPE_VIEW_TITLE: TYPE_VIEW_GOODS;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are kept apart per view type, so the holder in a convertView's tag
            // matches the type being drawn.
            int type = getItemViewType(position);

            if (type == TYPE_VIEW_TITLE) {
                InventoryViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_cart_inventory_title, parent, false);
                    holder = new InventoryViewHolder();
                    holder.tvCartInv = (TextView) convertView.findViewById(R.id.tv_cart_inventory);
                    holder.tvCartPrice = (TextView) convertView.findViewById(R.id.tv_cart_price);
                    convertView.setTag(holder);
                } else {
                    holder = (InventoryViewHolder) convertView.getTag();
                }
                setTitleViewData(holder, (CartGoodsItemTitleBean) getItem(position));

            } else if (type == TYPE_VIEW_GOODS) {
                GoodsViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_cart_goods, parent, false);
                    holder = new GoodsViewHolder();
                    holder.vItem = convertView.findViewById(R.id.rl_cart_item);
                    holder.sdvGoodsPic = (SimpleDraweeView) convertView.findViewById(R.id.sdv_goods_img);
                    holder.ivGoodsRemove = (ImageView) convertView.findViewById(R.id.iv_cart_delete);
                    holder.ivSpecialLabel = (ImageView) convertView.findViewById(R.id.iv_special_label);
                    holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
                    holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
                    holder.tvGoodsTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
                    holder.tvAmount = (TextView) convertView.findViewById(R.id.tv_cart_amount);
                    holder.ivGold = (ImageView) convertView.findViewById(R.id.iv_gold);
                    convertView.setTag(holder);
                } else {
                    holder = (GoodsViewHolder) convertView.getTag();
                }
                final CartGoodsItemRealm item = (CartGoodsItemRealm) getItem(position);
                // The remove listener reads the item at its position when tapped, while the row
                // tap below uses the item captured when the row was bound.
                holder.ivGoodsRemove.setOnClickListener(v -> {
                    onRemoveCartGoodsItemClick((CartGoodsItemRealm) getItem(position));
                });
                holder.vItem.setOnClickListener(v -> {
                    GoodsPriceSetRelation priceSet = null;
                    // With no price set id, priceSet stays null. With an id but no matching
                    // relation, an empty GoodsPriceSetRelation is passed instead.
                    if (!StringUtil.isEmpty(priceSetId)) {
                        priceSet = AppModel.INSTANCE.getGoodsModel().getGoodsPriceSetRelationById(priceSetId, item.getGoodsId());
                        if (priceSet == null)    priceSet = new GoodsPriceSetRelation();
                    }
                    showEditCartGoodsItemFrag(item, priceSet);
                });
                setGoodsViewData(holder, item);
            } else{
                return null;
            }
            return convertView;
        }
        private void setTitleViewData(InventoryViewHolder holder, CartGoodsItemTitleBean data) {
            holder.tvCartInv.setText(data.getInventoryName());
            holder.tvCartPrice.setText(mContext.getResources().
                    getString(R.string.price_form, data.getPriceTotal()));
        }
        private void setGoodsViewData(GoodsViewHolder holder, CartGoodsItemRealm data) {
            Goods goods = cartGoodsMap.get(data.getGoodsId());
            if (goods == null)  goods = new Goods();

            if (!StringUtil.isEmpty(data.getActivityId())) {
                holder.ivSpecialLabel.setVisibility(View.VISIBLE);
            } else {
                holder.ivSpecialLabel.setVisibility(View.GONE);
            }
            holder.tvGoodsTitle.setText(goods.getTitle());

            holder.tvPrice.setText(getResources().getString(R.string.price_unit_form, data.getPrice(), goods.getUnit()));
            // The original price is shown only in free mode and only when it is above the selling
            // price.
            if(isFreeGoods && data.getOriginalPrice() > data.getPrice()){
                holder.tvOriginalPrice.setVisibility(View.VISIBLE);
                holder.tvOriginalPrice.setText(getResources().getString(R.string.price_form, data.getOriginalPrice()));
                holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            } else{
                holder.tvOriginalPrice.setVisibility(View.GONE);
            }
            // split the amount into assist units and remaining base units when an assist unit exists
            String summaryInv;
            if (!StringUtil.isEmpty(goods.getAssitUnit()) && goods.getUnitFactor() > 0) {
                // For an amount of 25 with unit factor 12, this gives 25 / 12 = 2 assist units and
                // 25 % 12 = 1 base unit, so the text is "2<assist unit> 1<unit>".
                long assitUnitAmount = data.getAmount() / (long)goods.getUnitFactor();
                long unitAmount = data.getAmount() % (long)goods.getUnitFactor();
                summaryInv = assitUnitAmount + goods.getAssitUnit() + " " + unitAmount + goods.getUnit();
            } else {
                summaryInv = data.getAmount() + goods.getUnit();
            }
            holder.tvAmount.setText(summaryInv);

            // The gold badge shows only when the recommend type equals "gold".
            if(!StringUtil.isEmpty(data.getRecommendType()) && data.getRecommendType().equals("gold")){
                holder.ivGold.setVisibility(View.VISIBLE);
            } else{
                holder.ivGold.setVisibility(View.GONE);
            }

            // The picture key comes from the goods' main pictures, so a row with missing goods
            // draws with an empty Goods.
            String picKey = PictureModel.getMainPicName(goods.getMainPictures());
            AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(CartActivity.this, holder.sdvGoodsPic, picKey);
        }
        /**
         * Cached in the header view's tag so recycled views skip findViewById.
         */
        public class InventoryViewHolder {
            TextView tvCartInv;
            TextView tvCartPrice;
        }
        public class GoodsViewHolder {
            View vItem;
            SimpleDraweeView sdvGoodsPic;
            ImageView ivGoodsRemove;
            ImageView ivSpecialLabel;
            ImageView ivGold;
            TextView tvGoodsTitle;
            TextView tvPrice;
            TextView tvOriginalPrice;
            TextView tvAmount;
        }
    }
}
