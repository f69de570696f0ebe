/*
 * Groups EmployeeSales entries into a yesterday list and a today list; both are stored by
 * reference and stay null until set.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;

public class EmployeeSalesLastTwoDay {
    private List<EmployeeSales> yesterday;
    private List<EmployeeSales> today;

    public List<EmployeeSales> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<EmployeeSales> yesterday) {
        this.yesterday = yesterday;
    }

    public List<EmployeeSales> getToday() {
        return today;
    }

    public void setToday(List<EmployeeSales> today) {
        this.today = today;
    }
}
