/*
 * Stores one goods category as a Realm row; the accessors only read and write fields, and nothing
 * here validates them.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * A goods category; parentCategoryId links it into a tree.
 */
public class GoodsCategory extends RealmObject {
    private String categoryId;
    private String agentCode;
    private String title;
    /**
     * The parent is held as a plain id string, not a Realm link, so a category's parent is found
     * only by a query matching this value against another row's categoryId. The class checks
     * neither that such a row exists nor that the chain of parents comes to an end.
     */
    private String parentCategoryId;
    private String remark;
    private int seq;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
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
}
