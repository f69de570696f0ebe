/*
 * Reloads the recommended-goods list, requesting enabled recommendations of enabled goods whose
 * type is gold or promotion. Pages are not written one by one: dealResponse only appends them to
 * tempList. downLoadComplete then replaces the RecommendGoods table with the collected rows in a
 * single DbAction before passing on to the base class.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.RecommendGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.RecommendGoodsSyncNetwork;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendGoodsSyncTask extends CommonSyncTask<RecommendGoods> {
    private static final RecommendGoodsSyncNetwork syncNetwork = AppUtil.getHttpRestService(RecommendGoodsSyncNetwork.class);
    /**
     * Created on the first page and added to by every later page; downLoadComplete writes its
     * whole contents.
     */
    private List<RecommendGoods> tempList;
    private Map whereExprMap;

    @Override
    protected SyncType getSyncType() {
        return SyncType.RECOMMEND_GOODS;
    }

    @Override
    protected String getTableName() {
        return "t_recommend_goods";
    }

    @Override
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        List<String> typeList = new ArrayList<String>();
        typeList.add("gold");
        typeList.add("promotion");

        WhereExpr whereExpr = new WhereExpr();
        whereExpr.add("status", "=", "enable");
        whereExpr.add("goods_status", "=", "enable");
        // All three conditions must hold; for example, an enabled "gold" recommendation for a
        // disabled goods is not requested.
        whereExpr.add("recommend_type", "in", typeList);
        whereExprMap = whereExpr.toQueryMap();
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<RecommendGoods>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }


    // Pages are collected here and written to the database once the download is complete
    @Override
    protected void dealResponse(List<RecommendGoods> responseList) {
        if (tempList == null) {
            tempList = new ArrayList<RecommendGoods>();
        }
        tempList.addAll(responseList);
    }

    @Override
    protected void downLoadComplete() {
        // tempList is null if no page ever arrived. The table is still cleared in that case,
        // leaving it empty.
        new DbAction<List<RecommendGoods>>(tempList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                db.allObjects(RecommendGoods.class).clear();
                if (tempList != null && !tempList.isEmpty()) {
                    // A plain copy is enough because the table was emptied just above.
                    db.copyToRealm(getParam());
                }
            }
        }.run();
        // Called after run() returns, so the base-class completion step follows the write.
        super.downLoadComplete();
    }
}
