/*
 * Gives today's weekday name. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting
 * one indexes WEEK.
 */
package com.talrovo.utils;

import java.util.Calendar;

/**
 * 日期相关
 */
public class DateTimePickDialogUtil {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 今天是星期几
     */
    public static String StringData() {
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
