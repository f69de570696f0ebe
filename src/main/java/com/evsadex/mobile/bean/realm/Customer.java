/*
 * Persists one customer's master data in Realm: its ids and code, the operId, priceSetId, invId
 * and orgId references, contact and delivery details, seq, and creation and last-update stamps.
 * Every field is plain and reached through a getter and setter pair, with no logic between them.
 * References to other records are stored as strings, not Realm links, so related objects are found
 * by querying on those ids.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A store (customer) the salesman serves.
 */
public class Customer extends RealmObject {
    /**
     * customerId is an ordinary field, not annotated as a primary key, so Realm does not stop two
     * rows from sharing it.
     */
    private String customerId;
    private String agentCode;
    private String code;
    private String title;
    private String kind;
    private String operId;
    private String priceSetId;
    private String invId;
    private String orgId;
    private String status;
    private String contacts;
    private String mobile;
    private String tel;
    private String email;
    private String address;
    /**
     * coordinate is kept as one string, and this class neither parses nor checks its form.
     */
    private String coordinate;
    private String receiveContacts;
    private String receiveAddress;
    private String receiveTel;
    private String remark;
    /**
     * seq is an int and reads 0 when never set, like every primitive field here.
     */
    private int seq;
    /**
     * createdBy and lastUpdatedBy are longs, unlike the string ids above. Unset, they read 0,
     * while the two Dates read null.
     */
    private long createdBy;
    private Date creationDate;
    private long lastUpdatedBy;
    /**
     * Adding, renaming or retyping any field changes the Realm schema, and an existing database
     * then opens only after a migration or a reset.
     */
    private Date lastUpdateDate;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getOperId() {
        return operId;
    }

    public void setOperId(String operId) {
        this.operId = operId;
    }

    public String getPriceSetId() {
        return priceSetId;
    }

    public void setPriceSetId(String priceSetId) {
        this.priceSetId = priceSetId;
    }

    public String getInvId() {
        return invId;
    }

    public void setInvId(String invId) {
        this.invId = invId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoordinate() {
        return coordinate;
    }

    /**
     * Like every setter here, it must run inside a Realm write transaction when the object is
     * managed, or Realm throws IllegalStateException.
     */
    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getReceiveContacts() {
        return receiveContacts;
    }

    public void setReceiveContacts(String receiveContacts) {
        this.receiveContacts = receiveContacts;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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

    /**
     * The setters never touch lastUpdateDate on their own, so it changes only when it is set
     * explicitly.
     */
    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
