/*
 * Drives a 2D map: it takes one location fix on construction, then plans bus, driving or walking
 * routes between that fix and a given point and reports the outcome through a
 * MapWorkResultCallback. The constructor starts a one-shot high-accuracy location request straight
 * away. onLocationChanged stores the city code and coordinates, gives the city name to
 * MapRouteHelper and calls afterLocation. searchRoute builds a RouteSearch with this object as its
 * listener, shows a progress dialog and passes both points to MapRouteHelper.planRoute. Each route
 * callback clears the map, draws or forwards the result, shows a tip when no path comes back and
 * then closes the dialog.
 */
package welrevio.amapcenter.map;

import android.app.ProgressDialog;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.common.LogUtils;

import java.util.List;

/**
 * 2D地图业务类：定位与路径规划
 */
public class Map2DBussiness implements AMapLocationListener, PoiSearch.OnPoiSearchListener,
        RouteSearch.OnRouteSearchListener {

    private Context context;
    private MapView mapView;
    private AMapLocationClientOption locationOption = null;
    /**
     * Created once in the constructor and only stopped after the fix, never restarted, so this
     * object takes a single location per instance.
     */
    private AMapLocationClient locationClient = null;
    /**
     * 路线绘制帮助类
     */
    private MapRouteHelper helper;

    /**
     * 城市代号
     */
    private String cityCode;
    /**
     * 路线规划类，封装了公交，驾车和行走的规划算法
     */
    private RouteSearch routeSearch;
    /**
     * 驾车路线搜索结果记录
     */
    private DriveRouteResult driveResult;
    /**
     * 公交路线搜索记录
     */
    private BusRouteResult busResult;
    /**
     * 行走路线搜索结果记录
     */
    private WalkRouteResult walkResult;

    /**
     * 没有搜索到路线结果时的提示
     */
    private static final String NO_RESULT_MESSAGE = "对不起，没有搜索到相关数据!";
    /**
     * 距离太近、无可推荐路线时的提示
     */
    private static final String TOO_CLOSE_MESSAGE = "距离太近，暂无可推荐路线";
    /**
     * Coordinates from the last successful fix, used by searchRoute as the current position; both
     * stay 0.0 until onLocationChanged succeeds.
     */
    private double latitude;
    private double longitude;

    /**
     * 地图测试返回结果回调接口，凡是遇到要传递地图信息的地方，只要把这个接口
     * 传进来，然后在执行结果之后，对他进行重写即可
     */
    private MapWorkResultCallback callback;

    /**
     * 进度控件
     */
    private ProgressDialog progressDialog = null;


    public Map2DBussiness(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        // The helper wraps the same map view, and its getAMap is the map every route callback
        // clears and draws on.
        helper = new MapRouteHelper(context, mapView);

        // 初始化定位
        locationClient = new AMapLocationClient(context);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);

        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置一次定位
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
        // The request starts during construction, so the fix can arrive at any time afterwards;
        // setCallback is needed before then.
        locationClient.startLocation();
    }

    /**
     * 设置地图结果的回调
     *
     * @param callback
     */
    public void setCallback(MapWorkResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 is handled; failed fixes are dropped without a log or a callback.
            if (aMapLocation.getErrorCode() == 0) {
                // 可在其中解析amapLocation获取相应内容。
                cityCode = aMapLocation.getCityCode();
                latitude = aMapLocation.getLatitude();
                longitude = aMapLocation.getLongitude();
                helper.setCityName(aMapLocation.getCity());

                callback.afterLocation(cityCode, latitude, longitude);

                // Stops the client but does not destroy it, unlike OnceLocationBusiness.
                locationClient.stopLocation();
            }
        }
    }

    /**
     * 公交路线规划回调方法
     */
    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        // The map is cleared before the result is checked, so an earlier route disappears even
        // when this search fails.
        helper.getAMap().clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Bus paths are not drawn here; the whole path list goes to the callback for
                    // the caller to present.
                    callback.onBusRouteResult(result, result.getPaths());
                } else if (result != null && result.getPaths() == null) {
                    NoNetworkTip.show(context, NO_RESULT_MESSAGE);
                } else if (result != null && result.getPaths().size() == 0) {
                    NoNetworkTip.show(context, TOO_CLOSE_MESSAGE);
                }
            } else {
                // A null result or a null path list under a success code gets the no-result tip.
                NoNetworkTip.show(context, NO_RESULT_MESSAGE);
            }
        } else {
            // Non-success codes are only logged, with no tip for the user.
            LogUtils.error("错误码：" + rCode);
        }
        // Runs on each outcome, so the spinner opened by searchRoute closes whether or not a path
        // was found.
        dismissProgressDialog();
    }

    /**
     * 驾车路线规划回调方法
     */
    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        helper.getAMap().clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Replaces any driving result kept from an earlier search.
                    driveResult = result;
                    // Only the first path is drawn and reported; any alternative paths in the list
                    // are not shown.
                    DrivePath drivePath = driveResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            context, helper.getAMap(), drivePath,
                            driveResult.getStartPos(),
                            driveResult.getTargetPos());
                    // Calling removeFromMap before addToMap clears markers this overlay holds, and
                    // zoomToSpan then fits the camera around the drawn route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Casting to int drops fractional metres and seconds before formatting.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = MapUtils.formatDuration(dur)
                            + "(" + MapUtils.formatDistance(dis) + ")";
                    int taxiCost = (int) driveResult.getTaxiCost();
                    // The callback gets the full result plus the one path that was drawn.
                    callback.onDriveRouteResult(result, drivePath);
                } else if (result != null && result.getPaths() == null) {
                    NoNetworkTip.show(context, NO_RESULT_MESSAGE);
                } else if (result != null && result.getPaths().size() == 0) {
                    NoNetworkTip.show(context, TOO_CLOSE_MESSAGE);
                }
            } else {
                NoNetworkTip.show(context, NO_RESULT_MESSAGE);
            }
        } else {
            LogUtils.error("错误码：" + rCode);
        }

        dismissProgressDialog();
    }

    /**
     * 步行路线规划回调方法
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        helper.getAMap().clear();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Replaces any walking result kept from an earlier search; as with driving,
                    // only path 0 is drawn.
                    walkResult = result;
                    WalkPath walkPath = walkResult.getPaths().get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            context, helper.getAMap(), walkPath,
                            walkResult.getStartPos(),
                            walkResult.getTargetPos());
                    // Same draw order as the driving overlay: remove, add, then zoom to fit.
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = MapUtils.formatDuration(dur)
                            + "(" + MapUtils.formatDistance(dis) + ")";
                    // The callback gets the full walking result plus the drawn path.
                    callback.onWalkRouteResult(result, walkPath);
                } else if (result != null && result.getPaths() == null) {
                    NoNetworkTip.show(context, NO_RESULT_MESSAGE);
                }
            } else {
                NoNetworkTip.show(context, NO_RESULT_MESSAGE);
            }
        } else {
            LogUtils.error("错误码：" + rCode);
        }

        // Closes the dialog on each outcome of the walking search.
        dismissProgressDialog();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult arg0, int arg1) {

    }

    /**
     * 路径规划设置
     */
    public void searchRoute(LatLonPoint latLonPoint, int routeType, boolean isAdjust) {// 路径规划按钮
        // The start point is the stored fix, which is (0, 0) if no successful fix has arrived yet.
        LatLonPoint startPoint = new LatLonPoint(latitude, longitude);
        // A fresh RouteSearch on each call, with this object as its listener, so results come back
        // through the on*RouteSearched methods above.
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
        // Shown before the request is sent; the route callbacks dismiss it.
        showProgressDialog();
        // 地点调整抑或是导航
        if (isAdjust) {
            helper.planRoute(routeSearch, latLonPoint, startPoint, routeType);
        } else {
            helper.planRoute(routeSearch, startPoint, latLonPoint, routeType);
        }

        // Logged once the request is handed off; results arrive later through the listener.
        LogUtils.debug("路径规划完成" + routeType);
    }


    /**
     * 展示进度控件
     */
    private void showProgressDialog() {
        // One dialog is created lazily and reused for later searches, and its settings are applied
        // again before each show.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    /**
     * 隐藏进度控件
     */
    private void dismissProgressDialog() {
        // The dialog stays null until the first searchRoute, so a callback arriving earlier skips
        // this.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * POI search results are not handled by this class.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Implemented by the caller: afterLocation is called after a successful fix, and the three
     * route methods only after a successful search returns at least one path.
     */
    public interface MapWorkResultCallback {
        /**
         * 定位首次执行后的回调该方法
         *
         * @param cityCode
         * @param latitude
         * @param longitude
         */
        void afterLocation(String cityCode, double latitude, double longitude);

        /**
         * 公交路线结果返回
         *
         * @param busResult
         * @param busPathList
         */
        void onBusRouteResult(BusRouteResult busResult, List<BusPath> busPathList);

        /**
         * 驾车路线结果返回
         *
         * @param driveResult
         * @param drivePath
         */
        void onDriveRouteResult(DriveRouteResult driveResult, DrivePath drivePath);

        /**
         * 步行结果返回
         *
         * @param walkResult
         * @param walkPath
         */
        void onWalkRouteResult(WalkRouteResult walkResult, WalkPath walkPath);
    }

}
