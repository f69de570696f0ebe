/*
 * Lets the user add one sales-promotion item to the cart, choosing a warehouse, a quantity in base
 * and optional assist units, and seeing a fixed promotion price. The caller must supply the goods,
 * customer, inventory list, promotion, promotion goods, recommend type and optional price set
 * through the setters before the view is created, because onCreateView runs initData and then
 * initView, and both read those values. The price is computed the same way in initView,
 * setUnitPriceMode and onAddToCart: salesPrice × specialDiscount / 100 when the discount is
 * positive and a price set exists, otherwise the promotion goods' special price. onAddToCart
 * validates the input, adds a CartGoodsItemRealm and posts an OK event; onCancel posts a cancel
 * event.
 */
package com.evsadex.mobile.module.store.goods;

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
import android.widget.CompoundButton;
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
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.CartModel;
import com.evsadex.mobile.model.PictureModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself listens to every inventory radio button, so selection changes arrive in
 * onCheckedChanged.
 */
public class AddPromotionGoodsToCartFragment extends BaseFragment implements CompoundButton
        .OnCheckedChangeListener {
    private final static Logger logger = Logger.newInstance(AddPromotionGoodsToCartFragment.class);
    @InjectView(R.id.sdv_goods_img)
    SimpleDraweeView sdvGoodsPic;
    @InjectView(R.id.tv_goods_title)
    TextView tvTitle;
    @InjectView(R.id.tv_barcode)
    TextView tvBarcode;
    @InjectView(R.id.tv_code)
    TextView tvCode;
    @InjectView(R.id.tv_assist_unit)
    TextView tvAssistUnit;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.tv_old_price)
    TextView tvOldPrice;
    @InjectView(R.id.iv_gold)
    ImageView ivGold;
    @InjectView(R.id.iv_special_label)
    ImageView ivSpecialLabel;

    @InjectView(R.id.ll_assist_unit)
    LinearLayout llAssistUnit;
    @InjectView(R.id.et_assist_number)
    EditText etAssistNumber;
    @InjectView(R.id.et_number)
    EditText etNumber;
    @InjectView(R.id.et_price)
    EditText etPrice;

    @InjectView(R.id.spinner_unit)
    Spinner spinnerUnit;
    @InjectView(R.id.rg_inventory)
    RadioGroup rgInventory;

    /**
     * This field is set only through setGoods, which also derives hasAssistUnit from it.
     */
    private Goods goods;
    private List<Inventory> inventoryList;
    private List<RadioButton> invRadioButtonList;
    private Customer customer;
    /**
     * Indexes both the sorted inventoryList and invRadioButtonList, which share one order. -1
     * means no warehouse is selected, and onAddToCart refuses in that state.
     */
    private int invRadioIndex = -1;
    private CartModel cartModel;
    /**
     * True when the goods has a non-empty assist unit name. The assist row and the split stock
     * titles also require a positive unit factor, while the unit spinner and onAddToCart test this
     * flag alone.
     */
    private boolean hasAssistUnit;
    /**
     * Maps an inventory id to that warehouse's available amount. initData replaces a null result
     * with an empty map, so the map is non-null afterwards; an empty map makes onAddToCart refuse.
     */
    private Map<String, InvGoodsAvailableAmount> invAmountMap;

    // 推荐类型
    private String recommendType;

    // 特控价格
    private GoodsPriceSetRelation priceSet;

    /**
     * Dereferenced without a null check in initView, setUnitPriceMode and onAddToCart, so it must
     * be set before the view is created.
     */
    private SalesPromotion salesActivity;
    /**
     * Its special price is used whenever the discount-on-price-set branch does not apply.
     */
    private SalesPromotionGoods pGoods;

    /**
     * Decrements the assist quantity with a floor of zero. An empty field or "0" is left
     * unchanged, and "3" becomes "2".
     */
    @OnClick(R.id.iv_assist_sub)
    void onAssistSub() {
        String number = etAssistNumber.getText().toString();
        if (!StringUtil.isEmpty(number) && Integer.parseInt(number) > 0) {
            int num = Integer.parseInt(number);
            etAssistNumber.setText("" + (num - 1));
        }
    }

    /**
     * Increments the assist quantity; an empty field starts at "1", and "4" becomes "5".
     */
    @OnClick(R.id.iv_assist_plus)
    void onAssistPlus() {
        String number = etAssistNumber.getText().toString();
        if (!StringUtil.isEmpty(number)) {
            int num = Integer.parseInt(number);
            etAssistNumber.setText("" + (num + 1));
        } else {
            etAssistNumber.setText("1");
        }
    }

    /**
     * Works the same way as onAssistSub, but on the base-unit quantity.
     */
    @OnClick(R.id.iv_sub)
    void onSub() {
        String number = etNumber.getText().toString();
        if (!StringUtil.isEmpty(number) && Integer.parseInt(number) > 0) {
            int num = Integer.parseInt(number);
            etNumber.setText("" + (num - 1));
        }
    }

    /**
     * Works the same way as onAssistPlus, but on the base-unit quantity.
     */
    @OnClick(R.id.iv_plus)
    void onPlus() {
        String number = etNumber.getText().toString();
        if (!StringUtil.isEmpty(number)) {
            int num = Integer.parseInt(number);
            etNumber.setText("" + (num + 1));
        } else {
            etNumber.setText("1");
        }
    }

    /**
     * Hides the keyboard, then posts the cancel event with a null payload. Whoever subscribes
     * decides what happens to the fragment.
     */
    @OnClick(R.id.tv_cancel)
    void onCancel() {
        hideSoftInput();
        AppUtil.getEventBus().post(new CommonEvent<Object>(EventType.FRAGMENT_ADD_PROMOTION_GOODS_TO_CART_CANCEL, null));
    }

    @OnClick(R.id.tv_add_to_cart)
    void onAddToCart() {
        // Blocks adding when no warehouse has stock data or none is selected, for example when the
        // inventory list was empty and initInventoryGroup returned early.
        if (invAmountMap.isEmpty() || invRadioIndex == -1) {
            ToastUtil.toast("该商品没有对应仓库");
            return;
        }

        // The discount is a percentage: a sales price of 50.0 with a discount of 80 gives 40.0.
        double mPrice = 0;
        if (salesActivity.getSpecialDiscount() > 0 && priceSet != null) {
            //设置了特控价
            double fixedPrice = priceSet.getSalesPrice();
            mPrice = fixedPrice * salesActivity.getSpecialDiscount() / 100;
        }else {
            mPrice = pGoods.getSpecialPrice();
        }

        // The price is per base unit whichever unit the spinner shows, as the cart keeps it.
        if (mPrice < 0) {
            ToastUtil.toast("价格不能小于0");
            return;
        }

        // This index is valid for inventoryList because initInventoryGroup sorted that list in
        // place before building buttons in the same order.
        String invId = inventoryList.get(invRadioIndex).getInvId();

        // cartModel decides whether this goods, inventory and price combination may be added; a
        // refusal shows a toast and stops.
        if (!cartModel.isCanAddToCart(goods.getGoodsId(), invId, mPrice)) {
            ToastUtil.toast("购物车已经有该商品");
            return;
        }

        // An empty base quantity counts as zero.
        String number = etNumber.getText().toString();
        int num;
        if (StringUtil.isEmpty(number)) {
            num = 0;
        } else {
            num = Integer.valueOf(number);
        }

        int amount;
        if (hasAssistUnit) {
            number = etAssistNumber.getText().toString();
            int assistNum;
            if (StringUtil.isEmpty(number)) {
                assistNum = 0;
            } else {
                assistNum = Integer.valueOf(number);
            }

            // The total is kept in base units: 2 assist units with a factor of 12 plus 5 base
            // units give 29.
            amount = assistNum * goods.getUnitFactor() + num;
        } else {
            amount = num;
        }

        //参数都检查完毕，开始组装到添加到购物车
        if (amount == 0) {
            // A zero total moves focus to the base quantity field before the toast.
            etNumber.requestFocus();
            ToastUtil.toast("商品数量不能空");
            return;
        }
        CartGoodsItemRealm item = new CartGoodsItemRealm();
        item.setInvId(invId);
        item.setRecommendType(recommendType);
        item.setGoodsId(goods.getGoodsId());
        item.setBarcode(goods.getBarcode());
        item.setCode(goods.getCode());
        item.setAmount(amount);
        item.setPrice(mPrice);
        // The original price records the price set's sales price, or 0 when there is no price set.
        item.setOriginalPrice(null == priceSet ? 0 : priceSet.getSalesPrice());

        // 加上ActivityID
        item.setActivityId(salesActivity.getActivityId());


        // The item is stored in the cart before the OK event is posted carrying the same item
        // object.
        cartModel.add(item);

        hideSoftInput();
        AppUtil.getEventBus().post(new CommonEvent<>(EventType.FRAGMENT_ADD_PROMOTION_GOODS_TO_CART_OK, item));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_goods_to_cart, container, false);
        // inject must run before initData and initView, because both use the bound view fields.
        ButterKnife.inject(this, rootView);

        // initData comes first because initView's inventory group reads invAmountMap and
        // invRadioButtonList, which initData creates.
        initData();
        initView();

        return rootView;
    }

    private void initData() {
        String picName = PictureModel.getMainPicName(goods.getMainPictures());

        AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(getActivity(), sdvGoodsPic, picName);

        etPrice.setFilters(new InputFilter[]{StringUtil.getInputFilterOfDecimal(8)});
        cartModel = AppModel.INSTANCE.getCartModel();

        invRadioButtonList = new ArrayList<>();

        // Available amounts for all listed inventories are fetched in one call, keyed by inventory
        // id.
        invAmountMap = AppModel.INSTANCE.getInventoryModel().getGoodsInvAmount(inventoryList, goods.getGoodsId());

        if (invAmountMap == null) {
            invAmountMap = new HashMap<>();
        }
    }

    private void initView() {
        tvTitle.setText(goods.getTitle());
        tvBarcode.setText(getResources().getString(R.string.barcode) + goods.getBarcode());
        tvCode.setText(getResources().getString(R.string.code) + goods.getCode());

        // The gold badge shows only when the recommend type equals "gold"; any other value, null
        // included, hides it.
        if (!StringUtil.isEmpty(recommendType) && recommendType.equals("gold")) {
            ivGold.setVisibility(View.VISIBLE);
        } else {
            ivGold.setVisibility(View.GONE);
        }

        // The special label is always shown in this promotion form.
        ivSpecialLabel.setVisibility(View.VISIBLE);

        if (hasAssistUnit && goods.getUnitFactor() > 0) {
            llAssistUnit.setVisibility(View.VISIBLE);
            // The label reads as the assist unit followed by the factor and base unit in brackets,
            // for example a unit of box with factor 12 and base unit pcs gives box(12pcs).
            tvAssistUnit.setText(goods.getAssitUnit() + "(" + goods.getUnitFactor() + goods.getUnit() + ")");
        } else {
            llAssistUnit.setVisibility(View.GONE);
        }
        tvUnit.setText(goods.getUnit());


        // The price field is disabled and greyed out, because the price comes only from the
        // promotion rules below.
        etPrice.setEnabled(false);
        etPrice.setBackgroundResource(R.drawable.bg_gray_stroke_gray_radius_px6);

        double price = 0;
        if (salesActivity.getSpecialDiscount() > 0 && priceSet != null) {
            double fixedPrice = priceSet.getSalesPrice();

            price = fixedPrice * salesActivity.getSpecialDiscount() / 100;
        }else {
            price = pGoods.getSpecialPrice();
        }

        etPrice.setText(StringUtil.toFixedEightDecimal(price));
        // The struck-through old price appears only when a price set exists and the promotion
        // price is below its sales price.
        if (priceSet != null && price < priceSet.getSalesPrice()) {
            tvOldPrice.setVisibility(View.VISIBLE);
            String result = getActivity().getResources().getString(R.string.price_unit_form, priceSet.getSalesPrice(),
                    goods.getUnit());
            tvOldPrice.setText(result);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }
        // On touch-down, the current text moves into the hint and the field is cleared. Returning
        // false lets the normal touch handling continue.
        etPrice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (!StringUtil.isEmpty(etPrice.getText().toString())) {
                        etPrice.setHint(etPrice.getText());
                        etPrice.getText().clear();
                        etPrice.requestFocus();
                    }
                }
                return false;
            }
        });

        // The inventory group is built before the unit spinner; later spinner selections rewrite
        // the price display through setUnitPriceMode.
        initInventoryGroup();
        initSpinnerUnit();
    }

    /**
     * Does nothing for a null or empty list, which leaves invRadioIndex at -1 so adding is
     * blocked.
     */
    public void initInventoryGroup() {
        if (inventoryList == null || inventoryList.isEmpty()) {
            return;
        }

        // customer must be non-null here. A default inventory id, when present, takes precedence
        // over the first warehouse.
        final String defaultInvId = customer.getInvId();

        //此处需要根据available amount来重新排一次序，把有库存的放到上面。排序规则：amount从大到到小
        Collections.sort(inventoryList, new Comparator<Inventory>() {
            @Override
            public int compare(Inventory lhs, Inventory rhs) {
                int one = -1;
                if (invAmountMap.containsKey(lhs.getInvId())) {
                    one = invAmountMap.get(lhs.getInvId()).getAvailableAmount();
                }

                int two = -1;
                if (invAmountMap.containsKey(rhs.getInvId())) {
                    two = invAmountMap.get(rhs.getInvId()).getAvailableAmount();
                }

                return two - one;
            }
        });

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // Buttons are appended in sorted order, so the position of each button in
        // invRadioButtonList matches its inventory's index.
        for (int i = 0; i < inventoryList.size(); i++) {
            Inventory inventory = inventoryList.get(i);
            View view = inflater.inflate(R.layout.layout_inventory_radio_button, null);
            RadioButton rbInvItem = (RadioButton) view.findViewById(R.id.rb_inventory);

            InvGoodsAvailableAmount invAmount = invAmountMap.get(inventory.getInvId());
            logger.i("库存数量：%s", invAmount == null ? "空" : invAmount.getAvailableAmount());
            String title;

            // A warehouse without an amount record gets a suffix on its title and a disabled,
            // unchecked button.
            if (invAmount == null) {
                title = inventoryList.get(i).getTitle() + "(空)";
                setInventoryStatus(rbInvItem, false, false);
            } else {
                if (hasAssistUnit && goods.getUnitFactor() > 0) {
                    // Splits the stock into assist and base units: 29 available with a factor of
                    // 12 shows as 2 assist units and 5 base units.
                    int assistNum = invAmount.getAvailableAmount() / goods.getUnitFactor();
                    int num = invAmount.getAvailableAmount() % goods.getUnitFactor();
                    title = inventory.getTitle() + "(" + assistNum + goods.getAssitUnit() + num + goods.getUnit() +
                            ")";
                } else {
                    title = inventory.getTitle() + "(" + invAmount.getAvailableAmount() + goods.getUnit() + ")";
                }

                // Because of the sort, index 0 has an amount record whenever any warehouse does,
                // so it is selected by default.
                if (i == 0) {
                    invRadioIndex = i;
                    setInventoryStatus(rbInvItem, true, true);
                }

                // When the customer's default warehouse has a record and is not first, it takes
                // the selection, and button 0, already in the list, is reset to enabled but
                // unselected.
                if (!StringUtil.isEmpty(defaultInvId) && inventory.getInvId().equals(defaultInvId) && i != 0) {
                    invRadioIndex = i;
                    setInventoryStatus(rbInvItem, true, true);

                    setInventoryStatus(invRadioButtonList.get(0), true, false);
                }
            }

            rbInvItem.setText(title);
            // The listener is attached after setInventoryStatus has already checked the initial
            // button, so the default selection does not pass through onCheckedChanged.
            rbInvItem.setOnCheckedChangeListener(this);

            invRadioButtonList.add(rbInvItem);

            rgInventory.addView(view);
        }
    }

    /**
     * Offers a base-unit price label and, when an assist unit exists, a second assist-unit label.
     * The spinner is disabled when only one entry exists.
     */
    private void initSpinnerUnit() {
        final List<String> unitList = new ArrayList<>();
        unitList.add("元/" + goods.getUnit());
        if (hasAssistUnit) {
            unitList.add("元/" + goods.getAssitUnit());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_drop_item,
                unitList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_item);

        spinnerUnit.setAdapter(adapter);
        spinnerUnit.setEnabled(unitList.size() > 1);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String unit = unitList.get(position);

                // Assist mode is on whenever the selected label differs from the base-unit label.
                setUnitPriceMode(!unit.equals("元/" + goods.getUnit()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Recomputes the displayed price for the chosen unit. In assist mode with a positive factor,
     * both prices scale up, so 40.0 per base unit with a factor of 12 shows 480.0. On the
     * special-price branch originalPrice stays 0, so the struck-through price is hidden here,
     * while initView compares against the price set's sales price instead.
     */
    private void setUnitPriceMode(boolean isAssistUnitMode) {
        double price = 0;
        double originalPrice = 0;
        if (salesActivity.getSpecialDiscount() > 0  && priceSet != null) {
            double fixedPrice = priceSet.getSalesPrice();

            price = fixedPrice * salesActivity.getSpecialDiscount() / 100;
            originalPrice = fixedPrice;
        }else {
            price = pGoods.getSpecialPrice();
        }

        if (isAssistUnitMode && goods.getUnitFactor() > 0) {
            price = price * goods.getUnitFactor();
            originalPrice = originalPrice * goods.getUnitFactor();
        }

        etPrice.setText(StringUtil.toFixedEightDecimal(price));
        if (null != priceSet && price < originalPrice) {
            tvOldPrice.setVisibility(View.VISIBLE);
            String result;
            if (isAssistUnitMode) {
                result = getActivity().getResources().getString(R.string.price_unit_form, originalPrice,
                        goods.getAssitUnit());
            } else {
                result = getActivity().getResources().getString(R.string.price_unit_form, originalPrice, goods
                        .getUnit());
            }
            tvOldPrice.setText(result);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            tvOldPrice.setVisibility(View.GONE);
        }
    }

    /**
     * Reacts only to a button becoming checked. It restyles the previous selection as unselected,
     * then finds the new index by looking up the button in the list. The setChecked(false) made by
     * that restyle calls back here with isChecked false, and that call is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (invRadioIndex != -1) {
                setInventoryStatus(invRadioButtonList.get(invRadioIndex), true, false);
            }

            invRadioIndex = invRadioButtonList.indexOf(compoundButton);

            setInventoryStatus(invRadioButtonList.get(invRadioIndex), true, true);
        }
    }

    /**
     * Has three outcomes: disabled gives grey and unchecked; enabled and selected gives checked
     * with a blue background; enabled and unselected gives unchecked with the selector background.
     * Each outcome calls setChecked, so it can trigger onCheckedChanged once the listener is
     * attached.
     */
    public void setInventoryStatus(RadioButton radioButton, boolean isEnable, boolean isSelected) {
        if (!isEnable) {
            radioButton.setTextAppearance(getActivity(), R.style.text_color_app_gray_px30);
            radioButton.setBackgroundResource(R.drawable.bg_gray_radius_px6);
            radioButton.setEnabled(false);
            radioButton.setChecked(false);
        } else {
            radioButton.setEnabled(true);
            if (isSelected) {
                radioButton.setChecked(true);
                radioButton.setBackgroundResource(R.drawable.bg_blue_radius_px6);
                radioButton.setTextAppearance(getActivity(), R.style.text_color_white_px30);
            } else {
                radioButton.setChecked(false);
                radioButton.setBackgroundResource(R.drawable.sl_inventory_radio_item_bg);
                radioButton.setTextAppearance(getActivity(), R.style.text_color_app_gray_px30);
            }
        }
    }

    /**
     * Asks the input method manager to hide the keyboard against each quantity and price field's
     * window token.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAssistNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
    }

    /**
     * Must be called before the view is created. It derives hasAssistUnit from the assist unit
     * name, and a null goods throws here.
     */
    public void setGoods(Goods goods) {
        this.goods = goods;
        hasAssistUnit = !StringUtil.isEmpty(goods.getAssitUnit());
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    /**
     * Optional: a null price set makes every price come from the promotion goods' special price
     * and hides the old price.
     */
    public void setPriceSet(GoodsPriceSetRelation priceSet) {
        this.priceSet = priceSet;
    }

    public void setSalesActivity(SalesPromotion salesActivity) {
        this.salesActivity = salesActivity;
    }

    public void setpGoods(SalesPromotionGoods pGoods) {
        this.pGoods = pGoods;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }


    /**
     * The list is kept by reference, and initInventoryGroup sorts it in place.
     */
    public void setInventoryList(List<Inventory> inventoryList) {
        this.inventoryList = inventoryList;
    }
}
