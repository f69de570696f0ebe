package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.Goods;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * 商品信息同步接口
 */
public interface GoodsSyncNetwork {

    // 获取改变记录条数
    @GET("/goods/info/count")
    void getChangedCount(@QueryMap Map queryMap, ResponseHandler<DataBean<Integer>> resHandle);

    // 获取改变记录
    @GET("/goods/info")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit, ResponseHandler<DataBean<List<Goods>>> resHandle);

    // 获取禁用的商品ID
    @GET("/goods/info/prohibit")
    void downloadProhibit(ResponseHandler<DataBean<List<Long>>> resHandle);
}
