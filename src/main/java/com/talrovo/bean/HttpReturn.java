/*
 * Holder with no logic: an int code, an err string and a byte array.
 */
package com.talrovo.bean;

public class HttpReturn {
    public int code;
    public String err;
    public byte[] bytes;
}
