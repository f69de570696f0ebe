/*
 * Lists salespeople as table rows showing name and formatted gross amount, plus the completion
 * rate and its divider when isShowPercentage is set. Tapping a row stores its position in
 * clickIndex and redraws every row, so only that row shows white text on the c5 background.
 * setData clears the highlight. Neither setData nor setIsShowPercentage redraws anything by
 * itself.
 */
package com.evsadex.mobile.module.manage.EmployeeData;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工销售表格Adapter
 */

public class EmployeeDataTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<EmployeeSales> mList;

    private boolean isShowPercentage = true;
    /**
     * -1 means no row is highlighted. Any other value is the position of the last tapped row.
     */
    private int clickIndex = -1;

    public EmployeeDataTableAdapter(List<EmployeeSales> list) {
        mList = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<EmployeeSales> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // The old highlight would point at an unrelated row in the new list, so it is cleared.
        clickIndex = -1;
    }

    public void setIsShowPercentage(boolean isShowPercentage) {
        if (this.isShowPercentage != isShowPercentage) {
            this.isShowPercentage = isShowPercentage;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager_sales, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        EmployeeSales info = getItem(position);

        ViewHolder holder = (ViewHolder) viewHolder;

        holder.tvName.setText(info.getEmployeeName());
        holder.tvSales.setText(StringUtil.getFormattedMoney(info.getGrossAmount()));
        if (isShowPercentage) {
            // The rate is formatted by StringUtil.toFixedTwoDecimal and a percent sign is
            // appended; no scaling is done here.
            holder.tvPercentage.setText(StringUtil.toFixedTwoDecimal(info.getCompleteRate()) + "%");
            holder.tvPercentage.setVisibility(View.VISIBLE);
            holder.vLineRight.setVisibility(View.VISIBLE);
        } else {
            // GONE takes the column and its divider out of the row's layout instead of leaving a
            // blank gap.
            holder.tvPercentage.setVisibility(View.GONE);
            holder.vLineRight.setVisibility(View.GONE);
        }

        // A full notifyDataSetChanged makes every row rebind, so the previous highlight is drawn
        // plain again and the tapped row is highlighted.
        holder.itemView.setOnClickListener(v -> {
            clickIndex = position;
            notifyDataSetChanged();
        });


        // Both branches set text color and background, because a recycled holder may still carry
        // the colors of a row it showed before.
        if (clickIndex == position) {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        } else {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }

    }

    private void setTextColor(ViewHolder holder, int color) {
        holder.tvName.setTextColor(color);
        holder.tvSales.setTextColor(color);
        // A hidden percentage column keeps its old color; it is recolored on the next bind after
        // it is shown again.
        if (isShowPercentage) {
            holder.tvPercentage.setTextColor(color);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public EmployeeSales getItem(int position) {
        // Out-of-range positions give null instead of an exception.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {

        View itemView;

        TextView tvName;
        TextView tvSales;
        TextView tvPercentage;
        View vLineRight;


        public ViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;

            tvName = (TextView) itemView.findViewById(R.id.tv_one);
            tvSales = (TextView) itemView.findViewById(R.id.tv_two);
            tvPercentage = (TextView) itemView.findViewById(R.id.tv_three);
            vLineRight = itemView.findViewById(R.id.v_line_right);
        }
    }

}
