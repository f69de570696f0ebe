/*
 * Keeps the available stock amounts per inventory and goods up to date for the inventories of the
 * current user's organisation. The regular sync filters changes by the last-update condition and
 * by those inventory ids, and keeps that filter for the page requests. For each page it deletes
 * local rows with the same invId and goodsId before upserting. updateAmount is a static,
 * asynchronous refresh for given goods across those inventories. It clears every requested
 * inventory/goods pair locally, writes the server's rows, and posts an INV_AMOUNT update event.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.event.SyncTaskSingleEvent;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.InvGoodsAvailableAmountNetwork;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class InvGoodsAvailableAmountSyncTask extends CommonSyncTask<InvGoodsAvailableAmount> {
    private static final InvGoodsAvailableAmountNetwork syncNetwork = AppUtil.getHttpRestService(InvGoodsAvailableAmountNetwork.class);

    /**
     * Built in downloadCount and reused by each downloadContentByPage call, so the count must be
     * requested first.
     */
    private Map whereExprMap;

    /**
     * Needs a logged-in user, because the user's orgId selects the inventory ids from the
     * inventory model.
     */
    public static void updateAmount(final List<String> goodsIds) {


        User user = AppModel.INSTANCE.getAccountModel().getUser();
        // Declared final because the callback below uses it. The server filter and the local
        // delete are driven by the same id list.
        final List<String> list = AppModel.INSTANCE.getInventoryModel().getInventoryIdList(user.getOrgId());

        WhereExpr whereExpr = new WhereExpr();
        whereExpr.add("inv_id","in",list);
        whereExpr.add("goods_id","in",goodsIds);
        Map map = whereExpr.toQueryMap();

        InvGoodsAvailableAmountNetwork syncNetwork = AppUtil.getHttpRestService(InvGoodsAvailableAmountNetwork.class);

        syncNetwork.downloadSingle(map,-1,new ResponseHandler<DataBean<List<InvGoodsAvailableAmount>>>() {
            @Override
            public void success(DataBean<List<InvGoodsAvailableAmount>> listDataBean, Response response) {
                if (listDataBean.hasErrors()) {
                    CommonSyncTask.logger.e("fail to update");
                } else {

                    new DbAction<List<InvGoodsAvailableAmount>>(listDataBean.getData(), true, AppModel.INSTANCE.getAccountModel().getUserId()) {
                        @Override
                        public void runWithDB(Realm db) {
                            // Every listed inventory/goods pair is cleared, even pairs the server
                            // did not return. For example, 2 inventories and 3 goods mean 6 delete
                            // queries, and a pair with no amount on the server ends with no local
                            // row.
                            for(String invId : list){
                                for(String goodsId : goodsIds){
                                    db.where(InvGoodsAvailableAmount.class).equalTo("invId",invId).
                                        equalTo("goodsId",goodsId).findAll().clear();
                                }
                            }
                            db.copyToRealmOrUpdate(getParam());
                        }
                    }.run();
                    // Posted only on a successful response; error responses are logged and post no
                    // event.
                    SyncTaskSingleEvent event = new SyncTaskSingleEvent(SyncType.INV_AMOUNT, SyncTaskSingleEvent.Status.UPDATE);
                    AppUtil.getEventBus().post(new CommonEvent<SyncTaskSingleEvent>(EventType.SYNC_TASK_SINGLE, event));
                }
            }
        });
    }


    @Override
    protected SyncType getSyncType() {
        return SyncType.INV_AMOUNT;
    }

    @Override
    protected String getTableName() {
        return "t_inv_goods_available_amount";
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        final List<String> list = AppModel.INSTANCE.getInventoryModel().getInventoryIdList(user.getOrgId());

        WhereExpr whereExpr = getLastUpdateExpr();
        // Narrows the last-update condition to this organisation's inventories; the id list is
        // looked up again on every count request.
        whereExpr.add("inv_id","in",list);

        whereExprMap = whereExpr.toQueryMap();
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<InvGoodsAvailableAmount>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }

    @Override
    protected void dealResponse(List<InvGoodsAvailableAmount> responseList) {
        new DbAction<List<InvGoodsAvailableAmount>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                //避免重复数据 先clear 再放入
                for(InvGoodsAvailableAmount invGoodsAvailableAmount : getParam()){
                    // Rows are deleted by the (invId, goodsId) pair of each incoming row, not by
                    // primary key. So a local row for the same pair stored under a different key
                    // is removed before the upsert.
                    db.where(InvGoodsAvailableAmount.class).equalTo("invId",invGoodsAvailableAmount.getInvId()).
                            equalTo("goodsId",invGoodsAvailableAmount.getGoodsId()).findAll().clear();
                }
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }
}
