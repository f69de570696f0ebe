package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.InventoryOrgRelation;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * @description 库存编号-组织机构关系
 */
public interface InventoryOrgRelationSyncNetwork {

    // 获取改变的记录条数
    @GET("/inventory/inv_org_rel/count")
    void getChangedCount(@QueryMap Map queryMap, ResponseHandler<DataBean<Integer>> resHandle);

    // 下载改变的库存编号-组织机构关系
    @GET("/inventory/inv_org_rel")
    void downloadChanges(@QueryMap Map queryMap, @Query("offset") int offset, @Query("limit") int limit,
                         ResponseHandler<DataBean<List<InventoryOrgRelation>>> resHandle);

}
