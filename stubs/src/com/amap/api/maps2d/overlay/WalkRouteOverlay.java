// Stand-in for AMap's route overlays (the com.amap.api.maps2d.overlay sources of AMap's 2D map demo), which no registry serves.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

/** A walking route on a 2D map: a line through each step's points and a marker with each step's instruction. */
public class WalkRouteOverlay extends RouteOverlay {

    private final WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.walkPath = path;
    }

    /** Adds the route's line, step markers and start and end markers to the map. */
    public void addToMap() {
        List<WalkStep> steps = walkPath.getSteps();
        if (steps != null) {
            for (WalkStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline != null && !polyline.isEmpty()) {
                    addStationMarker(toLatLng(polyline.get(0)), step.getInstruction());
                }
                addPolyLine(toLatLngs(polyline), getWalkColor());
            }
        }
        addStartAndEndMarker();
    }
}
