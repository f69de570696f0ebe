/*
 * Edits one display-task feedback made of up to five pictures and a remark. It saves the feedback
 * either to the server or to a local table of unfinished drafts. Setup reads the task from the
 * intent, then loads any existing feedback from one of two Realm tables, chosen by the type extra.
 * Tapping save collects the local pictures, compresses those not already cached and uploads them.
 * Upload results arrive on the main-thread event handlers, which swap local paths for server names
 * and send the feedback. With no network, a metered connection the user declines, or a network
 * error event, the feedback is stored as a draft instead.
 */
package com.evsadex.mobile.module.store.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonArray;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.TaskUploadError;
import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.ImgUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.FeedbackModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.network.StoreDisplayFeedbackSyncNetwork;
import com.evsadex.mobile.ui.LoadingDialog;
import com.evsadex.mobile.ui.widget.GridViewForScrollView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit.client.Response;

public class StoreFeedbackDetailActivity extends BaseActivity {

    /**
     * Result code set when the feedback was stored as a local draft, not sent. A server save sets
     * RESULT_OK instead.
     */
    public static final int RESULT_SAVE = 33;

    public static final String KEY_CUSTOMER_ID = "customer_id";
    public static final String KEY_TASK = "task";
    public static final String KEY_TYPE = "type";
    /**
     * Maximum number of pictures; the add tile is shown only while fewer entries than this are in
     * the grid.
     */
    private static final int PICTURE_SIZE = 5;

    /**
     * Sentinel entry in pictureList that the adapter draws as the add-picture tile instead of an
     * image.
     */
    private static final String ADD = "add";

    static final Logger logger = Logger.newInstance(StoreFeedbackDetailActivity.class);

    @InjectView(R.id.tv_display_ask)
    TextView tvDisplayAsk;
    @InjectView(R.id.gv_feedback)
    GridViewForScrollView gvFeedBack;
    @InjectView(R.id.sv_feedback)
    ScrollView svFeedBack;
    @InjectView(R.id.et_feedback_remark)
    EditText etRemark;

    User user;
    LoadingDialog busyDialog;

    boolean isUpdate;
    String customerId;
    /**
     * -1 (the default when the extra is missing) starts a new feedback. 1 loads from the
     * DirtyDisplayFeedback draft table, and 2 loads from the StoreDisplayFeedback table.
     */
    private int type;

    /**
     * Grid contents: bare server names, local file paths and possibly the ADD sentinel at the end.
     */
    private List<String> pictureList;
    private List<String> needUploadList;
    private List<String> deleteList;
    private MyGridViewAdapter mAdapter;
    StoreDisplayFeedback mFeedback;
    /**
     * pictureList without ADD, rebuilt on each save. Compressed paths replace the originals here
     * so upload results can be matched back by name.
     */
    List<String> reallyPicList;
    StoreDisplayTask displayTask;

    /**
     * Set when pictures are added or deleted; onBackPressed uses it to decide whether to warn
     * about unsaved data.
     */
    private boolean isChangeData;

    private int gvItemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_feedback_detail);
        initData();
        // initData finishes the activity when the task or user is missing, and displayTask would
        // then be null in initActionBar.
        if (isFinishing()) {
            return;
        }
        initActionBar();
        queryFeedbackFromRealm();
    }

    private void initActionBar() {
        setTitle(displayTask.getTitle());
        this.actionTVRight.setVisibility(View.VISIBLE);
        this.actionTVRight.setText(R.string.save);
        this.actionTVRight.setOnClickListener(v -> {
            // The button stays disabled while a save runs. Only the failure paths (error response,
            // failed upload, empty picture list) enable it again.
            actionTVRight.setEnabled(false);
            hideSoftInput();
            compressAllUploadImg();
        });
    }

    private void initData() {
        user = AppModel.INSTANCE.getAccountModel().getUser();
        // The task arrives as JSON in the KEY_TASK extra; a missing or unparsable extra leaves
        // displayTask null and closes the screen.
        displayTask = AppUtil.getGson().fromJson(getIntent().getStringExtra(KEY_TASK), StoreDisplayTask.class);
        if (null == displayTask || null == user) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
        } else {
            customerId = getIntent().getStringExtra(KEY_CUSTOMER_ID);
            type = getIntent().getIntExtra(KEY_TYPE, -1);
            tvDisplayAsk.setText(displayTask.getFeedbackStandardDesc());
            pictureList = new ArrayList<>();
            reallyPicList = new ArrayList<>();
            needUploadList = new ArrayList<>();
            deleteList = new ArrayList<>();
            mAdapter = new MyGridViewAdapter();
            busyDialog = new LoadingDialog(this);
            busyDialog.setPrompts(R.string.deal);
            busyDialog.setCancelable(false);
            gvFeedBack.setAdapter(mAdapter);
            svFeedBack.smoothScrollTo(0, 0);
            // Horizontal space taken up by padding and spacing, subtracted before splitting the
            // width into three columns. For example, if dip2px doubles its input, this gives
            // 32*2+20 = 84 px; on a 1080 px screen each cell is then (1080-84)/3 = 332 px square.
            int divPadding = AppUtil.dip2px(this, 16) * 2 + AppUtil.dip2px(this, 10);
            DisplayMetrics dm = AppUtil.getWidthAndHeight(this);
            gvItemWidth = (dm.widthPixels - divPadding) / 3;
        }
    }

    private void queryFeedbackFromRealm() {

        // A new feedback just gets the add tile and no database access.
        if (type == -1) {
            if (pictureList.size() < PICTURE_SIZE) {
                pictureList.add(ADD);
            }
        } else {
            Realm db = AppUtil.getDatabase(AppModel.INSTANCE.getAccountModel().getUserId());
            //从未完成数据库中取
            if (type == 1) {
                DirtyDisplayFeedback displayFeedback = db.where(DirtyDisplayFeedback.class)
                        .equalTo("taskId", displayTask.getTaskId())
                        .equalTo("customerId", customerId)
                        .findFirst();
                if (null != displayFeedback) {
                    mFeedback = FeedbackModel.convertToDisplayFeedback(displayFeedback);
                    logger.i("反馈wwID:" + mFeedback.getFeedbackId());
                    // A draft keeps whether it came from an existing server record. That decides
                    // whether saving updates it or inserts it.
                    isUpdate = displayFeedback.getFeedBackType().equals("feedback_update");
                }
            } else if (type == 2) {
                StoreDisplayFeedback displayFeedback = db.where(StoreDisplayFeedback.class)
                        .equalTo("taskId", displayTask.getTaskId())
                        .equalTo("customerId", customerId)
                        .findFirst();
                if (null != displayFeedback) {
                    mFeedback = DbUtil.copyRealmObject(displayFeedback);
                    logger.i("fankui反馈ID:" + mFeedback.getFeedbackId());
                    // Anything found in the synced table already exists on the server, so saving
                    // it is always an update.
                    isUpdate = true;
                }
            }
            // mFeedback is built from the query result before the database is closed here.
            db.close();
            if (null != mFeedback) {
                etRemark.setText(mFeedback.getRemark());
                if (!StringUtil.isEmpty(mFeedback.getPhotos())) {
                    // Replaces the empty list with the picture names parsed from the stored photos
                    // string, so ADD is appended afterwards.
                    pictureList = PictureModel.getALLPicName(mFeedback.getPhotos());
                }
            }
            if (pictureList.size() < PICTURE_SIZE) {
                pictureList.add(ADD);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void compressAllUploadImg() {
        needUploadList.clear();
        reallyPicList.clear();
        // Works on a copy because ADD must be dropped for sending while the grid keeps showing it.
        reallyPicList.addAll(pictureList);
        if (pictureList.contains(ADD)) {
            reallyPicList.remove(ADD);
        }
        if (reallyPicList.size() == 0) {
            actionTVRight.setEnabled(true);
            ToastUtil.toast("请添加反馈图片");
        } else {
            busyDialog.show();
            // Iterates pictureList, which may include ADD. ADD contains neither marker, so it
            // never lands in needUploadList.
            for (String path : pictureList) {
                // Entries containing "/" or "evsadex_img" are local files still to upload. Bare
                // names are already on the image repository, which is how getView loads them.
                if (path.contains("/") || path.contains("evsadex_img")) {
                    needUploadList.add(path);
                }
            }
            // Updating with nothing new to upload can skip the upload step and go straight to the
            // server save, or skip the save altogether.
            if (isUpdate && mFeedback != null) {
                if (needUploadList.isEmpty()) {
                    // Drafts (type 1) are always sent, because they have not reached the server
                    // yet.
                    if (type == 1) {
                        mFeedback.setPhotos(PictureModel.getStringPicName(reallyPicList));
                        mFeedback.setRemark(etRemark.getText().toString());
                        httpInsertOrUpdateFeedback();
                    } else {
                        // Only count is compared. With no new uploads, pictures can only have been
                        // deleted, so for example 3 stored names versus 2 left means a deletion.
                        if (reallyPicList.size() != PictureModel.getALLPicName(mFeedback.getPhotos()).size()) {
                            logger.i("图片被删除");
                            mFeedback.setPhotos(PictureModel.getStringPicName(reallyPicList));
                            httpInsertOrUpdateFeedback();
                        } else {
                            logger.i("图片没变化");
                            String remark = etRemark.getText().toString();
                            String oRemark = StringUtil.isEmpty(mFeedback.getRemark()) ? "" : mFeedback.getRemark();
                            // Nothing changed, so the screen closes as if saved, without a
                            // request. A null stored remark counts as empty.
                            if (remark.equals(oRemark)) {
                                busyDialog.dismiss();
                                ToastUtil.toast("保存成功");
                                finish();
                            } else {
                                mFeedback.setRemark(remark);
                                httpInsertOrUpdateFeedback();
                            }
                        }
                    }
                } else {
                    logger.i("有新增图片:%s", needUploadList.size());
                    List<String> fileList = new ArrayList<>();
                    for (String path : needUploadList) {
                        String cachePath = path;
                        // Paths containing "evsadex_img" are sent unchanged. Other paths are
                        // compressed first, and the compressed path replaces the original in
                        // reallyPicList so the names returned by the upload can be matched later.
                        if (!path.contains("evsadex_img")) {
                            cachePath = AppModel.INSTANCE.getGoodsImageModel().compressImageFile(new File(path));
                            // 换成压缩后的图片路径
                            reallyPicList.set(reallyPicList.indexOf(path), cachePath);
                        }
                        fileList.add(cachePath);
                    }
                    checkWifiStateDialog(fileList);
                }
            } else {
                // New feedback, or one not yet on the server: fill in customer, agent and task
                // before uploading. This branch goes through checkWifiStateDialog even when the
                // upload list is empty.
                if (null == mFeedback) {
                    mFeedback = new StoreDisplayFeedback();
                }
                mFeedback.setCustomerId(customerId);
                mFeedback.setAgentCode(user.getAgent().getCode());
                mFeedback.setTaskId(displayTask.getTaskId());
                List<String> fileList = new ArrayList<>();
                for (String path : needUploadList) {
                    String cachePath = path;
                    if (!path.contains("evsadex_img")) {
                        cachePath = AppModel.INSTANCE.getGoodsImageModel().compressImageFile(new File(path));
                        // 换成压缩后的图片路径
                        reallyPicList.set(reallyPicList.indexOf(path), cachePath);
                    }
                    fileList.add(cachePath);
                }
                checkWifiStateDialog(fileList);
            }
        }
    }

    /**
     * Deletes cached files of pictures removed in the grid, then either uploads or stores a draft,
     * depending on connectivity.
     */
    private void checkWifiStateDialog(List<String> fileList) {

        //删除缓存文件
        for (String filePath : deleteList) {
            // Only cached files carrying the evsadex_img marker are deleted; other removed paths
            // are left on disk.
            if (filePath.contains("evsadex_img")) {
                File file = new File(filePath);
                if (file.exists()) {
                    logger.i("删除缓存文件");
                    file.delete();
                }
            }
        }

        if (!AppUtil.isNetworkAvailable()) {
            // true makes the draft dialog say the save failed because of the network.
            saveTaskToUnfinished(true);
        } else if (AppUtil.isWifiAvailable()) {
            ImageUploadTask.newInstance(1).uploadPath(fileList);
        } else {
            // On a non-Wi-Fi connection the user chooses: upload now, or keep the feedback as a
            // local draft without the network-error wording.
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage("目前上传图片将消耗流量，是否继续？")
                    .setCancelable(false)
                    .setPositiveButton("继续", (dialog, which) ->
                            ImageUploadTask.newInstance(1).uploadPath(fileList))
                    .setNegativeButton("稍后上传", (dialog, which) -> saveTaskToUnfinished(false));
            builder.create().show();
        }
    }

    private void saveTaskToUnfinished(final boolean isHttpError) {
        // Runs the draft write against the current user's Realm database through DbAction.
        new DbAction<Object>(null, true, AppModel.INSTANCE.getAccountModel().getUserId()) {
            @Override
            public void runWithDB(Realm db) {
                DirtyDisplayFeedback feedback = null;
                logger.i("mFeedback :%s", mFeedback == null ? "空" : mFeedback.getFeedbackId());
                // An existing draft is reused only when mFeedback already has an id; otherwise a
                // new draft row is created.
                if (mFeedback != null && !StringUtil.isEmpty(mFeedback.getFeedbackId())) {
                    logger.i("mFeedback.getFeedbackId():" + mFeedback.getFeedbackId());
                    feedback = db.where(DirtyDisplayFeedback.class)
                            .equalTo("feedbackId", mFeedback.getFeedbackId())
                            .findFirst();
                }
                if (feedback != null) {
                    logger.i("反馈存在");
                    feedback.setLastSaveDate(new Date());
                    // reallyPicList still holds local paths at this point, so a draft keeps
                    // pointing at files on the device, not uploaded names.
                    feedback.setPhotos(PictureModel.getStringPicName(reallyPicList));
                    feedback.setRemark(etRemark.getText().toString());
                } else {
                    logger.i("反馈不存在");
                    DirtyDisplayFeedback bean = new DirtyDisplayFeedback();
                    bean.setTaskId(displayTask.getTaskId());
                    bean.setCustomerId(customerId);
                    bean.setAgentCode(user.getAgent().getCode());
                    bean.setLastSaveDate(new Date());
                    bean.setFeedbackBy(user.getId());
                    Customer customer = db.where(Customer.class).equalTo("customerId", customerId).findFirst();
                    bean.setCustomerTitle(null == customer ? "" : customer.getTitle());
                    bean.setFeedbackStandardDesc(displayTask.getFeedbackStandardDesc());
                    bean.setFeedbackTitle(displayTask.getTitle());
                    bean.setPhotos(PictureModel.getStringPicName(reallyPicList));
                    bean.setRemark(etRemark.getText().toString());
                    // Recorded so that reopening the draft with type 1 restores isUpdate in
                    // queryFeedbackFromRealm.
                    String type = isUpdate ? "feedback_update" : "feedback_insert";
                    bean.setFeedBackType(type);
                    // Keeps the existing id when there is one, so a later save of the draft
                    // updates the same record; otherwise FeedbackModel supplies a new id.
                    bean.setFeedbackId(mFeedback == null || StringUtil.isEmpty(mFeedback.getFeedbackId()) ?
                            FeedbackModel.getFeedbackId() : mFeedback.getFeedbackId());
                    db.copyToRealm(bean);
                }
                String s = isHttpError ? "网络太差保存失败，" : "";
                AlertDialog.Builder builder = new AlertDialog.Builder(StoreFeedbackDetailActivity.this)
                        .setMessage(s + "该任务已缓存至“更多－未完成任务”中")
                        .setCancelable(false)
                        .setPositiveButton(R.string.sure, (dialog, which) -> {
                            // The caller is only told about the draft once the user confirms the
                            // dialog.
                            setResult(RESULT_SAVE);
                            finish();
                        });
                builder.create().show();
                busyDialog.dismiss();
            }
        }.run();
    }

    private void hideSoftInput() {
        // Only acts when the remark field has focus, hiding the keyboard and dropping focus before
        // the save starts.
        if (etRemark.isFocused()) {
            InputMethodManager imm = (InputMethodManager) AppUtil.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etRemark.getWindowToken(), 0);
            etRemark.clearFocus();
        }
    }

    private void httpInsertOrUpdateFeedback() {
        StoreDisplayFeedbackSyncNetwork service = AppUtil.getHttpRestService(StoreDisplayFeedbackSyncNetwork.class);
        List<StoreDisplayFeedback> feedback = new ArrayList<>();
        // The remark is always taken from the field just before sending, whichever branch got
        // here.
        mFeedback.setRemark(etRemark.getText().toString());
        feedback.add(mFeedback);
        service.save(new DataBean<>(feedback), new ResponseHandler<DataBean<List<StoreDisplayFeedback>>>() {
            @Override
            public void success(DataBean<List<StoreDisplayFeedback>> dataBean, Response response) {
                if (dataBean.hasErrors()) {
                    JsonArray billArray = dataBean.getErrors().getAsJsonArray();
                    // Only the first error in the array is shown. The dialog is then closed and
                    // the button enabled again so the user can retry.
                    parseFeedbackError(billArray);
                    busyDialog.dismiss();
                    actionTVRight.setEnabled(true);
                } else {
                    // Removes the local copy of what was just sent, then stores the server's
                    // returned records. Afterwards the local table holds the server's version.
                    AppModel.INSTANCE.getFeedbackModel().deleteStoreFeedback(feedback);
                    AppModel.INSTANCE.getFeedbackModel().saveStoreFeedbackToRealm(dataBean.getData());
                    setResult(Activity.RESULT_OK);
                    ToastUtil.toast("保存成功");
                    busyDialog.dismiss();
                    finish();
                }
            }
        });
    }

    private void parseFeedbackError(JsonArray jsonArray) {
        // Null or empty error arrays show nothing.
        if (null == jsonArray || 0 == jsonArray.size()) {
            return;
        }
        TaskUploadError model = AppUtil.getGson().fromJson(jsonArray.get(0), TaskUploadError.class);
        if (null != model) {
            ToastUtil.toast(model.getErrMsg());
        }
    }

    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }

    public void onEventMainThread(FileUploadEvent event) {
        // A failed upload aborts the save and lets the user retry; nothing is stored as a draft
        // here.
        if (event.isSingleFileUploadFail()) {
            busyDialog.dismiss();
            actionTVRight.setEnabled(true);
            ToastUtil.toast("反馈失败");
        } else if (event.isAllFileUploadOk()) {
            logger.i("图片上传成功");
            // The copy leaves reallyPicList with local paths, so a later draft save after a
            // network error still refers to files on the device.
            List<String> tempList = new ArrayList<>(reallyPicList);
            for (UploadFileInfo info : event.getFileInfoList()) {
                for (int i = 0; i < tempList.size(); i++) {
                    // Matched by substring. For example, a path ending in abc.jpg with an original
                    // name of abc.jpg is replaced by the name the server returned, and every entry
                    // containing that name is replaced.
                    if (tempList.get(i).contains(info.getOriginalname())) {
                        tempList.set(i, info.getName());
                    }
                }
            }

            mFeedback.setPhotos(PictureModel.getStringPicName(tempList));

            httpInsertOrUpdateFeedback();
        }
    }

    public void onEventMainThread(HttpErrorEvent event) {
        if (event.isNetworkError()) {
            // A network error during upload or save turns into a local draft. preventDefault is
            // then called on the event.
            saveTaskToUnfinished(true);
            event.preventDefault();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 516 is the request code passed to the gallery from the add tile. The gallery returns the
        // chosen paths under the "gallery" extra.
        if (requestCode == 516 && resultCode == Activity.RESULT_OK && data != null) {
            isChangeData = true;
            List<String> tempList = data.getStringArrayListExtra("gallery");
            // ADD is taken out and re-added last, so the add tile always stays at the end of the
            // grid.
            pictureList.remove(ADD);
            pictureList.addAll(tempList);
            if (pictureList.size() < PICTURE_SIZE) {
                pictureList.add(ADD);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        String remark = etRemark.getText().toString();
        if (mFeedback != null) {
            // For existing feedback, warn if pictures changed or the remark differs from the
            // stored one. A null stored remark always differs.
            if (isChangeData || !remark.equals(mFeedback.getRemark())) {
                onBackPressedDialog();
            } else {
                super.onBackPressed();
            }
        } else {
            // For new feedback, only an empty remark with no picture changes can leave without a
            // warning.
            if (StringUtil.isEmpty(remark) && !isChangeData) {
                super.onBackPressed();
            } else {
                onBackPressedDialog();
            }
        }
    }

    private void onBackPressedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StoreFeedbackDetailActivity.this);
        builder.setMessage("数据尚未保存，确定要退出吗？");
        // Confirming discards the edits and closes without setting a result; cancelling just
        // dismisses the dialog.
        builder.setPositiveButton(R.string.sure, (dialog, which) -> finish());
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads pictureList when called, so notifyDataSetChanged is enough after the list is
            // replaced or edited.
            return pictureList == null ? 0 : pictureList.size();
        }

        @Override
        public String getItem(int i) {
            return pictureList == null ? null : pictureList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(StoreFeedbackDetailActivity.this)
                        .inflate(R.layout.list_item_feedback_picture, viewGroup, false);
                holder.ivPicture = (SimpleDraweeView) view.findViewById(R.id.sdv_feedback_picture);
                holder.ibtnDelete = (ImageView) view.findViewById(R.id.ibtn_feedback_delete);
                holder.ivAddPicture = (ImageView) view.findViewById(R.id.iv_add_picture);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final String url = getItem(i);
            // The ADD tile shows only the add image, sized to a square grid cell.
            if (url.equals(ADD)) {
                ViewGroup.LayoutParams layoutParams = holder.ivAddPicture.getLayoutParams();
                layoutParams.height = layoutParams.width = gvItemWidth;
                holder.ivAddPicture.setVisibility(View.VISIBLE);
                holder.ibtnDelete.setVisibility(View.GONE);
                holder.ivPicture.setVisibility(View.GONE);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.ivPicture.getLayoutParams();
                layoutParams.height = layoutParams.width = gvItemWidth;
                holder.ivAddPicture.setVisibility(View.GONE);
                holder.ibtnDelete.setVisibility(View.VISIBLE);
                holder.ivPicture.setVisibility(View.VISIBLE);
                // Bare names load from the image repository URL. Paths with a slash or the
                // evsadex_img marker are local files, decoded at cell size to limit memory.
                if (!url.contains("/") && !url.contains("evsadex_img")) {
                    holder.ivPicture.setImageURI(Uri.parse(ImgUtil.getRepoImageUrl(url)));
                } else {
                    Uri uri = Uri.fromFile(FileUtil.createFile(url));
                    ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new ResizeOptions(gvItemWidth, gvItemWidth))
                            .setLocalThumbnailPreviewsEnabled(true)
                            .build();

                    DraweeController controller = Fresco.newDraweeControllerBuilder()
                            .setOldController(holder.ivPicture.getController())
                            .setImageRequest(request)
                            .build();
                    holder.ivPicture.setController(controller);
                }
                holder.ivPicture.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

            }
            holder.ibtnDelete.setOnClickListener(v -> {
                isChangeData = true;
                // Removes by the position this cell was bound to and keeps the removed entry, so
                // checkWifiStateDialog can delete its cached file. For example, removing one of
                // five pictures leaves four, and ADD is appended again.
                deleteList.add(pictureList.remove(i));
                if (pictureList.size() < PICTURE_SIZE && !pictureList.contains(ADD)) {
                    pictureList.add(ADD);
                }
                notifyDataSetChanged();
            });
            holder.ivAddPicture.setOnClickListener(v -> {
                // The limit counts the ADD tile in pictureList, hence +1. For example, 2 pictures
                // plus ADD gives 5-3+1 = 3 more, filling the grid to five.
                NavigationUtil.startGalleryActivityForResult(StoreFeedbackDetailActivity.this,
                        PICTURE_SIZE - pictureList.size() + 1, 516);
            });
            return view;
        }
    }

    /**
     * Holds the three child views of one grid cell, kept as the cell's tag so recycled cells skip
     * findViewById.
     */
    private class ViewHolder {
        SimpleDraweeView ivPicture;
        ImageView ibtnDelete;
        ImageView ivAddPicture;
    }
}
