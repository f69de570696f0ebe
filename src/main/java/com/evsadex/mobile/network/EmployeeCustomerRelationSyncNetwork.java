/*
 * Employee–customer relation sync. A count and a paged download share one query map, with offset
 * and limit stepping through the rows. A separate insert uploads new relations.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.EmployeeCustomerRelation;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * @description 员工客户关系
 */
public interface EmployeeCustomerRelationSyncNetwork {

    // 获取改变条数

    @GET("/customer/emp_cust_rel/count")
    void getChangedCount(@QueryMap Map queryMap, ResponseHandler<DataBean<Integer>> resHandle);

    // 获取改变记录

    @GET("/customer/emp_cust_rel")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit, ResponseHandler<DataBean<List<EmployeeCustomerRelation>>> resHandle);

    /**
     * Sends all new relations in one list; the reply carries the stored relations back as a list.
     */
    @POST("/customer/emp_cust_rel")
    void insert(@Body DataBean<List<EmployeeCustomerRelation>> dataBean, ResponseHandler<DataBean<List<EmployeeCustomerRelation>>> resHandle);
}
