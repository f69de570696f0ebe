/*
 * Persists a bill entered on the device in Realm. It holds the customer it is for, with that
 * customer's code, title and delivery details copied onto it, plus the org, inventory and employee
 * ids, totals, status and type, audit stamps and a customer signature. Its lines live in
 * DirtySalesBillDetail rows that share billId, and no Realm link joins them. So saving, reading or
 * deleting a bill must handle its details by billId as a separate step.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A sales bill taken on the device and not yet accepted by the server.
 */
public class DirtySalesBill extends RealmObject {
    /**
     * billId is a plain field, not a Realm primary key, so uniqueness is up to the code that
     * creates bills.
     */
    private String billId;
    private String agentCode;
    private String code;
    private String customerId;
    /**
     * customerCode and customerTitle are copies taken onto the bill, so later changes to the
     * Customer do not reach them.
     */
    private String customerCode;
    private String customerTitle;
    private String receiveAddress;
    private String receiveContactor;
    private String receiveContactInfo;
    private String orgId;
    private String invId;
    private String employeeId;
    /**
     * total and originalTotal are stored doubles, not summed from the details here, so editing a
     * detail leaves both unchanged. Doubles round in binary: 0.1 + 0.2 gives 0.30000000000000004,
     * so round before comparing or showing.
     */
    private double total;
    private double originalTotal;
    /**
     * status is a free string, and nothing here limits its values or the order in which they
     * change.
     */
    private String status;
    private String remark;
    private String creatorType;
    private long createdBy;
    private Date creationDate;
    private long lastUpdatedBy;
    private Date lastUpdateDate;
    private String billType;
    /**
     * Stored as a single string, and the class attaches no meaning to its contents.
     */
    private String customerSignPicture;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public String getCustomerTitle() {
        return customerTitle;
    }

    public void setCustomerTitle(String customerTitle) {
        this.customerTitle = customerTitle;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveContactor() {
        return receiveContactor;
    }

    public void setReceiveContactor(String receiveContactor) {
        this.receiveContactor = receiveContactor;
    }

    public String getReceiveContactInfo() {
        return receiveContactInfo;
    }

    public void setReceiveContactInfo(String receiveContactInfo) {
        this.receiveContactInfo = receiveContactInfo;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getOriginalTotal() {
        return originalTotal;
    }

    public void setOriginalTotal(double originalTotal) {
        this.originalTotal = originalTotal;
    }

    public String getStatus() {
        return status;
    }

    /**
     * On a managed bill, this and every other setter need an open Realm write transaction, or
     * Realm throws.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatorType() {
        return creatorType;
    }

    public void setCreatorType(String creatorType) {
        this.creatorType = creatorType;
    }

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    public long getLastUpdatedBy() {
        return lastUpdatedBy;
    }

    public void setLastUpdatedBy(long lastUpdatedBy) {
        this.lastUpdatedBy = lastUpdatedBy;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getCustomerSignPicture() {
        return customerSignPicture;
    }

    public void setCustomerSignPicture(String customerSignPicture) {
        // Changing any field's name or type alters the Realm schema and requires a migration for
        // databases already on the device.
        this.customerSignPicture = customerSignPicture;
    }
}
