/*
 * Holds dashboard sales figures fetched through ManageSalesNetwork and caches each one in a field.
 * Each getter taking refreshIfInvalid returns the cached value. When that value is zero, null or
 * empty and the flag is set, the getter also starts the matching query. The getter returns right
 * away with the old value; the new one arrives later in the response handler, which stores it and
 * posts a CommonEvent of the matching EventType. A response with errors changes nothing and posts
 * nothing. The two last-two-day queries for company and employee post their data without caching
 * it. getBrandComparedMap reads both cached brand lists, so both brand queries must have completed
 * first.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.BrandSales;
import com.evsadex.mobile.bean.data.CompanySales;
import com.evsadex.mobile.bean.data.CompanySalesLastTwoDay;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.EmployeeSales;
import com.evsadex.mobile.bean.data.EmployeeSalesLastTwoDay;
import com.evsadex.mobile.bean.data.LastTwoDaysSales;
import com.evsadex.mobile.bean.data.SalesTarget;
import com.evsadex.mobile.bean.data.SalesYoy;
import com.evsadex.mobile.bean.data.WhereExpr;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.common.StringUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.ManageSalesNetwork;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit.client.Response;

public class ManageModel extends BaseModel {
    /**
     * A single REST service instance is shared by every ManageModel instance.
     */
    private static final ManageSalesNetwork network = AppUtil.getHttpRestService(ManageSalesNetwork.class);
    /**
     * A value of zero or below is treated as not loaded, which makes getCurMonthSales query again.
     */
    private double curMonthSales;//当月销售额
    private LastTwoDaysSales lastTwoDaysSales;//前两天销售额
    private long curMonthTarget;//当月目标额
    /**
     * A TreeMap, so the month labels come out in the string order of their keys.
     */
    private Map<String, Double> salesYoyMap = new TreeMap<>();//同比增长率
    /**
     * A HashMap, so this map has no key order.
     */
    private Map<String, Double> salesCurrentYearMap = new HashMap<>();//本年销售额
    private List<CompanySales> companyMonthSalesList = new ArrayList<>();//公司月销售额
    private List<EmployeeSales> employeeMonthSalesList = new ArrayList<>();//员工月销售额
    private List<BrandSales> brandMonthSalesList = new ArrayList<>();//当月品牌销售额
    private List<BrandSales> brandLastYearMonthSalesList = new ArrayList<>();//去年当月品牌销售额

    public double getCurMonthSales(boolean refreshIfInvalid) {
        if (curMonthSales <= 0 && refreshIfInvalid) {
            queryCurMonthSales();
        }
        return curMonthSales;
    }

    public void queryCurMonthSales() {
        network.getCurrnetMonthSales(new ResponseHandler<DataBean<Double>>() {
            @Override
            public void success(DataBean<Double> doubleDataBean, Response response) {
                if (!doubleDataBean.hasErrors()) {
                    curMonthSales = doubleDataBean.getData();
                    CommonEvent<Double> event = new CommonEvent<Double>(EventType.CUR_MONTH_SALES, curMonthSales);
                    postEvent(event);
                }
            }
        });
    }

    public LastTwoDaysSales getLastTwoDaysSales(boolean refreshIfInvalid) {
        // A new empty object is returned without being stored, so the field stays null and later
        // calls keep triggering the query until a response arrives.
        if (lastTwoDaysSales == null) {
            if (refreshIfInvalid) {
                queryLastTwoDaysSales();
            }
            return new LastTwoDaysSales();

        }
        return lastTwoDaysSales;
    }

    public void queryLastTwoDaysSales() {
        network.getLastTwoDaySales(new ResponseHandler<DataBean<LastTwoDaysSales>>() {
            @Override
            public void success(DataBean<LastTwoDaysSales> salesLastTwoDayDataBean, Response response) {
                if (!salesLastTwoDayDataBean.hasErrors()) {
                    lastTwoDaysSales = salesLastTwoDayDataBean.getData();
                    // Null data is replaced by an empty object, so the field becomes non-null and
                    // getLastTwoDaysSales stops re-querying.
                    if (lastTwoDaysSales == null) {
                        lastTwoDaysSales = new LastTwoDaysSales();
                    }
                    CommonEvent<LastTwoDaysSales> event = new CommonEvent<LastTwoDaysSales>(EventType.LAST_TWO_DAYS_SALES, lastTwoDaysSales);
                    postEvent(event);
                }
            }
        });
    }

    public long getCurMonthTarget(boolean refreshIfInvalid) {
        if (curMonthTarget <= 0 && refreshIfInvalid) {
            queryCurMonthTarget();
        }
        return curMonthTarget;
    }

    public void queryCurMonthTarget() {
        // The year and month come from the current time. Calendar.MONTH is zero-based, hence the
        // +1; in March, month becomes "3". Together with kind=company, these form the filter sent
        // to the server.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        WhereExpr whereExpr = new WhereExpr();
        whereExpr.add("kind", "=", "company");
        whereExpr.add("year", "=", year);
        whereExpr.add("month", "=", month);
        Map<String, String> map = whereExpr.toQueryMap();
        network.getSalesTarget(map, -1, new ResponseHandler<DataBean<List<SalesTarget>>>() {
            @Override
            public void success(DataBean<List<SalesTarget>> longDataBean, Response response) {
                if (!longDataBean.hasErrors()) {
                    // The field is reset before reading, so an empty target list posts 0. A target
                    // of 0 makes getCurMonthTarget query again on its next refreshing call.
                    curMonthTarget = 0;
                    if (longDataBean.getData() != null && longDataBean.getData().size() > 0) {
                        curMonthTarget = longDataBean.getData().get(0).getTargetAmount();
                    }
                    CommonEvent<Long> event = new CommonEvent<Long>(EventType.CUR_MONTH_TARGET, curMonthTarget);
                    postEvent(event);
                }
            }
        });
    }

    /**
     * Both branches return the same map; only the empty case can trigger a query.
     */
    public Map<String, Double> getSalesYoy(boolean refreshIfInvalid) {
        if (salesYoyMap.isEmpty()) {
            if (refreshIfInvalid) {
                querySalesYoy();
            }
            return salesYoyMap;
        } else {
            return salesYoyMap;
        }
    }

    /**
     * Shares querySalesYoy with getSalesYoy; one response fills both maps.
     */
    public Map<String, Double> getCurrentYearSalesYoy(boolean refreshIfInvalid) {
        if (salesCurrentYearMap.isEmpty() && refreshIfInvalid) {
            querySalesYoy();
        }
        return salesCurrentYearMap;
    }

    public void querySalesYoy() {
        network.getYoy(new ResponseHandler<DataBean<SalesYoy>>() {
            @Override
            public void success(DataBean<SalesYoy> salesYoyDataBean, Response response) {
                if (!salesYoyDataBean.hasErrors()) {
                    SalesYoy salesYoy = salesYoyDataBean.getData();
                    salesYoyMap.clear();
                    salesCurrentYearMap.clear();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());
                    int year = calendar.get(Calendar.YEAR);
                    // Entry i is month i+1 of the current year. The year-on-year change is
                    // (current - last) * 100 / last; for example, current 120 and last 100 give
                    // 20.0. A last-year value of zero or below stores 0 instead, avoiding division
                    // by zero. The loop reads getLast() at the same index, so that list must be at
                    // least as long as getCurrent().
                    for (int i = 0; i < salesYoy.getCurrent().size(); i++) {
                        String date = String.format(AppUtil.getContext().getString(R.string.year_month_format), year, i + 1);
                        double lastYearMonth = salesYoy.getLast().get(i);
                        if (lastYearMonth <= 0) {
                            salesYoyMap.put(date, 0d);
                        } else {
                            double yoy = (salesYoy.getCurrent().get(i) - lastYearMonth) * 100 / lastYearMonth;
                            salesYoyMap.put(date, yoy);
                        }
                        salesCurrentYearMap.put(date, salesYoy.getCurrent().get(i));
                    }
                    // Pads only the year-on-year map up to month 12 with 0; salesCurrentYearMap is
                    // not padded. For example, 5 months of current data lead to months 6 to 12
                    // being added as 0. Starting at size()+1 relies on the loop above having added
                    // one distinct key per month.
                    for (int i = salesYoyMap.size() + 1; i <= 12; i++) {
                        String date = String.format(AppUtil.getContext().getString(R.string.year_month_format), year, i);
                        salesYoyMap.put(date, 0d);
                    }
                    CommonEvent<Map<String, Double>> event = new CommonEvent<Map<String, Double>>(EventType.SALES_YOY, salesYoyMap);
                    postEvent(event);
                }
            }
        });
    }

    public List<CompanySales> getCompanyMonthSales(boolean refreshIfInvalid) {
        if (companyMonthSalesList.isEmpty() && refreshIfInvalid) {
            queryCompanyMonthSales();
        }
        return companyMonthSalesList;
    }

    public void queryCompanyMonthSales() {
        network.getCompanyMonthSales(1, new ResponseHandler<DataBean<List<CompanySales>>>() {
            @Override
            public void success(DataBean<List<CompanySales>> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    companyMonthSalesList.clear();
                    // The previous contents are cleared first, so the cache mirrors the latest
                    // successful response instead of growing.
                    companyMonthSalesList.addAll(dataBean.getData());
                    CommonEvent<List<CompanySales>> event = new CommonEvent<List<CompanySales>>(EventType.COMPANY_MONTH_SALES, companyMonthSalesList);
                    postEvent(event);
                }
            }
        });
    }

    public void queryCompanyLastTwoDaySales() {
        network.getCompanyLastTwoDaySales(new ResponseHandler<DataBean<CompanySalesLastTwoDay>>() {
            @Override
            public void success(DataBean<CompanySalesLastTwoDay> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    CommonEvent<CompanySalesLastTwoDay> event = new CommonEvent<>(EventType.COMPANY_LAST_TWO_DAY_SALES, dataBean.getData());
                    postEvent(event);
                }
            }
        });
    }

    public List<EmployeeSales> getEmployeeMonthSales(boolean refreshIfInvalid) {
        if (employeeMonthSalesList.isEmpty() && refreshIfInvalid) {
            queryEmployeeSales();
        }
        return employeeMonthSalesList;
    }

    public void queryEmployeeSales() {
        network.getEmployeeSales(1, new ResponseHandler<DataBean<List<EmployeeSales>>>() {
            @Override
            public void success(DataBean<List<EmployeeSales>> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    employeeMonthSalesList.clear();
                    employeeMonthSalesList.addAll(dataBean.getData());
                    CommonEvent<List<EmployeeSales>> event = new CommonEvent<List<EmployeeSales>>(EventType.EMPLOYEE_MONTH_SALES, employeeMonthSalesList);
                    postEvent(event);
                }
            }
        });
    }

    public void queryEmployeeLastTwoDaySales() {
        network.getEmployeeLastTwoDaySales(new ResponseHandler<DataBean<EmployeeSalesLastTwoDay>>() {
            @Override
            public void success(DataBean<EmployeeSalesLastTwoDay> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    CommonEvent<EmployeeSalesLastTwoDay> event = new CommonEvent<>(EventType.EMPLOYEE_LAST_TWO_DAY_SALES, dataBean.getData());
                    postEvent(event);
                }
            }
        });
    }

    public List<BrandSales> getBrandMonthSales(boolean refreshIfInvalid) {
        if (brandMonthSalesList.isEmpty() && refreshIfInvalid) {
            queryBrandMonthSales();
        }
        return brandMonthSalesList;
    }

    public void queryBrandMonthSales() {
        network.getBrandMonthSales(new ResponseHandler<DataBean<List<BrandSales>>>() {
            @Override
            public void success(DataBean<List<BrandSales>> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    brandMonthSalesList.clear();
                    brandMonthSalesList.addAll(dataBean.getData());
                    // The event carries the response list, which at this point has the same
                    // contents as the cache.
                    CommonEvent<List<BrandSales>> event = new CommonEvent<List<BrandSales>>(EventType.BRAND_MONTH_SALES, dataBean.getData());
                    postEvent(event);
                }
            }
        });
    }

    public void queryBrandLastYearMonthSales() {
        network.getBrandLastYearMonthSales(new ResponseHandler<DataBean<List<BrandSales>>>() {
            @Override
            public void success(DataBean<List<BrandSales>> dataBean, Response response) {
                if (!dataBean.hasErrors()) {
                    brandLastYearMonthSalesList.clear();
                    brandLastYearMonthSalesList.addAll(dataBean.getData());
                    CommonEvent<List<BrandSales>> event = new CommonEvent<List<BrandSales>>(EventType.BRAND_LAST_YEAR_MONTH_SALES, dataBean.getData());
                    postEvent(event);
                }
            }
        });
    }

    public List<BrandSales> getBrandLastYearMonthSales(boolean refreshIfInvalid) {
        if (brandLastYearMonthSalesList.isEmpty() && refreshIfInvalid) {
            queryBrandLastYearMonthSales();
        }
        return brandLastYearMonthSalesList;
    }


    /**
     * For each brand in this month's list, computes the percentage change against the same brand
     * in last year's list. For example, 150 now and 100 last year give 50.0. If last year's list
     * is empty, every brand maps to 0. While scanning last year's list, a last-year entry with an
     * empty brand ends the scan with 0. A brand with no match and no empty-brand entry gets no key
     * at all. A repeated current brand overwrites its earlier entry.
     */
    public Map<String, Double> getBrandComparedMap() {
        Map<String, Double> map = new HashMap<>();
        for (int i = 0; i < brandMonthSalesList.size(); i++) {
            String curBrand = brandMonthSalesList.get(i).getBrand();
            if (StringUtil.isEmpty(curBrand)) continue;
            if (brandLastYearMonthSalesList == null || brandLastYearMonthSalesList.isEmpty()) {
                map.put(curBrand, 0d);
                continue;
            }
            for (int j = 0; j < brandLastYearMonthSalesList.size(); j++) {
                if (StringUtil.isEmpty(brandLastYearMonthSalesList.get(j).getBrand())) {
                    map.put(curBrand, 0d);
                    break;
                } else if (curBrand.equals(brandLastYearMonthSalesList.get(j).getBrand())) {
                    double amount = brandLastYearMonthSalesList.get(j).getGrossAmount();
                    // A last-year amount of zero or below gives 0 rather than dividing by it.
                    if (amount > 0) {
                        double compared = (brandMonthSalesList.get(i).getGrossAmount() - amount) * 100 / amount;
                        map.put(curBrand, compared);
                    } else {
                        map.put(curBrand, 0d);
                    }
                    break;
                }
            }

        }
        return map;
    }
}
