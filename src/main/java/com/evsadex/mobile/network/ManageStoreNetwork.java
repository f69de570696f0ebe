/*
 * Declares Retrofit GET endpoints for manager reports on store orders and store visits, each
 * wrapped in a DataBean. None of the methods sends request data; Retrofit runs each void method
 * asynchronously and hands the parsed result to the ResponseHandler passed last, so the calls are
 * independent and can be made in any order.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.bean.data.EmployeeStoreOrderLastTwoDay;
import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.bean.data.EmployeeStoreVisitLastTwoDay;
import com.evsadex.mobile.bean.data.StoreOrder;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;

import retrofit.http.GET;

public interface ManageStoreNetwork {

	@GET("/report/store_order_count/employee/month/current")
	void getEmployeeStoreOrderCount(ResponseHandler<DataBean<List<EmployeeStoreOrder>>> responseHandler);

	/**
	 * Returns a single Integer total rather than a per-employee list like the endpoint above.
	 */
	@GET("/report/store_order_count/month/current")
	void getStoreOrderCount(ResponseHandler<DataBean<Integer>> responseHandler);

	@GET("/report/store_visit_count/employee/month/current")
	void getStoreVisitCount(ResponseHandler<DataBean<List<EmployeeStoreVisit>>> responseHandler);

	@GET("/report/store_visit_count/employee/day/last2")
	void getStoreVisitCountLastTwoDay(ResponseHandler<DataBean<EmployeeStoreVisitLastTwoDay>> responseHandler);
	
	@GET("/report/store_order_count/employee/day/last2")
	void getEmployeeStoreOrderLastTwoDay(ResponseHandler<DataBean<EmployeeStoreOrderLastTwoDay>> responseHandler);

	@GET("/report/store_order_count/month")
	void getStoreOrderCountByMonth(ResponseHandler<DataBean<List<StoreOrder>>> responseHandler);

}
