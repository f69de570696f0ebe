/*
 * Reloads the inventory records whose ids belong to the current user's organisation. downloadCount
 * gets those ids from the inventory model and sends them as an inv_id filter, which is used for
 * both the count and the pages. It also sets clearBeforeCopy so only the first page of each sync
 * empties the Inventory table.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.Logger;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.InventorySyncNetwork;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class InventorySyncTask extends CommonSyncTask<Inventory> {
    private static final InventorySyncNetwork syncNetwork = AppUtil.getHttpRestService(InventorySyncNetwork.class);
    private static final Logger logger = Logger.newInstance(InventorySyncTask.class);

    /**
     * Shared between downloadCount and downloadContentByPage; null until the first count request.
     */
    private Map whereExprMap;
    private boolean clearBeforeCopy;

    @Override
    protected SyncType getSyncType() {
        return SyncType.INVENTORY;
    }

    @Override
    protected String getTableName() {
        return "t_inventory";
    }

    @Override
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        List<String> list = AppModel.INSTANCE.getInventoryModel().getInventoryIdList(user.getOrgId());

        WhereExpr whereExpr = new WhereExpr();
        // For an organisation whose inventory ids are ["i1","i2"], the count and pages ask for
        // inv_id in (i1, i2).
        whereExpr.add("inv_id","in",list);

        whereExprMap = whereExpr.toQueryMap();
        clearBeforeCopy = true;

        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<Inventory>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }


    @Override
    protected void dealResponse(List<Inventory> responseList) {
        // Read into a final local for the anonymous class and reset before the write, so only the
        // first page of a sync clears the table.
        final boolean clearTable = clearBeforeCopy;
        clearBeforeCopy = false;
        new DbAction<List<Inventory>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // The first page of a sync clears the table, then each page writes. Inventories
                // missing from the whole download are removed, and later pages add to earlier ones.
                if (clearTable) {
                    db.allObjects(Inventory.class).clear();
                }
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }
}
