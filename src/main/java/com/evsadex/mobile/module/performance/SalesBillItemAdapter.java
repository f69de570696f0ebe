/*
 * Backs a pinned-section list whose rows form one flat list mixing SalesBillDaySummary headers
 * with SalesBill entries. updateAdapterData replaces both the rows and a map from bill id to
 * shortage amount, then asks the list to redraw. getItemViewType classifies each row. getView then
 * inflates or reuses the matching layout and fills it through setBillViewData or setDateViewData,
 * and setBillViewData reads the shortage map to pick a stock status.
 */
package com.evsadex.mobile.module.performance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.SalesBillDaySummary;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.ui.PinnedSectionListView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesBillItemAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Row type codes must stay between 0 and getViewTypeCount() minus one, because ListView uses
     * them to index its recycled views.
     */
    private int TYPE_VIEW_BILL = 0;
    private int TYPE_VIEW_TITLE = 1;

    public SalesBillItemAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the adapter's own list and map, then copies the arguments into them, so a null or
     * empty argument leaves that side empty instead of keeping old data.
     */
    public void updateAdapterData(List data, Map<String, Integer> shortAmountMap) {
        mList.clear();
        if (data != null && !data.isEmpty()) {
            mList.addAll(data);
        }

        this.shortAmountMap.clear();
        if (shortAmountMap != null && !shortAmountMap.isEmpty()) {
            this.shortAmountMap.putAll(shortAmountMap);
        }

        notifyDataSetChanged();
    }

    private Context mContext;
    private List mList = new ArrayList();

    /**
     * Maps a bill id to its shortage amount; a bill whose id is absent shows no stock status.
     */
    private Map<String,Integer> shortAmountMap = new HashMap<>();

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_VIEW_TITLE;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns null for any position outside the list, including -1, which getView can ask for
        // when it checks the row above the first one.
        return mList != null && position >= 0 && mList.size() > position ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Day header rows are disabled so they cannot be selected or clicked.
        int type = getItemViewType(position);
        if (type == TYPE_VIEW_TITLE){
            return false;
        }
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        Object bill = getItem(position);

        // Any row that is not a SalesBillDaySummary counts as a bill row, and that includes null.
        if (bill instanceof SalesBillDaySummary){
            return TYPE_VIEW_TITLE;
        }
        return TYPE_VIEW_BILL;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);

        if (type == TYPE_VIEW_BILL){
            BillViewHolder holder;
            // Inflate and cache the child views only for a fresh row; a recycled convertView of
            // this type already carries its holder in its tag.
            if (convertView == null){
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_yeji_order_bill,parent,false);
                holder = new BillViewHolder();
                holder.vLine = view.findViewById(R.id.v_bill_top_line);
                holder.tvBillPrice = (TextView) view.findViewById(R.id.tv_bill_price);
                holder.tvBillTitle = (TextView) view.findViewById(R.id.tv_bill_title);
                holder.tvBillStatus = (TextView) view.findViewById(R.id.tv_bill_status);
                holder.tvBillId = (TextView) view.findViewById(R.id.tv_bill_id);
                holder.ivBillFree = view.findViewById(R.id.iv_bill_free);
                view.setTag(holder);
            }else {
                holder = (BillViewHolder) convertView.getTag();
                view = convertView;
            }
            // Hide the top divider when the row above is a day header; at position 0, getItem(-1)
            // is null, so the line is shown.
            if(getItem(position - 1) != null && getItem(position - 1) instanceof SalesBillDaySummary) {
                holder.vLine.setVisibility(View.GONE);
            } else {
                holder.vLine.setVisibility(View.VISIBLE);
            }
            // Every row that is not a summary must be a SalesBill, or this cast throws.
            setBillViewData(holder, (SalesBill) getItem(position));

        }else if (type == TYPE_VIEW_TITLE){
            DateViewHolder holder;
            if (convertView == null){
                view = LayoutInflater.from(mContext).inflate(R.layout.list_item_yeji_order_title,parent,false);
                holder = new DateViewHolder();
                holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
                holder.tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);

                view.setTag(holder);
            }else {
                holder = (DateViewHolder) convertView.getTag();
                view = convertView;
            }
            setDateViewData(holder, (SalesBillDaySummary) getItem(position));
        }


        return view;
    }

    private class BillViewHolder{
        View vLine;
        TextView tvBillTitle;//订单标题
        TextView tvBillPrice;//订单价格
        TextView tvBillId;//订单编号
        TextView tvBillStatus;//订单状态
        View ivBillFree;//赠品标识
    }

    private class DateViewHolder{
        TextView tvDate;
        TextView tvTotalPrice;
    }

    private void setBillViewData(BillViewHolder holder, SalesBill data){
        holder.tvBillTitle.setText(data.getCustomerTitle());
        holder.tvBillPrice.setText(
                mContext.getResources().getString(R.string.price_form, data.getTotal())
        );
        holder.tvBillId.setText(data.getCode());
        // A shortage above zero shows the out-of-stock text in red, and zero or below shows the
        // full-stock text in gray; for example, {B1: 3} gives out of stock and {B1: 0} gives full.
        if (shortAmountMap.containsKey(data.getBillId())){
            if (shortAmountMap.get(data.getBillId()) > 0){
                holder.tvBillStatus.setText(R.string.bill_stock_status_out_of);
                holder.tvBillStatus.setTextColor(mContext.getResources().getColor(R.color
                        .m_red_EB4646));
            } else {
                holder.tvBillStatus.setText(R.string.bill_stock_status_full);
                holder.tvBillStatus.setTextColor(mContext.getResources().getColor(R
                        .color.app_gray_dark));
            }
        }else {
            // Clear the text, since a recycled holder may still show another bill's status.
            holder.tvBillStatus.setText("");
        }

        // The free-gift marker shows only when the bill type is exactly bill_free.
        if (StringUtil.isEmpty(data.getBillType()) || !data.getBillType().equals("bill_free")){
            holder.ivBillFree.setVisibility(View.GONE);
        }else {
            holder.ivBillFree.setVisibility(View.VISIBLE);
        }
    }

    private void setDateViewData(DateViewHolder holder,SalesBillDaySummary data){
        String today = mContext.getResources().getString(R.string.today);
        // When the header's date text equals the current date formatted as yyyy-MM-dd, it is
        // replaced by the localized today string; two spaces and the day of the week follow it.
        String day = data.getDateFormat().equals(StringUtil.formatDate(new Date(),"yyyy-MM-dd"))
                ? today : data.getDateFormat();
        holder.tvDate.setText(day + "  " + data.getDayOfWeek());
        holder.tvTotalPrice.setText(mContext.getResources().getString(R.string.price_form,data.getDayTotalAmount()));
    }

}
