package com.evsadex.mobile.bean.data;

/**
 * The header of one day's sales bills, with the day's total.
 */
public class SalesBillDaySummary extends DaySummary {
    private double dayTotalAmount;

    public double getDayTotalAmount() {
        return dayTotalAmount;
    }

    public void setDayTotalAmount(double dayTotalAmount) {
        this.dayTotalAmount = dayTotalAmount;
    }
}
