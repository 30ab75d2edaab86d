/*
 * Decides whether a map position falls inside the delivery areas of two kinds of delivery data,
 * the cart's and the quick-delivery goods', and draws those areas on a map. Each city delivery's
 * text coordinates are turned into a list of LatLng vertices, the lists are gathered per bean, and
 * a position is tested against them one by one with a ray-casting test. Every public check ends in
 * that same path, and drawing reuses the same vertex lists, so what is drawn matches what is
 * tested.
 */
package app.zalletix.a15921.utils;

import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CityDeliveryBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;

/**
 * The delivery ranges of the city deliveries: each city delivery has an area, a polygon of positions; a
 * position is in range when it lies in the area of one of them. The ranges can be drawn on a map. The
 * screens pass their (hidden) map view along; the test is done on the positions themselves.
 */
public class DeliveryRangeUtils {
    /**
     * Outline and fill colours of every drawn delivery area, parsed once when the class loads.
     */
    private static final int STROKE_COLOR = Color.parseColor("#FF5252");
    private static final int FILL_COLOR = Color.parseColor("#1AFF5252");

    /** Whether the point lies in the polygon (ray casting over latitude and longitude). */
    public static boolean isPointInPolygon(LatLng point, List<LatLng> polygon) {
        // Fewer than three vertices enclose no area, so such a list, including the empty one built
        // from missing data, is never in range.
        if (point == null || polygon == null || polygon.size() < 3) {
            return false;
        }
        boolean inside = false;
        // j trails i by one vertex, starting at the last, so each pass looks at one edge and the
        // closing edge from the last vertex back to the first is included.
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get(j);
            // An edge counts only when it straddles the point's latitude, so the division below
            // never meets two equal latitudes. The right side is the edge's longitude at that
            // latitude, and each crossing east of the point flips the answer. Example with
            // vertices (lat,lng) (0,0),(0,2),(2,2),(2,0) and point (1,1): only the edges
            // (0,0)-(2,0), crossing at 0, and (2,2)-(0,2), crossing at 2, straddle; 1 < 2 flips
            // once, so the point is inside.
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static boolean isInPolygon(LatLng point, List<LatLng> polygon) {
        return isPointInPolygon(point, polygon);
    }

    private static double number(String text) {
        try {
            // Null, empty and unreadable texts all become 0, so the vertex is kept with that
            // coordinate at 0 rather than being left out.
            return text == null || text.length() == 0 ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The area of a city delivery of the quick-delivery goods. */
    private static List<LatLng> area(SpeedinessBean.CityDelivery delivery) {
        // Vertices keep the order of the location list, which both the ray test and the drawn
        // outline depend on; a null delivery or null list gives an empty area.
        List<LatLng> points = new ArrayList<LatLng>();
        if (delivery != null && delivery.getDeliveryAreaLocationList() != null) {
            for (SpeedinessBean.DeliveryAreaLocation location : delivery.getDeliveryAreaLocationList()) {
                points.add(new LatLng(number(location.getLatitude()), number(location.getLongitude())));
            }
        }
        return points;
    }

    /** The area of a city delivery of the cart. */
    private static List<LatLng> area(CityDeliveryBean delivery) {
        List<LatLng> points = new ArrayList<LatLng>();
        if (delivery != null && delivery.getDeliveryAreaLocationList() != null) {
            for (CityDeliveryBean.DeliveryAreaLocation location : delivery.getDeliveryAreaLocationList()) {
                points.add(new LatLng(number(location.getLatitude()), number(location.getLongitude())));
            }
        }
        return points;
    }

    /**
     * One area per city delivery, in list order; a null bean or list gives no areas, so nothing is
     * in range and nothing is drawn.
     */
    private static List<List<LatLng>> areas(DeliveryTypeBean bean) {
        List<List<LatLng>> areas = new ArrayList<List<LatLng>>();
        if (bean != null && bean.getCityDeliveryList() != null) {
            for (CityDeliveryBean delivery : bean.getCityDeliveryList()) {
                areas.add(area(delivery));
            }
        }
        return areas;
    }

    private static List<List<LatLng>> areas(SpeedinessBean bean) {
        List<List<LatLng>> areas = new ArrayList<List<LatLng>>();
        if (bean != null && bean.getCityDeliveryList() != null) {
            for (SpeedinessBean.CityDelivery delivery : bean.getCityDeliveryList()) {
                areas.add(area(delivery));
            }
        }
        return areas;
    }

    /**
     * Stops at the first area holding the point; with no areas the answer is false.
     */
    private static boolean inAny(LatLng point, List<List<LatLng>> areas) {
        for (List<LatLng> area : areas) {
            if (isPointInPolygon(point, area)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------ the cart's delivery (DeliveryTypeBean)

    public static boolean isInRange(LatLng point, DeliveryTypeBean bean) {
        // The areas are built anew from the bean on every call, so changes to the bean are seen at
        // the next check.
        return inAny(point, areas(bean));
    }

    public static boolean isInDeliveryRange(LatLng point, DeliveryTypeBean bean) {
        return isInRange(point, bean);
    }

    public static boolean isInDeliveryRange(MapView mapView, LatLng point, DeliveryTypeBean bean) {
        return isInRange(point, bean);
    }

    public static boolean isInDeliveryRangeOnMap(MapView mapView, LatLng point, DeliveryTypeBean bean) {
        return isInRange(point, bean);
    }

    public static boolean isInDeliveryRangeOnMapChecked(MapView mapView, LatLng point, DeliveryTypeBean bean) {
        return isInRange(point, bean);
    }

    /**
     * Tests this one city delivery's area alone, not the other deliveries of its bean.
     */
    public static boolean isInCityDeliveryArea(MapView mapView, LatLng point, CityDeliveryBean delivery) {
        return isPointInPolygon(point, area(delivery));
    }

    public static boolean isInCityDeliveryOnMap(MapView mapView, LatLng point, CityDeliveryBean delivery) {
        return isInCityDeliveryArea(mapView, point, delivery);
    }

    // ------------------------------------------------------------ the quick delivery (SpeedinessBean)

    public static boolean isInRange(LatLng point, SpeedinessBean bean) {
        return inAny(point, areas(bean));
    }

    public static boolean isInSpeedinessRange(LatLng point, SpeedinessBean bean) {
        return isInRange(point, bean);
    }

    public static boolean isInDeliveryRange(MapView mapView, LatLng point, SpeedinessBean bean) {
        return isInRange(point, bean);
    }

    public static boolean isInSpeedinessRangeOnMap(MapView mapView, LatLng point, SpeedinessBean bean) {
        return isInRange(point, bean);
    }

    public static boolean isInSpeedinessRangeOnMapChecked(MapView mapView, LatLng point, SpeedinessBean bean) {
        return isInRange(point, bean);
    }

    /**
     * Tests the point against this one quick city delivery only; the delivery comes before the
     * point in these parameter lists.
     */
    public static boolean isInCityDelivery(MapView mapView, SpeedinessBean.CityDelivery delivery, LatLng point) {
        return isPointInPolygon(point, area(delivery));
    }

    public static boolean isInDeliveryRange(MapView mapView, SpeedinessBean.CityDelivery delivery, LatLng point) {
        return isInCityDelivery(mapView, delivery, point);
    }

    public static boolean isInRange(MapView mapView, SpeedinessBean.CityDelivery delivery, LatLng point) {
        return isInCityDelivery(mapView, delivery, point);
    }

    // ------------------------------------------------------------ drawing

    private static List<Polygon> draw(AMap map, List<List<LatLng>> areas) {
        // Areas with fewer than three vertices are skipped, so the returned list can be shorter
        // than the delivery list and its indices need not match it.
        List<Polygon> polygons = new ArrayList<Polygon>();
        for (List<LatLng> area : areas) {
            if (area.size() < 3) {
                continue;
            }
            // Each area is added to the map at once as a 2-wide outline with the class colours;
            // the returned Polygon handles go to the caller and are not kept here.
            polygons.add(map.addPolygon(new PolygonOptions().addAll(area)
                    .strokeWidth(2).strokeColor(STROKE_COLOR).fillColor(FILL_COLOR)));
        }
        return polygons;
    }

    public static List<Polygon> drawPolygons(AMap map, DeliveryTypeBean bean) {
        return draw(map, areas(bean));
    }

    public static List<Polygon> drawDeliveryPolygons(AMap map, DeliveryTypeBean bean) {
        return drawPolygons(map, bean);
    }

    public static List<Polygon> drawPolygons(AMap map, SpeedinessBean bean) {
        return draw(map, areas(bean));
    }

    public static List<Polygon> drawDeliveryPolygons(AMap map, SpeedinessBean bean) {
        return drawPolygons(map, bean);
    }
}
