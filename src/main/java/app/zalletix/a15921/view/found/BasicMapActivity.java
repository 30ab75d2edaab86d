/*
 * Shows an AMap 2D map at zoom 15, centred on the customer's stored latitude and longitude, with a
 * marker at that point. The MapView is created in initView from the bundle kept in onCreate. It is
 * then told of each resume, pause, state save and destroy of the activity, as the map view
 * requires.
 */
package app.zalletix.a15921.view.found;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.presenter.found.MapStorageUtil;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.sylarix.module.base.BaseActivity;

/**
 * 基础地图：以顾客当前位置为中心显示地图并标出该位置
 */
public class BasicMapActivity extends BaseActivity {

    private MapView mapView;
    /**
     * Holds the bundle given to onCreate, which initView needs for mapView.onCreate.
     */
    private Bundle savedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate, so it is already set wherever initView is called from.
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState, R.layout.activity_basic_map, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u5730\u56fe");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Set before the map view is created, so the map uses this directory for its offline data.
        MapsInitializer.sdcardDir = MapStorageUtil.getOfflineMapDir();
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedState);
    }

    @Override
    public void initData() {
        AMap aMap = mapView.getMap();
        LatLng position = new LatLng(App.getContext().customerLat, App.getContext().customerLng);
        aMap.addMarker(new MarkerOptions().position(position));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called after the activity's own onResume, so the map resumes with the screen.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before the activity's own teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
