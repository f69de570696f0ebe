/*
 * Shows one row for each month of the current year, from January through the current month, with
 * each row's amount looked up in a map of sales by label. onBindViewHolder builds each row's label
 * from a year-month format string and uses that same label as the map key, so a month with no
 * entry shows 0. Tapping a row stores its position and rebinds every row, which moves the single
 * highlight. setData refills the map and clears the highlight but does not notify, so the caller
 * must call notifyDataSetChanged afterwards.
 */
package com.evsadex.mobile.module.manage.SalesData;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class SalesDataDetailTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Logger logger = Logger.newInstance(SalesDataDetailTableAdapter.class);
    /**
     * Owned by the adapter: setData clears and refills this map, so the map given to the
     * constructor is changed by later updates.
     */
    private Map<String, Double> salesMap;
    /**
     * -1 means no row is highlighted; any value from 0 to currentMonth - 1 marks one row.
     */
    private int clickIndex = -1;
    /**
     * Read once at construction and never refreshed.
     */
    private int currentYear;
    /**
     * 1-based because Calendar.MONTH counts from 0; in March this is 3, so getItemCount gives
     * three rows.
     */
    private int currentMonth;

    public SalesDataDetailTableAdapter(Map<String, Double> data) {
        //数据不能为空
        data = data == null ? new HashMap<String, Double>() : data;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        salesMap = data;
    }

    /**
     * Refills the existing map in place and drops the highlight, because old positions may not
     * apply to the new data.
     */
    public void setData(Map<String, Double> data) {
        salesMap.clear();
        if(data != null)
            salesMap.putAll(data);
        clickIndex = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sales_data, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position 0 is month 1, and the label doubles as the lookup key: position 2 in year Y
        // formats (Y, 3), which must match a key in salesMap exactly or the row shows 0.
        String key = AppUtil.getContext().getResources()
                .getString(R.string.year_month_format, currentYear, position + 1);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(key);
        viewHolder.tvSales.setText(StringUtil.getFormattedMoney(getItem(key)));
        // A listener is attached on every bind; rebinding all rows is what clears the previous
        // highlight.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIndex = position;
                notifyDataSetChanged();
            }
        });
        // Both branches set the text and background colors because views are recycled; without the
        // else branch, a reused view could keep another row's highlight.
        if(clickIndex == position){
            setTextColor(viewHolder, AppUtil.getContext().getResources().getColor(R.color.white));
            viewHolder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        }else{
            setTextColor(viewHolder, AppUtil.getContext().getResources().getColor(R.color.c4));
            viewHolder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Builds the same key as onBindViewHolder, but through Context.getString, and returns 0 when
     * that month has no entry.
     */
    public double getItem(int position) {
        String key = AppUtil.getContext()
                .getString(R.string.year_month_format, currentYear, position + 1);
        return salesMap != null && salesMap.containsKey(key) ? salesMap.get(key) : 0;
    }

    /**
     * Returns 0 when StringUtil.isEmpty accepts the key or the map lacks it.
     */
    public double getItem(String key) {
        return StringUtil.isEmpty(key) ? 0 : (
                salesMap != null && salesMap.containsKey(key) ? salesMap.get(key) : 0);
    }

    private void setTextColor(ViewHolder viewHolder, int color) {
        viewHolder.tvName.setTextColor(color);
        viewHolder.tvSales.setTextColor(color);
    }
    @Override
    public int getItemCount() {
        return currentMonth;
    }

    /**
     * tv_one holds the month label and tv_two the formatted amount; the holder keeps its own
     * itemView reference alongside the one in the base class.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvSales;
        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvName = (TextView) itemView.findViewById(R.id.tv_one);
            tvSales = (TextView) itemView.findViewById(R.id.tv_two);
        }
    }
}
