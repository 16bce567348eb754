/*
 * Holds fixed server URLs, a host prefix, a form field name and two "mod=" query fragments as
 * constants.
 */
package com.talrovo.utils;

public class Constant {
	public static final String USER_HTTP_LOGIN = "https://m.service.example/app_api/userAccount/login.html";
	public static final String USER_NAME = "phone";
	public static final String USER_HTTP_HEADER = "https://m.service.example";
	public static final String USER_CHECK_CODE = "mod=getValidate";
	public static final String USER_REG_NEW = "mod=regnew";

}
