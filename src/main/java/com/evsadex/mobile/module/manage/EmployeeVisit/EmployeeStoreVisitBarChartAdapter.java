/*
 * Binds a ranked list of employee visits into bar-chart rows. Each row shows its rank, the
 * employee name, the formatted amount and a bar whose length is the amount relative to the first
 * item. New data comes through setData, which only replaces the rows. The caller must then call
 * notifyDataSetChanged, as the pager adapter does. The first three rows are drawn green and the
 * rest yellow.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.ui.chart.RatioBarView;

import java.util.ArrayList;
import java.util.List;

public class EmployeeStoreVisitBarChartAdapter extends RecyclerView.Adapter<EmployeeStoreVisitBarChartAdapter.BarChartViewHolder> {
    private static final Logger logger = Logger.newInstance(EmployeeStoreVisitBarChartAdapter.class);
    /**
     * Never null after construction. A list passed to the constructor is kept as is, not copied,
     * so setData then clears and refills that same list.
     */
    private List<EmployeeStoreVisit> mList;

    public EmployeeStoreVisitBarChartAdapter(List<EmployeeStoreVisit> list) {
        mList = list == null ? new ArrayList<>() : list;
    }


    public void setData(List<EmployeeStoreVisit> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public BarChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_employee_store_visit_bar_chart, null);
        BarChartViewHolder viewHolder = new BarChartViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BarChartViewHolder holder, int position) {
        EmployeeStoreVisit visit = getItem(position);
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvName.setText(visit.getEmployeeName());
        // The first item is the scale. For example, if it has 40 and this row has 10, the rate is
        // 10 / 40 = 0.25. If the first amount is 0 or less, every bar gets rate 0, which avoids
        // dividing by zero.
        double maxGrossAmount = getItem(0).getAmount();
        holder.tvVolumn.setText(StringUtil.getFormattedInteger(visit.getAmount()));
        if (maxGrossAmount > 0) {
            holder.rbvVolumn.setRate((float) (visit.getAmount() / maxGrossAmount));
        } else {
            holder.rbvVolumn.setRate(0);
        }

        // Rows 0, 1 and 2 (ranks 1 to 3) are green. Both branches set a colour because holders are
        // reused for other positions.
        if (position < 3) {
            holder.rbvVolumn.setColor(AppUtil.getContext().getResources().getColor(R.color.progress_green));
        } else {
            holder.rbvVolumn.setColor(AppUtil.getContext().getResources().getColor(R.color.progress_yellow));
        }

        // Forces the bar to redraw with the rate and colour just set.
        holder.rbvVolumn.invalidate();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public EmployeeStoreVisit getItem(int position) {
        // An out-of-range position gives null. onBindViewHolder only asks for positions below
        // getItemCount.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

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
