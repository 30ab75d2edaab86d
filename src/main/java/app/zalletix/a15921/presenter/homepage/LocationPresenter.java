/*
 * Gets a one-time device location once location permissions are granted, then stores it app-wide
 * and reports it to a caller. requestLocation saves the callback and starts the permission
 * request. On success, locate asks LocationService for a fix. Its listener writes latitude,
 * longitude, city and city phone code into App.getContext(), persists the coordinates and phone
 * code through AppUtils, and then invokes the callback. The context is cast to Activity for the
 * permission request, so it must be one.
 */
package app.zalletix.a15921.presenter.homepage;

import android.app.Activity;
import android.content.Context;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.utils.AppUtils;

import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;

import welrevio.amapcenter.AmapConstants;
import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 定位管理
 *
 */

public class LocationPresenter {

    private Context context;
    private OnLocationCallBack callBack;
    public LocationPresenter(Context context) {
        this.context = context;
    }

    public static LocationPresenter create(Context context){
        return new LocationPresenter(context);
    }


    public interface OnLocationCallBack {
        void locationData(double longitude,double latitude);
    }

    public void requestLocation(OnLocationCallBack locationCallBack){
        // The callback is stored before the request because the location listener reads it later
        // and asynchronously.
        this.callBack = locationCallBack;
        requestPermissionAndLocate();
    }



    /**
     * Relies on callBack having already been set by requestLocation, since locate's listener
     * invokes it.
     */
    public void requestPermissionAndLocate(){
        PermissionHelper.getInstance().requestPermissions((Activity) context, new PermissionCallBack() {
            @Override
            public void onSuccess(String s) {
                locate();
            }

            @Override
            public void onfail(String s) {

            }
        }, AmapConstants.LOCATION_PERMISSIONS);
    }

    private void locate(){
        LocationService.getInstance().startLocation(context, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                App.getContext().customerLat = locationInfo.getLatitude();
                App.getContext().customerLng = locationInfo.getLongitude();
                App.getContext().customerCity = locationInfo.getCity();
                App.getContext().customerCityPhoneCode = locationInfo.getCityPhoneCode();
                double lng = locationInfo.getLongitude();
                double lat = locationInfo.getLatitude();

                AppUtils.saveLocation(lat, lng);
                AppUtils.saveCityPhoneCode(locationInfo.getCityPhoneCode());
                // Argument order here is longitude first, matching the interface, while
                // AppUtils.saveLocation above takes latitude first.
                callBack.locationData(lng,lat);
            }

        });
    }
}
