/*
 * Part of the stand-in for the Baidu location and map SDK (a device and a map renderer, not had
 * here). Reads the run's settings: a JSON file named by the system property "baidu.settings",
 * holding the one fix the device reports and the places reverse geocoding searches:
 * {"fix": {"latitude", "longitude", "radius", "locType", "addrStr", "locationDescribe", "street",
 *          "streetNumber", "province", "city", "district"},
 *  "reachMeters": 1000,
 *  "places": [{"name", "address", "latitude", "longitude", "city", "district"}]}
 * Without the property there is no fix and no place.
 */
package com.baidu.location;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class LocationSettings {
    public Fix fix;
    public double reachMeters = 1000;
    public List<Place> places = new ArrayList<Place>();

    public static class Fix {
        public double latitude, longitude;
        public float radius;
        public int locType = BDLocation.TypeNetWorkLocation;
        public String addrStr, locationDescribe, street, streetNumber, province, city, district;
    }

    public static class Place {
        public String name, address, city, district;
        public double latitude, longitude;
    }

    public static LocationSettings load() {
        String path = System.getProperty("baidu.settings");
        if (path == null) {
            return new LocationSettings();
        }
        try {
            Reader reader = new InputStreamReader(new FileInputStream(path), "UTF-8");
            try {
                LocationSettings settings = new Gson().fromJson(reader, LocationSettings.class);
                return settings == null ? new LocationSettings() : settings;
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }
}
