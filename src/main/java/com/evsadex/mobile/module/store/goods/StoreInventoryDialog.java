/*
 * Dialog that lists inventories and lets the user pick at most one, then confirm it. The choice is
 * held as an index into invList, and -1 means nothing is selected. Tapping a row selects it, and
 * tapping the selected row again clears it; the sure button is enabled only while a row is
 * selected. Confirming passes the chosen Inventory to the listener and dismisses the dialog.
 * setInvListAndNotify swaps the list while keeping the selection by matching invId. MyAdapter
 * reads invList and the index directly, so it must be notified after either one changes.
 */
package com.evsadex.mobile.module.store.goods;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.common.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StoreInventoryDialog implements View.OnClickListener {
    private Dialog mDialog;
    private TextView tvCancel;
    private TextView tvSure;
    private ListView mListView;

    private Activity mActivity;
    private List<Inventory> invList;
    private MyAdapter myAdapter;
    /**
     * Index into invList of the selected row, or -1 when nothing is selected.
     */
    private int position = -1;
    private OnInventoryClickListener listener;

    public interface OnInventoryClickListener{
        void onInvClick(Inventory inventory);
    }

    public StoreInventoryDialog(Activity context,List<Inventory> invList,String selectedInvId){
        // A null list is replaced with an empty one, so the loops and the adapter count work.
        if(invList == null){
            invList = new ArrayList<>();
        }
        // The first item whose invId equals selectedInvId is selected. For ids A, B, C and "B",
        // position becomes 1; with no match it stays -1.
        if(!StringUtil.isEmpty(selectedInvId)){
            for(int i = 0;i<invList.size();i++){
                if(invList.get(i).getInvId().equals(selectedInvId)){
                    position = i;
                    break;
                }
            }
        }else {
            position = -1;
        }
        this.mActivity = context;
        this.invList = invList;
        mDialog = new Dialog(mActivity, R.style.myDialogTheme);
        Window window = mDialog.getWindow();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_select_inventory, null);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvSure = (TextView) view.findViewById(R.id.tv_sure);
        mListView = (ListView) view.findViewById(R.id.lv_inventory);
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parameter shadows the field, hence the qualified name. Tapping row 2 while 2
                // is selected sets -1, and tapping row 0 instead sets 0.
                StoreInventoryDialog.this.position = StoreInventoryDialog.this.position == position ? -1 : position;
                myAdapter.notifyDataSetChanged();
                tvSure.setEnabled(StoreInventoryDialog.this.position != -1);
            }
        });
        // myAdapter is assigned on the next line, before any item click can reach the listener
        // that uses it.
        tvSure.setEnabled(position != -1);
        myAdapter = new MyAdapter();
        mListView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();
        window.setContentView(view);
    }

    public void setInvListAndNotify(List<Inventory> invList){
        if(invList == null){
            invList = new ArrayList<>();
        }
        if(position != -1){
            // The old id is read through the adapter while it still points at the old list, then
            // looked up in the new list. If the id is absent from the new list, the selection is
            // cleared.
            String defInvId = myAdapter.getItem(position).getInvId();
            position = -1;
            for(int i = 0;i<invList.size();i++){
                if(invList.get(i).getInvId().equals(defInvId)){
                    position = i;
                    break;
                }
            }
        }
        this.invList = invList;
        myAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Confirming with no listener or no selection still closes the dialog.
                if(listener != null && position != -1){
                    listener.onInvClick(invList.get(position));
                }
                dismiss();
                break;
        }
    }

    public void show() {
        try {
            // A second show is ignored while the dialog is visible. Any throwable drops the dialog
            // reference, after which show and dismiss do nothing.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
            mDialog = null;
        }
    }

    public void dismiss() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            mDialog = null;
        }
    }

    public OnInventoryClickListener getListener() {
        return listener;
    }

    public void setListener(OnInventoryClickListener listener) {
        this.listener = listener;
    }

    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return invList == null ? 0 : invList.size();
        }

        @Override
        public Inventory getItem(int position) {
            return invList == null ? null : invList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows reuse their ViewHolder, and only new rows are inflated.
            if(convertView == null){
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.list_item_free_inventory,parent,false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_inv);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tvName.setText(getItem(position).getTitle());
            // The tick is set or cleared on every bind, because a recycled row may still carry the
            // tick from another position.
            if(StoreInventoryDialog.this.position == position){
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0,0, R.mipmap.ic_tick_blue,0);
            }else {
                holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            return convertView;
        }
    }

    private class ViewHolder{
        TextView tvName;
    }
}
