/*
 * Stores one promotion-customer pairing as a Realm row of five strings, keyed to the promotion by
 * activityId; the accessors only read and write them.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A customer a promotion is for.
 */
public class SalesPromotionCustomer extends RealmObject {
    /**
     * recId is not declared a primary key, so Realm does not enforce that it is unique.
     */
    private String recId;
    private String agentCode;
    private String activityId;
    /**
     * customerId and customerType are set independently. Either may be null, and the class
     * requires neither.
     */
    private String customerId;
    private String customerType;

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
