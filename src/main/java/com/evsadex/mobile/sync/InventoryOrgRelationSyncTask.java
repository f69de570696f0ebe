/*
 * Reloads the inventory-to-organisation relations for the current user's organisation.
 * downloadCount builds an org_id filter, keeps it for the page requests and sets clearBeforeCopy.
 * The first dealResponse after that takes the flag and resets it, so only that page clears the
 * table and later pages only upsert.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.InventoryOrgRelation;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.InventoryOrgRelationSyncNetwork;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class InventoryOrgRelationSyncTask extends CommonSyncTask<InventoryOrgRelation> {
    private static final InventoryOrgRelationSyncNetwork syncNetwork = AppUtil.getHttpRestService(InventoryOrgRelationSyncNetwork.class);

    private Map whereExprMap;
    /**
     * Set in downloadCount and consumed by the first dealResponse. The next count request sets it
     * again, so each sync clears the table once.
     */
    private boolean clearBeforeCopy;

    @Override
    protected SyncType getSyncType() {
        return SyncType.INV_ORG_RELATION;
    }

    @Override
    protected String getTableName() {
        return "t_inv_org_relation";
    }

    @Override
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        // Only the logged-in user's organisation is requested, and the filter has no last-update
        // condition.
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        WhereExpr whereExpr = new WhereExpr();
        whereExpr.add("org_id", "=", user.getOrgId());
        whereExprMap = whereExpr.toQueryMap();
        clearBeforeCopy = true;

        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);

    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<InventoryOrgRelation>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }


    @Override
    protected void dealResponse(List<InventoryOrgRelation> responseList) {
        // Copied into a final local because the anonymous DbAction reads it. It is reset at once
        // so the following pages of the same sync do not clear again.
        final boolean clearTable = clearBeforeCopy;
        clearBeforeCopy = false;
        new DbAction<List<InventoryOrgRelation>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // The whole table is cleared before copying the first page, so relations the server
                // dropped are removed and the table ends up holding only what this sync wrote.
                if (clearTable) {
                    db.allObjects(InventoryOrgRelation.class).clear();
                }
                // Upsert by primary key, so a row repeated across pages replaces the earlier copy
                // instead of duplicating it.
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }
}
