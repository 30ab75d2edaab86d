/*
 * Runs an asynchronous AMap keyword search for points of interest within 5000 m of a given point.
 * It turns each result into a MapInfoBean for the category view's list. It also tells the user
 * whether the first result lies inside any delivery polygon. searchAround stores the center and
 * keyword, then calls doSearch, which builds a new query and PoiSearch with this object as
 * listener. onPoiSearched later receives the response, drops it unless its query equals the latest
 * one, then fills the list or shows the empty view.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.utils.DeliveryRangeUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class PoiNearbySearcher implements PoiSearch.OnPoiSearchListener {

    /**
     * Only this status code is handled; for any other code, onPoiSearched leaves every view as it
     * was.
     */
    private static final int SUCCESS_CODE = 1000;
    private int pageNum = 0;// 页数
    private LatLonPoint centerPoint = null;// 中心点
    /**
     * Replaced on each doSearch call, so only the response to the most recent search matches it in
     * onPoiSearched.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String keyword = "";
    private Context context;
    private TextView locationText;
    private double latitude;
    private double longitude;
    private GetMapCategoryView categoryView;
    private MapInfoBean mapInfo;
    /**
     * May be null, in which case the location hint text is left untouched.
     */
    private List<Polygon> deliveryPolygons;
    private View emptyView;

    /**
     * The activity serves as the Context and must already have a layout containing
     * bottom_empty_view, since that view is looked up here once.
     */
    public PoiNearbySearcher(GetMapAddressesActivity activity, GetMapCategoryView categoryView, MapInfoBean mapInfo, List<Polygon> deliveryPolygons, TextView locationText) {
        this.context = activity;
        this.locationText = locationText;
        this.deliveryPolygons = deliveryPolygons;
        emptyView = activity.findViewById(R.id.bottom_empty_view);
        this.categoryView = categoryView;
        this.mapInfo = mapInfo;
    }

    /**发起周边检索*/
    public void searchAround(double latitude, double longitude, String keyword){
        this.latitude = latitude;
        this.longitude = longitude;
        // Until searchAround has set this, centerPoint is null and doSearch builds a query but
        // starts no search.
        this.centerPoint = new LatLonPoint(latitude, longitude);
        this.keyword = keyword;
        doSearch();
    }

    protected void doSearch() {
        // Every search restarts at page 0, and no later page is ever requested here, so one search
        // yields at most 15 items.
        pageNum = 0;
        query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(15);// 设置每页最多返回多少条poiitem
        query.setPageNum(pageNum);// 设置查第一页

        if (centerPoint != null) {
            poiSearch = new PoiSearch(context.getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 5000, true));// 设置搜索区域为以centerPoint点为圆心，5000米范围以内
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code == SUCCESS_CODE) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Drops stale responses: if searchAround is called twice quickly, the first
                // response carries the older query and is ignored.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> pois = result.getPois();// 获得搜索到的POI
                    // Stays null when there are no POIs; it is only built, and only passed on,
                    // when the result is non-empty.
                    List<MapInfoBean> mapInfoList = null;
                    if (pois != null && pois.size() > 0) {
                        mapInfoList = new ArrayList<>();
                        for (int i = 0; i < pois.size(); i++) {
                            //根据首个POI是否在配送范围内更新当前位置提示
                            if(i == 0 && deliveryPolygons != null){
                                boolean poiPointIsInPolygons = false;
                                for (Polygon polygon : deliveryPolygons) {
                                    poiPointIsInPolygons = DeliveryRangeUtils.isInPolygon(new LatLng(pois.get(0).getLatLonPoint().getLatitude(),
                                            pois.get(0).getLatLonPoint().getLongitude()), polygon.getPoints());
                                    if (poiPointIsInPolygons)
                                        break;
                                }
                                if(poiPointIsInPolygons){
                                    locationText.setText("当前位置");
                                } else {
                                    //不在配送范围内
                                    String html = new StringBuilder().append("当前位置").append("<u><font color=\"#2294fe\">(不在配送范围)</font></u>").toString();
                                    // fromHtml renders the underline and blue font tag instead of
                                    // showing the raw markup.
                                    locationText.setText(Html.fromHtml(html));
                                }
                                locationText.setVisibility(View.VISIBLE);
                            }
                            LatLonPoint point = pois.get(i).getLatLonPoint();
                            MapInfoBean mapInfo1 = new MapInfoBean();
                            PoiItem poiItem = pois.get(i);
                            mapInfo1.setLatitude(point.getLatitude());
                            mapInfo1.setLongitude(point.getLongitude());
                            mapInfo1.setLocationAddress(poiItem.getTitle());
                            // Every entry reuses the lat/lng list of the MapInfoBean given to the
                            // constructor, not anything taken from the POI.
                            mapInfo1.setLatLngs(mapInfo.getLatLngs());
                            mapInfo1.setProvince(poiItem.getProvinceName());
                            mapInfo1.setProvinceCode(poiItem.getProvinceCode());
                            mapInfo1.setCurrentCity(poiItem.getCityName());
                            mapInfo1.setCityCode(poiItem.getCityCode());
                            mapInfo1.setRegionCode(poiItem.getAdCode());
                            mapInfo1.setSelectedRegionName(poiItem.getAdName());
                            mapInfo1.setLocationDetailAddress(poiItem.getSnippet());
                            mapInfoList.add(mapInfo1);
                        }
                        // The empty view is hidden before the list is refreshed, so a non-empty
                        // result never shows both.
                        emptyView.setVisibility(View.GONE);
                        categoryView.refreshList(mapInfoList);
                    }
                    else {
                        // A successful search with a null or empty POI list shows the empty view,
                        // and the list keeps its previous contents.
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            } else{
                //没有搜索结果
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
