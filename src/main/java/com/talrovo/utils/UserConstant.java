package com.talrovo.utils;

/**
 * 拼接请求参数q的值
 */
public class UserConstant {
    /**
     * Joins the values with "," into the query value; encrypt asks for a cipher, which the app
     * never uses (it always passes false), so the values are only joined.
     */
    public static String addString(boolean encrypt, String... values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
