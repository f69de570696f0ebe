/*
 * Binds recommended goods to list rows: setItemList filters the incoming items against the current
 * user's prohibited brands and replaces the adapter's contents, and getView inflates or recycles a
 * row and hands it to setItemViewData. Each row shows the title, unit price, stock split into
 * assist and base units, a shortened barcode and code, a gold badge and the main picture. Each
 * row's child views are cached in a ViewHolder kept in the view's tag, so a recycled row skips the
 * findViewById lookups.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.GoodsItemBean;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.bean.realm.RecommendGoods;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RecommendGoodsAdapter extends ArrayAdapter<GoodsItemBean> {
    /**
     * Layout inflated for each new row; it is the same resource passed to the ArrayAdapter
     * constructor.
     */
    private int tempalteResId;
    private Context context;

    public RecommendGoodsAdapter(Context context, int resource, List<GoodsItemBean> data) {
        super(context, resource, data);
        tempalteResId = resource;
        this.context = context;
    }

    /**
     * Replaces all items, so a null or empty list leaves the adapter empty. An item is kept only
     * when its goods title is non-empty and not in the user's prohibited brand set. A null set is
     * treated as empty, so then only empty titles are dropped. Filtering goes into a temporary
     * list so addAll runs once.
     */
    public void setItemList(List<GoodsItemBean> data) {
        super.clear();

        List<GoodsItemBean> tempList = new ArrayList<>();
        if (data != null && !data.isEmpty()) {
            Set<String> prohibitBrands = AppModel.INSTANCE.getAccountModel().getUser().getProhibitBrands();
            if (prohibitBrands == null) {
                prohibitBrands = new HashSet<>();
            }

            for (GoodsItemBean goodsItemBean : data) {
                if (!StringUtil.isEmpty(goodsItemBean.getGoods().getTitle())
                        && !prohibitBrands.contains(goodsItemBean.getGoods().getTitle())) {
                    tempList.add(goodsItemBean);
                }
            }
        }

        super.addAll(tempList);
    }


    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        GoodsItemBean item = getItem(position);
        ViewHolder holder;
        // A null itemView means there is no row to recycle, so one is inflated with attachToRoot
        // false and its child views are cached in the tag. Otherwise the tag must hold a
        // ViewHolder made by this adapter.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(tempalteResId, parent, false);
            holder = new ViewHolder();
            holder.sdvGoodsImg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_goods_img);
            holder.tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            holder.tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            holder.tvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_original_price);
            holder.tvInvAmount = (TextView) itemView.findViewById(R.id.tv_inv_amount);
            holder.tvBarcode = (TextView) itemView.findViewById(R.id.tv_barcode);
            holder.tvCode = (TextView) itemView.findViewById(R.id.tv_code);
            holder.ivGold = (ImageView) itemView.findViewById(R.id.iv_gold);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }

        setItemViewData(item, holder);
        return itemView;
    }

    /**
     * Display fields come from the item's RecommendGoods, while setItemList filters on the item's
     * Goods title.
     */
    private void setItemViewData(GoodsItemBean item, ViewHolder holder) {
        GoodsPriceSetRelation priceSet = item.getPriceSet();
        RecommendGoods goods = item.getRecommendGoods();
        int amount = item.getAmount();

        String strInvAmount;
        holder.tvTitle.setText(goods.getTitle());
        // With no price set or a negative sales price the text is cleared, so a recycled row never
        // keeps another item's price.
        if (priceSet == null || priceSet.getSalesPrice() < 0) {
            holder.tvPrice.setText("");
        } else {
            holder.tvPrice.setText(context.getResources().getString(R.string.price_unit_form,
                    priceSet.getSalesPrice(), goods.getUnit()));
        }
        // Zero stock shows a fixed placeholder. Without an assist unit or with a non-positive
        // factor the count is shown in base units; otherwise it is split, e.g. amount 25 with
        // factor 12 gives 2 assist units followed by 1 base unit.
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
        // Only the last six characters are shown, so 6901234567892 becomes 567892; empty or
        // shorter values pass through unchanged.
        if (!StringUtil.isEmpty(strBarcode) && strBarcode.length() > 6) {
            strBarcode = strBarcode.substring(strBarcode.length() - 6, strBarcode.length());
        }
        holder.tvBarcode.setText(strBarcode);

        String strCode = goods.getCode();
        // The code is cut to its last four characters the same way, e.g. A00123 becomes 0123.
        if (!StringUtil.isEmpty(strCode) && strCode.length() > 4) {
            strCode = strCode.substring(strCode.length() - 4, strCode.length());
        }
        holder.tvCode.setText(context.getResources().getString(R.string.code_num, strCode));

        // Visibility is set in both branches because a recycled row may still show the badge from
        // a previous item.
        if (!StringUtil.isEmpty(item.getRecommendType()) && item.getRecommendType().equals("gold")) {
            holder.ivGold.setVisibility(View.VISIBLE);
        } else {
            holder.ivGold.setVisibility(View.GONE);
        }
        // The image is chosen by the goods' main picture name and loaded through the shared goods
        // image model into the row's drawee view.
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
