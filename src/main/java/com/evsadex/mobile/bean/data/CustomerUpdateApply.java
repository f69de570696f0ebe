/*
 * Collects the fields of an address correction through setters only. With no getters, the values
 * leave the object only by reflection, such as through a JSON serializer.
 */
package com.evsadex.mobile.bean.data;

import java.util.Date;

/**
 * A request to correct a store's address; coordinate is "lng,lat".
 */
public class CustomerUpdateApply {
    private String customerId;
    private String address;
    private Date applyDate;
    private String coordinate;
    private String appliedBy;
    private String photo;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplyDate(Date applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * Longitude comes first: 120.15 and 30.28 give "120.15,30.28".
     */
    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setAppliedBy(String appliedBy) {
        this.appliedBy = appliedBy;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
