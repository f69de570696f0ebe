package com.evsadex.mobile.bean.data;

import java.util.Date;

/**
 * One entry of the award history: type is "in" (won) or "out" (withdrawn); status, which may be
 * null, is "submit", "approve", "ok" or "failed".
 */
public class AwardRecord {
    private Date date;
    private String title;
    private String customerTitle;
    private String type;
    private double amount;
    private String status;

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public String getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }
}
