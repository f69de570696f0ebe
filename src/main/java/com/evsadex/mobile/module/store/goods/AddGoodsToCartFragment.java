/*
 * Lets the user pick quantity, price and warehouse for one goods item and adds it to the shared
 * cart. The caller passes the goods, price set, warehouse list, customer, free flag and promotion
 * type through the setters before the view is created. onCreateView then binds the layout, loads
 * the goods' stock per warehouse and builds the form, with warehouse buttons sorted by stock whose
 * indices match inventoryList. Plus/minus buttons and the unit spinner adjust the fields.
 * onAddToCart validates them, converts assist units to main units, stores a cart item and posts an
 * OK event; cancel posts a cancel event.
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
 * 商品加入购物车的界面
 */
public class AddGoodsToCartFragment extends BaseFragment
    implements CompoundButton.OnCheckedChangeListener {
    private static final Logger logger = Logger.newInstance(AddGoodsToCartFragment.class);
    /**
     * Shared cart taken from AppModel in initData. onAddToCart asks it whether the item may be
     * added, then adds it.
     */
    private CartModel cartModel = null;
    /**
     * When true, the price is fixed at 0, the price field is disabled, the sales price is shown
     * struck through, and the item is stored as bill_free.
     */
    private boolean isFreeGoods = false;

    /**
     * These view fields are filled by the view injector in onCreateView and nulled by its reset,
     * so they hold views only while the layout exists.
     */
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
    // 是否有辅助单位，有才显示辅助单位UI
    private boolean hasAssistUnit;
    private Goods goods; // 外部传入数据，该商品的信息
    private GoodsPriceSetRelation priceSet;// 外部传入数据，该商品的价格信息

    /**
     * Holds one button per entry of inventoryList, added in the same order after sorting, so an
     * index means the same warehouse in both lists.
     */
    private List<RadioButton> invRadioButtonList;
    private Map<String, InvGoodsAvailableAmount> invAmountMap; // 该界面所用到的库存
    private List<Inventory> inventoryList;// 外部传入数据，系统所可以设置的库存
    /**
     * Index of the chosen warehouse in both lists. -1 means none is chosen, and onAddToCart
     * refuses to continue in that case.
     */
    private int invRadioIndex = -1;
    private Customer customer; // 外部传入数据， 被选中的用户信息，可能有store 信息

    private String recommendType;// 外部传入数据，该商品的推广类型，如金牌推广。

    /**
     * Decrements only when the text is non-empty and above zero, so the buttons never take the
     * assist count below 0. An empty field is left empty.
     */
    @OnClick(R.id.iv_assist_sub)
    void onAssistSub() {
        String oldNumber = etAssistNumber.getText().toString();
        if (!StringUtil.isEmpty(oldNumber) && Integer.parseInt(oldNumber) > 0) {
            int i = Integer.parseInt(oldNumber);

            etAssistNumber.setText(String.valueOf(i - 1));
        }
    }

    @OnClick(R.id.iv_assist_plus)
    void onAssistPlus() {
        String oldNumber = etAssistNumber.getText().toString();
        // An empty field counts as zero, so plus writes 1. Otherwise the field must hold an
        // integer for parseInt.
        if (!StringUtil.isEmpty(oldNumber)) {
            int i = Integer.parseInt(oldNumber);
            etAssistNumber.setText(String.valueOf(i + 1));
        } else {
            etAssistNumber.setText("1");
        }
    }

    @OnClick(R.id.iv_sub)
    void onSub() {
        // Uses the same rule as onAssistSub, for the main-unit count: empty stays empty and 0
        // stays 0.
        String oldNumber = etNumber.getText().toString();
        if (!StringUtil.isEmpty(oldNumber)) {
            if (Integer.parseInt(oldNumber) > 0) {
                int i = Integer.parseInt(oldNumber);
                etNumber.setText(String.valueOf(i - 1));
            }
        }
    }

    /**
     * 加法，更改数量
     */
    @OnClick(R.id.iv_plus)
    void onPlus() {
        String oldNumber = etNumber.getText().toString();
        // Empty means zero, so the first tap writes 1.
        if (!StringUtil.isEmpty(oldNumber)) {
            int i = Integer.parseInt(oldNumber);
            etNumber.setText(String.valueOf(i + 1));
        } else {
            etNumber.setText("1");
        }
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        hideSoftInput();
        // The cancel event carries null as its payload, and nothing is written to the cart.
        AppUtil.getEventBus().post(new CommonEvent<>(EventType.FRAGMENT_ADD_GOODS_TO_CART_CANCEL, null));
    }

    @OnClick(R.id.tv_add_to_cart)
    void onAddToCart() {
        // An empty stock map means the goods has stock data in none of the listed warehouses.
        // Index -1 means no warehouse with stock was selected.
        if (invAmountMap.isEmpty() || invRadioIndex == -1) {
            ToastUtil.toast("该商品没有对应仓库", new Object[0]);
            return;
        }

        // Free goods skip price parsing and keep 0.
        double mPrice = 0.00;
        if (!isFreeGoods) {
            String priceStr = etPrice.getText().toString();
            // Empty or negative prices are rejected and focus returns to the field; zero is
            // accepted.
            if (StringUtil.isEmpty(priceStr) || Double.parseDouble(priceStr) < 0) {
                etPrice.requestFocus();
                ToastUtil.toast("价格错误", new Object[0]);
                return;
            }

            // The main unit is the spinner's first entry, so any other selection means the price
            // was typed per assist unit.
            boolean isUseAssistUnit = spinnerUnit.getSelectedItemPosition() > 0;
            mPrice = Double.valueOf(priceStr);
            // Example: unitFactor 12 and 24.0 typed per assist unit gives 24 / 12 = 2.0 per main
            // unit, the unit every cart price is kept in.
            if (isUseAssistUnit && goods.getUnitFactor() > 0) {
            /*如存在辅助单位(unitFactor=0 则无辅助单位)，且使用了辅助单位，价格除以因子换算为主单位价格 */
                mPrice = mPrice / goods.getUnitFactor();
            }
        }

        // This lookup is valid because inventoryList was sorted in place in the same order the
        // radio buttons were added, so invRadioIndex addresses both lists.
        String invId = inventoryList.get(invRadioIndex).getInvId();

        // The cart model decides from goods id, warehouse id and main-unit price whether the item
        // may be added. A refusal is reported as the goods already being in the cart.
        if (!cartModel.isCanAddToCart(goods.getGoodsId(), invId, mPrice)) {
            ToastUtil.toast("购物车已经有该商品", new Object[0]);
            return;
        }

        String textNumber = etNumber.getText().toString();
        // An empty main-unit field counts as 0, so an order given only in assist units still
        // works.
        int number = StringUtil.isEmpty(textNumber) ? 0 : Integer.valueOf(textNumber);

        if (hasAssistUnit) {
            //含有辅助单位，数量等于，单位换算因子与辅助单位数量的相乘值，在加上单位数量
            String textAssistNumber = etAssistNumber.getText().toString();
            int assistNumber = StringUtil.isEmpty(textAssistNumber) ? 0 : Integer.valueOf(textAssistNumber);
            // Example: 3 in the main field, 2 assist units and factor 12 give 3 + 2 * 12 = 27 main
            // units. With factor 0 the assist count adds nothing.
            number += assistNumber * goods.getUnitFactor();
        }

        // A zero total is rejected, whether the fields were empty or held 0.
        if (number == 0) {
            etNumber.requestFocus();
            ToastUtil.toast("商品数量不能空", new Object[0]);
            return;
        }

        CartGoodsItemRealm cgi = new CartGoodsItemRealm();

        cgi.setRecommendType(recommendType);

        cgi.setInvId(invId);
        cgi.setGoodsId(goods.getGoodsId());
        cgi.setBarcode(goods.getBarcode());
        cgi.setCode(goods.getCode());
        cgi.setAmount(number);
        cgi.setPrice(mPrice);// 此处无论有无辅助单位，都里面都是以主单位.
        // The original price is the unedited sales price from the price set, or 0 when none was
        // given, and it is kept beside the possibly edited price.
        cgi.setOriginalPrice(priceSet == null ? 0.0 : priceSet.getSalesPrice());
        cgi.setActivityId("");
        // The item type separates free from normal billing.
        cgi.setGoodsType(isFreeGoods ? "bill_free" : "bill_normal");

        // The item is added before the OK event is posted, and the event carries the same object.
        cartModel.add(cgi);

        hideSoftInput();
        AppUtil.getEventBus().post(new CommonEvent<>(
            EventType.FRAGMENT_ADD_GOODS_TO_CART_OK, cgi));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(
            R.layout.fragment_add_goods_to_cart, container, false);
        ButterKnife.inject(this, rootView);

        // The setters must have run before this point, since initData and initView read goods,
        // inventoryList, customer, recommendType and the free flag.
        initData();
        // goods is null only if setGoods was never called. Then the form stays unfilled and
        // onAddToCart stops at the empty stock map.
        if (goods != null) {
            initView();
        }

        return rootView;
    }

    private void initData() {
        // The filter is installed before the early return, so the price field is limited even when
        // there is no goods.
        etPrice.setFilters(new InputFilter[]{StringUtil.getInputFilterOfDecimal(8)});

        cartModel = AppModel.INSTANCE.getCartModel();
        invRadioButtonList = new ArrayList<>();

        // Without goods the stock map is still created empty, so onAddToCart can test it.
        if (goods == null) {
            invAmountMap = new HashMap<>();
            return;
        }

        //显示商品图片
        String picName = PictureModel.getMainPicName(goods.getMainPictures());
        AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(getActivity(), sdvGoodsPic, picName);


        //取得该商品在该用户可使用的仓库中的库存加入
        invAmountMap = AppModel.INSTANCE
                .getInventoryModel()
                .getGoodsInvAmount(inventoryList, goods.getGoodsId());

        // A null result becomes an empty map, so the later containsKey, get and isEmpty calls
        // never meet null. Entries are looked up by warehouse id, and a warehouse with no entry is
        // later shown as empty and disabled.
        if (invAmountMap == null) {
            invAmountMap = new HashMap<>();
        }
    }

    private void initView() {
        tvTitle.setText(goods.getTitle());

        // The gold badge shows only for the exact type string gold.
        if (!StringUtil.isEmpty(recommendType) && recommendType.equals("gold")) {
            ivGold.setVisibility(View.VISIBLE);
        } else {
            ivGold.setVisibility(View.GONE);
        }

        tvBarcode.setText(getResources().getString(R.string.barcode) + goods.getBarcode());
        tvCode.setText(getResources().getString(R.string.code) + goods.getCode());

        // The assist row needs both an assist unit name and a positive factor. Example: assist
        // unit case, factor 12 and unit piece give the label case(12piece).
        if (hasAssistUnit && goods.getUnitFactor() > 0) {
            llAssistUnit.setVisibility(View.VISIBLE);
            tvAssistUnit.setText(goods.getAssitUnit() + "(" + goods.getUnitFactor() + goods.getUnit() + ")");
        } else {
            llAssistUnit.setVisibility(View.GONE);
        }

        tvUnit.setText(goods.getUnit());

        // Editing the price needs the account permission and is never allowed for free goods.
        setPriceEditTextEnable(AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice() && !isFreeGoods);

        // Free goods show the sales price struck through as a reference and force the price field
        // to 0.00. Paint.setFlags replaces every flag the paint had with these two.
        if (isFreeGoods) {
            if (priceSet != null && priceSet.getSalesPrice() > 0) {
                tvOldPrice.setVisibility(View.VISIBLE);
                String result = getActivity()
                    .getResources()
                    .getString(
                        R.string.price_unit_form,
                        priceSet.getSalesPrice(),
                        goods.getUnit()
                    );
                tvOldPrice.setText(result);
                tvOldPrice.getPaint()
                    .setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG
                    );
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
            etPrice.setText("0.00");
        } else {
            // Without a price set the field starts at 0. A negative sales price leaves it empty,
            // so the user has to type one.
            double price = priceSet == null ? 0.00 : priceSet.getSalesPrice();
            etPrice.setText(price < 0 ? "" : StringUtil.toFixedEightDecimal(price));
        }

        // 点击价格输入框时，把当前价格移到提示里并清空输入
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
                // Returning false lets the EditText still handle the touch, so focus and the
                // keyboard behave as usual while the old value stays visible as the hint.
                return false;
            }
        });

        initInventoryGroup();
        // This installs the spinner listener that rewrites the price field whenever the unit
        // changes.
        initSpinnerUnit();
    }

    /**
     * 初始化仓库单选按钮组
     */
    private void initInventoryGroup() {
        // With no warehouses no buttons are added and invRadioIndex stays -1, which onAddToCart
        // reports as having no warehouse.
        if (null == inventoryList || inventoryList.isEmpty()) {
            return;
        }

        // customer must be set whenever the list is non-empty. Its warehouse id marks the one to
        // preselect.
        String defaultInvId = customer.getInvId();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // 按可用库存从多到少排序，无库存的排在最后
        Collections.sort(inventoryList, new Comparator<Inventory>() {
            @Override
            public int compare(Inventory lhs, Inventory rhs) {

                // A warehouse without stock data counts as -1, below any stored amount, so it
                // sorts after warehouses with stock. Example: amounts 5, missing and 0 sort to 5,
                // 0, missing.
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

        for (int i = 0; i < inventoryList.size(); i++) {
            Inventory inventory = inventoryList.get(i);

            // Each button comes from its own small inflated layout, and that layout is what gets
            // added to the group.
            View view = inflater.inflate(R.layout.layout_inventory_radio_button, null);
            RadioButton rbInvItem = (RadioButton) view.findViewById(R.id.rb_inventory);

            InvGoodsAvailableAmount invAmount = invAmountMap.get(inventory.getInvId());

            logger.i("库存数量：%s", invAmount == null ? "空" : invAmount.getAvailableAmount());

            String title;
            //如果没库存,设置仓库状态为不可选
            if (invAmount == null) {
                title = inventoryList.get(i).getTitle() + "(空)";
                // Warehouses without stock data are disabled and unchecked, so they never become
                // the selection here.
                setInventoryStatus(rbInvItem, false, false);
            } else {
                // Stock is shown in whole assist units plus the remainder in main units. Example:
                // 27 available with factor 12 gives 27 / 12 = 2 assist and 27 % 12 = 3 main units.
                if (hasAssistUnit && goods.getUnitFactor() > 0) {
                    int assistAmount = invAmount.getAvailableAmount() / goods.getUnitFactor();
                    int amount = invAmount.getAvailableAmount() % goods.getUnitFactor();
                    title = inventory.getTitle() + "(" + assistAmount + goods.getAssitUnit() + amount + goods.getUnit() + ")";
                } else {
                    title = inventory.getTitle() + "(" + invAmount.getAvailableAmount() + goods.getUnit() + ")";
                }

                // The first entry, which has the most stock after sorting, becomes the default
                // choice when it has stock data.
                if (i == 0) {
                    invRadioIndex = i;
                    setInventoryStatus(rbInvItem, true, true);
                }
                //查找是否有 默认仓库 与其匹配
                if (!StringUtil.isEmpty(defaultInvId) &&
                    inventory.getInvId().equals(defaultInvId) && i != 0) {
                    // A customer's default warehouse with stock further down the list wins over
                    // the first entry. The first entry's button is at index 0 of
                    // invRadioButtonList and is reset to unchecked just below.
                    invRadioIndex = i;
                    setInventoryStatus(rbInvItem, true, true);

                    //默认状态变更
                    setInventoryStatus(invRadioButtonList.get(0), true, false);
                }
            }

            rbInvItem.setText(title);
            // The listener is attached only after the initial states are set, so the preselection
            // here does not trigger onCheckedChanged.
            rbInvItem.setOnCheckedChangeListener(this);
            invRadioButtonList.add(rbInvItem);
            rgInventory.addView(view);
        }
    }

    /**
     * 初始化Spinner
     */
    private void initSpinnerUnit() {
        final List<String> unitList = new ArrayList<>();
        // Entry 0 is always the main unit. The assist entry exists only when there is an assist
        // unit name, and onAddToCart treats any position above 0 as assist pricing.
        unitList.add("元/" + goods.getUnit());

        if (hasAssistUnit) {
            unitList.add("元/" + goods.getAssitUnit());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_drop_item, unitList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_item);
        spinnerUnit.setAdapter(adapter);

        // With one entry the spinner is disabled, since there is nothing to switch to.
        spinnerUnit.setEnabled(unitList.size() > 1);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String unit = unitList.get(position);
                // The mode is chosen by comparing labels, not positions: anything other than the
                // main-unit label switches to assist pricing.
                setUnitPriceMode(!unit.equals("元/" + goods.getUnit()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 转换价格与单位
     *
     * @param isAssistUnitMode 是否启用辅助单位，true使用，false为不使用，使用主单位
     */
    private void setUnitPriceMode(boolean isAssistUnitMode) {
        // Re-applied on every unit change, using the same rule as initView.
        setPriceEditTextEnable(AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice() && !isFreeGoods);
        double price = priceSet == null ? 0.00 : priceSet.getSalesPrice();
        // This local shadows the field and means only that the assist unit is chosen and the
        // factor is positive. Example: sales price 2.5 and factor 12 make the field show 30 per
        // assist unit.
        boolean hasAssistUnit = isAssistUnitMode && goods.getUnitFactor() > 0;
        //如存在辅助单位，且启用辅助单位，则将主单位单价乘以因子所得到辅助单位价
        if (hasAssistUnit) {
            price *= goods.getUnitFactor();
        }

        // The price field is overwritten on every unit change, so a typed price is replaced. For
        // free goods the reference price is shown in the chosen unit.
        if (isFreeGoods) {
            if (price > 0) {
                String result = isAssistUnitMode ?
                    getActivity().getResources().getString(R.string.price_unit_form, price, goods.getAssitUnit()) :
                    getActivity().getResources().getString(R.string.price_unit_form, price, goods.getUnit());
                tvOldPrice.setVisibility(View.VISIBLE);
                tvOldPrice.setText(result);
                tvOldPrice.getPaint()
                    .setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG
                    );
            } else {
                tvOldPrice.setVisibility(View.GONE);
            }
            etPrice.setText("0.00");
        } else {
            etPrice.setText(price < 0 ? "" : StringUtil.toFixedEightDecimal(price));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a newly checked button is handled. Uncheck events, including those from the
        // setChecked(false) call below, are ignored.
        if (isChecked) {
            // The previous choice is unchecked by hand, which keeps only one warehouse checked.
            if (invRadioIndex != -1) {
                setInventoryStatus(invRadioButtonList.get(invRadioIndex), true, false);
            }
            // indexOf gives the button's position, which is also its index in inventoryList.
            invRadioIndex = invRadioButtonList.indexOf(compoundButton);
            setInventoryStatus(invRadioButtonList.get(invRadioIndex), true, true);
        }
    }

    /**
     * 设置库存状态
     *
     * @param isEnable 是否可以选
     */
    public void setInventoryStatus(RadioButton radioButton, boolean isEnable, boolean isSelected) {

        // There are three looks: disabled, gray and unchecked; enabled and checked, in blue with
        // white text; or enabled and unchecked, with the selector background.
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
     * 隐藏手机键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // All three editable fields are covered, so the keyboard closes whichever of them has
        // focus.
        imm.hideSoftInputFromWindow(etAssistNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
    }

    /**
     * May stay null. Price code then uses 0 as the sales price.
     */
    public void setPriceSet(GoodsPriceSetRelation mPriceSet) {
        priceSet = mPriceSet;
    }

    public void setGoods(Goods goods) {
        // A null goods is replaced with an empty Goods, so goods is non-null after this call and
        // initView runs.
        if (goods == null) {
            this.goods = new Goods();
        } else {
            this.goods = goods;
        }

        // hasAssistUnit is derived only here, from a non-empty assist unit name. The factor is
        // checked where the flag is used.
        hasAssistUnit = !StringUtil.isEmpty(this.goods.getAssitUnit());
    }

    public void setInventoryList(List<Inventory> inventoryList) {
        // initInventoryGroup sorts this list in place, so the caller's list is reordered.
        this.inventoryList = inventoryList;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setIsFreeGoods(boolean isFreeGoods) {
        // Read when the form is built, again on each unit change, and again on add.
        this.isFreeGoods = isFreeGoods;
    }

    /**
     * Compared with gold for the badge and copied into the cart item.
     */
    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    private void setPriceEditTextEnable(boolean isEnable) {
        // The background shows whether the field can be edited: white when enabled, gray when not.
        etPrice.setEnabled(isEnable);
        etPrice.setBackgroundResource(isEnable ?
            R.drawable.bg_white_stroke_gray_radius_px6 : R.drawable.bg_gray_stroke_gray_radius_px6);
    }
}
