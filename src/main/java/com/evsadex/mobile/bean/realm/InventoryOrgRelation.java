/*
 * Links one inventory (invId) to one org (orgId) under an agentCode as a Realm model. Several rows
 * may link the same inventory to different orgs, since no field is declared unique.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

public class InventoryOrgRelation extends RealmObject {
    private String relId;
    private String agentCode;
    private String invId;
    private String orgId;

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
}
