/*
 * Keeps the store dashboard figures in memory and refreshes them from the server: the current
 * month's order count, per-month order amounts, per-employee order and visit lists, and two-day
 * snapshots. Each query method sends an asynchronous request through the shared network service.
 * On a response without errors, it replaces the cached field and posts a CommonEvent with the
 * matching EventType. The get methods return the cache at once. When the cache is empty and
 * refreshIfInvalid is true, they also start a query whose result arrives later only through the
 * event. A response with errors leaves the cache as it was.
 */
package com.evsadex.mobile.model;

import com.evsadex.mobile.R;
import com.evsadex.mobile.bean.data.DataBean;
import com.evsadex.mobile.bean.data.EmployeeStoreOrder;
import com.evsadex.mobile.bean.data.EmployeeStoreOrderLastTwoDay;
import com.evsadex.mobile.bean.data.EmployeeStoreVisit;
import com.evsadex.mobile.bean.data.EmployeeStoreVisitLastTwoDay;
import com.evsadex.mobile.bean.data.StoreOrder;
import com.evsadex.mobile.common.AppUtil;
import com.evsadex.mobile.event.CommonEvent;
import com.evsadex.mobile.event.EventType;
import com.evsadex.mobile.http.ResponseHandler;
import com.evsadex.mobile.network.ManageStoreNetwork;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit.client.Response;

public class ManageStoreModel extends BaseModel {

    private static final String YEAR_MONTH_FORMAT = "yyyy-MM";

    /**
     * One REST proxy, created when the class loads, is shared by every instance of the model.
     */
    private static final ManageStoreNetwork network = AppUtil.getHttpRestService(ManageStoreNetwork.class);

    /**
     * Zero stands for not loaded yet, so a real count of zero also makes getCurMonthStore with
     * refreshIfInvalid true send a new request on each call.
     */
    private int curMonthStore;

    /**
     * TreeMap iterates in the string order of its keys, not in insertion order.
     */
    private Map<String, Double> storeOfMonthMap = new TreeMap<>();

    private List<StoreOrder> storeOfMonthList = new ArrayList<>();

    private List<EmployeeStoreOrder> employeeStoreOrderList = new ArrayList<>();

    private List<EmployeeStoreVisit> employeeStoreVisitList = new ArrayList<>();


    /**
     * Returns the current value immediately; a refresh started here changes the field only later,
     * inside the callback.
     */
    public int getCurMonthStore(boolean refreshIfInvalid) {
        if (curMonthStore == 0 && refreshIfInvalid) {
            queryStoreOrderCount();
        }
        return curMonthStore;
    }

    public void queryStoreOrderCount() {
        network.getStoreOrderCount(new ResponseHandler<DataBean<Integer>>() {
            @Override
            public void success(DataBean<Integer> result, Response response) {
                if (!result.hasErrors()) {
                    curMonthStore = result.getData();
                    CommonEvent<Integer> event = new CommonEvent<Integer>(EventType.CUR_MONTH_STORE, curMonthStore);
                    postEvent(event);
                }
            }
        });
    }

    /**
     * The returned list is the cached instance itself, which later responses clear and refill in
     * place, so a caller holding it sees the new contents.
     */
    public List<StoreOrder> getStoreOfMonthList(boolean refreshIfInvalid) {
        if (storeOfMonthList.isEmpty() && refreshIfInvalid) {
            queryStoreOrderCountByMonth();
        }
        return storeOfMonthList;
    }

    /**
     * Triggers the same request as getStoreOfMonthList, because one response fills both the list
     * and the map.
     */
    public Map<String, Double> getStoreOfMonthMap(boolean refreshIfInvalid) {
        if (storeOfMonthMap.isEmpty() && refreshIfInvalid) {
            queryStoreOrderCountByMonth();
        }
        return storeOfMonthMap;
    }

    public void queryStoreOrderCountByMonth() {
        network.getStoreOrderCountByMonth(new ResponseHandler<DataBean<List<StoreOrder>>>() {
            @Override
            public void success(DataBean<List<StoreOrder>> result, Response response) {
                if (!result.hasErrors()) {
                    storeOfMonthList.clear();
                    storeOfMonthList.addAll(result.getData());

                    storeOfMonthMap.clear();

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(System.currentTimeMillis());

                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so adding 1 gives 1 for January through 12 for
                    // December.
                    int month = (calendar.get(Calendar.MONTH) + 1);
                    // One map entry per month of the year; months without data get 0
                    for (int i = 0; i < 12; i++) {
                        // Keys use the current year for all twelve months, and the i-th server
                        // entry is taken as month i+1 by its position in the list, not by its
                        // extract date.
                        String date = String.format(AppUtil.getContext().getString(R.string.year_month_format), year, i + 1);
                        if (i < storeOfMonthList.size()) {
                            storeOfMonthMap.put(date, (double) storeOfMonthList.get(i).getAmount());
                        } else {
                            storeOfMonthMap.put(date, 0.0);
                        }
                    }

                    // Pad the list with empty orders up to the current month
                    for (int i = storeOfMonthList.size() + 1; i <= month; i++) {
                        // Example: in May (month 5) with three server entries, the map has twelve
                        // keys with the three amounts first and zeros after, and the list gains
                        // entries for months 4 and 5 with amount 0, ending with five items. With
                        // five or more entries nothing is added, and the map was filled before
                        // this loop so the padding never affects it.
                        String extractDate = String.format(AppUtil.getContext().getString(R.string.year_month_format), year, i);
                        StoreOrder storeOrder = new StoreOrder();
                        storeOrder.setExtractDate(extractDate);
                        storeOrder.setAmount(0);
                        storeOfMonthList.add(storeOrder);
                    }

                    // The event carries only the map; code that needs the list reads it through
                    // getStoreOfMonthList.
                    CommonEvent<Map<String, Double>> event = new CommonEvent<Map<String, Double>>(EventType.MONTH_STORE, storeOfMonthMap);
                    postEvent(event);
                }
            }
        });
    }

    public List<EmployeeStoreOrder> getEmployeeStoreOrderList(boolean refreshIfInvalid) {
        if (employeeStoreOrderList.isEmpty() && refreshIfInvalid) {
            queryEmployeeStoreOrderCount();
        }
        return employeeStoreOrderList;
    }

    public void queryEmployeeStoreOrderCount() {
        network.getEmployeeStoreOrderCount(new ResponseHandler<DataBean<List<EmployeeStoreOrder>>>() {

            @Override
            public void success(DataBean<List<EmployeeStoreOrder>> result, Response response) {
                if (!result.hasErrors()) {
                    employeeStoreOrderList.clear();
                    employeeStoreOrderList.addAll(result.getData());
                    // The event carries the cached list instance, the same object the getter
                    // returns.
                    CommonEvent<List<EmployeeStoreOrder>> event = new CommonEvent<List<EmployeeStoreOrder>>(EventType.EMPLOYEE_STORE_ORDER, employeeStoreOrderList);
                    postEvent(event);
                }
            }
        });
    }

    /**
     * Not cached: the two-day data exists only in the posted event, so no getter can serve it
     * later.
     */
    public void queryEmployeeStoreOrderLastTwoDay() {
        network.getEmployeeStoreOrderLastTwoDay(new ResponseHandler<DataBean<EmployeeStoreOrderLastTwoDay>>() {
            @Override
            public void success(DataBean<EmployeeStoreOrderLastTwoDay> result, Response response) {
                if (!result.hasErrors()) {
                    CommonEvent<EmployeeStoreOrderLastTwoDay> event = new CommonEvent<EmployeeStoreOrderLastTwoDay>(EventType.EMPLOYEE_LAST_TWO_DAY_STORE_ORDER, result.getData());
                    postEvent(event);
                }
            }
        });
    }

    public List<EmployeeStoreVisit> getEmployeeStoreVisitList(boolean refreshIfInvalid) {
        if (employeeStoreVisitList.isEmpty() && refreshIfInvalid) {
            queryStoreVisitCount();
        }
        return employeeStoreVisitList;
    }


    public void queryStoreVisitCount() {
        network.getStoreVisitCount(new ResponseHandler<DataBean<List<EmployeeStoreVisit>>>() {

            @Override
            public void success(DataBean<List<EmployeeStoreVisit>> result, Response response) {
                if (!result.hasErrors()) {
                    employeeStoreVisitList.clear();
                    employeeStoreVisitList.addAll(result.getData());

                    CommonEvent<List<EmployeeStoreVisit>> event = new CommonEvent<List<EmployeeStoreVisit>>(EventType.EMPLOYEE_STORE_VISIT, employeeStoreVisitList);
                    postEvent(event);
                }
            }
        });
    }

    /**
     * Like the two-day order query, the result is only posted and never stored in a field.
     */
    public void queryStoreVisitCountLastTwoDay()  {
        network.getStoreVisitCountLastTwoDay(new ResponseHandler<DataBean<EmployeeStoreVisitLastTwoDay>>() {
            @Override
            public void success(DataBean<EmployeeStoreVisitLastTwoDay> result, Response response) {
                if (!result.hasErrors()) {
                    CommonEvent<EmployeeStoreVisitLastTwoDay> event = new CommonEvent<EmployeeStoreVisitLastTwoDay>(EventType.EMPLOYEE_LAST_TWO_DAY_STORE_VISIT, result.getData());
                    postEvent(event);
                }
            }
        });
    }
}
