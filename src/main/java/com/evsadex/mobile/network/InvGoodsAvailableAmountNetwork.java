package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.InvGoodsAvailableAmount;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * @description 库存-商品可用数量
 */
public interface InvGoodsAvailableAmountNetwork {

    // 获取改变记录条数
    @GET("/inventory/goods_amount/count")
    void getChangedCount(@QueryMap Map queryMap, ResponseHandler<DataBean<Integer>> resHandle);

    // 获取改变记录
    @GET("/inventory/goods_amount")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit, ResponseHandler<DataBean<List<InvGoodsAvailableAmount>>> resHandle);

    // 按查询条件下载库存
    @GET("/inventory/goods_amount")
    void downloadSingle(@QueryMap Map queryMap, @Query("limit") int limit, ResponseHandler<DataBean<List<InvGoodsAvailableAmount>>> resHandle);
}
