/*
 * Read-only user detail with no setters or constructor, so its fields can only be filled by
 * reflection, as a JSON mapper does. A key missing from the reply leaves null for strings and
 * false for gender.
 */
package com.talrovo.bean;

/**
 * 用户详情（detail.ashx 的返回）
 */
public class GetUserBean {
    private String imId;
    private String realName;
    private String phone;
    private String birthday;
    private boolean gender;
    private String provinceName;
    private String cityName;
    private String companyName;
    private String avatar;

    public String getImId() { return imId; }
    public String getRealName() { return realName; }
    public String getPhone() { return phone; }
    public String getBirthday() { return birthday; }
    public boolean isGender() { return gender; }
    public String getProvinceName() { return provinceName; }
    public String getCityName() { return cityName; }
    public String getCompanyName() { return companyName; }
    public String getAvatar() { return avatar; }
}
