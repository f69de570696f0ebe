/*
 * Wraps a single BDLocation fix for observers; the reference is final, so each update needs a new
 * event.
 */
package com.evsadex.mobile.event;

import com.baidu.location.BDLocation;

/**
 * 百度基本定位SDK单次刷新事件
 */
public class MyLocUpdateEvent {

    private final BDLocation location;

    public MyLocUpdateEvent(BDLocation location) {

        this.location = location;
    }

    public BDLocation getLocation() {

        return location;
    }
}
