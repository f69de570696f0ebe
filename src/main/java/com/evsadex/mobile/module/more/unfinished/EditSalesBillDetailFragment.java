/*
 * Shows one sales bill line for editing: goods picture, title, barcode and code, quantity in base
 * and assist units, unit price and the stock of one inventory, then writes the edited amount and
 * price back to that line. The host activity fills the fragment through its setters before the
 * view is built; onCreateView injects the views, loads the promotion, inventory and available
 * stock from the user's Realm database in initData, and fills the widgets in initView. The unit
 * spinner switches the shown price between base and assist units through one of two price-mode
 * methods, and onAddToCart validates the input, stores amount and price on the detail and hands it
 * to the host.
 */
package com.evsadex.mobile.module.more.unfinished;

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
import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class EditSalesBillDetailFragment extends BaseFragment {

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
     * Set by the first onItemSelected callback, which the spinner delivers for its initial
     * selection rather than for a user choice; only later callbacks change the price mode.
     */
    private boolean isLoaded;

    /**
     * Derived in setGoods from a non-empty assist unit name; the assist row and the second spinner
     * entry additionally need a positive unit factor.
     */
    private boolean hasAssistUnit;

    private boolean isFreeGoods;

    /**
     * Receives hideEditBillFrag and onSalesBillEdit; assigned in onAttach, so it is available to
     * every click handler.
     */
    private UnfinishedSalesBillDetailActivity parentActivity;

    private String recommendType;

    /**
     * Never null once initData has run, because an empty object replaces a missing row.
     */
    private InvGoodsAvailableAmount invAmount;

    private GoodsPriceSetRelation priceSet;

    private Goods goods;

    private DirtySalesBillDetail detail;

    /**
     * Enabled promotion matching the detail's activity id; stays null for a non-promotion line or
     * when no enabled row matches.
     */
    private SalesPromotion pActivity;

    private String invId;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any other host is rejected at once, so the later calls to hideEditBillFrag and
        // onSalesBillEdit always have a receiver.
        if (!(activity instanceof UnfinishedSalesBillDetailActivity)) {
            throw new IllegalArgumentException("宿主activity必须为UnfinishedSalesBillDetailActivity的实例");
        }
        parentActivity = (UnfinishedSalesBillDetailActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_cart_goods, container, false);
        ButterKnife.inject(this, rootView);
        // initData has to run before initView because it fills invAmount and pActivity; both read
        // goods and detail, so setGoods and setDirtySalesBillDetail must be called before the view
        // is created.
        initData();
        initView();
        return rootView;
    }

    private void initData() {
        // One Realm per user id; it is closed at the end of this method, before any view work.
        Realm db = AppUtil.getDatabase(AppModel.INSTANCE.getAccountModel().getUserId());

        if(isEditPromotionGoods()) {
            SalesPromotion tempActivity = db.where(SalesPromotion.class).equalTo("activityId", detail.getActivityId())
                    .equalTo("status", "enable").findFirst();
            pActivity = DbUtil.copyRealmObject(tempActivity);
        }

        Inventory inventory = null;
        // With no invId nothing is queried, and the empty objects created below let
        // initInventoryGroup build its title without null checks.
        if (!StringUtil.isEmpty(invId)) {
            inventory = DbUtil.copyRealmObject(db.where(Inventory.class).equalTo("invId", invId).findFirst());
            invAmount = DbUtil.copyRealmObject(db.where(InvGoodsAvailableAmount.class).equalTo("invId", invId)
                    .equalTo("goodsId", goods.getGoodsId()).findFirst());
        }
        if (inventory == null) {
            inventory = new Inventory();
        }
        if (invAmount == null) {
            invAmount = new InvGoodsAvailableAmount();
        }
        // Closed before initInventoryGroup, which reads only the inventory and amount fetched
        // above.
        db.close();
        initInventoryGroup(inventory);
    }

    private void initView() {
        tvTitle.setText(goods.getTitle());
        tvBarcode.setText(getResources().getString(R.string.barcode) + goods.getBarcode());
        tvCode.setText(getResources().getString(R.string.code) + goods.getCode());

        if (!StringUtil.isEmpty(recommendType) && recommendType.equals("gold")) {
            ivGold.setVisibility(View.VISIBLE);
        } else {
            ivGold.setVisibility(View.GONE);
        }
        if(isEditPromotionGoods()) ivSpecialLabel.setVisibility(View.VISIBLE);
        else ivSpecialLabel.setVisibility(View.GONE);

        // 处理配置数量
        if (hasAssistUnit) {
            if (goods.getUnitFactor() > 0) { //根据单位系数显示辅单位
                llAssistUnit.setVisibility(View.VISIBLE);
                tvAssistUnit.setText(goods.getAssitUnit() + "(" + goods.getUnitFactor() + goods.getUnit() + ")");

                // Splits the stored base amount, e.g. amount 27 with factor 12 gives 2 in the
                // assist field and 3 in the base field.
                int assistNum = detail.getAmount() / goods.getUnitFactor();
                etAssistNumber.setText(String.valueOf(assistNum));
                etNumber.setText(detail.getAmount() % goods.getUnitFactor() + "");
            } else {
                etNumber.setText(detail.getAmount() + "");
            }
        } else {
            llAssistUnit.setVisibility(View.GONE);
            etNumber.setText(detail.getAmount() + "");
        }
        tvUnit.setText(goods.getUnit());
        //赠品 || 编辑促销商品 || 账号不可修改商品价格 时价格不可编辑
        boolean enable = (isFreeGoods || isEditPromotionGoods() || !AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice()) ? true : false;
        setPriceEditTextEnable(!enable);
        etPrice.setFilters(new InputFilter[]{StringUtil.getInputFilterOfDecimal(8)});
        // Free goods always show 0.00; the catalog sales price, when positive, is shown struck
        // through beside it.
        if (isFreeGoods) { //赠品处理
            if(priceSet != null && priceSet.getSalesPrice() > 0) {
                tvOldPrice.setVisibility(View.VISIBLE);
            String result = getActivity().getResources().getString(R.string.price_unit_form, priceSet.getSalesPrice(), goods.getUnit());
            tvOldPrice.setText(result);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else tvOldPrice.setVisibility(View.GONE);
            etPrice.setText("0.00");
        } else if(isEditPromotionGoods()) { //修改促销活动商品
            // A promotion line shows its stored price; the catalog sales price is struck through
            // only when it is higher.
            etPrice.setText(StringUtil.toFixedEightDecimal(detail.getPrice())); //促销活动价
            etPrice.setEnabled(false);
            if(priceSet != null && detail.getPrice() < priceSet.getSalesPrice()) {
                tvOldPrice.setVisibility(View.VISIBLE);
                String result = getActivity().getResources().getString(R.string.price_unit_form, priceSet.getSalesPrice(), goods.getUnit());
                tvOldPrice.setText(result);
                tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else tvOldPrice.setVisibility(View.GONE);
        } else {
            // A negative stored price leaves the field empty, which onAddToCart rejects until a
            // price is typed.
            etPrice.setText(detail.getPrice() < 0 ? "" : StringUtil.toFixedEightDecimal(detail.getPrice()));
        }
        String picName = PictureModel.getMainPicName(goods.getMainPictures());
        AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(getActivity(),sdvGoodsPic,picName);

        // On touch-down the current price moves into the hint and the text is cleared, so typing
        // starts fresh; returning false lets the EditText still handle the touch. If nothing is
        // typed, the field stays empty and saving fails validation.
        etPrice.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && !StringUtil.isEmpty(etPrice.getText().toString())) {
                etPrice.setHint(etPrice.getText());
                etPrice.getText().clear();
                etPrice.requestFocus();
            }
            return false;
        });

        // Runs last because its listener reads goods, hasAssistUnit and the price set already
        // prepared above.
        initSpinnerUnit();
    }

    private void initInventoryGroup(Inventory inventory) {

        // Inflated without a parent and added to rgInventory below; the group gets this single
        // button, checked.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_inventory_radio_button, null);
        RadioButton rbInvItem = (RadioButton)view.findViewById(R.id.rb_inventory);

        String title;
        if (hasAssistUnit && goods.getUnitFactor() > 0) {
            // E.g. available 27 with factor 12 gives a title ending in (2, the assist unit, 3, the
            // base unit).
            int assistNum = (invAmount.getAvailableAmount() / goods.getUnitFactor());
            int num = (invAmount.getAvailableAmount() % goods.getUnitFactor());
            title = inventory.getTitle() + "(" + assistNum + goods.getAssitUnit() + num + goods.getUnit() + ")";
        } else {
            title = inventory.getTitle() + "(" + invAmount.getAvailableAmount() + goods.getUnit() + ")";
        }
        rbInvItem.setText(title);
        rbInvItem.setChecked(true);
        rbInvItem.setBackgroundResource(R.drawable.bg_blue_radius_px6);
        rbInvItem.setTextAppearance(getActivity(),R.style.text_color_white_px30);
        rgInventory.addView(view);
    }
    private void initSpinnerUnit() {
        List<String> unitList = new ArrayList<>();
        // Entry 0 is always the base unit and entry 1 the assist unit; onAddToCart relies on this
        // by treating any position above 0 as the assist unit.
        unitList.add("元/" + goods.getUnit());
        if(hasAssistUnit && goods.getUnitFactor() > 0) unitList.add("元/" + goods.getAssitUnit());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, unitList);
        adapter.setDropDownViewResource(R.layout.spinner_drop_item);
        spinnerUnit.setAdapter(adapter);
        // With only the base entry the spinner is disabled, so the assist price modes cannot be
        // reached.
        spinnerUnit.setEnabled(unitList.size() > 1);
        spinnerUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // The first call is skipped through isLoaded; after that, any entry other than the
            // base-unit text selects assist mode, and promotion lines use setPGoodsUnitPriceMode
            // with its locked discount price.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                //是由于选中第一项的时候创建弹出（系统行为）
                if(isLoaded == false) isLoaded = true;
                else {
                    String unit = unitList.get(position);
                    if(isEditPromotionGoods()) setPGoodsUnitPriceMode(!unit.equals("元/" + goods.getUnit()));
                    else setGoodsUnitPriceMode(!unit.equals("元/" + goods.getUnit()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.iv_assist_sub) void onAssistSub() {
        String number = etAssistNumber.getText().toString();
        // An empty field or a value of 0 or below is left unchanged, so the minus button never
        // takes the count under zero.
        if (StringUtil.isEmpty(number) || Integer.parseInt(number) <= 0) return;
        int num = Integer.parseInt(number);
        etAssistNumber.setText(String.valueOf(num - 1));
    }
    @OnClick(R.id.iv_assist_plus) void onAssistPlus() {
        String number = etAssistNumber.getText().toString();
        // An empty field counts as 0, so plus gives 1.
        if (!StringUtil.isEmpty(number)) {
            int num = Integer.parseInt(number);
            etAssistNumber.setText(String.valueOf(num + 1));
        } else {
            etAssistNumber.setText("1");
        }
    }
    @OnClick(R.id.iv_sub) void onSub() {
        String number = etNumber.getText().toString();
        // Same floor as the assist count: empty or non-positive text is left as it is.
        if (StringUtil.isEmpty(number) || Integer.parseInt(number) <= 0) return;
        int num = Integer.parseInt(number);
        etNumber.setText(String.valueOf(num - 1));
    }
    @OnClick(R.id.iv_plus) void onPlus() {
        String number = etNumber.getText().toString();
        if (!StringUtil.isEmpty(number)) {
            int num = Integer.parseInt(number);
            etNumber.setText(String.valueOf(num + 1));
        } else {
            etNumber.setText("1");
        }
    }
    @OnClick(R.id.tv_cancel) void onCancel() {
        // Closes without writing anything, so the detail keeps its previous amount and price.
        hideSoftInput();
        parentActivity.hideEditBillFrag();
    }
    @OnClick(R.id.tv_add_to_cart) void onAddToCart() {
        // Only valid input closes the editor; the same detail object that was changed is passed to
        // the host.
        if(viewDataWriteToCartGoodsItem()) {
            hideSoftInput();
            parentActivity.hideEditBillFrag();
            parentActivity.onSalesBillEdit(detail);
        }
    }

    /**
     * 从view的数据中写到取出对应的商品信息
     */
    private boolean viewDataWriteToCartGoodsItem() {
        // 验证价格
        if(priceSet == null && !AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice()) {
            // Checks run in order (price set, price text, amount); the first failure toasts and
            // returns false without touching detail. A missing price set blocks saving only for
            // accounts that cannot change prices.
            ToastUtil.toast("商品没有价格", new Object[0]);
            return false;
        }
        // Free goods skip parsing and keep a price of 0.
        double price = 0;
        if(!isFreeGoods) {
            String priceStr = etPrice.getText().toString();
            if (StringUtil.isEmpty(priceStr) || Double.parseDouble(priceStr) < 0) {
                etPrice.requestFocus();
                ToastUtil.toast("价格不能为空", new Object[0]);
                return false;
            }
            // The unit is read from the spinner position: any entry after index 0 means the price
            // was typed per assist unit. It is converted to a per-base-unit price, e.g. 24.00 with
            // factor 12 stores 2.00.
            boolean isAssistUnit = spinnerUnit.getSelectedItemPosition() > 0;
            price = Double.valueOf(priceStr);
            if(isAssistUnit) price /= goods.getUnitFactor();
        }
        if(price < 0) {
            ToastUtil.toast("价格不能为负", new Object[0]);
            return false;
        }
        int amount = 0;
        String number = etNumber.getText().toString();
        // Empty fields count as 0; e.g. 2 assist units with factor 12 plus 3 base units gives
        // amount 27, and a total of 0 is refused.
        int num = StringUtil.isEmpty(number) ? 0 : Integer.valueOf(number);
        if (hasAssistUnit) {
            String assistNum = etAssistNumber.getText().toString();
            int assistCount = StringUtil.isEmpty(assistNum) ? 0 : Integer.valueOf(assistNum);
            amount = assistCount * goods.getUnitFactor() + num;
        } else {
            amount = num;
        }
        if(amount == 0) {
            etNumber.requestFocus();
            ToastUtil.toast("商品数量不能空", new Object[0]);
            return false;
        }

        // Written straight into the detail object the host supplied, so the host sees the new
        // values through onSalesBillEdit.
        detail.setAmount(amount);
        detail.setPrice(price);
        return true;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)AppUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field's window token is used, so the keyboard is hidden whichever of the three
        // fields had focus.
        imm.hideSoftInputFromWindow(etAssistNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPrice.getWindowToken(), 0);
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }
    public void setPriceSet(GoodsPriceSetRelation mPriceSet) {
        this.priceSet = mPriceSet;
    }
    public void setGoods(Goods goods) {
        this.goods = goods;
        // hasAssistUnit is recomputed on every call, so goods must be set before the view is
        // created.
        hasAssistUnit = !StringUtil.isEmpty(goods.getAssitUnit());
    }
    public void setIsFreeGoods(boolean isFreeGoods) {
        this.isFreeGoods = isFreeGoods;
    }
    public void setDirtySalesBillDetail(DirtySalesBillDetail detail) {
        this.detail = detail;
    }
    public void setInvId(String invId) {
        this.invId = invId;
    }
    public boolean isEditPromotionGoods() {
        // A line counts as promotion goods when its activity id is non-empty; detail must
        // therefore be set before initData calls this.
        return !StringUtil.isEmpty(detail.getActivityId());
    }

    /**
     * 设置为基本单位还是辅单位
     * @param isAssistUnitMode
     */
    private void setGoodsUnitPriceMode(boolean isAssistUnitMode) {
        // With no price set the price is -1 and shows as an empty field; e.g. sales price 2.00 in
        // assist mode with factor 12 becomes 24.00.
        double price = (priceSet == null) ? -1.0 : priceSet.getSalesPrice();
        if(isAssistUnitMode && goods.getUnitFactor() > 0) {
            price *= goods.getUnitFactor();
        }
        // Editable only for accounts allowed to change prices and never for free goods; promotion
        // lines take the other mode method.
        setPriceEditTextEnable(AppModel.INSTANCE.getAccountModel().isEnableChangeGoodsPrice() && !isFreeGoods);
        if(isFreeGoods) {
            // For free goods the struck-through price comes from the detail's original price,
            // scaled by the unit factor when the spinner is on the assist entry.
            if(detail.getOriginalPrice() > 0) {
                boolean isAssistUnit = spinnerUnit.getSelectedItemPosition() > 0;
                String result;
                if(isAssistUnit) {
                    result = getActivity().getResources().getString(R.string.price_unit_form,
                            detail.getOriginalPrice() * goods.getUnitFactor(), goods.getAssitUnit());
                } else {
                    result = getActivity().getResources().getString(R.string.price_unit_form,
                            detail.getOriginalPrice(), goods.getUnit());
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
     * 设置促销活动商品
     * @param isAssistUnitMode
     */
    private void setPGoodsUnitPriceMode(boolean isAssistUnitMode) {
        // Promotion prices are always locked, whichever unit is chosen.
        setPriceEditTextEnable(false);
        double price;
        double originalPrice = 0;
        if(pActivity != null && pActivity.getSpecialDiscount() > 0 && priceSet != null) {
            // Discount is read as a percentage of the sales price, e.g. 80 with sales price 10.00
            // gives 8.00, with 10.00 struck through; in assist mode with factor 12 these become
            // 96.00 and 120.00.
            price = pActivity.getSpecialDiscount() * priceSet.getSalesPrice() / 100;
            originalPrice = priceSet.getSalesPrice();
        } else {
            // Without a usable discount the stored price is kept and originalPrice stays 0, so the
            // struck price stays hidden for any price of zero or more.
            price = detail.getPrice();
        }
        if(isAssistUnitMode && goods.getUnitFactor() > 0) {
            price *= (double)goods.getUnitFactor();
            originalPrice *= (double)goods.getUnitFactor();
        }
        etPrice.setText(StringUtil.toFixedEightDecimal(price));
        if(priceSet != null && price < originalPrice) {
            tvOldPrice.setVisibility(View.VISIBLE);
            String result;
            if(isAssistUnitMode) {
                result = getActivity().getResources().getString(R.string.price_unit_form,
                        originalPrice, goods.getAssitUnit());
            } else {
                result = getActivity().getResources().getString(R.string.price_unit_form,
                        originalPrice, goods.getUnit());
            }
            tvOldPrice.setText(result);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else tvOldPrice.setVisibility(View.GONE);
    }

    private void setPriceEditTextEnable(boolean enable) {
        etPrice.setEnabled(enable);
        // The background follows the enabled state so a locked price field looks grey.
        etPrice.setBackgroundResource(enable ? R.drawable.bg_white_stroke_gray_radius_px6 : R.drawable.bg_gray_stroke_gray_radius_px6);
    }

    private static boolean isSpecialPromotion(String activityType) {
        return "special_offer".equals(activityType);
    }
}
