/* Stand-in for the Baidu SDK's ReverseGeoCodeResult: the places near a point, nearest first. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    final List<PoiInfo> poiList = new ArrayList<PoiInfo>();
    final AddressComponent addressDetail = new AddressComponent();

    public static class AddressComponent {
        public String district;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
