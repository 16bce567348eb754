package com.talrovo.utils;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户相关信息的帮助类
 */
public class UserUtil {

	/**
	 * Builds httpurl with one query parameter "q" set to UserConstant.addString(false, aes), then
	 * turns back only the encoded ':', '/' and ',' that a query value may hold as they are. The
	 * separators '?', '=', '&', '+', '#' and spaces stay encoded, so a value never splits.
	 */
	public static String getUrl(String httpurl, String... aes) {
		String q = UserConstant.addString(false, aes);
		return Uri.parse(httpurl).buildUpon().appendQueryParameter("q", q)
				.build().toString().replace("%3A", ":").replace("%2F", "/").replace("%2C", ",");
	}

	/**
	 * Appends each row of value as a query pair, using value[i][0] as the key and value[i][1] as
	 * the value, so every row needs at least two entries. An empty array returns url + path
	 * unchanged. url and path are joined with no separator, so one of them must supply the '/'.
	 */
	public static String httpUrl(String url, String path, String[][] value) {
		Uri.Builder uriBuilder = Uri.parse(url + path).buildUpon();
		for (int i = 0; i < value.length; i++) {
			uriBuilder.appendQueryParameter(value[i][0], value[i][1]);
		}
		// Turns back the same characters as getUrl; separators stay encoded.
		return uriBuilder.build().toString().replace("%3A", ":")
				.replace("%2F", "/").replace("%2C", ",");
	}

	/**
	 * getUserPhone defaults to "" while getUserPassword defaults to null. So when nothing is
	 * stored, the password check is what turns this false.
	 */
	public static boolean isUserInfoExist(Context context){
		boolean ret = false;
		String userName = getUserPhone(context);
		String password = getUserPassword(context);
		if(userName!=null && password!=null){
			ret = true;
		}
		return ret;
	}
	
	public static boolean getLoginState(Context context) {
		return AppPreferencesUtil.getBooleanPref(context,
				AppPreferencesUtil.IS_LOGIN, false);
	}

	public static void saveLoginState(Context context, boolean flag) {
		AppPreferencesUtil.setBooleanPref(context,
				AppPreferencesUtil.IS_LOGIN, flag);
	}

	/**
	 * Joins uid and phone with no separator. For example, uid "12" with phone "555" gives
	 * "12555.jpg", and the default uid "0" with an empty phone gives "0.jpg".
	 */
	public static String getUserPhotoName(Context context) {
		return getUserId(context) + getUserPhone(context) + ".jpg";
	}

	/**
	 * A null list returns remark unchanged. Any non-null list, even an empty one, replaces it: the
	 * items joined by single spaces, and an empty list yields "".
	 */
	public static String listToString(List<String> list, String remark) {
		if (list != null) {
			String s = "";
			for (int i = 0; i < list.size(); i++) {
				// List 中 append 字符串
				s += list.get(i);
				// A space goes between items, not after the last: ["a","b"] gives "a b".
				if (i < list.size() - 1) {
					s += " ";
				}
			}
			remark = s;
		}
		return remark;
	}

	/**
	 * Returns a one-entry map whose key is the text of string resource res, not the resource id.
	 */
	public static Map<String, String> getUserMap(Context context, int res,
												 String name) {
		Map<String, String> map = new HashMap<String, String>();
		map.put(context.getResources().getString(res), name);
		return map;
	}

	// ////////////////////////////////////
	// /////////用户信息相关的方法/////////////
	// ////////////////////////////////////

	// / <summary>
	// / 获取籍贯的ID
	// / </summary>
	public static int getHometown(Context context) {
		// The default is 1, not 0, when no hometown has been saved.
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.USER_HOMETOWN, 1);
	}

	// / <summary>
	// / 保存籍贯
	// / </summary>
	// / <param name="hometown">籍贯id</param>
	public static void saveHomeTown(Context context, int hometown) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.USER_HOMETOWN, hometown);
	}

	// / <summary>
	// / 获取职业
	// / </summary>
	public static String getOccupation(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_OCCUPATION, "");
	}

	// / <summary>
	// / 保存职业
	// / </summary>
	// / <param name="occupation"></param>
	public static void saveOccupation(Context context, String occupation) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_OCCUPATION, occupation);
	}

	// / <summary>
	// / 获取微望
	// / </summary>
	public static int getWeiwang(Context context) {
		// Stored under the key "user_prestige".
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.USER_PRESTIGE, 0);
	}

	// / <summary>
	// / 保存微望
	// / </summary>
	// / <param name="weiwang"></param>
	public static void saveWeiwang(Context context, int weiwang) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.USER_PRESTIGE, weiwang);
	}

	public static String getInvitepin(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_INVITE_CODE, null);
	}
	public static void saveInvitepin(Context context, String invitepin) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_INVITE_CODE, invitepin);
	}
	// / <summary>
	// / 获取用户的ID
	// / </summary>
	public static String getUserId(Context context) {
		// The default is the string "0", which is what getUserPhotoName prefixes when no uid is
		// saved.
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_UID, "0");
	}

	// / <summary>
	// / 保存uid
	// / </summary>
	// / <param name="userId"></param>
	public static void saveUserId(Context context, String userId) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_UID, userId);
	}

	// / <summary>
	// / 获取昵称
	// / </summary>
	public static String getNickname(Context context) {
		// This default is returned only when nothing is stored under "user_nickname".
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_NICKNAME, "\u8d77\u4e2a\u54cd\u4eae\u7684\u540d");
	}

	// / <summary>
	// / 保存昵称
	// / </summary>
	// / <param name="nickname">昵称</param>
	public static void saveNickname(Context context, String nickname) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_NICKNAME, nickname);
	}

	// / <summary>
	// / 获取真实名字
	// / </summary>
	public static String getRealname(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_REALNAME, null);
	}

	// / <summary>
	// / 保存真实名字
	// / </summary>
	// / <param name="realname">真实名字</param>
	public static void saveRealname(Context context, String realname) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_REALNAME, realname);
	}

	// / <summary>
	// / 获取头像
	// / </summary>
	public static String getHeadphoto(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_PHOTO, "");
	}

	// / <summary>
	// / 保存头像
	// / </summary>
	// / <param name="headphoto">头像地址</param>
	public static void saveHeadphoto(Context context, String headphoto) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_PHOTO, headphoto);
	}

	// / <summary>
	// / 获取年龄
	// / </summary>
	public static int getAge(Context context) {
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.USER_AGE, 0);
	}

	// / <summary>
	// / 保存年龄
	// / </summary>
	// / <param name="age">年龄</param>
	public static void saveAge(Context context, int age) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.USER_AGE, age);
	}

	// / <summary>
	// / 获取性别
	// / </summary>
	public static int getGender(Context context) {
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.USER_GENDER, 0);
	}
	// / <summary>
	// / 保存性别
	// / </summary>
	// / <param name="gender">性别</param>
	public static void saveGender(Context context, int gender) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.USER_GENDER, gender);
	}

	// / <summary>
	// / 获取出生日期
	// / </summary>
	public static long getBirthday(Context context) {
		return AppPreferencesUtil.getLongPref(context,
				AppPreferencesUtil.USER_BIRTH, 0L);
	}

	// / <summary>
	// / 保存出生日期
	// / </summary>
	// / <param name="birthday">出生日期</param>
	public static void saveBirthday(Context context, long birthday) {
		AppPreferencesUtil.setLongPref(context,
				AppPreferencesUtil.USER_BIRTH, birthday);
	}

	// / <summary>
	// / 获取简介
	// / </summary>
	public static String getDetail(Context context) {
		// Must stay identical to the fallback in saveDetail, since both stand for "no intro".
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_INTRO, "\u8fd9\u5bb6\u4f19\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b");
	}

	// / <summary>
	// / 保存简介
	// / </summary>
	// / <param name="detail">详细信息</param>
	public static void saveDetail(Context context, String detail) {
		// A null detail is replaced by the default text, so this method never stores null.
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_INTRO,
				detail != null ? detail : "\u8fd9\u5bb6\u4f19\u5f88\u61d2\uff0c\u4ec0\u4e48\u90fd\u6ca1\u7559\u4e0b");
	}

	// / <summary>
	// / 获取个人的体型
	// / </summary>
	public static String getHeight(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_HEIGHT, null);
	}

	// / <summary>
	// / 保存个人体型
	// / </summary>
	// / <param name="height">个人体型</param>
	public static void saveHeight(Context context, String height) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_HEIGHT, height);
	}

	// / <summary>
	// / 获取个人的婚姻状态
	// / </summary>
	public static int getMarriage(Context context) {
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.USER_MARRIAGE, 0);
	}

	// / <summary>
	// / 保存个人的婚姻状态
	// / </summary>
	// / <param name="marriage">个人的婚姻状态</param>
	public static void saveMarriage(Context context, int marriage) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.USER_MARRIAGE, marriage);
	}

	// / <summary>
	// / 获取个人的学历
	// / </summary>
	public static String getEducation(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_EDUCATION, null);
	}

	// / <summary>
	// / 保存个人的学历
	// / </summary>
	// / <param name="education">个人的学历</param>
	public static void saveEducation(Context context, String education) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_EDUCATION, education);
	}

	// / <summary>
	// / 获取个人的级别
	// / </summary>
	public static int getUserlevel(Context context) {
		// The default level is 1, not 0.
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.USER_LEVEL, 1);
	}

	// / <summary>
	// / 保存个人的级别
	// / </summary>
	// / <param name="userlevel">个人的级别</param>
	public static void saveUserlevel(Context context, int userlevel) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.USER_LEVEL, userlevel);
	}

	// / <summary>
	// / 获取公司
	// / </summary>
	public static String getCompany(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_COMPANY, null);
	}

	// / <summary>
	// / 保存公司
	// / </summary>
	// / <param name="company">公司</param>
	public static void saveCompany(Context context, String company) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_COMPANY, company);
	}

	// / <summary>
	// / 获取常出没地
	// / </summary>
	public static List<String> getOftenplace(Context context) {
		// The list helpers below all pass null as the default, so callers must handle a null list.
		return AppPreferencesUtil.getListPref(context,
				AppPreferencesUtil.USER_OFTENPLACE, null);
	}

	// / <summary>
	// / 保存常出没地
	// / </summary>
	// / <param name="oftenplace">常出没地</param>
	public static void saveOftenplace(Context context, List<String> oftenplace) {
		AppPreferencesUtil.setListPref(context,
				AppPreferencesUtil.USER_OFTENPLACE, oftenplace);
	}

	// / <summary>
	// / 获取个人标签
	// / </summary>
	public static List<String> getTag(Context context) {
		return AppPreferencesUtil.getListPref(context,
				AppPreferencesUtil.USER_TAG, null);
	}

	// / <summary>
	// / 保存个人标签
	// / </summary>
	// / <param name="tag">个人标签</param>
	public static void saveTag(Context context, List<String> tag) {
		AppPreferencesUtil.setListPref(context,
				AppPreferencesUtil.USER_TAG, tag);
	}

	// / <summary>
	// / 获取喜爱运动
	// / </summary>
	public static List<String> getSports(Context context) {
		return AppPreferencesUtil.getListPref(context,
				AppPreferencesUtil.USER_SPORTS, null);
	}

	// / <summary>
	// / 保存喜爱运动
	// / </summary>
	// / <param name="sports">喜爱运动</param>
	public static void saveSports(Context context, List<String> sports) {
		AppPreferencesUtil.setListPref(context,
				AppPreferencesUtil.USER_SPORTS, sports);
	}

	// / <summary>
	// / 获取喜爱音乐
	// / </summary>
	public static List<String> getMusics(Context context) {
		return AppPreferencesUtil.getListPref(context,
				AppPreferencesUtil.USER_MUSICS, null);
	}

	// / <summary>
	// / 保存喜爱音乐
	// / </summary>
	// / <param name="musics">喜爱音乐</param>
	public static void saveMusics(Context context, List<String> musics) {
		AppPreferencesUtil.setListPref(context,
				AppPreferencesUtil.USER_MUSICS, musics);
	}

	// / <summary>
	// / 获取喜爱美食
	// / </summary>
	public static List<String> getFoods(Context context) {
		return AppPreferencesUtil.getListPref(context,
				AppPreferencesUtil.USER_FOODS, null);
	}

	// / <summary>
	// / 保存喜爱美食
	// / </summary>
	// / <param name="foods">喜爱美食</param>
	public static void saveFoods(Context context, List<String> foods) {
		AppPreferencesUtil.setListPref(context,
				AppPreferencesUtil.USER_FOODS, foods);
	}

	// / <summary>
	// / 获取所在大学
	// / </summary>
	public static String getUniversity(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_COLLEGE, null);
	}

	// / <summary>
	// / 保存所在大学
	// / </summary>
	// / <param name="university">所在大学</param>
	public static void saveUniversity(Context context, String university) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_COLLEGE, university);
	}

	// / <summary>
	// / 获取通讯录返回的名字
	// / </summary>
	public static String getAddress_book_nickname(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_ADDRESS_BOOK_NICKNAME, null);
	}

	// / <summary>
	// / 保存通讯录返回的名字
	// / </summary>
	public static void saveAddress_book_nickname(Context context,
			String address_book_nickname) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_ADDRESS_BOOK_NICKNAME,
				address_book_nickname);
	}

	// / <summary>
	// / 获取contact中的名字
	// / </summary>
	public static String getRemark_nickname(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_REMARK_NICKNAME, null);
	}

	// / <summary>
	// / 保存contact中的名字
	// / </summary>
	public static void saveRemark_nickname(Context context,
			String remark_nickname) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_REMARK_NICKNAME, remark_nickname);
	}

	// / <summary>
	// / 获取用户选择的城市
	// / </summary>
	public static int getUserCity(Context context) {
		// The default city id is 131.
		return AppPreferencesUtil.getIntPref(context,
				AppPreferencesUtil.LOCATION_CITY, 131);
	}

	// / <summary>
	// / 保存用户选择所在城市的id
	// / </summary>
	public static void saveUserCity(Context context, int city) {
		AppPreferencesUtil.setIntPref(context,
				AppPreferencesUtil.LOCATION_CITY, city);
	}

	// / <summary>
	// / 获取用户手机号
	// / </summary>
	public static String getUserPhone(Context context) {
		// USER_PHONE's key is "user_name", so the phone number is stored under that name.
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_PHONE, "");

	}

	// / <summary>
	// / 保存用户手机号
	// / </summary>
	public static void saveUserPhone(Context context, String phone) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_PHONE, phone);
	}

	// / <summary>
	// / 获取用户密码
	// / </summary>
	public static String getUserPassword(Context context) {
		// The default is null, unlike the phone's "", and isUserInfoExist relies on that.
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_PASSWORD, null);

	}

	// / <summary>
	// / 保存用户密码
	// / </summary>
	public static void saveUserPassword(Context context, String password) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_PASSWORD, password);
	}

	// / <summary>
	// / 获取用户token
	// / </summary>
	public static String getUserToken(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_TOKEN, null);

	}

	// / <summary>
	// / 保存用户的Token
	// / </summary>
	public static void saveUserToken(Context context, String token) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_TOKEN, token);
	}

	// / <summary>
	// / 获取用户email
	// / </summary>
	public static String getUserEmail(Context context) {
		return AppPreferencesUtil.getStringPref(context,
				AppPreferencesUtil.USER_EMAIL, null);
	}

	// / <summary>
	// / 保存用户email
	// / </summary>
	public static void saveUserEmail(Context context, String email) {
		AppPreferencesUtil.setStringPref(context,
				AppPreferencesUtil.USER_EMAIL, email);
	}

	// / <summary>
	// / 获取用户注册时间
	// / </summary>
	public static long getUserRegdate(Context context) {
		return AppPreferencesUtil.getLongPref(context,
				AppPreferencesUtil.USER_REGDATE, 0L);
	}

	// / <summary>
	// / 保存用户注册时间
	// / </summary>
	public static void saveUserRegdate(Context context, long regdate) {
		AppPreferencesUtil.setLongPref(context,
				AppPreferencesUtil.USER_REGDATE, regdate);
	}

}
