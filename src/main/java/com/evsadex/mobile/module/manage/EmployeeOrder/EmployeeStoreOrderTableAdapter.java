/*
 * Binds table rows showing a one-based rank, employee name and formatted amount, and highlights at
 * most one tapped row. clickIndex holds the highlighted position and is -1 for none. A tap sets it
 * and rebinds every row, so the old highlight is cleared. setData replaces the rows and resets the
 * highlight, so a highlight never carries over to another period's list.
 */
package com.evsadex.mobile.module.manage.EmployeeOrder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class EmployeeStoreOrderTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<EmployeeStoreOrder> mList;

    /**
     * -1 means no row is highlighted.
     */
    private int clickIndex = -1;

    public EmployeeStoreOrderTableAdapter(List<EmployeeStoreOrder> list) {
        mList = list == null ? new ArrayList<EmployeeStoreOrder>() : list;
    }

    public void setData(List<EmployeeStoreOrder> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Reset because the old position would point at a different employee in the new list.
        clickIndex = -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager_partner, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EmployeeStoreOrder info = getItem(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvNumber.setText(String.valueOf(position + 1));
        holder.tvName.setText(info.getEmployeeName());
        holder.tvAmount.setText(StringUtil.getFormattedInteger(info.getAmount()));
        // A tap stores this row's bound position and rebinds all rows. Example: tapping row 3
        // after row 1 turns row 1 back to c4 text on white and row 3 to white text on c5.
        holder.itemView.setOnClickListener(view -> {
            clickIndex = position;
            notifyDataSetChanged();
        });
        // Both branches set every colour, so a recycled holder never keeps an old highlight.
        if (clickIndex == position) {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        } else {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * Applies the same colour to all three columns of the row.
     */
    private void setTextColor(ViewHolder holder, int color) {
        holder.tvNumber.setTextColor(color);
        holder.tvName.setTextColor(color);
        holder.tvAmount.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        // mList is never null after the constructor, so this returns the plain size.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Returns null for a position past the end of the list.
     */
    public EmployeeStoreOrder getItem(int position) {
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    /**
     * Caches the three column views, looked up once per inflated row.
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
