/*
 * Lets a user change the password, with a RestPassFragment holding the input fields. The action
 * bar's save button asks the fragment to validate, then sends the digest of the new password. The
 * fragment is added only on first creation; after recreation the restored instance is looked up,
 * so validation reads the fields on screen. A non-cancelable busy dialog covers the request. A
 * successful change saves the new password in the account model and shows a dialog whose dismissal
 * closes the activity.
 */
package com.evsadex.mobile.module.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.PersonalNetwork;
import com.evsadex.mobile.ui.BusyDialog;

import retrofit.client.Response;

public class ModifyPassActivity extends BaseActivity {

    /**
     * After recreation this instance is replaced in onCreate by the one the fragment manager
     * restored.
     */
    private RestPassFragment restPassFrag = new RestPassFragment();

    private BusyDialog busyDialog;
    /**
     * Copied from the fragment just before the request; the success callback stores it.
     */
    private String newPass;
    /**
     * Read once at creation; the new password is saved for this user.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass);
        initActionBar();
        // Adding again on recreation would put a second fragment over the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().
                    add(R.id.fragment_container, restPassFrag).commit();
        } else {
            restPassFrag = (RestPassFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_container);
        }
        busyDialog = new BusyDialog(ModifyPassActivity.this);
        busyDialog.setCancelable(false);
        user = AppModel.INSTANCE.getAccountModel().getUser();
    }

    /**
     * Both the button, through cancel(), and the back key reach onCancel, so either way out of the
     * dialog finishes the activity.
     */
    private void showModifySuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("修改密码成功，点击确认返回");
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                ModifyPassActivity.this.finish();
            }
        });
        builder.create().show();
    }

    /**
     * Only the digest is sent; the plain newPass is what is stored locally on success.
     */
    private void httpModifyPass() {
        busyDialog.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("password", StringUtil.digest(newPass));
        PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
        personalNetwork.modifyPass(new DataBean<>(obj), new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> result, Response response) {
                // A set cancel flag means the result is dropped and the flag cleared.
                if (busyDialog.isCancel()) {
                    busyDialog.resetCancel();
                }
                else {
                    busyDialog.hide();
                    if (result.hasErrors()) {
                        // With no error text from the server, the toast falls back to a generic
                        // retry message.
                        String errMsg = result.getErrorsValue(null);
                        if (errMsg == null) {
                            errMsg = "服务器错误，请重试";
                        }
                        ToastUtil.toast(errMsg);
                    }
                    else {
                        AppModel.INSTANCE.getAccountModel().updateUserPreference(user, newPass);
                        AppModel.INSTANCE.getAccountModel().setPassword(newPass);
                        showModifySuccessDialog();
                    }
                }
            }
        });
    }


    /**
     * Validation shows any error inside the fragment and stores the accepted value there;
     * getNewPassword is read only after it returns true.
     */
    private void onCompleteClick() {
        restPassFrag.hideSoftInput();
        if (restPassFrag.validateNewPass()) {
            newPass = restPassFrag.getNewPassword();
            httpModifyPass();
        }
    }

    private void initActionBar() {
        setTitle(R.string.title_modify_pass);
        setTVRight(R.string.save);
        actionTVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCompleteClick();
            }
        });
    }


    /**
     * Same handling as login: a cancelled dialog suppresses the default error handling, otherwise
     * the dialog is just hidden.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        if (busyDialog.isCancel()) {
            busyDialog.resetCancel();
            event.preventDefault();
        }
        else {
            busyDialog.hide();
        }
    }
}
