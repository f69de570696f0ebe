/*
 * Binds ranked rows, each showing a one-based rank, an employee name, a formatted amount and a bar
 * whose length is the amount relative to the first row. Because row 0 serves as the maximum, bars
 * stay within full length only when the list is sorted by amount, largest first. The list is
 * replaced in place through setData, and callers must notify afterwards, as the fragment adapter
 * does.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.ui.chart.RatioBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 雇员门店订单柱状图adapter
 */

public class EmployeeStoreOrderBarChartAdapter extends RecyclerView.Adapter<EmployeeStoreOrderBarChartAdapter.BarChartViewHolder> {
    private static final Logger logger = Logger.newInstance(EmployeeStoreOrderBarChartAdapter.class);
    private List<EmployeeStoreOrder> mList;

    public EmployeeStoreOrderBarChartAdapter(List<EmployeeStoreOrder> list) {
        // A null argument becomes an empty list, so mList is never null and setData can always
        // clear it.
        mList = list == null ? new ArrayList<EmployeeStoreOrder>() : list;
    }

    /**
     * Replaces the rows without notifying the RecyclerView; a null list leaves no rows.
     */
    public void setData(List<EmployeeStoreOrder> list) {
        this.mList.clear();
        if (list != null) {
            this.mList.addAll(list);
        }
    }

    @Override
    public BarChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_employee_store_order_bar_chart, null);
        BarChartViewHolder viewHolder = new BarChartViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BarChartViewHolder holder, int position) {
        EmployeeStoreOrder employeeStoreOrder = getItem(position);
        // The rank is one-based: position 0 shows 1.
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvName.setText(employeeStoreOrder.getEmployeeName());
        // Example: first-row amount 200 and this row 50 give a rate of 0.25; the first row itself
        // gets 1.0. A first amount of zero or less gives every bar a rate of 0 and avoids dividing
        // by zero.
        double maxGrossAmount = getItem(0).getAmount();
        holder.tvVolumn.setText(StringUtil.getFormattedInteger(employeeStoreOrder.getAmount()));

        if (maxGrossAmount > 0) {
            holder.rbvVolumn.setRate((float) (employeeStoreOrder.getAmount() / maxGrossAmount));
        } else {
            holder.rbvVolumn.setRate(0f);
        }
        // Positions 0 to 2, the top three ranks, are green; all later ranks are yellow.
        if (position < 3) {
            holder.rbvVolumn.setColor(AppUtil.getContext().getResources().getColor(R.color.progress_green));
        } else {
            holder.rbvVolumn.setColor(AppUtil.getContext().getResources().getColor(R.color.progress_yellow));
        }
        // Redraws the bar because its rate and colour were set straight on the view.
        holder.rbvVolumn.invalidate();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public EmployeeStoreOrder getItem(int position) {
        // Returns null for a position past the end of the list.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    /**
     * Caches the row's three text views and the bar, looked up once per inflated row.
     */
    public static class BarChartViewHolder extends RecyclerView.ViewHolder {
        public TextView tvIndex;
        public TextView tvName;
        public TextView tvVolumn;
        private RatioBarView rbvVolumn;

        public BarChartViewHolder(View itemView) {
            super(itemView);
            tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvVolumn = (TextView) itemView.findViewById(R.id.tv_volumn);
            rbvVolumn = (RatioBarView) itemView.findViewById(R.id.pbv_sales);
        }
    }
}
