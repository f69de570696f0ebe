package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.GoodsAttribute;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * @description 商品属性
 */
public interface GoodsAttrSyncNetwork {

    //获取改变的的记录条数

    @GET("/goods/attribute/count")
    void getChangedCount(ResponseHandler<DataBean<Integer>> resHandle);

    //下载商品属性

    @GET("/goods/attribute")
    void downloadChanges(@Query("offset") int offset, @Query("limit") int limit, ResponseHandler<DataBean<List<GoodsAttribute>>> resHandle);

}
