// Stand-in for AMap's route overlays (the com.amap.api.maps2d.overlay sources of AMap's 2D map demo), which no registry serves.
package com.amap.api.maps2d.overlay;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.List;

/** A driving route on a 2D map: a line through each step's points and a marker with each step's instruction. */
public class DrivingRouteOverlay extends RouteOverlay {

    private final DrivePath drivePath;

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        super(context, amap, start, end);
        this.drivePath = path;
    }

    /** Adds the route's line, step markers and start and end markers to the map. */
    public void addToMap() {
        List<DriveStep> steps = drivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline != null && !polyline.isEmpty()) {
                    addStationMarker(toLatLng(polyline.get(0)), step.getInstruction());
                }
                addPolyLine(toLatLngs(polyline), getDriveColor());
            }
        }
        addStartAndEndMarker();
    }
}
