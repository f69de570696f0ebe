/*
 * Keeps one recommended goods item as a Realm row that carries both the recommendation's own
 * values and a copy of the goods item's fields. Every accessor only reads or writes its field, and
 * the class computes and checks nothing. Because the goods values are plain fields rather than a
 * Realm link, they stay as last written even if another goods row changes.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

import java.util.Date;

/**
 * A recommended goods item, with the goods' own fields.
 */
public class RecommendGoods extends RealmObject {
    /**
     * recId identifies the recommendation row and goodsId the goods item, so one goods item may
     * appear in several rows. No primary key is declared to prevent duplicates of either.
     */
    private String recId;
    private String recommendType;
    private String customerType;
    /**
     * status belongs to the recommendation, while goodsStatus holds the goods item's own status.
     * The two are set separately, and neither is derived from the other.
     */
    private String status;
    /**
     * seq reads 0 until set, and the class does not sort by it.
     */
    private int seq;
    private String goodsId;
    private String agentCode;
    private String barcode;
    private String code;
    private String title;
    /**
     * titleSegment is set independently of title; nothing here derives one from the other.
     */
    private String titleSegment;
    /**
     * categoryId, brand, spec and series are stored as text, not as Realm links to GoodsCategory
     * or GoodsBrandSeriesSpec rows.
     */
    private String categoryId;
    private String brand;
    private String spec;
    private String series;
    private String unit;
    private String assitUnit;
    /**
     * unitFactor is an int, so only whole-number factors fit, and it reads 0 until set.
     */
    private int unitFactor;
    /**
     * mainPictures is one String, and the class neither splits nor checks its content.
     */
    private String mainPictures;
    private String goodsStatus;
    /**
     * The user fields are primitive longs that read 0 when unset; the Date fields stay null until
     * set.
     */
    private long createdBy;
    private Date creationDate;
    private long lastUpdatedBy;
    private Date lastUpdateDate;

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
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

    public String getTitleSegment() {
        return titleSegment;
    }

    public void setTitleSegment(String titleSegment) {
        this.titleSegment = titleSegment;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getAssitUnit() {
        return assitUnit;
    }

    public void setAssitUnit(String assitUnit) {
        this.assitUnit = assitUnit;
    }

    public int getUnitFactor() {
        return unitFactor;
    }

    public void setUnitFactor(int unitFactor) {
        this.unitFactor = unitFactor;
    }

    public String getMainPictures() {
        return mainPictures;
    }

    public void setMainPictures(String mainPictures) {
        this.mainPictures = mainPictures;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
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
}
