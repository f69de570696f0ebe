/*
 * Declares Retrofit calls for sales bills: a count and a paged download of bill combinations, a
 * POST that uploads combinations, a share-link lookup by id, and a request for a list of bill code
 * strings.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.realm.SalesBill;
import com.evsadex.mobile.bean.realm.SalesBillCombination;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface SalesBillSyncNetwork {

	@GET("/sales/bill/count")
	void getChangedCount(@QueryMap Map params , ResponseHandler<DataBean<Integer>> responseHandler);
	
	@GET("/sales/bill")
	void downloadChanges(@QueryMap Map params, @Query("offset") int offset , @Query("limit") int limit ,  ResponseHandler<DataBean<List<SalesBillCombination>>> responseHandler);

	/**
	 * The body carries SalesBillCombination items, but the reply lists SalesBill objects, so the
	 * response type differs from what was sent.
	 */
	@POST("/sales/bill")
	void insert(@Body DataBean<List<SalesBillCombination>> dataBean,  ResponseHandler<DataBean<List<SalesBill>>> responseHandler);
	
	@GET("/sales/bill/link")
	void getShareSalesBillLink(@Query("id") String id, ResponseHandler<DataBean<String>> responseHandler);
	
	@GET("/sales/bill/code")
	void getSalesBillCode(@Query("size") int size, @Query("free") String free , ResponseHandler<DataBean<List<String>>> responseHandler);
}
