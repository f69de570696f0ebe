/*
 * Pairs an int order amount with an extract date kept as an unparsed String, with no format check
 * here.
 */
package com.evsadex.mobile.bean.data;

public class StoreOrder {
    private int amount;
    private String extractDate;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getExtractDate() {
        return extractDate;
    }

    public void setExtractDate(String extractDate) {
        this.extractDate = extractDate;
    }
}
