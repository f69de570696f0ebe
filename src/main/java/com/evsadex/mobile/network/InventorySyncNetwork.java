package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.Inventory;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * @description 库存
 */
public interface InventorySyncNetwork {

    // 获取改变的记录条数
    @GET("/inventory/info/count")
    void getChangedCount(@QueryMap Map queryMap,ResponseHandler<DataBean<Integer>> resHandle);

    // 下载改变的库存记录
    @GET("/inventory/info")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit,
                  ResponseHandler<DataBean<List<Inventory>>> resHandle);
}
