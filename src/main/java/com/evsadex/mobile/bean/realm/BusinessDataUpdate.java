/*
 * Stores a table name, an agent code and a last change time as a Realm record. No field is marked
 * as a primary key, so finding the row for a table takes a query on tableName.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * When each business table last changed on the server; the sync compares it with the stored one.
 */
public class BusinessDataUpdate extends RealmObject {
    private String recId;
    private String agentCode;
    private String tableName;
    private Date updateDate;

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

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    /**
     * On a managed object this setter, like the others here, must run inside a Realm write
     * transaction, or Realm throws.
     */
    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
