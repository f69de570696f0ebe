package com.evsadex.mobile.bean.data;

/**
 * The barcode service's answer: whether the request succeeded.
 */
public class BaseDataBean {
    private boolean succeed;

    public boolean isSucceed() {
        return succeed;
    }
}
