/*
 * Customer sync endpoints. getChangedCount and downloadChanges take the same query map, and the
 * count lets a caller size the offset/limit pages it then downloads. insert returns the created
 * customers. update sends partial JsonObject rows and gets back a count. getCustomerInfo pages by
 * page and size from a lastUpdateDate.
 */
package com.evsadex.mobile.network;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsadex.mobile.bean.data.CustomerUpdateApply;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.WrappedCustomerBean;
import com.evsadex.mobile.bean.realm.Customer;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * @description 客户
 */
public interface CustomerSyncNetwork {

    // 获取改变记录条数
    @GET("/customer/info/count")
    void getChangedCount(@QueryMap Map queryMap, ResponseHandler<DataBean<Integer>> resHandle);

    // 获取改变记录
    @GET("/customer/info")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit, ResponseHandler<DataBean<List<Customer>>> resHandle);


    /**
     * 获取所拥有的客户
     */
    @GET("/customer/info/owned")
    void downloadInfoOwned(@QueryMap Map queryMap, ResponseHandler<DataBean<List<Customer>>> waitHandler);

    //新增客户
    @POST("/customer/info")
    void insert(@Body DataBean<List<Customer>> dataBean, ResponseHandler<DataBean<List<Customer>>> resHandle);

    //更新客户

    @PUT("/customer/info")
    void update(@Body DataBean<List<JsonObject>> dataBean, ResponseHandler<DataBean<Integer>> resHandle);

    /**
     * 获取客户信息
     */
    @GET("/app/customer/info")
    void getCustomerInfo(@Query("page") int page, @Query("size") int size, @Query("lastUpdateDate") Date lastUpdateDate, ResponseHandler<WrappedCustomerBean> resHandler);


    /**
     * Posts a list of customer update applications wrapped in one DataBean; the reply is left as
     * raw JSON.
     */
    @POST("/customer/update_apply")
    void updateApply(@Body DataBean<List<CustomerUpdateApply>> dataBean, ResponseHandler<DataBean<JsonElement>> resHandle);


    /**
     * Returns customer categories as an untyped JsonArray, leaving field parsing to the caller.
     */
    @GET("/customer/info/kind")
    void findCustomerCate(ResponseHandler<DataBean<JsonArray>> resHandle);
}
