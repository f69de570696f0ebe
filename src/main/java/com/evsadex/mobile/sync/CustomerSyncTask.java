/*
 * Syncs customers into the local database. On the first run it loads only enabled customers,
 * either through the counted, paged download filtered by organisation or, for users synced by an
 * agent, in one owned-customers request. Later runs fetch every customer of the organisation
 * changed since the last update and split them into upserts and deletions by status. The filter
 * map built in downloadCount is kept in a field and reused for every page request. Before
 * reporting completion, onComplete also downloads any customers the customer model still needs,
 * and repeats until none remain.
 */
package com.evsadex.mobile.sync;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.User;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.model.AppModel;
import com.evsadex.mobile.network.CustomerSyncNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit.client.Response;

public class CustomerSyncTask extends CommonSyncTask<Customer> {

    private static final CustomerSyncNetwork syncNetwork = AppUtil.getHttpRestService(CustomerSyncNetwork.class);
    /**
     * Set by downloadCount, so downloadCount must run before downloadContentByPage.
     */
    private Map whereExprMap;


    @Override
    protected SyncType getSyncType() {
        return SyncType.CUSTOMER;
    }

    @Override
    protected String getTableName() {
        return "t_customer";
    }

    @Override
    protected void downloadCount(ResponseHandler<DataBean<Integer>> onDownloadChangedCountResponse) {
        User user = AppModel.INSTANCE.getAccountModel().getUser();
        WhereExpr whereExpr = getLastUpdateExpr();
        if (isFirstTime()) {// 如果是第一次, 就只根据状态=enable为条件进行筛选
            whereExpr.add("status", "=", "enable");

            // The agent's sync status decides the path: "disable" uses the organisation filter and
            // the normal count, and any other value bypasses both counting and paging.
            if (user.getAgent().getSyncStatus().equals("disable")) {// 不是由代理同步, 则根据用户所在组织机构ID进行筛选
                whereExpr.add("org_id", "=", user.getOrgId());
                whereExprMap = whereExpr.toQueryMap();
                syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
            } else { // 由代理同步, 则下载用户拥有的客户信息
                whereExprMap = whereExpr.toQueryMap();
                downloadInfoOwned();
            }
        } else {
            // Incremental runs do not filter by status, so disabled customers come back and
            // dealResponse deletes them locally.
            whereExpr.add("org_id", "=", user.getOrgId());// 根据组织机构ID获取
            whereExprMap = whereExpr.toQueryMap();
            syncNetwork.getChangedCount(whereExprMap, onDownloadChangedCountResponse);
        }
    }


    @Override
    protected void downloadContentByPage(int offset, int pageSize, ResponseHandler<DataBean<List<Customer>>> responseHandler) {
        syncNetwork.downloadChanges(whereExprMap, offset, pageSize, responseHandler);
    }

    @Override
    protected void dealResponse(List<Customer> responseList) {
        if (isFirstTime()) {// 如果是第一次获取数据, 就直接存入数据库
            updateDB(responseList);
        } else {//  拆分开, 更新和删除
            List<String> dList = new ArrayList<>();
            List<Customer> uList = new ArrayList<>();

            // Example: for [A enable, B disable], A is upserted and the row with B's customerId is
            // deleted.
            for (Customer customer : responseList) {
                if (customer.getStatus().equals("enable")) {// enable 就属于正常的更新
                    uList.add(customer);
                } else { // 其他状态则需要进行数据库删除
                    dList.add(customer.getCustomerId());
                }
            }

            updateDB(uList);
            deleteDB(Customer.class, "customerId", dList);
        }
    }

    /**
     * 客户同步任务完成后, 需要判断如果有保存的客户信息, 在同步任务中还没有获取到, 就需要再获取一遍
     */
    @Override
    protected void onComplete(String errMsg) {
        // This override also runs on error and unchanged endings, because the base class routes
        // every ending through onComplete.
        List<String> list = AppModel.INSTANCE.getCustomerModel().getNeedInsertCustomerIds(AppModel.INSTANCE.getAccountModel().getUser().getBusiUserId());

        if (list == null || list.isEmpty()) {
            super.onComplete(errMsg);
        } else {
            WhereExpr whereExpr = new WhereExpr();
            whereExpr.add("customer_id", "in", list);
            // Offset 0 and page size -1 ask for all the listed customers in one request; on
            // success the method calls itself with UPDATE and repeats the lookup until the list is
            // empty or a download fails or returns nothing.
            syncNetwork.downloadChanges(whereExpr.toQueryMap(), 0, -1, new ResponseHandler<DataBean<List<Customer>>>() {
                @Override
                public void success(DataBean<List<Customer>> listDataBean, Response response) {
                    if (listDataBean.hasErrors() || listDataBean.getData().isEmpty())
                        complete(errMsg);
                    else {
                        // 获取成功就直接保存
                        dealResponse(listDataBean.getData());
                        onComplete(UPDATE); // 会再调用complete
                    }
                }
            });
        }
    }


    /**
     * A single request with no count or paging. It ends through onComplete directly, so
     * downLoadComplete is not called and the server update record is not saved locally on this
     * path.
     */
    private void downloadInfoOwned() {
        syncNetwork.downloadInfoOwned(whereExprMap, new ResponseHandler<DataBean<List<Customer>>>() {
            @Override
            public void success(DataBean<List<Customer>> listDataBean, Response response) {
                if (!listDataBean.hasErrors()) {
                    dealResponse(listDataBean.getData());
                }
                onComplete(listDataBean.hasErrors() ? "fail to download" : UPDATE); // 会再调用complete
            }
        });
    }


    /**
     * Calls the base onComplete directly; calling onComplete here would run this override and its
     * lookup again.
     */
    private void complete(String errMsg) {
        super.onComplete(errMsg);
    }
}
