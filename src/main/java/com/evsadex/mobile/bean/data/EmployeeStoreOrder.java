package com.evsadex.mobile.bean.data;

/**
 * How many store orders one employee took.
 */
public class EmployeeStoreOrder {
    private String employeeName;
    private int amount;

    public String getEmployeeName() {
        return employeeName;
    }

    public int getAmount() {
        return amount;
    }
}
