package app.zalletix.a15921.presenter.found;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * Small helpers of the map screens: a search text that holds nothing, and a map position as the search
 * services' point.
 */
public class MapCoordUtil {

    /** True for no text, or text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
