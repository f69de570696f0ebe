/*
 * Records one link between an employee and a customer as a Realm model, with the price set and
 * customer kind held on that link and a status. Every field is a string, including status, so no
 * fixed set of values is declared and comparisons are by string. No field is a primary key or
 * indexed, so nothing here keeps one row per employee and customer pair.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

public class EmployeeCustomerRelation extends RealmObject {
    private String relId;
    private String agentCode;
    private String employeeId;
    private String customerId;
    /**
     * Held per relation, so the same customer can carry different priceSetId values for different
     * employees.
     */
    private String priceSetId;
    private String customerKind;
    private String status;

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPriceSetId() {
        return priceSetId;
    }

    public void setPriceSetId(String priceSetId) {
        this.priceSetId = priceSetId;
    }

    public String getCustomerKind() {
        return customerKind;
    }

    public void setCustomerKind(String customerKind) {
        this.customerKind = customerKind;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
