/*
 * Lists store order rows, each showing a date and an amount, and highlights the row last tapped.
 * The list given to the constructor, or a new empty list if it is null, is the backing list that
 * setData empties and refills, so the caller's list object changes too. clickIndex holds the
 * highlighted position, with -1 meaning none; a tap sets it and calls notifyDataSetChanged so
 * every visible row is rebound and recoloured.
 */
package com.evsadex.mobile.module.manage.PartnerStore;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.StoreOrder;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作门店上线RecyclerView适配器
 */

public class PartnerStoreDetailTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Logger logger = Logger.newInstance(PartnerStoreDetailTableAdapter.class);

    private List<StoreOrder> storeOrderList;
    private int clickIndex = -1;

    public PartnerStoreDetailTableAdapter(List<StoreOrder> list) {
        storeOrderList = list == null ? new ArrayList<>() : list;
    }

    /**
     * Resets the highlight to none but sends no change notification, so the caller has to notify
     * the adapter for the new rows to appear.
     */
    public void setData(List<StoreOrder> data) {
        storeOrderList.clear();
        if (data != null) {
            storeOrderList.addAll(data);
        }
        clickIndex = -1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sales_data, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final StoreOrder storeOrder = getItem(position);
        holder.tvDate.setText(storeOrder.getExtractDate());
        holder.tvStore.setText(String.valueOf(storeOrder.getAmount()));
        // The listener captures the position from this bind. Tapping row 2 sets clickIndex to 2,
        // and the full rebind paints that row with white text on c5 while the earlier highlight
        // goes back to c4 text on white.
        holder.itemView.setOnClickListener((v -> {
            clickIndex = position;
            notifyDataSetChanged();
        }));

        // Both branches set colours on every bind, since a recycled holder would otherwise keep
        // the highlight of a row it showed before.
        if (clickIndex == position) {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));

        } else {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }
    }

    public StoreOrder getItem(int position) {
        // Returns null for a position at or past the end; any position below getItemCount is in
        // range.
        return storeOrderList != null && storeOrderList.size() > position ? storeOrderList.get(position) : null;
    }

    private void setTextColor(ViewHolder holder, int color) {
        holder.tvDate.setTextColor(color);
        holder.tvStore.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return this.storeOrderList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvDate, tvStore;

        public ViewHolder(View itemView) {
            super(itemView);
            tvDate = (TextView) itemView.findViewById(R.id.tv_one);
            tvStore = (TextView) itemView.findViewById(R.id.tv_two);
        }
    }
}
