package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.GoodsPriceSetRelation;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * @description 价格套
 */
public interface GoodsPriceSetSyncNetwork {

    //获取改变的价格套记录条数

    @GET("/price/goods_rel/count")
    void getChangedCount(@QueryMap Map queryMap, ResponseHandler<DataBean<Integer>> resHandle);

    //下载改变的价格套记录

    @GET("/price/goods_rel")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit, ResponseHandler<DataBean<List<GoodsPriceSetRelation>>> resHandle);
}
