/*
 * Reads and writes typed values in a single private preferences file named by APPLICATION_NAME,
 * and defines the string keys callers pass to it. Each getter opens the file and returns the
 * stored value or the caller's default. Each setter opens an editor, puts one value and commits
 * it. Lists are stored as text: SceneList2String Java-serializes the list and Base64-encodes the
 * bytes, and String2SceneList reverses this. setListPref and getListPref must therefore be used as
 * a pair, and list elements must be Serializable.
 */
package com.talrovo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * 
 * 本地偏好设置工具类
 *
 */
public class AppPreferencesUtil {

	/**
	 * Every method here opens this one file in private mode; renaming it leaves values written
	 * under the old name unreachable.
	 */
	public static final String APPLICATION_NAME = "EWIFI";
	/**
	 * The stored key is "user_name" even though the constant name says phone; lookups match on the
	 * string, not the constant name.
	 */
	public static final String USER_PHONE = "user_name";
	public static final String USER_TOKEN = "user_token";
	public static final String USER_UID = "user_uid";
	public static final String USER_NICKNAME = "user_nickname";/** 备注+昵称*/
	public static final String USER_REMARK_NICKNAME = "remark_nickname";/** 备注*/
	public static final String USER_ADDRESS_BOOK_NICKNAME = "address_book_nickname";/** 通讯录昵称*/
	public static final String USER_PASSWORD = "user_password";
	public static final String USER_PHOTO = "user_photo";
	public static final String ISFIRST_NAME = "isFirst";
	public static final String CHANNEL_NAME = "channelselects";
	public static final String CHANNELSVERSION_NAME = "channelsVerson";
	public static final String VIDEOPOSITION_NAME = "videoposition";
	public static final String IPDATAVERSION_NAME = "ipDataVerson";
	public static final String WIFISEEK_NAME = "isSeekOn";
	public static final String CITY_NAME = "CITY_NAME";
	public static final String CITY_VERSION = "CITY_VERSION";
	public static final String RECOMMEND_URL_NAME = "recommendUrl";
	public static final String WELCOMEDATE_NAME = "welcomeDate";
	public static final String FOCALS_NAME = "focalselects";
	/** 首次使用app **/
	public static final String FIRST_START = "first_start";
	/** 上传新文档地址 */
	public static final String LOAD_DOMAIN = "load_more_domain";
	/** 上传新文档站点ID */
	public static final String LOAD_SITEID = "load_siteid";

	/** 职学频道 **/
	public static final String CHANNEL_LIST = "channel_list";
	/** APP频道 **/
	public static final String CHANNEL_APP = "channel_app";
	/** 新闻频道 **/
	public static final String CHANNEL_NEWS = "channel_news";
	/** 故事频道 **/
	public static final String CHANNEL_STORY = "channel_story";
	/** 视频频道 **/
	public static final String CHANNEL_VIDEO = "channel_video";
	/** 游戏频道 **/
	public static final String CHANNEL_GAME = "channel_game";

	public static final String IS_BIND = "isWeixinBind";
	public static final String IS_LOGIN = "isUserLogin";
	public static final String USER_INVITE_CODE = "user_invite_code";
	public static final String IS_WEIXIN_LOGIN = "isWeixinLogin";
	public static final String USER_LEVEL = "user_level";
	public static final String BIND_TYPE = "bind_type";

	public static final String HUAWEI_LOGOUT = "huaweilogout";

	public static final String NET_OPEN = "net_is_open";
	public static final String NET_PASS = "bjnet_password";
	public static final String NET_NAME = "bjnet_name";
	public static final String NET_SUCCESS = "net_success";
	public static final String NET_ISLOGIN = "net_isLogin";
	public static final String NET_WLANUSERIP = "wlanuserip";

	public static final String PUSH_TOKEN = "push_token";

	public static final String SPEED_WIFI = "speed_wifi";

	public static final String TRAFFIC_NAME = "traffic";

	public static final String RONGIM_USER_TOKEN = "rong_user_token";

	public static final String NET_SURFING = "net_surfing";

	/** 已经展示过电信网络，断开上网提示框 */
	public static final String WIFISETTING_OPEN = "is_wifi_open";

	public static final String SHAKE_NUM = "shake_num";

	/** 用户部分信息 */
	public static final String USER_REALNAME = "user_realname";
	public static final String USER_GENDER = "user_gender";
	public static final String USER_AGE = "user_age";
	public static final String USER_MARRIAGE = "user_marriage";
	public static final String NEW_MAIN_IS_CHANGE = "new_main_is_change";

	/** 用户全部信息 */
	public static final String USER_BIRTH = "user_birth";
	public static final String USER_HEIGHT = "user_height";
	public static final String USER_INTRO = "user_intro";
	public static final String USER_EMAIL = "user_email";
	public static final String USER_HOMETOWN = "user_hometown";
	public static final String USER_OCCUPATION = "user_occupation";
	public static final String USER_OFTENPLACE = "user_oftenplace";
	public static final String USER_COLLEGE = "user_college";
	public static final String USER_COMPANY = "user_company";
	public static final String USER_EDUCATION = "user_education";
	public static final String USER_FOODS = "user_foods";
	public static final String USER_SPORTS = "user_sports";
	public static final String USER_MUSICS = "user_musics";
	public static final String USER_TAG = "user_tag";
	public static final String USER_PRESTIGE = "user_prestige";
	public static final String USER_GOLD = "user_gold";
	public static final String USER_REGDATE = "user_regdate";
	public static final String USER_GOLD_TIP = "user_gold_tip";
	public static final String USER_GOLD_STATUS = "user_gold_status";

	public static final String USER_FLOW_TIP = "user_flow_tip";
	public static final String USER_FLOW_STATUS = "user_flow_status";
	public static final String USER_FLOW_SET = "user_flow_setting";

	public static final String LOGIN_SUCCESS_BROADCAST = "user_login_success_broadcast";

	/** 微信昵称 **/
	public static final String WEIXIN_NICKNAME = "weixin_nickname";
	/** 微信性别 **/
	public static final String WEIXIN_SEX = "weixin_sex";
	/** 微信用户OpenID **/
	public static final String WEIXIN_OPENID = "weixin_openid";

	// json形式设备应用列表
	public static final String JSON_APP = "web_applist";
	public static final String JSON_QICAI = "qicaishenghuo";
	public static final String JSON_LIFE = "life_helper";
	// json形式的114参数
	public static final String PARA_114 = "114_para";

	public static final String SHOP_BANNER = "shop_banner";
	public static final String SHOP_LIST = "shop_list";
	// 版本号
	public static final String HASVERSION = "has_version";

	public static final String LOCATION_URL = "location_url";
	public static final String LOCATION_CITY = "location_city";
	public static final String LOCATION_VERSION = "location_version";
	public static final String LOCATION_JSON = "location_json";


	/** IM相关指引页面. */
	public static final String IM_GUIDE ="im_guide";

	/** 摇一摇引导页面. */
	public static final String EXCHANGE_STATE ="exchange_state";
	
	/** 首次运行之前用图 */
	public static final String START_FIRST ="start_first";
	
	/** 首界面规则 */
	public static final String GAME_RULE ="game_rule";
	
	/** 热门搜索*/
	public static final String HOT_SEARCH ="hot_search";

	/**
	 * 获取boolean类型的值
	 *
	 */
	public static boolean getBooleanPref(Context context, String constantName,

			boolean defaultValue) {
		// The file is opened on every call; Android caches the instance per file name within the
		// process, so repeated calls get the same object.
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);
		// defaultValue is returned only when the key is absent; if the key holds a value of
		// another type, getBoolean throws ClassCastException instead.
		return sp.getBoolean(constantName, defaultValue);

	}

	/**
	 * 设置boolean类型的值
	 */
	public static void setBooleanPref(Context context, String constantName,
			boolean value) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();

		ed.putBoolean(constantName, value);

		// commit writes to disk before returning and reports success as a boolean, which is
		// ignored here.
		ed.commit();

	}

	/**
	 * 获取long类型的值
	 */
	public static long getLongPref(Context context, String constantName,

			long defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);
		// A value saved under the same key by setIntPref is not widened: getLong throws
		// ClassCastException for it rather than returning the int.
		return sp.getLong(constantName, defaultValue);

	}

	/**
	 * 设置long类型的值
	 */
	public static void setLongPref(Context context, String constantName,
			long value) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();

		// putLong replaces any earlier value under this key, whatever type that value had.
		ed.putLong(constantName, value);

		ed.commit();

	}

	/**
	 * 获取int类型的值
	 *
	 * @param context
	 * @param constantName
	 *            需要获取数值的常量名称,能唯一确定一个属性
	 * @param defaultValue
	 *            int类型的默认值 .
	 * @return 返回一个int型的值。如果没有发现相应的key则返回defaultValue.
	 *
	 */
	public static int getIntPref(Context context, String constantName,

			int defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);
		// For example, getIntPref(ctx, SHAKE_NUM, 0) returns 0 until setIntPref has stored a value
		// under "shake_num".
		return sp.getInt(constantName, defaultValue);

	}

	/**
	 * 设置int类型的值
	 *
	 */
	public static void setIntPref(Context context, String constantName,
			int value) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();

		ed.putInt(constantName, value);

		ed.commit();

	}

	/**
	 * 获取String类型的值
	 *
	 * @param context
	 * @param constantName
	 *            属性名,能唯一确定一个属性
	 * @param defaultValue
	 *            String类型的默认值.
	 * @return 返回一个String型的值。如果没有发现相应的key则返回defaultValue.
	 *
	 */
	public static String getStringPref(Context context, String constantName,
			String defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);
		// A key written by setListPref reads back here as its Base64 text, since lists are stored
		// as strings.
		return sp.getString(constantName, defaultValue);

	}

	/**
	 * 设置String类型的值
	 *
	 * @param context
	 * @param constantName
	 *            需要设置的属性名,能唯一确定一个属性
	 * @param value
	 *            需要设置的属性值.
	 */
	public static void setStringPref(Context context, String constantName,
			String value) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();

		// A null value makes the editor remove the key, so a later getStringPref returns its
		// default and isExist returns false.
		ed.putString(constantName, value);

		ed.commit();

	}

	/**
	 * 判断是否存在某个属性
	 *
	 * @param context
	 * @param constantName
	 *            属性名,能唯一确定一个属性
	 *
	 * @return true 已经存在，false 不存在.
	 */
	public static boolean isExist(Context context, String constantName) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);
		// Returns true for a key of any stored type, including list entries, which are stored as
		// strings.
		return sp.contains(constantName);

	}

	/**
	 * 设置list的值
	 *
	 * @param context
	 * @param constantName
	 *            需要设置的属性名,能唯一确定一个属性
	 * @param value
	 *            需要设置的属性值.
	 */
	public static void setListPref(Context context, String constantName,
			List value) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);

		SharedPreferences.Editor ed = sp.edit();
		try {
			// Serialization happens before anything is put into the editor, so a non-Serializable
			// element throws here, nothing is written, and the previous value stays.
			String liststr = SceneList2String(value);
			ed.putString(constantName, liststr);
			ed.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取list类型的值
	 *
	 * @param context
	 * @param constantName
	 *            属性名,能唯一确定一个属性
	 * @param defaultValue
	 *            未找到属性时使用的字符串默认值.
	 * @return 返回一个List。解析失败时返回null.
	 *
	 */
	public static List getListPref(Context context, String constantName,
			String defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(APPLICATION_NAME,
				Context.MODE_PRIVATE);
		// A missing key yields defaultValue, which is then decoded as if it were stored list data;
		// a null default makes getBytes throw NullPointerException, which the catch below
		// swallows.
		String liststr = sp.getString(constantName, defaultValue);
		List data = null;
		try {
			data = String2SceneList(liststr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// data is still null whenever decoding or deserializing threw, so callers must check for
		// null rather than rely on an empty list.
		return data;

	}

	/**
	 * Base64.DEFAULT wraps the text with line breaks every 76 characters and adds a trailing
	 * newline; Base64.decode in String2SceneList accepts them.
	 */
	public static String SceneList2String(List SceneList) throws IOException {
		// 创建字节输出流
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 创建对象输出流，并封装字节流
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		// 将对象写入字节流
		oos.writeObject(SceneList);
		// 将字节流编码成base64的字符窜
		String SceneListString = new String(Base64.encode(baos.toByteArray(),
				Base64.DEFAULT));
		oos.close();
		return SceneListString;
	}

	/**
	 * Decodes the Base64 text, reads one object and casts it to List; a stored object of another
	 * type throws ClassCastException, which is unchecked and not among the declared exceptions.
	 */
	public static List String2SceneList(String SceneListString)
			throws StreamCorruptedException, IOException,
			ClassNotFoundException {
		byte[] mobileBytes = Base64.decode(SceneListString.getBytes(),
				Base64.DEFAULT);
		ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
		ObjectInputStream ois = new ObjectInputStream(bais);
		// ClassNotFoundException is thrown here if a stored element's class no longer exists in
		// the app.
		List SceneList = (List) ois.readObject();
		ois.close();
		return SceneList;
	}
}
