/*
 * Shows the signed-in user's account settings and runs the portrait change flow: a gallery pick
 * returns with request 258, the image is cropped to a 180 by 180 JPEG written to the account's
 * portrait file URI and returns with 259, that file is uploaded by ImageUploadTask, and the
 * uploaded file name is then saved on the server through PersonalNetwork. Upload results arrive as
 * FileUploadEvent on the main thread. The LoadingDialog built in init is shown before the upload
 * and dismissed on each failure path and on the server reply. onResume reloads the user each time,
 * so edits made on the password, phone or email screens show on return.
 */
package com.evsadex.mobile.module.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.store.feedback.ImageUploadTask;
import com.evsadex.mobile.network.PersonalNetwork;
import com.evsadex.mobile.ui.LoadingDialog;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingActivity extends BaseActivity {

    private static final Logger logger = Logger.newInstance(SettingActivity.class);

    @InjectView(R.id.sdv_head)
    SimpleDraweeView sdvHead;

    @InjectView(R.id.tv_name)
    TextView tvName;

    @InjectView(R.id.tv_phone)
    TextView tvPhone;

    @InjectView(R.id.tv_email)
    TextView tvEmail;

    /**
     * Created once in init and reused for every portrait upload.
     */
    private LoadingDialog uploadDlg;

    /**
     * Reassigned in each onResume from the account model.
     */
    private User user;


    @OnClick(R.id.rl_account_head)
    void onHeadClick() {
        // 258 must match the request code checked in onActivityResult, or the picked image is
        // ignored.
        NavigationUtil.startGalleryActivityForResult(this, 1, 258);
    }

    @OnClick(R.id.ll_setting_password)
    void onPasswordClick() {
        NavigationUtil.startModifyPassActivity(this);
    }

    @OnClick(R.id.ll_setting_phone)
    void onPhoneClick() {
        NavigationUtil.startBindPhoneActivity(this);
    }

    @OnClick(R.id.ll_setting_email)
    void onEmailClick() {
        NavigationUtil.startBindEmailActivity(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setTitle(R.string.account_setting);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume rather than only in onCreate, so values changed on the bind or
        // password screens appear when the user comes back.
        user = AppModel.INSTANCE.getAccountModel().getUser();
        // Without a user there is nothing to show, so the screen closes after a toast.
        if (user == null) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
        } else {
            // Fill Head
            sdvHead.setImageURI(Uri.parse(AppModel.INSTANCE.getAccountModel().getPortraitUrl()));

            //Fill Name
            tvName.setText(StringUtil.isEmpty(user.getName()) ? "" : user.getName());

            //Fill email
            tvEmail.setText(user.isEmailBind() && !StringUtil.isEmpty(user.getEmail()) ? user.getEmail() : "");

            //Fill Phone
            tvPhone.setText(user.isMobileBind() && !StringUtil.isEmpty(user.getMobile()) ? user.getMobile() : "");
        }
    }


    private void init() {
        uploadDlg = new LoadingDialog(this);
        uploadDlg.setPrompts(R.string.portrait_uploading);
        // Not cancelable, so the user cannot dismiss it while the upload and server call are still
        // running.
        uploadDlg.setCancelable(false);
    }

    /**
     * Asks a crop activity for a square crop of the picked image; its result comes back to
     * onActivityResult with request 259.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*"); //设置要剪切的图片
        //下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        //这里设置180*180的剪切大小
        intent.putExtra("outputX", 180);
        intent.putExtra("outputY", 180);

        // With return-data false the cropped image is not sent back in the result Intent but
        // written to the output URI, which is the same portrait file the upload step later reads.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("output", AppModel.INSTANCE.getAccountModel().getPortraitFileUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, 259);
    }


    /**
     * Only portrait uploads are handled here; events for other uploads pass through unchanged.
     */
    public void onEventMainThread(FileUploadEvent event) {
        if (event.isPortrait()) {
            if (event.isSingleFileUploadFail()) {
                uploadDlg.dismiss();
                ToastUtil.toast(getResources().getString(R.string.upload_portrait_fail));
            } else if (event.isSingleFileUploadOk()) {
                // The file is stored at this point, but the portrait only changes once the server
                // records the file name in uploadPortraitInfo.
                uploadPortraitInfo(event.getFileInfo().getName());
            }
        }
    }

    private void uploadPortraitInfo(String fileName) {
        PersonalNetwork personalNetwork = AppUtil.getHttpRestService(PersonalNetwork.class);
        personalNetwork.uploadPortrait(new DataBean<String>(fileName), new ResponseHandler<DataBean<Integer>>() {
            @Override
            public void success(DataBean<Integer> integerDataBean, Response response) {
                uploadDlg.dismiss();
                // A reply that arrives but carries errors is still reported as a failed upload,
                // and the stored portrait is left unchanged.
                if (integerDataBean.hasErrors()) {
                    ToastUtil.toast(getResources().getString(R.string.upload_portrait_fail));
                } else {
                    AppModel.INSTANCE.getAccountModel().setPortrait(fileName);

                    // The new portrait uses the same file URI as before, so Fresco's memory cache
                    // would keep showing the old image unless it is cleared first.
                    Fresco.getImagePipeline().clearMemoryCaches();
                    sdvHead.setImageURI(AppModel.INSTANCE.getAccountModel().getPortraitFileUri());

                    // Result 260 tells the calling screen that the portrait changed.
                    setResult(260);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // The base handler runs first, then the dialog is dismissed so it cannot stay on
                // screen after a network error.
                super.failure(error);
                uploadDlg.dismiss();
                ToastUtil.toast(getResources().getString(R.string.upload_portrait_fail));
            }
        });
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Only plain HTTP errors have their default handling suppressed here; other error kinds
        // keep it.
        if (event.isHttpError()) {
            event.preventDefault();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or crop, or a null Intent, changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            // 从相册选择头像返回
            if (requestCode == 258) {
                // Only the first gallery path is used; an empty or missing list is ignored.
                List<String> tempList = data.getStringArrayListExtra("gallery");
                if (tempList != null && !tempList.isEmpty()) {
                    // The gallery returns a bare file path, so the file scheme is added before the
                    // crop intent uses it as data.
                    Uri uri = Uri.parse("file://" + tempList.get(0));
                    cropImage(uri);
                }
                // 从裁剪图片返回
            } else if (requestCode == 259) {
                // The dialog stays up until the upload event or the server call ends it.
                uploadDlg.show();
                // The crop wrote its output to the portrait file URI, so its path is the file that
                // gets uploaded.
                ImageUploadTask.newInstance(3).uploadPath(AppModel.INSTANCE.getAccountModel().getPortraitFileUri().getPath());
            }
        }
    }
}
