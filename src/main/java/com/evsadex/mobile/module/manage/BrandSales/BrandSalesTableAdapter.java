/*
 * Feeds a RecyclerView with one row per brand, showing its name, its formatted gross sales and a
 * percentage looked up by brand name. The adapter owns a list and a map that its setters empty and
 * refill in place, so callers must call notifyDataSetChanged afterwards. It also tracks one
 * clicked row, whose text and background colours are swapped to mark it as selected.
 */
package com.evsadex.mobile.module.manage.BrandSales;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌分布表格
 */
public class BrandSalesTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger logger = Logger.newInstance(BrandSalesTableAdapter.class);
    private List<BrandSales> mList;
    private Map<String, Double> percentageMap;
    /**
     * Position of the highlighted row; -1 means no row is highlighted.
     */
    private int clickIndex = -1;

    public BrandSalesTableAdapter(List<BrandSales> brands, Map<String, Double> percentageMap) {
        super();
        // Missing arguments are replaced, so mList and percentageMap are never null after
        // construction.
        if (brands == null) {
            brands = new ArrayList<>();
        }

        if (percentageMap == null) {
            percentageMap = new HashMap<>();
        }
        mList = brands;
        this.percentageMap = percentageMap;
    }

    public void setBrandList(List<BrandSales> list) {
        // Clears the held list in place, so a list passed to the constructor is emptied as well;
        // the new elements are copied in, and the caller's list itself is not kept.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // A new list drops the selection, because the old index may now point at a different
        // brand.
        clickIndex = -1;
    }


    public void setPercentageMap(Map<String, Double> map) {
        percentageMap.clear();
        if (map != null) {
            percentageMap.putAll(map);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager_sales, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        BrandSales info = getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvBrand.setText(info.getBrand());
        holder.tvSales.setText(StringUtil.getFormattedMoney(info.getGrossAmount()));
        // A brand absent from the map shows 0.00% rather than an empty cell.
        if (percentageMap.containsKey(info.getBrand())) {
            holder.tvPercentage.setText(StringUtil.toFixedTwoDecimal(percentageMap.get(info.getBrand())) + "%");
        } else {
            holder.tvPercentage.setText("0.00%");
        }

        holder.itemView.setOnClickListener(v -> {
            clickIndex = position;
            // Redrawing every row lets the previously highlighted row fall back to the normal
            // colours.
            notifyDataSetChanged();
        });

        // Rows are recycled, so both branches set colours every time; otherwise a reused view
        // could keep another row's highlight.
        if (clickIndex == position) {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        } else {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }
    }

    private void setTextColor(ViewHolder holder, int color) {
        holder.tvBrand.setTextColor(color);
        holder.tvPercentage.setTextColor(color);
        holder.tvSales.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public BrandSales getItem(int position) {
        // Returns null for a position past the end instead of throwing.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvBrand;
        TextView tvSales;
        TextView tvPercentage;

        public ViewHolder(View itemView) {
            super(itemView);
            tvBrand = (TextView) itemView.findViewById(R.id.tv_one);
            tvSales = (TextView) itemView.findViewById(R.id.tv_two);
            tvPercentage = (TextView) itemView.findViewById(R.id.tv_three);
        }
    }
}
