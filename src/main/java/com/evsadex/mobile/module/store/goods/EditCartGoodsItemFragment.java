/*
 * Shows one cart line for editing and writes the edited price and quantity back to the cart. The
 * host supplies the cart item and price set before the view exists. onCreateView then loads goods,
 * stock, inventory and promotion records from the user's Realm database, fills the views, and
 * builds the unit spinner and the inventory button. Changing the spinner recomputes the shown
 * price per base or assist unit, using separate rules for ordinary and promotion goods. On
 * confirm, the entry is validated and turned into a base-unit price and a total base-unit amount,
 * then saved through CartModel and reported to CartActivity.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.CartGoodsItemRealm;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.module.store.cart.CartActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class EditCartGoodsItemFragment extends BaseFragment {
    private static final Logger logger = Logger.newInstance(EditCartGoodsItemFragment.class);

    /**
     * Set in onAttach and used to report confirm or cancel back to the host.
     */
    private CartActivity cartActivity;

    private CartModel cartModel;

    /**
     * Replaced by the database copy in initData, whatever setGoods passed in earlier.
     */
    private Goods goods;
    // 库存有效商品数量
    private InvGoodsAvailableAmount invAmount;
    // 库存
    private Inventory inventory;
    /**
     * Loaded only for lines with an activity id; both stay null for ordinary goods.
     */
    private SalesPromotion pActivity;
    private SalesPromotionGoods pGoods;
    /**
     * Comes from setPriceSet and may be null. Every use below checks it before reading the sales
     * price.
     */
    private GoodsPriceSetRelation priceSet;
    /**
     * A separate object built in setCartGoodsItem. Edits land here and reach the cart only through
     * cartModel.update.
     */
    private CartGoodsItemRealm cartGoodsItem;

    /**
     * Assigned in initView from goods type "bill_free"; a free line always saves price 0.
     */
    private boolean isFreeGoods;
    // 是否有辅助单位
    private boolean hasAssistUnit;
    // 跳过单位下拉框初始化时的首次选择回调
    private boolean isLoaded;

    /**
     * The view fields below are filled by the view injector and are null after its reset.
     */
    @InjectView(R.id.ll_assist_unit)
    LinearLayout llAssistUnit;
    @InjectView(R.id.tv_assist_unit)
    TextView tvAssistUnit;
    @InjectView(R.id.tv_goods_title)
    TextView tvTitle;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.et_assist_number)
    EditText etAssistNumber;
    @InjectView(R.id.et_number)
    EditText etNumber;
    @InjectView(R.id.et_price)
    EditText etPrice;
    @InjectView(R.id.tv_barcode)
    TextView tvBarcode;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_old_price)
    TextView tvOldPrice;
    @InjectView(R.id.sdv_goods_img)
    SimpleDraweeView sdvGoodsPic;
    @InjectView(R.id.spinner_unit)
    Spinner spinnerUnit;
    @InjectView(R.id.iv_gold)
    ImageView ivGold;
    @InjectView(R.id.iv_special_label)
    ImageView ivSpecialLabel;
    @InjectView(R.id.rg_inventory)
    RadioGroup rgInventory;

    private static boolean isSpecialPromotion(String type) {
        return "special_offer".equals(type);
    }

    /**
     * An empty field is left unchanged, and 0 is not decremented, so the button never takes the
     * count below zero. For example, 3 becomes 2.
     */
    @OnClick(R.id.iv_assist_sub)
    void onAssistSub() {
        String number = etAssistNumber.getText().toString();
        if (StringUtil.isEmpty(number)) {
            return;
        }
        if (Integer.parseInt(number) > 0) {
            int num = Integer.parseInt(number);
            etAssistNumber.setText(num-1 + "");
        }
    }

    /**
     * An empty field starts at 1; otherwise the value goes up by one, for example 3 becomes 4.
     */
    @OnClick(R.id.iv_assist_plus)
    void onAssistPlus() {
        String number = etAssistNumber.getText().toString();
        if (!StringUtil.isEmpty(number)) {
            int num = Integer.parseInt(number);
            etAssistNumber.setText(num+1 + "");
        } else {
            etAssistNumber.setText("1");
        }
    }

    /**
     * Same rule as onAssistSub, applied to the base-unit count.
     */
    @OnClick(R.id.iv_sub)
    void onSub() {
        String number = etNumber.getText().toString();
        if (StringUtil.isEmpty(number)) {
            return;
        }
        if (Integer.parseInt(number) > 0) {
            int num = Integer.parseInt(number);
            etNumber.setText(num-1 + "");
        }
    }

    /**
     * Same rule as onAssistPlus, applied to the base-unit count.
     */
    @OnClick(R.id.iv_plus)
    void onPlus() {
        String number = etNumber.getText().toString();
        if (!StringUtil.isEmpty(number)) {
            int num = Integer.parseInt(number);
            etNumber.setText(num+1 + "");
        } else {
            etNumber.setText("1");
        }
    }

    /**
     * Leaves cartGoodsItem unsaved, so the cart keeps its previous values.
     */
    @OnClick(R.id.tv_cancel)
    void onCancel() {
        hideSoftInput();
        cartActivity.onEditCartGoodsItemCancel();
    }

    @OnClick(R.id.tv_add_to_cart)
    void onAddToCart() {
        // Saves and closes only when validation passes. On failure the fragment stays open with
        // focus on the bad field.
        if (viewDataWriteToCartGoodsItem()) {
            cartModel.update(cartGoodsItem);
            hideSoftInput();
            cartActivity.onEditCartGoodsItemOk();
            ToastUtil.toast("修改成功");
        }
    }

    /**
     * 把视图上的数据转换为数据本身，进行有效性验证。
     */
    private boolean viewDataWriteToCartGoodsItem() {
        // Free goods skip the price field entirely and keep 0.
        double price = 0;
        if (!isFreeGoods) {
            String priceStr = etPrice.getText().toString();
            // An empty or negative typed price is rejected, and focus moves back to the price
            // field.
            if (StringUtil.isEmpty(priceStr) || Double.parseDouble(priceStr) < 0) {
                etPrice.requestFocus();
                ToastUtil.toast("价格不能为空");
                return false;
            }
            // 选择单位模式
            // The mode comes from the selected spinner position. The base unit is always the first
            // entry.
            boolean isAssistUnitMode = spinnerUnit.getSelectedItemPosition() > 0;
            price = Double.valueOf(priceStr);
            // The typed price is per assist unit, so it is divided into a base-unit price. For
            // example, 24 per box with a factor of 12 gives 2 per piece. A factor of 0 or less
            // skips the division.
            if (isAssistUnitMode && goods.getUnitFactor() > 0) {
                price /= goods.getUnitFactor();
            }
        }
        if (price < 0) {
            ToastUtil.toast("价格不能为负");
            return false;
        }
        // 数量
        String number = etNumber.getText().toString();
        // An empty base count counts as 0.
        int num = (StringUtil.isEmpty(number)) ? 0 : Integer.valueOf(number);

        int amount = num;
        // 计算辅助单位数量
        if (hasAssistUnit) {
            String assistNum = etAssistNumber.getText().toString();
            int assistCount = (StringUtil.isEmpty(assistNum)) ? 0 : Integer.valueOf(assistNum);
            // The total is in base units: 3 boxes × 12 + 5 pieces = 41.
            amount = assistCount * goods.getUnitFactor() + num;
        }
        // Both counts empty or zero gives 0, which is rejected.
        if (amount == 0) {
            etNumber.requestFocus();
            ToastUtil.toast("商品数量不能空");
            return false;
        }
        // Written only after every check passes, so a failed check leaves the item unchanged.
        cartGoodsItem.setAmount(amount);
        cartGoodsItem.setPrice(price);
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The handlers call CartActivity methods, so any other host is refused when the fragment
        // attaches.
        if (!(activity instanceof CartActivity)) {
            throw new IllegalArgumentException("宿主activity必须为CartActivity的实例");
        }
        cartActivity = (CartActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_edit_cart_goods, container, false);
        // Views are injected first because initView writes to them. initData runs before initView
        // because initView needs goods and hasAssistUnit.
        ButterKnife.inject(this, rootView);
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        cartModel = AppModel.INSTANCE.getCartModel();
        // Opened for the current user's database and closed at the end of this method. Each result
        // is passed through DbUtil.copyRealmObject before the close.
        Realm db = AppUtil.getDatabase(AppModel.INSTANCE.getAccountModel().getUserId());
        Goods tempGoods = db.where(Goods.class).equalTo("goodsId", cartGoodsItem.getGoodsId()).findFirst();
        this.goods = (Goods) DbUtil.copyRealmObject(tempGoods);
        InvGoodsAvailableAmount tempAmount = db.where(InvGoodsAvailableAmount.class).equalTo("invId", cartGoodsItem.getInvId()).equalTo("goodsId", goods.getGoodsId()).findFirst();
        this.invAmount = (InvGoodsAvailableAmount) DbUtil.copyRealmObject(tempAmount);
        // A missing stock row is replaced with a blank object, so later reads do not hit null.
        if (invAmount == null) {
            invAmount = new InvGoodsAvailableAmount();
        }
        Inventory temInv = db.where(Inventory.class).equalTo("invId", cartGoodsItem.getInvId()).findFirst();
        this.inventory = (Inventory) DbUtil.copyRealmObject(temInv);
        // Promotion records are looked up only when the line carries an activity id.
        if (isEditPromotionGoods()) {
            SalesPromotion tempActivity = db.where(SalesPromotion.class).equalTo("activityId", cartGoodsItem.getActivityId()).findFirst();
            this.pActivity = (SalesPromotion) DbUtil.copyRealmObject(tempActivity);
            SalesPromotionGoods tempPGoods = db.where(SalesPromotionGoods.class).equalTo("goodsId", cartGoodsItem.getGoodsId()).equalTo("activityId", cartGoodsItem.getActivityId()).findFirst();
            this.pGoods = (SalesPromotionGoods) DbUtil.copyRealmObject(tempPGoods);
        }
        // Recomputed from the database copy of the goods, overriding any value set by setGoods.
        hasAssistUnit = !StringUtil.isEmpty(goods.getAssitUnit());
        db.close();
    }
    private void initView() {
        tvTitle.setText(goods.getTitle());
        tvBarcode.setText(getResources().getString(R.string.barcode) + goods.getBarcode());
        tvCode.setText(getResources().getString(R.string.code) + goods.getCode());
        // 优质标签
        if (!StringUtil.isEmpty(cartGoodsItem.getRecommendType()) && cartGoodsItem.getRecommendType().equals("gold")) {
            ivGold.setVisibility(View.VISIBLE);
        } else {
            ivGold.setVisibility(View.GONE);
        }
        // 特价标签
        if (!StringUtil.isEmpty(cartGoodsItem.getActivityId())) {
            ivSpecialLabel.setVisibility(View.VISIBLE);
        } else {
            ivSpecialLabel.setVisibility(View.GONE);
        }
        // The stored base amount is split into whole assist units and a remainder: 41 with a
        // factor of 12 shows 3 and 5. With a factor of 0 or less, the assist row is hidden and the
        // whole amount goes in the base field.
        if (hasAssistUnit) {
            if (goods.getUnitFactor() <= 0) {
                llAssistUnit.setVisibility(View.GONE);
                etNumber.setText("" + cartGoodsItem.getAmount());
            } else {
                llAssistUnit.setVisibility(View.VISIBLE);
                tvAssistUnit.setText(goods.getAssitUnit() + "(" + goods.getUnitFactor() + goods.getUnit() + ")");
                // 计算辅助单位的数量
                int assistNum = cartGoodsItem.getAmount() / goods.getUnitFactor();
                etAssistNumber.setText(String.valueOf(assistNum));
                // 计算辅助单位后的剩余量
                etNumber.setText(cartGoodsItem.getAmount()%goods.getUnitFactor() + "");
            }
        } else {
            llAssistUnit.setVisibility(View.GONE);
            etNumber.setText("" + cartGoodsItem.getAmount());
        }
        tvUnit.setText(goods.getUnit());

        // The free-goods flag is set here; onAddToCart and the spinner handlers read it later.
        isFreeGoods = cartGoodsItem.getGoodsType().equals("bill_free");
        // enable is true when the price must be locked: free goods, promotion goods, or an account
        // without price-change rights. The field is therefore editable only when none of these
        // apply.
        boolean enable = isFreeGoods || isEditPromotionGoods() || !AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice() ? true : false;
        setPriceEditTextEnable(!enable);
        etPrice.setFilters(new InputFilter[]{StringUtil.getInputFilterOfDecimal(8)});
        // A free line shows the struck-through sales price when it is positive and fixes the entry
        // at 0.00.
        if (isFreeGoods) {
            if (priceSet != null && priceSet.getSalesPrice() > 0) {
                tvOldPrice.setVisibility(View.VISIBLE);
                String result = getActivity().getResources().getString(R.string.price_unit_form, priceSet.getSalesPrice(), goods.getUnit());
                tvOldPrice.setText(result);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
            etPrice.setText("0.00");
        } else if (isEditPromotionGoods()) {
            // A promotion line shows its stored price. The struck-through sales price appears only
            // when the stored price is lower.
            etPrice.setText(StringUtil.toFixedEightDecimal(cartGoodsItem.getPrice()));
            if (priceSet != null && cartGoodsItem.getPrice() < priceSet.getSalesPrice()) {
                tvOldPrice.setVisibility(View.VISIBLE);
                String result = getActivity().getResources().getString(R.string.price_unit_form, priceSet.getSalesPrice(), goods.getUnit());
                tvOldPrice.setText(result);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
        } else {
            // A negative stored price shows as an empty field, so the user has to enter one.
            etPrice.setText(cartGoodsItem.getPrice() < 0 ? "" : StringUtil.toFixedEightDecimal(cartGoodsItem.getPrice()));
        }
        String picName = PictureModel.getMainPicName(goods.getMainPictures());
        AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(getActivity(), sdvGoodsPic, picName);
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // On press, the current text moves into the hint and is cleared, so the user types
                // a fresh price with the old one still visible.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!StringUtil.isEmpty(etPrice.getText().toString())) {
                        etPrice.setHint(etPrice.getText());
                        etPrice.getText().clear();
                        etPrice.requestFocus();
                    }
                }
                // Returning false lets the EditText handle the touch normally, including cursor
                // placement.
                return false;
            }
        });
        // Built last because both read goods and hasAssistUnit, which initData has already set.
        initSpinnerUnit();
        initInventoryGroup();
    }

    private void initInventoryGroup() {
        // Only one radio button is created, for this line's inventory, and it is checked. It is
        // inflated without a parent and then added to the group.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inventory_radio_button, null);
        RadioButton rbInvItem = (RadioButton) view.findViewById(R.id.rb_inventory);
        String title;
        if (invAmount != null && invAmount.getAvailableAmount() > 0) {
            if (hasAssistUnit && goods.getUnitFactor() > 0) {
                // Available stock is shown as whole assist units plus a remainder: 30 with a
                // factor of 12 shows 2 assist units and 6 base units.
                int assistNum = invAmount.getAvailableAmount() / goods.getUnitFactor();
                int num = invAmount.getAvailableAmount() % goods.getUnitFactor();
                title = inventory.getTitle() + "(" + assistNum + goods.getAssitUnit() + num + goods.getUnit() + ")";
            } else {
                title = inventory.getTitle() + "(" + invAmount.getAvailableAmount() + goods.getUnit() + ")";
            }
        } else {
            title = inventory.getTitle()+"(空)";
        }
        rbInvItem.setText(title);
        rbInvItem.setChecked(true);
        rbInvItem.setBackgroundResource(R.drawable.bg_blue_radius_px6);
        rbInvItem.setTextAppearance(getActivity(), R.style.text_color_white_px30);
        rgInventory.addView(view);
    }

    private void initSpinnerUnit() {
        // The base-unit label is always at position 0, and the assist-unit label is added only
        // when the goods have an assist unit.
        final List<String> unitList = new ArrayList<>();
        unitList.add("元/" + goods.getUnit());
        if (hasAssistUnit) {
            unitList.add("元/" + goods.getAssitUnit());
        }
        // 页面单位选择绑定
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_drop_item, unitList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_item);
        spinnerUnit.setAdapter(adapter);
        // With a single label, the spinner is disabled because there is nothing to switch to.
        boolean enable = unitList.size() > 1 ? true : false;
        spinnerUnit.setEnabled(enable);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The first callback, which follows setting the adapter, is skipped so that the
                // stored price shown by initView is not replaced by the price-set price.
                if (!isLoaded) {
                    isLoaded = true;
                } else {
                    String unit = unitList.get(position);
                    if (isEditPromotionGoods()) {
                        // The mode is decided by comparing the chosen label with the base-unit
                        // label.
                        setPGoodsUnitPriceMode(!unit.equals("元/" + goods.getUnit()));
                    } else {
                        setGoodsUnitPriceMode(!unit.equals("元/" + goods.getUnit()));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * 退出时隐藏软键盘
     */
    private void hideSoftInput() {
        // Each field may own the keyboard, so hiding is requested for the window token of all
        // three.
        InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAssistNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
    }

    /**
     * Must be called before the view is created, since initView reads priceSet.
     */
    public void setPriceSet(GoodsPriceSetRelation mPriceSet) {
        this.priceSet = mPriceSet;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
        // The hasAssistUnit value set here is overwritten in initData from the database copy.
        hasAssistUnit = !StringUtil.isEmpty(goods.getAssitUnit());
    }

    /**
     * Copies the listed fields into a new object so that edits do not touch the caller's item.
     * Fields not listed keep their defaults. Must be called before onCreateView, because initData
     * and initView read it.
     */
    public void setCartGoodsItem(CartGoodsItemRealm item) {
        this.cartGoodsItem = new CartGoodsItemRealm();
        this.cartGoodsItem.setCartItemId(item.getCartItemId());
        this.cartGoodsItem.setGoodsId(item.getGoodsId());
        this.cartGoodsItem.setBarcode(item.getBarcode());
        this.cartGoodsItem.setCode(item.getCode());
        this.cartGoodsItem.setInvId(item.getInvId());
        this.cartGoodsItem.setActivityId(item.getActivityId());
        this.cartGoodsItem.setPrice(item.getPrice());
        this.cartGoodsItem.setAmount(item.getAmount());
        this.cartGoodsItem.setGoodsType(item.getGoodsType());
        this.cartGoodsItem.setOriginalPrice(item.getOriginalPrice());
        this.cartGoodsItem.setRecommendType(item.getRecommendType());
    }

    /**
     * 判断该商品是否为促销商品
     */
    public boolean isEditPromotionGoods() {
        // True exactly when the line carries a non-empty activity id; it drives the choice of
        // promotion rules everywhere.
        return !StringUtil.isEmpty(cartGoodsItem.getActivityId());
    }

    /**
     * 普通商品----设置单位价格模式（辅助单位／商品单位）
     * @param isAssistUnitMode 是否为辅助单位模式
     */
    private void setGoodsUnitPriceMode(boolean isAssistUnitMode) {
        // -1 marks a missing price set and stays negative after scaling (for example, -12 with a
        // factor of 12), which leaves the price field empty. A sales price of 2.5 with a factor of
        // 12 becomes 30 per assist unit.
        double price = priceSet == null ? -1 : priceSet.getSalesPrice();
        if (isAssistUnitMode && goods.getUnitFactor() > 0) {
            price *= goods.getUnitFactor();
        }

        // After a unit switch, editability depends only on account rights and the free flag;
        // promotion lines use setPGoodsUnitPriceMode instead.
        setPriceEditTextEnable(AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice() && !isFreeGoods);

        // A free line shows the struck-through sales price in the chosen unit and keeps the entry
        // at 0.00.
        if (isFreeGoods) {
            if (price > 0) {
                String result;
                // 辅助单位模式
                if (isAssistUnitMode) {
                    result = getActivity().getResources().getString(R.string.price_unit_form, price, goods.getAssitUnit());
                } else {
                    result = getActivity().getResources().getString(R.string.price_unit_form, price, goods.getUnit());
                }
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText(result);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
            etPrice.setText("0.00");
        } else {
            etPrice.setText(price < 0 ? "" : StringUtil.toFixedEightDecimal(price));
        }
    }

    /**
     * 促销商品----设置单位价格模式
     * @param isAssistUnitMode 是否为辅助单位模式
     */
    private void setPGoodsUnitPriceMode(boolean isAssistUnitMode) {
        boolean enable = false;
        double price;
        double originalPrice = 0;
        // A promotion price is always locked after a unit switch.
        setPriceEditTextEnable(enable);

        // The special discount is a percentage of the sales price: 80 on 10 gives 8, which becomes
        // 96 and 120 with a factor of 12.
        if (pActivity != null && pActivity.getSpecialDiscount() > 0 && priceSet != null) {
            price = (pActivity.getSpecialDiscount() * priceSet.getSalesPrice()) / 100;
            originalPrice = priceSet.getSalesPrice();
        } else {
            // Without a usable discount, the goods' own special price is used and originalPrice
            // stays 0, so no struck-through price shows.
            price = pGoods.getSpecialPrice();
        }
        if (isAssistUnitMode && goods.getUnitFactor() > 0) {
            price *= goods.getUnitFactor();
            originalPrice *= goods.getUnitFactor();
        }

        etPrice.setText(StringUtil.toFixedEightDecimal(price));
        // 当存在原价就显示出来
        if (priceSet != null && price < originalPrice) {
            tvOldPrice.setVisibility(View.VISIBLE);
            String result;
            if (isAssistUnitMode) {
                result = getActivity().getResources().getString(R.string.price_unit_form, originalPrice, goods.getAssitUnit());
            } else {
                result = getActivity().getResources().getString(R.string.price_unit_form, originalPrice, goods.getUnit());
            }
            tvOldPrice.setText(result);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }
    }

    /**
     * 设置价格成可编辑
     * @param enable 是否开启可编辑功能
     */
    private void setPriceEditTextEnable(boolean enable) {
        etPrice.setEnabled(enable);
        // The background swaps with the enabled state to show whether the price can be edited.
        etPrice.setBackgroundResource(enable ? R.drawable.bg_white_stroke_gray_radius_px6 : R.drawable.bg_gray_stroke_gray_radius_px6);
    }
}
