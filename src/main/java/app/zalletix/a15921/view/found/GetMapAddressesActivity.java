/*
 * Lets the user pick a delivery address on a 2D map or from a search list, submits it to the
 * server and returns result code 111 to the calling screen. initView reads a MapInfoBean from the
 * intent and draws the delivery-area point lists it holds as translucent polygons. It then builds
 * three helper views that share the map, the polygons and this activity as their address-click
 * listener. When a helper reports an address through onAddressclick, saveData posts it; in switch
 * mode (isFormAddressSwitch == 1) the reply may open a store-change dialog before finishing. The
 * map view's lifecycle callbacks are forwarded from the matching activity methods.
 */
package app.zalletix.a15921.view.found;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.AddressChangedEvent;
import app.zalletix.a15921.model.event.GoodsRefreshEvent;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.DeliveryRangeUtils;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetMapAddressesActivity extends RealBaseActivity implements MapAdapter.OnAddressClickListener {
    /**
     * Passed to the base class's three-argument onCreate together with the layout id.
     */
    private static final int CONTINUOUS = 0;

    @Bind(R.id.ibt_back)
    ImageButton backIb;
    @Bind(R.id.title_search_cancel_tv)
    TextView cancelTv;
    @Bind(R.id.input_edittext)
    AutoCompleteTextView inputTv;
    @Bind(R.id.activity_get_map_top_rl)
    View lvRl;
    @Bind(R.id.get_map_search_lv)
    ListView searchTopLv;
    @Bind(R.id.activity_get_map_rl)
    View mapRl;
    @Bind(R.id.get_map_top_map_mv)
    MapView map;
    @Bind(R.id.activity_get_map_location_iv)
    ImageView locationIv;
    @Bind(R.id.activity_get_map_get_tv)
    TextView mapTv;

    @Bind(R.id.empty_view)
    LinearLayout emptyView;

    @Bind(R.id.bottom_empty_view)
    LinearLayout bottomEmptyView;

    @Bind(R.id.text_notif)
    TextView textNotif;

    private TextView text_notif;

    private AddressSearchWatcher searchView;
    private GetMapLocationView locationView;
    private GetMapCategoryView categoryView;
    private AlertDialog storeChangeDialog;
    private AMap aMap;
    private ProgressDialog progressDialog = null;
    private boolean fromDetail = false;
    /**
     * Kept from onCreate so that initView can hand it on to GetMapLocationView.
     */
    private Bundle savedInstanceState;
    /**
     * Rebuilt for each polygon in addPolygon, so after drawing it only holds the options of the
     * last polygon.
     */
    private PolygonOptions polygonOptions;
    /**
     * Stays null when the intent carries no point lists, and the helper views then receive null.
     */
    private List<Polygon> polygons;
    /**
     * Set only in switch mode; showOutSide treats null as "not inside any range".
     */
    private List<SpeedinessBean.CityDelivery> cityDeliveryList1;
    /**
     * Read from the intent with default 0; the value 1 selects switch mode both in initView and in
     * saveData.
     */
    private int isFormAddressSwitch;//是否是切换配送地址


    /**
     * In this activity it is used only to post the delayed hiding of the notice text.
     */
    private final GetMapAddressesActivity.ActivityHandler mHandler = new GetMapAddressesActivity.ActivityHandler(this);

    /**
     * Holds the activity only through a WeakReference; both branches of handleMessage defer to
     * Handler, so messages get no handling beyond the default.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<GetMapAddressesActivity> activityRef;

        public ActivityHandler(GetMapAddressesActivity activity) {
            activityRef = new WeakReference<GetMapAddressesActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GetMapAddressesActivity activity = activityRef.get();

            if (activity == null) {
                super.handleMessage(msg);
                return;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState, R.layout.activity_get_map_addresses, CONTINUOUS);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        // Turns off the first-load indicator; posting stopLoading to backIb runs it from the
        // message queue after this setup has finished.
        setFirstLoading(false);
        backIb.post(new Runnable() {
            @Override
            public void run() {
                stopLoading();
            }
        });
        Intent intent = getIntent();
        // Callers must put a MapInfoBean under "mapInfo", because model is dereferenced below
        // without a null check.
        MapInfoBean model = (MapInfoBean) intent.getSerializableExtra("mapInfo");
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        isFormAddressSwitch = intent.getIntExtra("isFormAddressSwitch",0);

        // Touching the search field swaps the map panel for the result list; returning false lets
        // the field still handle the touch itself.
        inputTv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                lvRl.setVisibility(View.VISIBLE);
                mapRl.setVisibility(View.GONE);
                inputTv.setVisibility(View.VISIBLE);
                cancelTv.setVisibility(View.VISIBLE);

                return false;
            }
        });

        aMap = map.getMap();
        // Becomes the first point of the first list. For lists [[A,B,C],[D,E]] it is A, and two
        // polygons are drawn.
        LatLng myLatLng = null;
        List<List<LatLng>> lists = new ArrayList<>();


        if (model.getaPointLatLngs() != null) {
            if (model.getaPointLatLngs() != null) {

                for (int i = 0; i < model.getaPointLatLngs().size(); i++) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int j = 0; j < model.getaPointLatLngs().get(i).getLatLngs().size(); j++) {
                        if (i == 0 && j == 0) {
                            myLatLng = new LatLng(model.getaPointLatLngs().get(i).getLatLngs().get(j).getLat(), model.getaPointLatLngs().get(i).getLatLngs().get(j).getLng());
                        }


                        LatLng latLng = new LatLng(model.getaPointLatLngs().get(i).getLatLngs().get(j).getLat(), model.getaPointLatLngs().get(i).getLatLngs().get(j).getLng());
                        latLngs.add(latLng);
                    }
                    lists.add(latLngs);
                }


            }
            // The notice is shown for 4000 ms only when at least one polygon is drawn. The null
            // check covers the field being cleared by ButterKnife.unbind in onDestroy before the
            // delay ends.
            if (lists.size() > 0) {
                textNotif.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (textNotif != null) textNotif.setVisibility(View.GONE);
                    }
                }, 4000);
                addPolygons(lists);
            }
        }


        // In switch mode the helpers get no polygons, no start point and fromDetail false, and the
        // delivery list is kept for showOutSide. getSpeedinessBean must be non-null here.
        if (isFormAddressSwitch == 1) {//切换地址
            cityDeliveryList1 = model.getSpeedinessBean().getCityDeliveryList();

            // The null checks keep helpers that already exist instead of creating them again.
            if (searchView == null) {
                searchView = new AddressSearchWatcher(this, searchTopLv, inputTv, lvRl, model, null, emptyView, this, false);
            }

            if (locationView == null) {
                locationView = new GetMapLocationView(this, true, map, 0, null, model, savedInstanceState);
            }
            if (categoryView == null) {
                categoryView = new GetMapCategoryView(this, model, null, mapTv, false, this);
            }

        } else {

            if (searchView == null) {
                searchView = new AddressSearchWatcher(this, searchTopLv, inputTv, lvRl, model, polygons, emptyView, this, fromDetail);
            }

            if (locationView == null) {
                locationView = new GetMapLocationView(this, true, map, 0, myLatLng, model, savedInstanceState);
            }
            if (categoryView == null) {
                categoryView = new GetMapCategoryView(this, model, polygons, mapTv, fromDetail, this);
            }

        }


    }

    /**
     * Draws one polygon per list in order, so polygons.get(i) matches lists.get(i).
     */
    public void addPolygons(List<List<LatLng>> lists) {
        polygons = new ArrayList<>();
        for (List<LatLng> latLngs : lists) {
            polygons.add(addPolygon(latLngs));

        }
    }

    /**
     * Uses stroke width 15, a stroke alpha of 50/255 and a fill alpha of 25/255. Points are added
     * in the given order and the map draws the resulting shape.
     */
    public Polygon addPolygon(List<LatLng> latLngs) {
        polygonOptions = new PolygonOptions();
        polygonOptions.strokeWidth(15).strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255));

        for (LatLng latLng : latLngs) {

            polygonOptions.add(latLng);

        }
        return aMap.addPolygon(polygonOptions);

    }

    /**
     * A back press that is not a repeat closes the search list when the list panel is not GONE,
     * and otherwise leaves the screen. Every key returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (lvRl.getVisibility() != View.GONE) {
                setCancel();
            } else {
                finishAnimation();
            }
        }
        return false;
    }

    /**
     * Restores map mode by hiding the list and the cancel button, and clears the typed text.
     */
    private void setCancel() {
        lvRl.setVisibility(View.GONE);
        inputTv.setText("");
        inputTv.setHint("搜索写字楼\\小区\\学校等");
        mapRl.setVisibility(View.VISIBLE);
        cancelTv.setVisibility(View.GONE);
    }

    /**
     * Relies on initView having created categoryView; unbind comes last because it clears the
     * bound view fields.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        categoryView.release();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        map.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        map.onPause();
        locationView.deactivate();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        map.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reuses one dialog instance; because it is not cancelable, the user waits until
     * dissmissProgressDialog is called.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");
        progressDialog.show();
    }

    /**
     * Does nothing if the dialog was never created.
     */
    public void dissmissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Forwards the coordinates to the category view, which holds the location logic.
     */
    public void getMapInfo(double lat, double lng) {
        categoryView.setLocation(lat, lng);
    }

    /**
     * The location icon and re_getlocation both recenter the map through the location view.
     */
    @OnClick({R.id.ibt_back, R.id.title_search_cancel_tv, R.id.activity_get_map_location_iv, R.id.re_getlocation})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.title_search_cancel_tv:
                setCancel();
                break;
            case R.id.activity_get_map_location_iv:
                locationView.moveToTarget();
                break;
            case R.id.re_getlocation:
                locationView.moveToTarget();
                break;
        }
    }

    /**
     * Copies the picked MapInfoBean into a new AddressBean with type "1" and non-default "0".
     * Fields not set here, such as deliveryId, receiver and card data, are sent with whatever
     * AddressBean holds by default. A latitude of 30.5 is sent as "30.5".
     */
    private void saveData(MapInfoBean mapInfoBean) {

        final AddressBean address = new AddressBean();
        address.setLatitude(String.valueOf(mapInfoBean.getLatitude()));
        address.setLongitude(String.valueOf(mapInfoBean.getLongitude()));
        address.setLocationAdress(mapInfoBean.getLocationAddress());
        address.setRegionCode(mapInfoBean.getRegionCode());
        address.setCityCode(mapInfoBean.getCityCode());
        address.setProvinceCode(mapInfoBean.getProvinceCode());
        address.setProvinceName(mapInfoBean.getProvince());
        address.setCityName(mapInfoBean.getCurrentCity());
        address.setRegionName(mapInfoBean.getSelectedRegionName());
        address.setDetailAdress(mapInfoBean.getLocationDetailAddress());
        address.setAddressType("1");
        address.setIsDefault("0");

        // isFormAddressSwitch fills two separate request parameters; the customer id is sent as a
        // string.
        EasySupportApi.getInstance().submitDeliveryDetail("" + AppSession.CustomerSession.getCustomerId(), address.getProvinceName(), address.getCityName(),
                address.getRegionName(), address.getProvinceCode(), address.getCityCode(), address.getRegionCode(),
                address.getDetailAdress(), address.getIsDefault(), address.getDeliveryId(), address.getReceiverName(),
                address.getReceiverMobile(), address.getRealName(), address.getCardNo(), address.getCardPositivePic(),
                address.getCardNativePic(), address.getLocationAdress(), address.getLongitude(), address.getLatitude(), address.getAddressType()
                , isFormAddressSwitch, isFormAddressSwitch, new HttpCallback(GetMapAddressesActivity.this) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // In switch mode the result intent carries no extras, and only the other
                        // branch fills it.
                        final Intent data = new Intent();

                        // Marks the switch, parses the result into SwitchAddressBean and posts
                        // AddressChangedEvent with the detail address and the server's coordinates
                        // as strings.
                        if(isFormAddressSwitch==1){//切换服务地址

                            AppUtils.markAddressSwitched(1);
                            final SwitchAddressBean switchAddressBean = JsonUtils.getGson().fromJson(response.getResult(), SwitchAddressBean.class);

                            EventBus.getDefault().post(new AddressChangedEvent(address.getDetailAdress(),switchAddressBean.getCityPhoneCode(),""+switchAddressBean.getLongitude(),""+switchAddressBean.getLatitude()));

                            // With empty tips the screen finishes at once. Otherwise the server
                            // coordinates are tested against the delivery ranges: inside any range
                            // it finishes, and outside every range it offers a store change.
                            if (!StringUtils2.isEmpty(switchAddressBean.getSwitchStoreTips())) {

                                if (showOutSide(new LatLng(switchAddressBean.getLatitude(),switchAddressBean.getLongitude()))) {
                                    setResult(111, data);
                                    finishAnimation();
                                } else {
                                    // Any earlier dialog is dismissed and dropped, so the new one
                                    // shows the current store name.
                                    if (storeChangeDialog != null) storeChangeDialog.dismiss();
                                    storeChangeDialog = null;
                                    if (storeChangeDialog == null) {
                                        storeChangeDialog = new AlertDialog.Builder(GetMapAddressesActivity.this).setMessage("当前收货地址在 " + switchAddressBean.getStoreName() + " 服务范围，是否进入该店？")
                                                .setCancelable(false)
                                                .setPositiveButton("更换", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Confirming submits the store switch. On success
                                                        // the returned storeId goes into the session,
                                                        // GoodsRefreshEvent carries the city code and
                                                        // coordinates, and result 111 is returned. On error
                                                        // the dialog only closes and the screen stays open.
                                                        EasySupportApi.getInstance().submitSwitchStore(switchAddressBean.getStoreId(), new HttpCallback(GetMapAddressesActivity.this.getBaseContext(), true, true) {
                                                            @Override
                                                            public void onSuccess(HttpResponse response) throws Exception {
                                                                storeChangeDialog.dismiss();
                                                                String storeId = response.getString("storeId");
                                                                AppSession.CustomerSession.setStoreId(storeId);

                                                                GoodsRefreshEvent goodsRefreshEvent = new GoodsRefreshEvent();
                                                                goodsRefreshEvent.setCityPhoneCode(switchAddressBean.getCityPhoneCode());
                                                                goodsRefreshEvent.setLatitude(""+switchAddressBean.getLatitude());
                                                                goodsRefreshEvent.setLongitude(""+switchAddressBean.getLongitude());
                                                                EventBus.getDefault().post(goodsRefreshEvent);



                                                                setResult(111, data);
                                                                finishAnimation();
                                                            }

                                                            @Override
                                                            public void onError(int error_code) {
                                                                storeChangeDialog.dismiss();
                                                            }
                                                        });

                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                    // Declining keeps the current store but still
                                                    // returns result 111 and finishes.
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        storeChangeDialog.dismiss();
                                                        setResult(111, data);
                                                        finishAnimation();
                                                    }
                                                }).create();
                                    }
                                    storeChangeDialog.show();
                                }

                            } else {
                                setResult(111, data);
                                finishAnimation();
                            }
                        }
                        else {
                            // Returns the server's deliveryId together with the coordinates and
                            // location address as strings. CartEvent with eventType 9 carries the
                            // whole AddressBean to subscribers.
                            data.putExtra("DeliveryId", response.getFieldValue("deliveryId"));
                            data.putExtra("Latitude",address.getLatitude());
                            data.putExtra("Longitude",address.getLongitude());
                            data.putExtra("LocationAdress",address.getLocationAdress());
                            setResult(111, data);
                            finishAnimation();
                            EventBus.getDefault().post(new CartEvent(Kv.create("eventType", 9).set("deliveryAddressData", address)));
                            finishAnimation();
                        }

                    }

                    // On failure the server's Message is only logged. onError is empty, so in both
                    // cases the screen stays open.
                    @Override
                    public void onFailure(HttpResponse response) {
                        LogUtils.error(BaseActivity.TAG, response.getRawValue("Message").toString());
                    }

                    @Override
                    public void onError(int error_code) {

                    }
                });

    }

    /**
     * Returns true as soon as the point lies in any city delivery range, and false when the list
     * is null, empty or no range matches. With two ranges where only the second contains the
     * point, the loop checks both and returns true.
     */
    private boolean showOutSide(LatLng latlng) {
        boolean inPolygon = false;
        if (cityDeliveryList1 != null) {

            for (SpeedinessBean.CityDelivery cityDelivery : cityDeliveryList1) {
                if (DeliveryRangeUtils.isInRange(map, cityDelivery, latlng)) {
                    inPolygon = true;
                    break;
                }
            }
        }
        return inPolygon;
    }

    /**
     * The helper views receive this activity as their listener and call this method when an
     * address is chosen; it goes straight to saveData.
     */
    @Override
    public void onAddressclick(MapInfoBean addressBean) {
        saveData(addressBean);
    }
}
