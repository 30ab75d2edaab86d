/*
 * Configures a 2D AMap view and starts route searches between two points. The constructor takes
 * the map from the given MapView. configureMap or setupMap turns on traffic and sets the map type.
 * planRoute places start and end markers, then hands an asynchronous bus, drive or walk query to
 * the caller's RouteSearch, so results come back through that object's listener. The stored city
 * name is read only by bus queries.
 */
package welrevio.amapcenter.map;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import welrevio.amapcenter.R;

/**
 * 地图绘制路线的helper类，封装了不同方式路线段的生成
 */
public class MapRouteHelper {
    /**
     * Taken once from mapView in the constructor; every marker and setting in this class goes to
     * this instance.
     */
    private AMap aMap;
    private MapView mapView;
    /**
     * 路线渲染的类型
     * 1：代表公交路线渲染
     * 2：代表驾车路线渲染
     * 3：代表步行路线渲染
     */
    public static final int ROUTE_TYPE_BUS = 1;
    public static final int ROUTE_TYPE_DRIVE = 2;
    public static final int ROUTE_TYPE_WALK = 3;

    /**
     * 公交路线规划所用的城市名，定位成功后更新为定位所在城市
     */
    private String cityName = "厦门";

    private Context context;

    public MapRouteHelper(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        aMap = mapView.getMap();
        init();
    }

    private void init() {

    }

    /**
     * 以地图类型2配置地图
     */
    public void setupMap(MapView mapView) {
        configureMap(mapView, 2);
    }

    /**
     * 地图页面内容设置
     */
    public void configureMap(MapView mapView, int mapType) {
        // Traffic is switched on on every call, whatever mapType is.
        aMap.setTrafficEnabled(true);
        // 设置地图类型
        aMap.setMapType(mapType);
    }

    /**
     * 用来设置当前城市名到路线规划中
     */
    public void setCityName(String cityName) {
        // Read only when a bus query is built, so it must be set before planRoute to affect that
        // search.
        this.cityName = cityName;
    }

    /**
     * 实现路径规划的地图展现
     *
     * @param from
     * @param to
     */
    public void planRoute(RouteSearch routeSearch, LatLonPoint from,
                          LatLonPoint to, int routeType) {
        // A null start means the location is not yet known, and a null end means no destination is
        // set; either way only a tip is shown, with no markers drawn and no search started.
        if (from == null) {
            NoNetworkTip.show(context, "定位中,请稍后...");
        } else if (to == null) {
            NoNetworkTip.show(context, "未设置终点位置!");
        } else {
            // Markers go on before the search starts, so they show even if the search later fails.
            aMap.addMarker(new MarkerOptions()
                    .position(MapUtils.toLatLng(from))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));

            aMap.addMarker(new MarkerOptions().position(MapUtils.toLatLng(to))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(from, to);
            // A routeType other than the three constants starts no search, leaving only the two
            // markers.
            switch (routeType) {
                case ROUTE_TYPE_BUS:
                    RouteSearch.BusRouteQuery busRouteQuery = new RouteSearch.BusRouteQuery(fromAndTo,
                            0, cityName, 0);// 第一个参数表示路径规划的起点和终点，第二个参数表示公交查询模式，第三个参数表示公交查询城市，第四个参数表示是否计算夜班车，0表示不计算
                    routeSearch.calculateBusRouteAsyn(busRouteQuery);// 异步路径规划公交模式查询
                    break;
                case ROUTE_TYPE_DRIVE:
                    RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo,
                            0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                    routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询

                    break;
                case ROUTE_TYPE_WALK:
                    RouteSearch.WalkRouteQuery walkRouteQuery = new RouteSearch.WalkRouteQuery(fromAndTo,
                            0);
                    routeSearch.calculateWalkRouteAsyn(walkRouteQuery);// 异步路径规划步行模式查询
                    break;
            }
        }

    }

    public void release() {

    }

    /**
     * Returns the same map instance, so callers can add overlays or listeners this helper does not
     * handle.
     */
    public AMap getAMap() {
        return aMap;
    }
}
