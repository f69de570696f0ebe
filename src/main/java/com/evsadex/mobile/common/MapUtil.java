/*
 * Wraps the Baidu location and geocoding SDKs. Two lazily built location clients, one for a single
 * fix and one repeating every 5000 ms, report fixes through listeners. Each fix is stored in a
 * shared synchronized field and posted as an event on the app event bus. Coordinates travel as
 * "longitude,latitude" strings, converted by parseLatLng and formatLatLng. Geocoding calls are
 * asynchronous: each builds its own GeoCoder, destroys it when the answer arrives, and hands
 * either the result or null to a GeoCodeResultCallback.
 */
package com.evsadex.mobile.common;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.evsadex.mobile.event.MyLocIntervalUpdateEvent;
import com.evsadex.mobile.event.MyLocUpdateEvent;

import de.greenrobot.event.EventBus;

public class MapUtil {

    private static final Logger logger = Logger.newInstance(MapUtil.class);

    private static final EventBus EVENT_BUS = AppUtil.getEventBus();
    /**
     * Most recent fix from either locator, and null until the first fix arrives. It is read and
     * written only through the synchronized accessors.
     */
    private static BDLocation lastMyLocation;

    /**
     * Builds options for high-accuracy fixes with address and device direction included. scanSpan
     * is the repeat interval in milliseconds handed to the SDK.
     */
    public static LocationClientOption createLocatorOption(int scanSpan) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpan);
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setNeedDeviceDirect(true);
        option.setProdName("com.evsadex.mobile");
        return option;
    }

    public static LocationClient createLocator(LocationClientOption option) {
        // A null option falls back to a scan span of 0, the setting the single-fix locator uses.
        if (option == null) option = createLocatorOption(0);
        return new LocationClient(AppUtil.getContext(), option);
    }

    /**
     * Holder class: the JVM builds both clients and registers their listeners only when this class
     * is first touched. So no client exists before a locate method runs, and the listeners are in
     * place before any start call.
     */
    private static final class LocatorHolder {
        private static final LocationClient ONCE_LOCATOR = createLocator(null);
        private static final LocationClient INTERVAL_LOCATOR = createLocator(createLocatorOption(5000));

        static {
            ONCE_LOCATOR.registerLocationListener(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Stops itself after the first fix, so each updateMyLocation call yields one
                    // MyLocUpdateEvent.
                    ONCE_LOCATOR.stop();
                    setLastMyLocation(bdLocation);
                    EVENT_BUS.post(new MyLocUpdateEvent(bdLocation));
                }

            });

            INTERVAL_LOCATOR.registerLocationListener(new BDLocationListener() {

                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // Keeps running until stopIntervalLocate, and each fix also overwrites the
                    // shared last location.
                    setLastMyLocation(bdLocation);
                    EVENT_BUS.post(new MyLocIntervalUpdateEvent(bdLocation));
                }

            });
        }
    }

    public static void updateMyLocation() {
        LocationClient locator = LocatorHolder.ONCE_LOCATOR;
        locator.start();
        // The fix arrives asynchronously through the listener registered in LocatorHolder, not as
        // a return value.
        locator.requestLocation();
    }

    public static void startIntervalLocate() {
        LocationClient locator = LocatorHolder.INTERVAL_LOCATOR;
        locator.start();
        locator.requestLocation();
    }

    public static void stopIntervalLocate() {
        // Touching LocatorHolder here builds both clients if they do not yet exist.
        LocatorHolder.INTERVAL_LOCATOR.stop();
    }

    private synchronized static void setLastMyLocation(BDLocation bdLocation) {
        lastMyLocation = bdLocation;
    }

    public synchronized static BDLocation getLastMyLocation() {
        return lastMyLocation;
    }

    /**
     * Receives an async geocoding result, or null on bad input or a failed search. The tag only
     * labels warning logs.
     */
    public static abstract class GeoCodeResultCallback<T> {
        private final String tag;

        public GeoCodeResultCallback(String tag) {
            this.tag = tag;
        }

        public GeoCodeResultCallback() {
            this(null);
        }

        public String getTag() {
            return tag;
        }

        public abstract void call(T result);
    }

    /**
     * Expects "longitude,latitude", so "116.4,39.9" gives LatLng(39.9, 116.4). Empty input or a
     * part count other than two yields null, while a non-numeric part throws
     * NumberFormatException.
     */
    public static LatLng parseLatLng(String geoCoor) {
        LatLng latLng = null;
        if (!StringUtil.isEmpty(geoCoor)) {
            String[] coor = geoCoor.split(",");
            if (coor.length == 2)
                latLng = new LatLng(Double.parseDouble(coor[1]), Double.parseDouble(coor[0]));
        }

        return latLng;
    }

    public static String formatLatLng(LatLng latLng) {
        // Inverse of parseLatLng, writing longitude first: LatLng(39.9, 116.4) gives "116.4,39.9".
        // Null input or any negative coordinate yields null.
        return latLng == null || latLng.longitude < 0 || latLng.latitude < 0 ? null : String.format("%s,%s", latLng.longitude, latLng.latitude);
    }

    public static String formatLatLng(BDLocation location) {
        return location == null ? null : formatLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
    }

    /**
     * The coder destroys itself before passing either kind of result, unchecked, to the callback.
     */
    private static GeoCoder createGeoCoder(final GeoCodeResultCallback<Object> cb) {
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                geoCoder.destroy();
                cb.call(geoCodeResult);
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                geoCoder.destroy();
                cb.call(reverseGeoCodeResult);
            }
        });

        return geoCoder;
    }

    public static void findAddress(final String geoCoor, final GeoCodeResultCallback<ReverseGeoCodeResult> cb) {
        LatLng latLng = parseLatLng(geoCoor);
        if (latLng == null) {
            // Unparsable coordinates are answered at once on the caller's thread, without a
            // search.
            cb.call(null);
            return;
        }

        final GeoCoder geoCoder = GeoCoder.newInstance();

        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // The coder is destroyed before the callback runs, so the callback cannot reuse
                // it.
                geoCoder.destroy();
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    logger.w("未检索到对应的地址(tag: '%s'): '%s'", cb.getTag(), geoCoor);
                    cb.call(null);
                    return;
                }

                cb.call(result);
            }

        });
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);

        // The listener must already be set when this request is issued.
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    public static void findCoordinate(final String city, final String address, final GeoCodeResultCallback<GeoCodeResult> cb) {
        // Both city and address must be non-empty; otherwise the callback gets null at once.
        if (!(StringUtil.isEmpty(city) || StringUtil.isEmpty(address))) {
            final GeoCoder geoCoder = GeoCoder.newInstance();

            geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {

                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {
                    geoCoder.destroy();
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        // The error code is logged as empty when no result object came back.
                        logger.w("未检索到对应的坐标，tag:'%s', 错误码：'%s', 城市：'%s', 地址：'%s'",
                            cb.getTag(), result == null ? "" : result.error, city, address);
                        cb.call(null);
                        return;
                    }

                    cb.call(result);
                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                }
            });
            GeoCodeOption geoCodeOption = new GeoCodeOption();
            geoCodeOption.city(city).address(address);

            geoCoder.geocode(geoCodeOption);
        } else
            cb.call(null);
    }

}
