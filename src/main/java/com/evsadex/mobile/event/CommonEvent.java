/*
 * Generic observer event carrying an EventType and a payload, with the payload and the
 * prevent-default flag kept in an EventHelper.
 */
package com.evsadex.mobile.event;

/**
 * for observer model
 */
public class CommonEvent<T> {

    /**
     * prevent default handler action
     */
    private final EventHelper<T> helper = new EventHelper<T>();

    private EventType type;

    public CommonEvent(EventType type, T data) {

        super();
        // A null type falls back to EventType.COMMON, so getType never returns null.
        this.type = (type == null) ? EventType.COMMON : type;
        this.helper.setData(data);
    }

    public EventType getType() {

        return type;
    }

    public boolean isDefaultPrevented() {

        return helper.isDefaultPrevented();
    }

    public void preventDefault() {


        helper.preventDefault();
    }

    public T getData() {

        return helper.getData();
    }

    public void setData(T data) {

        helper.setData(data);
    }
}
