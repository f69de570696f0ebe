/*
 * Replaces the local employee-customer relations with the full set the server holds for the
 * current business user. It skips the update-date check, so every sync counts and downloads, and
 * it turns paging off so the rows arrive in one response.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.DbAction;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.EmployeeCustomerRelationSyncNetwork;

import io.realm.Realm;

import java.util.List;
import java.util.Map;

public class EmployeeCustomerRelationSyncTask extends CommonSyncTask<EmployeeCustomerRelation> {

    private static final EmployeeCustomerRelationSyncNetwork syncNetwork = AppUtil.getHttpRestService(EmployeeCustomerRelationSyncNetwork.class);
    private Map whereExprMap;

    @Override
    protected SyncType getSyncType() {
        return SyncType.EMPLOYEE_CUSTOMER_RELATION;
    }

    @Override
    protected String getTableName() {
        return "t_employee_customer_relation";
    }

    @Override
    protected boolean ignoreUpdateDate() {
        return true;
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        WhereExpr whereExpr = new WhereExpr();
        // Only the employee filter is used and getLastUpdateExpr is never applied, so each run
        // fetches every relation of the user.
        whereExpr.add("employee_id", "=", user.getBusiUserId());
        whereExprMap = whereExpr.toQueryMap();
        syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
    }

    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<EmployeeCustomerRelation>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }

    @Override
    protected void dealResponse(List<EmployeeCustomerRelation> responseList) {
        // 不需要拆分更多, clear 完成后, 全量更新
        new DbAction<List<EmployeeCustomerRelation>>(responseList, true, dbName) {
            @Override
            public void runWithDB(Realm db) {
                // Clearing all relations and inserting the new list happen in one DbAction.
                // Because getPageSize returns -1, dealResponse runs once, so the clear cannot wipe
                // rows stored from an earlier page. When the count is zero, dealResponse is not
                // called and the existing rows stay.
                db.allObjects(EmployeeCustomerRelation.class).clear();
                db.copyToRealm(getParam());
            }
        }.run();
    }

    @Override // 不需要分页
    protected int getPageSize() {
        // -1 makes CommonSyncTask.downloadContent send a single request with limit -1 and finish
        // after it.
        return -1;
    }
}
