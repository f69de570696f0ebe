package com.evsadex.mobile.bean.data;

/**
 * The sales amounts of today and yesterday.
 */
public class LastTwoDaysSales {
    private double today;
    private double yesterday;

    public double getToday() {
        return today;
    }

    public double getYesterday() {
        return yesterday;
    }
}
