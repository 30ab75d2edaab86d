/*
 * Takes a single position fix through an AMap location client and hands the result to a registered
 * listener. The constructor builds the client through setupClient, choosing the accuracy mode from
 * the int it is given and marking the request as one-shot. After a successful fix,
 * onLocationChanged copies the position and address fields into a LocationInfo, passes it to the
 * listener, then stops and destroys the client. startLocation rebuilds a released client, so one
 * instance can serve repeated lookups. setLocationInfoListener has to be called before a fix
 * arrives.
 */
package welrevio.amapcenter;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.sylarix.module.common.LogUtils;

/**
 * 一次性定位
 */
public class OnceLocationBusiness implements AMapLocationListener {

    private Context context;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationClient locationClient = null;
    private LocationInfoListener listener;

    /**
     * Values accepted by the mode constructor argument; setupClient maps each one to the matching
     * AMapLocationMode.
     */
    public static final int LOCATION_MODE_HIGH_ACCURACY = 1;// 定位模式
    public static final int LOCATION_MODE_BATTERY_SAVING = 2;// 定位模式
    public static final int LOCATION_MODE_DEVICE_SENSORS = 3;// 定位模式

    /**
     * Holds one of the LOCATION_MODE_* constants; any other value matches no switch case, so the
     * option keeps the mode a new AMapLocationClientOption starts with.
     */
    private int mode;

    public OnceLocationBusiness(Context context) {
        // Defaults to high-accuracy mode.
        this(context, LOCATION_MODE_HIGH_ACCURACY);
    }

    public OnceLocationBusiness(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        setupClient();
    }

    /**
     * 重新初始化定位客户端
     */
    public void reset() {
        // Assigns a newly built client and option, using the mode stored at construction, over the
        // current fields.
        setupClient();
    }

    /**
     * 释放定位
     */
    public void destroyClient() {
        if (locationClient != null) {
            locationClient.onDestroy();
            // Nulling both fields lets startLocation detect the released state and build a new
            // client.
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Creates a fresh client and option on each call; the listener and once flag are set before
     * the option is applied, so the next startLocation uses them.
     */
    private void setupClient() {
        // 初始化定位
        locationClient = new AMapLocationClient(context);
        // 初始化定位参数
        locationOption = new AMapLocationClientOption();
        switch (mode) {
            case LOCATION_MODE_HIGH_ACCURACY:
                // 设置定位模式为高精度模式
                locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
                break;
            case LOCATION_MODE_BATTERY_SAVING:
                // 设置定位模式为低功耗模式
                locationOption.setLocationMode(AMapLocationMode.Battery_Saving);
                break;
            case LOCATION_MODE_DEVICE_SENSORS:
                // 设置定位模式为仅设备模式
                locationOption.setLocationMode(AMapLocationMode.Device_Sensors);
                break;
        }

        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置一次定位
        locationOption.setOnceLocation(true);
        locationClient.setLocationOption(locationOption);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // The client is null after destroyClient, which also runs after each successful fix, so a
        // second lookup rebuilds it here.
        if (locationClient == null) {
            setupClient();
        }
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a valid fix; any other code is only logged, the client stays
            // alive and the listener is not called.
            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.debug("定位完成", aMapLocation.toString());

                // 可在其中解析amapLocation获取相应内容。
                LocationInfo info = new LocationInfo();
                info.setLongitude(aMapLocation.getLongitude());
                info.setLatitude(aMapLocation.getLatitude());
                info.setCountry(aMapLocation.getCountry());
                info.setPoiName(aMapLocation.getPoiName());
                info.setProvince(aMapLocation.getProvince());
                info.setCity(aMapLocation.getCity());
                info.setAddress(aMapLocation.getAddress());
                // The fix's city code is stored as the cityPhoneCode field.
                info.setCityPhoneCode(aMapLocation.getCityCode());
                listener.getLocation(info);

                // Stopping and then destroying releases the client, and the next startLocation
                // creates a new one.
                stopLocation();
                destroyClient();
            } else {
                // 定位失败:根据错误码查看错误信息,可用于定位失败后查找原因
                LogUtils.debug("定位失败", aMapLocation.getErrorCode() + "");
            }
        } else {
            LogUtils.debug("定位失败", "aMapLocation is null");
        }
    }


    /**
     * 成功定位后设置数据处理的业务
     *
     * @param listener
     */
    public void setLocationInfoListener(LocationInfoListener listener) {
        this.listener = listener;
    }

    public interface LocationInfoListener {
        public void getLocation(LocationInfo info);
    }
}
