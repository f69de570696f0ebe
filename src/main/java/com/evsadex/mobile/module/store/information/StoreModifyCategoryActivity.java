/*
 * Lets the user pick the store's kind from a list fetched from the server. onCreate builds an
 * empty list and its adapter, then requests the kinds; the reply appends each entry's "kind"
 * string and refreshes the list. Until the user taps a row, the tick marks the row equal to the
 * customer's current kind. A tap records the row in index, moves the tick there and posts that
 * kind to the server. Only a reply without errors stores the kind on the customer, saves it
 * locally and finishes with RESULT_OK. A back press finishes with RESULT_CANCELED.
 */
package com.evsadex.mobile.module.store.information;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.CustomerSyncNetwork;
import com.evsadex.mobile.ui.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

public class StoreModifyCategoryActivity extends BaseActivity {

    @InjectView(R.id.list_view)
    ListView listView;

    /**
     * -1 means no row has been tapped yet, so getView compares each row with the customer's
     * current kind. Any other value is the tapped position, and only that row gets the tick.
     */
    private int index = -1;

    private CategoryAdapter adapter;
    private LoadingDialog dialog;

    /**
     * This is the same list object the adapter wraps. httpQueryCategory appends to it and calls
     * notifyDataSetChanged rather than replacing it, so it must not be reassigned after
     * initListView.
     */
    private List<String> categoryData;
    private Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_modify_category);

        setTitle(R.string.store_category);
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        // getView and httpUpdateCustomerKind both read customer, so the screen closes here before
        // the dialog or the list is created.
        if (customer == null) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
            return;
        }

        // The dialog must exist before any request is sent, because httpUpdateCustomerKind and
        // onEventMainThread both use it.
        dialog = new LoadingDialog(this);

        // initListView must run before httpQueryCategory, because the reply handler appends to
        // categoryData and notifies adapter, and both are created there.
        initListView();
        httpQueryCategory();
    }

    @Override
    public void onBackPressed() {
        // Lets the caller see a cancel on back press; RESULT_OK is set only after a successful
        // update.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    private class CategoryAdapter extends ArrayAdapter<String> {

        private Context context;

        public CategoryAdapter(Context context, List<String> data) {
            // Resource id 0 is passed because getView inflates its own row layout and never uses
            // ArrayAdapter's default view.
            super(context, 0, data);
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated once and its TextView is kept in a
            // ViewHolder tag, so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_customer_category, parent, false);
                holder = new ViewHolder();
                holder.title = ((TextView) convertView.findViewById(R.id.tv_item_category));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (index == -1) {
                // 获取当前商店类型
                String customerType = AppModel.INSTANCE.getCustomerModel().getCustomerKind(customer);
                // For example, with current kind "A" and items ["A", "B"], row 0 gets the tick and
                // row 1 gets none. An empty item or an empty current kind never gets a tick.
                if (StringUtil.isEmpty(getItem(position)) || StringUtil.isEmpty(customerType) || !customerType.equals(getItem(position))) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tick_blue, 0);
                }
            } else {
                // After a tap only the tapped position is ticked, whatever the stored kind is, so
                // the tick moves before the server has answered.
                if (index == position) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_tick_blue, 0);
                } else {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }

            // The drawable is set in every branch and the text on every bind, because a recycled
            // row still carries its previous item's tick and text.
            holder.title.setText(getItem(position));
            return convertView;
        }

        private class ViewHolder {
            TextView title;
        }

    }

    /**
     *  get store category list http request
     *  初始化分类列表
     */
    private void httpQueryCategory() {
        CustomerSyncNetwork service = AppUtil.getHttpRestService(CustomerSyncNetwork.class);
        service.findCustomerCate(new ResponseHandler<DataBean<JsonArray>>() {
            @Override
            public void success(DataBean<JsonArray> dataBean, Response response) {
                // On a reply with errors, only a toast is shown and the adapter is not refreshed.
                if (dataBean.hasErrors()) {
                    ToastUtil.toast("获取商店类型失败");
                } else {
                    JsonArray jsonArray = dataBean.getData();
                    // Each non-null object adds its "kind" value in server order. An empty or
                    // absent array shows a toast but still refreshes the adapter.
                    if (jsonArray != null && jsonArray.size() > 0) {
                        JsonObject obj;
                        for (int i = 0; i < jsonArray.size(); i++) {
                            obj = jsonArray.get(i).getAsJsonObject();
                            if (obj != null) {
                                // A kind sent twice by the server appears twice, and before any
                                // tap both copies would be ticked.
                                categoryData.add(obj.get("kind").getAsString());
                            }
                        }
                    } else {
                        ToastUtil.toast("没有数据了");
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化商店分类
     */
    private void initListView() {
        categoryData =  new ArrayList<>();

        adapter = new CategoryAdapter(this, categoryData);
        listView.setAdapter(adapter);
        // index is set and the list is redrawn before the request, so the chosen row shows the
        // tick while the update is in flight. Each tap sends its own request.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            index = position;
            adapter.notifyDataSetChanged();
            httpUpdateCustomerKind(categoryData.get(position));
        });
    }

    /**
     * 上传商店分类信息服务器，并持久化到本地
     */
    private void httpUpdateCustomerKind(final String kind) {
        // Dismissed in the reply handler whatever the outcome, or by onEventMainThread on an
        // HttpErrorEvent.
        dialog.show();

        // The update body is a one-element list holding an object with customer_id and the new
        // kind.
        List<JsonObject> objList = new ArrayList<>();
        JsonObject obj = new JsonObject();
        obj.addProperty("customer_id", customer.getCustomerId());
        obj.addProperty("kind", kind);
        objList.add(obj);

        CustomerSyncNetwork service = AppUtil.getHttpRestService(CustomerSyncNetwork.class);
        service.update(new DataBean<>(objList), new ResponseHandler<DataBean<Integer>>() {
            @Override
            public void success(DataBean<Integer> integerDataBean, Response response) {
                if (!integerDataBean.hasErrors()) {
                    // Only a successful reply sets the kind on the in-memory customer and
                    // persists it.
                    customer.setKind(kind);
                    AppModel.INSTANCE.getCustomerModel().saveCustomerToRealm(customer);
                    setResult(RESULT_OK);
                    finish();
                }
                // Runs on both outcomes. On an error reply the screen stays open, the tick stays
                // on the tapped row, and the customer is unchanged.
                dialog.dismiss();
            }
        });
    }

    /**
     * httpQueryCategory never shows the dialog, so this dismissal matters only for a failed kind
     * update.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        dialog.dismiss();
    }

}
