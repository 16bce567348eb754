/*
 * Sends GET or POST requests through xUtils HttpUtils to an address made by appending the
 * interface name to bsjUrl, and hands the response to the caller's callback. bsjUrl2 and bsjUrl3
 * are not read in this class; the user detail screen builds its own address from bsjUrl2.
 */
package com.talrovo.http_api;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class BSJHttpApi {
    public static final String DEV_URL = "www.service.example/";
    public static final String RELESE_URL = "www.service.example/";
    public static final String RELESE_URL1 = "www.service.example/";
    /**
     * This field is not final, so it can be reassigned at runtime, and both send methods read it
     * again on every call.
     */
    public static String bsjUrl = RELESE_URL;
    public static String bsjUrl2 = RELESE_URL1;
    public static String bsjUrl3 = RELESE_URL1;

    /**
     * @param jiekouName 接口名称
     * @param re         参数的请求
     * @param rc         请求的结果返回
     */
    public static void sendGetRequst(String jiekouName, RequestParams re, RequestCallBack rc) {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.GET, bsjUrl + jiekouName, re, rc);
    }

    /**
     * @param jiekouName 接口名称
     * @param re         参数的请求
     * @param rc         请求的结果返回
     */
    public static void sendPostRequst(String jiekouName, RequestParams re, RequestCallBack rc) {
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, bsjUrl + jiekouName, re, rc);
    }
}
