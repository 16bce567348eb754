/*
 * Bean pairing the bmName and ygCount strings with a list of TongxunLuData. getData and setData
 * hand over the list itself, so a change made through the returned list changes this object.
 */
package com.talrovo.bean;

import java.util.List;

public class PartmentInfo {
    private String bmName;
    private String ygCount;
    private List<TongxunLuData> data;

    public String getBmName() {
        return bmName;
    }

    public void setBmName(String bmName) {
        this.bmName = bmName;
    }

    public String getYgCount() {
        return ygCount;
    }

    public void setYgCount(String ygCount) {
        this.ygCount = ygCount;
    }

    public List<TongxunLuData> getData() {
        return data;
    }

    public void setData(List<TongxunLuData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which for standard Java lists calls each
        // TongxunLuData's toString.
        return "PartmentInfo{" +
                "bmName='" + bmName + '\'' +
                ", ygCount='" + ygCount + '\'' +
                ", data=" + data +
                '}';
    }
}
