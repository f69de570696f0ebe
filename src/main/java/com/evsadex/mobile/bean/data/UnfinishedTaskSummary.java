package com.evsadex.mobile.bean.data;

/**
 * The header of one day's unfinished tasks, with how many there are.
 */
public class UnfinishedTaskSummary extends DaySummary {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
