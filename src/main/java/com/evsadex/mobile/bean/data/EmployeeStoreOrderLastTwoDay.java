/*
 * Groups EmployeeStoreOrder entries into a yesterday list and a today list; the setters keep the
 * caller's lists by reference, and each stays null until set.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;

public class EmployeeStoreOrderLastTwoDay {
    private List<EmployeeStoreOrder> yesterday;
    private List<EmployeeStoreOrder> today;

    public List<EmployeeStoreOrder> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<EmployeeStoreOrder> yesterday) {
        this.yesterday = yesterday;
    }

    public List<EmployeeStoreOrder> getToday() {
        return today;
    }

    public void setToday(List<EmployeeStoreOrder> today) {
        this.today = today;
    }
}
