/*
 * Runs one incremental download of a server table into the user's local Realm database. Subclasses
 * supply the table name, the count request, the page request and how the rows are stored. onSync
 * builds a TaskExecutor with two named steps: the check step compares the server and local update
 * records through SyncUtil, and the download step asks for a row count and then pulls pages until
 * that count is covered. The executor's context carries state between the steps: the local
 * last-update string and the server's update record, which is written locally only after every
 * page is handled. Each path ends in onComplete, which posts a SYNC_TASK_SINGLE event and
 * unregisters from the event bus.
 */
package com.evsadex.mobile.sync;

import com.google.gson.JsonElement;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.common.Action;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.DbUtil;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.common.TaskExecutor;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.HttpErrorEvent;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public abstract class CommonSyncTask<T> implements SyncTask {
    protected static final Logger logger = Logger.newInstance(CommonSyncTask.class);

    /**
     * Context key for the local last-update date string; the check step puts it, and
     * getLastUpdateExpr and isFirstTime read it.
     */
    public static final String LAST_UPDATE = "last_update";
    /**
     * Server column compared with ">" in getLastUpdateExpr.
     */
    public static final String LATS_UPDATE_DATE_FIELD = "last_update_date";
    /**
     * Default rows per page request; a subclass may return -1 from getPageSize to fetch everything
     * in one request.
     */
    public static final int PAGE_SIZE = 10000;


    /**
     * Names of the two executor steps; onCheckChanges passes its own name to executor.next to move
     * on to the download step.
     */
    public static final String N_CHECK_CHANGES = "check";
    public static final String N_DOWNLOAD_CHANGES = "download";
    protected String dbName;// 本地数据库名字
    /**
     * Created anew by each onSync; its context is the state shared between the steps, so the
     * helpers that read it only work after onSync.
     */
    protected TaskExecutor executor;

    /**
     * Passed to onComplete as a marker rather than an error text, so that the status reported is
     * UPDATE after new data was stored.
     */
    public static final String UPDATE = "update";
    /**
     * Context key for the server's BusinessDataUpdate record, which downLoadComplete copies into
     * the local database.
     */
    public static final String KEY_BUSINESS_DATA_UPDATE = "business_data_update";


    /**
     * Receives HTTP errors while the task is registered, between onSync and onComplete, then stops
     * listening and reports status ERROR for this sync type.
     */
    public void onEventMainThread(HttpErrorEvent event) {
        AppUtil.getEventBus().unregister(this);
        SyncTaskSingleEvent status = new SyncTaskSingleEvent(getSyncType(), SyncTaskSingleEvent.Status.ERROR);
        AppUtil.getEventBus().post(new CommonEvent<>(EventType.SYNC_TASK_SINGLE, status));
    }


    @Override
    public void onSync() {
        // 获取要同步的名字
        dbName = AppModel.INSTANCE.getAccountModel().getUserId();
        if (StringUtil.isEmpty(dbName)) { // 无法获取用户的数据库名, 则任务结束
            SyncTaskSingleEvent status = new SyncTaskSingleEvent(getSyncType(), SyncTaskSingleEvent.Status.ERROR);
            AppUtil.getEventBus().post(new CommonEvent<>(EventType.SYNC_TASK_SINGLE, status));
            return;
        }

        // 无错误, 则开始处理
        AppUtil.getEventBus().register(this, 0);

        // 先检查更新, 再下载变更
        executor = new TaskExecutor();

        // The check runs first; the download step only starts when the check calls executor.next,
        // and an onComplete from the check ends the run without downloading.
        executor.add(N_CHECK_CHANGES, taskExecutor -> onCheckChanges(N_CHECK_CHANGES));
        executor.add(N_DOWNLOAD_CHANGES, taskExecutor -> onDownLoadChanges());
        executor.start();
    }


    protected int getPageSize() {
        return PAGE_SIZE;
    }


    protected Map getLastUpdateExprMap() {
        return getLastUpdateExpr().toQueryMap();
    }


    /**
     * Filters on last_update_date > the stored local date, so only rows changed on the server
     * since then are counted and downloaded.
     */
    protected WhereExpr getLastUpdateExpr() {
        String lastUpdate = (String) executor.getContext().get(LAST_UPDATE);
        return new WhereExpr()
                .add(LATS_UPDATE_DATE_FIELD, ">", lastUpdate);
    }

    /**
     * True when the check step stored an empty string because the local record's date formatted to
     * null; subclasses use it to choose a full load.
     */
    protected boolean isFirstTime() {
        String lastUpdate = (String) executor.getContext().get(LAST_UPDATE);
        return StringUtil.isEmpty(lastUpdate);
    }

    /**
     * A subclass returns true to skip the comparison and go straight to the download step; neither
     * context key is then set.
     */
    protected boolean ignoreUpdateDate() {
        return false;
    }

    /**
     * copyToRealmOrUpdate inserts new objects and overwrites those that share a primary key; a
     * null or empty list opens no database action.
     */
    protected void updateDB(List updateList) {
        if (updateList == null || updateList.isEmpty()) return;
        new DbAction<List>(updateList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                db.copyToRealmOrUpdate((List<RealmObject>) getParam());
            }
        }.run();
    }


    /**
     * Deletes the local rows whose field value is in primaryKeyList; a class that is not a
     * RealmObject subtype is skipped, and a null or empty list does nothing.
     */
    protected void deleteDB(Class clazz, String field, List<String> primaryKeyList) {
        if (primaryKeyList == null || primaryKeyList.isEmpty()) return;
        new DbAction<List<String>>(primaryKeyList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                if (RealmObject.class.isAssignableFrom(clazz)) {
                    // Builds an IN condition on field and clears the matching results, which
                    // removes those objects from the database.
                    DbUtil.appendInQueryCondition(db.where(clazz), field, (List<String>) getParam()).findAll().clear();
                }
            }
        }.run();
    }

    /**
     * errMsg maps to a status: null or empty gives OK, UPDATE gives UPDATE, and any other text
     * gives FAIL with that text as info; the executor is stopped before the event is posted.
     */
    protected void onComplete(String errMsg) {
        logger.d("%s sync complete", getSyncType().name());
        executor.stop();
        SyncTaskSingleEvent status = new SyncTaskSingleEvent(getSyncType());
        if (StringUtil.isEmpty(errMsg)) {
            status.setStatus(SyncTaskSingleEvent.Status.OK);
        } else if (errMsg.equals(UPDATE)) {
            status.setStatus(SyncTaskSingleEvent.Status.UPDATE);
        } else {
            status.setStatus(SyncTaskSingleEvent.Status.FAIL);
            status.setInfo(errMsg);
        }
        AppUtil.getEventBus().post(new CommonEvent<>(EventType.SYNC_TASK_SINGLE, status));
        AppUtil.getEventBus().unregister(this);
    }

    abstract protected SyncType getSyncType();

    abstract protected String getTableName();

    private void onCheckChanges(String currentTaskName) {
        if (ignoreUpdateDate()) {
            executor.next(currentTaskName);
        } else {
            // onChanged stores the server record and the local date and then advances; onUnchanged
            // ends the sync as OK; onError ends it as FAIL.
            SyncUtil.BusinessDataUpdateHandler handler = new SyncUtil.BusinessDataUpdateHandler() {
                @Override
                public void onChanged(BusinessDataUpdate lastData, BusinessDataUpdate data) {
                    logger.i("%s onChanged", getSyncType().name());
                    executor.getContext().put(KEY_BUSINESS_DATA_UPDATE, data);// 存入context中
                    // The local record's date becomes the lower bound of the download filter.
                    String lastUpdate = StringUtil.formatDate(lastData.getUpdateDate(), null);
                    if (lastUpdate == null) lastUpdate = "";
                    executor.getContext().put(LAST_UPDATE, lastUpdate);// 更新last update值
                    executor.next(currentTaskName);
                }

                @Override
                public void onUnchanged(BusinessDataUpdate data) {
                    logger.i("%s onUnchanged", getSyncType().name());
                    logger.d("%s 服务器的业务数据无更新", getSyncType().name());
                    onComplete(null);
                }

                @Override
                public void onError(JsonElement error) {
                    logger.e("%s 获取服务器的业务数据更新记录失败，错误原因：%s", getSyncType().name(), error);
                    onComplete("获取服务器的业务数据更新记录失败");
                }
            };
            SyncUtil.checkOneBusinessDataUpdate(handler, getTableName(), dbName);
        }
    }


    /**
     * The count request is started from the worker handler, not from the thread that ran the check
     * step.
     */
    private void onDownLoadChanges() {
        AppUtil.getWorkerHandler().post(new Action() {
            @Override
            public void run() {
                downloadCount(onDownloadCountResponse);
            }
        });
    }


    /**
     * A positive total starts paging at offset 0; zero goes straight to downLoadComplete, so the
     * server record is still saved; a negative total ends the run as FAIL.
     */
    protected ResponseHandler<DataBean<Integer>> onDownloadCountResponse = new ResponseHandler<DataBean<Integer>>() {
        @Override
        public void success(DataBean<Integer> integerDataBean, Response response) {
            if (integerDataBean.hasErrors()) {
                logger.e("%s fail to get update count by：%s", getSyncType().name(), integerDataBean.getErrorsValue("err"));
                onComplete("fail to get count");
            } else {
                final int total = integerDataBean.getData();
                logger.i("%s update count: %s", getSyncType().name(), total);
                if (total > 0) {
                    downloadContent(total, 0, getPageSize());
                } else if (total == 0) {
                    downLoadComplete();
                } else {
                    onComplete("changed count < 0");
                }
            }
        }
    };

    protected abstract void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse);

    private void downloadContent(final int total, final int offset, final int pageSize) {
        // limit is the smaller of pageSize and the rows left: with total 25000 and pageSize 10000
        // the calls use (0,10000), (10000,10000) and (20000,5000). A pageSize of -1 makes limit
        // -1, which means one request without paging.
        final int limit = total - offset > pageSize ? pageSize : total - offset;

        downloadContentByPage(offset, limit, new ResponseHandler<DataBean<List<T>>>() {
            @Override
            public void success(DataBean<List<T>> listDataBean, Response response) {
                if (listDataBean.hasErrors()) {
                    logger.e("%s fail to downoad by: %s", getSyncType().name(), listDataBean.getErrorsValue("err"));
                    onComplete("fail to download");
                } else {
                    List<T> responseList = listDataBean.getData();
                    dealResponse(responseList);

                    // With limit -1 the single response is taken as the whole set, so no further
                    // page is requested.
                    if (limit == -1) {
                        downLoadComplete();
                    } else {
                        // Pages are fetched one after another from inside the previous callback,
                        // and each page is stored by dealResponse before the next is requested.
                        int nextOffset = offset + limit;
                        if (nextOffset < total) {
                            downloadContent(total, nextOffset, pageSize);
                        } else {
                            downLoadComplete();
                        }
                    }
                }
            }
        });
    }


    /**
     * The server's update record is saved only after every page is stored, so a failed download
     * leaves the old local record in place.
     */
    protected void downLoadComplete() {
        Object bduObject = executor.getContext().get(KEY_BUSINESS_DATA_UPDATE);

        if (bduObject != null) {
            BusinessDataUpdate businessDataUpdate = (BusinessDataUpdate) bduObject;
            new DbAction<BusinessDataUpdate>(businessDataUpdate, true, dbName) {
                @Override
                public void runWithDB(Realm db) {
                    db.copyToRealmOrUpdate(getParam());
                }
            }.run();
        }
        // Reported as UPDATE even when the total was zero.
        onComplete(UPDATE);
    }


    abstract protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<T>>> responseHandler);

    /**
     * Called once per page with that page's rows, before the next page is requested.
     */
    abstract protected void dealResponse(List<T> responseList);
}
