package com.evsadex.mobile.bean.data;

/**
 * A day header in a list grouped by day: the date as yyyy-MM-dd and its day of the week.
 */
public class DaySummary {
    private String dateFormat;
    private String dayOfWeek;

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }
}
