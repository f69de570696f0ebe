/*
 * Binds goods in a sales promotion to list rows, showing the promoted price beside a
 * struck-through original price when that is higher. setSalesPromotion must be called before any
 * row is drawn, because setItemViewData reads the promotion's discount for every row. setItemList
 * replaces the items with no filtering. getView inflates or recycles a row, caching its child
 * views in a ViewHolder stored in the view's tag, then fills it from the item's Goods, price set
 * and promotion goods.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.GoodsItemBean;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;

import java.util.List;

public class SalesGoodsAdapter extends ArrayAdapter<GoodsItemBean> {
    private int tempalteResId;
    private Context context;
    /**
     * Promotion whose special discount decides how each row's price is computed; it stays null
     * until setSalesPromotion is called.
     */
    private SalesPromotion spActivity;

    public SalesGoodsAdapter(Context context, int resource, List<GoodsItemBean> data) {
        super(context, resource, data);
        tempalteResId = resource;
        this.context = context;
    }

    /**
     * Clears the adapter, then adds every given item as is, with no brand filtering.
     */
    public void setItemList(List<GoodsItemBean> data) {
        super.clear();
        super.addAll(data);
    }

    public void setSalesPromotion(SalesPromotion activity) {
        spActivity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemBean item = getItem(position);
        ViewHolder holder;
        // A null convertView means a new row is inflated and its child views are cached in the
        // tag. A recycled view must carry a ViewHolder from this adapter.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(tempalteResId, parent, false);
            holder = new ViewHolder();
            holder.sdvGoodsImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_goods_img);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
            holder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.tvInvAmount = (TextView) convertView.findViewById(R.id.tv_inv_amount);
            holder.tvBarcode = (TextView) convertView.findViewById(R.id.tv_barcode);
            holder.tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            holder.ivGold = (ImageView) convertView.findViewById(R.id.iv_gold);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setItemViewData(item, holder);
        return convertView;
    }

    private void setItemViewData(GoodsItemBean itemBean, ViewHolder holder) {
        Goods goods = itemBean.getGoods();
        GoodsPriceSetRelation priceSet = itemBean.getPriceSet();
        // A missing price set is replaced by a new one, so the price steps below can still read a
        // sales price.
        if (priceSet == null) {
            priceSet = new GoodsPriceSetRelation();
        }
        SalesPromotionGoods pGoods = itemBean.getSalesGoods();
        int amount = itemBean.getAmount();

        String strInvAmount;
        holder.tvTitle.setText(goods.getTitle());
        // A discount of zero or less means the promotion item's fixed special price is used, and
        // only then is the promotion goods read. Otherwise the discount is a percentage of the
        // sales price, e.g. sales price 50 at discount 80 gives 40.0.
        double price = spActivity.getSpecialDiscount() <= 0 ? pGoods.getSpecialPrice()
                : (priceSet.getSalesPrice() * spActivity.getSpecialDiscount() / 100.0);
        holder.tvPrice.setText(context.getResources().getString(R.string.price_unit_form, price, goods.getUnit()));
        // The original price is shown only when it exceeds the promoted price. setFlags replaces
        // the paint's flags with strike-through plus anti-aliasing.
        if (priceSet.getSalesPrice() > price) {
            holder.tvOriginalPrice.setVisibility(View.VISIBLE);
            holder.tvOriginalPrice.setText(context.getResources().getString(R.string.price_form, priceSet.getSalesPrice()));
            holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.tvOriginalPrice.setVisibility(View.GONE);
        }
        // Stock uses the same rule as the recommend list: a placeholder for zero, base units alone
        // without an assist unit or positive factor, otherwise e.g. 25 with factor 12 gives 2
        // assist units and 1 base unit.
        if (amount == 0) {
            strInvAmount = "无";
        } else if (StringUtil.isEmpty(goods.getAssitUnit())
                || goods.getUnitFactor() <= 0) {
            strInvAmount = amount + goods.getUnit();
        } else {
            strInvAmount = amount / goods.getUnitFactor() + goods.getAssitUnit()
                    + amount % goods.getUnitFactor() + goods.getUnit();
        }
        holder.tvInvAmount.setText(context.getResources().getString(
                R.string.inventory_form, strInvAmount));

        String strBarcode = goods.getBarcode();
        // The barcode keeps its last six characters and the code below keeps its last four; empty
        // or shorter values are shown whole.
        if (!StringUtil.isEmpty(strBarcode) && strBarcode.length() > 6) {
            strBarcode = strBarcode.substring(strBarcode.length() - 6, strBarcode.length());
        }
        holder.tvBarcode.setText(strBarcode);

        String strCode = goods.getCode();
        if (!StringUtil.isEmpty(strCode) && strCode.length() > 4) {
            strCode = strCode.substring(strCode.length() - 4, strCode.length());
        }
        holder.tvCode.setText(context.getResources().getString(R.string.code_num, strCode));

        // The badge is set in both branches so a recycled row does not keep the previous item's
        // state.
        if (!StringUtil.isEmpty(itemBean.getRecommendType()) && itemBean.getRecommendType().equals("gold")) {
            holder.ivGold.setVisibility(View.VISIBLE);
        } else {
            holder.ivGold.setVisibility(View.GONE);
        }
        // The picture is looked up by the goods' main picture name and loaded into the row's
        // drawee view through the shared goods image model.
        String picName = PictureModel.getMainPicName(goods.getMainPictures());
        AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(context, holder.sdvGoodsImg, picName);
    }

    private class ViewHolder {
        SimpleDraweeView sdvGoodsImg;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvOriginalPrice;
        TextView tvInvAmount;
        TextView tvBarcode;
        TextView tvCode;
        ImageView ivGold;
    }

}
