/*
 * Turns each edit of a search field into a keyword POI search and lists the hits in a MapAdapter,
 * with hits that fall inside delivery polygons placed first. The constructor builds the adapter
 * with the polygons and an optional click callback, attaches it to the list view, and then
 * registers this object as the field's text watcher. Every non-blank edit replaces query and
 * poiSearch and starts an async search. onPoiSearched only accepts the response whose query equals
 * the latest one, turns each PoiItem into a MapInfoBean, and switches the result and empty views.
 */
package app.zalletix.a15921.view.found;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.presenter.found.MapCoordUtil;
import app.zalletix.a15921.utils.DeliveryRangeUtils;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchWatcher implements TextWatcher, PoiSearch.OnPoiSearchListener {


    /**
     * poi搜索成功
     */
    public static final int POI_SEARCH_SUCCESS = 1000;
    /**
     * 当前页码
     */
    private int pageNum = 0;
    private PoiResult poiResult;
    /**
     * Latest query sent; onPoiSearched compares each response's query against it so that answers
     * to older keystrokes are ignored.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;


    private AutoCompleteTextView searchInput;
    private Context context;
    private MapAdapter adapter;

    private View resultView;
    private MapInfoBean mapInfo;
    private View emptyView;

    public AddressSearchWatcher(Context context, ListView listViewSearchMapAddresses, AutoCompleteTextView searchInput, View resultView,
                                MapInfoBean mapInfo, List<Polygon> aPolygon, View emptyView,
                                MapAdapter.OnAddressClickListener callBack , boolean isManager) {
        this.context = context;
        this.searchInput = searchInput;
        this.resultView = resultView;
        this.mapInfo = mapInfo;
        this.emptyView = emptyView;

        // The field starts null, so in the constructor this branch always builds the adapter;
        // setPolygons gets the constructor's polygons, the value 1 and isManager.
        if (adapter == null) {
            adapter = new MapAdapter(context, 0);
            adapter.setPolygons(aPolygon, 1, isManager);
            if (callBack != null) {
                adapter.fromAddressManager(callBack);
            }
            listViewSearchMapAddresses.setAdapter(adapter);
        }

        // Registered last, so the adapter already exists before the first text event reaches
        // searchPoi and onPoiSearched.
        searchInput.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String newText = s.toString().trim();


        // Blank or whitespace-only text starts no search, so the list keeps whatever the previous
        // search produced.
        if (!MapCoordUtil.isEmpty(newText)) {
            searchPoi(newText);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 开始进行poi搜索
     *
     * @param keyWord
     */
    protected void searchPoi(String keyWord) {
        // Each call builds a fresh query and search object, so a response to an earlier keyword no
        // longer matches query.
        pageNum = 0;
        query = new PoiSearch.Query(keyWord, "", "");
        // Asks for a page of 20, so one response adds at most 20 rows.
        query.setPageSize(20);
        query.setPageNum(pageNum);
        query.setCityLimit(true);
        poiSearch = new PoiSearch(context.getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        // The result arrives later in onPoiSearched on this same object, which was set as the
        // listener above.
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // The progress dialog is closed for every response, whether it succeeded, failed or was
        // stale.
        if (context instanceof GetMapAddressesActivity) {
            ((GetMapAddressesActivity)context).dissmissProgressDialog();
        }

        if (rCode == POI_SEARCH_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // For example, typing "ab" and then "abc" issues two queries; if the "ab" answer
                // comes back after the "abc" query was sent, it fails this check and the views
                // stay unchanged.
                if (result.getQuery().equals(query)) {// 是否是同一条

                    poiResult = result;
                    final List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的



                    if (poiItems != null && poiItems.size() > 0) {
                        List<MapInfoBean> list = new ArrayList<>();
                        for (int i = 0; i < poiItems.size(); i++) {

                            LogUtils.d("nPoiSearched","nPoiSearched poiResult2=" + poiItems.get(i).getAdCode());
                            LogUtils.d("nPoiSearched","nPoiSearched poiResult3=" + poiItems.get(i).getTitle());
                            LogUtils.d("nPoiSearched","nPoiSearched poiResult4=" + poiItems.get(i).getAdName());
                            LogUtils.d("nPoiSearched","nPoiSearched poiResult5=" + poiItems.get(i).getCityCode());
                            LogUtils.d("nPoiSearched","nPoiSearched poiResult6=" + poiItems.get(i).getSnippet());



                            LatLonPoint p = poiItems.get(i).getLatLonPoint();

                            MapInfoBean mapInfoBean1=new MapInfoBean();
                            PoiItem poiItem=poiItems.get(i);
                            mapInfoBean1.setLatitude(p.getLatitude());
                            mapInfoBean1.setLongitude(p.getLongitude());
                            mapInfoBean1.setLocationAddress(poiItem.getTitle());
                            mapInfoBean1.setProvinceCode(poiItem.getProvinceCode());
                            mapInfoBean1.setProvince(poiItem.getProvinceName());
                            mapInfoBean1.setCityCode(poiItem.getCityCode());
                            mapInfoBean1.setCurrentCity(poiItem.getCityName());
                            mapInfoBean1.setRegionCode(poiItem.getAdCode());
                            mapInfoBean1.setSelectedRegionName(poiItem.getAdName());
                            mapInfoBean1.setLocationDetailAddress(poiItem.getSnippet());
                            // Every bean carries the polygon points of the mapInfo passed to the
                            // constructor, not any data from the POI.
                            mapInfoBean1.setaPointLatLngs(mapInfo.getaPointLatLngs());
                            list.add(mapInfoBean1);
                        }

                        // The old rows are cleared only now, so they stay on screen until a
                        // matching non-empty answer arrives.
                        resultView.setVisibility(View.VISIBLE);
                        adapter.clear();
                        // With polygons, nothing is dropped; filterByPolygon only reorders the
                        // list.
                        if(adapter.getPolygons()!=null){
                            List<MapInfoBean> newList=filterByPolygon(list);
                            adapter.addData(newList);

                        }else
                        {
                            adapter.addData(list);
                        }
                        emptyView.setVisibility(View.GONE);

                    } else {
                        // A successful search with no POIs empties the list and shows the empty
                        // view; resultView keeps its current visibility.
                        adapter.clear();
                        emptyView.setVisibility(View.VISIBLE);
                    }

                }
            } else {

                // A null result or query shows the empty view but leaves the old rows in the
                // adapter.
                emptyView.setVisibility(View.VISIBLE);

            }
        } else {
            // A failure code is passed on as a plain string, for example 1802 becomes "1802".
            NoNetworkTip.show(context, rCode+"");
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 根据多边形过滤数据
     * @param list
     * @return
     */
    private List<MapInfoBean> filterByPolygon(List<MapInfoBean> list) {
        // Returns every input item: those inside any polygon first, then the rest, each group in
        // its original order. For example, [A, B, C] with only B in range gives [B, A, C].
        List<MapInfoBean> listEffevtive=new ArrayList<>();
        List<MapInfoBean> listUneffevtive=new ArrayList<>();
        List<MapInfoBean> sortedList=new ArrayList<>();
        for(int i=0;i<list.size();i++){
            //遍历多边形
            for(Polygon polygon:adapter.getPolygons()){
                LatLng latLng=new LatLng(list.get(i).getLatitude(),list.get(i).getLongitude());
                List<LatLng> polygonPoints=polygon.getPoints();
                boolean isEffective=DeliveryRangeUtils.isPointInPolygon(latLng,polygonPoints);
                if(isEffective){
                    listEffevtive.add(list.get(i));
                    // Stops at the first polygon that holds the point, so an item inside several
                    // polygons is added once.
                    break;
                }
            }
        }

        sortedList.addAll(listEffevtive);
        for(int k=0;k<list.size();k++){
            // Skips items that were already placed in the in-range group, so no item appears
            // twice.
            if(!sortedList.contains(list.get(k))){
                sortedList.add(list.get(k));
            }
        }

        return sortedList;
    }

}
