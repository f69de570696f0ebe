/*
 * Records one customer's in-store visit as a sign-in followed by a sign-out, each carrying the
 * current location and an optional photo. The visit is kept in a local DirtyStoreVisit record
 * until it is uploaded. On creation the screen resolves the customer and looks in local storage
 * for a finished visit or an unsubmitted record, then sets the two buttons to match. Location
 * events set the distance to the store, which decides whether a photo is required and whether
 * coordinates count as matching. Sign-out uploads photos first, and the FileUploadEvent,
 * STORE_SIGN_IN_OK and HttpErrorEvent handlers finish the flow.
 */
package com.evsadex.mobile.module.store.information;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.bean.realm.StoreVisit;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.MapUtil;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.MyLocUpdateEvent;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.VisitModel;
import com.evsadex.mobile.module.store.feedback.ImageUploadTask;
import com.evsadex.mobile.ui.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click listener, so one switch in onClick handles the address-error link, the
 * distance refresh and both sign buttons.
 */
public class StoreVisitActivity extends BaseActivity implements View.OnClickListener {

    public static final String KEY_CUSTOMER_ID = "customer_id";
    private static final String KEY_PHOTO_PATH = "photo_path";
    /**
     * Every camera launch writes to this one capture file, and onActivityResult compresses it into
     * the path kept in photoPath, so a retake overwrites the raw capture.
     */
    private final static String FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera/evsadex_visit_photo.jpg";
    private final static String TIME_FORM = "HH:mm";
    /**
     * Compared with distance at submit time: above it a photo is required and the match flag is 0;
     * at or below it the flag is 1. For example 501 needs a photo and 500 does not.
     */
    private static final int SIGN_LIMIT_DISTANCE = 500;
    private static final Logger logger = Logger.newInstance(StoreVisitActivity.class);

    private TextView tvAddress;

    private TextView tvDistance;

    private Button btnSignIn;

    private Button btnSignOut;

    private Customer customer;

    private StoreVisitDialog visitDialog;
    private VisitModel visitModel;

    private String customerId;
    private String photoPath;
    private LoadingDialog loadingDialog;
    private BDLocation dbLocation;
    private DirtyStoreVisit dirtyStoreVisit;
    private LatLng storeLatLng;//存储终端的坐标
    /**
     * Set to false only when local storage holds an unsubmitted record for a different customer;
     * both sign buttons then show the prompt to close that record instead of the visit dialog.
     */
    private boolean isLastCustomerSignOut = true;//上一个顾客是否签出

    /**
     * Stays at MAX_VALUE until a location with an address arrives and the store has coordinates,
     * so until then every submit counts as far away, needs a photo and gets match flag 0.
     */
    private int distance = Integer.MAX_VALUE;//两个坐标点之间距离

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_sign_in);

        // The intent extra wins; saved state is read only when the extra is missing or empty.
        customerId = getIntent() == null ? null : getIntent().getStringExtra(KEY_CUSTOMER_ID);

        if (StringUtil.isEmpty(customerId) && savedInstanceState != null) {
            customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
        }

        // photoPath is still null in a new instance, so this restores the compressed photo taken
        // before the activity was recreated.
        if (StringUtil.isEmpty(photoPath) && savedInstanceState != null) {
            photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }
        // initView must run first because initData writes into the text views and buttons.
        initView();
        initData();
        //开启地址定位
        MapUtil.updateMyLocation();
        // loadingDialog is created here, after initData; the alert built in initData uses it only
        // when its submit button is clicked, so it exists by then.
        initDialog();
    }

    @Override
    public void onBackPressed() {
        // Deletes a compressed photo that has not yet been moved into the visit record.
        FileUtil.delFile(photoPath);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEventBus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unRegisterEventBus();

    }

    private void initView() {
        setTitle(R.string.sign_in_today);

        tvAddress = (TextView) findViewById(R.id.tv_store_address); // 终端地址
        tvDistance = (TextView) findViewById(R.id.tv_distance);
        btnSignIn = (Button) findViewById(R.id.btn_sign_in);
        btnSignOut = (Button) findViewById(R.id.btn_sign_out);

        findViewById(R.id.tv_store_address_error).setOnClickListener(this);


        tvDistance.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        btnSignOut.setOnClickListener(this);
    }

    private void initData() {
        visitModel = AppModel.INSTANCE.getVisitModel();
        // The customer currently held by the customer model takes precedence; the id from the
        // intent is used only when the model has none.
        customer = AppModel.INSTANCE.getCustomerModel().getCustomer();

        if (customer == null) {
            customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
        }

        if (customer != null) {
            // A customer without a parseable coordinate gets the no-address text and a hidden
            // distance, and distance then stays at MAX_VALUE in the location handler.
            storeLatLng = MapUtil.parseLatLng(customer.getCoordinate());
            if (!StringUtil.isEmpty(customer.getAddress()) && storeLatLng != null) {
                tvAddress.setText(customer.getAddress());
            } else {
                tvAddress.setText(R.string.store_has_no_address);//终端没有设置地址
                tvDistance.setVisibility(View.INVISIBLE);
            }
            //进来先查询顾客在今天是否进店签到过了
            StoreVisit curStoreVisit = visitModel.querySignInFromRealm(customer.getCustomerId());

            if (curStoreVisit != null) {
                //当前顾客今天签到了
                onStoreSigned(curStoreVisit.getVisitDate(), curStoreVisit.getInStoreMinutes());
            } else {
                //查询之前是否有老数据
                dirtyStoreVisit = visitModel.queryDirtyVisitAndCheckLast(customer.getCustomerId());

                isLastCustomerSignOut = true;

                // The record belongs to this customer. IsSignInAndSignOut 1 means it was signed
                // out but not uploaded; 0 means only signed in, so sign-in shows its time and
                // sign-out is enabled.
                if (dirtyStoreVisit != null && dirtyStoreVisit.getCustomerId().equals(customer.getCustomerId())) {
                    //当前顾客执行过的老数据
                    if (dirtyStoreVisit.getIsSignInAndSignOut() == 1) { // 1=当前已经签出

                        //当前顾客已经签出，只是没有提交数据而已。不需要再显示 签到
                        onStoreSigned(dirtyStoreVisit.getVisitDate(), dirtyStoreVisit.getInStoreMinutes());

                        // Not cancelable, so the user must either leave the screen or resubmit;
                        // submitting uploads any pending photos first.
                        new AlertDialog.Builder(this)
                                .setMessage(R.string.visit_in_unfinished) //拜访签出数据未提交
                                .setCancelable(false)
                                .setNegativeButton(R.string.cancel, (dialog, which) -> finish())
                                .setPositiveButton(R.string.submit, (dialog, which) -> {
                                    loadingDialog.show();//提交过程中显示loading提示
                                    uploadStoreVisit(true);
                                }).show();

                    } else {
                        //显示签到数据 不需要用户重新签到
                        btnSignIn.setEnabled(false);
                        btnSignIn.setText(getResources().getString(R.string.enter_store_sign_in_brackets,
                                StringUtil.formatDate(dirtyStoreVisit.getVisitDate(), TIME_FORM)));

                        btnSignOut.setEnabled(true);
                    }
                } else if (dirtyStoreVisit != null) {//dirtyStoreVisit 里面必须有数据记录

                    //之前有其他顾客 进店记录
                    isLastCustomerSignOut = false;

                }
            }
        }
    }

    private void initDialog() {
        loadingDialog = new LoadingDialog(this).setPrompts(R.string.deal);
        loadingDialog.setCancelable(false);
        visitDialog = new StoreVisitDialog(this);

        // Fills the address only if a location has already been received; later updates set it in
        // the location handler.
        if (dbLocation != null && !StringUtil.isEmpty(dbLocation.getAddrStr())) {
            visitDialog.setAddress(dbLocation.getAddrStr());
        }

        // The same dialog serves both steps, and the mode set in onClick picks which submit
        // handler runs.
        visitDialog.setOnSubmitClickListener(v -> {
            if (visitDialog.isSignOut()) {
                onSignOutSubmit();
            } else {
                onSignInSubmit();
            }
        });

        visitDialog.setOnTakePicClickListener(v -> {
            try {
                //拍照请求码 513
                NavigationUtil.startTakePhotoForResult(this, FileUtil.createFile(FILE_PATH), 513);
            } catch (SecurityException e) {
                ToastUtil.toast(R.string.please_open_camera);
            } catch (Exception e) {
                ToastUtil.toast(R.string.open_camera_fail);
            }
        });
    }

    /**
     * EventBus method
     * 分发给@EventListener注解的方法
     */
    public void onEventMainThread(CommonEvent event) {
        // Routes generic events by type to methods annotated with @EventListener, such as
        // onSignOk.
        AppUtil.invokeEventListener(this, event);
    }

    /**
     * 位置信息更新
     */
    public void onEventMainThread(MyLocUpdateEvent event) {

        // A null location or one without an address counts as a failure, and distance then keeps
        // its last value, so an earlier good reading still decides the photo rule.
        dbLocation = event.getLocation();

        if (dbLocation != null && !StringUtil.isEmpty(dbLocation.getAddrStr())) {

            LatLng curLatLng = new LatLng(dbLocation.getLatitude(), dbLocation.getLongitude());

            // The cast truncates, so a reading of 500.9 becomes 500 and counts as within the
            // limit.
            distance = storeLatLng == null ? Integer.MAX_VALUE : (int) DistanceUtil.getDistance(curLatLng, storeLatLng); //获取当前坐标点和终端坐标点之间距离

            tvDistance.setText(getResources().getString(R.string.distance_with_unit, StringUtil.getFormattedInteger(distance)));
            tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_direction, 0, 0, 0);
            if (visitDialog != null) {
                visitDialog.setAddress(dbLocation.getAddrStr());
            }

        } else {
            tvDistance.setEnabled(true);
            tvDistance.setText(R.string.get_location_fail);
            tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_tip_red, 0, 0, 0);

            if (visitDialog != null) {
                visitDialog.setAddress(R.string.get_location_fail);
            }
        }
        // Re-enables the distance text that onClick disabled while a refresh was pending.
        tvDistance.setEnabled(true);

    }

    /**
     * 文件上传事件
     */
    public void onEventMainThread(FileUploadEvent event) {
        // A partial upload failure takes no action in this handler.
        if (event.isAllFileUploadOk()) {

            for (UploadFileInfo info : event.getFileInfoList()) {

                //这里的图片只有可能是sign_in_photo 和sign_out_photo.图片名称一定要相对应

                if (!StringUtil.isEmpty(dirtyStoreVisit.getSignInPhoto())
                        && dirtyStoreVisit.getSignInPhoto().contains(info.getOriginalname())) {

                    dirtyStoreVisit.setSignInPhoto(info.getName());
                }

                if (!StringUtil.isEmpty(dirtyStoreVisit.getSignOutPhoto())
                        && dirtyStoreVisit.getSignOutPhoto().contains(info.getOriginalname())) {

                    dirtyStoreVisit.setSignOutPhoto(info.getName());
                }
            }
            // false because the photos now carry server names and must not be uploaded again.
            uploadStoreVisit(false);
        }
    }

    @EventListener(type = EventType.STORE_SIGN_IN_OK)
    public void onSignOk(CommonEvent<List<StoreVisit>> event) {
        // The flag tells whether the success belongs to this customer's visit or to the previous
        // customer's record that showUnSingOutDialog forced closed.
        if (isLastCustomerSignOut) {
            //本客户签到成功
            if ((event.getData().size() > 0) && event.getData().get(0) != null) {
                //显示最近一条记录
                onStoreSigned(event.getData().get(0).getVisitDate(), event.getData().get(0).getInStoreMinutes());
            }
            ToastUtil.toast(R.string.sign_in_success);
        } else {
            //上一个客户本地数据抛弃
            dirtyStoreVisit = null;
            isLastCustomerSignOut = true;
            ToastUtil.toast(R.string.last_store_sign_in_success);
        }
        loadingDialog.dismiss();
    }

    /**
     * http错误处理
     */
    public void onEventMainThread(HttpErrorEvent event) {

        //网络错误，保存当前顾客数据
        if (event.isNetworkError()) {

            if (isLastCustomerSignOut) {
                //上一位顾客已经签出。
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.network_error);
                builder.setCancelable(false);


                builder.setMessage(R.string.cur_sign_in_error)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            finish(); // 退出当前页面
                        }).show();


            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.network_error);
                //上一位顾客没有签出，使用其顾客的名字给出提示
                builder.setMessage(getResources().getString(R.string.last_customer_sign_in_error, dirtyStoreVisit.getCustomerTitle()))
                        .setPositiveButton(R.string.ok, null).show();
                dirtyStoreVisit = null;
                isLastCustomerSignOut = true;
            }
            // Saves the record locally so the next opening of this screen finds it through
            // queryDirtyVisitAndCheckLast and can submit it again.
            visitModel.addOrUpdateDirtyStoreVisit(dirtyStoreVisit);
        }

        loadingDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_distance://距离
                // Disabled and emptied until the next location event fills and re-enables it.
                tvDistance.setEnabled(false);
                tvDistance.setText("");
                tvDistance.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_direction, 0, 0, 0);
                MapUtil.updateMyLocation();
                break;

            case R.id.btn_sign_in://进店签到
                //显示进店签到弹出框
                if (isLastCustomerSignOut) {
                    // A record is built only once; a record this customer signed into earlier is
                    // reused as it is.
                    if (this.dirtyStoreVisit == null) {
                        this.dirtyStoreVisit = new DirtyStoreVisit();
                        this.dirtyStoreVisit.setVisitId(visitModel.getVisitId());
                        // The numeric user id is turned into a string by concatenating an empty
                        // string.
                        this.dirtyStoreVisit.setEmployeeId(AppModel.INSTANCE.getAccountModel().getUser().getBusiUserId() + "");
                        this.dirtyStoreVisit.setCustomerId(customer.getCustomerId());
                        this.dirtyStoreVisit.setCustomerTitle(customer.getTitle());
                        this.dirtyStoreVisit.setAgentCode(AppModel.INSTANCE.getAccountModel().getUser().getAgent().getCode());
                    }

                    visitDialog.setTitle(R.string.enter_store_sign_in);
                    visitDialog.setImagePath(photoPath);
                    visitDialog.setIsSignOut(false);
                    if (dbLocation != null && !StringUtil.isEmpty(dbLocation.getAddrStr())) {
                        visitDialog.setAddress(dbLocation.getAddrStr());
                    }
                    visitDialog.show();
                } else {
                    showUnSingOutDialog();
                }
                break;

            case R.id.btn_sign_out://离店签到

                if (isLastCustomerSignOut) {
                    // Sign-out reuses the same dialog, flagged as sign-out so the submit listener
                    // calls onSignOutSubmit.
                    visitDialog.setTitle(R.string.leave_store_sign_in);
                    visitDialog.setIsSignOut(true);
                    visitDialog.setImagePath(photoPath);
                    if (dbLocation != null && !StringUtil.isEmpty(dbLocation.getAddrStr())) {
                        visitDialog.setAddress(dbLocation.getAddrStr());
                    }
                    visitDialog.show();
                } else {
                    showUnSingOutDialog();
                }
                break;

            case R.id.tv_store_address_error://地址有误
                // Opens the address correction screen for this customer.
                NavigationUtil.startStoreAddressCorrectActivity(this, customer.getCustomerId());
                break;

            default:
                break;
        }
    }

    /**
     * Forces the previous customer's record closed: isSignOut 0 marks that the user did not sign
     * out there, the coordinate match is checked against that customer's store, and the upload
     * then runs through the normal photo and post path.
     */
    private void showUnSingOutDialog() {
        //上一位顾客没有签出，使用其顾客的名字给出提示
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setMessage(getResources().getString(R.string.does_not_sign_out, dirtyStoreVisit.getCustomerTitle()))
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, (dialog, which) -> {
                    if (dirtyStoreVisit != null) {

                        loadingDialog.show();//提交过程中显示loading提示
                        //设置为未签出
                        Customer lastCustomer = AppModel.INSTANCE.getCustomerModel().getCustomerById(dirtyStoreVisit.getCustomerId());
                        LatLng lastStoreLatLng = lastCustomer == null ? null : MapUtil.parseLatLng(lastCustomer.getCoordinate());
                        // Near only when a location with an address and the previous store's
                        // coordinate both exist and the truncated distance is at most
                        // SIGN_LIMIT_DISTANCE.
                        boolean isNearLastStore = dbLocation != null && lastStoreLatLng != null && !StringUtil.isEmpty(dbLocation.getAddrStr())
                                && (int) DistanceUtil.getDistance(new LatLng(dbLocation.getLatitude(), dbLocation.getLongitude()), lastStoreLatLng) <= SIGN_LIMIT_DISTANCE;
                        dirtyStoreVisit.setIsMatchSignOutCoordinate(isNearLastStore ? 1 : 0);
                        dirtyStoreVisit.setIsSignOut(0);
                        // Whole minutes since sign-in, rounded down: 95 minutes is 5,700,000 ms /
                        // 60,000 = 95, and 59 seconds gives 0.
                        int minutes = (int) ((System.currentTimeMillis() - dirtyStoreVisit.getVisitDate().getTime()) / (1000 * 60)); //单位 分钟
                        dirtyStoreVisit.setInStoreMinutes(minutes);
                        dirtyStoreVisit.setIsSignInAndSignOut(1);
                        if (dbLocation != null) {
                            dirtyStoreVisit.setSignOutAddress(dbLocation.getAddrStr());
                            dirtyStoreVisit.setSignOutCoordinate(MapUtil.formatLatLng(dbLocation));
                        }

                        //更新当前顾客的数据
                        visitModel.addOrUpdateDirtyStoreVisit(dirtyStoreVisit);
                        uploadStoreVisit(true);
                    }
                }).show();

    }

    private void uploadStoreVisit(boolean isUploadFile) {

        // With files, the post is deferred: photos needing upload go to ImageUploadTask, and its
        // FileUploadEvent calls back here with false.
        if (isUploadFile) { //判断是否需要上传图说：签出、或者距离太远了需要拍照

            List<String> fileList = new ArrayList<>();

            if (visitModel.isFileNeedUpload(dirtyStoreVisit.getSignInPhoto())) {
                fileList.add(dirtyStoreVisit.getSignInPhoto());
            }
            if (visitModel.isFileNeedUpload(dirtyStoreVisit.getSignOutPhoto())) {
                fileList.add(dirtyStoreVisit.getSignOutPhoto());
            }
            logger.d("要上传的图片:%s", fileList.size());
            if (fileList.isEmpty()) {
                // No photo needs uploading, so the record is converted and posted right away.
                visitModel.httpUploadStoreVisit(visitModel.changeDirtyVisitToStoreVisit(dirtyStoreVisit));
            } else {
                ImageUploadTask task = ImageUploadTask.newInstance(2);
                task.uploadPath(fileList);
            }
        } else {
            visitModel.httpUploadStoreVisit(visitModel.changeDirtyVisitToStoreVisit(dirtyStoreVisit));
        }
    }

    /**
     * Shows a finished visit: both buttons disabled, and the sign-out time is visitDate plus
     * inStoreMinutes, for example 09:15 plus 45 gives 10:00.
     */
    private void onStoreSigned(final Date visitDate, int inStoreMinutes) {
        btnSignIn.setEnabled(false);
        btnSignOut.setEnabled(false);

        btnSignIn.setText(getResources().getString(R.string.enter_store_sign_in_brackets, StringUtil.formatDate(visitDate, TIME_FORM)));
        Date signOutDate = new Date(visitDate.getTime() + inStoreMinutes * 60 * 1000);
        btnSignOut.setText(getResources().getString(R.string.leave_store_sign_in_brackets, StringUtil.formatDate(signOutDate, TIME_FORM)));

    }

    /**
     * Sign-in is stored locally only; nothing is sent to the server until sign-out or a forced
     * close.
     */
    private void onSignInSubmit() {

        // Moving the photo into the record and clearing photoPath keeps onBackPressed from
        // deleting it and starts the next dialog without an image.
        if (!StringUtil.isEmpty(photoPath)) {
            dirtyStoreVisit.setSignInPhoto(photoPath);
            photoPath = null;
        }

        // A far sign-in without a photo only shows a toast and leaves the dialog open for a
        // picture.
        if ((distance > SIGN_LIMIT_DISTANCE) && StringUtil.isEmpty(dirtyStoreVisit.getSignInPhoto())) {//如果距离大于500m,则需要拍照
            ToastUtil.toast(R.string.need_take_picture);
        } else {

            if (dbLocation != null) {

                dirtyStoreVisit.setSignInAddress(dbLocation.getAddrStr());
                dirtyStoreVisit.setSignInCoordinate(MapUtil.formatLatLng(dbLocation));
            }

            dirtyStoreVisit.setIsMatchSignInCoordinate(distance > SIGN_LIMIT_DISTANCE ? 0 : 1);
            dirtyStoreVisit.setIsSignInAndSignOut(0);
            // This timestamp is the base for the in-store minutes computed at sign-out.
            dirtyStoreVisit.setVisitDate(new Date());

            visitModel.addOrUpdateDirtyStoreVisit(dirtyStoreVisit);

            btnSignIn.setEnabled(false);
            btnSignOut.setEnabled(true);

            btnSignIn.setText(getResources().getString(R.string.enter_store_sign_in_brackets, StringUtil.formatDate(dirtyStoreVisit.getVisitDate(), TIME_FORM)));

            visitDialog.dismiss();

            new AlertDialog.Builder(this)
                    .setMessage(R.string.sign_in_ok_prompt)
                    .setPositiveButton(R.string.ok, null).show();
        }
    }

    /**
     * Marks the record signed out, fills duration and location, then uploads; the photo rule
     * matches onSignInSubmit.
     */
    private void onSignOutSubmit() {
        if (!StringUtil.isEmpty(photoPath)) {
            dirtyStoreVisit.setSignOutPhoto(photoPath);
            photoPath = null;
        }

        if ((distance > SIGN_LIMIT_DISTANCE) && StringUtil.isEmpty(dirtyStoreVisit.getSignOutPhoto())) {//如果距离大于500m,则需要拍照
            ToastUtil.toast(R.string.need_take_picture);
        } else {
            loadingDialog.show();//提交过程中显示loading提示
            // Same rounded-down minute count as in showUnSingOutDialog, measured from the stored
            // sign-in time.
            int minutes = (int) ((System.currentTimeMillis() - dirtyStoreVisit.getVisitDate().getTime()) / (1000 * 60)); //单位 分钟
            dirtyStoreVisit.setIsSignInAndSignOut(1);
            dirtyStoreVisit.setInStoreMinutes(minutes);
            dirtyStoreVisit.setIsMatchSignOutCoordinate(distance > SIGN_LIMIT_DISTANCE ? 0 : 1);
            dirtyStoreVisit.setIsSignOut(1);
            if (dbLocation != null) {
                dirtyStoreVisit.setSignOutAddress(dbLocation.getAddrStr());
                dirtyStoreVisit.setSignOutCoordinate(MapUtil.formatLatLng(dbLocation));
            }

            visitDialog.dismiss();

            uploadStoreVisit(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A retake deletes the previous compressed photo before compressing the new capture, so
        // only one pending photo is kept.
        if (requestCode == 513 && resultCode == RESULT_OK) {
            FileUtil.delFile(photoPath);
            File file = FileUtil.createFile(FILE_PATH);
            photoPath = AppModel.INSTANCE.getGoodsImageModel().compressImageFile(file);
            visitDialog.setImagePath(photoPath);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the customer id and the compressed photo path across recreation; onCreate and
        // onRestoreInstanceState read them back.
        outState.putString(KEY_CUSTOMER_ID, customerId);
        outState.putString(KEY_PHOTO_PATH, photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        customerId = savedInstanceState.getString(KEY_CUSTOMER_ID);
        photoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        // Resolves the customer by id only, unlike initData, which prefers the customer model's
        // current customer.
        customer = AppModel.INSTANCE.getCustomerModel().getCustomerById(customerId);
    }
}
