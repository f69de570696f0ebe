/*
 * Syncs goods records incrementally and refreshes the prohibited-goods list. downloadCount builds
 * the filter: the last-update condition, plus status=enable on a first sync. It stores the filter
 * in whereExprMap, and the page requests reuse it, so the count and the pages share one filter.
 * dealResponse writes a first-sync page as it is. Later syncs split each page into enabled goods
 * to upsert and all others to delete by goodsId. updateProhibitGoods is a separate static call
 * that replaces the whole ProhibitGoods table with the server's id list and records its update
 * date.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.BusinessDataUpdate;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.bean.realm.ProhibitGoods;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.GoodsSyncNetwork;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class GoodsSyncTask extends CommonSyncTask<Goods> {
    private static final GoodsSyncNetwork syncNetwork = AppUtil.getHttpRestService(GoodsSyncNetwork.class);

    /**
     * Set in downloadCount and read by downloadContentByPage, so the count request has to come
     * first; until then the field is null.
     */
    private Map whereExprMap;

    /**
     * Returns at once. On an error response it only logs, leaving the existing table and its
     * update date untouched.
     */
    public static void updateProhibitGoods() {
        syncNetwork.downloadProhibit(new ResponseHandler<DataBean<List<Long>>>() {
            @Override
            public void success(DataBean<List<Long>> listDataBean, Response response) {
                if (listDataBean.hasErrors()) {
                    CommonSyncTask.logger.e("fail to update");
                } else {
                    final List<ProhibitGoods> list = new ArrayList<ProhibitGoods>();
                    // Ids arrive as numbers and are stored as strings; for example, 1024 becomes
                    // "1024".
                    for (long id : listDataBean.getData()) {
                        ProhibitGoods prohibitGoods = new ProhibitGoods();
                        prohibitGoods.setGoodsId(String.valueOf(id));
                        list.add(prohibitGoods);
                    }

                    new DbAction<List<ProhibitGoods>>(list, true, AppModel.INSTANCE.getAccountModel().getUserId()) {
                        @Override
                        public void runWithDB(Realm db) {
                            // Clear, then a plain copy, so the table ends up holding exactly the
                            // ids in this response.
                            db.allObjects(ProhibitGoods.class).clear();
                            db.copyToRealm(list);
                            // 更新上次下载日期
                            BusinessDataUpdate businessDataUpdate = new BusinessDataUpdate();
                            businessDataUpdate.setTableName("t_prohibit_goods");
                            // The date comes from the device clock at write time, not from the
                            // server response.
                            businessDataUpdate.setUpdateDate(new Date(System.currentTimeMillis()));
                            db.copyToRealmOrUpdate(businessDataUpdate);
                        }
                    }.run();
                }
            }
        });
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.GOODS;
    }

    @Override
    protected String getTableName() {
        return "t_goods";
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        WhereExpr whereExpr = getLastUpdateExpr();

        // On a first sync, disabled goods are not requested at all, which lets dealResponse write
        // the whole response without splitting it.
        if (isFirstTime()) {
            whereExpr.add("status", "=", "enable");
        }

        whereExprMap = whereExpr.toQueryMap();
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<Goods>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }

    @Override
    protected void dealResponse(List<Goods> responseList) {
        if (isFirstTime()) {
            updateDB(responseList);
        } else {
            List<String> dList = new ArrayList<String>();
            List<Goods> uList = new ArrayList<Goods>();
            for (Goods goods : responseList) {
                // Exact, case-sensitive match on "enable"; any other status sends the goods id to
                // the delete list. A page with A (enable) and B (disable) upserts A and deletes B.
                if (goods.getStatus().equals("enable")) {
                    uList.add(goods);
                } else {
                    dList.add(goods.getGoodsId());
                }
            }
            // Enabled goods are written before the disabled ones are deleted, both through
            // base-class helpers.
            updateDB(uList);
            deleteDB(Goods.class, "goodsId", dList);
        }
    }


}
