/*
 * Carries goods search criteria: brand, series, spec, keywords, a price set, an activity, a field
 * list and an inventory list. Its setters return this, so a whole query can be built in one
 * chained expression. isEmpty reports whether any criterion at all is present.
 */
package com.evsadex.mobile.bean.data;

import com.evsadex.mobile.bean.realm.Inventory;

import java.util.List;

public class QueryGoodsBean {
    private String brand;
    private String series;
    private String spec;
    private String keywords;
    private String priceSetId;
    private String activityId;
    /**
     * The list setters keep the caller's list, not a copy, so later changes to that list change
     * this query and what isEmpty reports.
     */
    private List<String> fieldList;
    private List<Inventory> inventoryList;

    public String getBrand() {
        return brand;
    }

    public QueryGoodsBean setBrand(String brand) {
        this.brand = brand;
        return this;
    }

    public String getSeries() {
        return series;
    }

    public QueryGoodsBean setSeries(String series) {
        this.series = series;
        return this;
    }

    public String getSpec() {
        return spec;
    }

    public QueryGoodsBean setSpec(String spec) {
        this.spec = spec;
        return this;
    }

    public String getKeywords() {
        return keywords;
    }

    public QueryGoodsBean setKeywords(String keywords) {
        this.keywords = keywords;
        return this;
    }

    public String getPriceSetId() {
        return priceSetId;
    }

    public QueryGoodsBean setPriceSetId(String priceSetId) {
        this.priceSetId = priceSetId;
        return this;
    }

    public String getActivityId() {
        return activityId;
    }

    public QueryGoodsBean setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public List<String> getFieldList() {
        return fieldList;
    }

    public QueryGoodsBean setFieldList(List<String> fieldList) {
        this.fieldList = fieldList;
        return this;
    }

    public List<Inventory> getInventoryList() {
        return inventoryList;
    }

    public QueryGoodsBean setInventoryList(List<Inventory> inventoryList) {
        this.inventoryList = inventoryList;
        return this;
    }

    public boolean isEmpty(){
        // True only when every string is null or has length 0 and both lists are null or empty.
        // Whitespace counts as content: new QueryGoodsBean().setBrand("") stays empty, but
        // setKeywords(" ") makes this false.
        return (brand == null || brand.isEmpty()) && (series == null || series.isEmpty()) &&
                (spec == null || spec.isEmpty()) && (keywords == null || keywords.isEmpty()) &&
                (priceSetId == null || priceSetId.isEmpty()) && (activityId == null || activityId.isEmpty()) &&
                (fieldList == null || fieldList.isEmpty()) && (inventoryList == null || inventoryList.isEmpty());
    }
}
