/*
 * Downloads the special-offer promotions that are enabled and running now, and replaces the local
 * promotion, promotion-goods and promotion-customer tables with them. downloadCount builds a
 * filter on the current time, status and activity type, and keeps it in whereExprMap for every
 * page request. dealResponse only buffers each page in tempList. Nothing is written until
 * downLoadComplete, which clears the three tables, writes every buffered row and then calls the
 * base implementation.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.SalesPromotion;
import com.evsadex.mobile.bean.realm.SalesPromotionActivityCombination;
import com.evsadex.mobile.bean.realm.SalesPromotionCustomer;
import com.evsadex.mobile.bean.realm.SalesPromotionGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.SalesPromotionActivitySyncNetwork;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SalesPromotionActivitySyncTask extends CommonSyncTask<SalesPromotionActivityCombination> {
    private static final SalesPromotionActivitySyncNetwork syncNetwork = AppUtil.getHttpRestService(SalesPromotionActivitySyncNetwork.class);
    private Map whereExprMap;
    /**
     * Pages are accumulated here across dealResponse calls. SyncUtil builds a fresh task instance
     * for each sync run, so every run starts with this list null.
     */
    private List<SalesPromotionActivityCombination>  tempList;

    @Override
    protected SyncType getSyncType() {
        return SyncType.PROMOTION_ACTIVITY;
    }

    @Override
    protected String getTableName() {
        return "t_sales_promotion_activity";
    }

    @Override//不需要本地数据
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        WhereExpr whereExpr = new WhereExpr();
        String curTime = StringUtil.formatDate(new Date(System.currentTimeMillis()), null);
        // The strict comparisons keep only activities that started before now and end after now;
        // an activity whose start or end equals the current time is excluded.
        whereExpr.add("start_date", "<", curTime);
        whereExpr.add("end_date", ">", curTime);
        whereExpr.add("status", "=", "enable");
        whereExpr.add("activity_type", "=", "special_offer");
        whereExprMap = whereExpr.toQueryMap();
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<SalesPromotionActivityCombination>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }


    @Override
    protected void dealResponse(List<SalesPromotionActivityCombination> responseList) {
       //keep it util download completed
        if(null ==tempList)
            tempList = new ArrayList<>();
        tempList.addAll(responseList);
    }


    @Override
    protected void downLoadComplete() {
        new DbAction<List<SalesPromotionActivityCombination>>(tempList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // Returning before the clears keeps the existing local promotions when the
                // download produced nothing, instead of wiping all three tables.
                if (getParam() == null || getParam().isEmpty())
                    return;
                // All three tables are emptied before the insert, so promotions that are no longer
                // active on the server disappear locally, along with their goods and customer
                // rows.
                db.allObjects(SalesPromotion.class).clear();
                db.allObjects(SalesPromotionGoods.class).clear();
                db.allObjects(SalesPromotionCustomer.class).clear();

                List<SalesPromotion> spaData = new ArrayList<>();
                List<SalesPromotionGoods> spgData = new ArrayList<>();
                List<SalesPromotionCustomer> spcData = new ArrayList<>();
                // A promotion's goods and customer lists are flattened into shared lists; each
                // promotion adds one row to spaData.
                for (SalesPromotionActivityCombination c : getParam()) {
                    spaData.add(c.getMain());
                    spgData.addAll(c.getPromotionGoods());
                    spcData.addAll(c.getPromotionCustomers());
                }
                db.copyToRealmOrUpdate(spaData);
                db.copyToRealmOrUpdate(spgData);
                db.copyToRealmOrUpdate(spcData);
            }
        }.run();
        // The base completion step runs only after the local tables have been rewritten.
        super.downLoadComplete();
    }
}
