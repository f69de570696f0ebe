/*
 * Feeds the sales table rows from a list the adapter holds itself. Each row shows the organisation
 * name, the formatted gross amount and, when enabled, the completion rate with a percent sign.
 * Tapping a row records its position in clickIndex and rebinds everything to highlight that row.
 * Loading new data clears the highlight.
 */
package com.evsadex.mobile.module.manage.CompanySales;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.CompanySales;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店销售额页面表格适配器
 */
public class CompanySalesTableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Never null after construction; a non-null constructor argument is held directly and later
     * cleared by setDataAndNotify.
     */
    private List<CompanySales> mList;
    private boolean isShowPercentage = true;
    /**
     * -1 means no row is highlighted.
     */
    private int clickIndex = -1;

    public CompanySalesTableAdapter(List<CompanySales> data) {
        mList = data == null ? new ArrayList<CompanySales>() : data;
    }

    public void setDataAndNotify(List<CompanySales> data) {
        // data must be a different list from mList, since clearing first would empty it as well.
        mList.clear();
        if (data != null)
            mList.addAll(data);
        // Positions belong to the old data, so the highlight is dropped.
        clickIndex = -1;
        notifyDataSetChanged();
    }

    public void setIsShowPercentage(boolean isShow) {
        // This does not notify, so it only affects rows bound later; the activity follows it with
        // setDataAndNotify.
        if (isShowPercentage != isShow) {
            isShowPercentage = isShow;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_manager_sales, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        CompanySales info = getItem(position);
        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvCompany.setText(info.getOrgName());
        holder.tvSales.setText(StringUtil.getFormattedMoney(info.getGrossAmount()));
        // Both branches set visibility, because a recycled holder keeps whatever state its
        // previous row left.
        if (isShowPercentage) {
            holder.tvPercentage.setText(StringUtil.toFixedTwoDecimal(info.getCompleteRate()) + "%");
            holder.tvPercentage.setVisibility(View.VISIBLE);
            holder.vLineRight.setVisibility(View.VISIBLE);
        } else {
            holder.tvPercentage.setVisibility(View.GONE);
            holder.vLineRight.setVisibility(View.GONE);
        }

        // Captures the bound position; a click stores it and rebinds all rows, so the previously
        // highlighted row returns to normal colours.
        holder.itemView.setOnClickListener(v -> {
            clickIndex = position;
            notifyDataSetChanged();
        });

        // Colours are set in both branches for the same recycling reason: the highlighted row gets
        // white text on c5, and all others get c4 text on white.
        if (clickIndex == position) {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.white));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.c5));
        } else {
            setTextColor(holder, AppUtil.getContext().getResources().getColor(R.color.c4));
            holder.itemView.setBackgroundColor(AppUtil.getContext().getResources().getColor(R.color.white));
        }

    }

    private void setTextColor(ViewHolder holder, int color) {
        holder.tvCompany.setTextColor(color);
        holder.tvPercentage.setTextColor(color);
        holder.tvSales.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public CompanySales getItem(int position) {
        // Positions at or past the end give null.
        return mList != null && mList.size() > position ? mList.get(position) : null;
    }

    /**
     * Looks up the row's views once per inflated row: tv_one, tv_two and tv_three hold the
     * company, sales and percentage.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvCompany;
        TextView tvSales;
        TextView tvPercentage;
        View itemView;
        View vLineRight;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tvCompany = (TextView) itemView.findViewById(R.id.tv_one);
            tvSales = (TextView) itemView.findViewById(R.id.tv_two);
            tvPercentage = (TextView) itemView.findViewById(R.id.tv_three);
            vLineRight = itemView.findViewById(R.id.v_line_right);
        }
    }

}
