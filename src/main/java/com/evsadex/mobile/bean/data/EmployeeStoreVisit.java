package com.evsadex.mobile.bean.data;

/**
 * How many stores one employee visited.
 */
public class EmployeeStoreVisit {
    private String employeeName;
    private int amount;

    public String getEmployeeName() {
        return employeeName;
    }

    public int getAmount() {
        return amount;
    }
}
