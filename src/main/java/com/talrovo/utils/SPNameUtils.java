/*
 * Key names for SharedPreferencesUtil, which uses each one as both file name and key. PHONE and
 * USERPHONE are both "phone", so they read and write the same stored value.
 */
package com.talrovo.utils;

public class SPNameUtils {
    public static String TOKEN="token";
    public static String PHONE="phone";
    public static String PWD="password";
    public static String UID="user_id";
    public static String IMID="imId";
    public static String PRVINCENAME="provinceName";
    public static String CITYNAME="cityName";
    public static String USERPHONE="phone";
    public static String BIRTHDAY="birthday";
    public static String COMPANYNAME="companyName";
    public static String GENDER="gender";
    public static String USERNAME="userName";
    public static String AVATAR="avatar";
    public static String SIGNNUM="signNum";
}
