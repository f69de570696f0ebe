/*
 * Holds two separate lists of doubles, last and current, stored by reference; nothing here checks
 * that they are non-null or of equal length.
 */
package com.evsadex.mobile.bean.data;

import java.util.List;

public class SalesYoy {

    private List<Double> last;
    private List<Double> current;

    public List<Double> getLast() {
        return last;
    }

    public void setLast(List<Double> last) {
        this.last = last;
    }

    public List<Double> getCurrent() {
        return current;
    }

    public void setCurrent(List<Double> current) {
        this.current = current;
    }

}
