/*
 * Groups CompanySales entries into a yesterday list and a today list; both are stored by reference
 * and stay null until set.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;

public class CompanySalesLastTwoDay {

    private List<CompanySales> yesterday;
    private List<CompanySales> today;

    public List<CompanySales> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<CompanySales> yesterday) {
        this.yesterday = yesterday;
    }

    public List<CompanySales> getToday() {
        return today;
    }

    public void setToday(List<CompanySales> today) {
        this.today = today;
    }
}
