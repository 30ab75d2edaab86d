/*
 * Runs one route search with the AMap route API, from the customer's position to a store, both
 * taken from the RouteSearchInfoBean extra, and lists the results. initData starts a bus, drive or
 * walk search by route type. The matching callback turns each found path into a list row (a label
 * and a distance) and its steps into StepInfoBean lists kept in the static fields, then showRoutes
 * ends loading. A tap starts SubbranchRouteMapActivity with the search info, the tapped route and
 * its position.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.RouteInfoBean;
import app.zalletix.a15921.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15921.model.javabean.found.StepInfoBean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 到门店的路线：按出行方式（1公交、2驾车、3步行）规划从顾客位置到门店的路线并列出；
 * 点击一条路线在地图上查看（SubbranchRouteMapActivity 读取这里保存的分步说明）
 */
public class SubbranchRouteActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener, AdapterView.OnItemClickListener {

    /**
     * Any route type other than these two is searched as a walk.
     */
    public static final int ROUTE_TYPE_BUS = 1;
    public static final int ROUTE_TYPE_DRIVE = 2;

    /** 公交方案的分步说明，每个方案一组 */
    public static List<List<StepInfoBean>> busStepInfos;
    /** 驾车路线的分步说明 */
    public static List<StepInfoBean> driveStepInfoBeen;
    /** 步行路线的分步说明 */
    public static List<StepInfoBean> walkStepInfoBeen;

    /**
     * Null when the intent lacks the extra; initData then starts no search.
     */
    private RouteSearchInfoBean routeSearchInfo;
    /**
     * Kept in the same order as routeAdapter's strings, so the row at position i reads its
     * distance from routes.get(i).
     */
    private final List<RouteInfoBean> routes = new ArrayList<>();
    private ArrayAdapter<String> routeAdapter;
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_subbranch_route, R.layout.title_default);
    }

    @Override
    public void initView() {
        routeSearchInfo = (RouteSearchInfoBean) getIntent().getSerializableExtra("routeSearchInfo");
        ((TextView) findViewById(R.id.tv_title)).setText(routeSearchInfo == null ? "" : routeSearchInfo.getShopName());
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        emptyTv = (TextView) findViewById(R.id.route_empty_tv);
        ListView listView = (ListView) findViewById(R.id.route_list_lv);
        routeAdapter = new ArrayAdapter<String>(this, R.layout.item_subbranch_route, R.id.tv_route_path) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                RouteInfoBean route = routes.get(position);
                ((TextView) view.findViewById(R.id.tv_route_distance)).setText(String.format("%.2f\u516c\u91cc", route.getDistance() / 1000f));
                return view;
            }
        };
        listView.setAdapter(routeAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        // New lists on every initData, so steps from an earlier search never mix in. They are
        // created before the null check, so a screen without search info leaves them empty rather
        // than null.
        busStepInfos = new ArrayList<>();
        driveStepInfoBeen = new ArrayList<>();
        walkStepInfoBeen = new ArrayList<>();
        if (routeSearchInfo == null) {
            return;
        }
        startLoading();
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(routeSearchInfo.getCurrentLatitude(), routeSearchInfo.getCurrentLongitude()),
                new LatLonPoint(routeSearchInfo.getShopLatitude(), routeSearchInfo.getShopLongitude()));
        switch (routeSearchInfo.getRouteType()) {
            case ROUTE_TYPE_BUS:
                routeSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault,
                        routeSearchInfo.getCityCode(), 0));
                break;
            case ROUTE_TYPE_DRIVE:
                // No waypoints, no areas to avoid and no road to avoid are given, so only the two
                // points and the default driving mode shape the route.
                routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault,
                        null, null, ""));
                break;
            default:
                routeSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
                break;
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
        if (result != null && result.getPaths() != null) {
            // Each bus path adds one step list and one row, in the same order. A row's position is
            // therefore also its index in busStepInfos, and onItemClick sends it as busRouteIndex.
            for (BusPath path : result.getPaths()) {
                List<StepInfoBean> steps = new ArrayList<>();
                StringBuilder lines = new StringBuilder();
                for (BusStep busStep : path.getSteps()) {
                    // A walking part is listed only when it covers some distance, so zero-length
                    // walks are dropped.
                    if (busStep.getWalk() != null && busStep.getWalk().getDistance() > 0) {
                        steps.add(step("\u6b65\u884c", busStep.getWalk().getDistance()));
                    }
                    if (busStep.getBusLines() != null) {
                        for (RouteBusLineItem line : busStep.getBusLines()) {
                            steps.add(step("\u4e58\u5750" + line.getBusLineName() + "\uff0c\u4ece"
                                    + line.getDepartureBusStation().getBusStationName() + "\u5230"
                                    + line.getArrivalBusStation().getBusStationName(), line.getDistance()));
                            // The line names of one path are joined with " > ", e.g. lines A then
                            // B give "A > B". A path with no line at all is labelled with the
                            // walking text instead.
                            if (lines.length() > 0) {
                                lines.append(" > ");
                            }
                            lines.append(line.getBusLineName());
                        }
                    }
                }
                busStepInfos.add(steps);
                addRoute(lines.length() > 0 ? lines.toString() : "\u6b65\u884c", path.getDistance());
            }
        }
        // Also reached when the result is null or has no paths, so loading stops and, with no
        // routes, the empty text appears.
        showRoutes();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
            // Only the first drive path is used, so the search yields at most one row, and
            // driveStepInfoBeen holds that path's steps.
            DrivePath path = result.getPaths().get(0);
            for (DriveStep driveStep : path.getSteps()) {
                driveStepInfoBeen.add(step(driveStep.getInstruction(), driveStep.getDistance()));
            }
            addRoute("\u9a7e\u8f66\u5230" + routeSearchInfo.getShopName(), path.getDistance());
        }
        showRoutes();
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
        if (result != null && result.getPaths() != null && !result.getPaths().isEmpty()) {
            // As with driving, only the first walk path becomes a row.
            WalkPath path = result.getPaths().get(0);
            for (WalkStep walkStep : path.getSteps()) {
                walkStepInfoBeen.add(step(walkStep.getInstruction(), walkStep.getDistance()));
            }
            addRoute("\u6b65\u884c\u5230" + routeSearchInfo.getShopName(), path.getDistance());
        }
        showRoutes();
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    private static StepInfoBean step(String instruction, float distance) {
        StepInfoBean step = new StepInfoBean();
        step.setInstruction(instruction);
        step.setDistance(distance);
        return step;
    }

    /**
     * Adds to both lists together, since getView relies on their positions matching.
     */
    private void addRoute(String path, float distance) {
        RouteInfoBean route = new RouteInfoBean();
        route.setPath(path);
        route.setDistance(distance);
        routes.add(route);
        routeAdapter.add(path);
    }

    private void showRoutes() {
        stopLoading();
        // The empty text shows only when no route has been added.
        emptyTv.setVisibility(routes.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SubbranchRouteMapActivity.class);
        intent.putExtra("routeSearchInfo", routeSearchInfo);
        intent.putExtra("RouteInfoBean", routes.get(position));
        // For a bus route, this is the tapped plan's index in busStepInfos. The single drive or
        // walk row sends 0.
        intent.putExtra("busRouteIndex", position);
        intent.putExtra("isExchange", false);
        startActivity(intent, false);
    }
}
