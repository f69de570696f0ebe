/*
 * Declares one Retrofit POST that uploads a list of store visits wrapped in a DataBean and
 * receives a StoreVisit list back asynchronously.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.StoreVisit;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

public interface StoreVisitNetwork {

	@POST("/store/visit")
	void insert(@Body DataBean<List<StoreVisit>> dataBean,  ResponseHandler<DataBean<List<StoreVisit>>> responseHandler);
	
}
