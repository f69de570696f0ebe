/*
 * Declares the sync calls for sales promotion activities: a count request returning an Integer,
 * and a paged GET that returns SalesPromotionActivityCombination lists.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.SalesPromotionActivityCombination;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface SalesPromotionActivitySyncNetwork {

	@GET("/promotion/activity/count")
	void getChangedCount(@QueryMap Map params , ResponseHandler<DataBean<Integer>> responseHandler);
	
	/**
	 * offset and limit page the download on top of the map's query parameters.
	 */
	@GET("/promotion/activity")
	void downloadChanges(@QueryMap Map params, @Query("offset") int offset , @Query("limit") int limit ,  ResponseHandler<DataBean<List<SalesPromotionActivityCombination>>> responseHandler);

}
