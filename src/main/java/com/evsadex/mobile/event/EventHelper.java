/*
 * Shared by the event classes to hold a payload and a one-way prevent-default flag.
 */
package com.evsadex.mobile.event;

/**
 * common event helper
 */
public class EventHelper<T> {

    /**
     * prevent default handler action
     */
    private boolean isDefaultPrevented;

    private T data;

    public boolean isDefaultPrevented() {

        return isDefaultPrevented;
    }

    public void preventDefault() {

        // The flag is never reset, so once any handler prevents the default it stays prevented.
        this.isDefaultPrevented = true;
    }

    public T getData() {

        return data;
    }

    public void setData(T data) {

        this.data = data;
    }
}
