/*
 * Lets the user rename the current customer's store and saves the new name to the server. onCreate
 * takes the customer from the shared customer model and fills the editor with its title. The
 * action bar's save button calls onModifyComplete, which rejects an empty name and closes without
 * a request when the name is unchanged. Otherwise it hides the keyboard and sends the update. A
 * loading dialog is shown for the request and is dismissed either on the reply or when an
 * HttpErrorEvent arrives.
 */
package com.evsadex.mobile.module.store.information;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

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

/**
 * 修改客户名称
 */
public class StoreModifyNameActivity extends BaseActivity {
    @InjectView(R.id.title)
    EditText titleEdit;
    @InjectView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Empties the editor and hides the clear icon itself.
     */
    @OnClick(R.id.iv_close)
    void onCloseClick() {
        titleEdit.getText().clear();
        ivClose.setVisibility(View.GONE);
    }

    private LoadingDialog busyDialog;
    private Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_modify_name);
        // initActionBar runs before the customer check, so the save button is wired even on the
        // path where the activity finishes straight away.
        initActionBar();

        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        // Without a current customer there is no id to update, so the screen toasts an error and
        // closes. The return skips the rest of setup, which leaves busyDialog null on this path.
        if (customer == null) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
            return;
        }
        titleEdit.requestFocus();

        // Every callback of this watcher is empty, so typing triggers nothing here.
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        titleEdit.setText(customer.getTitle());
        // Puts the cursor after the last character of the prefilled title. For example, a
        // 5-character title puts the cursor at index 5.
        titleEdit.setSelection(titleEdit.getText().length());
        busyDialog = new LoadingDialog(this);
    }

    private void onModifyComplete() {
        String title = titleEdit.getText().toString();

        if (StringUtil.isEmpty(title)) {
            ToastUtil.toast("商店名称不能为空");
            return;
        }
        // An unchanged name leaves nothing to save, so the screen closes with no request and no
        // result code.
        if (title.equals(customer.getTitle())) {
            finish();
        } else {
            hideSoftInput();
            //保存
            httpUpdateCustomerTitle(title);
        }
    }

    private void hideSoftInput() {
        // The keyboard is hidden using the editor's window token, so it must be the window that
        // holds the focused editor.
        InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
    }

    /**
     * Sends a batch of one JSON object holding customer_id and title. Only a reply with no errors
     * gives the in-memory customer the new title and writes it to Realm.
     */
    private void httpUpdateCustomerTitle(String title) {
        busyDialog.show();
        // The update call takes a list, so this single change is wrapped as a one-element list
        // inside a DataBean.
        List<JsonObject> objList = new ArrayList<>();
        JsonObject obj = new JsonObject();
        obj.addProperty("customer_id", customer.getCustomerId());
        obj.addProperty("title", title);
        objList.add(obj);

        CustomerSyncNetwork service = AppUtil.getHttpRestService(CustomerSyncNetwork.class);
        //开始更新
        service.update(new DataBean<>(objList), new ResponseHandler<DataBean<Integer>>() {
            @Override
            public void success(DataBean<Integer> integerDataBean, Response response) {
                if (!integerDataBean.hasErrors()) {
                    // The local customer and its Realm copy get the new title only after the
                    // server reports no errors. A rejected rename therefore leaves local data
                    // unchanged.
                    customer.setTitle(title);
                    AppModel.INSTANCE.getCustomerModel().saveCustomerToRealm(customer);
                    ToastUtil.toast("修改成功");
                    busyDialog.dismiss();
                    // RESULT_OK tells the calling screen that the title changed.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    busyDialog.dismiss();
                    // On an error reply the dialog is closed and the screen stays open, so the
                    // user can edit the name and save again.
                    ToastUtil.toast("修改商店名称失败，可能原因:名称存在重复");
                }
            }
        });
    }

    private void initActionBar() {
        setTitle(R.string.store_name);
        setTVRight(R.string.save);
        // The right-hand action text acts as the save button.
        actionTVRight.setOnClickListener(v -> onModifyComplete());
    }

    /**
     * Any HTTP error event closes the loading dialog without checking which request failed. This
     * keeps the screen from staying blocked after a failed update.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        busyDialog.dismiss();
    }

}
