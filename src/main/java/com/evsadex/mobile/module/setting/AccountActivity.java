/*
 * Runs the account screen: it shows the user's portrait, name, login name and app version, and
 * handles clearing the cache, logging out and opening the award and setting screens. It also
 * controls downloading the goods image package. taskData holds the package info and comes from the
 * launch intent, from a Realm record in setGodsImageDownload, or from the server in
 * httpDownloadGoodsImage. controlDownload uses the isDownloadGoodsImage flag to start or stop
 * GoodsImageDownloadService. Progress and error events from that download come in through
 * onEventMainThread and update the progress bar and prompt.
 */
package com.evsadex.mobile.module.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.realm.GoodsImageDownload;
import com.evsadex.mobile.bean.realm.GoodsImageDownloadTaskData;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseActivity;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.CONFIG;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.common.VersionUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.module.more.download.GoodsImageDownloadService;
import com.evsadex.mobile.network.AuthNetwork;
import com.evsadex.mobile.network.FileDownloadNetwork;
import com.evsadex.mobile.ui.LoadingDialog;

import io.realm.Realm;

import java.util.Date;

import retrofit.client.Response;

public class AccountActivity extends BaseActivity {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_account)
    TextView tvAccount;
    @InjectView(R.id.sdv_head)
    SimpleDraweeView sdvHead;
    @InjectView(R.id.tv_download_size)
    TextView tvDownloadSize;
    @InjectView(R.id.tv_download_prompt)
    TextView tvDownloadPrompt;
    @InjectView(R.id.tv_download_success)
    TextView tvDownloadSuccess;
    @InjectView(R.id.tv_download)
    TextView tvDownload;
    @InjectView(R.id.pb_image_loading)
    ProgressBar progressBar;
    @InjectView(R.id.tv_version)
    TextView tvVersion;
    
    /**
     * Created on the first cache clear and reused for later ones.
     */
    private LoadingDialog dialog;
    /**
     * Progress events are ignored while this is false, and setGodsImageDownload reloads from the
     * database only while it is false.
     */
    private boolean isDownloadGoodsImage; // 是否正在下载商品图片包(通过这个参数去判断网络下载出错（断网），是否需要重新下载)
    private User user;
    
    /**
     * Intent extra key whose Serializable value init reads into taskData.
     */
    public static final String DOWNLOAD_IMAGE = "download_image";
    
    /**
     * Null means no package info is known yet; both download clicks then ask the server for it
     * instead of touching the service.
     */
    private GoodsImageDownloadTaskData taskData;
    
    @OnClick(R.id.rl_account)
    void onAccountClick() {
        // Request code 256 must match the check in onActivityResult.
        NavigationUtil.startSettingActivityForResult(this, 256);
    }
    
    @OnClick(R.id.tv_clear_cache)
    void onClearCache() {
        // The negative button has no listener, so it just closes the dialog; only the positive
        // button goes on to clear the cache.
        new AlertDialog.Builder(this)
                .setMessage(R.string.clear_cache_prompt)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        onClearCacheSure();
                    }
                })
                .show();
    }
    
    // 下载按钮点击事件
    @OnClick(R.id.tv_download)
    void onDownloadClick() {
        // taskData==null时，表示信息未加载完成，重新调用(http请求)加载信息方法，加载下载包信息显示
        if (taskData == null) {
            httpDownloadGoodsImage();
            return;
        }
    }
    
    // 恢复或者停止下载点击事件
    @OnClick(R.id.tv_download_prompt)
    void onDownloadResumeOrStop() {
        // taskData==null时，表示信息未加载完成，重新调用(http请求)加载信息方法，加载下载包信息显示
        if (taskData == null) {
            httpDownloadGoodsImage();
            return;
        }
        // Flips between running and paused based on the current isDownloadGoodsImage.
        controlDownload();
    }
    
    @OnClick(R.id.rl_my_award)
    void onMyAwardClick() {
        NavigationUtil.startMyAwardActivity(this);
    }
    
    @OnClick(R.id.btn_logout)
    void onLogOutClick() {
        // When online, local logout waits for the server's success callback; when offline it
        // happens at once.
        if (AppUtil.isNetworkAvailable()) {
            AuthNetwork authNetwork = AppUtil.getHttpRestService(AuthNetwork.class);
            authNetwork.logout(new ResponseHandler<DataBean<JsonElement>>() {
                @Override
                public void success(DataBean<JsonElement> jsonElementDataBean, Response response) {
                    doLogout();
                }
            });
        } else {
            doLogout();
        }
    }
    
    private void onClearCacheSure() {
        if (dialog == null) {
            dialog = new LoadingDialog(this).setPrompts(R.string.deal);
        }
        // The dialog stays up until the UI-thread step below dismisses it.
        dialog.show();
        // The cache is cleared on the worker handler's thread, and only afterwards are the account
        // flags reset and navigation done, posted back through runInUiThread.
        AppUtil.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                // 在工作线程里面清除缓存数据
                AppModel.INSTANCE.getRealmBusinessModel().clearCache();
                AppUtil.runInUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both flags are reset before leaving, so the account model reports
                        // neither loaded data nor a login when the splash screen starts.
                        AppModel.INSTANCE.getAccountModel().setLoadDataResult(false);
                        AppModel.INSTANCE.getAccountModel().setLogined(false);
                        dialog.dismiss();
                        // 清除缓存后跳转到闪屏页
                        NavigationUtil.startSplashActivity(AccountActivity.this, false);
                    }
                });
            }
        });
    }
    
    private void doLogout() {
        // Stored app values and the account model are cleared before the download service and
        // session check are stopped.
        AppUtil.clearAppValue();
        AppModel.INSTANCE.getAccountModel().setLogout();
        NavigationUtil.startSplashActivity(this, false);
        
        // 注销时退出下载图片的服务
        GoodsImageDownloadService.exitService(getApplicationContext());
        
        // 注销时同时停止会话检测
        BaseApplication.stopCheckSession();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        setTitle(R.string.mine);
        
        // init must run before startToDownload, which only acts on the taskData that init reads
        // from the intent.
        init();
        
        startToDownload();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // initUser finishes the activity and returns false when there is no user; the block below
        // calls methods on user, so it must stay behind this check.
        if (initUser()) {
            sdvHead.setImageURI(Uri.parse(AppModel.INSTANCE.getAccountModel().getPortraitUrl()));
            tvName.setText(StringUtil.isEmpty(user.getName()) ? "" : user.getName());
            tvAccount.setText(StringUtil.isEmpty(user.getLoginName()) ? "" : user.getLoginName());
            
            // 将下载的信息显示到相应区域
            setGodsImageDownload();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultId, Intent data) {
        super.onActivityResult(requestCode, resultId, data);
        // 256 is the request from onAccountClick. Result 260 reloads the portrait and passes 260
        // on to whoever started this activity.
        if (requestCode == 256 && resultId == 260) {
            sdvHead.setImageURI(AppModel.INSTANCE.getAccountModel().getPortraitFileUri());
            setResult(260);
        }
    }
    
    @EventListener(type = EventType.DOWNLOAD_IMAGE_PROGRESS)
    public void onDownloadProgressChange(CommonEvent<GoodsImageDownloadTaskData> commonEvent) {
        GoodsImageDownloadTaskData data = commonEvent.getData();
        // Events that arrive after a pause are ignored, so a late progress update cannot overwrite
        // the resume prompt.
        if (data != null  && isDownloadGoodsImage == true) {
            // 设置进度显示信息
            String result = getResources().getString(R.string.downloading_form, StringUtil.getPercentText(data.getProgressBarLength(), data.getContentLength()));
            tvDownloadPrompt.setText(result);
            tvDownloadPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_stop_download, 0);
            // The max was set from the content length, so for a content length of 2000 and 500
            // received, the bar shows 500 of 2000.
            progressBar.setProgress((int)data.getProgressBarLength());
            
            // 下载完成时，切换为下载完成显示
            if (progressBar.getMax() <= progressBar.getProgress()) {
                progressBar.setVisibility(View.GONE);
                tvDownloadSuccess.setVisibility(View.VISIBLE);
                tvDownloadSize.setVisibility(View.GONE);
                tvDownloadPrompt.setVisibility(View.GONE);
                tvDownloadPrompt.setEnabled(false);
                tvDownload.setEnabled(false);
                isDownloadGoodsImage = false;
            }
        }
    }
    
    @EventListener(type = EventType.DOWNLOAD_IMAGE_ERROR)
    public void onDownloadError(CommonEvent<String> event) {
        if (event.getData() != null) {
            // Setting the flag to true first makes controlDownload always take its stop branch, so
            // an error leaves the download paused with the resume prompt.
            isDownloadGoodsImage = true;
            
            // 停止下载
            controlDownload();
        }
    }
    
    public void onEventMainThread(CommonEvent event) {
        AppUtil.invokeEventListener(this, event);
    }
    
    private void init() {
        // This is null when the intent has no extra under DOWNLOAD_IMAGE; startToDownload then
        // does nothing.
        taskData = (GoodsImageDownloadTaskData) getIntent().getSerializableExtra(DOWNLOAD_IMAGE);
        tvVersion.setText(VersionUtil.getVersionName());
    }
    
    private boolean initUser() {
        // The user is kept in a field because setGodsImageDownload reads its agent code later in
        // the same onResume.
        user = AppModel.INSTANCE.getAccountModel().getUser();
        if (user == null) {
            ToastUtil.toast(getResources().getString(R.string.open_error));
            finish();
            return false;
        }
        return true;
    }
    
    /**
     * 控制商品图片下载
     * 根据isDownloadGoodsImage切换暂停或开始下载
     */
    private void controlDownload() {
        if (!isDownloadGoodsImage) {
            isDownloadGoodsImage = true;
            // When resuming, the prompt is built from the bar's current values, so a bar at 300 of
            // 1200 shows that share before the service sends any new progress.
            String result = getResources().getString(R.string.downloading_form, StringUtil.getPercentText(progressBar.getProgress(), progressBar.getMax()));
            tvDownloadPrompt.setText(result);
            tvDownloadPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_stop_download, 0);
            // The service receives the current taskData, so taskData must not be null on this
            // path.
            GoodsImageDownloadService.startService(getApplicationContext(), taskData);
        } else if (isDownloadGoodsImage) {
            isDownloadGoodsImage = false;
            tvDownloadPrompt.setText(R.string.download_resume);
            tvDownloadPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_start_download, 0);
            GoodsImageDownloadService.stopDownload(getApplicationContext());
        }
    }
    
    /**
     * 开始默认下载
     */
    private void startToDownload() {
        // Nothing is shown or started without package info.
        if (taskData != null) {
            progressBar.setVisibility(View.VISIBLE);
            tvDownload.setVisibility(View.GONE);
            tvDownloadPrompt.setVisibility(View.VISIBLE);
            progressBar.setMax((int) taskData.getContentLength());
            tvDownloadSize.setText(StringUtil.getLengthText(taskData.getContentLength()));
            // The flag is forced to false so that controlDownload below always takes the start
            // branch, even if a download was already marked running.
            isDownloadGoodsImage = false;
            controlDownload();
        }
    }
    
    /**
     * 设置图片下载更新的数据
     * 通过数据库数据设置
     */
    private void setGodsImageDownload() {
        // While a download is running, the live progress events own the view, so the database
        // snapshot is not loaded over them.
        if (!isDownloadGoodsImage) {
            // 取数据库商品信息图片下载数据
            Realm db = AppUtil.getDatabase(null);
            
            // The record is looked up by the current user's agent code, so each agent has its own
            // download state.
            GoodsImageDownload tempBean = db.where(GoodsImageDownload.class).equalTo("agentCode", user.getAgent().getCode()).findFirst();
            // 判断是否存在下载信息，无下载信息时直接显示下载按钮
            // 有下载信息时先判断是否已经下载成功，下载成功就显示下载成功，未下载成功显示下载进度
            if (tempBean != null && tempBean.getIsDownloadSuccess()) {
                progressBar.setVisibility(View.GONE);
                tvDownloadPrompt.setVisibility(View.GONE);
                tvDownloadSize.setVisibility(View.GONE);
                tvDownload.setVisibility(View.GONE);
                tvDownloadSuccess.setVisibility(View.VISIBLE);
                tvDownload.setEnabled(false);
                tvDownloadPrompt.setEnabled(false);
            } else {
                tvDownloadPrompt.setEnabled(true);
                tvDownload.setEnabled(true);
                GoodsImageDownloadTaskData tempTask = null;
                // The task row is looked up by the record's URL; with no URL there is no task row,
                // and the start button is shown instead.
                if (tempBean != null && !StringUtil.isEmpty(tempBean.getUrlStr())) {
                    tempTask = db.where(GoodsImageDownloadTaskData.class).equalTo("urlStr", tempBean.getUrlStr()).findFirst();
                }
                if (tempBean != null && tempTask != null) {
                    // 获取的最主要信息
                    taskData = (GoodsImageDownloadTaskData) DbUtil.copyRealmObject(tempTask);
                    
                    tvDownload.setVisibility(View.GONE);
                    tvDownloadPrompt.setVisibility(View.VISIBLE);
                    tvDownloadPrompt.setText(R.string.download_resume);
                    tvDownloadPrompt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_start_download, 0);
                    // The bar's max comes from the stored content length and its progress from the
                    // stored bytes, shown behind a resume prompt.
                    progressBar.setMax((int) taskData.getContentLength());
                    progressBar.setProgress((int) tempTask.getProgressBarLength());
                    tvDownloadSize.setText(StringUtil.getLengthText(tempTask.getContentLength()));
                } else {
                    // With no usable record, the screen falls back to the plain download button
                    // with an empty bar and no size.
                    tvDownload.setVisibility(View.VISIBLE);
                    tvDownloadPrompt.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                    tvDownloadSize.setText("");
                }
            }
            
            // Closed only after every read from tempBean and tempTask above.
            db.close();
        }
    }
    
    /**
     * 从服务器获取商品图片包信息
     * 加载数据成功后会设置taskData并开始下载
     */
    private void httpDownloadGoodsImage() {
        // 重新从服务器端取下载的网络信息
        FileDownloadNetwork service = AppUtil.getHttpRestService(FileDownloadNetwork.class);
        service.getImageDetail(new ResponseHandler<DataBean<JsonElement>>() {
            @Override
            public void success(DataBean<JsonElement> commDataBean, Response response) {
                // Only a response with no errors and a JSON object as data is used. The object
                // must also have "name"; "size" is read without a presence check.
                if (!commDataBean.hasErrors() && commDataBean.getData() != null && commDataBean.getData().isJsonObject()) {
                    JsonObject jsonObject = commDataBean.getData().getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull() && jsonObject.has("name")) {
                        String fileName = jsonObject.get("name").getAsString();
                        long length = jsonObject.get("size").getAsLong();
                        // The URL is the configured image root plus "/zip/" plus the file name, so
                        // a name of pack.zip yields ROOT/zip/pack.zip.
                        String urlStr = CONFIG.HTTP_IMG_REPO_ROOT_URL + "/zip/" + fileName;
                        
                        // 拼接下载信息
                        taskData = new GoodsImageDownloadTaskData();
                        taskData.setContentLength(length);
                        taskData.setUrlStr(urlStr);
                        taskData.setFilePath(AppModel.INSTANCE.getGoodsImageModel().getImageZipPath(fileName));
                        // The download starts before the record is saved, and the save below runs
                        // later on the worker thread.
                        startToDownload();
                        
                        // 将下载的数据添加到数据库
                        addOrUpdateDownloadGoodsImage(urlStr, fileName);
                    }
                }
            }
        });
    }
    
    /**
     * 在数据库添加或修改商品图片下载信息
     *
     * @param urlStr   下载地址
     * @param fileName 文件名
     */
    private void addOrUpdateDownloadGoodsImage(final String urlStr, final String fileName) {
        // The user is read on the calling thread and captured for the worker runnable.
        final User user = AppModel.INSTANCE.getAccountModel().getUser();
        // 在工作线程里面去操作数据库
        AppUtil.getWorkerHandler().post(new Runnable() {
            @Override
            public void run() {
                // The DbAction is run right away inside the worker runnable, so the database work
                // stays on the worker thread.
                new DbAction<Object>(null, true, null) {
                    @Override
                    public void runWithDB(Realm db) {
                        // 查询数据库是否有对应的缓存数据
                        GoodsImageDownload taskData = db.where(GoodsImageDownload.class)
                                                        .equalTo("agentCode", user.getAgent()
                                                                                  .getCode())
                                                        .findFirst();
                        // 如果有，就修改，否则就添加
                        if (taskData != null) {
                            taskData.setLastUpdateDate(new Date());
                            taskData.setIsDownloadSuccess(false);
                            taskData.setIsDownload(true);
                            taskData.setFilePath(AppModel.INSTANCE.getGoodsImageModel()
                                                                  .getImageZipPath(fileName));
                            taskData.setUrlStr(urlStr);
                            taskData.setFileName(fileName);
                        } else {
                            GoodsImageDownload taskData2 = new GoodsImageDownload();
                            taskData2.setIsDownload(true);
                            taskData2.setAgentCode(user.getAgent()
                                                       .getCode());
                            taskData2.setIsDownloadSuccess(false);
                            taskData2.setLastUpdateDate(new Date());
                            taskData2.setFilePath(AppModel.INSTANCE.getGoodsImageModel().getImageZipPath(fileName));
                            taskData2.setUrlStr(urlStr);
                            taskData2.setFileName(fileName);
                            // The new object exists only in memory until copyToRealm stores it.
                            // The record found above is a managed Realm object, so its setters
                            // write to it directly.
                            db.copyToRealm(taskData2);
                        }
                    }
                }.run();
            }
        });
    }
}
