/*
 * Read-only sales report endpoints for managers, none with a request body. They cover year-on-year
 * figures, the last two days, brand sales for the current month and the same month last year, and
 * the current month total as a Double. Organisation and employee monthly sales are both filtered
 * by an int target. Last-two-day figures come per employee and per organisation. Sales targets are
 * fetched by query map with a limit. Each reply arrives wrapped in DataBean through the handler
 * argument.
 */
package com.evsadex.mobile.network;

import com.evsadex.mobile.bean.data.BrandSales;
import com.evsadex.mobile.bean.data.CompanySales;
import com.evsadex.mobile.bean.data.CompanySalesLastTwoDay;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.bean.data.EmployeeSalesLastTwoDay;
import com.evsadex.mobile.bean.data.LastTwoDaysSales;
import com.evsadex.mobile.bean.data.SalesTarget;
import com.evsadex.mobile.bean.data.SalesYoy;
import com.evsadex.mobile.http.ResponseHandler;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * getBrandMonthSales and getBrandLastYearMonthSales return the same BrandSales list type, so
 * callers can set the current and last-year rows side by side. The target int is passed through
 * unchanged.
 */
public interface ManageSalesNetwork {

    // 获取销售同比
    @GET("/report/sales/yoy")
    void getYoy(ResponseHandler<DataBean<SalesYoy>> resHandle);

    // 近两日销售数据
    @GET("/report/sales/day/last2")
    void getLastTwoDaySales(ResponseHandler<DataBean<LastTwoDaysSales>> resHandle);

    // 获取品牌数据
    @GET("/report/sales/brand/month/current")
    void getBrandMonthSales(ResponseHandler<DataBean<List<BrandSales>>> resHandle);

    // 获取本月销售额
    @GET("/report/sales/month/current")
    void getCurrnetMonthSales(ResponseHandler<DataBean<Double>> resHandle);

    // 获取品牌去年同月销售数据
    @GET("/report/sales/brand/month/last_year_current")
    void getBrandLastYearMonthSales(ResponseHandler<DataBean<List<BrandSales>>> resHandle);

    // 获取组织机构当月销售额
    @GET("/report/sales/org/month/current")
    void getCompanyMonthSales(@Query("target") int target, ResponseHandler<DataBean<List<CompanySales>>> resHandler);

    // 获取公司员工销售额
    @GET("/report/sales/employee/month/current")
    void getEmployeeSales(@Query("target") int target, ResponseHandler<DataBean<List<EmployeeSales>>> resHandle);

    // 获取员工销售额近两日数据
    @GET("/report/sales/employee/day/last2")
    void getEmployeeLastTwoDaySales(ResponseHandler<DataBean<EmployeeSalesLastTwoDay>> resHandle);

    // 获取组织机构近两日销售数据
    @GET("/report/sales/org/day/last2")
    void getCompanyLastTwoDaySales(ResponseHandler<DataBean<CompanySalesLastTwoDay>> resHandle);

    // 获取销售额目标
    @GET("/report/target")
    void getSalesTarget(@QueryMap Map queryMap, @Query("limit") int limit, ResponseHandler<DataBean<List<SalesTarget>>> resHandler);
}
