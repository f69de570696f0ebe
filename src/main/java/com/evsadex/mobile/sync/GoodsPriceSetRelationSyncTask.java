/*
 * Keeps the local goods/price-set relation rows in line with the server in two ways. The regular
 * sync asks for rows changed since the last update (getLastUpdateExprMap) and upserts each page by
 * primary key. updatePriceSetRelation is a static refresh for one price set and a list of goods.
 * It downloads the matching rows, deletes the local rows for those pairs, writes the downloaded
 * rows, and posts a SYNC_TASK_SINGLE event of type GOODS_PRICE_SET_RELATION with status UPDATE on
 * the app event bus.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.GoodsPriceSetSyncNetwork;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class GoodsPriceSetRelationSyncTask extends CommonSyncTask<GoodsPriceSetRelation> {
    private static final GoodsPriceSetSyncNetwork syncNetwork = AppUtil.getHttpRestService(GoodsPriceSetSyncNetwork.class);

    /**
     * Returns at once; the work happens in the success callback. The database is picked by the
     * current user id rather than by dbName, since a static method has no task instance to read
     * dbName from.
     */
    public static void updatePriceSetRelation(final List<String> goodsIds, final String priceSetId) {

        WhereExpr whereExpr = new WhereExpr();
        whereExpr.add("price_set_id","=",priceSetId);
        // The server-side filter is price_set_id equal to priceSetId and goods_id in goodsIds. For
        // priceSetId "P1" and goods ["g1","g2"], only rows for (P1,g1) and (P1,g2) come back.
        whereExpr.add("goods_id","in",goodsIds);
        Map map = whereExpr.toQueryMap();

        syncNetwork.downloadChanges(map,0,-1,new ResponseHandler<DataBean<List<GoodsPriceSetRelation>>>() {
            @Override
            public void success(DataBean<List<GoodsPriceSetRelation>> listDataBean, Response response) {
                // On an error response nothing is written and no event is posted.
                if (!listDataBean.hasErrors()) {

                    new DbAction<List<GoodsPriceSetRelation>>(listDataBean.getData(),true, AppModel.INSTANCE.getAccountModel().getUserId()){

                        @Override
                        public void runWithDB(Realm db) {
                            // Local rows for every requested pair are removed first, including
                            // pairs the server no longer returns, so a relation deleted on the
                            // server also disappears here. copyToRealmOrUpdate alone would only
                            // add or change rows.
                            for(String goodsId : goodsIds){
                                db.where(GoodsPriceSetRelation.class).equalTo("priceSetId",priceSetId).equalTo("goodsId",goodsId).findAll().clear();
                            }
                           db.copyToRealmOrUpdate(getParam());
                        }
                    }.run();

                    SyncTaskSingleEvent event = new SyncTaskSingleEvent(SyncType.GOODS_PRICE_SET_RELATION, SyncTaskSingleEvent.Status.UPDATE);
                    AppUtil.getEventBus().post(new CommonEvent<SyncTaskSingleEvent>(EventType.SYNC_TASK_SINGLE, event));
                }
            }
        });
    }


    @Override
    protected SyncType getSyncType() {
        return SyncType.GOODS_PRICE_SET_RELATION;
    }

    @Override
    protected String getTableName() {
        return "t_goods_price_set_relation";
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        // getLastUpdateExprMap is called again for each page request below rather than being
        // stored in a field.
        syncNetwork.getChangedCount(getLastUpdateExprMap(), onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<GoodsPriceSetRelation>>> responseHandler) {
        syncNetwork.downloadChanges(getLastUpdateExprMap(), offset, pageSize, responseHandler);
    }


    @Override
    protected void dealResponse(List<GoodsPriceSetRelation> responseList) {
        new DbAction<List<GoodsPriceSetRelation>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // The incremental path only inserts or replaces by primary key; local rows are
                // deleted only in updatePriceSetRelation.
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }

}
