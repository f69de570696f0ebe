/*
 * Declares Retrofit GET endpoints for inventory reports: a health summary, goods with poor sales
 * over a given number of days, and a total inventory amount, each delivered asynchronously to a
 * ResponseHandler.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.InventoryGoodsPoorSales;
import com.evsadex.mobile.bean.data.InventoryHealthInfo;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ManagerInventoryNetwork {

	@GET("/report/inv/health/info")
	void getInvHealthInfo(@Query("poor_sales_inv_day") int poor_sales_inv_day,
			@Query("slow_sales_inv_day") int slow_sales_inv_day,
			ResponseHandler<DataBean<InventoryHealthInfo>> responseHandler);

	/**
	 * The day count is placed in the URL path, so 30 requests /report/inv/goods/poor_sales/30.
	 */
	@GET("/report/inv/goods/poor_sales/{day}")
	void getInvGoodsPoorSales(@Path("day") int day, ResponseHandler<DataBean<List<InventoryGoodsPoorSales>>> responseHandler);
	
	@GET("/report/inv/amount")
	void getReportInvAmount(ResponseHandler<DataBean<Double>> responseHandler);
}
