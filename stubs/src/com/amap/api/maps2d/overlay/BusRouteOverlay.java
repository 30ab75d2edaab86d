// Stand-in for AMap's route overlays (the com.amap.api.maps2d.overlay sources of AMap's 2D map demo), which no registry serves.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.amap.api.services.route.TaxiItem;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * A public transport route on a 2D map: per step, the walk in the walk color, the bus line (with a marker at the
 * station where one gets on) in the bus color, and a train or taxi ride as a line between its two ends.
 */
public class BusRouteOverlay extends RouteOverlay {

    private final BusPath busPath;

    public BusRouteOverlay(Context context, AMap amap, BusPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.busPath = path;
    }

    /** Adds the route's lines, station markers and start and end markers to the map. */
    public void addToMap() {
        List<BusStep> steps = busPath.getSteps();
        if (steps != null) {
            for (BusStep step : steps) {
                RouteBusWalkItem walk = step.getWalk();
                if (walk != null && walk.getSteps() != null) {
                    for (WalkStep walkStep : walk.getSteps()) {
                        addPolyLine(toLatLngs(walkStep.getPolyline()), getWalkColor());
                    }
                }
                List<RouteBusLineItem> busLines = step.getBusLines();
                if (busLines != null && !busLines.isEmpty()) {
                    RouteBusLineItem busLine = busLines.get(0);
                    if (busLine.getDepartureBusStation() != null) {
                        addStationMarker(toLatLng(busLine.getDepartureBusStation().getLatLonPoint()),
                                busLine.getBusLineName());
                    }
                    addPolyLine(toLatLngs(busLine.getPolyline()), getBusColor());
                }
                RouteRailwayItem railway = step.getRailway();
                if (railway != null && railway.getDeparturestop() != null && railway.getArrivalstop() != null) {
                    addStationMarker(toLatLng(railway.getDeparturestop().getLocation()), railway.getName());
                    addPolyLine(line(railway.getDeparturestop().getLocation(), railway.getArrivalstop().getLocation()),
                            getBusColor());
                }
                TaxiItem taxi = step.getTaxi();
                if (taxi != null && taxi.getOrigin() != null && taxi.getDestination() != null) {
                    addPolyLine(line(taxi.getOrigin(), taxi.getDestination()), getDriveColor());
                }
            }
        }
        addStartAndEndMarker();
    }

    private static List<LatLng> line(LatLonPoint from, LatLonPoint to) {
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(from));
        points.add(toLatLng(to));
        return points;
    }
}
