/*
 * Finds the user's current position on a Baidu map, lists points of interest near it, and passes
 * the chosen one to SignActivity. onCreate initialises the SDK, builds the map, starts
 * LocationClient through initLocation and creates the GeoCoder. On its first usable fix,
 * MyLocationListener records the coordinates and city, centres the map there, asks geoCoder for a
 * reverse geocode and stops the client. onGetReverseGeoCodeResult turns the returned POIs into
 * BaiduBean entries in lists and shows them, and onItemClick sends the selected entry to a new
 * SignActivity and closes this screen.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.talrovo.adapter.AdressMapAdapter;
import com.talrovo.baoshijie.R;
import com.talrovo.bean.BaiduBean;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationTrimmingActivity extends Activity implements View.OnClickListener,OnGetGeoCoderResultListener,
        AdapterView.OnItemClickListener{

    private ListView mList;
    private ListView mResultList;
    private MapView mapView;
    private TextView rtn;
    /**
     * bdMap is taken from mapView in onCreate and updated by the location listener with the marker
     * and the camera position.
     */
    private BaiduMap bdMap;
    private LocationClient locationClient;
    /**
     * The listener writes locType, the coordinates, radius and the address fields below; only city
     * is read again later, in onItemClick.
     */
    private BDLocationListener locationListener;
    private GeoCoder geoCoder;
    private int locType;
    private double longitude, latitude;
    private float radius;
    private String addrStr;            //地址信息
    private String province;           //省份
    private String city;               //城市
    private String district;           //区县
    private AdressMapAdapter adapter;
    /**
     * Filled by the reverse-geocode callback and indexed by list position in onItemClick, so it
     * must stay in step with the adapter's contents.
     */
    private List<BaiduBean> lists = new ArrayList<BaiduBean>();
    private List<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<SuggestionResult.SuggestionInfo>();  //存放模糊搜索关键字数据


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Baidu SDK must be initialised before setContentView inflates the MapView in this
        // layout.
        SDKInitializer.initialize(getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_trimming_activity);
        // initView runs first because mList is needed further down, when the item click listener
        // is attached.
        initView();
        mapView = (MapView) findViewById(R.id.map_mapview);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        //构造百度地图对象
        bdMap = mapView.getMap();
        // initLocation uses bdMap, so it must run after getMap; geoCoder has to exist before the
        // first location callback calls reverseGeoCode on it.
        initLocation();
        //设置地图缩放级别
        bdMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(17).build()));

        //初始化地理编码检索对象
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);

        //给反地理编码的list设置监听
        mList.setOnItemClickListener(this);

    }

    //保存Activity的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    //初始化定位
    private void initLocation() {
        bdMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(getApplicationContext());
        //注册定位监听
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        LocationClientOption locoption = new LocationClientOption();
        locoption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // "bd09ll" asks for Baidu's own latitude/longitude coordinates, the system the map uses to
        // place the marker.
        locoption.setCoorType("bd09ll");
        locoption.setScanSpan(5000000);
        locoption.setIsNeedAddress(true);                            //设置是否需要地址信息
        locoption.setIsNeedLocationPoiList(true);                    //设置是否需要POI结果
        locoption.setIsNeedAddress(true);
        locationClient.setLocOption(locoption);
        //开始定位
        locationClient.start();
    }

    //初始化布局
    private void initView() {
        mList = (ListView) findViewById(R.id.lv_address);
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
    }



    //绑定各种生命周期
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //activity的销毁
        mapView.onDestroy();
        mapView = null;
        // 停止定位并释放地理编码，不再回调已关闭的界面
        locationClient.stop();
        geoCoder.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
        }
    }


    /**
     * 地理编码回调方法
     * @param geoCodeResult
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    //反地理编码回调方法
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // A null result or any error code shows a toast, and the list is left as it is.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //未找到结果
            Toast.makeText(LocationTrimmingActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
            return;
        }else {
            //获取POI点
            List<PoiInfo> poilist = result.getPoiList();
            //获取行政区域
            String district = result.getAddressDetail().district;
            // When no POIs come back, only a log line is written and no adapter is set.
            if (poilist.size() == 0) {
                //poiList为空
                LogUtils.i("poilist is null");
                return;
            } else {
                //搜索成功
                for (int i=0; i<poilist.size(); i++) {
                    //获取对象
                    PoiInfo p = poilist.get(i);
                    BaiduBean b = new BaiduBean();
                    // The POI name becomes the bean's address and the POI street address becomes
                    // its desc; SignActivity receives these as "state" and "desc".
                    b.address = p.name;
                    b.desc = p.address;
                    b.longitude = p.location.longitude;
                    b.latitude = p.location.latitude;
                    b.city = p.city;
                    b.district = district;
                    lists.add(b);
                }
                // A fresh adapter is built over the shared lists each time a result arrives.
                adapter = new AdressMapAdapter(this,lists);
                mList.setAdapter(adapter);
            }
        }
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An existing sign screen held in SignActivity.sa is finished first, so a new one carrying
        // the chosen place takes its place.
        if (SignActivity.sa != null) {
            SignActivity.sa.finish();
        }

        Intent intent = new Intent(LocationTrimmingActivity.this,SignActivity.class);
        BaiduBean baiduBean = lists.get(position);
        intent.putExtra("state", baiduBean.address);
        intent.putExtra("desc", baiduBean.desc);
        intent.putExtra("maplatitude", baiduBean.latitude);
        intent.putExtra("maplongitude", baiduBean.longitude);
        intent.putExtra("district", baiduBean.district);
        // mapcity is the city from the location fix, while every other extra comes from the
        // selected POI bean.
        intent.putExtra("mapcity", city);
        startActivity(intent);
        finish();

    }


    //定位监听器接口类
    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(final BDLocation location) {
            // A null location is ignored, which leaves the client running so it can deliver a
            // later fix.
            if (location != null) {
                //获取定位结果类型
                locType = location.getLocType();
                //获取经纬度
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                //获取半径
                if (location.hasRadius()) {
                    radius = location.getRadius();
                }
                // The address toast is shown only for network-based fixes; the other address
                // fields are copied whatever the fix type.
                if (locType == BDLocation.TypeNetWorkLocation) {
                    //用户当前地址
                    addrStr = location.getAddrStr();
                    Toast.makeText(LocationTrimmingActivity.this, "当前位置：" + addrStr, Toast.LENGTH_SHORT).show();
                }
                //用户当前省份、城市、区县
                province = location.getProvince();
                city = location.getCity();
                district = location.getDistrict();

                //在地图上显示用户位置
                MyLocationData locData = new MyLocationData.Builder().accuracy(radius).
                        latitude(latitude).longitude(longitude).build();
                bdMap.setMyLocationData(locData);

                //定位完成以后移动地图到定位点
                final LatLng latLng = new LatLng(latitude, longitude);
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(latLng);
                bdMap.animateMapStatus(msu);
                //发起反地理编码检索

                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(latLng));

                //停止定位
                locationClient.stop();
                // Clearing lists here drops entries from any earlier result, so the coming
                // reverse-geocode callback fills the list again from empty.
                lists.clear();
            }
        }
    }

}
