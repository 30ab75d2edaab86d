package welrevio.amapcenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.module.common.LogUtils;

/**
 * The app's location service over AMap: {@link #startLocation} asks for one position and hands it to the
 * listener once found. When no position can be had (no GPS or network location, no permission), AMap reports an
 * error, which is only logged: the listener is not called and the caller goes on without a location.
 */
public class LocationService implements AMapLocationListener {

    private static LocationService instance;

    private AMapLocationClient client;
    private AMapLocationClientOption option;
    private OnceLocationBusiness.LocationInfoListener listener;

    private LocationService() {
    }

    public static synchronized LocationService getInstance() {
        if (instance == null) {
            instance = new LocationService();
        }
        return instance;
    }

    /** The AMap options of the next locating; null: the default, one high-accuracy position. */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** The listener that hears the position being located (null: none). */
    public void setLocationInfoListener(OnceLocationBusiness.LocationInfoListener listener) {
        this.listener = listener;
    }

    /** Locates once; the listener hears the position when it is found. A locating under way is dropped. */
    public void startLocation(Context context, OnceLocationBusiness.LocationInfoListener listener) {
        stopLocation(listener);
        client = new AMapLocationClient(context.getApplicationContext());
        client.setLocationOption(option != null ? option : defaultOption());
        client.setLocationListener(this);
        client.startLocation();
    }

    /** Stops the locating under way; the given listener (null: none) takes the place of the waiting one. */
    public void stopLocation(OnceLocationBusiness.LocationInfoListener listener) {
        this.listener = listener;
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    private static AMapLocationClientOption defaultOption() {
        AMapLocationClientOption defaultOption = new AMapLocationClientOption();
        defaultOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        defaultOption.setOnceLocation(true);
        return defaultOption;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            LogUtils.debug("定位失败", aMapLocation == null ? "aMapLocation is null" : aMapLocation.getErrorCode() + "");
            return;
        }
        LocationInfo info = new LocationInfo();
        info.setLongitude(aMapLocation.getLongitude());
        info.setLatitude(aMapLocation.getLatitude());
        info.setCountry(aMapLocation.getCountry());
        info.setPoiName(aMapLocation.getPoiName());
        info.setProvince(aMapLocation.getProvince());
        info.setCity(aMapLocation.getCity());
        info.setAddress(aMapLocation.getAddress());
        info.setCityPhoneCode(aMapLocation.getCityCode());
        OnceLocationBusiness.LocationInfoListener current = listener;
        stopLocation(null);
        if (current != null) {
            current.getLocation(info);
        }
    }
}
