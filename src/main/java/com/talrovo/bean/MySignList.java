package com.talrovo.bean;

/**
 address             签到地址
 latitude            签到地址的纬度
 longitude           签到地址的经度
 date        签到时间
 checkId        签到编号
 userId         签到员工编号
 */
public class MySignList {

    public int userId;
    public String longitude;
    public int checkId;
    public String latitude;
    /**
     * SignHistoryActivity slices this into day (0 to 10) and time (11 to 16), so it needs at least
     * 16 characters.
     */
    public String date;
    public String address;
}
