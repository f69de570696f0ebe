/*
 * Wraps a BDLocation fix for observers of periodic location updates; the reference is final and
 * set once.
 */
package com.evsadex.mobile.event;

import com.baidu.location.BDLocation;

/**
 * 行动轨迹百度基本定位SDK实时刷新事件
 */
public class MyLocIntervalUpdateEvent {

    private final BDLocation location;

    public MyLocIntervalUpdateEvent(BDLocation location) {

        this.location = location;
    }

    public BDLocation getLocation() {

        return location;
    }
}
