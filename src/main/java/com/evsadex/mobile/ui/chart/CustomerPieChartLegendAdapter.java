/*
 * Serves the pie chart's legend to a RecyclerView as three back-to-back copies of its entries,
 * listed in reverse, so the owning view can jump between copies and make the strip look endless.
 * Each position is mapped back to a real entry through getActuallyPos, and clicks report the raw
 * adapter position, which the caller converts the same way.
 */
package com.evsadex.mobile.ui.chart;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Legend;
import com.evsadex.mobile.R;
import com.evsadex.mobile.ui.widget.CustomerTextView;

public class CustomerPieChartLegendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of copies of the entries in the list; the wrap-around jumps in CustomerPieChart rely
     * on there being a copy on each side of the middle one.
     */
    public static final int MULTIPLE_OF_COUNT = 3;
    private Legend legend = new Legend();
    private int itemWidth;
    private OnItemClickListener listener;

    public CustomerPieChartLegendAdapter(Legend legend) {
        // A null legend is replaced so the count methods see no labels and report zero items.
        this.legend = legend == null ? new Legend() : legend;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setLegend(Legend legend) {
        this.legend = legend;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_legend, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.vForm.setBackgroundColor(getItemColor(position));
        holder.tvLabel.setText(getItemLabel(position));
        // Widens the item to the width set from the measured legend, so the chosen number of items
        // fill the strip.
        if (holder.itemView.getWidth() < itemWidth) {
            holder.itemView.setMinimumWidth(itemWidth);
        }
        if (listener != null) {
            // The listener gets the position captured at bind time, not an entry index.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Three entries for each label, or none when there is no legend or no labels.
        return legend != null && legend.getLabels() != null ? legend.getLabels().length * MULTIPLE_OF_COUNT : 0;
    }

    @Override
    public long getItemId(int position) {
        return getActuallyCount() == 0 ? 0 : super.getItemId(position % getActuallyCount());
    }

    public String getItemLabel(int position) {
        return legend != null && legend.getLabels() != null ? legend.getLabels()[getActuallyPos(position)] : null;
    }

    public int getItemColor(int position) {
        return legend.getColors()[getActuallyPos(position)];
    }

    public int getActuallyCount() {
        return legend != null && legend.getLabels() != null ? legend.getLabels().length : 0;
    }

    public int getActuallyPos(int position) {
        // Reverses the entry order within each copy. With 4 entries, position 0 maps to 3 and
        // position 5 maps to 2; with no entries it returns 0.
        return getActuallyCount() == 0 ? 0 : getActuallyCount() - position % getActuallyCount() - 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        View vForm;
        CustomerTextView tvLabel;
        public ViewHolder(View itemView) {
            super(itemView);
            vForm = itemView.findViewById(R.id.id_legend_form);
            tvLabel = (CustomerTextView) itemView.findViewById(R.id.id_legend_label);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
