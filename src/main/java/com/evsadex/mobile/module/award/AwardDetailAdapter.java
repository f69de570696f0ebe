/*
 * Backs a ListView of award rows. setData turns each Award into a pair of display strings: a
 * formatted price, and the customer looked up from the award model by the award's draw ticket.
 * getView binds those strings into recycled row views. The strings are built once per setData
 * call, so getView does no lookups and only copies prepared text. The last row's bottom view gets
 * no left margin, while every other row's is indented.
 */
package com.evsadex.mobile.module.award;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.model.AppModel;

import java.util.ArrayList;
import java.util.List;

public class AwardDetailAdapter extends BaseAdapter {

    /**
     * Prepared rows, kept in the same order as the list given to setData; getCount, getItem and
     * getView all index into this list.
     */
    List<AwardListData> dataList = new ArrayList<>();

    public void setData(List<Award> list) {
        // Clearing first makes each call replace the previous rows rather than append to them.
        dataList.clear();
        for (Award award : list) {
            AwardListData data = new AwardListData();
            data.amount = BaseApplication.getContext().getString(R.string.formatted_price,
                    award.getAward().getPrice());
            // The customer is resolved here once per award, passing the award's draw ticket to the
            // model as the bill id.
            data.customer = AppModel.INSTANCE.getAwardModel().getCustomerByBillId(
                    award.getDrawTicket());
            dataList.add(data);
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflation happens only when there is no view to recycle; the holder is stored as the tag
        // so recycled views skip the findViewById calls.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_award_detail, parent,
                    false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AwardListData data = dataList.get(position);
        holder.tvStore.setText(parent.getContext().getString(R.string.bill_form, data.customer));
        holder.tvAmount.setText(data.amount);

        // The cast requires the bottom view to sit in a RelativeLayout. Margins are set on every
        // bind because a recycled view may carry the margin of another position. With 5 rows, only
        // position 4 gets zero margin, and positions 0 to 3 get the px30 left margin.
        RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) holder.bottom.getLayoutParams();
        if (position == getCount() - 1) {
            llp.setMargins(0, 0, 0, 0);
        } else {
            llp.setMargins(parent.getContext().getResources().getDimensionPixelSize(R.dimen.px30), 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Display-ready strings for one row, filled by setData.
     */
    private static class AwardListData {
        public String customer;
        public String amount;
    }

    private static class ViewHolder {
        public TextView tvStore;
        public TextView tvAmount;
        public View bottom;

        public ViewHolder(View view) {
            tvStore = (TextView) view.findViewById(R.id.tv_store);
            tvAmount = (TextView) view.findViewById(R.id.tv_amount);
            bottom = (View) view.findViewById(R.id.bottom);
        }
    }
}
