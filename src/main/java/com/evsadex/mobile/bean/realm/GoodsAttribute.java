/*
 * Holds one goods attribute as a Realm model. Each private field is stored as a column, and every
 * getter and setter only reads or writes its field, with no checks or derived values. No field is
 * marked as a primary key, so Realm does not stop two rows from sharing an attrId.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A goods attribute (category, brand, series or spec kind) with its order.
 */
public class GoodsAttribute extends RealmObject {
    private String attrId;
    private String agentCode;
    private String title;
    private String kind;
    /**
     * seq reads 0 until set, and the class itself never sorts or compares by it.
     */
    private int seq;
    private String relativePath;

    public String getAttrId() {
        return attrId;
    }

    public void setAttrId(String attrId) {
        this.attrId = attrId;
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

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }
}
