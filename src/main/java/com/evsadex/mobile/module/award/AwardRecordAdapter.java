/*
 * Feeds award records to an UltimateRecyclerView, one row per record with no header rows. Each
 * bind shows a yyyy-MM month label when the record's month or year differs from the previous
 * record's, so records are expected in date-grouped order. It then colours and signs the amount by
 * type, formats the date, and maps the status code to a localised string. The context and colours
 * come from the application when the adapter is constructed, so BaseApplication must be ready
 * before then.
 */
package com.evsadex.mobile.module.award;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.AwardRecord;
import com.evsadex.mobile.common.BaseApplication;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AwardRecordAdapter extends UltimateViewAdapter<AwardRecordAdapter.ViewHolder> {

    /**
     * Record type codes compared with getType: "out" rows show a negative amount in c4, and "in"
     * rows show a positive amount in c6 with the customer title.
     */
    private static final String TYPE_OUT = "out";
    private static final String TYPE_IN = "in";

    /**
     * Status codes that onBindViewHolder maps to withdrawal status strings.
     */
    private static final String SUBMIT = "submit";
    private static final String APPROVE = "approve";
    private static final String OK = "ok";
    private static final String FAILED = "failed";

    private List<AwardRecord> dataList = new ArrayList<>();

    /**
     * The colours are resolved once, when the adapter is created, rather than on every bind.
     */
    private Context context = BaseApplication.getContext();
    private int c4 = context.getResources().getColor(R.color.c4);
    private int c6 = context.getResources().getColor(R.color.c6);

    /**
     * A null list leaves the current rows untouched; otherwise the list's elements are copied in,
     * replacing the old rows, and the view is refreshed.
     */
    public void setData(List<AwardRecord> list) {
        if (null != list) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_award_record,
                parent, false);
        return getViewHolder(v);
    }

    /**
     * No header is used, so no header holder is created and binding one does nothing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getAdapterItemCount() {
        return dataList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        AwardRecord record = dataList.get(position);
        // Show the month header only for the first record of each month
        if (position == 0 || record.getDate().getMonth() != dataList.get(position - 1).getDate().getMonth()
                || record.getDate().getYear() != dataList.get(position - 1).getDate().getYear()) {
            // For example, records in May, May and April show the label at positions 0 and 2 only;
            // comparing the year as well keeps the same month of two different years apart.
            holder.llMonth.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            holder.tvMonth.setText(format.format(record.getDate()));
        } else {
            holder.llMonth.setVisibility(View.GONE);
        }

        holder.tvType.setText(record.getTitle());

        // Types are compared case-sensitively, and equals is called on getType, so it must be
        // non-null; only "out" and "in" set the colours, customer and amount.
        if (record.getType().equals(TYPE_OUT)) {
            holder.tvType.setTextColor(c4);
            // Outgoing rows clear the customer text so that a customer left by a recycled incoming
            // row does not remain.
            holder.tvCustomer.setText(null);
            holder.tvAmount.setTextColor(c4);
            // Two decimals with an explicit sign: an amount of 12.5 shows as -12.50 here and as
            // +12.50 on an incoming row.
            holder.tvAmount.setText(String.format("-%.2f", record.getAmount()));
        } else if (record.getType().equals(TYPE_IN)) {
            holder.tvType.setTextColor(c6);
            holder.tvCustomer.setText(record.getCustomerTitle());
            holder.tvAmount.setTextColor(c6);
            holder.tvAmount.setText(String.format("+%.2f", record.getAmount()));
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        holder.tvDate.setText(format.format(record.getDate()));

        // Status stays null for a missing or unrecognised code, and setting null clears any text
        // left from a recycled row.
        String status = null;
        if (record.getStatus() != null) {
            switch (record.getStatus()) {
                case SUBMIT:
                    status = context.getString(R.string.withdrawals_submit);
                    break;
                case APPROVE:
                    status = context.getString(R.string.withdrawals_approve);
                    break;
                case OK:
                    status = context.getString(R.string.withdrawals_ok);
                    break;
                case FAILED:
                    status = context.getString(R.string.withdrawals_failed);
                    break;
            }
        }

        holder.tvStatus.setText(status);
    }

    /**
     * Holds the row's sub-views, looked up once per inflated item view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout llMonth;
        public TextView tvMonth;
        public TextView tvType;
        public TextView tvCustomer;
        public TextView tvStatus;
        public TextView tvDate;
        public TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            llMonth = (LinearLayout) itemView.findViewById(R.id.ll_month);
            tvMonth = (TextView) itemView.findViewById(R.id.tv_month);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
            tvCustomer = (TextView) itemView.findViewById(R.id.tv_customer);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
        }
    }
}
