/*
 * Presents brand series as the groups of an expandable list, with each series' spec names as its
 * children. The adapter keeps its own series list and series-to-specs map, which setData fills
 * from a BrandSeriesSpecBean at construction or through setDataAndNotify. Group positions index
 * into the series list, and a series name is the key into the map, so the child methods read the
 * series first and then its spec list. Group and child rows inflate their layout once and are then
 * reused through a view holder stored as the view's tag.
 */
package com.evsadex.mobile.module.store.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSeriesSpecBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsSeriesSpecAdapter extends BaseExpandableListAdapter {

	private Context mContext;

	/**
	 * Maps a series name to its spec names; a series with no key here has zero children.
	 */
	private Map<String, List<String>> mSpecMap = new HashMap<>();

	private List<String> mSeriesList = new ArrayList<>();

	public GoodsSeriesSpecAdapter(Context context, BrandSeriesSpecBean brandBean) {
		mContext = context;
		setData(brandBean);
	}


	/**
	 * A null bean is handled as a new BrandSeriesSpecBean. The bean's series and specs are copied
	 * into the adapter's own collections, so later changes to the bean's collections do not reach
	 * the adapter until setData runs again.
	 */
	private void setData(BrandSeriesSpecBean brandBean) {
		if (brandBean == null) {
			brandBean = new BrandSeriesSpecBean();
		}
		if (brandBean.getSeriesList() == null) {
			mSeriesList = new ArrayList<>();
		} else {
			mSeriesList.clear();
			mSeriesList.addAll(brandBean.getSeriesList());
		}
		if (brandBean.getSpecMap() == null) {
			mSpecMap = new HashMap<>();
		} else {
			mSpecMap.clear();
			mSpecMap.putAll(brandBean.getSpecMap());
		}
	}

	/**
	 * Replaces all data and then invalidates the list, so its rows are rebuilt from the new
	 * series.
	 */
	public void setDataAndNotify(BrandSeriesSpecBean brandModel) {
		setData(brandModel);
		notifyDataSetInvalidated();
	}

	@Override
	public int getGroupCount() {
		return mSeriesList == null ? 0 : mSeriesList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		final String series = mSeriesList.get(groupPosition);
		// A series missing from the map yields 0, which getGroupView shows as the bare series
		// name.
		return mSpecMap.containsKey(series) ? mSpecMap.get(series).size() : 0;
	}

	@Override
	public String getGroup(int groupPosition) {
		return mSeriesList.get(groupPosition);
	}

	@Override
	public String getChild(int groupPosition, int childPosition) {
		// Returns an empty string for a series with no map entry; otherwise childPosition must lie
		// within that series' spec list.
		return mSpecMap.containsKey(getGroup(groupPosition)) ? mSpecMap.get(getGroup(groupPosition)).get(childPosition) : "";
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child shares id 0 and hasStableIds reports false, so these ids do not tell rows
		// apart.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_store_goods_series, parent, false);
			holder.tvSeries = (TextView) convertView.findViewById(R.id.tv_goods_series);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}

		// The right-hand arrow points up while the group is expanded and down while it is
		// collapsed.
		if (isExpanded) {
			holder.tvSeries.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_top, 0);
		} else {
			holder.tvSeries.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
		}
		// Example: a series "A" with 3 specs shows "A(3)"; with none it shows just "A".
		int count = getChildrenCount(groupPosition);
		if (count > 0) {
			holder.tvSeries.setText(getGroup(groupPosition) + "(" + count + ")");
		} else {
			holder.tvSeries.setText(getGroup(groupPosition));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		final ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_store_goods_spec, parent, false);
			holder.tvSpec = (TextView) convertView.findViewById(R.id.tv_goods_spec);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		holder.tvSpec.setText(getChild(groupPosition, childPosition));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class GroupViewHolder {
		TextView tvSeries;
	}

	private class ChildViewHolder {
		TextView tvSpec;
	}
}
