/*
 * Replaces the local store display task table with the tasks whose check period contains the
 * current time. downloadCount builds that time filter, keeps it in whereExprMap for every page
 * request and sets clearBeforeCopy. The first dealResponse call consumes the flag, so only the
 * first page's database action empties the table and later pages add to it.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.StoreDisplaySyncNetwork;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class StoreDisplayTaskSyncTask extends CommonSyncTask<StoreDisplayTask> {
    private static final StoreDisplaySyncNetwork syncNetwork = AppUtil.getHttpRestService(StoreDisplaySyncNetwork.class);
    private Map whereExprMap;
    private boolean clearBeforeCopy;

    @Override
    protected SyncType getSyncType() {
        return SyncType.STORE_DISPLAY_TASK;
    }

    @Override
    protected String getTableName() {
        return "t_store_display_task";
    }

    @Override//不需要本地数据
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        WhereExpr whereExpr = new WhereExpr();
        String curTime = StringUtil.formatDate(new Date(System.currentTimeMillis()), null);
        // The check start must be before now and the check end after now, so only tasks in their
        // check window are downloaded.
        whereExpr.add("check_start_date", "<", curTime);
        whereExpr.add("check_end_date", ">", curTime);
        whereExprMap = whereExpr.toQueryMap();
        // The flag is set before the count request goes out, so it is already true when the first
        // page reaches dealResponse.
        clearBeforeCopy = true;
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<StoreDisplayTask>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap,offset, pageSize, responseHandler);
    }

    @Override
    protected void dealResponse(List<StoreDisplayTask> responseList) {
        // The flag is copied into a final local for the anonymous DbAction and then cleared, so
        // the second and later pages keep the rows written by the first page.
        final boolean clearTable = clearBeforeCopy;
        clearBeforeCopy = false;
        new DbAction<List<StoreDisplayTask>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // The first page of a sync clears the whole table before inserting its rows.
                if (clearTable) {
                    db.allObjects(StoreDisplayTask.class).clear();
                }
                // The cast selects the Iterable overload, which upserts each task row by primary
                // key.
                db.copyToRealmOrUpdate((Iterable<StoreDisplayTask>) getParam());
            }
        }.run();
    }
}
