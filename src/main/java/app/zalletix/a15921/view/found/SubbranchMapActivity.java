/*
 * Shows one branch store on a 2D map next to the user's live position, and hands off to route
 * planning or to an external map app. onCreate reads a SubbranchInfoBean from the intent, wraps
 * its name and address for display, and builds the map through initMap. It then registers a
 * Map2DBussiness callback whose afterLocation moves the animated position marker and stores the
 * city code and coordinates. The bus, drive and walk buttons read those fields through showRoute,
 * which falls back to preferences when no fix has arrived. The MapView is passed the onCreate,
 * onResume, onPause, onSaveInstanceState and onDestroy calls.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;
import welrevio.amapcenter.map.MapAppHelper;

public class SubbranchMapActivity extends RealBaseActivity {
    private AMap aMap;
    private MapView mapView;
    private Map2DBussiness map2DBussiness;
    /**
     * Stays empty until afterLocation delivers a city code or showRoute loads one from
     * preferences.
     */
    public String cityCode = "";
    public LatLng shopLatLng = null;
    private String shopAddr = "";
    private String shopName = "";
    /**
     * Current coordinates stay 0 until a location fix arrives, and showRoute treats values of 0 or
     * below as "no fix yet".
     */
    private double currentLatitude;
    private double currentLongitude;
    private double shopLatitude;
    private double shopLongitude;
    private SubbranchInfoBean info = null;
    /**
     * Animated position marker created in setUpMap with no position, so it only appears once
     * afterLocation sets one.
     */
    private Marker marker;
    private RelativeLayout mRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subbranch_map);
        // The extra must be present, because the following lines call methods on info without a
        // check.
        info = (SubbranchInfoBean) this.getIntent().getSerializableExtra("detail_subbranch_info");
        shopName = info.getStoreName();
        shopAddr = info.getAddress();
        // Only the address gets a leading line break, so its text starts on a new line.
        shopName = splitToNewLine(false, shopName);
        shopAddr = splitToNewLine(true, shopAddr);

        shopLatitude = info.getLat();
        shopLongitude = info.getLng();
        // Must be set before initMap, because addMarkersToMap places the shop marker at
        // shopLatLng.
        shopLatLng = new LatLng(shopLatitude, shopLongitude);

        findViewById(R.id.tv_bus).setOnClickListener(onClickListener);
        findViewById(R.id.tv_drive).setOnClickListener(onClickListener);
        findViewById(R.id.tv_walk).setOnClickListener(onClickListener);
        findViewById(R.id.iv_back).setOnClickListener(onClickListener);
        findViewById(R.id.iv_location).setOnClickListener(onClickListener);
        findViewById(R.id.thirdpart_map).setOnClickListener(onClickListener);

        mRootView = (RelativeLayout) findViewById(R.id.root_view);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
        // Created after initMap so the callback can rely on aMap and marker already existing.
        map2DBussiness = new Map2DBussiness(this, mapView);
        map2DBussiness.setCallback(new Map2DBussiness.MapWorkResultCallback() {
            // Route results are ignored on this screen; routes are requested by starting
            // SubbranchRouteActivity in showRoute.
            @Override
            public void onBusRouteResult(BusRouteResult busRouteResult, List<BusPath> paths) {
            }

            @Override
            public void onDriveRouteResult(DriveRouteResult driveRouteResult, DrivePath path) {
            }

            @Override
            public void onWalkRouteResult(WalkRouteResult walkRouteResult, WalkPath path) {
            }

            @Override
            public void afterLocation(String cityCode, double latitude, double longitude) {
                marker.setPosition(new LatLng(latitude, longitude));
                SubbranchMapActivity.this.cityCode = cityCode;
                currentLatitude = latitude;
                currentLongitude = longitude;
                // Matches the location icon's rotation to the camera's current bearing on every
                // fix.
                float bearRotationAngle = aMap.getCameraPosition().bearing;
                aMap.setMyLocationRotateAngle(bearRotationAngle);
                // Centers on the shop only when both shop coordinates are positive; otherwise the
                // camera keeps its position and only the zoom changes.
                if (shopLatitude > 0 && shopLongitude > 0) {
                    LatLng shopLatLng = new LatLng(shopLatitude, shopLongitude);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(shopLatLng));
                }
                aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
            }
        });

    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The null check limits map setup and both markers to the first call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
            addMarkersToMap();
        }
    }
    private String splitToNewLine(boolean first, String addr) {
        StringBuilder stringBuilder = new StringBuilder();

        if (first)
            stringBuilder.append("\n");

        for (int j = 0; j < addr.length(); j++) {

            stringBuilder.append(addr.charAt(j));

            // j / 15 > 0 excludes index 0, which would otherwise also satisfy j % 15 == 0.
            if ((j / 15 > 0) && (j % 15 == 0) && j != addr.length() - 1) {
                stringBuilder.append("\n");
            }
        }
        return  stringBuilder.toString();
    }
    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Six frames cycled as an animated icon; period(50) sets the frame interval.
        ArrayList<BitmapDescriptor> giflist = new ArrayList<BitmapDescriptor>();

        //添加多张的图片
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point1));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point2));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point3));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point4));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point5));
        giflist.add(BitmapDescriptorFactory.fromResource(R.drawable.map_point6));
        marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icons(giflist).period(50));

        //位置图标样式
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));// 设置小蓝点的图标
        myLocationStyle.strokeColor(Color.BLACK);                       // 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0.1f);                            // 设置圆形的边框粗细
        aMap.setMyLocationStyle(myLocationStyle);
        // Initial rotation only; afterLocation replaces it with the camera bearing.
        aMap.setMyLocationRotateAngle(180);

        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏默认定位按钮
        aMap.setMyLocationEnabled(true);//显示定位图层
        aMap.getUiSettings().setZoomControlsEnabled(false);//缩放按钮
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            } else if (v.getId() == R.id.iv_location) {
                // Before any fix, or before showRoute loads stored values, this recenters on
                // latitude 0, longitude 0.
                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            }
            else if (v.getId() == R.id.tv_bus) {
                // Route types are passed as codes: 1 is bus, 2 is drive and 3 is walk.
                showRoute(1);
            } else if (v.getId() == R.id.tv_drive) {
                showRoute(2);
            } else if (v.getId() == R.id.tv_walk) {
                showRoute(3);
            } else if (v.getId() == R.id.thirdpart_map) {
                // Coordinates are turned into strings by concatenating with "", which gives
                // Double.toString output.
                MapAppHelper.getInstance(SubbranchMapActivity.this, mapView).showMapAppChooser(SubbranchMapActivity.this, mRootView, "shopapp", "examplecorp", shopLatitude + "", shopLongitude + "", shopName, shopAddr);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Uses the same page label as onPageEnd in onPause, so each start has a matching end.
        StatService.onPageStart(this, "地图导航");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "地图导航");
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after destruction, so a repeated onDestroy does not destroy the
        // view twice.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }


    private void addMarkersToMap() {
        ArrayList<BitmapDescriptor> list = new ArrayList<BitmapDescriptor>();
        list.add(BitmapDescriptorFactory.fromResource(R.drawable.map_shopaddr));
        // The shop marker is draggable, and its info window, showing the wrapped name and address,
        // opens right away.
        MarkerOptions markerOption = new MarkerOptions().anchor(0.5f, 0.5f).position(shopLatLng).title(shopName).snippet(shopAddr).icons(list).draggable(true).period(50);
        aMap.addMarker(markerOption).showInfoWindow();
    }

    public void showRoute(int routeType) {
        // With no fix, reads "CurrentLocation" as "lat,lng". For example, "31.2,121.5" gives 31.2
        // and 121.5. The default "000000" means nothing is stored, and a value without a comma
        // leaves both coordinates at 0.
        if (currentLatitude <= 0 || currentLongitude <= 0) {
            String currentLocation = PreferenceUtils.getString(this, "CurrentLocation", "000000");
            if (!StringUtils2.isEmpty(currentLocation) && !currentLocation.equals("000000")) {
                String[] latlng = currentLocation.split(",");
                if (latlng != null && latlng.length > 1) {
                    currentLatitude = com.sylarix.androidframe.common.number.NumberUtils.parseDouble(latlng[0]);
                    currentLongitude = com.sylarix.androidframe.common.number.NumberUtils.parseDouble(latlng[1]);
                }
            }
        }
        if (StringUtils2.isEmpty(cityCode)) {
            // Fills the city code only when afterLocation has not yet set it, defaulting to
            // "000000".
            cityCode = PreferenceUtils.getString(this, "currentCityCode", "000000");
        }
        Intent intent = new Intent();
        intent.setClass(this, SubbranchRouteActivity.class);
        RouteSearchInfoBean routeSearchInfoBean = new RouteSearchInfoBean();
        routeSearchInfoBean.setRouteType(routeType);
        routeSearchInfoBean.setShopName(shopName);
        routeSearchInfoBean.setCityCode(cityCode);
        routeSearchInfoBean.setShopLatitude(shopLatitude);
        routeSearchInfoBean.setShopLongitude(shopLongitude);
        routeSearchInfoBean.setCurrentLatitude(currentLatitude);
        routeSearchInfoBean.setCurrentLongitude(currentLongitude);
        // The whole request, including the route type and both coordinate pairs, goes to
        // SubbranchRouteActivity under the "routeSearchInfo" key.
        intent.putExtra("routeSearchInfo", routeSearchInfoBean);
        startActivity(intent);
    }

    @Override
    public void initData() {
        setFirstLoading(false);
    }

    @Override
    public boolean onKeyDown(int keyCode ,KeyEvent event) {
        // The map app chooser consumes the key when it was open
        if ( MapAppHelper.getInstance(this, mapView).dismissIfShowing()) {
            // Consumes the key entirely while the chooser is open, so the back key closes the
            // chooser instead of the screen.
            return true;
        }

        // Returning false below reports the key as not consumed by this method, even after
        // finishAnimation runs for the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finishAnimation();
        return false;
    }

}
