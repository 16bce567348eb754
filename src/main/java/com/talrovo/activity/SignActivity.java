/*
 * Check-in screen showing a Baidu map centred on one location result, the stored avatar, today's
 * date and time, and a check-in count fetched from the server. A place can arrive in the starting
 * Intent as address strings and coordinates; when neither address string arrives, the first
 * network-located result supplies the address text. Tapping the sign button needs a non-zero
 * stored user id and both address strings, then posts the check-in, and the success dialog
 * refreshes the count. The static sa points at the live instance from onCreate until onDestroy
 * clears it.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.talrovo.baoshijie.R;
import com.talrovo.bean.BaiduBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.DateTimePickDialogUtil;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.AlertDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends Activity implements OnClickListener, OnGetGeoCoderResultListener {
	/**
	 * 控件信息
	 */
	public static SignActivity sa;
	private TextView rtn;
	private ImageView head;
	private String avatar1;
	private TextView my_sign; // 个人签到记录
	private TextView adjustment; // 当前位置微调
	private ImageView sign; // 按钮“签到”
	/**
	 * These are the coordinates from the starting Intent; onCreate copies them into latitude and
	 * longitude.
	 */
	private double maplatitude, maplongitude;
	/**
	 * The sign button works only while both mapaddress and mapdetailaddress are non-null. They
	 * come from the Intent extras "state" and "desc", or from the first network-located result
	 * when both extras are missing.
	 */
	private String mapaddress, mapdetailaddress, mapcity, mapDistrict;
	private CharSequence sysTimeStr;
	private CharSequence sysTimeStr2;
	private TextView time;
	private TextView frequency;
	private TextView way;
	private TextView time2;
	/**
	 * Captured once in initView for the time label and not refreshed afterwards.
	 */
	private int minute;
	private int hour;
	private int second;

	/**
	 * 地图定位信息
	 */
	private BaiduMap bdMap;
	private MapView mapView;
	private LocationClient locationClient;
	private BDLocationListener locationListener;
	private GeoCoder geoCoder; // 地理编码类
	private TextView mAddress;
	private TextView mDetailAddress;
	private int locType; // 定位类型
	private String addrStr; // 当前地址信息
	private double longitude; // 经度
	private double latitude; // 纬度
	private float radius; // 当前经纬度精确度
	private BaiduBean baiduBean;
	private List<BaiduBean> lists = new ArrayList<BaiduBean>();
	private String province;
	private String city;
	private String district;

	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_activity);

		// Set before initView so the static reference is valid while the screen is built;
		// onDestroy sets it back to null.
		sa = this;
		initView();
		Intent intent = getIntent();
		mapaddress = intent.getStringExtra("state");
		mapdetailaddress = intent.getStringExtra("desc");
		mapcity = intent.getStringExtra("mapcity");
		mapDistrict = intent.getStringExtra("district");
		// Without the extra, the default is the current latitude field, which is 0.0 unless a
		// location result has already been delivered.
		maplatitude = intent.getDoubleExtra("maplatitude", latitude);
		maplongitude = intent.getDoubleExtra("maplongitude", longitude);
		// A place passed in is where the check-in is made until a fix arrives.
		latitude = maplatitude;
		longitude = maplongitude;

		// First load of the count; showDialog calls getSignNum again after a successful check-in.
		getSignNum();

	}

	private void initView() {
		/**
		 * 
		 * 地图定位
		 */
		mapView = (MapView) findViewById(R.id.map_mapview);
		// 屏蔽掉缩放控件
		mapView.showZoomControls(false);
		// 屏蔽掉比例尺控件
		mapView.showScaleControl(false);
		bdMap = mapView.getMap(); // 指定地图对象。
		initLocation();
		// Fixed zoom level 17; the location listener later changes only the map centre.
		MapStatus mapStatus = new MapStatus.Builder().zoom(17).build();
		bdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
		// 地理编码
		geoCoder = GeoCoder.newInstance();
		// The activity receives reverse-geocode results through onGetReverseGeoCodeResult.
		geoCoder.setOnGetGeoCodeResultListener(this);
		mAddress = (TextView) findViewById(R.id.tv_address); // 当前位置地址：**市**区
		mDetailAddress = (TextView) findViewById(R.id.tv_detail_address); // 详细地址：**小区
																			// */号
																			// ・
																			// 备注：**室

		 head = (ImageView) findViewById(R.id.iv_head);
		 // The stored avatar path is appended to the base URL; if loading fails, the topwork
		 // drawable is shown instead.
		 avatar1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.AVATAR, "");
		 BitmapUtils bitmapUtils = new BitmapUtils(getApplication());
		 bitmapUtils.display(head,BSJHttpApi.bsjUrl2+avatar1,new BitmapLoadCallBack<ImageView>() {
					 @Override
					 public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap,
												 BitmapDisplayConfig config, BitmapLoadFrom from) {
						 container.setImageBitmap(bitmap);
					 }

					 @Override
					 public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
						 head.setImageResource(R.drawable.topwork);
					 }
				 });

		rtn = (TextView) findViewById(R.id.tv_rtn);
		rtn.setOnClickListener(this);
		my_sign = (TextView) findViewById(R.id.my_sign);
		my_sign.setOnClickListener(this);
		sign = (ImageView) findViewById(R.id.sign);
		sign.setOnClickListener(this);
		adjustment = (TextView) findViewById(R.id.tv_adjustment);
		adjustment.setOnClickListener(this);
		frequency = (TextView) findViewById(R.id.tv_sign_frequency);
		way = (TextView) findViewById(R.id.tv_way);
		way.setText(DateTimePickDialogUtil.StringData());
		time = (TextView) findViewById(R.id.tv_time);
		long sysTime2 = System.currentTimeMillis();//获取系统时间
		// Date label in "yyyy-MM-dd" form, taken from the system clock.
		sysTimeStr2 = DateFormat.format("yyyy-MM-dd", sysTime2);
		time.setText(sysTimeStr2);
		time2 = (TextView) findViewById(R.id.tv_time2);
		// Hour and minute are taken once here for display; reqSign sends the time of the tap.
		Time t = new Time();
		t.setToNow();
		minute = t.minute;
		hour = t.hour;
		second = t.second;
		// Hour and minute are not zero-padded and are joined by a full-width colon, so 9:05 shows
		// as "9：5".
		time2.setText(hour + "："+ minute);

	}
	@Override
	protected void onResume() {
		super.onResume();
		// MapView needs the activity's resume and pause forwarded to it; onDestroy forwards
		// destroy.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_rtn:
			rtn.setTextColor(Color.WHITE);
			finish();
			break;
		case R.id.my_sign:
			// A stored id of 0, the default when none exists, means not logged in and opens the
			// login prompt. The same check guards the adjustment and sign buttons.
			int uid = SharedPreferencesUtil.getSharePreInt(SignActivity.this,SPNameUtils.UID,0);
			if(uid==0){
				showDialog1();
			} else{
				Intent intent1 = new Intent(SignActivity.this, SignHistoryActivity.class);
				startActivity(intent1);
			}

			break;
		case R.id.tv_adjustment:
			int uid1 = SharedPreferencesUtil.getSharePreInt(SignActivity.this,SPNameUtils.UID,0);
			if(uid1==0){
				showDialog1();
			} else{
				Intent intent2 = new Intent(SignActivity.this, LocationTrimmingActivity.class);
				startActivity(intent2);
			}
			break;
		case R.id.sign:
		int uid2 = SharedPreferencesUtil.getSharePreInt(SignActivity.this,SPNameUtils.UID,0);
		if(uid2==0){
			showDialog1();
		} else if (mapdetailaddress != null && mapaddress != null) {
				reqSign();
			} else {
				Toast.makeText(this, "请先微调当前位置进行定位签到", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	
	/**
	 * 开启定位
	 */
	private void initLocation() {
		// Enables the my-location layer that the listener feeds through setMyLocationData.
		bdMap.setMyLocationEnabled(true);
		// 若不使用getApplicationContext()可直接传入this，但可能会引起内存泄露问题
		locationClient = new LocationClient(getApplicationContext());
		// 构造回调监听器，并实现结果回调处理接口
		locationListener = new MyLocationListener();
		// 注册监听
		locationClient.registerLocationListener(locationListener);
		// 以下是各种属性设置
		LocationClientOption locoption = new LocationClientOption();
		// 高精度定位模式
		locoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 返回百度经纬度坐标系
		locoption.setCoorType("bd09ll");
		// 不设置的话默认定位一次
		locoption.setScanSpan(5000000);
		// 需要地址信息，不同接口对应设置
		locoption.setIsNeedAddress(true);
		locoption.setIsNeedLocationPoiList(true);
		locoption.setIsNeedAddress(true);
		// 需要位置描述，getLocationDescribe 才有值
		locoption.setIsNeedLocationDescribe(true);
		// The listener stops the client after its first non-null result, so each start handles at
		// most one update.
		locationClient.setLocOption(locoption);
		// 开始定位
		locationClient.start();
	}

	// 经纬度逆地址编码
	private void latlngAddress(LatLng latLng) {
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					ToastUtils.showShort(SignActivity.this, "找不到该地址");
				}
				String strInfo = result.getAddress();
				Log.i("xxxxqwe", strInfo + "123456");
			}
		});
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	// 逆地址编码
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// Only failure is handled, with a toast; a successful result is not read.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}

	
	}

	/**
	 * For each non-null result, stores the type, coordinates and accuracy, handles address text
	 * for a network result, and stores province, city and district. It then moves the map marker
	 * and centre there, requests a reverse geocode and stops the client. A null result changes
	 * nothing and leaves the client running.
	 */
	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {
				// 获取定位类型
				locType = location.getLocType();
				// 获取经纬度
				longitude = location.getLongitude();
				latitude = location.getLatitude();
				// 获取经纬度精确度
				if (location.hasRadius())
					radius = location.getRadius();
				// Address text is read and shown only for a network fix. Every other non-null fix
				// still updates the coordinates and the map.
				if (locType == BDLocation.TypeNetWorkLocation) {
					// 获取定位信息
					addrStr = location.getAddrStr();
					// 显示在提示
					Toast.makeText(SignActivity.this, "当前位置：" + addrStr, Toast.LENGTH_SHORT).show();

					// Runs only when neither address came in the Intent; otherwise the else branch
					// shows the passed strings as they are.
					if (mapaddress == null && mapdetailaddress == null) {
						mapaddress = location.getLocationDescribe(); // 获取位置描述信息
						// An empty description leaves the labels untouched. mapaddress is then
						// non-null while mapdetailaddress stays null, so the sign button still
						// shows the fine-tune toast.
						if (!mapaddress.equals("")) {
							// Drops the first character and the last two, so a 10-character
							// description keeps indexes 1 to 7. The description needs at least
							// three characters for this substring.
							String substring = mapaddress.substring(1, mapaddress.length() - 2);
							String street = location.getStreet();// 街道
							String streetNumber = location.getStreetNumber();// 门牌号
							// Street and house number are joined with no separator.
							mapdetailaddress = street + streetNumber;
							mDetailAddress.setText(mapdetailaddress);
							mAddress.setText(substring);
						}

					} else {
						mAddress.setText(mapaddress);
						mDetailAddress.setText(mapdetailaddress);

					}

				}
				// 获取城市信息
				province = location.getProvince();
				city = location.getCity();
				district = location.getDistrict();

				// 设置定位数据
				MyLocationData locData = new MyLocationData.Builder().accuracy(radius) // 精确度
						.latitude(latitude) // 纬度
						.longitude(longitude) // 经度
						.build();
				// 根据参数设置地图数据
				bdMap.setMyLocationData(locData);
				// The map centre animates to the new point; the reverse geocode that follows
				// reports through onGetReverseGeoCodeResult.
				LatLng point = new LatLng(latitude, longitude);
				MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(point);
				// 根据参数设置地图中心点位置
				bdMap.animateMapStatus(msu);
				// 找到这个经纬度的地址
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
				// 关闭locationClient
				locationClient.stop();
			}
		}
	}
	/**
	 * Posts the check-in as JSON, dated with the time of the tap as "yyyy-MM-dd HH:mm:ss".
	 * Coordinates are the passed-in place's, or 0.0, until a fix has arrived.
	 */
	private void reqSign() {
		HttpUtils http = new HttpUtils();
		// A cache expiry of 0 keeps the POST from being answered from the HTTP cache.
		http.configCurrentHttpCacheExpiry(0);
		RequestParams params = new RequestParams("UTF-8");
		params.setContentType("application/json");
		// The token is read under the literal key "token" and sent in a header named by
		// SPNameUtils.TOKEN.
		String content = SharedPreferencesUtil.getSharePreString(SignActivity.this, "token", "");
		int uid2 = SharedPreferencesUtil.getSharePreInt(SignActivity.this,SPNameUtils.UID,0);
		params.setHeader(SPNameUtils.TOKEN, content);
		JSONObject jsonObject = new JSONObject();
		StringEntity entity;
		try {
			// checkId is always 0, and userId is the stored uid, which onClick has already checked
			// is non-zero.
			jsonObject.put("checkId", 0);
			jsonObject.put("userId",uid2);
			// Uses the time of the request, so a tap at 14:30:05 gives a date ending in
			// "14:30:05".
			jsonObject.put("date", DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()).toString());
			jsonObject.put("longitude",longitude);
			jsonObject.put("latitude",latitude);
			// Only the first address string is sent; the detail address is not part of the body.
			jsonObject.put("address",mapaddress);
			String json = jsonObject.toString();
			entity = new StringEntity(json,"UTF-8");
			params.setBodyEntity(entity);
		}catch (JSONException e) {
			e.printStackTrace();
		}catch (java.nio.charset.UnsupportedCharsetException e) {
			e.printStackTrace();
		}
		http.configCurrentHttpCacheExpiry(0);
		http.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "webapi/checkin/check.ashx",
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						// 界面已关闭时不再弹出对话框
						if (isFinishing()) {
							return;
						}
						// Only a reply with code 200 is a check-in; any other shows its message.
						try {
							JSONObject reply = new JSONObject(response.result);
							// A missing code field throws and ends in the generic failure toast.
							// For example, {"code":"500","message":"x"} shows x, and a reply with
							// no message shows 签到失败.
							if (reply.getString("code").equals("200")) {
								showDialog();
							} else {
								ToastUtils.showShort(getApplication(), reply.optString("message", "签到失败"));
							}
						} catch (JSONException e) {
							ToastUtils.showShort(getApplication(), "签到失败");
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A transport failure shows the library's message followed by 失败.
						ToastUtils.showShort(SignActivity.this.getApplication(),
								msg + "失败");
					}
				});
	}
	public void showDialog() {
		// The dialog is not cancelable, so the only way out is its button, which refreshes the
		// count.
		new AlertDialog(SignActivity.this).builder().setMsg("签到成功").setCancelable(false)
				.setNegativeButton("确定", new OnClickListener() {
					@Override
					public void onClick(View v) {
						getSignNum();
					}
				}).show();
	}
	public void showDialog1() {
		// Same login prompt as on the settings screen: confirming opens LoginActivity and finishes
		// this screen.
		new AlertDialog(SignActivity.this).builder().setTitle("退出当前账号")
				.setMsg("您还未登录，是否登录")
				.setPositiveButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SignActivity.this, LoginActivity.class);
						startActivity(intent);
						SignActivity.this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
						finish();
					}
				}).setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();

	}

	/**
	 * Posts to count.ashx with only the token header and no body. On code 200 the content string
	 * goes straight into the count label; other codes and failures are only logged.
	 */
	private void getSignNum(){
		HttpUtils httpUtils = new HttpUtils();
		RequestParams params = new RequestParams("UTF-8");
		params.setContentType("application/json");
		String content = SharedPreferencesUtil.getSharePreString(getApplication(), "token", "");
		params.setHeader("token", content);
		httpUtils.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "webapi/checkin/count.ashx",
				params, new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
							JSONObject jsonObject ;

							try {
								jsonObject = new JSONObject(responseInfo.result);
								String code = jsonObject.getString("code");
								// content is read before code is checked, so a reply missing
								// content throws even with code 200 and leaves the label
								// unchanged.
								String content = jsonObject.getString("content");
								if(code.equals("200")){
									LogUtils.i("workfragmenterror123", code+"-----"+content+"-----");
									frequency.setText(content);
								}else {
									LogUtils.i("workfragmenterror123", code+"-----");
								}

							}catch (JSONException e) {
								e.printStackTrace();
							}
						}


					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtils.i("workfragmenterror123",error.getExceptionCode()+"");
					}

				});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		sa = null;
		// mapView is nulled right after its destroy call; the location client and geocoder are
		// released after that.
		mapView.onDestroy();
		mapView = null;
		// 停止定位并释放地理编码，不再回调已关闭的界面
		locationClient.stop();
		geoCoder.destroy();
	}
	
}
