/*
 * Handles the map's click, long-click and camera events, and it is created per map. Click, long
 * click and camera movement are only logged. When a camera move ends, it reads the target's
 * latitude and longitude out of the CameraPosition text and passes them to
 * GetMapAddressesActivity.getMapInfo if the context is that activity. The constructor calls
 * setupMap immediately, which registers this object on the map and sets a default center that
 * setCenter can later replace.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.module.common.LogUtils;

public class MapEventsListener implements AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, AMap.OnMapLongClickListener {

    /** 接口回调时  log信息 的日志标志 */
    private String tag = "GetMapEventsView";
    /** 地图对象 */
    private AMap map;
    /** 当前城市 */
    private String cityName = "厦门";
    /** 地图中心点 */
    public LatLng center;
    /** 上下文对象 */
    private Context context;


    /**
     * 构造函数
     *
     * @param context
     * @param map
     * @param cityName
     */
    public MapEventsListener(Context context, AMap map,
                             String cityName) {
        this.context = context;
        this.map = map;
        this.cityName = cityName;
        // Wiring happens inside the constructor, so the map starts delivering events to this
        // object as soon as it exists.
        setupMap();

    }


    /**
     * 配置地图
     */
    private void setupMap() {
        // 默认地图中心点
        center = new LatLng(24.487, 118.186);
        // 设置地图点击事件
        map.setOnMapClickListener(this);
        map.setOnMapLongClickListener(this);
        // 设置地图中心点改变事件
        map.setOnCameraChangeListener(this);

        // 设置定位按钮是否可用
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置是否可用我得位置
        map.setMyLocationEnabled(true);

    }


    @Override
    public void onMapClick(com.amap.api.maps2d.model.LatLng lng) {
        LogUtils.d(tag,"cameraPosition 点击事件="+lng.toString());

    }



    @Override
    public void onMapLongClick(com.amap.api.maps2d.model.LatLng lng) {
        LogUtils.d(tag,"cameraPosition 长按事件="+lng.toString());

    }



    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

        LogUtils.d(tag,"cameraPosition 移动事件="+cameraPosition.toString());

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

        LogUtils.d(tag,"cameraPosition 结束事件="+cameraPosition.toString());
        // The coordinates are parsed from the text form of the position, not read from its fields.
        String position=cameraPosition.toString();

        String startValue="";
        String lastValue="";
        if(position!=null&&position.length()>0){
            int startIndex=0;
            int endIndex=0;

            // Latitude is the text between the first "(" and the first ","; longitude is the text
            // between that comma and the first ")". For example, "(30.25,120.15)" gives "30.25"
            // and "120.15".
            if(position.contains("(")){
                startIndex=position.indexOf("(");
                startIndex=startIndex+1;
            }
            if(position.contains(",")){
                endIndex=position.indexOf(",");

            }
            // If any delimiter is missing, its index stays 0, and the substring or Double.valueOf
            // calls below throw instead of producing coordinates.
            int startIndex2=endIndex+1;
            int endIndex2=0;

            if(position.contains(")")){
                endIndex2=position.indexOf(")");

            }

            startValue=position.substring(startIndex, endIndex);
            lastValue=position.substring(startIndex2, endIndex2);
            double latitude = Double.valueOf(startValue);
            double longitude = Double.valueOf(lastValue);
            //推荐地址
            LogUtils.d(tag,
                    "cameraPosition-----------------3---------------------->" +
                            "startValue=" + startValue + ";lastValue=" + lastValue);
            // Outside GetMapAddressesActivity the parsed values are only logged.
            if(context instanceof GetMapAddressesActivity){
                GetMapAddressesActivity activity=(GetMapAddressesActivity)context;
                activity.getMapInfo(latitude,longitude);
            }
        }

        LogUtils.d(tag,  "cameraPosition value=" + startValue + ";startValue="
                + lastValue);

    }


    /**
     * 设置当前中心位置的经纬度
     * @param latitude
     * @param longtitude
     */
    public void setCenter(double latitude, double longtitude){
        // Replaces the default center that setupMap set in the constructor.
        this.center = new LatLng(latitude, longtitude);
    }

}
