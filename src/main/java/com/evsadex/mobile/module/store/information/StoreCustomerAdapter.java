/*
 * Shows customers in a list, each with a title, an address and a distance looked up by customer
 * id, and opens the store detail screen when an item is tapped. setData replaces both the list and
 * the distance map and then refreshes the view. Binding allows for an optional custom header at
 * position 0, which shifts every item down one place. No section headers are produced.
 */
package com.evsadex.mobile.module.store.information;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.NavigationUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreCustomerAdapter extends UltimateViewAdapter<StoreCustomerAdapter.StoreCustomerViewHolder> {

    // marks a customer without a known distance
    private static final long INVALID_DISTANCE = Long.MAX_VALUE;

    private List<Customer> customerList = new ArrayList<>();
    private Map<String, Long> distanceMap = new HashMap<>();

    /**
     * Copies the given entries into the adapter's own list and map; null or empty input leaves
     * them empty.
     */
    public void setData(List<Customer> customerList, Map<String, Long> distanceMap) {
        this.customerList.clear();
        if (customerList != null && !customerList.isEmpty()) {
            this.customerList.addAll(customerList);
        }

        this.distanceMap.clear();
        if (distanceMap != null && !distanceMap.isEmpty()) {
            this.distanceMap.putAll(distanceMap);
        }
        notifyDataSetChanged();
    }

    @Override
    public StoreCustomerViewHolder getViewHolder(View view) {
        // Holders made here skip the view lookup, so their view fields stay null.
        return new StoreCustomerViewHolder(view, false);
    }

    @Override
    public StoreCustomerViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_store, parent, false);
        return new StoreCustomerViewHolder(v, true);
    }

    @Override
    public int getAdapterItemCount() {
        return customerList.size();
    }

    @Override
    public long generateHeaderId(int position) {
        // Returns -1 for every position; the header methods below create and bind nothing.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onBindViewHolder(StoreCustomerViewHolder holder, int poisition) {
        // With a custom header, items sit at positions 1 to the item count and position 0 is
        // skipped; without one, positions 0 to count-1 are bound. Any other position returns
        // early.
        if (poisition >= getItemCount() || (customHeaderView != null ? (poisition > getAdapterItemCount() || poisition <= 0) : poisition >= getAdapterItemCount()))
            return;

        Customer customer = getItem(poisition);
        holder.tvStoreTitle.setText(customer.getTitle());
        holder.tvAddress.setText(customer.getAddress());

        long distance = INVALID_DISTANCE;
        // Checking containsKey first keeps a missing id from unboxing null. A missing id keeps
        // INVALID_DISTANCE and shows as empty text.
        if (distanceMap.containsKey(customer.getCustomerId())) {
            distance = distanceMap.get(customer.getCustomerId());
        }

        String result;
        if (distance == INVALID_DISTANCE) {
            result = "";
        } else if (distance < 1000) {
            result = distance + "m";
        } else if (distance >= 1000 && distance < 9999 * 1000) {
            result = (distance / 1000) + "km";
        } else {
            result = "未知距离";
        }
        holder.tvDistance.setText(result);

        // Each bind sets a new listener that captures this position's customer, so a recycled view
        // opens the right store.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.startStoreDetailActivity(holder.content.getContext(), customer.getCustomerId());
            }
        });
    }

    private Customer getItem(int position) {
        // Undoes the header offset; a position past the end of the list yields an empty Customer
        // instead of throwing.
        if (customHeaderView != null) {
            position--;
        }

        return position < getAdapterItemCount() ? customerList.get(position) : new Customer();
    }

    public class StoreCustomerViewHolder extends UltimateRecyclerviewViewHolder {
        View content;
        TextView tvStoreTitle;
        TextView tvAddress;
        TextView tvDistance;

        public StoreCustomerViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {//if it's custom header you don't need to init the views here
                content = itemView;
                tvStoreTitle = (TextView) itemView.findViewById(R.id.tv_store_title);
                tvAddress = (TextView) itemView.findViewById(R.id.tv_store_address);
                tvDistance = (TextView) itemView.findViewById(R.id.tv_store_distance);
            }
        }
    }
}
