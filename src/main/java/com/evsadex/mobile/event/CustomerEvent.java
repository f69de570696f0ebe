/*
 * Event about customer lookups. A status code says whether distances were updated, the distance
 * step failed, or the customer query finished, and an optional customer list carries the result.
 * Handlers can mark the default action prevented through the shared EventHelper.
 */
package com.evsadex.mobile.event;

import com.evsadex.mobile.bean.realm.Customer;

import java.util.List;

/**
 * 周边客户相关事件
 */
public class CustomerEvent {

    public static final int STATUS_DISTANCE_UPDATE = 1;
    public static final int STATUS_DISTANCE_FAIL = 2;
    public static final int STATUS_QUERY_FINISH = 3;

    /**
     * Left null by the constructor and filled only through setCustomerList, so handlers must check
     * for null.
     */
    private List<Customer> customerList;

    /**
     * prevent default handler action
     */
    private final EventHelper<Object> helper = new EventHelper<Object>();

    /**
     * Can change after construction through setStatus; values other than the three STATUS codes
     * match none of the is... checks.
     */
    private int status;

    public CustomerEvent(int status) {

        super();
        this.status = status;
    }

    public boolean isDefaultPrevented() {

        return helper.isDefaultPrevented();
    }

    public void preventDefault() {

        helper.preventDefault();
    }

    public int getStatus() {

        return status;
    }

    public void setStatus(int status) {

        this.status = status;
    }

    public boolean isDistanceUpdate() {

        return status == STATUS_DISTANCE_UPDATE;
    }

    public boolean isDistanceFail() {

        return status == STATUS_DISTANCE_FAIL;
    }

    public boolean isQueryCustomerFinish() {

        return status == STATUS_QUERY_FINISH;
    }

    public List<Customer> getCustomerList() {

        return customerList;
    }

    public void setCustomerList(List<Customer> customerList) {

        this.customerList = customerList;
    }
}
