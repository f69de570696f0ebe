/*
 * Declares the count and paged download calls for store display tasks; both send the caller's map
 * as query parameters, and the download adds offset and limit.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.StoreDisplayTask;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface StoreDisplaySyncNetwork {

	@GET("/store/task/count")
	void getChangedCount(@QueryMap Map params , ResponseHandler<DataBean<Integer>> responseHandler);

	@GET("/store/task")
	void downloadChanges(@QueryMap Map params, @Query("offset") int offset , @Query("limit") int limit ,  ResponseHandler<DataBean<List<StoreDisplayTask>>> responseHandler);

}
