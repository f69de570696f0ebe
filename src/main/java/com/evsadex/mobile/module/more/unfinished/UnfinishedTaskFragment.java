/*
 * Shows the locally saved sales bills, display feedbacks and store visits that have not yet
 * reached the server, grouped under pinned day headers, and lets the user select, edit, delete or
 * upload them. Rows are read from UnfinishedTaskModel on a worker thread. The selected ids also
 * live in that model, while this fragment keeps per-upload maps from record id to image paths and
 * a map of server errors keyed by record id. Each upload chain first sends qualifying local images
 * through ImageUploadTask; the FileUploadEvent handler swaps old paths for server names and then
 * sends the data, and on success the dirty records are deleted and the list is reloaded. A shared
 * LoadingDialog counts the chains still running, and the index field holds the row that adapter
 * actions and returning edit screens work on.
 */
package com.evsadex.mobile.module.more.unfinished;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.Award;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.SalesBillErrorBean;
import com.evsadex.mobile.bean.data.TaskUploadError;
import com.evsadex.mobile.bean.data.UnfinishedTaskSummary;
import com.evsadex.mobile.bean.data.UploadFileInfo;
import com.evsadex.mobile.bean.realm.DirtyDisplayFeedback;
import com.evsadex.mobile.bean.realm.DirtySalesBill;
import com.evsadex.mobile.bean.realm.DirtySalesBillDetail;
import com.evsadex.mobile.bean.realm.DirtyStoreVisit;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillCombination;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.bean.realm.StoreVisit;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.BaseApplication;
import com.evsadex.mobile.common.BaseFragment;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.FileUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.NavigationUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.ToastUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventListener;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.FileUploadEvent;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.model.PictureModel;
import com.evsadex.mobile.model.UnfinishedTaskModel;
import com.evsadex.mobile.module.store.feedback.ImageUploadTask;
import com.evsadex.mobile.module.store.feedback.StoreFeedbackDetailActivity;
import com.evsadex.mobile.network.EmployeeCustomerRelationSyncNetwork;
import com.evsadex.mobile.network.SalesBillSyncNetwork;
import com.evsadex.mobile.network.StoreDisplayFeedbackSyncNetwork;
import com.evsadex.mobile.network.StoreVisitNetwork;
import com.evsadex.mobile.ui.LoadingDialog;
import com.evsadex.mobile.ui.PinnedSectionListView;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

/**
 * Fragment hosting the unfinished list. Its upload, delete and edit flows all meet in the model's
 * selection sets, the errorTaskMap and the index field.
 */
public class UnfinishedTaskFragment extends BaseFragment {
    private static final Logger logger = Logger.newInstance(UnfinishedTaskFragment.class);
    public static final String TAG = "UnfinishedTaskFragment";
    /**
     * Request code passed from onItemAlter when a bill's detail screen is opened for a result.
     */
    public static final int REQUEST_DETAIL_CODE = 0x10;

    /**
     * Sentinel for the upload methods meaning every selected record of that kind rather than one
     * row position; no list position is negative, so it cannot clash with a real row.
     */
    private static final int INDEX_ALL = -1;
    /**
     * Day key format. The header strings in the list and the keys of the model's day count map are
     * compared with dates formatted this way, so onItemDelete and getView must use the same
     * pattern to find a record's header.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * Hour and minute format for the time shown on visit rows.
     */
    private static final String HOUR_PATTERN = "HH:mm";

    /**
     * The views below are bound by ButterKnife.inject in onCreateView and are null before that
     * call.
     */
    @InjectView(R.id.pslv_unfinished)
    PinnedSectionListView pslvUnfinished;

    @InjectView(R.id.btn_unfinished_upload)
    Button btnUploading;

    @InjectView(R.id.ll_unfinished_none)
    LinearLayout llUnfinishedNoneView;

    @InjectView(R.id.tv_select_count)
    TextView tvSelectedCount;

    private UnfinishedAdapter unfinishedAdapter;

    /**
     * Model obtained from AppModel. It holds the selected bill, task and visit ids, the day count
     * map and the unfinished rows that this fragment reads and updates.
     */
    private UnfinishedTaskModel unfinishedModel;

    /**
     * 未完成任务列表
     */
    private List unfinishedTaskList;

    /**
     * 选中多个显示详细情况列表列表
     */
    private List<String> selectedMoreList;

    /**
     * 选中任务的图片名称
     */
    private Map<String, List<String>> feedbackImageMap;

    /**
     * 选中签到任务的图片集合
     */
    private Map<String, List<String>> visitImageMap;

    /**
     * Bill id to that bill's customer signature path for the bills in the current upload. Its key
     * set is exactly the set of bills httpCommitSalesBill() sends, and the upload event replaces a
     * matching path with the server file name.
     */
    private Map<String, String> salesSignImageMap;

    /**
     * 报错任务列表
     */
    private HashMap<String, TaskUploadError> errorTaskMap;

    /**
     * 网络请求转圈圈
     */
    private LoadingDialog busyDialog;

    /**
     * 当前操作的列表项位置
     */
    private int index;

    /**
     * Upload button handler. It asks for confirmation, then starts the bill, feedback and visit
     * chains for every selected record at once. It returns at once when nothing is selected.
     */
    @OnClick(R.id.btn_unfinished_upload)
    void uploadingTask() {
        if (unfinishedModel.getSelectTaskSize() == 0) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("是否现在上传选中的任务？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.uploading, (dialog, which) -> {
            // Count 3 because each of the three chains below calls dismissDialog once when it
            // finishes, including when it has nothing to send, so the dialog closes only after the
            // last of them reports.
            busyDialog.setCount(3);
            busyDialog.show();
            httpCommitSalesBill(INDEX_ALL);
            httpUploadFeedbackTask(INDEX_ALL);
            httpUploadVisit(INDEX_ALL);
        });
        builder.create().show();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dialog, maps, adapter and model are created before the view is returned, so
        // onViewCreated can attach the adapter and start the query right away.
        View rootView = inflater.inflate(R.layout.activity_unfinished_task, container, false);
        ButterKnife.inject(this, rootView);
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs both the injected list view and the adapter from initData, which is why it runs
        // after onCreateView.
        initListView();
        queryUnfinishedFromRealm();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The onEventMainThread methods and so every upload continuation receive events only while
        // registered, between onStart and onStop.
        registerEventBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterEventBus();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        busyDialog = new LoadingDialog(getActivity());
        busyDialog.setPrompts(R.string.deal);

        // All maps start empty; each upload method clears its own map before filling it for a new
        // round.
        errorTaskMap = new HashMap<>();
        feedbackImageMap = new HashMap<>();
        visitImageMap = new HashMap<>();
        salesSignImageMap = new HashMap<>();

        selectedMoreList = new ArrayList<>();
        unfinishedAdapter = new UnfinishedAdapter();
        unfinishedModel = AppModel.INSTANCE.getUnfinishedTaskModel();
        unfinishedTaskList = new ArrayList<>();
    }

    /**
     * 初始化布局
     */
    private void initListView() {
        pslvUnfinished.setAdapter(unfinishedAdapter);

        // Tapping a row toggles its checkbox and mirrors the change into the model's selected id
        // set for that record kind. The holder class found in the view tag says which kind the row
        // is; header rows carry a TitleViewHolder, match none of the branches and do nothing.
        pslvUnfinished.setOnItemClickListener((adapterView, view, position, id) -> {
            //反馈任务
            if (view.getTag() instanceof TaskViewHolder) {
                TaskViewHolder holder = (TaskViewHolder) view.getTag();

                // The adapter disables the checkbox of a row that has an upload error, so such a
                // row cannot be selected by tapping either.
                if (!holder.cbItem.isEnabled()) {
                    return;
                }

                // The position indexes unfinishedTaskList directly because the adapter's getItem
                // serves elements of that same list.
                DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) unfinishedTaskList.get(position);
                CheckBox tmpCheck = holder.cbItem;
                // Toggle first and then read the new state, so a checked box adds the id and an
                // unchecked one removes it.
                holder.cbItem.setChecked(!holder.cbItem.isChecked());
                if (tmpCheck.isChecked()) {
                    unfinishedModel.addTaskId(feedback.getFeedbackId());
                } else {
                    unfinishedModel.removeTaskId(feedback.getFeedbackId());
                }
                onSelectedCountChange();

                //销售订单
            } else if (view.getTag() instanceof BillViewHolder) {
                BillViewHolder holder = (BillViewHolder) view.getTag();

                if (!holder.cbItem.isEnabled()) {
                    return;
                }

                DirtySalesBill salesBill = (DirtySalesBill) unfinishedTaskList.get(position);
                holder.cbItem.setChecked(!holder.cbItem.isChecked());
                CheckBox tmpCheck = holder.cbItem;
                if (tmpCheck.isChecked()) {
                    unfinishedModel.addBillId(salesBill.getBillId());
                } else {
                    unfinishedModel.removeBillId(salesBill.getBillId());
                }
                onSelectedCountChange();

                //签到
            } else if (view.getTag() instanceof VisitViewHolder) {
                VisitViewHolder holder = (VisitViewHolder) view.getTag();

                if (!holder.cbItem.isEnabled()) {
                    return;
                }

                DirtyStoreVisit visit = (DirtyStoreVisit) unfinishedTaskList.get(position);
                holder.cbItem.setChecked(!holder.cbItem.isChecked());
                CheckBox tmpCheck = holder.cbItem;
                if (tmpCheck.isChecked()) {
                    unfinishedModel.addVisitId(visit.getVisitId());
                } else {
                    unfinishedModel.removeVisitId(visit.getVisitId());
                }
                onSelectedCountChange();
            }
        });
    }

    public void queryUnfinishedFromRealm() {
        // These guards cover a call that arrives before initData has created the collections.
        if (selectedMoreList == null) {
            selectedMoreList = new ArrayList<>();
        }
        if (errorTaskMap == null) {
            errorTaskMap = new HashMap<>();
        }

        // Expanded rows and shown error messages are reset on each reload, so error text from an
        // earlier upload disappears after a refresh.
        selectedMoreList.clear();
        errorTaskMap.clear();

        // The model read runs on the worker handler; only the list update, empty view and redraw
        // run on the UI thread.
        AppUtil.getWorkerHandler().post(() -> {
            if (unfinishedModel == null) {
                unfinishedModel = AppModel.INSTANCE.getUnfinishedTaskModel();
            }

            // The rows are read on the worker thread. The UI thread refills the list the adapter
            // reads, toggles the empty view and redraws.
            List tempList = unfinishedModel.getAllUnfinishedTaskList();
            AppUtil.runInUiThread(() -> {
                unfinishedTaskList.clear();
                unfinishedTaskList.addAll(tempList);
                // An empty list shows the placeholder layout; otherwise the placeholder is hidden.
                int i = unfinishedTaskList == null || unfinishedTaskList.isEmpty() ? View.VISIBLE : View.GONE;
                llUnfinishedNoneView.setVisibility(i);
                onSelectedCountChange();
                unfinishedAdapter.notifyDataSetChanged();
            });
        });
    }

    /**
     * 删除销售订单
     */
    private void deleteSalesBill(int type) {
        // Reads the row at index, which the adapter's onItemDelete set before calling this. The
        // record leaves storage only after the user confirms, and onItemDelete(type) then takes it
        // out of the list.
        DirtySalesBill salesBill = (DirtySalesBill) unfinishedTaskList.get(index);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("你确定删除“" + salesBill.getCustomerTitle() + "”的订单吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            AppModel.INSTANCE.getSalesBillModel().deleteDirtySalesBillByBillId(salesBill.getBillId());
            onItemDelete(type);
        });
        builder.create().show();
    }

    /**
     * 删除反馈数据
     */
    private void deleteFeedBackTask(int feedbackType) {
        // Same flow as deleteSalesBill, for the feedback row at index, deleting it by feedback id.
        DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) unfinishedTaskList.get(index);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("你确定删除“" + feedback.getCustomerTitle() + "”的反馈吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            AppModel.INSTANCE.getFeedbackModel().deleteDirtyDisplayFeedbackById(feedback.getFeedbackId());
            onItemDelete(feedbackType);
        });
        builder.create().show();
    }

    /**
     * 删除签到数据
     */
    private void deleteStoreVisit(int visitType) {
        // Same flow as deleteSalesBill, for the visit row at index, deleting it by visit id.
        DirtyStoreVisit visit = (DirtyStoreVisit) unfinishedTaskList.get(index);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("你确定删除“" + visit.getCustomerTitle() + "”的签到吗？");
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            AppModel.INSTANCE.getVisitModel().deleteDirtyVisitByVisitId(visit.getVisitId());
            onItemDelete(visitType);
        });
        builder.create().show();
    }

    /**
     * 当选中的数据被删除的时候
     */
    private void onItemDelete(int type) {
        // Removes the row at index, drops its id from the selection and keeps the day header's
        // count in step. The day key comes from a different date per kind: creation date for
        // bills, last save date for feedbacks and visit date for visits, each formatted with
        // DATE_PATTERN.
        String keyDate = null;
        switch (type) {
            case UnfinishedAdapter.VIEW_TYPE_BILL:
                DirtySalesBill deleteBill = (DirtySalesBill) unfinishedTaskList.get(index);
                keyDate = StringUtil.formatDate(deleteBill.getCreationDate(), DATE_PATTERN);
                unfinishedModel.removeBillId(deleteBill.getBillId());
                onSelectedCountChange();
                break;

            case UnfinishedAdapter.VIEW_TYPE_TASK:
                DirtyDisplayFeedback deleteTask = (DirtyDisplayFeedback) unfinishedTaskList.get(index);
                keyDate = StringUtil.formatDate(deleteTask.getLastSaveDate(), DATE_PATTERN);
                unfinishedModel.removeTaskId(deleteTask.getFeedbackId());
                onSelectedCountChange();
                break;

            case UnfinishedAdapter.VIEW_TYPE_VISIT:
                DirtyStoreVisit deleteVisit = (DirtyStoreVisit) unfinishedTaskList.get(index);
                keyDate = StringUtil.formatDate(deleteVisit.getVisitDate(), DATE_PATTERN);
                unfinishedModel.removeVisitId(deleteVisit.getVisitId());
                onSelectedCountChange();
                break;
        }

        // This remove takes an int position; the remove(keyDate) further down removes the header
        // string by value.
        unfinishedTaskList.remove(index);

        Map<String, UnfinishedTaskSummary> dayCountMap = unfinishedModel.getDayCountMap();
        // Example: a header counting 3 records becomes 2. A header counting 1 loses its last
        // record, so the header string leaves both the list and the map; when indexOf gives -1
        // both stay as they are.
        int deleteCount = dayCountMap.get(keyDate).getCount();
        if (deleteCount == 1) {
            int i = unfinishedTaskList.indexOf(keyDate);
            if (i != -1) {
                dayCountMap.remove(keyDate);
                unfinishedTaskList.remove(keyDate);
            }
            logger.i("当日只剩一个数据，同时删除总结" + i);
        } else {
            dayCountMap.get(keyDate).setCount(--deleteCount);
        }

        // The adjusted map goes back to the model, which getView reads when it draws header rows.
        unfinishedModel.setDayCountMap(dayCountMap);
        unfinishedAdapter.notifyDataSetChanged();
    }

    /**
     * 解析反馈或签到的上传错误
     */
    private void parseFeedbackOrVisitError(JsonArray jsonArray) {
        // Each array element becomes a TaskUploadError keyed by its flag. The adapter matches that
        // key against feedback and visit ids to show the message and lock the row; a later error
        // with the same flag replaces an earlier one.
        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            TaskUploadError error = AppUtil.getGson().fromJson(jsonArray.get(i), TaskUploadError.class);
            if (error != null) {
                errorTaskMap.put(error.getFlag(), error);
                logger.i("错误信息%s:%s->%s", i, error.getFlag(), error.getErrMsg());
            }
        }

        unfinishedAdapter.notifyDataSetChanged();
    }

    /**
     * Bill errors come in three shapes, checked in order: a transaction error, a main bill error,
     * or errors on goods lines. Only the first shape found in an element is used. All of them end
     * in errorTaskMap under a key the adapter compares with bill ids.
     */
    private void parseBillAndGoods(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            SalesBillErrorBean errorBean = AppUtil.getGson().fromJson(jsonArray.get(i), SalesBillErrorBean.class);

            //如果是主单异常，直接展示。
            if (errorBean.getSvtx() != null) {
                TaskUploadError error = errorBean.getSvtx();
                // Two transaction error codes get local messages from resources in place of the
                // server text; any other code keeps the message it came with.
                if (error.getErrCode().equals("runningSvtxError")) {
                    error.setErrMsg(AppUtil.getContext().getResources().getString(R.string.sales_bill_processing));
                } else if (error.getErrCode().equals("succSvtxError")) {
                    error.setErrMsg(AppUtil.getContext().getResources().getString(R.string.repeat_sales_bill));
                }

                errorTaskMap.put(error.getFlag(), error);

            } else if (errorBean.getMain() != null) {
                errorTaskMap.put(errorBean.getMain().getFlag(), errorBean.getMain());

                //明细异常只取第一条，按所属订单展示
            } else if (errorBean.getDetails() != null && !errorBean.getDetails().isEmpty()) {
                // Line errors are filed under the owning bill, found by looking up the first
                // line's flag among the dirty bill details. Only the first line error is used, and
                // when no detail has that flag the error is not recorded.
                DirtySalesBillDetail detail = AppModel.INSTANCE.getSalesBillModel().queryDirtySalesDetailById(errorBean.getDetails().get(0).getFlag());
                if (detail != null) {
                    errorTaskMap.put(detail.getBillId(), errorBean.getDetails().get(0));
                }
            }
        }
        unfinishedAdapter.notifyDataSetChanged();
    }

    /**
     * 提交销售订单
     */
    private void httpCommitSalesBill(int index) {
        // Collects the bills to send into salesSignImageMap, then either commits directly or
        // uploads signatures first. Only signature values containing a path separator are
        // uploaded; any other value is sent as it stands. In all mode a path shared by several
        // bills is uploaded once.
        salesSignImageMap.clear();
        final List<String> uploadImgList = new ArrayList<>();
        if (index == INDEX_ALL) {
            //当前要上传的订单ID列表
            if (unfinishedModel.getSelectBillIdList().isEmpty()) {
                // No bill selected: this chain ends here and still takes its share off the dialog
                // count.
                dismissDialog();
                return;
            }

            for (String billId : unfinishedModel.getSelectBillIdList()) {
                DirtySalesBill dirtySalesBill = AppModel.INSTANCE.getSalesBillModel().getDirtySalesBillById(billId);
                String signPicture = dirtySalesBill.getCustomerSignPicture();
                salesSignImageMap.put(dirtySalesBill.getBillId(), signPicture);
                logger.d("签名照片：%s", signPicture);
                if (!StringUtil.isEmpty(signPicture) && !uploadImgList.contains(signPicture)
                        && signPicture.contains(File.separator)) {
                    uploadImgList.add(signPicture);
                }
            }

        } else {
            DirtySalesBill tempBill = (DirtySalesBill) unfinishedTaskList.get(index);
            // The list row only supplies the bill id; the signature path is taken from the bill
            // read again by that id.
            DirtySalesBill bill = AppModel.INSTANCE.getSalesBillModel().getDirtySalesBillById(tempBill.getBillId());
            salesSignImageMap.put(bill.getBillId(), bill.getCustomerSignPicture());
            if (!StringUtil.isEmpty(bill.getCustomerSignPicture())
                    && bill.getCustomerSignPicture().contains(File.separator)) {
                uploadImgList.add(bill.getCustomerSignPicture());
            }
        }
        logger.d("需要上传的签名图片数量:%s", uploadImgList.size());
        // Without signatures to upload the commit goes out at once; otherwise the sales bill
        // branch of onEventMainThread(FileUploadEvent) calls the commit after every file has been
        // reported uploaded.
        if (uploadImgList.isEmpty()) {
            httpCommitSalesBill();
        } else {
            ImageUploadTask.newInstance(4).uploadPath(uploadImgList);
        }
    }


    /**
     * Sends every bill in salesSignImageMap's key set, combined with its details by the model, in
     * one request. On success the dirty bills are deleted, the list is reloaded, customer
     * relations are sent and an award draw is requested; this chain's dialog share is then
     * released in httpInsertCustomerToUser. On errors the messages are parsed onto the rows and
     * the share is released here.
     */
    private void httpCommitSalesBill() {
        List<String> billIdList = new ArrayList<>();
        for (String id : salesSignImageMap.keySet()) {
            billIdList.add(id);
        }
        List<SalesBillCombination> combinationsList = AppModel.INSTANCE.getSalesBillModel().getSalesBillCombination(billIdList);
        // When the model builds no combination there is nothing to send, and the chain ends.
        if (combinationsList == null || combinationsList.isEmpty()) {
            dismissDialog();
            return;
        }

        SalesBillSyncNetwork service = AppUtil.getHttpRestService(SalesBillSyncNetwork.class, 2);
        service.insert(new DataBean<>(combinationsList), new ResponseHandler<DataBean<List<SalesBill>>>() {
            @Override
            public void success(DataBean<List<SalesBill>> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    //删除已完成的订单
                    AppModel.INSTANCE.getSalesBillModel().deleteDirtySalesBill(billIdList);

                    //刷新当前数据
                    queryUnfinishedFromRealm();
                    onSelectedCountChange();

                    //客户关联信息
                    httpInsertCustomerToUser(dataBean.getData());

                    //判断是否有抽奖，然后抽奖
                    drawAward(dataBean.getData());

                } else {
                    // Errors that are not a JSON array become null, which parseBillAndGoods treats
                    // as nothing to show.
                    JsonArray billArray = dataBean.getErrors().isJsonArray() ? dataBean.getErrors().getAsJsonArray() : null;
                    logger.i("订单有错误，检查错误");

                    //解析并展示异常信息。
                    parseBillAndGoods(billArray);

                    dismissDialog();
                }
            }
        });
    }

    private void httpInsertCustomerToUser(final List<SalesBill> salesBills) {
        // Sends the relations the model derives from the bills the server returned. When it
        // derives none, success is announced at once; otherwise it is announced after the server
        // accepts them and the returned relations are saved. Both paths release the bill chain's
        // dialog share.
        List<EmployeeCustomerRelation> list = AppModel.INSTANCE.getSalesBillModel().getEmployeeCustomerRelationList(salesBills);
        logger.i("添加新店数量:%s", list == null ? "无" : list.size());
        if (list == null || list.isEmpty()) {
            ToastUtil.toast("订单上传成功");
            dismissDialog();
        } else {
            EmployeeCustomerRelationSyncNetwork service = AppUtil.getHttpRestService(EmployeeCustomerRelationSyncNetwork.class);
            service.insert(new DataBean<>(list), new ResponseHandler<DataBean<List<EmployeeCustomerRelation>>>() {
                @Override
                public void success(DataBean<List<EmployeeCustomerRelation>> dataBean, Response response) {
                    AppModel.INSTANCE.getCustomerModel().saveEmployeeCustomerRelation(dataBean.getData());
                    ToastUtil.toast("订单上传成功");
                    dismissDialog();
                }
            });
        }
    }

    private void drawAward(List<SalesBill> salesBillList) {
        // No returned bills means no draw; otherwise the ids of all returned bills go to the award
        // model in one call.
        if (salesBillList == null || salesBillList.isEmpty()) {
            return;
        }
        List<String> billIds = new ArrayList<>();
        for (SalesBill bill : salesBillList) {
            billIds.add(bill.getBillId());
        }
        AppModel.INSTANCE.getAwardModel().drawAward(billIds);
    }

    /**
     * 图片上传成功，数据插入到远程服务器
     */
    public void onEventMainThread(FileUploadEvent event) {
        //店头反馈
        if (event.isAllFileUploadOk() && event.isFeedbackTask()) {
            // Each branch acts only when every file of that kind was uploaded, and continues the
            // feedback, visit or bill chain respectively.
            logger.i("照片反馈图片上传成功");

            // Every stored path containing an uploaded file's original name is replaced with the
            // name the server gave it, across all records in the map. Each list is copied, edited
            // and put back under its key.
            for (UploadFileInfo info : event.getFileInfoList()) {
                for (String key : feedbackImageMap.keySet()) {
                    List<String> tempList = new ArrayList<>(feedbackImageMap.get(key));
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).contains(info.getOriginalname())) {
                            tempList.set(i, info.getName());
                        }
                    }
                    feedbackImageMap.put(key, tempList);
                }
            }
            httpInsertOrUpdateFeedback();
        }

        //店头签到
        if (event.isAllFileUploadOk() && event.isStoreVisit()) {
            logger.i("照片签到图片上传成功");

            for (UploadFileInfo info : event.getFileInfoList()) {
                for (String key : visitImageMap.keySet()) {
                    List<String> tempList = new ArrayList<>(visitImageMap.get(key));
                    for (int i = 0; i < tempList.size(); i++) {
                        if (tempList.get(i).contains(info.getOriginalname())) {
                            tempList.set(i, info.getName());
                        }
                    }
                    visitImageMap.put(key, tempList);
                }
            }
            // Index 0 is the sign-in photo and index 1 the sign-out photo, the order
            // httpUploadVisit(int) builds. They are written to each dirty visit before the request
            // because httpUploadVisit() builds its StoreVisit objects from storage, not from this
            // map.
            for (String key : visitImageMap.keySet()) {
                // 0: 签到照片，1: 签退照片
                AppModel.INSTANCE.getVisitModel().updateDirtyStoreVisitPhoto(key, visitImageMap.get(key).get(0), visitImageMap.get(key).get(1));
            }
            httpUploadVisit();
        }

        //销售订单签名图片
        if (event.isAllFileUploadOk() && event.isSalesBill()) {
            logger.i("订单签名图片上传成功");

            // A matching signature path is swapped in the map and in the stored bill, and the old
            // local file is then deleted.
            for (UploadFileInfo info : event.getFileInfoList()) {
                for (String key : salesSignImageMap.keySet()) {
                    String oldPath = salesSignImageMap.get(key);
                    // Bills with an empty signature are skipped.
                    if (!StringUtil.isEmpty(oldPath) && oldPath.contains(info.getOriginalname())) {
                        salesSignImageMap.put(key, info.getName());
                        AppModel.INSTANCE.getSalesBillModel().updateDirtySalesBillSignaturePath(oldPath, info.getName());
                        logger.d("删除文件:%s", oldPath);
                        FileUtil.delFile(FileUtil.createFile(oldPath));
                    }
                }
            }
            httpCommitSalesBill();
        }
    }

    /**
     * 提交签到任务
     */
    private void httpUploadVisit(final int index) {
        // Each visit maps to a two-element list of its sign-in photo then its sign-out photo, in
        // the order the upload event reads them. Only photos that pass isContainsTitle are
        // uploaded; others, including empty ones, are kept as they are.
        visitImageMap.clear();
        List<String> uploadImgList = new ArrayList<>();
        if (index == INDEX_ALL) {
            //当前要上传的签到信息的ID列表
            List<String> visitIdList = unfinishedModel.getSelectVisitIdList();
            // Nothing selected releases this chain's dialog share.
            if (visitIdList.isEmpty()) {
                dismissDialog();
            } else {
                for (String visitId : visitIdList) {
                    DirtyStoreVisit dirtyStoreVisit = AppModel.INSTANCE.getVisitModel().getDirtyStoreVisitByVisitId(visitId);
                    List<String> visitImageList = new ArrayList<>();
                    visitImageList.add(dirtyStoreVisit.getSignInPhoto());
                    visitImageList.add(dirtyStoreVisit.getSignOutPhoto());

                    if (isContainsTitle(dirtyStoreVisit.getSignInPhoto())) {
                        uploadImgList.add(dirtyStoreVisit.getSignInPhoto());
                    }
                    if (isContainsTitle(dirtyStoreVisit.getSignOutPhoto())) {
                        uploadImgList.add(dirtyStoreVisit.getSignOutPhoto());
                    }
                    visitImageMap.put(visitId, visitImageList);
                }
                if (uploadImgList.isEmpty()) {
                    httpUploadVisit();
                } else {
                    // Continues in the visit branch of onEventMainThread(FileUploadEvent).
                    ImageUploadTask.newInstance(2).uploadPath(uploadImgList);
                }
            }
        } else {
            // Single row mode takes the visit object from the list row itself, while the bill
            // chain reads its bill again by id.
            DirtyStoreVisit dirtyStoreVisit = (DirtyStoreVisit) unfinishedTaskList.get(index);
            List<String> visitImageList = new ArrayList<>();
            visitImageList.add(dirtyStoreVisit.getSignInPhoto());
            visitImageList.add(dirtyStoreVisit.getSignOutPhoto());

            if (isContainsTitle(dirtyStoreVisit.getSignInPhoto())) {
                uploadImgList.add(dirtyStoreVisit.getSignInPhoto());
            }
            if (isContainsTitle(dirtyStoreVisit.getSignOutPhoto())) {
                uploadImgList.add(dirtyStoreVisit.getSignOutPhoto());
            }
            visitImageMap.put(dirtyStoreVisit.getVisitId(), visitImageList);

            if (uploadImgList.isEmpty()) {
                httpUploadVisit();
            } else {
                ImageUploadTask.newInstance(2).uploadPath(uploadImgList);
            }
        }
    }


    /**
     * Builds StoreVisit objects from storage for every visit id in visitImageMap and sends them in
     * one request.
     */
    private void httpUploadVisit() {
        final StoreVisitNetwork service = AppUtil.getHttpRestService(StoreVisitNetwork.class, 2);

        final List<StoreVisit> storeVisits = new ArrayList<>();
        for (String visitId : visitImageMap.keySet()) {
            StoreVisit visit = AppModel.INSTANCE.getVisitModel().getStoreVisitByDirtyVisitId(visitId);
            // Visits with an empty employee id are logged and left out; if that leaves none, the
            // sign-in failure toast is shown and no request is made.
            if (!StringUtil.isEmpty(visit.getEmployeeId())) {
                storeVisits.add(visit);
            } else {
                logger.e("%s employee id equals to 0", visit.getVisitId());
            }
        }

        if (storeVisits.isEmpty()) {
            ToastUtil.toast(getResources().getString(R.string.sign_in_fail));
            dismissDialog();
        } else {
            service.insert(new DataBean<>(storeVisits), new ResponseHandler<DataBean<List<StoreVisit>>>() {
                @Override
                public void success(DataBean<List<StoreVisit>> dataBean, Response response) {
                    // On success the dirty visits that were sent are deleted, the returned visits
                    // are stored and the list is reloaded; on errors the messages are put on the
                    // rows.
                    if (!dataBean.hasErrors()) {
                        //删除未上传的签到信息
                        AppModel.INSTANCE.getVisitModel().deleteDirtyVisitByStoreVisit(storeVisits);
                        //保存当日当店签到信息
                        AppModel.INSTANCE.getVisitModel().saveStoreVisitToRealm(dataBean.getData());
                        ToastUtil.toast("签到上传成功");
                        queryUnfinishedFromRealm();
                    } else {
                        JsonArray billArray = dataBean.getErrors().getAsJsonArray();
                        parseFeedbackOrVisitError(billArray);
                    }
                    // This chain's dialog share is released on both outcomes.
                    dismissDialog();
                }
            });
        }
    }

    /**
     * 上传反馈数据
     */
    private void httpUploadFeedbackTask(final int index) {
        // Fills feedbackImageMap with feedback id to photo names, then uploads the names that pass
        // isContainsTitle or, when none do, sends the feedback at once.
        feedbackImageMap.clear();
        if (index == INDEX_ALL) {
            List<String> taskIdList = unfinishedModel.getSelectTaskIdList();
            // Nothing selected releases this chain's dialog share.
            if (taskIdList.isEmpty()) {
                dismissDialog();
            } else {
                for (String feedbackId : taskIdList) {
                    List<String> list = AppModel.INSTANCE.getFeedbackModel().getPhotoNameByFeedbackId(feedbackId);
                    feedbackImageMap.put(feedbackId, list);
                }
                List<String> uploadList = new ArrayList<>();
                for (String key : feedbackImageMap.keySet()) {
                    for (String path : feedbackImageMap.get(key)) {
                        if (isContainsTitle(path)) {
                            uploadList.add(path);
                        }
                    }
                }
                if (uploadList.isEmpty()) {
                    logger.i("不需要上传照片");
                    httpInsertOrUpdateFeedback();
                } else {
                    logger.i("需要传图片");
                    // Continues in the feedback branch of onEventMainThread(FileUploadEvent).
                    ImageUploadTask.newInstance(1).uploadPath(uploadList);
                }
            }
        } else {
            DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) unfinishedTaskList.get(index);
            // Single row mode splits the photos string of the list row. The choice to upload is
            // made by testing that whole string, so one qualifying name is enough to start an
            // upload of every qualifying name.
            List<String> list = PictureModel.getALLPicName(feedback.getPhotos());
            feedbackImageMap.put(feedback.getFeedbackId(), list);

            if (!isContainsTitle(feedback.getPhotos())) {
                httpInsertOrUpdateFeedback();
            } else {
                List<String> uploadList = new ArrayList<>();
                for (String path : list) {
                    if (isContainsTitle(path)) {
                        uploadList.add(path);
                    }
                }
                ImageUploadTask.newInstance(1).uploadPath(uploadList);
            }
        }
    }

    /**
     * 反馈信息网络请求
     */
    private void httpInsertOrUpdateFeedback() {
        // Each feedback is rebuilt from its dirty record with its photos replaced by the names
        // joined from feedbackImageMap, which hold server names after the upload event.
        final StoreDisplayFeedbackSyncNetwork service = AppUtil.getHttpRestService(StoreDisplayFeedbackSyncNetwork.class);

        final List<StoreDisplayFeedback> feedbackList = new ArrayList<>();
        for (String feedbackId : feedbackImageMap.keySet()) {
            StoreDisplayFeedback feedback = AppModel.INSTANCE.getFeedbackModel().getStoreDisplayFeedbackByDirty(feedbackId);
            feedback.setPhotos(PictureModel.getStringPicName(feedbackImageMap.get(feedbackId)));
            logger.i("照片名称:%s", feedback.getPhotos());
            feedbackList.add(feedback);
        }

        if (!feedbackList.isEmpty()) {
            service.save(new DataBean<>(feedbackList), new ResponseHandler<DataBean<List<StoreDisplayFeedback>>>() {
                @Override
                public void success(DataBean<List<StoreDisplayFeedback>> listDataBean, Response response) {
                    // On success the feedbacks that were sent are deleted locally and the returned
                    // ones are stored before the reload; on errors the messages are put on the
                    // rows.
                    if (!listDataBean.hasErrors()) {
                        AppModel.INSTANCE.getFeedbackModel().deleteStoreFeedback(feedbackList);
                        AppModel.INSTANCE.getFeedbackModel().saveStoreFeedbackToRealm(listDataBean.getData());
                        ToastUtil.toast("反馈上传成功");
                        queryUnfinishedFromRealm();
                    } else {
                        JsonArray billArray = listDataBean.getErrors().getAsJsonArray();
                        parseFeedbackOrVisitError(billArray);
                    }
                    dismissDialog();
                }
            });
        }
    }

    /**
     * 销售订单完成，删除订单
     */
    public void onBillFinish(List<String> billIdList) {
        // Depends on index still pointing at the bill that was opened; the row type is taken from
        // the adapter at that position before the row is removed.
        AppModel.INSTANCE.getAwardModel().drawAward(billIdList);
        onItemDelete(unfinishedAdapter.getItemViewType(index));
    }

    /**
     * 销售订单修改，更新数据
     */
    public void onBillEdit(int resultCode) {
        // Result 18 replaces the row with the bill read again by id and clears its error, so the
        // next bind enables its checkbox; result 17 removes the row as a delete would.
        if (resultCode == 18) {
            DirtySalesBill salesBill = (DirtySalesBill) unfinishedTaskList.get(index);
            unfinishedTaskList.set(index, AppModel.INSTANCE.getSalesBillModel().getDirtySalesBillById(salesBill.getBillId()));
            errorTaskMap.remove(salesBill.getBillId());
            unfinishedAdapter.notifyDataSetChanged();

        } else if (resultCode == 17) {
            onItemDelete(unfinishedAdapter.getItemViewType(index));
        }
    }

    /**
     * 反馈任务修改，更新数据
     */
    public void onTaskEdit(int resultCode) {
        // RESULT_OK removes the feedback row at index as a delete would.
        if (resultCode == Activity.RESULT_OK) {
            onItemDelete(unfinishedAdapter.getItemViewType(index));

        } else if (resultCode == StoreFeedbackDetailActivity.RESULT_SAVE) {
            // RESULT_SAVE reads the saved feedback from the user's Realm by id and puts the object
            // returned by DbUtil.copyRealmObject in its place; the error is cleared so the row can
            // be selected again.
            DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) unfinishedTaskList.get(index);
            Realm db = AppUtil.getDatabase(AppModel.INSTANCE.getAccountModel().getUserId());
            DirtyDisplayFeedback bean = db.where(DirtyDisplayFeedback.class).equalTo("feedbackId", feedback.getFeedbackId()).findFirst();
            DirtyDisplayFeedback newBean = (DirtyDisplayFeedback) DbUtil.copyRealmObject(bean);
            unfinishedTaskList.set(index, newBean);
            errorTaskMap.remove(feedback.getFeedbackId());

            unfinishedAdapter.notifyDataSetChanged();
            logger.i("数据修改");
        }
    }

    public void onEventMainThread(CommonEvent event) {
        // Hands the event and this fragment to AppUtil.invokeEventListener; onAwardDraw carries
        // the @EventListener mark for AWARD_DRAW.
        AppUtil.invokeEventListener(this, event);
    }

    public void onEventMainThread(HttpErrorEvent event) {
        // Any HTTP error closes the dialog at once, however many chains are still counted.
        busyDialog.dismiss();
    }

    private void dismissDialog() {
        // Each upload chain calls this once when it finishes. Example: after uploadingTask sets 3,
        // the first two calls leave 2 and 1, and the third brings the count to 0 and closes the
        // dialog.
        busyDialog.countSub();
        if (busyDialog.getCount() <= 0) {
            busyDialog.dismiss();
        }
    }

    private void onSelectedCountChange() {
        // The model and view checks let this run even when initData or view injection has not
        // happened.
        if (unfinishedModel == null) {
            unfinishedModel = AppModel.INSTANCE.getUnfinishedTaskModel();
        }

        // The upload button is enabled only with at least one selected record, and the counter
        // text shows the same number.
        int size = unfinishedModel.getSelectTaskSize();
        if (btnUploading != null) {
            btnUploading.setEnabled(size > 0);
        }
        if (tvSelectedCount != null) {
            tvSelectedCount.setText(BaseApplication.getContext().getResources().getString(R.string.upload_num_form, size));
        }
    }

    private boolean isContainsTitle(String keywords) {
        // True only for a non-empty string containing the image marker; photos that pass are the
        // ones uploaded before the feedback or visit data is sent.
        return StringUtil.isEmpty(keywords) ? false : keywords.contains("evsadex_img");
    }

    /**
     * Views of a visit row, looked up once and kept in the row's tag so recycled rows skip
     * findViewById; the tag's class also tells the item click listener the row kind.
     */
    class VisitViewHolder {
        TextView tvTitle;
        ImageView ivMore;
        CheckBox cbItem;
        TextView tvTime;
        TextView tvError;
        View llMore;
        View vLine;
        TextView tvUpload;
        TextView tvDelete;

        public VisitViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            ivMore = (ImageView) convertView.findViewById(R.id.iv_more);
            cbItem = (CheckBox) convertView.findViewById(R.id.cb_select_visit);
            tvTime = (TextView) convertView.findViewById(R.id.tv_visit_time);
            tvError = (TextView) convertView.findViewById(R.id.tv_error);
            llMore = convertView.findViewById(R.id.ll_more);
            vLine = convertView.findViewById(R.id.tv_line_top);
            tvUpload = (TextView) convertView.findViewById(R.id.tv_upload);
            tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Views of a feedback row, kept in the row's tag the same way; this row also has an edit
     * action.
     */
    class TaskViewHolder {
        TextView tvTitle;
        ImageView ivMore;
        CheckBox cbItem;
        TextView tvTask;
        TextView tvError;
        View llMore;
        View vLine;
        TextView tvUpload;
        TextView tvAlter;
        TextView tvDelete;

        public TaskViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            ivMore = (ImageView) convertView.findViewById(R.id.iv_more);
            cbItem = (CheckBox) convertView.findViewById(R.id.cb_select_task);
            tvTask = (TextView) convertView.findViewById(R.id.tv_task);
            tvError = (TextView) convertView.findViewById(R.id.tv_error);
            llMore = convertView.findViewById(R.id.ll_more);
            vLine = convertView.findViewById(R.id.tv_line_top);
            tvUpload = (TextView) convertView.findViewById(R.id.tv_upload);
            tvAlter = (TextView) convertView.findViewById(R.id.tv_alter);
            tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Views of a bill row, kept in the row's tag the same way, with price, struck-through original
     * price and free badge.
     */
    class BillViewHolder {
        TextView tvTitle;
        TextView tvPrice;
        TextView tvOldPrice;
        TextView tvUpload;
        TextView tvAlter;
        TextView tvDelete;
        ImageView ivMore;
        ImageView ivBillFree;
        CheckBox cbItem;
        TextView tvError;
        View llMore;
        View vLine;

        public BillViewHolder(View convertView) {
            tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            tvOldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
            tvUpload = (TextView) convertView.findViewById(R.id.tv_upload);
            tvAlter = (TextView) convertView.findViewById(R.id.tv_alter);
            tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
            ivMore = (ImageView) convertView.findViewById(R.id.iv_more);
            ivBillFree = (ImageView) convertView.findViewById(R.id.iv_bill_free);
            cbItem = (CheckBox) convertView.findViewById(R.id.cb_select_bill);
            tvError = (TextView) convertView.findViewById(R.id.tv_error);
            llMore = convertView.findViewById(R.id.ll_more);
            vLine = convertView.findViewById(R.id.tv_line_top);
        }
    }

    /**
     * Header row views, filled in getView since this holder has no constructor.
     */
    private class TitleViewHolder {
        TextView tvTitleCount;
        TextView tvTitleDay;
    }

    /**
     * Adapter over unfinishedTaskList, where day header strings and the three record kinds sit in
     * one list. Headers are pinned by PinnedSectionListView and cannot be clicked.
     */
    class UnfinishedAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

        /**
         * Type 0 is also the fallback in getItemViewType for any element that is not one of the
         * three record classes, which is how the header strings get it.
         */
        private static final int VIEW_TYPE_TITLE = 0x00;
        public static final int VIEW_TYPE_BILL = 0x01;
        public static final int VIEW_TYPE_TASK = 0x02;
        public static final int VIEW_TYPE_VISIT = 0x03;

        private UnfinishedAdapter() {
        }

        @Override
        public boolean isItemViewTypePinned(int viewType) {
            return viewType == VIEW_TYPE_TITLE;
        }

        @Override
        public int getCount() {
            return unfinishedTaskList == null ? 0 : unfinishedTaskList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end, which getItemViewType turns into the
            // header type.
            return (unfinishedTaskList != null && unfinishedTaskList.size() > position) ? unfinishedTaskList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return getItemViewType(position) != VIEW_TYPE_TITLE;
        }

        @Override
        public int getItemViewType(int position) {
            // The type follows the element's class alone, so a new record class added to the list
            // falls back to the header type until a branch is added here.
            int viewType = 0;
            Object object = getItem(position);
            if (object != null) {
                if (object instanceof DirtyDisplayFeedback) {
                    viewType = VIEW_TYPE_TASK;
                } else if (object instanceof DirtySalesBill) {
                    viewType = VIEW_TYPE_BILL;
                }else if (object instanceof DirtyStoreVisit){
                    viewType = VIEW_TYPE_VISIT;
                }
            }
            return viewType;
        }

        @Override
        public int getViewTypeCount() {
            // Four types: header, bill, task and visit. The count has to cover every value
            // getItemViewType returns so that recycling hands each row a view of its own layout.
            return 4;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_TITLE) {
                TitleViewHolder holder;
                if (convertView == null) {
                    holder = new TitleViewHolder();
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_unfinished_summary, parent, false);
                    holder.tvTitleDay = (TextView) convertView.findViewById(R.id.tv_bill_day);
                    holder.tvTitleCount = (TextView) convertView.findViewById(R.id.tv_bill_count);
                    convertView.setTag(holder);
                } else {
                    holder = (TitleViewHolder) convertView.getTag();
                }

                // The header element is the day key string, looked up in the model's day count
                // map. The label shows the today string in place of the date when the key's date
                // equals the current date; with no summary the recycled views keep their old text.
                String day = (String) getItem(position);
                Map<String, UnfinishedTaskSummary> dayCountMap = unfinishedModel.getDayCountMap();
                UnfinishedTaskSummary summary = dayCountMap.get(day);
                String today = getActivity().getResources().getString(R.string.today);
                if (summary != null) {
                    String s = summary.getDateFormat().equals(StringUtil.formatDate(new Date(), DATE_PATTERN)) ? today : summary.getDateFormat();
                    holder.tvTitleDay.setText(s + " " + summary.getDayOfWeek());
                    holder.tvTitleCount.setText(getActivity().getResources().getString(R.string.wait_for_uploading, summary.getCount()));
                }

            } else if (viewType == VIEW_TYPE_BILL) {
                BillViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_unfinished_sales_bill, parent, false);
                    holder = new BillViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (BillViewHolder) convertView.getTag();
                }
                // The divider above a record is hidden when the row before it is a header, so only
                // records below other records show it.
                if (getItemViewType(position - 1) != VIEW_TYPE_TITLE) {
                    holder.vLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vLine.setVisibility(View.GONE);
                }
                setBillItemData(holder, position);

            } else if (viewType == VIEW_TYPE_TASK) {
                TaskViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_unfinished_task, parent, false);
                    holder = new TaskViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (TaskViewHolder) convertView.getTag();
                }
                if (getItemViewType(position - 1) != VIEW_TYPE_TITLE) {
                    holder.vLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vLine.setVisibility(View.GONE);
                }
                setTaskItemData(holder, position);

            } else if (viewType == VIEW_TYPE_VISIT) {
                VisitViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.list_item_unfinished_visit, parent, false);
                    holder = new VisitViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (VisitViewHolder) convertView.getTag();
                }
                if (getItemViewType(position - 1) != VIEW_TYPE_TITLE) {
                    holder.vLine.setVisibility(View.VISIBLE);
                } else {
                    holder.vLine.setVisibility(View.GONE);
                }
                setVisitItemData(holder,position);
            }

            return convertView;
        }

        private void setBillItemData(BillViewHolder holder, int position) {
            final DirtySalesBill salesBill = (DirtySalesBill) getItem(position);
            final String billId = salesBill.getBillId();
            holder.tvTitle.setText(getResources().getString(R.string.bill_form, salesBill.getCustomerTitle()));
            holder.tvPrice.setText(getActivity().getResources().getString(R.string.price_form, salesBill.getTotal()));
            holder.cbItem.setChecked(unfinishedModel.getSelectBillIdList().contains(billId));

            // A bill of type bill_free shows the free badge. Its original total is shown struck
            // through only when above zero, so a total of 0 hides it; the text is also cleared so
            // a recycled view shows nothing old.
            final boolean isFreeGoods = !StringUtil.isEmpty(salesBill.getBillType()) && salesBill.getBillType().equals("bill_free");
            holder.ivBillFree.setVisibility(isFreeGoods ? View.VISIBLE : View.GONE);
            if (isFreeGoods && salesBill.getOriginalTotal() > 0) {
                holder.tvOldPrice.setVisibility(View.VISIBLE);
                holder.tvOldPrice.setText(getResources().getString(R.string.price_form, salesBill.getOriginalTotal()));
                holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                holder.tvOldPrice.setVisibility(View.GONE);
                holder.tvOldPrice.setText("");
            }
            // A bill with an error shows the message, cannot be checked, and is dropped from the
            // selection while binding, so a later upload of all selected bills skips it until a
            // reload or an edit clears the error.
            if (errorTaskMap.containsKey(billId)) {
                TaskUploadError error = errorTaskMap.get(billId);
                logger.d("errorTaskMap:%s", error == null ? "空" : error.getErrMsg());
                holder.tvError.setVisibility(View.VISIBLE);
                holder.tvError.setText(errorTaskMap.get(billId).getErrMsg());
                holder.cbItem.setEnabled(false);
                unfinishedModel.removeBillId(billId);
                onSelectedCountChange();
            } else {
                holder.cbItem.setEnabled(true);
                holder.tvError.setVisibility(View.GONE);
                holder.tvError.setText("");
            }

            // The listener reads the checkbox after the tap has already toggled it. It is set
            // again on every bind, so it always refers to this row's bill id.
            final CheckBox tmpCheck = holder.cbItem;
            holder.cbItem.setOnClickListener(v -> {
                if (tmpCheck.isChecked()) {
                    unfinishedModel.addBillId(billId);
                } else {
                    unfinishedModel.removeBillId(billId);
                }
                onSelectedCountChange();
            });

            // The expanded state is kept by id in selectedMoreList rather than in the view, so
            // recycled views open or close correctly.
            if (selectedMoreList.contains(billId)) {
                holder.ivMore.setImageResource(R.mipmap.ic_arrow_top);
                holder.llMore.setVisibility(View.VISIBLE);
            } else {
                holder.ivMore.setImageResource(R.mipmap.ic_arrow_down);
                holder.llMore.setVisibility(View.GONE);
            }

            holder.ivMore.setOnClickListener(v -> {
                if (holder.llMore.getVisibility() == View.VISIBLE) {
                    holder.ivMore.setImageResource(R.mipmap.ic_arrow_down);
                    holder.llMore.setVisibility(View.GONE);
                    selectedMoreList.remove(billId);
                } else {
                    selectedMoreList.add(billId);
                    holder.llMore.setVisibility(View.VISIBLE);
                    holder.ivMore.setImageResource(R.mipmap.ic_arrow_top);
                }
            });

            // The actions capture the position at bind time; the outer methods then read the row
            // through index, which these calls set first.
            holder.tvUpload.setOnClickListener(v -> {
                onItemUpload(VIEW_TYPE_BILL, position);
            });

            holder.tvDelete.setOnClickListener(v -> {
                onItemDelete(VIEW_TYPE_BILL, position);
            });

            holder.tvAlter.setOnClickListener(v -> {
                onItemAlter(VIEW_TYPE_BILL, position);
            });
        }

        private void setTaskItemData(TaskViewHolder holder, int position) {
            // Same binding scheme as setBillItemData, for feedback rows keyed by feedback id.
            final DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) getItem(position);

            final String feedbackId = feedback.getFeedbackId();
            holder.tvTitle.setText(getResources().getString(R.string.picture_form, feedback.getCustomerTitle()));
            holder.tvTask.setText(feedback.getFeedbackTitle());
            holder.cbItem.setChecked(unfinishedModel.getSelectTaskIdList().contains(feedbackId));

            final CheckBox tmpCheck = holder.cbItem;
            holder.cbItem.setOnClickListener(v -> {
                if (tmpCheck.isChecked()) {
                    unfinishedModel.addTaskId(feedbackId);
                } else {
                    unfinishedModel.removeTaskId(feedbackId);
                }
                onSelectedCountChange();
            });

            // A feedback with an error is locked and dropped from the selection in the same way as
            // a bill.
            if (errorTaskMap.containsKey(feedbackId)) {
                holder.tvError.setVisibility(View.VISIBLE);
                holder.tvError.setText(errorTaskMap.get(feedbackId).getErrMsg());
                holder.cbItem.setEnabled(false);
                unfinishedModel.removeTaskId(feedbackId);
                onSelectedCountChange();
            } else {
                holder.cbItem.setEnabled(true);
                holder.tvError.setVisibility(View.GONE);
            }

            if (selectedMoreList.contains(feedbackId)) {
                holder.ivMore.setImageResource(R.mipmap.ic_arrow_top);
                holder.llMore.setVisibility(View.VISIBLE);
            } else {
                holder.ivMore.setImageResource(R.mipmap.ic_arrow_down);
                holder.llMore.setVisibility(View.GONE);
            }

            holder.ivMore.setOnClickListener(v -> {
                if (holder.llMore.getVisibility() == View.VISIBLE) {
                    holder.ivMore.setImageResource(R.mipmap.ic_arrow_down);
                    holder.llMore.setVisibility(View.GONE);
                    selectedMoreList.remove(feedbackId);
                } else {
                    selectedMoreList.add(feedbackId);
                    holder.llMore.setVisibility(View.VISIBLE);
                    holder.ivMore.setImageResource(R.mipmap.ic_arrow_top);
                }
            });

            holder.tvUpload.setOnClickListener(v -> {
                onItemUpload(VIEW_TYPE_TASK, position);
            });

            holder.tvDelete.setOnClickListener(v -> {
                onItemDelete(VIEW_TYPE_TASK, position);
            });

            holder.tvAlter.setOnClickListener(v -> {
                onItemAlter(VIEW_TYPE_TASK, position);
            });
        }

        /**
         * Same binding scheme as setBillItemData, for visit rows keyed by visit id, showing the
         * visit time.
         */
        private void setVisitItemData(VisitViewHolder holder, int position) {
            final DirtyStoreVisit visit = (DirtyStoreVisit) getItem(position);
            final String visitId = visit.getVisitId();
            holder.tvTitle.setText(getResources().getString(R.string.visit_form, visit.getCustomerTitle()));
            holder.tvTime.setText(StringUtil.formatDate(visit.getVisitDate(), HOUR_PATTERN));
            holder.cbItem.setChecked(unfinishedModel.getSelectVisitIdList().contains(visitId));

            final CheckBox tmpCheck = holder.cbItem;
            holder.cbItem.setOnClickListener(v -> {
                if (tmpCheck.isChecked()) {
                    unfinishedModel.addVisitId(visitId);
                } else {
                    unfinishedModel.removeVisitId(visitId);
                }
                onSelectedCountChange();
            });

            // A visit with an error is locked and dropped from the selection in the same way as a
            // bill.
            if (errorTaskMap.containsKey(visitId)) {
                holder.tvError.setVisibility(View.VISIBLE);
                holder.tvError.setText(errorTaskMap.get(visitId).getErrMsg());
                holder.cbItem.setEnabled(false);
                unfinishedModel.removeVisitId(visitId);
                onSelectedCountChange();
            } else {
                holder.cbItem.setEnabled(true);
                holder.tvError.setVisibility(View.GONE);
            }

            if (selectedMoreList.contains(visitId)) {
                holder.ivMore.setImageResource(R.mipmap.ic_arrow_top);
                holder.llMore.setVisibility(View.VISIBLE);
            } else {
                holder.ivMore.setImageResource(R.mipmap.ic_arrow_down);
                holder.llMore.setVisibility(View.GONE);
            }

            holder.ivMore.setOnClickListener(v -> {
                if (holder.llMore.getVisibility() == View.VISIBLE) {
                    holder.ivMore.setImageResource(R.mipmap.ic_arrow_down);
                    holder.llMore.setVisibility(View.GONE);
                    selectedMoreList.remove(visitId);
                } else {
                    selectedMoreList.add(visitId);
                    holder.llMore.setVisibility(View.VISIBLE);
                    holder.ivMore.setImageResource(R.mipmap.ic_arrow_top);
                }
            });

            // Visit rows have upload and delete actions only; there is no edit action.
            holder.tvUpload.setOnClickListener(v -> onItemUpload(VIEW_TYPE_VISIT, position));

            holder.tvDelete.setOnClickListener(v -> onItemDelete(VIEW_TYPE_VISIT, position));
        }

        private void onItemUpload(int viewType, int position) {
            // Stores the position in index, then asks before uploading that one record. The dialog
            // count is one because only one chain runs.
            index = position;

            if (viewType == VIEW_TYPE_BILL) {
                DirtySalesBill salesBill = (DirtySalesBill) unfinishedTaskList.get(index);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage("是否现在上传“" + salesBill.getCustomerTitle() + "”的订单？")
                        .setNegativeButton("稍后上传", null)
                        .setPositiveButton("现在上传", (dialog, which) -> {
                            busyDialog.setCount(1);
                            busyDialog.show();

                            httpCommitSalesBill(index);
                        });
                builder.create().show();

            } else if (viewType == VIEW_TYPE_TASK) {
                DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) unfinishedTaskList.get(index);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage("是否现在上传“" + feedback.getCustomerTitle() + "”的反馈？")
                        .setNegativeButton("稍后上传", null)
                        .setPositiveButton("现在上传", (dialog, which) -> {
                            busyDialog.setCount(1);
                            busyDialog.show();

                            httpUploadFeedbackTask(index);
                        });
                builder.create().show();

            } else if (viewType == VIEW_TYPE_VISIT) {
                DirtyStoreVisit visit = (DirtyStoreVisit) unfinishedTaskList.get(index);
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setMessage("是否现在上传“" + visit.getCustomerTitle() + "”的签到？")
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.uploading, (dialog, which) -> {
                            busyDialog.setCount(1);
                            busyDialog.show();
                            httpUploadVisit(index);
                        });
                builder.create().show();
            }
        }

        private void onItemAlter(int viewType, int position) {
            // Bills open the unfinished bill detail screen with REQUEST_DETAIL_CODE. A feedback
            // builds a StoreDisplayTask from the row's fields and opens the feedback detail screen
            // for the row's customer. Index stays set so the result methods know which row to
            // update.
            index = position;

            if (viewType == VIEW_TYPE_BILL) {
                DirtySalesBill model = (DirtySalesBill) unfinishedTaskList.get(index);
                UnfinishedSalesBillDetailActivity.startActionForResult(getActivity(), model.getBillId(), REQUEST_DETAIL_CODE);

            } else if (viewType == VIEW_TYPE_TASK) {
                DirtyDisplayFeedback feedback = (DirtyDisplayFeedback) unfinishedTaskList.get(index);
                StoreDisplayTask task = new StoreDisplayTask();
                task.setTaskId(feedback.getTaskId());
                task.setTitle(feedback.getFeedbackTitle());
                task.setAgentCode(feedback.getAgentCode());
                task.setFeedbackStandardDesc(feedback.getFeedbackStandardDesc());
                NavigationUtil.startStoreFeedbackDetailActivityForResult(getActivity(), task, feedback.getCustomerId(), 1,
                        515);
            }
        }

        private void onItemDelete(int viewType, int position) {
            // Stores the position in index and routes to the delete method for that kind; each of
            // them asks for confirmation first.
            index = position;
            if (viewType == VIEW_TYPE_BILL) {
                deleteSalesBill(viewType);
            } else if (viewType == VIEW_TYPE_TASK) {
                deleteFeedBackTask(viewType);
            } else if (viewType == VIEW_TYPE_VISIT) {
                deleteStoreVisit(viewType);
            }
        }
    }

    @EventListener(type = EventType.AWARD_DRAW)
    public void onAwardDraw(CommonEvent<List<Award>> event) {
        // Opens the award popup with the awards carried by the event.
        List<Award> awardList = event.getData();
        NavigationUtil.startAwardPop(getContext(), awardList);
    }

}
