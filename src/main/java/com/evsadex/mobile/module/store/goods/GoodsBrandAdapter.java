/*
 * Backs a single-column brand list whose rows show either a BrandSeriesSpecBean title or a plain
 * String, with one row highlighted as selected. The selected index lives in lastPosition. It
 * changes through setItemList, setLastPosition or a tap on a row's text, and each of these
 * triggers notifyDataSetChanged so getView repaints the rows. Taps are handled by the per-row
 * ViewHolder rather than the list. It records the position, forwards the tap to the listener set
 * through setBrandListener in AdapterView.OnItemClickListener form, then redraws.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSeriesSpecBean;
import com.evsadex.mobile.common.AppUtil;

import java.util.List;

public class GoodsBrandAdapter extends BaseAdapter {
    private Context mActivity;
    private List itemList;
    private AdapterView.OnItemClickListener listener;
    /**
     * Index of the highlighted row; -1 means no row is highlighted, since no row position is
     * negative.
     */
    private int lastPosition;
    private int colorNormal;
    private int colorSelected;
    private int padding;
    private int paddingSmall;

    public AdapterView.OnItemClickListener getListener() {
        return listener;
    }

    public void setBrandListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    public GoodsBrandAdapter(Activity activity, List itemList) {
        this.mActivity = activity;
        // Falls back to the application context when no activity is given, so inflation and dp
        // conversion still have a context.
        mActivity = activity == null ? AppUtil.getContext() : activity;
        this.itemList = itemList;
        colorNormal = AppUtil.getContext().getResources().getColor(R.color.m_gray_EAEAEA);
        colorSelected = AppUtil.getContext().getResources().getColor(R.color.app_blue);
        // Dp values are converted to pixels once here; the selected row uses the smaller left
        // padding to make room for its leading triangle icon.
        padding = AppUtil.dip2px(mActivity, 16.0F);
        paddingSmall = AppUtil.dip2px(mActivity, 5.0F);
    }

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList == null ? null : itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List getItemList() {
        return itemList;
    }

    /**
     * selectALl true highlights row 0, and false clears the highlight with -1; for example, after
     * setItemList(list, false) no row is drawn blue.
     */
    public void setItemList(List itemList, boolean selectALl) {
        this.itemList = itemList;
        lastPosition = selectALl ? 0 : -1;
        notifyDataSetChanged();
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_store_goods_brand, parent, false);
            viewHolder.tvBrand = (TextView) convertView.findViewById(R.id.tv_goods_brand);
            // The text view, not the row, receives clicks; the holder doubles as the click
            // listener and reads its position field at click time.
            viewHolder.tvBrand.setOnClickListener(viewHolder);
            convertView.setTag(viewHolder);
            // Parent and row view are kept so the tap can be reported with the same arguments an
            // AdapterView item click would carry.
            viewHolder.parent = (AdapterView) parent;
            viewHolder.view = convertView;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items may be beans or strings; a bean shows its title, and anything else is cast to
        // String.
        if (getItem(position) instanceof BrandSeriesSpecBean) {
            viewHolder.tvBrand.setText(((BrandSeriesSpecBean) getItem(position)).getTitle());
        } else {
            viewHolder.tvBrand.setText((String) getItem(position));
        }
        if (lastPosition != position) {
            viewHolder.tvBrand.setBackgroundColor(colorNormal);
            viewHolder.tvBrand.setTextAppearance(mActivity, R.style.text_color_app_black_px32);
            viewHolder.tvBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolder.tvBrand.setPadding(padding, 0, padding, 0);
        } else {
            viewHolder.tvBrand.setPadding(paddingSmall, 0, padding, 0);
            viewHolder.tvBrand.setBackgroundColor(colorSelected);
            viewHolder.tvBrand.setTextAppearance(mActivity, R.style.text_color_white_px32);
            viewHolder.tvBrand.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_triangle_white_right, 0, 0, 0);
        }
        // Rewritten on every bind because recycled rows move to new positions, and the click
        // handler relies on this value.
        viewHolder.position = position;
        return convertView;
    }

    private class ViewHolder implements View.OnClickListener {
        TextView tvBrand;
        AdapterView<BaseAdapter> parent;
        View view;
        int position;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_goods_brand:
                    // Selection is updated before the listener runs, so a listener calling
                    // getLastPosition sees the tapped row.
                    lastPosition = position;
                    if (listener != null) {
                        listener.onItemClick(parent, view, position, getItemId(position));
                    }
                    GoodsBrandAdapter.this.notifyDataSetChanged();
                    break;
            }
        }
    }
}
