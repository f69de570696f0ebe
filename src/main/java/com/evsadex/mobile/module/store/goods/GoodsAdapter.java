/*
 * A list adapter for goods items that holds its own copy of the items and reuses rows through a
 * ViewHolder kept in the view's tag. setItemViewData fills each row: the title, the price (zero
 * for free goods, with the sales price struck through), stock split into the assistant unit and
 * the base unit, shortened barcode and code, a gold badge and the main picture.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.GoodsItemBean;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器
 */

public class GoodsAdapter extends BaseAdapter {

  /**
   * setGoodsList copies the entries into this list and does not notify, so callers must call
   * notifyDataSetChanged after it.
   */
  private List<GoodsItemBean> goodsList = new ArrayList<>();

  private Context context;

  private boolean isFreeGoods;

  public GoodsAdapter(Context context, List<GoodsItemBean> goodsList, boolean isFreeGoods) {
    this.context = context;
    this.isFreeGoods = isFreeGoods;
    setGoodsList(goodsList);
  }

  public void setGoodsList(List<GoodsItemBean> goodsList) {
    this.goodsList.clear();
    if (goodsList!=null && !goodsList.isEmpty()) {
      this.goodsList.addAll(goodsList);
    }
  }

  @Override
  public int getCount() {
    return goodsList.size();
  }

  @Override
  public GoodsItemBean getItem(int position) {
    // A position at or past the end gives null instead of throwing.
    return goodsList.size() <= position ? null : goodsList.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    GoodsItemBean item = getItem(position);
    ViewHolder viewHolder;
    // A row is inflated and its views looked up once; recycled rows take them from the tag.
    if (convertView == null) {
      viewHolder = new ViewHolder();
      convertView = LayoutInflater.from(context).inflate(R.layout.list_item_goods, parent, false);
      viewHolder.sdvGoodsImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_goods_img);
      viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_goods_title);
      viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
      viewHolder.tvOriginalPrice = (TextView) convertView.findViewById(R.id.tv_original_price);
      viewHolder.tvInvAmount = (TextView) convertView.findViewById(R.id.tv_inv_amount);
      viewHolder.tvBarcode = (TextView) convertView.findViewById(R.id.tv_barcode);
      viewHolder.tvCode=(TextView) convertView.findViewById(R.id.tv_code);
      viewHolder.ivGold = (ImageView) convertView.findViewById(R.id.iv_gold);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    setItemViewData(item, viewHolder);
    return convertView;
  }

  /**
   * 设置商品列表项的显示信息
   */
  private void setItemViewData(GoodsItemBean item, ViewHolder viewHolder) {
    // A null item leaves a recycled row showing its previous data.
    if (item != null) {
      GoodsPriceSetRelation relation = item.getPriceSet();
      Goods goods;
      // An empty Goods object is used in place of a null one, so its getters supply the values
      // shown.
      if(item.getGoods()==null){
        goods = new Goods();
      }else {
        goods = item.getGoods();
      }

      int invAmount = item.getAmount();
      viewHolder.tvTitle.setText(goods.getTitle());
      if (isFreeGoods) {
        viewHolder.tvPrice.setText(context.getResources().getString(R.string.price_unit_form, 0f, goods.getUnit()));
      } else if (relation != null) {
        viewHolder.tvPrice.setText(context.getResources().getString(R.string.price_unit_form, relation.getSalesPrice(), goods.getUnit()));
      } else {
        viewHolder.tvPrice.setText("");
      }
      // The struck-through original price shows only for free goods whose sales price is above
      // zero.
      if (relation!=null && relation.getSalesPrice() > 0 && isFreeGoods) {
        viewHolder.tvOriginalPrice.setVisibility(View.VISIBLE);
        viewHolder.tvOriginalPrice.setText(context.getResources().getString(R.string.price_form, relation.getSalesPrice()));
        // setFlags replaces all paint flags with strike-through and anti-aliasing.
        viewHolder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      } else {
        viewHolder.tvOriginalPrice.setVisibility(View.GONE);
      }
      String strAmount;
      if (invAmount <= 0) {
        strAmount = context.getResources().getString(R.string.none);
      } else if (!StringUtil.isEmpty(goods.getAssitUnit()) && goods.getUnitFactor() > 0) {
        // With an integer unit factor of 12 and an amount of 25, the text is 2, the assistant
        // unit, 1, then the base unit.
        strAmount = invAmount / goods.getUnitFactor() + goods.getAssitUnit() + invAmount % goods
            .getUnitFactor() + goods.getUnit();
      } else {
        strAmount = invAmount + goods.getUnit();
      }

      viewHolder.tvInvAmount.setText(context.getResources().getString(R.string.inventory_form, strAmount));

      String barcode = goods.getBarcode();
      // Only the last six characters are shown; 6901234567892 becomes 567892.
      if (!StringUtil.isEmpty(barcode) && barcode.length() > 6) {
        barcode = barcode.substring(barcode.length() - 6, barcode.length());
      }
      viewHolder.tvBarcode.setText(barcode);

      String code=goods.getCode();
      if (!StringUtil.isEmpty(code) && code.length() > 4) {
        // Only the last four characters of the code are shown.
        code = code.substring(code.length() - 4, code.length());
      }
      viewHolder.tvCode.setText(context.getResources().getString(R.string.code_num, code));

      // The badge shows only when the recommend type is exactly gold.
      if (!StringUtil.isEmpty(item.getRecommendType()) && item.getRecommendType().equals("gold")) {
        viewHolder.ivGold.setVisibility(View.VISIBLE);
      } else {
        viewHolder.ivGold.setVisibility(View.GONE);
      }

      String picName=PictureModel.getMainPicName(goods.getMainPictures());
      // The image is set on every bind, so a recycled row gets the new item's picture.
      AppModel.INSTANCE.getGoodsImageModel().setSetGoodsImage(context,viewHolder.sdvGoodsImg,picName);
    }
  }

  /**
   * Caches a row's views so getView skips findViewById on reuse.
   */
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
