/*
 * Displays the current customer's address, read from the app's customer model, in a TextView. The
 * screen sends nothing back and sets no result, so the calling screen's RESULT_OK check does not
 * reload anything when it returns.
 */
package com.evsadex.mobile.module.store.information;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.model.AppModel;

public class StoreModifyAddressActivity extends BaseActivity {

    @InjectView(R.id.address)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_modify_address);

        setTitle(R.string.store_address);
        Customer customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        // With no current customer the address view keeps whatever text the layout gives it, and
        // the screen stays open.
        if (customer != null) {
            tvAddress.setText(customer.getAddress());
        }
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

}
