/*
 * Shows one route chosen on SubbranchRouteActivity on a map, with that route's step list below it.
 * onCreate copies the step lists from SubbranchRouteActivity's static fields and reads the route
 * index, RouteInfoBean, RouteSearchInfoBean and exchange flag from the intent. It then sets up the
 * map view, fills the step list, and creates a Map2DBussiness. Once a location fix arrives, that
 * object starts a route search, and each route-result callback clears the map, draws the path
 * overlay and recenters the camera on the stored current position. The MapView lifecycle is
 * forwarded from the activity's own callbacks.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.RouteInfoBean;
import app.zalletix.a15921.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15921.model.javabean.found.StepInfoBean;
import app.zalletix.a15921.presenter.found.MapCoordUtil;
import app.zalletix.presenter.found.MapStorageUtil;
import app.zalletix.a15921.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.map.Map2DBussiness;

public class SubbranchRouteMapActivity extends RealBaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener {

    /**
     * 步行 or 公交 or 驾车
     */
    private int routeType = 1;
    private BusRouteResult busRouteResult;
    private DriveRouteResult driveRouteResult;
    private WalkRouteResult walkRouteResult;
    private TextView pathTxt;
    private TextView distanceTxt;
    private ImageView backImageView;
    public ArrayAdapter<String> aAdapter;
    private ImageView locationImageView;
    public PullToRefreshListView listview;
    private BrandShopStepAdapter stepAdapter;
    private RouteInfoBean routeInfoBean=null;
    public List<List<StepInfoBean>> busStepInfos = new ArrayList<>();//路线信息
    public List<StepInfoBean> driveStepInfoBeen = new ArrayList<>();
    public List<StepInfoBean> walkStepInfoBeen = new ArrayList<>();
    private RouteSearchInfoBean rsInfo;

    private MapView mapView;
    private AMap aMap;
    private Map2DBussiness map2DBussiness;
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    private boolean isClickStart = false;
    private boolean isClickTarget = false;
    private Marker startMk;
    private Marker targetMk;
    private PoiSearch.Query startSearchQuery;
    private PoiSearch.Query endSearchQuery;
    private boolean isExchange;

    private boolean isOpen = true;//地址搜索界面是否打开
    /**
     * Chooses both the listed steps and the drawn bus path, so the two always describe the same
     * route.
     */
    private int busRouteIndex=0;//路线索引
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subbranch_route_map);
        stopLoading();
        // The static lists replace the empty defaults only when they are non-null.
        if(SubbranchRouteActivity.busStepInfos!=null){
            busStepInfos=SubbranchRouteActivity.busStepInfos;
        }
        if(SubbranchRouteActivity.driveStepInfoBeen!=null){
            driveStepInfoBeen=SubbranchRouteActivity.driveStepInfoBeen;
        }
        if(SubbranchRouteActivity.walkStepInfoBeen!=null) {
            walkStepInfoBeen=SubbranchRouteActivity.walkStepInfoBeen;
        }
        Intent intent=getIntent();
        // Defaults to 0 when the extra is absent.
        busRouteIndex=intent.getIntExtra("busRouteIndex", 0);//查询出来的菜单路线索引
        //取出介绍页传过来的值  路线选择的哪一条
        routeInfoBean= (RouteInfoBean) intent.getSerializableExtra("RouteInfoBean");

        // The intent must carry "routeSearchInfo"; rsInfo is dereferenced right away and again by
        // every moveCamera call.
        rsInfo= (RouteSearchInfoBean) intent.getSerializableExtra("routeSearchInfo");
        routeType = rsInfo.getRouteType();
        isExchange = intent.getBooleanExtra("isExchange", false);

        //设置起点
        startPoint = new LatLonPoint(rsInfo.getCurrentLatitude(), rsInfo.getCurrentLongitude());
        //设置终点
        endPoint = new LatLonPoint(rsInfo.getShopLatitude(), rsInfo.getShopLongitude());

        // Sets the map library's storage to MapStorageUtil's offline directory before
        // mapView.onCreate runs.
        MapsInitializer.sdcardDir =MapStorageUtil.getOfflineMapDir();
        mapView =(MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // aMap is null only on first creation, so the empty registerListener runs once.
        if (aMap == null) {
            aMap = mapView.getMap();
            registerListener();
        }
        initMap();

        // Must run after routeType, busRouteIndex and routeInfoBean are read, because it uses all
        // three.
        loadStepInfo();

        map2DBussiness = new Map2DBussiness(SubbranchRouteMapActivity.this, mapView);

        map2DBussiness.setCallback(new Map2DBussiness.MapWorkResultCallback() {

            @Override
            public void afterLocation(String locationAddress, double mapLatitude, double mapLongitude) {
                // The fix's own coordinates are ignored here; the search gets the shop endPoint,
                // routeType and isExchange.
                map2DBussiness.searchRoute(endPoint, routeType, isExchange);
            }

            @Override
            public void onBusRouteResult(BusRouteResult result, List<BusPath> busPaths) {
                if (result != null && result.getPaths() != null
                        && result.getPaths().size() > 0) {
                    busRouteResult = result;
                    // The same busRouteIndex picked the step list, so the drawn path matches the
                    // listed steps; the result must hold a path at that index.
                    BusPath busPath = busRouteResult.getPaths()
                            .get(busRouteIndex);
                    // Clearing first keeps a later result from drawing over an earlier overlay.
                    aMap.clear();
                    BusRouteOverlay routeOverlay = new BusRouteOverlay(
                            SubbranchRouteMapActivity.this, aMap, busPath,
                            busRouteResult.getStartPos(), busRouteResult.getTargetPos());
                    routeOverlay.removeFromMap();
                    routeOverlay.addToMap();
                    routeOverlay.zoomToSpan();
                    // Runs after zoomToSpan, so the final view is centered on the stored current
                    // position at zoom 14 rather than fitted to the whole route.
                    moveCamera(true);


                }

            }

            @Override
            public void onDriveRouteResult(DriveRouteResult result, DrivePath drivePath) {
                driveRouteResult = result;
                aMap.clear();

                DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(
                        SubbranchRouteMapActivity.this, aMap, drivePath,
                        driveRouteResult.getStartPos(),
                        driveRouteResult.getTargetPos());
                routeOverlay.removeFromMap();
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
                moveCamera(true);
            }

            @Override
            public void onWalkRouteResult(WalkRouteResult result, WalkPath walkPath) {
                walkRouteResult = result;
                aMap.clear();
                WalkRouteOverlay routeOverlay = new WalkRouteOverlay(SubbranchRouteMapActivity.this, aMap, walkPath, walkRouteResult.getStartPos(), walkRouteResult.getTargetPos());
                routeOverlay.removeFromMap();
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
                moveCamera(true);
            }
        });


    }

    private void initMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);

    }

    public void loadStepInfo() {
        listview= (PullToRefreshListView)findViewById(R.id.list_view_route_line);
        pathTxt= (TextView) findViewById(R.id.tv_path);
        distanceTxt= (TextView) findViewById(R.id.tv_distance);
        backImageView= (ImageView) findViewById(R.id.iv_back);
        backImageView.setOnClickListener(this);
        locationImageView= (ImageView) findViewById(R.id.iv_location);
        locationImageView.setOnClickListener(this);

        if(routeInfoBean!=null){
            String path=routeInfoBean.getPath();
            // Paths longer than 20 characters are cut; for example, a 25-character path shows its
            // first 20 characters followed by "...".
            if(path.length()>20) {
                path=path.substring(0,20)+"...";
            }
            pathTxt.setText(path);
            // The distance is divided by 1000 for display in kilometres; for example, 1234 gives
            // 1.234, which is formatted as "1.23", and 500 gives "0.50".
            float distance=routeInfoBean.getDistance()/1000f;
            DecimalFormat df = new DecimalFormat("##0.00");
            String dis=df.format(distance);
            if(routeType==1){
                distanceTxt.setText("步行"+dis+"公里");
            }else {
                distanceTxt.setText(dis + "公里");
            }
        }

        if(routeType==1) {
            // With routeType 1, busStepInfos needs an entry at busRouteIndex, or this get throws.
            stepAdapter = new BrandShopStepAdapter(this,busStepInfos.get(busRouteIndex), routeType);
        }else if(routeType==2) {
            stepAdapter = new BrandShopStepAdapter(this,driveStepInfoBeen, routeType);
        }else {
            stepAdapter = new BrandShopStepAdapter(this,walkStepInfoBeen, routeType);
        }
        listview.setAdapter(stepAdapter);
        stepAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finishAnimation();
                break;
            case R.id.iv_location:
                // The location button recenters the map but keeps the current zoom.
                moveCamera(false);
            default:
                break;
        }

    }
    /**
     * 移动镜头到当前的位置
     *
     *
     */
    public void moveCamera(boolean isZoom) {
        // Centers on the coordinates stored in rsInfo, not on a live location fix.
        LatLng latLng=new LatLng(rsInfo.getCurrentLatitude(),rsInfo.getCurrentLongitude());

        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        if(isZoom){
            // A second camera update, applied only when isZoom is true, sets zoom 14 after
            // centering.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14f));
        }

    }
    @Override
    public void onBackPressed() {
        finishAnimation();
    }

    private void registerListener() {

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onMapClick(LatLng latLng) {


    }

    @Override
    public View getInfoWindow(Marker marker) {

        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // Any info-window click clears both selection flags before the marker is checked.
        isClickStart = false;
        isClickTarget = false;

        // Clicking the start marker's window stores that marker's position as startPoint and
        // removes the marker; the target marker is handled the same way for endPoint.
        if (marker.equals(startMk)) {

            startPoint = MapCoordUtil.convertToLatLonPoint(startMk.getPosition());
            startMk.hideInfoWindow();
            startMk.remove();

        } else {
            if (marker.equals(targetMk)) {
                endPoint = MapCoordUtil.convertToLatLonPoint(targetMk.getPosition());
                targetMk.hideInfoWindow();
                targetMk.remove();

            }
        }

    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each tap toggles the tapped marker's info window.
        if(marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }

        return false;
    }

}
