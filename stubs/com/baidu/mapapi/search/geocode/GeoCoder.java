/*
 * Stand-in for the Baidu SDK's GeoCoder (a map service, not had here). Reverse geocoding searches
 * the place list of the run's settings (LocationSettings): the places within reachMeters of the
 * point, nearest first, reported on the main looper; none in reach gives RESULT_NOT_FOUND. After
 * destroy nothing more is reported.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        // Unlike the SDK, which sends the point to Baidu's service and reports what that service
        // returns, this stub searches only the places in LocationSettings, on the calling thread,
        // before posting the result.
        final ReverseGeoCodeResult result = search(option.location, LocationSettings.load());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        // True even when nothing is near, since no request is sent that could fail.
        return true;
    }

    static ReverseGeoCodeResult search(final LatLng point, LocationSettings settings) {
        List<LocationSettings.Place> near = new ArrayList<LocationSettings.Place>();
        for (LocationSettings.Place place : settings.places) {
            if (distance(point, place) <= settings.reachMeters) {
                near.add(place);
            }
        }
        Collections.sort(near, new Comparator<LocationSettings.Place>() {
            @Override
            public int compare(LocationSettings.Place a, LocationSettings.Place b) {
                return Double.compare(distance(point, a), distance(point, b));
            }
        });
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (near.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        for (LocationSettings.Place place : near) {
            PoiInfo info = new PoiInfo();
            info.name = place.name;
            info.address = place.address;
            info.city = place.city;
            info.location = new LatLng(place.latitude, place.longitude);
            result.poiList.add(info);
        }
        result.addressDetail.district = near.get(0).district;
        return result;
    }

    static double distance(LatLng point, LocationSettings.Place place) {
        double lat1 = Math.toRadians(point.latitude), lat2 = Math.toRadians(place.latitude);
        double dLat = lat2 - lat1, dLng = Math.toRadians(place.longitude - point.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
