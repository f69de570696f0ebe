/*
 * Adapter for the poor-selling goods list, showing each item's title, formatted sum and inventory
 * days in one row. It keeps its own copy of the items and at most one selected row. Tapping a row
 * selects it, or clears the selection if that row is already selected, and the whole list then
 * rebinds. The selected row shows its full name in white on the c5 background with extra padding;
 * the other rows are single-line in c4 on white.
 */
package com.evsadex.mobile.module.manage.InventoryReport;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.InventoryGoodsPoorSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class InventoryPoorGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Owned copy: setPoorGoodsList copies items into it and never keeps the caller's list.
     */
    private List<InventoryGoodsPoorSales> poorGoodsList = new ArrayList<>();
    private int padding;
    /**
     * Position of the selected row; -1 means no row is selected.
     */
    private int clickIndex = -1;

    public InventoryPoorGoodsAdapter(List<InventoryGoodsPoorSales> poorGoodsList) {
        setPoorGoodsList(poorGoodsList);
    }

    public void setPoorGoodsList(List<InventoryGoodsPoorSales> poorGoodsList) {
        // A null list empties the adapter rather than failing. Callers must notify the adapter
        // afterwards for the view to update.
        this.poorGoodsList.clear();
        if (poorGoodsList != null) {
            this.poorGoodsList.addAll(poorGoodsList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_manager_sales, parent, false);
        // 5 dp in pixels, recomputed each time a holder is created. The selected row gets 10 dp of
        // padding left and right and 5 dp top and bottom.
        padding = AppUtil.dip2px(parent.getContext(), 5.0F);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        InventoryGoodsPoorSales item = getItem(position);
        holder.tvGoodsName.setText(item.getGoodsTitle());
        holder.tvInv.setText(StringUtil.getFormattedMoney(item.getSum()));
        holder.tvDay.setText(StringUtil.getFormattedInteger((int) item.getInvDays()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with clickIndex at -1, tapping row 2 sets it to 2 and tapping row 2
                // again resets it to -1. Tapping row 4 instead moves the selection there.
                clickIndex = (clickIndex == position) ? -1 : position;
                // A full refresh is needed because the previously selected row must also be
                // rebound in its plain style.
                notifyDataSetChanged();
            }
        });
        if (clickIndex == position) {
            holder.tvGoodsName.setSingleLine(false);
            holder.tvGoodsName.setPadding(2 * padding, padding, 2 * padding, padding);
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        } else {
            holder.tvGoodsName.setSingleLine(true);
            // A recycled holder may have been styled as selected, so the layout's original padding
            // saved in the ViewHolder is restored here.
            holder.tvGoodsName.setPadding(holder.nameLeft, holder.nameTop, holder.nameRight, holder.nameBottom);
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return poorGoodsList.size();
    }

    public InventoryGoodsPoorSales getItem(int index) {
        return index >= poorGoodsList.size() ? null : poorGoodsList.get(index);
    }

    private void setTextColor(ViewHolder holder, int color) {
        holder.tvGoodsName.setTextColor(color);
        holder.tvInv.setTextColor(color);
        holder.tvDay.setTextColor(color);
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        TextView tvInv;
        TextView tvDay;
        /**
         * The name view's padding as inflated from the layout, kept so unselected rows can be
         * reset to it.
         */
        int nameLeft, nameTop, nameRight, nameBottom;

        public ViewHolder(View view) {
            super(view);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_one);
            tvInv = (TextView) view.findViewById(R.id.tv_two);
            tvDay = (TextView) view.findViewById(R.id.tv_three);
            nameLeft = tvGoodsName.getPaddingLeft();
            nameTop = tvGoodsName.getPaddingTop();
            nameRight = tvGoodsName.getPaddingRight();
            nameBottom = tvGoodsName.getPaddingBottom();
        }
    }
}
