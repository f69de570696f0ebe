package com.evsadex.mobile.bean.data;

/**
 * The sales target of a month.
 */
public class SalesTarget {
    private long targetAmount;

    public long getTargetAmount() {
        return targetAmount;
    }
}
