/*
 * Shows a list of MapInfoBean addresses in a ListView through a MapAdapter, optionally moving
 * addresses that fall inside any given polygon to the top. Callers pass polygons, a fromDetail
 * flag and a click listener through setData, then push rows through onRefresh(List). setData must
 * run first for the polygons and view type to take effect, and onRefresh does nothing until
 * onCreateView has built the adapter.
 */
package app.zalletix.a15921.view.found;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.utils.DeliveryRangeUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MapsFragment extends BaseFragment {

    @Bind(R.id.fragment_map_lv)
    ListView mapValueLv;
    private MapAdapter mapAdapter;
    /**
     * 0 when setData got null polygons, 1 otherwise; handed to the adapter together with the
     * polygons.
     */
    private int mViewType;
    private List<Polygon> polygons;
    private boolean fromDetail;
    private MapAdapter.OnAddressClickListener listener;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_map, null);
        ButterKnife.bind(this, view);
        initLv();
        return view;
    }

    private void initLv() {
        // The adapter is built only once, so a recreated view reuses the same adapter instance.
        if (mapAdapter == null) {
            mapAdapter = new MapAdapter(getActivity(), 1);
        }
        mapValueLv.setAdapter(mapAdapter);
    }

    @Override
    public void onRefresh() {

    }

    public void setData(List<Polygon> polygons, boolean fromDetail, MapAdapter.OnAddressClickListener listener) {
        this.polygons = polygons;
        this.fromDetail = fromDetail;
        this.listener = listener;
        if(polygons==null){
            mViewType=0;
        }else {
            mViewType=1;
        }
    }

    /**
     * Clears the adapter first, so each call replaces the rows rather than appending to them.
     */
    public void onRefresh(List<MapInfoBean> data) {
        if (mapAdapter != null) {
            mapAdapter.clear();
            if (polygons != null) {
                List<MapInfoBean> now = sort(data);
                mapAdapter.addData(now);
            } else {
                mapAdapter.addData(data);
            }

            if (listener != null) {
                mapAdapter.fromAddressManager(listener);
            }
            mapAdapter.setPolygons(polygons, mViewType,fromDetail);
        }
    }

    /**
     * 排序,将可达的地点放在顶部
     */
    private List<MapInfoBean> sort(List<MapInfoBean> data) {
        List<MapInfoBean> can = new ArrayList<>();
        List<MapInfoBean> cannot = new ArrayList<>();
        List<MapInfoBean> now = new ArrayList<>();
        // Each address is added to can at the first polygon that contains it; the break keeps it
        // from being added once per matching polygon.
        for (int j = 0; j < data.size(); j++) {
            for (Polygon mPolygon: polygons
                 ) {
                if (DeliveryRangeUtils.isInPolygon(new LatLng(data.get(j).getLatitude(), data.get
                        (j).getLongitude()),mPolygon.getPoints())) {
                    can.add(data.get(j));
                    break;
                }
            }
        }
        now.addAll(can);
        // Appends the remaining addresses in their original order, so [A, B, C] with only C inside
        // a polygon becomes [C, A, B]; an entry equal to one already placed is skipped.
        for (int i = 0; i < data.size(); i++) {
            if (!now.contains(data.get(i))) {
                now.add(data.get(i));
            }
        }

        return now;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings when the view is torn down, so mapValueLv is not held after
        // that.
        ButterKnife.unbind(this);
    }
}
