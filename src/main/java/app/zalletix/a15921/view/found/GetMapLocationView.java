/*
 * Drives the 2D map of the address picker and the device location behind it. The constructor
 * forwards the saved state to MapView.onCreate, takes the AMap, optionally creates a
 * MapEventsListener, and geocodes the selected region or city name. onGeocodeSearched chooses a
 * starting point, moves the camera there, and registers this object as the map's location source
 * with the my-location layer enabled. The map then calls activate, which starts an
 * AMapLocationClient. Each fix arrives in onLocationChanged, which records the current
 * coordinates, recentres the querier, forwards the fix to infoCallback and recomputes mapInfo's
 * current-city flag, which moveToTarget later reads.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

/**
 * 获取计算当前最新的经纬度
 */

public class
GetMapLocationView implements AMapLocationListener, LocationSource,
        DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "GetMapLocationView";
    /**
     * Success code compared with the geocode result code and the district search error code.
     */
    private static final int RESULT_OK = 1000;
    private Context context;
    private MapView mapView;
    private boolean showDistrict;
    /**
     * 0 asks activate for a single fix; any other value asks for repeated fixes.
     */
    private int requestType = -1;
    private AMap map;
    /**
     * Set in activate and cleared in deactivate; onLocationChanged drops every fix while it is
     * null.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * 当前定位经纬度
     */
    private double currentLatitude, currentLongitude;
    private GetMapInfoData infoCallback;
    /**
     * Point found by geocoding the selected region; used instead of the device fix when the
     * selected city is not the current one.
     */
    private double targetLatitude, targetLongitude;
    private GeocodeSearch geocodeSearch;
    public interface GetMapInfoData {
        void getMapInfo(AMapLocation aMapLocation);
    }

    private boolean isLocating = false;
    private MapInfoBean mapInfo;
    /**
     * When set, it overrides the camera start point in onGeocodeSearched and holds back the
     * location dot until the first successful fix clears it.
     */
    private LatLng initialLatLng;
    /**
     * Only created when showDistrict is true, so every use checks it for null.
     */
    private MapEventsListener querier;

    public GetMapLocationView(Context context, boolean showDistrict, MapView mapView,
                              int requestType, LatLng initialLatLng, MapInfoBean mapInfo, Bundle bundle) {

        this.context = context;
        this.mapView = mapView;
        this.requestType = requestType;
        this.showDistrict = showDistrict;
        this.mapInfo = mapInfo;
        this.initialLatLng = initialLatLng;
        // The MapView has to get its create call with the saved state before initMap asks it for
        // the map.
        mapView.onCreate(bundle);
        initMap();
    }

    private void initMap() {
        if (map == null) {
            map = mapView.getMap();
            // Reads mapInfo without a null check, so callers passing showDistrict true must supply
            // mapInfo.
            if (querier == null) {
                if (showDistrict){
                    querier = new MapEventsListener(context, map,mapInfo.getSelectedCity());
                }
            }
        }
        // The listener is registered before searchAddress sends its request, so the reply reaches
        // onGeocodeSearched.
        geocodeSearch = new GeocodeSearch(context.getApplicationContext());
        geocodeSearch.setOnGeocodeSearchListener(this);
        searchAddress();
    }

    /**
     * 根据地址获取经纬度
     */
    public void searchAddress() {
        // Paired with hideProgress at the start of onGeocodeSearched.
        showProgress();
        String city = "";
        if (null != mapInfo && !StringUtils2.isEmpty(mapInfo.getSelectedCity())){
            city =  mapInfo.getSelectedCity();
        }
        String string = "";
        // The region name is preferred over the city as the address text. Example: region "A" in
        // city "B" queries address "A" within city "B"; with no region name the address is "B"
        // within "B".
        if (null != mapInfo && !"".equals(mapInfo.getSelectedRegionName())) {
            string = mapInfo.getSelectedRegionName() + "";
        } else {
            string = city + "";
        }
        GeocodeQuery geocodeQuery = new GeocodeQuery(string, city);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(geocodeQuery);// 发起异步地理编码请求

    }

    /**
     * 根据位置返回相对应的地址信息
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // The dialog is hidden whatever the result.
        hideProgress();
        if (rCode == RESULT_OK) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                    && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first candidate is used.
                GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint point = geocodeAddress.getLatLonPoint();
                targetLatitude =point.getLatitude();
                targetLongitude = point.getLongitude();
                // Start-point priority: editing coordinates when both are positive, then mapInfo's
                // own point when it is the current city, then the geocoded point. A non-null
                // initialLatLng overrides all three below.
                LatLng latLng;
                //编辑收货地址时使用其经纬度
                if (null != mapInfo && mapInfo.getEditingLatitude() > 0
                        && mapInfo.getEditingLongitude() > 0) {
                    latLng = new LatLng(mapInfo.getEditingLatitude(),mapInfo.getEditingLongitude());
                } else if (null != mapInfo && mapInfo.isCurrentCity()) {
                    latLng = new LatLng(mapInfo.getLatitude(),mapInfo.getLongitude());
                } else {
                    latLng = new LatLng(point.getLatitude(),point.getLongitude());
                }
                Log.e(TAG, "onGeocodeSearched:  -------------------"+latLng.toString());
                if (null != initialLatLng) {
                    latLng = new LatLng(initialLatLng.latitude,initialLatLng.longitude);
                }
                //设置地图缩放级别
                CameraPosition cameraPosition = map.getCameraPosition();
                // Centres on latLng at zoom level 16.
                cameraPosition = CameraPosition.fromLatLngZoom(latLng, 16);
                //移动地图到初始化经纬度
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                map.moveCamera(cameraUpdate);
                // Setting the source and enabling the layer is what makes the map call activate,
                // so no location fixes start until geocoding succeeds.
                map.setLocationSource(this);// 设置定位监听
                map.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
                map.getUiSettings().setZoomControlsEnabled(false);
                map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                setLocationStyle();
            } else {
                // When no address is found or the result code is not a success, only the tip is
                // shown, and the camera and location layer stay untouched.
                NoNetworkTip.show(context.getApplicationContext(),"");
            }
        } else {
            NoNetworkTip.show(context.getApplicationContext(),"");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int radioCode) {

    }


    /**
     * Does nothing unless the context is the address picker activity, and the same holds for
     * hideProgress.
     */
    public void showProgress() {
        if (null != context && context instanceof GetMapAddressesActivity) {
            GetMapAddressesActivity activity = (GetMapAddressesActivity) context;
            activity.showProgressDialog();
        }
    }

    public void hideProgress() {
        if (null != context && context instanceof GetMapAddressesActivity) {
            GetMapAddressesActivity activity = (GetMapAddressesActivity) context;
            activity.dissmissProgressDialog();
        }
    }

    /**
     * 根据城市查询到该区域的参数
     * @param result
     */
    @Override
    public void onDistrictSearched(DistrictResult result) {
        if (result != null && result.getAMapException().getErrorCode() == RESULT_OK) {
            // 获取区域信息
            result.getDistrict();
        }
    }

    /**
     * 适配系统位置样式
     */
    private void setLocationStyle() {
        // Replaces the default location marker with the app's icon and sets the accuracy circle's
        // stroke, fill and width.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(25, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(1.8f);// 设置圆形的边框粗细
        map.setMyLocationStyle(myLocationStyle);
    }

    private String describeDistrict(DistrictItem district) {
        StringBuffer buf = new StringBuffer();
        String name = district.getName();// 获取区域名称
        String adcode = district.getAdcode();// 获取区域编码
        String level = district.getLevel();// 获取区域级别
        String cityCode = district.getCitycode();// 获取区域城市编码
        LatLonPoint small = district.getCenter();// 获取区域中心点
        buf.append("" + name + "\n");
        buf.append("" + adcode + "\n");
        buf.append("" + cityCode + "\n");
        buf.append("" + level + "\n");
        if (small != null) {
            buf.append("" + small.getLongitude() + ", " + small.getLatitude() + ")\n");
        }
        return buf.toString();
    }

    private void querySubDistrict(DistrictItem district) {
        DistrictSearch search = new DistrictSearch(context.getApplicationContext());
        search.setOnDistrictSearchListener(this);
        search.searchDistrictAnsy();
        String levelString = district.getLevel();
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery(district.getName(), levelString, 0);
        search.setQuery(districtSearchQuery);
    }

    /**
     * 监听定位变化
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation == null) {
            return;
        }

        if (locationListener != null) {
            if (amapLocation != null) {
                // An error code of 0 marks a usable fix; any other code only shows the no-network
                // tip.
                if (amapLocation.getErrorCode() == 0) {
                    // Example: with an initial point, the first fix shows no dot and clears
                    // initialLatLng at the end. In interval mode a later fix shows the dot if the
                    // flag says current city.
                    if (mapInfo.isCurrentCity() && initialLatLng == null) {
                        locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                    }
                    currentLatitude = amapLocation.getLatitude();
                    currentLongitude = amapLocation.getLongitude();
                    // The flag read here is the value from before this fix; it is only recomputed
                    // further down.
                    if (mapInfo.isCurrentCity()) {
                        if (null != querier) {
                            querier.setCenter(currentLatitude,currentLongitude);
                        }
                    } else {
                        if (null != querier) {
                            querier.setCenter(targetLatitude,targetLongitude);
                        }
                    }
                    LogUtils.log(TAG, "querySubDistrict 先到---->" + currentLatitude +
                            ";currentLongitude=" + currentLongitude+";getMapInfoData"+infoCallback);
                    if (null != infoCallback) {
                        infoCallback.getMapInfo(amapLocation);
                    }
                    // Compares the selected city with the fix's city. The result decides the dot,
                    // the querier centre and moveToTarget from the next call on. This line
                    // dereferences mapInfo, so a non-null mapInfo is required.
                    if (mapInfo.getSelectedCity().equals(amapLocation.getCity())) {
                        //定位地址和选择地址一致
                        mapInfo.setCurrentCity(true);
                    } else {
                        mapInfo.setCurrentCity(false);
                    }
                    initialLatLng = null;
                } else {
                    NoNetworkTip.show(context, "");
                }
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationListener = onLocationChangedListener;
        // The client is built only once per activation; a repeated activate call only replaces the
        // listener.
        if (locationClient == null) {
            //初始化定位
            locationClient = new AMapLocationClient(context.getApplicationContext());
            //初始化定位参数
            locationOption = new AMapLocationClientOption();
            // Example: requestType 0 gives one fix, and any other value gives a fix every 3000 ms.
            if (requestType == 0) {
                locationOption.setOnceLocation(true);
            } else {
                locationOption.setInterval(3000);
            }
            locationClient.setLocationListener(this);// 设置定位回调监听
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            /**
             * 设置定位参数
             */
            locationClient.setLocationOption(locationOption);// 给定位客户端对象设置定位参数
            //启动定位
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // The client is destroyed and nulled so that the next activate builds a new one with fresh
        // options.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }

    /**
     * 移动地图路径到定位点
     */
    public void moveToTarget() {
        // Chooses the device fix when the selected city is the current one or mapInfo is null,
        // otherwise the geocoded target, then zooms to 12 and pans there. Before any fix, the
        // current coordinates are 0,0.
        LatLng latlng;
        if (null != mapInfo) {
            if (mapInfo.isCurrentCity()) {
                latlng = new LatLng(currentLatitude,currentLongitude);
            } else {
                latlng = new LatLng(targetLatitude,targetLongitude);
            }
        } else {
            latlng = new LatLng(currentLatitude,currentLongitude);
        }
        map.moveCamera(CameraUpdateFactory.zoomTo(12));
        map.moveCamera(CameraUpdateFactory.changeLatLng(latlng));
    }

    /**
     * Passes the destroy step of the hosting screen's lifecycle on to the MapView.
     */
    protected void destroyMap() {
        if (mapView != null)
            mapView.onDestroy();
    }

    /**
     * Fixes that arrive before a callback is set are not forwarded to it.
     */
    public void setInfoCallback(GetMapInfoData infoCallback) {
        this.infoCallback = infoCallback;
    }

}
