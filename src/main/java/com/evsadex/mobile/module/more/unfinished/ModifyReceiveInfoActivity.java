/*
 * Screen for editing a receiver's name, phone and address, in one of two modes chosen by the
 * launching helper. Bill mode takes a JSON-encoded DirtySalesBill, shows the inventory title and,
 * on Save, writes the edited bill to the user's Realm and returns RESULT_OK without data. Customer
 * mode takes a JSON-encoded Customer, hides the inventory row and returns the edited text in
 * result extras under the RES_* keys. onCreate picks the mode, fills the fields and only then
 * wires the Save action. Saving requires all three fields to be non-empty.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.model.AppModel;

import io.realm.Realm;

public class ModifyReceiveInfoActivity extends BaseActivity {

    public static final String RES_CUSTOMER_NAME_KEY = "name";
    public static final String RES_CUSTOMER_PHONE_KEY = "phone";
    public static final String RES_CUSTOMER_ADDRESS_KEY = "address";
    /**
     * Also used as the request extra that carries the bill JSON in bill mode.
     */
    public static final String RESULT_SALES_BILL_KEY = "sales_bill";

    /**
     * Extra that selects the mode: true for bill mode, false for customer mode.
     */
    private static final String SHOW_INV = "show_inv";

    @InjectView(R.id.et_receive_customer)
    EditText etCustomer;
    @InjectView(R.id.et_receive_inv)
    EditText etInv;
    @InjectView(R.id.et_receive_phone)
    EditText etPhone;
    @InjectView(R.id.et_receive_address)
    EditText etAddress;
    @InjectView(R.id.ll_inventory)
    LinearLayout llInventory;
    @InjectView(R.id.v_inv_line)
    View vLine;

    private DirtySalesBill dirtySalesBill;
    private boolean isShowInventory;

    /**
     * Bill mode: the bill travels as a Gson JSON string, and the caller gets RESULT_OK once it has
     * been stored.
     */
    public static void startActionForResult(Activity activity, DirtySalesBill dirtySalesBill, int requestCode) {
        Intent intent = new Intent(activity, ModifyReceiveInfoActivity.class);
        intent.putExtra(RESULT_SALES_BILL_KEY, AppUtil.getGson().toJson(dirtySalesBill));
        intent.putExtra(SHOW_INV, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Customer mode: the edited values come back in the result Intent and nothing is saved here.
     */
    public static void startActionForResult(Activity activity, Customer customer, int requestCode) {
        Intent intent = new Intent(activity, ModifyReceiveInfoActivity.class);
        intent.putExtra(SHOW_INV, false);
        intent.putExtra("customer", AppUtil.getGson().toJson(customer));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected boolean needRegisterEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_receive_info);
        setTitle(R.string.orders_receive_information);
        // A missing flag defaults to customer mode.
        isShowInventory = getIntent().getBooleanExtra(SHOW_INV, false);
        if (isShowInventory) {
            // Gson returns null when the extra is missing, which leads to the error toast and an
            // immediate finish.
            dirtySalesBill = AppUtil.getGson().fromJson(getIntent().getStringExtra(RESULT_SALES_BILL_KEY), DirtySalesBill.class);
            if (dirtySalesBill == null) {
                ToastUtil.toast(getResources().getString(R.string.open_error));
                finish();
                // Returning early skips initActionBar, so no Save action is set up on a screen
                // that is closing.
                return;
            }
            initDirtyInfoView();
        } else {
            Customer customer = AppUtil.getGson().fromJson(getIntent().getStringExtra("customer"), Customer.class);
            if (customer == null) {
                ToastUtil.toast(getResources().getString(R.string.open_error));
                finish();
                return;
            }
            initCustomerView(customer);
        }
        initActionBar();
    }

    private void initDirtyInfoView() {
        // Opens the current user's Realm only to read the inventory title. The title is copied
        // into the view before db.close(), because the managed object cannot be read after
        // closing.
        Realm db = AppUtil.getDatabase(AppModel.INSTANCE.getAccountModel().getUserId());
        Inventory inventory = db.where(Inventory.class).equalTo("invId", dirtySalesBill.getInvId()).findFirst();
        // An unknown invId leaves the inventory field empty rather than failing.
        etInv.setText(inventory == null ? "" : inventory.getTitle());
        db.close();
        etCustomer.setText(dirtySalesBill.getReceiveContactor());
        etAddress.setText(dirtySalesBill.getReceiveAddress());
        etPhone.setText(dirtySalesBill.getReceiveContactInfo());
    }

    private void initCustomerView(Customer customer) {
        String receiveName = customer.getReceiveContacts();
        String receiveAddress = customer.getReceiveAddress();

        // Each receive-specific value falls back to the general one when it is empty. For example,
        // an empty receive contact shows the customer's contacts field instead.
        etCustomer.setText(StringUtil.isEmpty(receiveName) ? customer.getContacts() : receiveName);
        etAddress.setText(StringUtil.isEmpty(receiveAddress) ? customer.getAddress() : receiveAddress);
        if (!StringUtil.isEmpty(customer.getReceiveTel())) {
            etPhone.setText(customer.getReceiveTel());
        } else {
            etPhone.setText(customer.getMobile());
        }

        // Both the inventory row and its divider line are hidden, since customer mode has no
        // inventory.
        vLine.setVisibility(View.GONE);
        llInventory.setVisibility(View.GONE);
    }

    private void initActionBar() {
        setTVRight(R.string.save);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();

                // Nothing is saved or returned until validation passes; otherwise the screen stays
                // open.
                if (checkCustomerInfo()) {
                    if (isShowInventory) {
                        dirtySalesBill.setReceiveContactor(etCustomer.getText().toString());
                        dirtySalesBill.setReceiveAddress(etAddress.getText().toString());
                        dirtySalesBill.setReceiveContactInfo(etPhone.getText().toString());

                        // copyToRealmOrUpdate stores the edited bill, replacing any existing row
                        // with the same primary key.
                        new DbAction<DirtySalesBill>(dirtySalesBill, true, AppModel.INSTANCE.getAccountModel().getUserId()) {
                            @Override
                            public void runWithDB(Realm db) {
                                db.copyToRealmOrUpdate(dirtySalesBill);
                            }
                        }.run();
                        // No data is attached, so the caller has to reload the bill to see the
                        // changes.
                        setResult(RESULT_OK);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra(RES_CUSTOMER_NAME_KEY, etCustomer.getText().toString());
                        intent.putExtra(RES_CUSTOMER_ADDRESS_KEY, etAddress.getText().toString());
                        intent.putExtra(RES_CUSTOMER_PHONE_KEY, etPhone.getText().toString());
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Checks the fields in the order receiver, phone, address. Only the first empty one gets a
     * toast and focus, and the method returns true only when all three are filled.
     */
    private boolean checkCustomerInfo() {
        boolean result = false;
        String phone = etPhone.getText().toString();

        if (StringUtil.isEmpty(etCustomer.getText().toString())) {
            ToastUtil.toast("请填写收货人");
            etCustomer.requestFocus();
        } else if (StringUtil.isEmpty(phone)) {
            ToastUtil.toast("请填联系电话");
            etPhone.requestFocus();
        } else if (StringUtil.isEmpty(etAddress.getText().toString())) {
            ToastUtil.toast("请填写收货地址");
            etAddress.requestFocus();
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Hides the keyboard through each field's window token, so it closes whichever field had
     * focus.
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etCustomer.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        hideSoftInput();
        super.onBackPressed();
    }
}
