/*
 * Shows the current store's name, kind and address, and opens one editor screen per field. Every
 * editor except the inventory one is started for a result with request code 514. When one of them
 * returns RESULT_OK, the customer is reloaded from the model by id, made current again and
 * redrawn, and RESULT_OK is passed on to this activity's caller. The customer is read once in
 * onCreate, and the activity finishes at once if the model has none.
 */
package com.evsadex.mobile.module.store.information;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.ui.LoadingDialog;

public class StoreModifyActivity extends BaseActivity {

    @InjectView(R.id.title)
    TextView customerTitleText;
    @InjectView(R.id.category)
    TextView categoryText;
    @InjectView(R.id.address)
    TextView addressText;

    /**
     * Set in onCreate and replaced in onActivityResult. renderViewData and the result handler both
     * dereference it, so they rely on onCreate having found a customer.
     */
    private Customer customer;
    /**
     * Created only when a customer exists; onEventMainThread dismisses it when an HttpErrorEvent
     * arrives.
     */
    private LoadingDialog dialog;

    @OnClick(R.id.title_item)
    void onModifyNameClick() {
        // All four field editors share request code 514, so onActivityResult cannot tell which
        // field changed and reloads the whole customer instead.
        NavigationUtil.startStoreModifyNameActivityForResult(this, 514);
    }

    @OnClick(R.id.category_item)
    void onModifyCategoryClick() {
        NavigationUtil.startStoreModifyCategoryActivityForResult(this, 514);
    }

    @OnClick(R.id.address_item)
    void onModifyAddressClick() {
        NavigationUtil.startStoreModifyAddressActivityForResult(this, 514);
    }

    @OnClick(R.id.tv_store_contacts)
    void onModifyContactsClick() {
        NavigationUtil.storeModifyContactsActivityForResult(this, 514);
    }

    @OnClick(R.id.tv_default_inventory)
    void onInventoryClick() {
        // Started without asking for a result, so returning from the inventory screen does not
        // refresh this one.
        NavigationUtil.startStoreModifySelectInvActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_modify);

        setTitle(R.string.store_setting);
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        // With no current customer the activity closes before any view is filled, so
        // renderViewData is not reached from here with a null customer.
        if (customer == null) {
            finish();
        } else {
            renderViewData();
            dialog = new LoadingDialog(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 514) {
                // The customer is re-read by id so the values an editor saved are shown, then set
                // back as the model's current customer; the store page is told of the change.
                customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customer.getCustomerId());
                AppModel.INSTANCE.getCustomerModel().setCustomer(customer);
                renderViewData();
                setResult(RESULT_OK);
            }
        }
    }

    private void renderViewData() {
        customerTitleText.setText(customer.getTitle());
        // The kind text comes from the customer model, which resolves it from the customer, rather
        // than from a getter on the customer itself.
        categoryText.setText(AppModel.INSTANCE.getCustomerModel().getCustomerKind(customer));
        addressText.setText(customer.getAddress());
    }

    public void onEventMainThread(HttpErrorEvent event) {
        dialog.dismiss();
    }

}
