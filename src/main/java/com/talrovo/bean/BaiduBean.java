/*
 * Plain holder for one map place: two text fields, coordinates, city and district.
 */
package com.talrovo.bean;

/**
 * 地图上的一个地点
 */
public class BaiduBean {
    public String address;
    public String desc;
    public double latitude;
    public double longitude;
    public String city;
    public String district;
}
