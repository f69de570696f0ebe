/*
 * Carries one brand and its gross sales amount. With no setters, the fields are filled only by
 * reflection; otherwise they stay null and 0.0.
 */
package com.evsadex.mobile.bean.data;

/**
 * Sales of one brand.
 */
public class BrandSales {
    private String brand;
    private double grossAmount;

    public String getBrand() {
        return brand;
    }

    public double getGrossAmount() {
        return grossAmount;
    }
}
