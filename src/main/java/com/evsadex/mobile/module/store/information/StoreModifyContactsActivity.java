/*
 * Edits the store's contacts, mobile and email values. onCreate sets up the action bar with a save
 * action and fills the three inputs from the model's current customer. Saving validates the
 * inputs, hides the keyboard and posts all three values in one update. Only a reply without errors
 * copies the values onto the customer, saves it locally and finishes with RESULT_OK. An error
 * reply leaves the screen open and shows a failure toast.
 */
package com.evsadex.mobile.module.store.information;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.InjectView;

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

public class StoreModifyContactsActivity extends BaseActivity {

    @InjectView(R.id.contacts)
    EditText contactsEdit;
    @InjectView(R.id.mobile)
    EditText mobileEdit;
    @InjectView(R.id.email)
    EditText emailEdit;

    private Customer customer;
    /**
     * Made non-cancelable in onCreate, so the user cannot dismiss it while an update is pending.
     * It is closed by either reply or by an HttpErrorEvent.
     */
    private LoadingDialog busyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_modify_contacts);

        initActionBar();

        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        if (customer == null) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
        } else {
            renderViewData();
            busyDialog = new LoadingDialog(this);
            busyDialog.setCancelable(false);
        }
    }

    private void renderViewData() {
        contactsEdit.setText(customer.getContacts());
        // Each cursor is placed at the end of its text, so typing appends to the existing value.
        contactsEdit.setSelection(contactsEdit.getText().length());
        mobileEdit.setText(customer.getMobile());
        mobileEdit.setSelection(mobileEdit.getText().length());
        emailEdit.setText(customer.getEmail());
        emailEdit.setSelection(emailEdit.getText().length());
    }

    private void onModifyComplete() {
        String contacts = contactsEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        String email = emailEdit.getText().toString();

        // Checks run in order and stop at the first failure, each with its own toast: empty
        // contacts, then empty mobile, then a non-empty email that fails StringUtil.isEmail. An
        // empty email passes and is sent as an empty string. For example, contacts "abc", mobile
        // "" and email "x" reports only the empty mobile.
        if (StringUtil.isEmpty(contacts)) {
            ToastUtil.toast("联系人不能为空");
            return;
        }

        if (StringUtil.isEmpty(mobile)) {
            ToastUtil.toast("手机不能为空");
            return;
        }

        if (!StringUtil.isEmpty(email)) {
            if (!StringUtil.isEmail(email)) {
                ToastUtil.toast("邮箱格式错误");
                return;
            }
        }

        hideSoftInput();
        httpUpdateCustomerContact(contacts, mobile, email);
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Each field's window token is passed, so the keyboard closes whichever of the three holds
        // focus.
        imm.hideSoftInputFromWindow(contactsEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mobileEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
    }

    private void httpUpdateCustomerContact(final String contacts, final String mobile, final String email) {
        busyDialog.show();

        // All three values go in one object with customer_id, even when only one of them was
        // edited.
        List<JsonObject> objList = new ArrayList<>();

        JsonObject obj = new JsonObject();
        obj.addProperty("customer_id", customer.getCustomerId());
        obj.addProperty("contacts", contacts);
        obj.addProperty("email", email);
        obj.addProperty("mobile", mobile);
        objList.add(obj);

        CustomerSyncNetwork service = AppUtil.getHttpRestService(CustomerSyncNetwork.class);
        service.update(new DataBean<>(objList), new ResponseHandler<DataBean<Integer>>() {
            @Override
            public void success(DataBean<Integer> integerDataBean, Response response) {
                if (!integerDataBean.hasErrors()) {
                    // Fields change on the in-memory customer, and are persisted locally, only
                    // after the server accepts them.
                    customer.setContacts(contacts);
                    customer.setEmail(email);
                    customer.setMobile(mobile);
                    AppModel.INSTANCE.getCustomerModel().saveCustomerToRealm(customer);
                    // The dialog is dismissed in both branches, before finish on success, so it
                    // never stays up after a reply.
                    busyDialog.dismiss();
                    ToastUtil.toast("修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    busyDialog.dismiss();
                    ToastUtil.toast("修改失败");
                }
            }
        });
    }

    private void initActionBar() {
        setTitle(R.string.store_contacts);
        setTVRight(R.string.save);
        // Each tap on the right-hand action text, labelled save, runs validation and then the
        // update.
        actionTVRight.setOnClickListener(v -> onModifyComplete());
    }

    /**
     * Closes the non-cancelable busy dialog when an HTTP error event arrives, so a failed request
     * does not leave it on screen.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        busyDialog.dismiss();
    }

}
