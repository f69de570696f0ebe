/*
 * Keeps one brand, series and spec combination as a Realm row, with each text value paired with
 * its own int order. The accessors only read and write fields, so the class itself neither groups
 * nor sorts by these values.
 */
package com.evsadex.mobile.bean.realm;

import io.realm.RealmObject;

/**
 * One brand / series / spec combination, with the order of each.
 */
public class GoodsBrandSeriesSpec extends RealmObject {
    private String id;
    private String brand;
    private String series;
    private String spec;
    /**
     * Each order value is a separate field, so setting brand leaves brandSeq unchanged. All three
     * read 0 until set, and nothing prevents two rows from having the same order value.
     */
    private int brandSeq;
    private int seriesSeq;
    private int specSeq;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getBrandSeq() {
        return brandSeq;
    }

    public void setBrandSeq(int brandSeq) {
        this.brandSeq = brandSeq;
    }

    public int getSeriesSeq() {
        return seriesSeq;
    }

    public void setSeriesSeq(int seriesSeq) {
        this.seriesSeq = seriesSeq;
    }

    public int getSpecSeq() {
        return specSeq;
    }

    public void setSpecSeq(int specSeq) {
        this.specSeq = specSeq;
    }
}
