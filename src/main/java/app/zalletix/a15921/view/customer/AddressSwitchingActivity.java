/*
 * Lets a customer choose the delivery address for the shop: it loads the customer's saved
 * addresses and the delivery zones from the server, lists them, and shows a current-location panel
 * when the list is empty. The current position, held in mTempAddress, comes from the server's
 * stored location, from a device fix turned into an address by a nearby POI search, or from a
 * search result the user taps. Choosing a saved address submits its delivery id, while choosing
 * the current position first submits it as a new address. Both paths end in selectAddressResult,
 * which posts AddressChangedEvent and may offer a store switch before the screen closes. A
 * "ACTION_REFRESH_DELIVERYLIST" broadcast reloads the list, and the MapView lifecycle is forwarded
 * from the activity callbacks.
 */
package app.zalletix.a15921.view.customer;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.AddressChangedEvent;
import app.zalletix.a15921.model.event.GoodsRefreshEvent;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.productList.TempAddress;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.DeliveryRangeUtils;
import app.zalletix.a15921.view.found.GetMapAddressesActivity;
import app.zalletix.a15921.view.found.MapAdapter;
import app.zalletix.a15921.view.found.AddressSearchWatcher;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The activity is its own click listener, adapter callback (re-position and location submit),
 * search-result callback and POI search listener, so every user path ends in methods of this
 * class.
 */
public class AddressSwitchingActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements View.OnClickListener
        , AddressSwitchAdapter.OnRePositionClickListener, MapAdapter.OnAddressClickListener, PoiSearch.OnPoiSearchListener {

    /**
     * Saved delivery addresses from the last load; replaced on every onDataPrepare response.
     */
    private List<AddressBean> addressBeen;
    private View listEmptyView;
    /**
     * Server flag read on each load; the value 1 marks every listed address as cross-border, and
     * the flag is passed on to AddressDetailActivity when a new address is created.
     */
    private int isCrossBorder;
    /**
     * Current candidate location, or null until the server, the POI search or a tapped search
     * result supplies one; tzMap and saveData show a tip instead of proceeding while it is null.
     */
    private TempAddress mTempAddress;
    private TextView tvNowLocation, tvGetLocation;
    private PoiSearch poiSearch;
    /**
     * Kept so onPoiSearched can drop results that belong to an earlier query.
     */
    private PoiSearch.Query query;
    /**
     * Looked up only in noDataShow, so it stays null until a load has returned an empty list.
     */
    private View layout_location;
    private Button btnNewAddress;
    private AddressSwitchAdapter mAdapter;
    private RelativeLayout rlManagerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver registered here is unregistered in onDestroy; the MapView receives the
        // saved state here, and onResume, onPause and onDestroy forward its other lifecycle calls.
        super.onCreate(savedInstanceState, R.layout.activity_address_switch, R.layout.title_default);
        registerBoradcastReceiver();
        gone_map.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        tvNotify = ((TextView) findViewById(R.id.layout_outside));
        // The notice fades linearly from 1 to 0.3 over 500 ms after an 8 second delay and is
        // hidden once alpha drops below 0.5; that happens at (1 - 0.5) / 0.7, about 71% of the
        // fade, roughly 357 ms in, or about 8.36 s after start.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0.3f);
        valueAnimator.setDuration(500);
        valueAnimator.setStartDelay(8000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                LogUtils.debug("currentValue = " + currentValue);
                if (tvNotify != null) {
                    tvNotify.setAlpha(currentValue);
                    if (currentValue < 0.5) {
                        tvNotify.setVisibility(View.GONE);
                    }
                }
            }
        });
        initTitle();
        findMapView();
        // The page size goes to getDeliveryDetailList through getPageSize, so one request returns
        // up to 99 addresses; with pull-to-refresh disabled and an empty footer below, the screen
        // never asks for further pages.
        setPageSize(99);
        mAmap = gone_map.getMap();
        // Hidden here only briefly: fromShopCarInit, the last step of initView, makes the search
        // bar visible again.
        mSearchBarLayout.setVisibility(View.GONE);
        rlManagerLayout = (RelativeLayout) findViewById(R.id.rl_manager);

        btnNewAddress = ((Button) findViewById(R.id.btn_new_address));
        btnNewAddress.setOnClickListener(this);
        // The adapter receives this activity as the target for onRePositionClick and
        // onLocationSubmit.
        mAdapter = new AddressSwitchAdapter(this, this);
        initAdapter(mAdapter);
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        setFooter(new View(this));
        fromShopCarInit();
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Delivery zones from the last load; showOutSide tests coordinates against them and tzMap
     * passes them to the map picker.
     */
    private List<SpeedinessBean.CityDelivery> cityDeliveryList1;

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getCustomerId()
                , getIndexPage(), getPageSize(), new HttpCallback(this) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        String res = response.getResult();
                        isCrossBorder = response.getInt("isCrossBorderBusiness");
                        JSONObject jsonObject = new JSONObject(res);
                        String deliveryDetailList = jsonObject.optString("deliveryDetailList");
                        String cityDeliveryList = jsonObject.optString("cityDeliveryList");
                        String locationAddressList = jsonObject.optString("locationAddressList");
                        cityDeliveryList1 = JsonUtils.getInstance().listFromJson(cityDeliveryList, SpeedinessBean.CityDelivery.class);
                        addressBeen = JsonUtils.getInstance().listFromJson(deliveryDetailList, AddressBean.class);
                        if (addressBeen.size() < 1) {
                            noDataShow();
                        } else {
                            if (layout_location != null) {
                                layout_location.setVisibility(View.GONE);
                            }
                            if (isCrossBorder == 1) {
                                for (int i = 0; i < addressBeen.size(); i++) {
                                    addressBeen.get(i).setIsCrossBorderBusiness("1");
                                }
                            }
                            sotrAddress();
                            // isDrawDown tells the base list whether to replace or append the
                            // rows.
                            executeOnLoadDataSuccess(addressBeen, response.getTotal(), isDrawDown());
                        }
                        List<TempAddress> mTempAddressDefault = JsonUtils.getInstance().listFromJson(locationAddressList
                                , TempAddress.class);
                        if (mTempAddressDefault != null && mTempAddressDefault.size() > 0) {
                            mTempAddress = mTempAddressDefault.get(0);
                            // An entry with longitude 0 or less is kept as mTempAddress but not
                            // displayed; tzMap and saveData will still use it.
                            if (mTempAddress.getLongitude() > 0) {
                                mAdapter.setLocation(mTempAddress.getLocationAddress());
                                if (tvNowLocation != null) {
                                    tvNowLocation.setText(mTempAddress.getLocationAddress());
                                }
                            }
                        } else {
                            // With no stored location the device is asked for a fix, which ends in
                            // a POI search that fills mTempAddress.
                            doGetLocation();
                        }
                    }

                    @Override
                    public void onError(int errorType) {

                    }

                    @Override
                    public void onError(HttpResponse response) {
                        // Only the response-error path ends the refresh indicator.
                        pullToRefreshAdapterViewBase.onRefreshComplete();
                    }
                });
    }

    /**
     * Binds the location panel views on demand; until this runs tvNowLocation and tvGetLocation
     * are null, which is why the other places that set the location text check for null first.
     */
    private void noDataShow() {
        layout_location = findViewById(R.id.get_location);
        layout_location.setVisibility(View.VISIBLE);
        tvNowLocation = ((TextView) findViewById(R.id.tv_location));
        tvNowLocation.setOnClickListener(this);
        tvGetLocation = ((TextView) findViewById(R.id.tv_reposition));
        tvGetLocation.setOnClickListener(this);
        if (mTempAddress != null) {
            tvNowLocation.setText(mTempAddress.getLocationAddress());
        }
    }

    private void initTitle() {
        TextView tvTitle = ((TextView) findViewById(R.id.tv_title));
        tvTitle.setText("设置配送地址");
        tvTitle.setTextSize(20);
        ImageButton ibtBack = ((ImageButton) findViewById(R.id.ibt_back));
        ibtBack.setOnClickListener(this);

    }

    private MapView gone_map;
    private AMap mAmap;
    private AlertDialog storeChangeDialog;
    private TextView tvNotify;
    private View mSearchBarLayout;

    /**
     * Gathers the views used by the address search; the cancel button and the search back button
     * start hidden, and the empty view is later handed to AddressSearchWatcher.
     */
    private void findMapView() {
        mSearchBarLayout = findViewById(R.id.search_bar_layout);
        mSearchBarLayout.setBackgroundColor(getResources().getColor(R.color.white));
        gone_map = (MapView) findViewById(R.id.gone_map);
        searchTopLv = (ListView) findViewById(R.id.get_map_search_lv);
        lvRl = findViewById(R.id.activity_get_map_top_rl);
        inputTv = (AutoCompleteTextView) findViewById(R.id.input_edittext);
        cancelTv = (TextView) findViewById(R.id.title_search_cancel_tv);
        cancelTv.setVisibility(View.INVISIBLE);
        cancelTv.setOnClickListener(this);
        View ibt_maps_back = findViewById(R.id.ibt_search_back);
        ibt_maps_back.setVisibility(View.INVISIBLE);
        listEmptyView = findViewById(R.id.empty_view);
    }

    /**
     * Last known coordinates, taken from the saved location string or from a device fix; both stay
     * 0 when neither is available.
     */
    private double longitude;
    private double latitude;
    private ListView searchTopLv;
    private AddressSearchWatcher searchView;
    private View lvRl;
    private AutoCompleteTextView inputTv;
    private TextView cancelTv;

    // 周边搜索
    private void fromShopCarInit() {
        MapInfoBean mapInfo = new MapInfoBean();
        if (searchView == null) {
            String strLocation = AppUtils.getLocationString();
            if (!StringUtils2.isEmpty(strLocation)) {
                // The saved string is read as "latitude,longitude": for "30.5,114.3" index 0 gives
                // latitude 30.5 and index 1 gives longitude 114.3.
                longitude = NumberUtils.toDouble(strLocation.split(",")[1]);
                latitude = NumberUtils.toDouble(strLocation.split(",")[0]);
            }
            mapInfo.setEditingLatitude(latitude);
            mapInfo.setEditingLongitude(longitude);
            searchView = new AddressSearchWatcher(this, searchTopLv, inputTv, lvRl, mapInfo,
                    null, listEmptyView, this, false);
        }
        mSearchBarLayout.setVisibility(View.VISIBLE);
        // Touching the input opens the result panel and hides the address manager layout;
        // returning false lets the text field still handle the touch and take focus.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lvRl.setVisibility(View.VISIBLE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                rlManagerLayout.setVisibility(View.GONE);
                return false;
            }
        });

    }

    /**
     * Reverses what the input's touch listener opened: the panel closes, the text is cleared, the
     * hint is restored and the manager layout returns.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        cancelTv.setVisibility(View.INVISIBLE);
        rlManagerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_new_address://新建收货地址
                intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);
                startActivity(intent, false);
                break;
            // The current location is saved only when there is an address text to show for it.
            case R.id.tv_location:
                if (mTempAddress != null && !StringUtils2.isEmpty(mTempAddress.getLocationAddress())) {
                    saveData();
                }
                break;
            case R.id.tv_reposition:
                tzMap();
                break;
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            default:
                break;
        }
    }


    /**
     * Only the "ACTION_REFRESH_DELIVERYLIST" action is registered; the receiver reloads the first
     * page for it.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        // 注册广播
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }

    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.i(BaseActivity.TAG, action);
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                // getData(true) reloads from the start, so addresses added or edited elsewhere
                // appear here.
                getData(true);
            }
        }
    };


    @Override
    protected void onDestroy() {
        // Unregistering and clearing the field keeps the receiver from being unregistered twice,
        // which registerReceiver's counterpart rejects with an IllegalArgumentException.
        if (refreshBroadcastReceiver != null) {
            unregisterReceiver(refreshBroadcastReceiver);
            refreshBroadcastReceiver = null;
        }
        if (gone_map != null) {
            gone_map.onDestroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the search panel is open, back only closes it; a second back closes the screen.
        if (lvRl.getVisibility() == View.VISIBLE) {
            setCancel();
        } else {
            finishAnimation();
        }
    }


    // 配送范围
    private boolean showOutSide(LatLng latLng) {
        boolean flag = false;
        for (SpeedinessBean.CityDelivery cityDelivery : cityDeliveryList1) {
            if (DeliveryRangeUtils.isInDeliveryRange(gone_map, cityDelivery, latLng)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    protected void onResume() {
        gone_map.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        gone_map.onPause();
        super.onPause();
    }

    /**
     * Sets each address's in-range value to "1" and orders the list with a comparator that puts
     * larger numeric in-range values first.
     */
    private void sotrAddress() {
        for (int i = 0; i < addressBeen.size(); i++) {
            addressBeen.get(i).setInRange("1");
            Collections.sort(addressBeen, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareInRange((AddressBean) o1, (AddressBean) o2);
                }

                public int compareInRange(AddressBean p1, AddressBean p2) {
                    return NumberUtils.toInt(p1.getInRange()) > NumberUtils.toInt(p2.getInRange()) ? -1 : p1.getInRange() == p2.getInRange() ? 0 : 1;
                }
            });
        }
    }

    /**
     * Request code for the map picker started in tzMap and matched in onActivityResult.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_MAP_ADD_ACTIVITY://高德地图添加地址 返回
                // A result code of 111 with data closes this screen as well; any other result
                // leaves it open.
                if (resultCode == 111 && data != null) {//添加成功 返回
                    finishAnimation();
                }
                break;
        }
    }

    @Override
    public void onAddressclick(MapInfoBean addressBean) {
        mTempAddress = new TempAddress();
        mTempAddress.setLatitude(addressBean.getLatitude() + "");
        mTempAddress.setLongitude(addressBean.getLongitude() + "");
        mTempAddress.setLocationAddress(addressBean.getLocationAddress());
        mTempAddress.setProvinceName(addressBean.getProvince());
        mTempAddress.setProvinceCode(addressBean.getProvinceCode());
        mTempAddress.setCityName(addressBean.getCurrentCity());
        mTempAddress.setCityCode(addressBean.getCityCode());
        mTempAddress.setRegionName(addressBean.getSelectedRegionName());
        mTempAddress.setRegionCode(addressBean.getRegionCode());
        mTempAddress.setDetailAdress(addressBean.getLocationDetailAddress());
        saveData();
    }

    @Override
    public void onRePositionClick() {
        tzMap();
    }

    @Override
    public void onLocationSubmit(int position) {
        if (position > -1) {
            submitSelectDeliveryAddress((AddressBean) mAdapter.getModels().get(position));
        } else {
            saveData();
        }
    }

    /**
     * Opens GetMapAddressesActivity centred on mTempAddress in the customer's city, passing the
     * zones once they are loaded; Double.valueOf throws if the stored latitude or longitude text
     * is not a number.
     */
    private void tzMap() {
        if (mTempAddress == null) {
            NoNetworkTip.show(this, "未获取到当前位置");
        } else {
            MapInfoBean mapInfoBean = new MapInfoBean();
            mapInfoBean.setCurrentCity(App.getContext().customerCity);
            mapInfoBean.setSelectedCity(App.getContext().customerCity);
            mapInfoBean.setCurrentCity(true);
            mapInfoBean.setSelectedAddress(mTempAddress.getLocationAddress());
            mapInfoBean.setEditingLatitude(Double.valueOf(mTempAddress.getLatitude()));
            mapInfoBean.setEditingLongitude(Double.valueOf(mTempAddress.getLongitude()));
            if (cityDeliveryList1 != null) {
                SpeedinessBean speedinessBean = new SpeedinessBean();
                speedinessBean.setCityDeliveryList(cityDeliveryList1);
                mapInfoBean.setLatLngs(speedinessBean);
            }
            Intent intent = new Intent(this, GetMapAddressesActivity.class);
            intent.putExtra("mapInfo", mapInfoBean);
            intent.putExtra("isFormAddressSwitch", 1);
            // Started for a result so that onActivityResult can close this screen after the picker
            // adds an address.
            startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
        }
    }

    /**************
     * 定位
     **********/
    private void doGetLocation() {
        LocationService.getInstance().stopLocation(null);
        LocationService.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                // stopLoading runs as soon as the fix arrives, before the address lookup starts.
                stopLoading();
                App.getContext().customerLat = locationInfo.getLatitude();
                App.getContext().customerLng = locationInfo.getLongitude();
                App.getContext().customerCity = locationInfo.getCity();
                longitude = locationInfo.getLongitude();
                latitude = locationInfo.getLatitude();
                doSearchQuery(new LatLonPoint(latitude, longitude));
                AppUtils.saveLocation(latitude, longitude);
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void doSearchQuery(LatLonPoint latLonPoint) {
        // The query is stored in the field before the null check, so onPoiSearched matches results
        // against the latest query even when no search is started.
        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(1);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);// 设置查第一页
        if (latLonPoint != null) {
            poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            // A 50000 m circle around the fix; the boolean asks the search to order results by
            // distance from the centre.
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 50000, true));// 设置搜索区域为以该点为圆心，其周围50000米范围
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {// 解析result获取POI信息
        // Results are used only for a successful code and for the query currently held in the
        // field.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        // The page size of 1 asks for one item; if more arrive, each pass replaces
                        // mTempAddress, so the last item wins.
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            mTempAddress = new TempAddress();
                            mTempAddress.setProvinceName(poiItem.getProvinceName());
                            mTempAddress.setRegionCode(poiItem.getAdCode());
                            mTempAddress.setRegionName(poiItem.getAdName());
                            mTempAddress.setCityCode(poiItem.getCityCode());
                            mTempAddress.setCityName(poiItem.getCityName());
                            mTempAddress.setProvinceCode(poiItem.getProvinceCode());
                            mTempAddress.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                            mTempAddress.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));
                            mTempAddress.setLocationAddress(poiItem.getTitle());
                            mTempAddress.setDetailAdress(poiItem.getSnippet());
                            mAdapter.setLocation(mTempAddress.getLocationAddress());
                            if (tvNowLocation != null) {
                                tvNowLocation.setText(mTempAddress.getLocationAddress());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Required by OnPoiSearchListener; this screen only runs area searches through searchPOIAsyn.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    /**
     * Builds an AddressBean from mTempAddress with address type "1" and submits it as a new
     * delivery detail; fields it never sets, such as receiver name or delivery id, go out with
     * whatever a fresh AddressBean holds.
     */
    private void saveData() {
        if (mTempAddress == null) {
            NoNetworkTip.show(this, "未获取到当前位置");
        } else {
            final AddressBean addressBean = new AddressBean();
            addressBean.setLatitude(String.valueOf(mTempAddress.getLatitude()));
            addressBean.setLongitude(String.valueOf(mTempAddress.getLongitude()));
            addressBean.setLocationAdress(mTempAddress.getLocationAddress());
            addressBean.setRegionCode(mTempAddress.getRegionCode());
            addressBean.setRegionName(mTempAddress.getRegionName());
            addressBean.setCityName(mTempAddress.getCityName());
            addressBean.setCityCode(mTempAddress.getCityCode());
            addressBean.setProvinceCode(mTempAddress.getProvinceCode());
            addressBean.setProvinceName(mTempAddress.getProvinceName());
            addressBean.setDetailAdress(mTempAddress.getDetailAdress());
            addressBean.setAddressType("1");
            // The arguments are positional, so their order must match submitDeliveryDetail's
            // parameter list exactly.
            EasySupportApi.getInstance().submitDeliveryDetail("" + AppSession.CustomerSession.getCustomerId()
                    , addressBean.getProvinceName(), addressBean.getCityName(), addressBean.getRegionName()
                    , addressBean.getProvinceCode(), addressBean.getCityCode(), addressBean.getRegionCode(), addressBean.getDetailAdress()
                    , addressBean.getIsDefault(), addressBean.getDeliveryId(), addressBean.getReceiverName(), addressBean.getReceiverMobile()
                    , addressBean.getRealName(), addressBean.getCardNo(), addressBean.getCardPositivePic()
                    , addressBean.getCardNativePic(), addressBean.getLocationAdress(), addressBean.getLongitude(), addressBean.getLatitude(), addressBean.getAddressType()
                    , 1, 1, new HttpCallback(this) {

                        @Override
                        public void onResult(HttpResponse response) throws Exception {
                            response.getInt("deliveryId");
                            // The address flag is set to 1 only after the server accepts the
                            // address, before the store check starts.
                            AppUtils.setAddressFlag(1);
                            selectAddressResult(response, mTempAddress.getDetailAdress(), addressBean);

                        }

                        @Override
                        public void onError(HttpResponse response) {
                            LogUtils.error(BaseActivity.TAG, response.getValue("Message").toString());
                        }

                        @Override
                        public void onError(int errorType) {

                        }
                    });
        }
    }

    /**
     * Selects an existing saved address by its delivery id and then follows the same store check
     * as a newly saved one.
     */
    private void submitSelectDeliveryAddress(final AddressBean addressBean) {
        EasySupportApi.getInstance().submitSelectDeliveryAddress("" + AppSession.CustomerSession.getCustomerId()
                , addressBean.getDeliveryId(), 1, new HttpCallback(this) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        selectAddressResult(response, addressBean.getDetailAdress(), addressBean);
                    }

                    @Override
                    public void onError(int errorType) {

                    }
                });
    }

    /**
     * The result is parsed into SwitchAddressBean. When a city phone code is present,
     * AddressChangedEvent carries the submitted address and its coordinates. With no switch-store
     * tips the screen closes at once; otherwise it closes only when the returned coordinates fall
     * inside a loaded zone, and in every other case a non-cancelable dialog offers the store named
     * by the server.
     */
    private void selectAddressResult(HttpResponse response, String addressNoDel, AddressBean addressBean) {
        //返回商家数据
        final SwitchAddressBean mSwitchAddressBean = JsonUtils.getInstance().fromJson(response.getResult(), SwitchAddressBean.class);
        if (!StringUtils2.isEmpty(mSwitchAddressBean.getCityPhoneCode())) {
            //更新收货地址后刷新首页信息
            EventBus.getDefault().post(new AddressChangedEvent(addressNoDel, mSwitchAddressBean.getCityPhoneCode(), addressBean.getLongitude() + "", addressBean.getLatitude() + ""));
        }
        if (StringUtils2.isEmpty(mSwitchAddressBean.getSwitchStoreTips())) {
            finishAnimation();
        } else {
            if (showOutSide(new LatLng(mSwitchAddressBean.getLatitude(), mSwitchAddressBean.getLongitude()))) {
                finishAnimation();
            } else {
                // Any dialog left from an earlier result is dismissed before a new one is built,
                // so only one is ever on screen.
                if (storeChangeDialog != null) storeChangeDialog.dismiss();
                storeChangeDialog = null;
                if (storeChangeDialog == null) {
                    storeChangeDialog = new AlertDialog.Builder(this)
                            .setMessage("当前收货地址在 " + mSwitchAddressBean.getStoreName() + "")
                            .setCancelable(false)
                            .setPositiveButton("切换", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The dialog stays open until the switch call succeeds; only
                                    // then is it dismissed and the screen closed.
                                    EasySupportApi.getInstance().submitSwitchStore(mSwitchAddressBean.getStoreId()
                                            , new HttpCallback(AddressSwitchingActivity.this) {
                                                @Override
                                                public void onResult(HttpResponse response) throws Exception {
                                                    storeChangeDialog.dismiss();
                                                    String storeId = response.getString("storeId");
                                                    // The new store id from the response replaces the
                                                    // session's store before GoodsRefreshEvent is
                                                    // posted, so listeners reload goods for the new
                                                    // store.
                                                    AppSession.CustomerSession.setStoreId(storeId);
                                                    GoodsRefreshEvent goodsRefreshEvent = new GoodsRefreshEvent();
                                                    goodsRefreshEvent.setCityPhoneCode(mSwitchAddressBean.getCityPhoneCode());
                                                    goodsRefreshEvent.setLatitude(mSwitchAddressBean.getLatitude() + "");
                                                    goodsRefreshEvent.setLongitude(mSwitchAddressBean.getLongitude() + "");
                                                    EventBus.getDefault().post(goodsRefreshEvent);
                                                    finishAnimation();
                                                }

                                                @Override
                                                public void onError(int errorType) {

                                                }
                                            });

                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Declining keeps the current store and just closes the dialog
                                    // and the screen.
                                    storeChangeDialog.dismiss();
                                    finishAnimation();
                                }
                            }).create();
                }
                // show is skipped when the dialog is already visible.
                if (!storeChangeDialog.isShowing()) {
                    storeChangeDialog.show();
                }
            }
        }
    }


}
