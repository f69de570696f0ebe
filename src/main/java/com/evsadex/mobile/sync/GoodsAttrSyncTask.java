/*
 * Reloads the goods-attribute table from the server. The count and page requests carry no filter.
 * Each call to dealResponse empties the local GoodsAttribute table and copies in the list it was
 * given, in one DbAction, so after each call the table holds exactly that list.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.GoodsAttribute;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.GoodsAttrSyncNetwork;

import io.realm.Realm;

import java.util.List;

public class GoodsAttrSyncTask extends CommonSyncTask<GoodsAttribute> {
    private static final GoodsAttrSyncNetwork syncNetwork = AppUtil.getHttpRestService(GoodsAttrSyncNetwork.class);

    @Override
    protected SyncType getSyncType() {
        return SyncType.GOODS_ATTR;
    }

    @Override
    protected String getTableName() {
        return "t_goods_attribute";
    }

    @Override
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        // No where-expression map is sent, so both the count and the pages are requested
        // unfiltered.
        syncNetwork.getChangedCount(onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<GoodsAttribute>>> responseHandler) {
        syncNetwork.downloadChanges(offset, pageSize, responseHandler);
    }


    @Override
    protected void dealResponse(List<GoodsAttribute> responseList) {
        new DbAction<List<GoodsAttribute>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // The table is emptied first because the copy below is a plain copyToRealm;
                // without the clear, rows dropped on the server would stay next to the new ones.
                db.allObjects(GoodsAttribute.class).clear();
                db.copyToRealm(getParam());
            }
        }.run();
    }

    @Override
    protected int getPageSize() {
        // Returns -1 rather than a real page size, the same value the single-update helpers in the
        // price-set and amount tasks pass as their page size.
        return -1;
    }


}
