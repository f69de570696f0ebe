/*
 * Groups EmployeeStoreVisit entries into a yesterday list and a today list; the setters keep the
 * caller's lists by reference, and each stays null until set.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;

public class EmployeeStoreVisitLastTwoDay {

    private List<EmployeeStoreVisit> yesterday;
    private List<EmployeeStoreVisit> today;

    public List<EmployeeStoreVisit> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<EmployeeStoreVisit> yesterday) {
        this.yesterday = yesterday;
    }

    public List<EmployeeStoreVisit> getToday() {
        return today;
    }

    public void setToday(List<EmployeeStoreVisit> today) {
        this.today = today;
    }
}
