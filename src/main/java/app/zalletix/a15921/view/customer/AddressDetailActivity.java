/*
 * Collects and submits one delivery address, either editing an AddressBean passed in the intent or
 * building a new one, with an optional cross-border identity section and a map-based
 * delivery-range check when opened from the cart. initView fills the form from the intent,
 * initData asks the presenter for the area list, and the presenter's success callback builds the
 * province/city/district picker. Saving runs in two passes: the save button validates the form and
 * starts an asynchronous POI search for the typed detail address, and onPoiSearched compares the
 * found point with the stored coordinates before calling saveAddress(false), which submits through
 * the presenter. The map picker result, reverse geocoding and the picker dialog all write into the
 * shared addressBean, selectedCity and selectedRegionName. mSaving blocks repeated saves until a
 * submit result, a validation failure or a cancel clears it.
 */
package app.zalletix.a15921.view.customer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.customer.ProvinceBean;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeBean;
import app.zalletix.presenter.customer.AddressDetailContract;
import app.zalletix.presenter.customer.AddressDetailModel;
import app.zalletix.presenter.customer.AddressDetailPresenter;
import app.zalletix.a15921.utils.DeliveryRangeUtils;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.PaddingDataCityChoose;
import app.zalletix.a15921.view.found.BasicMapActivity;
import app.zalletix.a15921.view.found.GetMapAddressesActivity;
import app.zalletix.a15921.view.found.GetMapLocationView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.androidframe.Component.pictureTaker.PictureTaker;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.validator.IdCardValidator;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.StringValidator;
import com.sylarix.androidframe.common.text.TextInputFilter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the MVP view for AddressDetailContract, the click listener for its own rows and buttons,
 * the receiver of device-location callbacks from GetMapLocationView, and the listener for its own
 * AMap POI searches.
 */
public class AddressDetailActivity extends RealBaseActivity implements View.OnClickListener, AddressDetailContract.View, GetMapLocationView.GetMapInfoData, PoiSearch.OnPoiSearchListener{

    /**
     * Created in initView and replaceable through setPresenter; the area list request, image
     * upload and address submit all go through it.
     */
    private AddressDetailContract.Presenter mPresenter;

    private EditText etReceiverName;
    private EditText etTelNum;
    private EditText etAddressDetail;
    private TextView tvArea;
    private RelativeLayout rlSaveDefault;
    private ImageView ivDefaultSwitcher;
    /**
     * The address being edited or built; the picker, the map result, reverse geocoding, image
     * uploads and the save path all write into this one object, and its fields are what
     * saveAddress submits.
     */
    private AddressBean addressBean;
    /**
     * City from the device location callback; onClick compares it with selectedCity before opening
     * the map picker.
     */
    private String currentCity;
    /**
     * Tip shown after a successful submit; set to the edit or the new-address text in initView,
     * and to the edit text again for a temporary address.
     */
    private String saveTip;

    private EditText etRealname;
    private EditText etIdNumber;
    private ImageView ivIdCardPositive;
    private ImageView ivIdCardNegative;

    // 拍照工具类
    private PictureTakeDialog pictureTakeDialog;
    private PictureTaker pictureTaker;
    // 身份证类型 0:反面，1:正面
    private int picType;
    /**
     * Values of picType: POSITIVE for the front of the ID card, NEGATIVE for the back; onClick
     * assigns the same values as the literals 1 and 0.
     */
    private static final int NEGATIVE = 0;
    private static final int POSITIVE = 1;

    private TextView title, rightBtn;

    /**
     * Area tree parsed in getAreaListSuccess; the picker dialog is built from it.
     */
    private List<ProvinceBean> provinceBeen = new ArrayList<>();
    PaddingDataCityChoose paddingDataCityChoose;

    /**
     * Set when a save starts and cleared on every exit: a failed validation, a cancelled distance
     * dialog, and the submit success or error callback. While it is true, taps on the save button
     * do nothing.
     */
    private boolean mSaving;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    GeocodeSearch geocoderSearch;
    /**
     * 1 marks a cross-border address, which shows the real-name and ID-card section and checks the
     * ID number on save.
     */
    private int isCrossBorder;
    private Bundle savedInstanceState;
    /**
     * Names from the picker or the map result; selectedCity is stripped from map addresses, and
     * both are passed to the map picker.
     */
    private String selectedCity;
    private String selectedRegionName;
    private MapView mMap;
    /**
     * Carries location state to and from the map: the delivery area, the coordinates from
     * getMapInfo, and the selection set just before GetMapAddressesActivity opens.
     */
    private MapInfoBean mapInfoBean = null;
    /**
     * Delivery area from the cart intent when its "region" extra is a DeliveryTypeBean; otherwise
     * speedinessBean holds it.
     */
    private DeliveryTypeBean delivery;
    /**
     * True when opened from the cart; only then are the map view and the out-of-range and
     * temporary-address extras set up.
     */
    private boolean fromCar = false;

    /**
     * Both flags are read in fromShopCarInit: isOutSide shows the out-of-range notice, and
     * isTempAddress prefills a located address that is saved as default.
     */
    private boolean isOutSide;
    private boolean isTempAddress;
    private String mTempAddressStr;
    private String mTemplatitude;
    private String mTemplongitude;
    private TextView mOutsideTv;

    /**
     * Meters, since AMapUtils.calculateLineDistance returns meters, so a typed address whose POI
     * lies more than 3 km from the stored point needs confirmation.
     */
    private static final int DISTANCE = 3000;
    /**
     * Request code for the map picker; onClick starts GetMapAddressesActivity with the literal 0,
     * which matches this value in onActivityResult.
     */
    private static final int GET_MAP_ADD_ACTIVITY = 0;
    /**
     * Point of the first POI found for the typed detail address; onPoiSearched measures its
     * distance from the stored coordinates.
     */
    private LatLng mTempLatLng;

    //即时配送
    private SpeedinessBean speedinessBean;

    /**
     * Hands the content and title layouts to the base activity and keeps the bundle, which
     * fromShopCarInit passes to GetMapLocationView for the map view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_address_detail, R.layout.title_default);
        this.savedInstanceState = savedInstanceState;
    }

    /**
     * Builds the presenter and views, then fills the form from the intent. An AddressBean under
     * key_addressInfo means edit mode; otherwise a new bean is created. fromShopCarInit must run
     * before the notice logic at the end, because it sets isOutSide and isTempAddress.
     */
    @Override
    public void initView() {
        mPresenter = new AddressDetailPresenter(this, new AddressDetailModel());
        mapInfoBean = new MapInfoBean();
        mapInfoBean.setLatLngs(delivery);
        mMap = (MapView) findViewById(R.id.get_map_top_map_mv);
        //顶部当前地址在配送范围之外提示
        mOutsideTv = (TextView) findViewById(R.id.tv_outside);

        etReceiverName = (EditText) findViewById(R.id.et_receiver_name);
        // Both text fields pass through TextInputFilter plus a length cap: 15 characters for the
        // name and 50 for the detail address.
        etReceiverName.setFilters(new InputFilter[]{new TextInputFilter(),new InputFilter.LengthFilter(15)});
        etAddressDetail = (EditText) findViewById(R.id.et_address_detail);
        etAddressDetail.setFilters(new InputFilter[]{new TextInputFilter(),new InputFilter.LengthFilter(50)});
        tvArea = (TextView) findViewById(R.id.tv_area);
        locationTv = (TextView) findViewById(R.id.location_tv);
        etTelNum = (EditText) findViewById(R.id.et_tel_num);
        rlSaveDefault = (RelativeLayout) findViewById(R.id.rl_save_default);
        ivDefaultSwitcher = (ImageView) findViewById(R.id.iv_default_switcher);

        // 跨境
        etRealname = (EditText) findViewById(R.id.et_real_name);
        etIdNumber = (EditText) findViewById(R.id.et_idnumber);
        ivIdCardPositive = (ImageView) findViewById(R.id.iv_idcard_positive);
        ivIdCardNegative = (ImageView) findViewById(R.id.iv_idcard_negative);

        // The switcher and the location and area rows are wired here. The title buttons get their
        // listeners in initTitle and the ID-card images get theirs in showCrossBorder.
        ivDefaultSwitcher.setOnClickListener(this);
        findViewById(R.id.location_rl).setOnClickListener(this);
        findViewById(R.id.rl_area).setOnClickListener(this);

        initTitle();
        // 编辑地址
        if(getIntent().getSerializableExtra("key_addressInfo") != null){
            title.setText("编辑收货地址");
            saveTip = "修改成功!";
            addressBean = (AddressBean) getIntent().getSerializableExtra("key_addressInfo");
            etReceiverName.setText(addressBean.getReceiverName());
            etTelNum.setText(addressBean.getReceiverMobile());
            // The area text is province, city and district joined by single spaces, the same
            // format the picker and the map result write.
            tvArea.setText(addressBean.getProvinceName() + " " + addressBean.getCityName() + " " + addressBean.getRegionName());
            selectedCity = addressBean.getCityName();
            selectedRegionName = addressBean.getRegionName();
            etAddressDetail.setText(addressBean.getDetailAdress());
            isCrossBorder = addressBean.getIsCrossBorderBusiness();
            if (StringUtils2.isEmpty(addressBean.getLocationAdress())){
                locationTv.setText("选择小区/写字楼/学校");
            }else {
                StringUtils2.setText(locationTv,addressBean.getLocationAdress());
            }
            // 1为默认地址，0非默认地址
            if(addressBean.getIsDefault().equals("0")){
                ivDefaultSwitcher.setSelected(false);
            }else{
                ivDefaultSwitcher.setSelected(true);
                rlSaveDefault.setVisibility(View.GONE);
            }
            // 新建
        }else{
            title.setText("新增收货地址");
            saveTip = "保存成功!";
            addressBean = new AddressBean();
            // 非跨境
            isCrossBorder = getIntent().getIntExtra("isCrossBorder", 0);

            // New addresses start with delivery id "0" and as non-default. An addressDefault extra
            // of "default" forces default and disables the switcher.
            addressBean.setDeliveryId("0");
            addressBean.setIsDefault("0");

            if("default".equals(getIntent().getStringExtra("addressDefault"))){
                ivDefaultSwitcher.setSelected(true);
                addressBean.setIsDefault("1");
                // 设成默认后不能再设为非默认
                ivDefaultSwitcher.setEnabled(false);
            }
        }

        // The cross-border section appears only for cross-border addresses, and not when the quick
        // extra is true.
        if(isCrossBorder == 1 && ! getIntent().getBooleanExtra("quick", false)) {
            // 是否是跨境
            showCrossBorder();
        }
        fromCar = getIntent().getBooleanExtra("fromCar", false);
        fromShopCarInit();
        // With neither flag set the notice is hidden; a temporary address keeps the notice text
        // set in fromShopCarInit.
        if (isOutSide) {
            mOutsideTv.setText("当前地址不在配送范围，修改地址以确保商品顺利送达");
            mOutsideTv.setVisibility(View.VISIBLE);
        } else if (!isTempAddress) {
            mOutsideTv.setVisibility(View.GONE);
        }
    }

    /**
     * Does work only when fromCar is true. It reads the delivery area from the region extra and
     * takes the first location of the first city delivery list as the map's start point. It then
     * reads the out-of-range and temporary-address extras and creates the GetMapLocationView that
     * reports the device position through getMapInfo.
     */
    private void fromShopCarInit() {
        LatLng latLng = null;
        if (fromCar) {
            // The region extra is first treated as a DeliveryTypeBean. Any exception, such as a
            // ClassCastException when it holds a SpeedinessBean, moves control to the catch block,
            // which reads the same extra as a SpeedinessBean and also gives it to mapInfoBean as
            // the area.
            try {
                delivery = (DeliveryTypeBean) getIntent().getSerializableExtra("region");
                if (delivery.getCityDeliveryList() != null && delivery.getCityDeliveryList().size() > 0) {
                    if (delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null &&
                            delivery.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                        // If either list is null or empty, latLng stays null and
                        // GetMapLocationView receives no start point.
                        latLng = new LatLng(Double.valueOf(delivery.
                                getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()),
                                Double.valueOf(delivery.getCityDeliveryList()
                                        .get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                    }
                }
            } catch (Exception e) {
                speedinessBean = (SpeedinessBean) getIntent().getSerializableExtra("region");
                mapInfoBean.setLatLngs(speedinessBean);
                if (speedinessBean.getCityDeliveryList() != null && speedinessBean.getCityDeliveryList().size() > 0) {
                    if (speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList() != null &&
                            speedinessBean.getCityDeliveryList().get(0).getDeliveryAreaLocationList().size() > 0) {
                        latLng = new LatLng(Double.valueOf(speedinessBean.
                                getCityDeliveryList().get(0).getDeliveryAreaLocationList().get(0).getLatitude()),
                                Double.valueOf(speedinessBean.getCityDeliveryList()
                                        .get(0).getDeliveryAreaLocationList().get(0).getLongitude()));
                    }
                }
            }
            isOutSide = getIntent().getBooleanExtra("OutSide", false);
            isTempAddress = getIntent().getBooleanExtra("TempAddress", false);
            mTempAddressStr = getIntent().getStringExtra("TempAddressStr");
            mTemplatitude = getIntent().getStringExtra("TempLatitude");
            mTemplongitude = getIntent().getStringExtra("TempLongitude");
            // A temporary address replaces addressBean with a fresh bean holding only the passed
            // location text and coordinates. It also relabels the screen as an edit and hides the
            // default row; saveAddress later marks the bean default.
            if (isTempAddress) {
                mOutsideTv.setText("完善该地址后将自动保存为默认地址");
                mOutsideTv.setVisibility(View.VISIBLE);
                findViewById(R.id.rl_save_default).setVisibility(View.GONE);
                title.setText("编辑收货地址");
                saveTip = "修改成功!";
                StringUtils2.setText(locationTv, mTempAddressStr);
                addressBean = new AddressBean();
                addressBean.setLocationAdress(mTempAddressStr);
                addressBean.setLongitude(mTemplongitude);
                addressBean.setLatitude(mTemplatitude);
            }
            // Once default is selected, the switcher is disabled so it cannot be turned off.
            if (ivDefaultSwitcher.isSelected()) {
                ivDefaultSwitcher.setEnabled(false);
            }
            // Draws into mMap, and the activity registers itself to receive the device location
            // through getMapInfo.
            GetMapLocationView getMapLocationView = new GetMapLocationView(this, false, mMap, 0, latLng, mapInfoBean, savedInstanceState);
            getMapLocationView.setInfoCallback(this);
        }
    }

    /**
     * The back button finishes the screen; the right text button is the save button, which onClick
     * routes to saveAddress(true).
     */
    private void initTitle() {
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
        rightBtn = (TextView) findViewById(R.id.tv_rightBtn);
        rightBtn.setText("保存");
        rightBtn.setTextSize(16);
        rightBtn.setTextColor(getResources().getColor(R.color.main_color));
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(this);
    }

    /**
     * Requests the area list, whose arrival builds the picker. It also creates the geocoder and
     * registers its listener at once, so results of doSearchQuery2 are handled.
     */
    @Override
    public void initData() {
        super.initData();
        mPresenter.getAreaList();
        geocoderSearch = new GeocodeSearch(this);
        setGeocoderSearch();
    }

    /**
     * Accepts only strings of one or more characters, each an ASCII letter or a CJK character in
     * U+4E00 to U+9FA5. For example "Ann" passes, while "Ann 2" fails on the space and the digit.
     */
    public static boolean filterChineseLetter(String str){
        String regEx="^[A-Za-z\u4e00-\u9fa5]+$";//汉字和字母
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    private static final int CONTINUOUS = 0;

    /**
     * 提交保存信息
     */
    private void saveAddress(boolean continuous) {
        // Checks name, name characters, mobile, area and detail in that order, stopping at the
        // first failure with a tip and clearing mSaving so the button works again. With continuous
        // true it starts a POI search, whose callback calls back with false. With false it copies
        // name and mobile into addressBean and submits every field through the presenter.
        String tel = etTelNum.getText().toString().trim();
        String receiverName = etReceiverName.getText().toString().trim();
        String addressArea = tvArea.getText().toString();
        String addressDetail = etAddressDetail.getText().toString().trim();
        // Upper-cased before validation and saving, so a lowercase letter in the ID number is
        // checked and stored as a capital.
        String cardNo = etIdNumber.getText().toString().toUpperCase();
        String realName = etRealname.getText().toString();
        if (StringUtils2.isEmpty(receiverName.trim())) {
            NoNetworkTip.show(this, "请填写收货人信息！");
            mSaving = false;
            return;
        } else if (!filterChineseLetter(receiverName.trim())) {
            NoNetworkTip.show(this, "收货人姓名只能输入中文和字母！");
            mSaving = false;
            return;
        } else if(StringUtils2.isBlank(tel)){
            NoNetworkTip.show(this,"请填写手机号码！");
            mSaving = false;
            return;
        } else if(! StringValidator.isMobileNumber(tel)){
            NoNetworkTip.show(this, "手机号码格式不正确！");
            mSaving = false;
            return;
        } else if(StringUtils2.isEmpty(addressArea)) {
            NoNetworkTip.show(this, "请选择省市区！");
            mSaving = false;
            return;
        } else if (StringUtils2.isEmpty(addressDetail.trim())) {
            NoNetworkTip.show(this, "请填写详细地址！");
            mSaving = false;
            return;
        }
        addressBean.setDetailAdress(addressDetail);
        if(isCrossBorder == 1) {
            // An empty ID number is allowed; only a non-empty one must pass IdCardValidator.
            if (!StringUtils2.isEmpty(cardNo) && !IdCardValidator.isIdCardNumber(cardNo)) {
                NoNetworkTip.show(this, "请填写正确的身份证号码！");
                mSaving = false;
                return;
            }
            addressBean.setCardNo(cardNo);
            addressBean.setRealName(realName);
        }
        // The detail text is already known to be non-empty here, so the branch depends only on
        // continuous. For example, tapping save runs the search, and onPoiSearched then calls
        // saveAddress(false), which takes the submit branch.
        if (!StringUtils2.isEmpty(addressDetail.trim()) && continuous) {
            doSearchQuery(addressDetail);
        } else {
            addressBean.setReceiverMobile(tel);
            addressBean.setReceiverName(receiverName);
            // A temporary address is always saved as default, whatever the switcher shows.
            if (isTempAddress) {
                addressBean.setIsDefault("1");
            }
            //保存地址
            mPresenter.submitDeliveryDetail("" + AppSession.CustomerSession.getCustomerId(),
                    addressBean.getProvinceName(), addressBean.getCityName(), addressBean.getRegionName(),
                    addressBean.getProvinceCode(), addressBean.getCityCode(), addressBean.getRegionCode(),
                    addressBean.getDetailAdress(), addressBean.getIsDefault(), addressBean.getDeliveryId(),
                    addressBean.getReceiverName(), addressBean.getReceiverMobile(), ""+addressBean.getRealName(),
                    addressBean.getCardNo(), addressBean.getCardPositivePic(), addressBean.getCardNativePic(),
                    addressBean.getLocationAdress(), addressBean.getLongitude(), addressBean.getLatitude(), "0");
        }
    }

    /** 创建省市区选择框 */
    private void showCityChooseDialog(List<ProvinceBean> provinceBeen){
        // Builds the picker only on the first call; onClick shows it from the area row. Confirming
        // writes the chosen names into the area text, selectedCity and selectedRegionName, and
        // writes all six name and code fields of addressBean.
        if (paddingDataCityChoose == null){
            paddingDataCityChoose = new PaddingDataCityChoose(this,R.style.FullScreenDialog,null,provinceBeen);
            paddingDataCityChoose.setCityChooseListener(new PaddingDataCityChoose.CityChooseListener() {
                @Override
                public void onConfirm(String provinceName, String cityName,String regionName
                        ,String provinceCode,String cityCode,String regionCode) {
                    tvArea.setText(provinceName + " " + cityName + " " + regionName);
                    selectedCity = cityName;
                    selectedRegionName = regionName;
                    // If a province was already stored and the new choice is not contained in the
                    // stored names, the detail text and location label are reset, because they
                    // belonged to the old area. For example, stored city "CityA" with chosen
                    // "CityB" clears them, while picking the same area again keeps them.
                    if(addressBean != null && ! StringUtils2.isEmpty(addressBean.getProvinceName())) {
                        // 切换省市区时将原有的详情地址清除
                        if(! (addressBean.getProvinceName().contains(provinceName) && addressBean.getCityName().contains(cityName) && addressBean.getRegionName().contains(regionName))) {
                            etAddressDetail.setText("");
                            locationTv.setText("选择小区/写字楼/学校");
                        }
                    }
                    addressBean.setCityName(cityName);
                    addressBean.setCityCode(cityCode);
                    addressBean.setProvinceName(provinceName);
                    addressBean.setProvinceCode(provinceCode);
                    addressBean.setRegionName(regionName);
                    addressBean.setRegionCode(regionCode);
                    paddingDataCityChoose.dismiss();
                }

                @Override
                public void onCancel() {

                }
            });
            // The dialog window sits at the bottom, full width and wrap-content height, with no
            // decor padding.
            Window window = paddingDataCityChoose.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0,0,0,0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    /** 显示跨境信息 */
    private void showCrossBorder() {
        // Reveals the cross-border section and wires the two ID-card images to onClick. It
        // prepares the picture taker those clicks need, then shows any saved real name, ID number
        // and card images.
        findViewById(R.id.ll_crossborder).setVisibility(View.VISIBLE);
        ivIdCardPositive.setOnClickListener(this);
        ivIdCardNegative.setOnClickListener(this);
        initPicTakerConfig();

        etRealname.setText(addressBean.getRealName());
        etIdNumber.setText(addressBean.getCardNo());
        if(! StringUtils2.isEmpty(addressBean.getCardPositivePic())) {
            ImageLoader.getInstance().loadImage(addressBean.getCardPositivePic(), ivIdCardPositive);
        }
        if(! StringUtils2.isEmpty(addressBean.getCardNativePic())) {
            ImageLoader.getInstance().loadImage(addressBean.getCardNativePic(), ivIdCardNegative);
        }
    }

    /**=======================================图片处理方法开始=============================================**/

    /**
     * 初始化拍照框架配置
     */
    private void initPicTakerConfig() {
        // Each non-null bitmap goes to postImage, compressed to size 800. The camera or gallery
        // result arrives through onActivityResult, which passes every result to
        // handleActivityResult.
        pictureTaker = new PictureTaker(this, "/LDY");
        pictureTaker.setCompressSize(800);
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                if (bitmap != null){
                    postImage(bitmap);
                }
            }
        });
    }

    private void showLoadingDialog() {
        startLoading();
    }

    /**
     * 上传图片入口
     * @param bitmap
     */
    private void postImage(Bitmap bitmap) {
        // Checks the session and cancels pending requests tagged with this activity before
        // uploading. picType at this moment decides which card side the image is stored as.
        AppSession.checkSession();
        EasySupportApi.getInstance().cancelRequest(this);
        mPresenter.postImage(bitmap, picType);
    }

    /**
     * Returns a bitmap of the whole image rotated by angle degrees through a Matrix, with
     * filtering on.
     */
    public Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**=======================================图片处理方法结束=============================================**/

    /**===================================================== Found 模块 start ========================================================*/

    private TextView locationTv;
    /**
     * Result code the AMap geocoding and POI callbacks here treat as success.
     */
    public static final int CODE_AMAP_SUCCESS = 1000;

    /**
     * Every result is first offered to the picture taker. Request code 0 (GET_MAP_ADD_ACTIVITY)
     * then handles the map picker: the chosen location, coordinates, area names and codes go into
     * the label, addressBean, the picker and the area text, and the out-of-range notice is
     * updated.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 获取拍照的照片
        if (pictureTaker != null) {
            pictureTaker.handleActivityResult(data, requestCode);
        }
        LogUtils.debug(TAG, "nPoiSearched requestCode==>" + requestCode + ";resultCode=" + resultCode + ";data=" + data);
        switch (requestCode) {
            //到地图的返回值
            case GET_MAP_ADD_ACTIVITY:
                if (data != null) {
                    MapInfoBean mapInfoBean = null;
                    mapInfoBean =  (MapInfoBean) data.getSerializableExtra("mapList");
                    if (StringUtils2.isEmpty(mapInfoBean.getLocationAddress())){
                        locationTv.setText("选择小区/写字楼/学校");
                    }else {
                        StringUtils2.setText(locationTv,mapInfoBean.getLocationAddress());
                    }
                    // Uses selectedCity as it was before this result, since it is changed to the
                    // map's city further down. For example "CityY Road 5" with selectedCity
                    // "CityY" becomes " Road 5".
                    String locatedCenterAddress = mapInfoBean.getLocationDetailAddress();
                    //去除市
                    if(! StringUtils2.isEmpty(locatedCenterAddress) && locatedCenterAddress.contains(selectedCity)) {
                        locatedCenterAddress = locatedCenterAddress.replace(selectedCity,"");
                    }

                    // Starts an asynchronous reverse geocode of the chosen point. When it
                    // succeeds, onRegeocodeSearched overwrites the detail text set just below with
                    // its own stripped address.
                    doSearchQuery2(new LatLng(mapInfoBean.getLatitude(),mapInfoBean.getLongitude()));
                    etAddressDetail.setText(locatedCenterAddress);
                    addressBean.setLatitude(""+mapInfoBean.getLatitude());
                    addressBean.setLongitude(""+mapInfoBean.getLongitude());
                    addressBean.setLocationAdress(mapInfoBean.getLocationAddress());
                    addressBean.setDetailAdress(locatedCenterAddress);
                    //判断选择的位置是否在配送范围内
                    if (speedinessBean != null){
                        if (DeliveryRangeUtils.isInDeliveryRange(mMap,new LatLng(mapInfoBean.getLatitude(),mapInfoBean.getLongitude()),speedinessBean)){
                            mOutsideTv.setVisibility(View.GONE);
                        } else {
                            mOutsideTv.setVisibility(View.VISIBLE);
                        }
                    }else if (delivery != null){
                        if (DeliveryRangeUtils.isInDeliveryRange(mMap,new LatLng(mapInfoBean.getLatitude(),mapInfoBean.getLongitude()),delivery)){
                            mOutsideTv.setVisibility(View.GONE);
                        } else {
                            mOutsideTv.setVisibility(View.VISIBLE);
                        }
                    }
                    // Syncs the picker's current selection with the map result so that reopening
                    // it starts from that area. The picker exists only once the area list has
                    // loaded.
                    if (paddingDataCityChoose != null) {
                    paddingDataCityChoose.currentCity = mapInfoBean.getCurrentCity();
                    paddingDataCityChoose.currentProvince = mapInfoBean.getProvince();//省市
                    paddingDataCityChoose.currentRegion = mapInfoBean.getSelectedRegionName();

                    paddingDataCityChoose.currentProvinceCode = mapInfoBean.getProvinceCode();
                    paddingDataCityChoose.currentCityCode = mapInfoBean.getCityCode();
                    paddingDataCityChoose.currentRegionCode = mapInfoBean.getRegionCode();

                    paddingDataCityChoose.update();
                    }
                    tvArea.setText(mapInfoBean.getProvince() + " " + mapInfoBean.getCurrentCity() + " " + mapInfoBean.getSelectedRegionName());
                    selectedCity = mapInfoBean.getCurrentCity();
                    selectedRegionName = mapInfoBean.getSelectedRegionName();
                    addressBean.setCityName(mapInfoBean.getCurrentCity());
                    addressBean.setCityCode(mapInfoBean.getCityCode());
                    addressBean.setProvinceName(mapInfoBean.getProvince());
                    addressBean.setProvinceCode(mapInfoBean.getProvinceCode());
                    addressBean.setRegionName(mapInfoBean.getSelectedRegionName());
                    addressBean.setRegionCode(mapInfoBean.getRegionCode());
                }
                break;
        }
    }

    /**
     * Stores the city for the same-city check in onClick, and the fix coordinates in mapInfoBean.
     */
    @Override
    public void getMapInfo(AMapLocation mLocation) {
        currentCity = mLocation.getCity();
        mapInfoBean.setLatitude(mLocation.getLatitude());//当前定位维度
        mapInfoBean.setLongitude(mLocation.getLongitude());
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_area:
                if(! fastClickAvoider.isFastClick() && paddingDataCityChoose != null) {
                    paddingDataCityChoose.show();
                }
                break;
            case R.id.location_rl:
                // Opening the map needs an area first, because the map picker is told the selected
                // city and district.
                String addressAreaString = tvArea.getText().toString().trim();
                if(StringUtils2.isEmpty(addressAreaString)){
                    NoNetworkTip.show(getApplicationContext(),"请选择省市区！");
                    return;
                }
                //所选城市是否就是当前定位的城市
                if (selectedCity.equals(currentCity)){
                    mapInfoBean.setCurrentCity(true);
                }else {
                    mapInfoBean.setCurrentCity(false);
                }
                mapInfoBean.setCurrentCity(currentCity);
                mapInfoBean.setSelectedCity(selectedCity);
                mapInfoBean.setSelectedRegionName(selectedRegionName);
                //用户所选择的地址
                mapInfoBean.setSelectedAddress(addressAreaString);
                //用户所选择的地址是否有保存过
                if(StringUtils2.isEmpty(locationTv.getText().toString())){
                    mapInfoBean.setEditingLatitude(0);
                    mapInfoBean.setEditingLongitude(0);
                }else{
                    mapInfoBean.setEditingLatitude(addressBean.getLatitude());
                    mapInfoBean.setEditingLongitude(addressBean.getLongitude());
                }
                //设置区域
                if (delivery != null) {
                    mapInfoBean.setLatLngs(delivery);
                }else if (speedinessBean != null){
                    mapInfoBean.setLatLngs(speedinessBean);
                }
                LogUtils.debug(TAG,"nPoiSearched detailAddress=2=>"+addressBean.getLatitude()+";="+addressBean.getLongitude());
                intent = new Intent(this, GetMapAddressesActivity.class);
                intent.putExtra("mapInfo", mapInfoBean);
                intent.putExtra("fromDetail",true);
                // Request code 0 equals GET_MAP_ADD_ACTIVITY, so the result lands in the map case
                // of onActivityResult.
                startActivityForResult(intent, 0, false);
                break;

            // picType must be set before the dialog opens, because postImage reads it when the
            // photo arrives. Both card images share one dialog and one picture taker.
            case R.id.iv_idcard_positive:
                picType = 1;
                if (pictureTakeDialog == null){
                    pictureTakeDialog = new PictureTakeDialog(this,pictureTaker);
                }
                pictureTakeDialog.show();
                break;

            case R.id.iv_idcard_negative:
                picType = 0;
                if (pictureTakeDialog == null){
                    pictureTakeDialog = new PictureTakeDialog(this,pictureTaker);
                }
                pictureTakeDialog.show();
                break;

            // Toggles the default flag between the strings "1" and "0" and mirrors it in the
            // switcher's selected state.
            case R.id.iv_default_switcher:
                // 是否默认地址 1:是，0：否
                if(addressBean.getIsDefault().equals("1")) {
                    ivDefaultSwitcher.setSelected(false);
                    addressBean.setIsDefault("0");
                }else{
                    ivDefaultSwitcher.setSelected(true);
                    addressBean.setIsDefault("1");
                }
                break;

            case  R.id.tv_location:
                intent = new Intent(this,BasicMapActivity.class);
                startActivity(intent ,false);
                break;

            case R.id.ibt_back:
                finishAnimation();
                break;
            // 确认保存
            case R.id.tv_rightBtn:
                // Repeated taps do nothing until the current save succeeds, fails or is cancelled.
                if(! mSaving) {
                    mSaving = true;
                    saveAddress(true);
                }
                break;
            default:break;
        }
    }
    private PoiResult poiResult; // poi返回的结果
    /**
     * The latest POI query; onPoiSearched takes coordinates only from a result whose query equals
     * it.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;

    //搜索接口
    protected void doSearchQuery(String detailRegion) {
        // Searches POIs matching the typed detail address within the bean's city, first page of up
        // to 20. Results arrive in onPoiSearched.
        query = new PoiSearch.Query(detailRegion, "", addressBean.getCityName());//第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查询页码
        query.setCityLimit(true);
        poiSearch = new PoiSearch(getApplicationContext(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    protected void doSearchQuery2(LatLng latLng) {
        // Reverse-geocodes the point within a 200 meter radius in the AMap coordinate system; the
        // listener from setGeocoderSearch handles the answer.
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);  // 异步逆地理编码请求
    }

    /**
     * 逆向地理编码
     */
    private void setGeocoderSearch() {
        // A successful reverse geocode fills the detail address by deleting the province, city and
        // district names from the formatted address, so "ProvXCityYDistZRoad5" becomes "Road5". A
        // failed code, a null result or an empty address leaves the text unchanged.
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rcode) {
                RegeocodeAddress regeocodeAddress = result == null ? null : result.getRegeocodeAddress();
                if (rcode != CODE_AMAP_SUCCESS || regeocodeAddress == null
                        || StringUtils2.isEmpty(regeocodeAddress.getFormatAddress())) {
                    return;
                }
                String locatedCenterAddress =
                        regeocodeAddress.getFormatAddress().replace(regeocodeAddress.getProvince(), "")
                                .replace(regeocodeAddress.getCity(), "")
                                .replace(regeocodeAddress.getDistrict(), "");
                etAddressDetail.setText(locatedCenterAddress);
                addressBean.setDetailAdress(locatedCenterAddress);
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
    }


    /**
     * Second half of a save. A successful result for the current query sets mTempLatLng to the
     * first POI's point. With no point known, the address is saved at once. If the bean has no
     * location label, the POI point becomes its coordinates before saving. Otherwise the
     * straight-line distance to the stored coordinates decides between a confirm dialog and
     * saving.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        if (rcode == CODE_AMAP_SUCCESS) {//返回成功
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        if (poiItems != null && poiItems.size() > 0) {
                            PoiItem item = poiItems.get(0);
                            LatLonPoint latLonPoint = item.getLatLonPoint();
                            mTempLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        }
                    }
                }
            }
        }
        if (mTempLatLng != null) {
            if (StringUtils2.isEmpty(addressBean.getLocationAdress())){
                addressBean.setLatitude(String.valueOf(mTempLatLng.latitude));
                addressBean.setLongitude(String.valueOf(mTempLatLng.longitude));
                saveAddress(false);
            }else {
                float distance = AMapUtils.calculateLineDistance(mTempLatLng, new LatLng(addressBean.getLatitude(),
                        addressBean.getLongitude()));     //取得两点位置,计算距离
                // For example, a POI 4200 m from the stored point exceeds 3000 and asks for
                // confirmation, while at 2500 m the address saves directly.
                if (distance > DISTANCE) {
                    // Created once and reused. Cancelling it with back clears mSaving, like the
                    // cancel button does; touches outside do not dismiss it, and confirm saves
                    // anyway.
                    if (mDialog == null) {
                        mDialog = new AlertDialog.Builder(this).create();
                        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                mSaving = false;
                            }
                        });
                    }
                    mDialog.show();
                    mDialog.setCanceledOnTouchOutside(false);
                    Window window = mDialog.getWindow();
                    // The content view is set after show(), and the message quotes the current
                    // detail text each time it appears.
                    window.setContentView(R.layout.dialog_confirm_and_cancel);
                    TextView contentTv = (TextView) window.findViewById(R.id.content_tv);
                    contentTv.setText("您填写的详细地址：" + etAddressDetail.getText().toString() + "与您选择的定位地点坐标差异较大，可能会影响配送，是否确认该地址无误并继续保存");
                    TextView tvConfirm = (TextView) window.findViewById(R.id.confirm_tv);
                    TextView tvCancel = (TextView) window.findViewById(R.id.cancel_tv);
                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveAddress(false);
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSaving = false;
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                }else {
                    saveAddress(false);
                }
            }
        }else {
            saveAddress(false);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    private AlertDialog mDialog;

    /**===================================================== Found 模块 end ========================================================*/

    @Override
    public void submitDeliveryDetailSuccess(HttpResponse response) {
        mSaving = false;
        sendBroadcast(new Intent("ACTION_REFRESH_DELIVERYLIST"));
        if(fromCar) {
            // 管理地址进入保存返回
            if(getIntent().getBooleanExtra("fromManage",false)){
                Intent intentResult = new Intent();
                intentResult.putExtra("address",addressBean);
                setResult(1,intentResult);
            }else {
                EventBus.getDefault().post(addressBean);
            }
        }
        NoNetworkTip.show(this,saveTip);
        finishAnimation();
    }

    @Override
    public void submitDeliveryDetailError(String msg) {
        mSaving = false;
        showToast(msg);
    }

    @Override
    public void postImageSuccess(JSONObject response, Bitmap bitmap) {
        stopLoading();
        HttpResponse httpResponse = new HttpResponse(response);
        LogUtils.debug(TAG, "response:" + response);

        // 返回结果
        if (httpResponse.isSuccess()) {
            NoNetworkTip.showMessage(this, "上传成功");
            try {
                if (picType == 1) {
                    addressBean.setCardPositivePic(httpResponse.getString("all"));
                    ivIdCardPositive.setImageBitmap(bitmap);
                } else if (picType == 0){
                    addressBean.setCardNativePic(httpResponse.getString("all"));
                    ivIdCardNegative.setImageBitmap(bitmap);
                }
                LogUtils.info(TAG, httpResponse.getString("all"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            NoNetworkTip.show(this, "上传失败，请重试");
        }
    }

    @Override
    public void postImageError() {
        stopLoading();
        NoNetworkTip.showMessage(this, "上传失败，请重试");
    }

    @Override
    public void getAreaListSuccess(String areaListResult) {
        try{
            provinceBeen = JsonUtils.getInstance().listFromJson(areaListResult, ProvinceBean.class);
            showCityChooseDialog(provinceBeen);
            stopLoading();
            findViewById(R.id.rl_area).setEnabled(true);
        } catch (Exception e){
            findViewById(R.id.rl_area).setEnabled(false);
        }
    }

    @Override
    public void getAreaListError() {
        findViewById(R.id.rl_area).setEnabled(false);
    }

    @Override
    public View getSaveBtn() {
        return rightBtn;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setPresenter(AddressDetailContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
