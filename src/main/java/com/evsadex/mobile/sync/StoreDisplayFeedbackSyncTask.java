/*
 * Mirrors all store display feedback from the server into the local table, replacing what was
 * there. downloadCount sends an unfiltered count request and sets clearBeforeCopy. The first
 * dealResponse call reads that flag and resets it at once, so only the first page's database
 * action clears the table and later pages are simply upserted.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.StoreDisplayFeedbackSyncNetwork;

import io.realm.Realm;

import java.util.List;

public class StoreDisplayFeedbackSyncTask extends CommonSyncTask<StoreDisplayFeedback> {
    private static final StoreDisplayFeedbackSyncNetwork syncNetwork = AppUtil.getHttpRestService(StoreDisplayFeedbackSyncNetwork.class);
    private boolean clearBeforeCopy;

    @Override
    protected SyncType getSyncType() {
        return SyncType.STORE_DISPLAY_FEEDBACK;
    }

    @Override
    protected String getTableName() {
        return "t_store_display_feedback";
    }

    @Override//不需要本地数据
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        clearBeforeCopy = true;
        syncNetwork.getChangedCount(onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<StoreDisplayFeedback>>> responseHandler) {
        syncNetwork.downloadChanges(offset, pageSize, responseHandler);
    }

    @Override
    protected void dealResponse(List<StoreDisplayFeedback> responseList) {
        // The flag is copied into a final local for the anonymous DbAction and reset immediately;
        // over three pages the table is cleared once and then three batches are upserted.
        final boolean clearTable = clearBeforeCopy;
        clearBeforeCopy = false;
        new DbAction<List<StoreDisplayFeedback>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // The first page of a sync clears the whole table before inserting its rows.
                if (clearTable) {
                    db.allObjects(StoreDisplayFeedback.class).clear();
                }
                // The cast selects the Iterable overload of copyToRealmOrUpdate, which upserts
                // each feedback row by primary key.
                db.copyToRealmOrUpdate((Iterable<StoreDisplayFeedback>) getParam());
            }
        }.run();
    }
}
