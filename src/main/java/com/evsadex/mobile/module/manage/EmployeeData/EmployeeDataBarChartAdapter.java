/*
 * Draws one ranked row per salesperson: position number, name, formatted gross amount and a ratio
 * bar. In month mode the bar's rate is gross over the person's target. Otherwise it is gross over
 * the first row's gross, so the first row fills its bar. setData and setIsShowMonth only change
 * state; the caller has to call notifyDataSetChanged for rows to redraw.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.ui.chart.RatioBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工销量排行条形图Adapter
 */

public class EmployeeDataBarChartAdapter extends RecyclerView.Adapter<EmployeeDataBarChartAdapter.BarChartViewHolder> {
    private static final Logger logger = Logger.newInstance(EmployeeDataBarChartAdapter.class);

    private List<EmployeeSales> mList;

    private boolean isShowMonth = true;

    public EmployeeDataBarChartAdapter(List<EmployeeSales> list) {
        // A null list is replaced with an empty one. A non-null list is kept as is, and setData
        // later clears and refills it in place.
        this.mList = list == null ? new ArrayList<EmployeeSales>() : list;
    }

    /**
     * Copies the entries into the held list, so later changes to the argument don't reach the
     * adapter. A null argument leaves the list empty.
     */
    public void setData(List<EmployeeSales> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public boolean isShowMonth() {
        return isShowMonth;
    }

    public void setIsShowMonth(boolean isShowMonth) {
        this.isShowMonth = isShowMonth;
    }

    @Override
    public BarChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_employee_data_bar_chart, null);
        BarChartViewHolder viewHolder = new BarChartViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BarChartViewHolder holder, int position) {
        EmployeeSales sales = getItem(position);

        // Ranks are 1-based: position 0 shows 1.
        holder.tvIndex.setText(String.valueOf(position + 1));

        holder.tvName.setText(sales.getEmployeeName());

        if (isShowMonth) {
            holder.tvVolumn.setText(StringUtil.getFormattedMoney(sales.getGrossAmount()));

            if (sales.getTargetAmount() > 0) {
                // For example, a gross of 1500 against a target of 3000 gives a rate of 0.5. A
                // target of zero or less gives 0 instead of dividing by it.
                holder.rbvVolumn.setRate((float) (sales.getGrossAmount() / sales.getTargetAmount()));
            } else {
                holder.rbvVolumn.setRate(0);
            }

        } else {
            // In today or yesterday mode every bar is scaled by row 0's gross. With row 0 at 2000
            // and this row at 500, the rate is 0.25.
            double maxGrossAmount = getItem(0).getGrossAmount();

            holder.tvVolumn.setText(StringUtil.getFormattedMoney(sales.getGrossAmount()));
            if (maxGrossAmount > 0) {
                holder.rbvVolumn.setRate((float) (sales.getGrossAmount() / maxGrossAmount));
            } else {
                holder.rbvVolumn.setRate(0);
            }
        }

        if (position < 3) {//排名前三标绿
            holder.rbvVolumn.setColor(AppUtil.getContext().getResources().getColor(R.color.progress_green));
        } else {
            holder.rbvVolumn.setColor(AppUtil.getContext().getResources().getColor(R.color.progress_yellow));
        }
        // Asks the bar to redraw with the rate and color just set.
        holder.rbvVolumn.invalidate();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public EmployeeSales getItem(int position) {
        // Returns null for a position at or past the end instead of throwing.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    /**
     * Looks up the row's views once per inflated row, so binding doesn't search the layout again.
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
