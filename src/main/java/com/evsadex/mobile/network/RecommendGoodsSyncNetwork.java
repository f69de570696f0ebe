/*
 * Declares a two-step download for recommended goods: a count request and a paged list request,
 * both taking an untyped map that is sent as query parameters.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.RecommendGoods;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface RecommendGoodsSyncNetwork {
	
	@GET("/promotion/recommend_goods/count")
	void getChangedCount(@QueryMap Map params , ResponseHandler<DataBean<Integer>> responseHandler);
	
	/**
	 * offset and limit are sent as extra query parameters next to the map's entries, so results
	 * can be fetched page by page.
	 */
	@GET("/promotion/recommend_goods")
	void downloadChanges(@QueryMap Map params, @Query("offset") int offset , @Query("limit") int limit ,  ResponseHandler<DataBean<List<RecommendGoods>>> responseHandler);

}
