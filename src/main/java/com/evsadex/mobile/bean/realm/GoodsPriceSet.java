/*
 * Holds one price set as a Realm row, with accessors that only read and write its four string
 * fields, each null until set.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A named price set.
 */
public class GoodsPriceSet extends RealmObject {
    /**
     * GoodsPriceSetRelation has a field of the same name, but no Realm link ties the two, so any
     * join is a query on equal strings.
     */
    private String priceSetId;
    private String agentCode;
    private String title;
    private String remark;

    public String getPriceSetId() {
        return priceSetId;
    }

    public void setPriceSetId(String priceSetId) {
        this.priceSetId = priceSetId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
