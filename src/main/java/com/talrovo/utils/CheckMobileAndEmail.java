/*
 * Checks mobile numbers by pattern only; null input returns false.
 */
package com.talrovo.utils;

/**
 * 手机号码校验
 */
public class CheckMobileAndEmail {
    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        return mobiles != null && mobiles.matches("1\\d{10}");
    }
}
