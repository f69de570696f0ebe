/*
 * Holds one employee's gross, target and completion rate as received. completeRate is stored, not
 * computed from the other two, and no setter exists to change any field.
 */
package com.evsadex.mobile.bean.data;

/**
 * Sales figures for one employee, in the shape of CompanySales.
 */
public class EmployeeSales {
    private String employeeName;
    private double grossAmount;
    private double targetAmount;
    private double completeRate;

    public String getEmployeeName() {
        return employeeName;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public double getCompleteRate() {
        return completeRate;
    }
}
