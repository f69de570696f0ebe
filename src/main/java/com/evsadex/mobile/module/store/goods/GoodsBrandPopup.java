/*
 * Shows a full-screen dropdown list of brand names and reports the name that is tapped. The
 * constructor inflates the layout and builds the window once through initPopup, and showPopup
 * anchors it below a view. A tap records lastPosition, calls OnBrandClickListener.onBrandLick with
 * the name, refreshes the tick mark and dismisses. The inner adapter reads mBrandList and
 * lastPosition directly, so changes to either appear only after notifyDataSetChanged.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evsadex.mobile.R;

import java.util.List;

public class GoodsBrandPopup {

    private Activity mActivity;
    private PopupWindow popupWindow;
    private OnBrandClickListener listener;
    private int lastPosition;
    private ListView lvGoodsBrand;
    private List<String> mBrandList;
    private MyAdapter myAdapter;

    public GoodsBrandPopup(Activity activity, List<String> list) {
        mActivity = activity;
        mBrandList = list;
        initPopup();
    }

    public OnBrandClickListener getListener() {
        return listener;
    }

    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Does not refresh the list; call notifyDataSetChanged afterwards for the tick to move.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void notifyDataSetChanged() {
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
    }

    private void initPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.ppw_goods_brand, null);
        lvGoodsBrand = (ListView) view.findViewById(R.id.lv_goods_brand);
        myAdapter = new MyAdapter();
        lvGoodsBrand.setAdapter(myAdapter);
        // Order matters here: lastPosition is set before the refresh so the tick is drawn on the
        // tapped row, and the listener receives the name before the window closes.
        lvGoodsBrand.setOnItemClickListener((parent, view1, position, id) -> {
            lastPosition = position;
            if (listener != null) {
                listener.onBrandLick(myAdapter.getItem(position));
            }
            myAdapter.notifyDataSetChanged();
            dismiss();
        });
        // Sized to match the parent in both directions; the transparent background and the
        // focusable, outside-touchable settings let the back key or an outside touch dismiss it.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public void showPopup(View view) {
        // Nothing is shown for a null or empty list, or when the window is already showing, so
        // repeated calls don't re-anchor it.
        if (mBrandList == null || mBrandList.size() == 0 || popupWindow == null || popupWindow.isShowing()) {
            return;
        }
        // Any exception while showing is printed and swallowed, which leaves the popup hidden.
        try {
            popupWindow.showAsDropDown(view, 0, 0);
            popupWindow.update();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnBrandClickListener {
        void onBrandLick(String brand);
    }

    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBrandList == null ? 0 : mBrandList.size();
        }

        @Override
        public String getItem(int position) {
            // Returns an empty string when the list is null; the count is then 0, so the list
            // itself never asks for an item in that case.
            return mBrandList == null ? "" : mBrandList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_goods_brand_text_view, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tvBrand = (TextView) convertView.findViewById(R.id.tv_goods_brand);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the row matching lastPosition gets the tick at its right end; other rows clear
            // it because recycled views may still carry one.
            if (lastPosition == position) {
                viewHolder.tvBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tick_blue, 0);
            } else {
                viewHolder.tvBrand.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            viewHolder.tvBrand.setText(getItem(position));
            return convertView;
        }

        private class ViewHolder {
            TextView tvBrand;
        }
    }
}
