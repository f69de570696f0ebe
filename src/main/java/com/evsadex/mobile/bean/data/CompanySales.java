/*
 * Holds sales figures for one organisation: an id and name, a gross amount, a target amount and a
 * completion rate, all set from outside.
 */
package com.evsadex.mobile.bean.data;

public class CompanySales {

    private String orgId;
    private double grossAmount;
    private String orgName;
    private double targetAmount;
    /**
     * Stored as given; nothing here derives it from grossAmount and targetAmount, so changing
     * either of those leaves this value as it was.
     */
    private double completeRate;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public double getGrossAmount() {
        return grossAmount;
    }

    public void setGrossAmount(double grossAmount) {
        this.grossAmount = grossAmount;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public double getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(double completeRate) {
        this.completeRate = completeRate;
    }
}
