package com.evsadex.mobile.bean.data;

/**
 * The barcode service's envelope: {"data":…}, the success flag lying inside data.
 */
public class WrappedDataBean<T> {
    private T data;

    public T getData() {
        return data;
    }
}
