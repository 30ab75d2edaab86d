/*
 * Shows the customer's saved delivery addresses for one fast-delivery region and lets the user
 * pick one, add a new one, or save the current position as an address. The region comes from the
 * intent extra "region": a DeliveryTypeBean when opened from the cart (fromCar), otherwise a
 * SpeedinessBean. Its polygons are drawn on a hidden map, and that map is used for every in-range
 * test. onDataPrepare loads the list and any stored located address; when none is stored,
 * doGetLocation, doSearchQuery and onPoiSearched fill mTempAddress. saveData submits mTempAddress,
 * returns the result to the caller and posts a CartEvent. A broadcast reloads the list.
 */
package app.zalletix.a15921.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.productList.TempAddress;
import app.zalletix.a15921.model.javabean.shoppingCart.CityDeliveryBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.DeliveryRangeUtils;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.found.AddressSearchWatcher;
import app.zalletix.a15921.view.found.GetMapAddressesActivity;
import app.zalletix.a15921.view.found.MapAdapter;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import butterknife.ButterKnife;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.NumberUtils;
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
 * 极速配送管理收货地址
 */
public class SpeedAddressManagerActivity extends BaseAbsActivity<PullToRefreshSwipeListView> implements View.OnClickListener, SpeedAddressAdapter
        .OnRePositionClickListener, MapAdapter.OnAddressClickListener, PoiSearch.OnPoiSearchListener {
    /**
     * Request code for AddressDetailActivity. It is used only when fromCar, and onActivityResult
     * acts on it only for result code 1.
     */
    private static final int TODETAIL = 100;
    private MapView gone_map;
    private AMap mAmap;
    private SpeedAddressAdapter mAdapter;
    /**
     * Region polygons that DeliveryRangeUtils draws on mAmap. They are handed to the
     * AddressSearchWatcher so search results can be checked against the region.
     */
    private List<Polygon> mPolygons;
    /**
     * Cart region. fromShopCarInit sets only one of this or speedinessBean, and the methods below
     * test delivery first, then speedinessBean.
     */
    private DeliveryTypeBean delivery;
    /**
     * Fast-delivery region, set from the intent when the screen was not opened from the cart.
     */
    private SpeedinessBean speedinessBean;
    private RelativeLayout emptyView;
    private TextView tvNowLocation, tvGetLocation;
    /**
     * Passed to the adapter in fromShopCarInit. In the cart path it may be replaced by the negated
     * "TempAddress" extra.
     */
    private boolean isDefault;    //是否有默认地址
    private View layout_location;
    /**
     * Taken from each list response. A value of 1 stamps every address as cross-border and is
     * forwarded to AddressDetailActivity.
     */
    private int isCrossBorder;    //是否可跨境
    /**
     * Position used to seed the search watcher. It comes from the saved location string, is
     * overwritten by a fresh location fix, and stays 0.0 if neither exists.
     */
    private double latitude;
    private double longitude;
    private List<AddressBean> addressBeen;//地址列表
    /**
     * The located or picked position that saveData submits. It is replaced by the server's stored
     * location, by a POI result, or edited in place after a map or search pick. It is null until
     * fromShopCarInit (cart path) or the first list response creates it.
     */
    private TempAddress mTempAddress;//用于定位

    private View layoutOutside;
    private Button btnNewAddress;
    private boolean fromQuick = false; //是否来自极速配送搜索列表

    private boolean fromCar = false;
    /**
     * Request code for GetMapAddressesActivity. Its result is acted on only when the result code
     * is 111.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 101;
    private AutoCompleteTextView inputTv;
    private ListView searchTopLv;
    private View lvRl;
    private TextView cancelTv;
    private ImageButton backIb;
    /**
     * Created once, on the first fromShopCarInit call, so the search listeners are not attached
     * twice.
     */
    private AddressSearchWatcher searchView;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private View listEmptyView;
    private View mSearchBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class inflates the page layout and title bar from these two layouts.
        super.onCreate(savedInstanceState, R.layout.activity_speed_address_manager, R.layout
                .title_default);
        // Registered here and unregistered in onDestroy, so list reloads can be triggered from
        // other screens while this one exists.
        registerBoradcastReceiver();
        // gone_map is assigned in findMapView, so the view setup must already have run by this
        // point. The map must receive onCreate before its other lifecycle calls.
        gone_map.onCreate(savedInstanceState);
    }

    /**
     * Used when the address list is empty. It reveals the "current location" row and wires its two
     * clicks. tvNowLocation stays null until this runs, which is why later label updates check it
     * first.
     */
    private void noDataShow() {
        layout_location = findViewById(R.id.get_location);
        layout_location.setVisibility(View.VISIBLE);
        tvNowLocation = (TextView) findViewById(R.id.tv_location);
        tvNowLocation.setOnClickListener(this);
        tvGetLocation = (TextView) findViewById(R.id.tv_reposition);
        tvGetLocation.setOnClickListener(this);
        if (mTempAddress != null) {
            tvNowLocation.setText(mTempAddress.getLocationAddress());
        }
    }

    /**
     * Binds the search bar, the hidden map and the outside-range banner. initView calls it before
     * it touches gone_map or mSearchBarLayout.
     */
    private void findMapView() {
        mSearchBarLayout = findViewById(R.id.search_bar_layout);
        mSearchBarLayout.setBackgroundColor(getResources().getColor(R.color.white));

        gone_map = ((MapView) findViewById(R.id.gone_map));
        searchTopLv = (ListView) findViewById(R.id.get_map_search_lv);
        lvRl = findViewById(R.id.activity_get_map_top_rl);
        inputTv = (AutoCompleteTextView) findViewById(R.id.input_edittext);
        cancelTv = (TextView) findViewById(R.id.title_search_cancel_tv);
        cancelTv.setOnClickListener(this);
        backIb = (ImageButton) findViewById(R.id.ibt_search_back);
        listEmptyView = findViewById(R.id.empty_view);
        layoutOutside = findViewById(R.id.layout_outside);
        layoutOutside.setOnClickListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        findMapView();
        // Requests up to 99 addresses in one page. Pull-to-refresh is disabled below, so no
        // further pages are ever requested.
        setPageSize(99);
        mAmap = gone_map.getMap();
        // Kept hidden until fromShopCarInit has built the search watcher, which makes it visible
        // again.
        mSearchBarLayout.setVisibility(View.GONE);
        initTitle();
        emptyView = (RelativeLayout) findViewById(R.id.data_none_layout);
        PullToRefreshSwipeListView pullToRefreshSwipeListView = (PullToRefreshSwipeListView) findViewById(R
                .id
                .pull_to_refresh_adapter_view);
        btnNewAddress = (Button) findViewById(R.id.btn_new_address);
        findViewById(R.id.empty_view_btn_add_address).setOnClickListener(this);
        btnNewAddress.setOnClickListener(this);
        // The activity is both context and listener, so adapter clicks come back through
        // onRePositionClick and onLocationSubmit.
        mAdapter = new SpeedAddressAdapter(this, this);
        initAdapter(mAdapter);
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        setFooter(new View(this));
        // Must be read before fromShopCarInit, which branches on it to decide which region type
        // the "region" extra holds.
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        fromShopCarInit();
    }

    /**
     * Reads the region from the intent, draws its polygons and sets up the address search around
     * the saved position. It needs mAmap, mAdapter and the search views to exist already.
     */
    private void fromShopCarInit() {
        MapInfoBean mapInfoBean = new MapInfoBean();
        isDefault = getIntent().getBooleanExtra("isDefault", false);
        if (fromCar) {
            delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
            mapInfoBean.setLatLngs(delivery);
            mTempAddress = new TempAddress();
            mPolygons = DeliveryRangeUtils.drawDeliveryPolygons(mAmap, delivery);
            // When isDefault is false, it becomes the negation of the "TempAddress" extra. For
            // example, an absent extra (false) gives true, and an extra of true gives false.
            if (!isDefault) {
                isDefault = getIntent().getBooleanExtra("TempAddress", false);
                isDefault = !isDefault;
            }
        } else {
            speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
            fromQuick = true;
            mapInfoBean.setLatLngs(speedinessBean);
            mPolygons = DeliveryRangeUtils.drawDeliveryPolygons(mAmap, speedinessBean);
        }
        if (searchView == null) {
            // The saved location is read as "latitude,longitude": index 0 is parsed as latitude
            // and index 1 as longitude. An empty string leaves both fields unchanged.
            String position = AppUtils.getSavedLocation();
            if (!StringUtils2.isEmpty(position)) {
                longitude = NumberUtils.parseDouble(position.split(",")[1]);
                latitude = NumberUtils.parseDouble(position.split(",")[0]);
            }
            mapInfoBean.setEditingLatitude(latitude);
            mapInfoBean.setEditingLongitude(longitude);
            searchView = new AddressSearchWatcher(this, searchTopLv, inputTv, lvRl, mapInfoBean, mPolygons,
                    listEmptyView, this, false);
        }
        mAdapter.setDefault(isDefault);
        mSearchBarLayout.setVisibility(View.VISIBLE);
        backIb.setVisibility(View.INVISIBLE);
        // Touching the field reveals the search result panel and cancel button. Returning false
        // lets the field still handle the touch itself, so it gains focus and the keyboard opens.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                lvRl.setVisibility(View.VISIBLE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    /**
     * Closes the search panel and clears the query. Both the cancel button and onBackPressed use
     * it.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    protected void onDataPrepare(boolean isReload) {
        // Loads the customer's addresses together with the stored located address and the
        // cross-border flag, all in one response.
        EasySupportApi.getInstance().getDeliveryDetailList(AppSession.getCustomerId(), getIndexPage(),
                getPageSize(), new HttpCallback(this) {
                    @Override
                    public void onResult(HttpResponse hResponse) throws Exception {
                        String result = hResponse.getResult();
                        // Read before parsing the lists, so the stamping loop below sees the value
                        // from this response.
                        isCrossBorder = hResponse.getInt("isCrossBorderBusiness");
                        final JSONObject jsonObject = new JSONObject(result);
                        String delivery = jsonObject.optString("deliveryDetailList");
                        String locations = jsonObject.optString("locationAddressList");
                        String cityDeliveryList = jsonObject.optString("cityDeliveryList");
                        JsonUtils.getInstance().listFromJson(cityDeliveryList, SpeedinessBean.CityDelivery.class);
                        addressBeen = JsonUtils.getInstance().listFromJson(delivery, AddressBean.class);
                        // An empty list shows the location row and does not call
                        // executeOnLoadDataSuccess.
                        if (addressBeen.size() < 1) {
                            noDataShow();
                        }else {
                            emptyView.setVisibility(View.GONE);
                            if (layout_location != null) {
                                layout_location.setVisibility(View.GONE);
                            }
                            //多加一个字段标志是否可跨境,0：不跨境，1：跨境
                            if (isCrossBorder == 1) {
                                // Every address is marked cross-border so the adapter and detail
                                // pages treat them alike.
                                for (int i = 0; i < addressBeen.size(); i++) {
                                    addressBeen.get(i).setIsCrossBorderBusiness("1");
                                }
                            }
                            // Both branches flag and sort addresses so those inside the region
                            // come first. The adapter then receives the region to test rows
                            // against.
                            if (fromCar) {
                                //将在范围内的地址排列在到前
                                sotrAddress();
                                ((SpeedAddressAdapter) adapter).inCar(SpeedAddressManagerActivity.this.delivery);
                            } else {
                                sotrAddress();
                                if (speedinessBean != null) {
                                    ((SpeedAddressAdapter) adapter).inCar(speedinessBean);
                                }
                            }
                            // Hands the sorted list and the server total to the base list
                            // machinery, which fills the adapter.
                            executeOnLoadDataSuccess(addressBeen, hResponse.getTotal(), isDrawDown());
                        }

                        //获取获取定位地址
                        mTempAddress = new TempAddress();
                        List<TempAddress> tempAddressList = JsonUtils.getInstance().listFromJson(locations,
                                TempAddress.class);
                        // Only the first stored location is used. A longitude greater than 0 is
                        // taken to mean it has coordinates; otherwise labels and the banner are
                        // left unchanged.
                        if (tempAddressList != null && tempAddressList.size() > 0) {
                            mTempAddress = tempAddressList.get(0);
                            double longitude1 = mTempAddress.getLongitude();
                            if (longitude1 > 0) {
                                mAdapter.setLocation(mTempAddress.getLocationAddress());
                                if(tvNowLocation!=null){
                                    tvNowLocation.setText(mTempAddress.getLocationAddress());
                                }
                                //如果不在范围内显示更改地址
                                if (SpeedAddressManagerActivity.this.delivery != null) {
                                    showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()),
                                            SpeedAddressManagerActivity.this.delivery);
                                } else if (speedinessBean != null) {
                                    showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()),
                                            SpeedAddressManagerActivity.this.speedinessBean);
                                }
                            }
                        } else {
                            //默认进行一次定位
                            doGetLocation();
                        }

                    }

                    @Override
                    public void onError(HttpResponse hResponse) {

                        ((PullToRefreshSwipeListView) pullToRefreshAdapterViewBase).onRefreshComplete();
                    }

                    @Override
                    public void onFailure(int rCode) {

                    }
                });
    }

    /**
     * Sets the title text and makes the title's back button route through onClick to
     * onBackPressed.
     */
    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("管理收货地址");
        tvTitle.setTextSize(20);
        ImageButton ibBack = (ImageButton) findViewById(R.id.ibt_back);
        ibBack.setOnClickListener(this);
    }

    /**
     * 跳到地图
     */
    private void tzMap() {
        MapInfoBean mapInfoBean = new MapInfoBean();
        mapInfoBean.setCurrentCity(App.getContext().customerCity);
        mapInfoBean.setSelectedCity(App.getContext().customerCity);
        mapInfoBean.setCurrentCity(true);
        mapInfoBean.setSelectedAddress(mTempAddress.getLocationAddress());
        mapInfoBean.setEditingLatitude(mTempAddress.getLatitude());
        mapInfoBean.setEditingLongitude(mTempAddress.getLongitude());

        if (delivery != null) {
            mapInfoBean.setLatLngs(delivery);
        } else if (speedinessBean != null) {
            mapInfoBean.setLatLngs(speedinessBean);
        }

        Intent intent = new Intent(this, GetMapAddressesActivity.class);
        intent.putExtra("mapInfo", mapInfoBean);
        startActivityForResult(intent, GET_MAP_ADD_ACTIVITY, false);
    }

    @Override
    public void onClick(View v) {
        // Routes all clicks wired in this activity. Two entries open the map picker: the
        // outside-range banner and the "re-position" text.
        switch (v.getId()) {
            case R.id.ibt_back:
                onBackPressed();
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            case R.id.btn_new_address:
                // A new address gets the current region and the cross-border flag. Only the cart
                // path waits for a result, which onActivityResult forwards to the cart.
                Intent intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);//0：不跨境，1：跨境
                intent.putExtra("fromCar", true);
                intent.putExtra("quick", true);
                if (delivery != null) {
                    intent.putExtra("region", delivery);
                } else if (speedinessBean != null) {
                    intent.putExtra("region", speedinessBean);
                }
                intent.putExtra("fromManager", true);
                if (fromCar) {
                    startActivityForResult(intent, TODETAIL, false);
                } else {
                    startActivity(intent, false);
                }
                break;
            case R.id.empty_view_btn_add_address:
                // The empty-view button opens the detail page marked as the default address,
                // without passing a region.
                intent = new Intent(this, AddressDetailActivity.class);
                intent.putExtra("isCrossBorder", isCrossBorder);//0：不跨境，1：跨境
                intent.putExtra("quick", true);
                intent.putExtra("addressDefault", "default");
                startActivity(intent, false);
                break;
            case R.id.tv_reposition:
                tzMap();
                break;
            case R.id.tv_location:
                //在配送范围内则保存定位地址
                if (speedinessBean != null) {
                    boolean inRangeOnMapChecked = DeliveryRangeUtils.isInSpeedinessRangeOnMapChecked(gone_map,
                            new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean);
                    if (inRangeOnMapChecked) {
                        saveData();
                    }
                } else if (delivery != null) {
                    boolean inRangeOnMap = DeliveryRangeUtils.isInDeliveryRangeOnMapChecked(gone_map,
                            new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery);
                    if (inRangeOnMap) {
                        saveData();
                    }
                }
                break;
            case R.id.layout_outside:
                tzMap();
                break;

        }
    }

    /**
     * Reloads the first page of the list when "ACTION_REFRESH_DELIVERYLIST" is broadcast.
     */
    private BroadcastReceiver refreshBroadcastReceiver = new BroadcastReceiver() {
        //接收发送的广播时执行该方法
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.i(BaseActivity.TAG, action);
            if ("ACTION_REFRESH_DELIVERYLIST".equals(action)) {
                getData(true);
            }

        }
    };

    /**
     * Listens only for the one refresh action handled by the receiver above.
     */
    private void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("ACTION_REFRESH_DELIVERYLIST");
        //注册广播
        registerReceiver(refreshBroadcastReceiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // The field is set to null after unregistering, so a repeated call does not unregister the
        // same receiver twice.
        if (refreshBroadcastReceiver != null) {
            unregisterReceiver(refreshBroadcastReceiver);
            refreshBroadcastReceiver = null;
        }
        if (gone_map != null) {
            gone_map.onDestroy();
        }
        // Releases view bindings before the base class finishes destroying the activity.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel. The page finishes only when the panel is already
        // hidden.
        if (lvRl.getVisibility() == View.VISIBLE) {
            setCancel();
        } else {
            finishAnimation();
        }
    }

    /**
     * 根据点是否在配送范围，显示或隐藏超出范围提示
     */
    private void showOutSide(LatLng latLng, SpeedinessBean speedinessBean) {
        boolean isIn = false;
        for (SpeedinessBean.CityDelivery delivery : speedinessBean.getCityDeliveryList()) {
            boolean inFlag = DeliveryRangeUtils.isInCityDelivery(gone_map, delivery, latLng);
            if (inFlag) {
                isIn = true;
                break;
            }
        }
        if (isIn) {
            layoutOutside.setVisibility(View.GONE);
        } else {
            layoutOutside.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据点是否在配送范围，显示或隐藏超出范围提示
     */
    private void showOutSide(LatLng latLng, DeliveryTypeBean delivery) {
        boolean isIn = false;
        for (CityDeliveryBean deliveryBean : delivery.getCityDeliveryList()) {
            boolean inFlag = DeliveryRangeUtils.isInCityDeliveryOnMap(gone_map, latLng, deliveryBean);
            if (inFlag) {
                isIn = true;
                break;
            }
        }
        if (isIn) {
            layoutOutside.setVisibility(View.GONE);
        } else {
            layoutOutside.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onResume() {
        // The MapView must receive the activity's resume and pause. The stat page start and end
        // use the same label, so they pair up.
        gone_map.onResume();
        super.onResume();
        StatService.onPageStart(this, "管理收货地址");
    }

    @Override
    protected void onPause() {
        gone_map.onPause();
        super.onPause();
        StatService.onPageEnd(this, "管理收货地址");
    }

    /**
     * 排序，在范围内的优先最前面
     */
    private void sotrAddress() {
        for (int i = 0; i < addressBeen.size(); i++) {
            if (delivery != null) {
                //判断地址范围，做出选择
                boolean inRange = DeliveryRangeUtils.isInDeliveryRange(new LatLng(addressBeen.get(i).getLatitude(), addressBeen.get(i).getLongitude()), delivery);
                if (inRange) {
                    addressBeen.get(i).setInRange("1");
                } else {
                    addressBeen.get(i).setInRange("0");
                }
            } else if (speedinessBean != null) {
                //判断地址范围，做出选择
                boolean inRange = DeliveryRangeUtils.isInSpeedinessRange(new LatLng(addressBeen.get(i).getLatitude(), addressBeen.get(i).getLongitude()), speedinessBean);
                if (inRange) {
                    addressBeen.get(i).setInRange("1");
                } else {
                    addressBeen.get(i).setInRange("0");
                }
            }
        }
        //排序,在范围内的优先
        Collections.sort(addressBeen, new Comparator<AddressBean>() {
            @Override
            public int compare(AddressBean addressBean, AddressBean t1) {
                return compareByRange(addressBean, t1);
            }

            public int compareByRange(AddressBean addressBean, AddressBean t1) {
                return NumberUtils.parseInt(addressBean.getInRange()) > NumberUtils.parseInt(t1.getInRange
                        ()) ? -1 : addressBean
                        .getInRange() == t1.getInRange() ? 0 : 1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TODETAIL:
                // In the cart path, the newly created address is forwarded to the cart as event
                // type 9 before closing.
                if (fromCar && resultCode == 1) {
                    AddressBean tempEntity = (AddressBean) data.getSerializableExtra("address");
                    EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 9)
                        .set("deliveryAddressData", tempEntity)));
                    finish();
                }
                break;
            case GET_MAP_ADD_ACTIVITY:
                // A picked address (mapList) is copied into mTempAddress and saved. Without one,
                // the raw coordinates, label and id are passed back to the caller with result code
                // 1, and missing values default to 0 or null.
                if (resultCode == 111 && data != null) {
                    MapInfoBean selectedAddress = (MapInfoBean) data.getSerializableExtra("mapList");
                    if (selectedAddress != null) {
                        //封装，并保存定位地址
                        mTempAddress.setLocationAddress(selectedAddress.getLocationAddress());
                        mTempAddress.setLongitude(String.valueOf(selectedAddress.getLongitude()));
                        mTempAddress.setLatitude(String.valueOf(selectedAddress.getLatitude()));
                        mTempAddress.setDetailAdress(selectedAddress.getLocationDetailAddress());
                        saveData();
                    } else {
                        //没有选中的地址时，把经纬度返回给上一页
                        Intent intent = new Intent();
                        intent.putExtra("Latitude", data.getDoubleExtra("Latitude", 0));
                        intent.putExtra("Longitude", data.getDoubleExtra("Longitude", 0));
                        intent.putExtra("LocationAdress", data.getStringExtra("LocationAdress"));
                        intent.putExtra("DeliveryId", data.getIntExtra("DeliveryId", 0));
                        AppUtils.saveSelectedDelivery(1);
                        setResult(1, intent);
                        finishAnimation();
                    }
                }
        }
    }


    @Override
    public void onAddressclick(MapInfoBean selectMapInfo) {
        mTempAddress.setLatitude(String.valueOf(selectMapInfo.getLatitude()));
        mTempAddress.setLongitude(String.valueOf(selectMapInfo.getLongitude()));
        mTempAddress.setLocationAddress(selectMapInfo.getLocationAddress());
        mTempAddress.setProvinceName(selectMapInfo.getProvince());
        mTempAddress.setProvinceCode(selectMapInfo.getProvinceCode());
        mTempAddress.setCityName(selectMapInfo.getCurrentCity());
        mTempAddress.setCityCode(selectMapInfo.getCityCode());
        mTempAddress.setRegionName(selectMapInfo.getSelectedRegionName());
        mTempAddress.setRegionCode(selectMapInfo.getRegionCode());
        mTempAddress.setDetailAdress(selectMapInfo.getLocationDetailAddress());
        saveData();//保存定位的收货地址
    }


    /**
     * 点击重新定位
     */
    @Override
    public void onRePositionClick() {
        tzMap();
    }


    /**
     * 选择了收货地址,设置为默认地址
     */
    @Override
    public void onLocationSubmit(final int pos) {
        if (pos > -1) {//选中了某个收货地址
            final String deliveryId = mAdapter.getModels().get(pos).getDeliveryId();
            EasySupportApi.getInstance().submitSelectDeliveryAddress("" + AppSession.CustomerSession.getCustomerId(),
                    deliveryId, 0, new HttpCallback(this) {
                        @Override
                        public void onResult(HttpResponse hResponse) throws Exception {
                            Intent intent1 = new Intent();
                            intent1.putExtra("isCompleteAddress", true);
                            setResult(1, intent1);
                            finishAnimation();
                            AddressBean tempEntity = new AddressBean();
                            tempEntity.setDeliveryId(String.valueOf(deliveryId));
                            tempEntity.setLocationAdress(mAdapter.getModels().get(pos).getDetailAdress());
                            tempEntity.setLatitude(String.valueOf(mAdapter.getModels().get(pos).getLatitude()));
                            tempEntity.setLongitude(String.valueOf(mAdapter.getModels().get(pos).getLongitude()));
                            tempEntity.setIsDefault("1");
                            tempEntity.setInRange("1");
                            EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 9)
                                .set("deliveryAddressData", tempEntity)));
                            AppUtils.saveSelectedDelivery(1);
                            finishAnimation();
                        }

                        @Override
                        public void onFailure(int rCode) {
                        }
                    });
        } else {//使用获取到的定位收货地址
            if (speedinessBean != null) {
                boolean inRangeOnMapChecked = DeliveryRangeUtils.isInSpeedinessRangeOnMap(gone_map,
                        new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), speedinessBean);
                if (inRangeOnMapChecked) {
                    saveData();
                }
            } else if (delivery != null) {
                boolean inRangeOnMap = DeliveryRangeUtils.isInDeliveryRangeOnMap(gone_map,
                        new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()), delivery);
                if (inRangeOnMap) {
                    saveData();
                }
            }
        }
    }

    /**
     * Clears any earlier listener, then asks for a location fix. The fix updates the app-wide
     * customer position and city, seeds this page's coordinates, starts a POI lookup and persists
     * the position for the next visit.
     */
    private void doGetLocation() {
        LocationService.getInstance().setLocationInfoListener(null);
        LocationService.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {

            @Override
            public void getLocation(LocationInfo locationInfo) {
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
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(1);
        query.setPageNum(1);

        if (latLonPoint != null) {
            poiSearch = new PoiSearch(getApplicationContext(), query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以latLonPoint为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * Submits mTempAddress as an address of type "1". Fields it does not fill, such as receiver,
     * card data, id and default flag, are sent as the bean's defaults. On success, the new
     * delivery id and the coordinates are returned with result code 1, and the cart gets event
     * type 9 with the address marked in range and not default.
     */
    private void saveData() {
        AddressBean hobj = new AddressBean();
        hobj.setLatitude(String.valueOf(mTempAddress.getLatitude()));
        hobj.setLongitude(String.valueOf(mTempAddress.getLongitude()));
        hobj.setLocationAdress(mTempAddress.getLocationAddress());
        hobj.setRegionCode(mTempAddress.getRegionCode());
        hobj.setRegionName(mTempAddress.getRegionName());
        hobj.setCityName(mTempAddress.getCityName());
        hobj.setCityCode(mTempAddress.getCityCode());
        hobj.setProvinceCode(mTempAddress.getProvinceCode());
        hobj.setProvinceName(mTempAddress.getProvinceName());
        hobj.setDetailAdress(mTempAddress.getDetailAdress());
        hobj.setAddressType("1");

        EasySupportApi.getInstance().submitDeliveryDetail("" + AppSession.CustomerSession.getCustomerId(),
                hobj.getProvinceName(),
                hobj.getCityName(), hobj.getRegionName(),
                hobj.getProvinceCode(), hobj.getCityCode(), hobj.getRegionCode(), hobj
                        .getDetailAdress(), hobj
                        .getIsDefault(), hobj.getDeliveryId(), hobj.getReceiverName(), hobj.getReceiverMobile(),
                hobj.getRealName(), hobj.getCardNo(), hobj.getCardPositivePic(),
                hobj.getCardNativePic(), hobj.getLocationAdress(), hobj.getLongitude(), hobj.getLatitude(),
                hobj.getAddressType(), 0, 0,
                new HttpCallback(this) {
                    @Override
                    public void onResult(HttpResponse hResponse) throws Exception {
                        Intent intent = new Intent();
                        int deliveryId = hResponse.getInt("deliveryId");
                        intent.putExtra("DeliveryId", deliveryId);
                        intent.putExtra("Latitude", mTempAddress.getLatitude());
                        intent.putExtra("Longitude", mTempAddress.getLongitude());
                        intent.putExtra("LocationAdress", mTempAddress.getLocationAddress());
                        setResult(1, intent);
                        finishAnimation();
                        AddressBean tempEntity = new AddressBean();
                        tempEntity.setDeliveryId(String.valueOf(deliveryId));
                        tempEntity.setLocationAdress(mTempAddress.getLocationAddress());
                        tempEntity.setLatitude(String.valueOf(mTempAddress.getLatitude()));
                        tempEntity.setLongitude(String.valueOf(mTempAddress.getLongitude()));
                        tempEntity.setIsDefault("0");
                        tempEntity.setInRange("1");
                        EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 9)
                            .set("deliveryAddressData", tempEntity)));
                        AppUtils.saveSelectedDelivery(1);
                        finishAnimation();
                    }

                    @Override
                    public void onError(HttpResponse hResponse) {
                        // On a server error only the "Message" field is logged. The page stays
                        // open and mTempAddress is unchanged.
                        LogUtils.logError(BaseActivity.TAG, hResponse.get("Message").toString());
                    }

                    @Override
                    public void onFailure(int rCode) {

                    }
                });
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    List<PoiItem> poiItems = result.getPois();
                    if (poiItems != null && poiItems.size() > 0) {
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
                            if(tvNowLocation!=null){
                                tvNowLocation.setText(mTempAddress.getLocationAddress());
                            }
                            //如果不在范围内显示更改地址
                            if (delivery != null) {
                                showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()),
                                        delivery);
                            } else if (speedinessBean != null) {
                                showOutSide(new LatLng(mTempAddress.getLatitude(), mTempAddress.getLongitude()),
                                        speedinessBean);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Single-POI lookups are not used on this screen, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }


}
