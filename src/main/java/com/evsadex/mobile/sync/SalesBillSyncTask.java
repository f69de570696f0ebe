/*
 * Downloads the logged-in user's sales bills for the current month and stores each bill and its
 * detail lines in the local Realm database. downloadCount first deletes local bills dated before
 * the first day of this month. It then builds a server filter from the last-update expression, the
 * user's employee id and that same first-of-month cut-off. The filter is kept in whereExprMap so
 * that downloadContentByPage sends it with every page request. dealResponse splits each page into
 * bill headers and detail rows and writes them in two separate database actions.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillCombination;
import com.evsadex.mobile.bean.realm.SalesBillDetail;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.SalesBillSyncNetwork;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SalesBillSyncTask extends CommonSyncTask<SalesBillCombination> {

    private static final SalesBillSyncNetwork syncNetwork
        = AppUtil.getHttpRestService(SalesBillSyncNetwork.class);
    private Map whereExprMap;

    @Override
    protected SyncType getSyncType() {
        return SyncType.SALES_BILL;
    }

    @Override
    protected String getTableName() {
        return "t_sales_bill";
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        //删除本月之前的数据
        String dateString = StringUtil.formatDate(new Date(), "yyyy-MM") + "-01 00:00:00";

        new DbAction<Object>(null, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                Date date = StringUtil.parseDate(dateString, null);
                // Removes every local bill whose saleDate is earlier than that midnight, so the
                // local table holds only the current month.
                db.where(SalesBill.class).lessThan("saleDate", date).findAll().clear();
            }
        }.run();

        // Filtering on the current user's business user id limits the download to that employee's
        // own bills.
        long busiUserId = AppModel.INSTANCE.getAccountModel().getUser().getBusiUserId();
        WhereExpr whereExpr = getLastUpdateExpr();
        whereExpr.add("employee_id", "=", busiUserId);
        whereExpr.add("sale_date", ">=", dateString);

        // Stored in a field because downloadContentByPage sends the same map for every page; it
        // stays null until downloadCount has run.
        whereExprMap = whereExpr.toQueryMap();
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);

    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<SalesBillCombination>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }

    @Override
    protected int getPageSize() {
       return 1000;
    }

    @Override
    protected void dealResponse(List<SalesBillCombination> responseList) {
        List<SalesBill> sData = new ArrayList<>();
        List<SalesBillDetail> dData = new ArrayList<>();

        // Each combination adds one header, and its details are flattened into a single list; a
        // page with two bills of 3 and 4 lines gives 2 headers and 7 details.
        for (SalesBillCombination salesBillCombination : responseList) {
            sData.add(salesBillCombination.getMain());
            dData.addAll(salesBillCombination.getDetails());
        }

        // copyToRealmOrUpdate inserts new rows and overwrites rows with an existing primary key,
        // so downloading a bill again replaces it instead of duplicating it.
        new DbAction<List<SalesBill>>(sData, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();

        new DbAction<List<SalesBillDetail>>(dData, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                db.copyToRealmOrUpdate(getParam());
            }
        }.run();
    }
}
