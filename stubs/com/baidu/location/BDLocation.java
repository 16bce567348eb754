/*
 * Stand-in for the Baidu SDK's BDLocation: one fix as the device reports it; as in the SDK, the
 * location description is there only when the client's options ask for it.
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    private final LocationSettings.Fix fix;
    private final boolean withDescribe;

    BDLocation(LocationSettings.Fix fix, boolean withDescribe) {
        this.fix = fix;
        this.withDescribe = withDescribe;
    }

    public int getLocType() { return fix.locType; }
    public double getLatitude() { return fix.latitude; }
    public double getLongitude() { return fix.longitude; }
    public boolean hasRadius() { return fix.radius > 0; }
    public float getRadius() { return fix.radius; }
    public String getAddrStr() { return fix.addrStr; }
    public String getLocationDescribe() { return withDescribe ? fix.locationDescribe : null; }
    public String getStreet() { return fix.street; }
    public String getStreetNumber() { return fix.streetNumber; }
    public String getProvince() { return fix.province; }
    public String getCity() { return fix.city; }
    public String getDistrict() { return fix.district; }
}
