/*
 * Ordering entrance screen that finds a store and sends the user to the matching ordering page. On
 * creation it registers for store-selection events and builds the store helper. If coordinates and
 * a city code are already cached, it loads stores at once; otherwise it flags the location as
 * missing. It then requests a fresh location either way, and that callback saves the position and
 * loads stores if the flag is set. The helper reports back through the IScanShopView methods,
 * which either show the unopened notice or pick the next page.
 */
package app.zalletix.a15921.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.event.ShopSelectEvent;
import app.zalletix.a15921.model.javabean.scan.ShopItem;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customer.scanbuy.ScanShopUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.framework.v1.support.MvpView;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CateringEntranceActivity extends LdyBaseActivity implements ScanShopUtils.IScanShopView,MvpView{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.unopen_tv)
    TextView unopenTv;

    private ScanShopUtils mScanShopUtils;
    /**
     * Set only in onCreate when cached coordinates or the city code are unusable; tells the
     * location callback that it must start the first store load.
     */
    private boolean mLocationMiss;//获取经纬度miss
    /**
     * Lets the location callback detect that the activity has gone, since the callback can arrive
     * after onDestroy has nulled the helper.
     */
    private boolean mActivityDestroy;//activity destroy

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the helper is released, so a late location fix sees it and skips loadStores
        // instead of touching a null helper.
        mActivityDestroy = true;
        if(mScanShopUtils != null) {
            mScanShopUtils.onDestroy();
            mScanShopUtils = null;
        }
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_catering_entrance;
    }

    /**
     * 门店选择事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopSelectEvent event) {
        // Only type 1 is handled, and any other selection type is ignored; the null check skips
        // the call once onDestroy has released the helper.
        switch (event.getType()) {
            case 1:
                if(mScanShopUtils != null) {
                    mScanShopUtils.selectStore(event.getStoreId(), event.getStoreName());
                }
                break;
        }
    }

    @Override
    protected void onCreate() {
        setImmersion();
        setU1cityBaseToolBar(toolbar,"点餐");
        EventBus.getDefault().register(this);
        mScanShopUtils = new ScanShopUtils(this,this);
        // A zero latitude or longitude counts as unknown: for example, lat 0 with any lng goes to
        // the else branch and waits for the location fix.
        if(App.getContext().customerLat != 0 && App.getContext().customerLng != 0 && !StringUtils2.isEmpty(App.getContext().customerCityPhoneCode)){
            mScanShopUtils.loadStores("");
        }else{
            mLocationMiss = true;
        }
        // Runs even when cached values were used, so the saved position is refreshed; the flag
        // keeps the store load from starting a second time here.
        startLocation();

    }

    /**
     * 获取定位
     */
    private void startLocation(){
        LocationService locationService = LocationService.getInstance();
        locationService.setLocationOption(null);
        locationService.startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo location) {
                App.getContext().customerLat = location.getLatitude();
                App.getContext().customerLng = location.getLongitude();
                App.getContext().customerCity = location.getCity();
                App.getContext().customerCityPhoneCode = location.getCityPhoneCode();

                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                AppUtils.saveLocation(latitude, longitude);
                AppUtils.saveCityPhoneCode(location.getCityPhoneCode());
                // True only when no usable cache existed at creation; otherwise stores were
                // already requested and this fix just updates the saved position.
                if (mLocationMiss) {
                    if (!mActivityDestroy) {
                        mScanShopUtils.loadStores("");
                    }
                }
            }
        });
    }

    /**
     * 如果必须支持在线排队跳转到排队界面,否则跳转到线下扫码模式点餐
     */
    private void skipToNextActivity(ShopItem shopItem){
        // Table-managed stores open the scan-to-eat page directly. Others first need an auth
        // token, which comes back through getAuthTokenInfo.
        if(shopItem == null){
            showToast("门店数据错误");
        }else if(shopItem.isOpenTableManage()) {
            ActivityRouter.openScanEat(this,shopItem.getStoreId(), shopItem.getStoreName());
            finishAnimation();
        } else {
            mScanShopUtils.requestAuthToken(shopItem);
        }
    }

    @Override
    public void unOpenCatering(String storeName) {
        // Only the notice view is made visible; storeName is not used here.
        unopenTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeStoreName(String storeName) {

    }

    @Override
    public void changeStoreId(ShopItem shopItem) {
        // Receives the store chosen by the helper and routes it onward.
        skipToNextActivity(shopItem);
    }

    @Override
    public void getAuthTokenInfo(ShopItem shopItem, String storeVkey) {
        // Passes the store id, the current city code, the coordinates as strings and the token
        // key; the two empty strings are passed unchanged.
        ActivityRouter.openH5Page(this,shopItem.getStoreId(),"",App.getContext().customerCityPhoneCode,
                String.valueOf(App.getContext().customerLat),String.valueOf(App.getContext().customerLng),"",storeVkey);
        finishAnimation();
    }

}
