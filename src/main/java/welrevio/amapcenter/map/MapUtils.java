package welrevio.amapcenter.map;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.text.DecimalFormat;

/**
 * Map helpers: a search point as a map point, and a route's duration and distance in words.
 */
public class MapUtils {

    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** A duration in seconds as "1小时5分钟", "12分钟" or "40秒". */
    public static String formatDuration(int second) {
        if (second > 3600) {
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /** A distance in meters as "12公里", "2.5公里", "350米" (to 50 m) or "80米" (to 10 m, at least 10). */
    public static String formatDistance(int meters) {
        if (meters > 10000) {
            return meters / 1000 + "公里";
        }
        if (meters > 1000) {
            return new DecimalFormat("##0.0").format(meters / 1000f) + "公里";
        }
        if (meters > 100) {
            return meters / 50 * 50 + "米";
        }
        int dis = meters / 10 * 10;
        return (dis == 0 ? 10 : dis) + "米";
    }
}
