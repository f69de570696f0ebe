/*
 * Binds employee visits into three-column table rows: rank, name and formatted amount. Tapping a
 * row stores its position as the selection and rebinds every row, so that only the selected row
 * shows white text on a c5 background. The other rows use c4 text on white. setData replaces the
 * rows and clears the selection. The caller must notify afterwards.
 */
package com.evsadex.mobile.module.manage.EmployeeVisit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An adapter for recycler view to show employee store visits as a table
 */
public class EmployeeStoreVisitTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EmployeeStoreVisit> mList;
    /**
     * -1 means no row is selected. Otherwise it holds a position from 0 to size - 1.
     */
    private int clickIndex = -1;

    public EmployeeStoreVisitTableAdapter(List<EmployeeStoreVisit> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<EmployeeStoreVisit> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        clickIndex = -1;// 取消选中
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager_partner, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        EmployeeStoreVisit info = getItem(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvNumber.setText(String.valueOf(position + 1));
        holder.tvName.setText(info.getEmployeeName());
        holder.tvAmount.setText(StringUtil.getFormattedInteger(info.getAmount()));
        //设置点击
        holder.itemView.setOnClickListener(v -> {
            // The position is captured at bind time. The full refresh rebinds every row with a
            // fresh listener, so the captured positions stay current. For example, tapping the
            // third row sets 2, and after the rebind only that row is highlighted.
            clickIndex = position;
            notifyDataSetChanged();
        });

        // Both branches set colours, because a recycled holder that was highlighted would
        // otherwise keep its selected look at a new position.
        if (clickIndex == position) {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        } else {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }
    }

    private void setTextColor(ViewHolder holder,int color){
        holder.tvNumber.setTextColor(color);
        holder.tvName.setTextColor(color);
        holder.tvAmount.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // Guards against null, although mList is never null after construction.
        return mList == null ? 0 : mList.size();
    }

    public EmployeeStoreVisit getItem(int position) {
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    /**
     * Maps the layout's generic ids tv_one, tv_two and tv_three to rank, name and amount.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNumber;
        TextView tvName;
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_one);
            tvName = (TextView) itemView.findViewById(R.id.tv_two);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_three);
        }
    }
}
