// Stand-in for AMap's route overlays (the com.amap.api.maps2d.overlay sources of AMap's 2D map demo), which no registry serves.
package com.amap.api.maps2d.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * A route drawn on a 2D map: its lines, a marker per step and markers at its start and end; {@link #zoomToSpan()}
 * moves the camera so the whole route shows. The demo's marker pictures come from its assets; these use the map's
 * default markers in their colors (green start, red end, blue steps).
 */
public class RouteOverlay {

    protected final AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected final List<Marker> stationMarkers = new ArrayList<>();
    protected final List<Polyline> allPolyLines = new ArrayList<>();
    private final List<LatLng> allPoints = new ArrayList<>();
    private Marker startMarker;
    private Marker endMarker;

    public RouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end) {
        mAMap = amap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    protected static List<LatLng> toLatLngs(List<LatLonPoint> points) {
        List<LatLng> latLngs = new ArrayList<>();
        if (points != null) {
            for (LatLonPoint point : points) {
                latLngs.add(toLatLng(point));
            }
        }
        return latLngs;
    }

    /** Removes the route's lines and markers from the map. */
    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        stationMarkers.clear();
        allPolyLines.clear();
        allPoints.clear();
    }

    protected void addStartAndEndMarker() {
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)).title("起点"));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)).title("终点"));
        }
    }

    protected void addStationMarker(LatLng position, String title) {
        if (position == null) {
            return;
        }
        BitmapDescriptor icon = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE);
        stationMarkers.add(mAMap.addMarker(new MarkerOptions().position(position).title(title).icon(icon)));
    }

    protected void addPolyLine(List<LatLng> points, int color) {
        if (points.isEmpty()) {
            return;
        }
        allPoints.addAll(points);
        allPolyLines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).color(color).width(getRouteWidth())));
    }

    protected float getRouteWidth() {
        return 18f;
    }

    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    protected int getBusColor() {
        return Color.parseColor("#537edc");
    }

    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }

    /** Moves the camera so the start, the end and every point of the route show. */
    public void zoomToSpan() {
        if (startPoint == null || endPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(startPoint);
        builder.include(endPoint);
        for (LatLng point : allPoints) {
            builder.include(point);
        }
        try {
            mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
        } catch (Throwable e) {
            // as the demo: the map may not be laid out yet, then the camera stays
            e.printStackTrace();
        }
    }
}
