/*
 * Lets the user propose a corrected address for a customer store by sending the device's current
 * location and a proving photo. A MyLocUpdateEvent fills in the address, computes the distance to
 * the customer's stored coordinate and enables submit. The camera writes the photo to a fixed
 * file, which is shown on return. On submit the photo is compressed and uploaded through
 * ImageUploadTask, and the FileUploadEvent handler swaps photoPath for the uploaded name and sends
 * the update request. photoPath and photoUploaded are the shared state that tells submit which
 * steps remain.
 */
package com.evsadex.mobile.module.store.information;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.CustomerUpdateApply;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.MapUtil;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.MyLocUpdateEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.store.feedback.ImageUploadTask;
import com.evsadex.mobile.network.CustomerSyncNetwork;
import com.evsadex.mobile.ui.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Response;

public class StoreAddressCorrectActivity extends BaseActivity {
    /**
     * Every shot goes to this one file under the public DCIM/Camera folder, so a new photo
     * overwrites the previous one.
     */
    private static final String FILE_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera/evsadex_visit_photo.jpg";
    private static final String KEY_PHOTO_PATH = "photo_path";
    public static final String KEY_CUSTOMER_ID = "customer_id";
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int REQUEST_TAKE_PHOTO = 513;
    private String customerId;
    private LoadingDialog dialog;
    /**
     * Holds the local photo path after a shot, the compressed copy's path during upload, and the
     * uploaded file's name afterwards; empty means no photo has been taken.
     */
    private String photoPath;
    /**
     * True only once the current photo has been uploaded, so a repeated submit skips the upload; a
     * new shot resets it.
     */
    private boolean photoUploaded;
    private LatLng curLatLng;
    private Customer customer;

    @InjectView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_take_picture)
    TextView tvTakePicture;
    @InjectView(R.id.sdv_picture)
    SimpleDraweeView sdvPicture;

    @OnClick(R.id.rl_take_picture)
    void onTakePictureClick() {
        try {
            // A SecurityException is reported as a prompt to allow the camera; any other failure
            // gets a generic camera error.
            NavigationUtil.startTakePhotoForResult(this, FileUtil.createFile(FILE_PATH), REQUEST_TAKE_PHOTO);
        } catch (SecurityException e) {
            ToastUtil.toast(R.string.please_open_camera);
        } catch (Exception e) {
            ToastUtil.toast(R.string.open_camera_fail);
        }
    }

    @OnClick(R.id.tv_current_address)
    void onAddressClick() {
        // Blanks the old result and disables the address and submit views; the MyLocUpdateEvent
        // handler is what fills them in and re-enables them, so a stale address can't be submitted
        // meanwhile.
        tvDistance.setText("");
        tvCurrentAddress.setText("");
        tvCurrentAddress.setEnabled(false);
        actionTVRight.setEnabled(false);
        MapUtil.updateMyLocation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_address_correct);

        // The intent extra wins, and saved state is used only when the extra is missing or empty.
        customerId = getIntent() == null ? null : getIntent().getStringExtra(KEY_CUSTOMER_ID);
        if (StringUtil.isEmpty(customerId) && savedInstanceState != null) {
            customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
        }
        // photoPath is always null on a fresh instance, so this restores any saved photo path.
        if (StringUtil.isEmpty(photoPath) && savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }

        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and cancel both delete the file at the current photoPath.
        FileUtil.delFile(photoPath);
    }

    private void initView() {
        setTitle(R.string.correct_store_address);
        actionIBBack.setVisibility(View.GONE);
        actionTVLeft.setVisibility(View.VISIBLE);
        actionTVLeft.setText(R.string.cancel);
        setTVRight(R.string.submit);
        actionTVRight.setEnabled(false);

        actionTVLeft.setOnClickListener(v -> onBackPressed());

        // Submit has three outcomes: with no photo it only shows a prompt; with an uploaded photo
        // it sends the update request directly; otherwise it compresses and uploads the photo, and
        // the FileUploadEvent handler sends the request later.
        actionTVRight.setOnClickListener(v -> {
            if (StringUtil.isEmpty(photoPath)) {
                ToastUtil.toast(R.string.prove_by_picture);
            } else if (photoUploaded) {
                dialog.show();
                httpApplyUpdate();
            } else {
                dialog.show();
                File file = FileUtil.createFile(photoPath);
                // photoPath now points at the compressed copy, which the upload handler deletes
                // once the upload succeeds.
                photoPath = AppModel.INSTANCE.getGoodsImageModel().compressImageFile(file);

                ImageUploadTask task = ImageUploadTask.newInstance(2);
                task.uploadPath(photoPath);
            }
        });
    }

    private void initData() {
        // Not cancelable, so the dialog stays up until a response or an HTTP error dismisses it.
        dialog = new LoadingDialog(this).setPrompts(R.string.deal);
        dialog.setCancelable(false);
        // Prefers the model's current customer and falls back to a lookup by the id from the
        // intent; this customer's id and coordinate are used later.
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();
        if (customer == null) {
            customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
        }
        MapUtil.updateMyLocation();
    }

    private void httpApplyUpdate() {
        // Sends a one-item list with the address shown on screen, the last location, the applying
        // user's id as text, and photoPath, which by now holds the uploaded name.
        CustomerUpdateApply data = new CustomerUpdateApply();
        data.setCustomerId(customer.getCustomerId());
        data.setAddress(tvCurrentAddress.getText().toString());
        data.setApplyDate(new Date());
        data.setCoordinate(MapUtil.formatLatLng(curLatLng));
        data.setAppliedBy("" + AppModel.INSTANCE.getAccountModel().getUser().getBusiUserId());
        data.setPhoto(photoPath);

        List<CustomerUpdateApply> list = new ArrayList<>();
        list.add(data);

        CustomerSyncNetwork network = AppUtil.getHttpRestService(CustomerSyncNetwork.class);
        network.updateApply(new DataBean<>(list), new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> dataBean, Response response) {
                // The dialog closes on every response. hasErrors chooses between the success toast
                // followed by leaving the screen, and the failure toast while staying.
                dialog.dismiss();

                if (!dataBean.hasErrors()) {
                    ToastUtil.toast(R.string.submit_ok);
                    onBackPressed();
                } else {
                    ToastUtil.toast(R.string.submit_fail);
                }
            }
        });
    }

    public void onEventMainThread(FileUploadEvent event) {
        // Deletes the local compressed file, keeps only the first uploaded file's name, and marks
        // the upload done so a later retry won't upload again.
        if (event.isAllFileUploadOk()) {
            FileUtil.delFile(photoPath);

            photoPath = ((UploadFileInfo) event.getFileInfoList().get(0)).getName();
            photoUploaded = true;
            httpApplyUpdate();
        }
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Any HTTP error closes the dialog, but only network errors show a toast.
        dialog.dismiss();
        if (event.isNetworkError()) {
            ToastUtil.toast(R.string.network_error);
        }
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    public void onEventMainThread(MyLocUpdateEvent event) {
        BDLocation location = event.getLocation();
        // A missing location or an empty address string keeps submit disabled and shows the
        // failure text.
        if (location == null || StringUtil.isEmpty(location.getAddrStr())) {
            actionTVRight.setEnabled(false);
            tvCurrentAddress.setText(R.string.get_location_fail);
        } else {
            actionTVRight.setEnabled(true);
            tvCurrentAddress.setText(location.getAddrStr());
            curLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The distance is truncated to int, so 1234.7 becomes 1234; a negative value hides the
            // distance row.
            int distance = (int) DistanceUtil.getDistance(curLatLng, MapUtil.parseLatLng(customer.getCoordinate()));

            if (distance < 0) {
                tvDistance.setVisibility(View.GONE);
            } else {
                tvDistance.setVisibility(View.VISIBLE);
                tvDistance.setText(getResources().getString(R.string.old_distance_with_unit,
                        StringUtil.getFormattedInteger(distance)));
            }
        }
        // The address view is re-enabled on success and on failure, so the user can tap it to
        // retry the lookup.
        tvCurrentAddress.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed shot leaves the previous photo state unchanged.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            final File file = FileUtil.createFile(FILE_PATH);

            tvTakePicture.setVisibility(View.GONE);
            sdvPicture.setImageURI(Uri.fromFile(file));
            photoPath = FILE_PATH;
            photoUploaded = false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUploaded is not saved, so after recreation it is false and a restored photo is
        // uploaded again on submit.
        outState.putString(KEY_CUSTOMER_ID, customerId);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
        photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
    }
}
