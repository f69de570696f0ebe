/*
 * Stand-in for the Baidu search SDK's GeoCoder (not served; geocoding is a server's work): hands
 * on to Android's Geocoder on a worker thread and answers on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.evsadex.mobile.common.AppUtil;

import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        new Thread(() -> {
            final GeoCodeResult result = new GeoCodeResult();
            // The stub joins city and address into one Android Geocoder query, while the Baidu SDK
            // sends them to its server as separate fields.
            Address found = first(geocoder -> geocoder.getFromLocationName(option.city + option.address, 1));
            if (found == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.location = new LatLng(found.getLatitude(), found.getLongitude());
            }
            answer(() -> listener.onGetGeoCodeResult(result));
        }).start();
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        new Thread(() -> {
            final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            Address found = first(geocoder -> geocoder.getFromLocation(option.location.latitude, option.location.longitude, 1));
            if (found == null || found.getMaxAddressLineIndex() < 0) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                result.address = found.getAddressLine(0);
            }
            answer(() -> listener.onGetReverseGeoCodeResult(result));
        }).start();
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private interface Lookup {
        List<Address> find(Geocoder geocoder) throws Exception;
    }

    private static Address first(Lookup lookup) {
        try {
            List<Address> found = lookup.find(new Geocoder(AppUtil.getContext(), Locale.getDefault()));
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    private void answer(final Runnable call) {
        mainHandler.post(() -> {
            if (listener != null) {
                call.run();
            }
        });
    }
}
