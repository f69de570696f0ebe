package com.evsadex.mobile.bean.data;

import java.io.Serializable;

/**
 * What an award is worth; travels inside Award through Java serialization.
 */
public class AwardDetail implements Serializable {
    private double price;

    public double getPrice() {
        return price;
    }
}
