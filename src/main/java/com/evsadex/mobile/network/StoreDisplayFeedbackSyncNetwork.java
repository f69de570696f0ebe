/*
 * Declares sync calls for store display feedback: an Integer count, a paged download by offset and
 * limit, and a POST that saves a list and receives a list of the same type.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.StoreDisplayFeedback;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface StoreDisplayFeedbackSyncNetwork {

	/**
	 * Unlike the other count endpoints, this one takes no query map, so no extra parameters can be
	 * passed.
	 */
	@GET("/store/feedback/count")
	void getChangedCount(ResponseHandler<DataBean<Integer>> responseHandler);
	
	@GET("/store/feedback")
	void downloadChanges(@Query("offset") int offset , @Query("limit") int limit,  ResponseHandler<DataBean<List<StoreDisplayFeedback>>> responseHandler);

	@POST("/store/feedback/save")
	void save(@Body DataBean<List<StoreDisplayFeedback>> dataBean, ResponseHandler<DataBean<List<StoreDisplayFeedback>>> responseHandler);

}
