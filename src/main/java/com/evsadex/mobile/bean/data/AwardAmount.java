/*
 * Plain holder of two double amounts, amouny and payingAmount, with getters and setters; nothing
 * links the two, and each reads 0.0 until set.
 */
package com.evsadex.mobile.bean.data;

public class AwardAmount {

    private double amouny;
    private double payingAmount;

    public double getAmouny() {
        return amouny;
    }

    public void setAmouny(double amouny) {
        this.amouny = amouny;
    }

    public double getPayingAmount() {
        return payingAmount;
    }

    public void setPayingAmount(double payingAmount) {
        this.payingAmount = payingAmount;
    }
}
