/*
 * Shows a tabbed template page in a view pager, with a header holding the store name, a
 * store-switch popup and an animated delivery-address banner. onViewCreatedMvp wires the adapter
 * to the tab strip and registers for EventBus; lazyLoadData then fills the tabs from cached JSON
 * or through the presenter into getDataSuccess. The first HomeInitEvent picks the header layout
 * and starts the store-list lookup, using either the saved default delivery or a one-time GPS fix.
 * The last known coordinates are kept in fields, copied into the GoodsRefreshEvent that
 * switchStoreSuccess posts, and come back to this fragment's own handler, which reloads the page
 * and the store list. The address banner is shown by showAddressToast and hidden by mHandler after
 * 10 seconds or by a LocationHideEvent, with AppSession.isAddressToastShowing tracking it.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.AddressChangedEvent;
import app.zalletix.a15921.model.event.GoodsRefreshEvent;
import app.zalletix.a15921.model.event.HomeInitEvent;
import app.zalletix.a15921.model.event.LocationHideEvent;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.custompage.TabListBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreBean;
import app.zalletix.a15921.model.javabean.homepage.SwitchStoreListBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.KeyboardUtils;
import app.zalletix.a15921.view.customer.AddressSwitchingActivity;
import app.zalletix.a15921.view.customer.scanbuy.ScanBuyActivity;
import app.zalletix.a15921.view.productList.ScannerCameraActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.handler.WeakHandler;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.NoScrollViewPager;
import com.sylarix.module.common.HttpResponse;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * @description:自定义模板页
 */

public class CustomPageFragment extends LdyBaseMvpFragment<CustomFragmentContract.View, CustomFragmentPresenter> implements CustomFragmentContract.View {
    /**
     * Message code for the delayed hide of the address banner that showAddressToast schedules on
     * mHandler.
     */
    private static final int HIDE_ADDRESS = 1;

    @Bind(R.id.viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.home_header_title_tv)
    TextView homeHeaderTitleTv;
    @Bind(R.id.title_arrow_iv)
    ImageView titleArrowIv;
    @Bind(R.id.headlayout)
    View mHeadlayout;
    @Bind(R.id.sliding_tabs)
    TabLayout tabLayout;
    @Bind(R.id.location_iv)
    ImageView locationIv;
    @Bind(R.id.scan_iv)
    ImageView scanIv;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.location_bg_tv)
    TextView locationBgTv;
    @Bind(R.id.headlayoutold)
    View mHeadOldLayout;
    @Bind(R.id.header_title_tv)
    TextView headerTitleTv;
    @Bind(R.id.head_llyt)
    LinearLayout mHeadLlyt;


    /**
     * Created in onViewCreatedMvp, so getDataSuccess and getDataError depend on that having run
     * first.
     */
    private CustomFragmentPagerAdapter pagerAdapter;

    /**
     * Last store-list response, stored even when null, and handed to SwitchStorePop when the title
     * is tapped.
     */
    private SwitchStoreListBean storeListBean;

    /**
     * Makes the HomeInitEvent setup run once per fragment instance, even though a sticky event is
     * delivered again each time the fragment registers.
     */
    private boolean isFirst = true;
    /**
     * Last known coordinates and city code as strings, used by the store popup and copied into the
     * GoodsRefreshEvent that a store switch posts.
     */
    private String mLatitude;
    private String mLongitude;
    private String mCityPhoneCode;

    /**
     * Handles only HIDE_ADDRESS, and returns false, so the message is not marked as consumed.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_ADDRESS: {
                    hideLocation();
                    AppSession.isAddressToastShowing = false;
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreatedMvp, so no events reach this fragment once
        // its views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.custom_frag;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mHeadLlyt, true);
    }

    @Override
    protected void lazyLoadData() {
        // An empty cache means a network load; otherwise the cached JSON goes through
        // getDataSuccess, the same path a server response takes.
        if (StringUtils2.isEmpty(AppUtils.getCachedTemplateTabs(mContext))) {
            getPresenter().loadCustomPage(AppSession.CustomerSession.getCustomerId(), 0);
        } else {
            getDataSuccess(new Gson().fromJson(AppUtils.getCachedTemplateTabs(mContext), TemplateTabListBean.class));
        }
    }

    @Override
    protected void onViewCreatedMvp() {
        pagerAdapter = new CustomFragmentPagerAdapter(getChildFragmentManager(), mContext);
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's pages.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Registered last, because sticky events already posted are delivered during registration
        // and their handlers use the adapter and bound views set above.
        EventBus.getDefault().register(this);
    }

    @NonNull
    @Override
    public CustomFragmentPresenter createPresenter() {
        return new CustomFragmentPresenter(mContext);
    }

    private void initTitle() {
        setImmersion();
        // Without a store, the title text and the three header icons keep their layout defaults.
        if (AppSession.hasStore()) {
            homeHeaderTitleTv.setText(AppSession.CustomerSession.getStoreName());
            scanIv.setVisibility(View.VISIBLE);
            searchIv.setVisibility(View.VISIBLE);
            locationIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the new name at once, reloads the template tabs and refreshes the store list with the
     * given coordinates; GPS is never used from here.
     */
    private void refreshHomeData(String storeName, String storeId, String cityPhoneCode, String longitude, String latitude) {
        homeHeaderTitleTv.setText(storeName);
        getPresenter().loadCustomPage(AppSession.CustomerSession.getCustomerId(), 0);
        refreshSwitchStoreList(cityPhoneCode, longitude, latitude, false);
    }

    /**
     * 刷新可切换的门店列表
     * @param isFromGps   true 默认使用gps获取用户坐标
     */
    private void refreshSwitchStoreList(String cityPhoneCode, String longitude, String latitude, boolean isFromGps) {
        // GPS is used only when a value is missing and isFromGps is true. For example, ("", "",
        // "", true) from HomeInitEvent starts a location request, while ("", "", "", false) takes
        // the else branch and passes the empty values to the presenter.
        if (((StringUtils2.isEmpty(cityPhoneCode) || StringUtils2.isEmpty(longitude) || StringUtils2.isEmpty(latitude))) && isFromGps) {
            LocationService locationService = LocationService.getInstance();
            // Clears any earlier listener before the single location request starts.
            locationService.setLocationInfoListener(null);
            locationService.startLocation(mContext, new OnceLocationBusiness.LocationInfoListener() {
                @Override
                public void getLocation(LocationInfo location) {
                    // A null fix loads no store list, so the title and the arrow keep their
                    // current state.
                    if (location != null) {
                        mCityPhoneCode = location.getCityPhoneCode();
                        mLongitude = "" + location.getLongitude();
                        mLatitude = "" + location.getLatitude();
                        getPresenter().loadStoreList(location.getCityPhoneCode(), location.getLongitude() + "", location.getLatitude() + "");
                    }
                }
            });
        } else {
            // Only non-empty values replace the saved fields, so a partial event keeps the earlier
            // coordinates, but the presenter still receives the arguments exactly as passed.
            if (!StringUtils2.isEmpty(cityPhoneCode)) {
                mCityPhoneCode = cityPhoneCode;
            }
            if (!StringUtils2.isEmpty(longitude)) {
                mLongitude = longitude;
            }
            if (!StringUtils2.isEmpty(latitude)) {
                mLatitude = latitude;
            }
            getPresenter().loadStoreList(cityPhoneCode, longitude, latitude);
        }
    }

    /**
     * 显示配送地址
     */
    private void showAddressToast(String address) {
        // An empty address shows nothing and leaves the showing flag untouched.
        if (!StringUtils2.isEmpty(address)) {
            AppSession.isAddressToastShowing = true;
            locationBgTv.setText("送至：" + address);
            showLocation();
            // After 10000 ms the handler runs hideLocation and clears
            // AppSession.isAddressToastShowing.
            mHandler.sendEmptyMessageDelayed(HIDE_ADDRESS, 10000);
        }
    }

    private void hideLocation() {
        // Scales the banner to zero and fades it over 1000 ms; HomeInitEvent puts the pivot at
        // 0,0, so it shrinks toward its top-left corner.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 1f, 0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 1f, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view field can be null by the time the one-second animation ends, so it is
                // checked before the banner is set to GONE.
                if (locationBgTv != null) {
                    locationBgTv.setVisibility(View.GONE);
                }
            }
        });
        animatorSet.start();
    }

    private void showLocation() {
        // Made visible first, otherwise the grow-and-fade-in animation would run on a hidden view.
        locationBgTv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(locationBgTv, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(locationBgTv, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(locationBgTv, "alpha", 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * 自定义页面数据刷新事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final GoodsRefreshEvent event) {
        // Sent by switchStoreSuccess with the stored coordinates, so the store list reloads
        // without a new GPS fix.
        refreshHomeData(event.getStoreName(), event.getStoreId(), event.getCityPhoneCode(), event.getLongitude(), event.getLatitude());
    }

    /**
     * 配送地址切换事件
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final AddressChangedEvent event) {
        // The banner is shown only for a non-empty address, but the store list is refreshed either
        // way with the event's coordinates.
        if (!StringUtils2.isEmpty(event.getAddress())) {
            showAddressToast(event.getAddress());
        }
        refreshSwitchStoreList(event.getCityPhoneCode(), event.getLongitude(), event.getLatitude(), false);
    }

    /**
     * 隐藏定位的地址展示
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(final LocationHideEvent event) {
        // The hide animation runs and the pending timed hide is cancelled only while the banner is
        // on screen; the flag is cleared in every case.
        if (locationBgTv.isShown()) {
            hideLocation();
            mHandler.removeMessages(HIDE_ADDRESS);
        }
        AppSession.isAddressToastShowing = false;
    }

    /**
     * 首页初始化数据
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(final HomeInitEvent event) {
        if (isFirst) {
            isFirst = false;
            // The new header gets the store title, the address banner and a store-list lookup; the
            // old header only shows the business name.
            if (AppUtils.isHeadLayoutEnabled(mContext)) {
                mHeadlayout.setVisibility(View.VISIBLE);
                mHeadOldLayout.setVisibility(View.GONE);
                locationBgTv.setPivotX(0f);
                locationBgTv.setPivotY(0f);
                initTitle();
                // The default delivery string is split on commas into cityPhoneCode, name,
                // longitude and latitude. For example "a,b,c,d" becomes
                // getDefaultDeliverySuccess("b", "a", "c", "d"). Any other count of parts falls
                // back to a GPS lookup.
                String[] string = AppUtils.getDefaultDelivery(mContext).split(",");
                //默认配置距离检索
                if (string != null && string.length == 4) {
                    getDefaultDeliverySuccess(string[1], string[0], string[2], string[3]);
                } else {
                    refreshSwitchStoreList("", "", "", true);
                }
            } else {
                mHeadlayout.setVisibility(View.GONE);
                mHeadOldLayout.setVisibility(View.VISIBLE);
                if (AppSession.hasStore() && !StringUtils2.isEmpty(AppSession.CustomerSession.getBusinessName())) {
                    headerTitleTv.setText(AppSession.CustomerSession.getBusinessName());
                }
            }
        }
    }

    @Override
    public void getDataSuccess(TemplateTabListBean templateTabListBean) {
        // A limit of size minus one keeps every tab's page alive, for example 4 for 5 tabs;
        // ViewPager raises values below 1 to 1.
        viewPager.setOffscreenPageLimit(templateTabListBean.getTemplateTabList().size() - 1);
        pagerAdapter.setData(templateTabListBean.getTemplateTabList());
        // One tab hides the strip, more than four makes it scrollable, and two to four use
        // fixed-width tabs. For example, 3 tabs are fixed.
        if (templateTabListBean.getTemplateTabList().size() == 1) {
            tabLayout.setVisibility(View.GONE);
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            if (templateTabListBean.getTemplateTabList().size() > 4) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            }
        }
        // Reads the adapter's list after setData, so index i matches the tab that
        // setupWithViewPager created for page i.
        for (int i = 0; i < pagerAdapter.getList().size(); i++) {
            if (!StringUtils2.isEmpty(pagerAdapter.getList().get(i).getTabPicUrl())) {
                final TabListBean tabBean = pagerAdapter.getList().get(i);
                final ImageView tabImage = new ImageView(getContext());
                tabImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The width is picWidth parsed as an int and converted from dp, and the height
                // fills the tab.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtils.dpToPx(getContext(), NumberUtils.toInt(tabBean.getPicWidth())), ViewGroup.LayoutParams.MATCH_PARENT);
                tabImage.setLayoutParams(params);
                // The image is loaded on each layout change, which happens after the view has a
                // size.
                tabImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ImageLoader.getInstance().loadImage(tabBean.getTabPicUrl(), tabImage);
                    }
                });
                // The picture view replaces the tab's default title view.
                tabLayout.getTabAt(i).setCustomView(tabImage);
            }
        }
        // Selecting a tab hides the soft keyboard; reselecting or unselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                KeyboardUtils.hideKeyboard();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void getDataError() {
        // On failure a toast is shown and the pager is emptied instead of keeping the previous
        // tabs.
        ToastUtil.show(getContext(), "暂无相关内容~");
        pagerAdapter.setData(new ArrayList<TabListBean>());
    }

    @Override
    public void getEnableSwitchStoreListSuccess(SwitchStoreListBean response) {
        storeListBean = response;
        if (response != null) {
            ArrayList<SwitchStoreBean> serviceStoreList = response.getServiceStoreList();
            if (serviceStoreList != null && serviceStoreList.size() > 0) {
                // The title takes the first service store's name, only when that name is
                // non-empty.
                String storeName = serviceStoreList.get(0).getStoreName();
                if (!StringUtils2.isEmpty(storeName)) {
                    homeHeaderTitleTv.setText(storeName);
                }
            }
            // The arrow is visible only when the response holds a non-empty store list; tapping
            // the title opens the popup either way.
            if (CollectionUtils.isEmpty(response.getStoreList())) {
                titleArrowIv.setVisibility(View.GONE);
            } else {
                titleArrowIv.setVisibility(View.VISIBLE);
            }
        } else {
            titleArrowIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void switchStoreSuccess(HttpResponse response) {
        try {
            // Any missing key throws JSONException, and then nothing is saved or posted.
            String storeId = response.getString("storeId");
            String storeName = response.getString("storeName");
            String guiderId = response.getString("guiderId");
            String guiderNick = response.getString("guiderNick");

            UserBean user = new UserBean();
            user.setStoreId(storeId);
            user.setStoreName(storeName);
            user.setGuiderId(guiderId);
            user.setGuiderNick(guiderNick);
            // Saves a user carrying only the new store and guider fields.
            AppSession.saveUser(user);

            GoodsRefreshEvent event = new GoodsRefreshEvent();
            event.setStoreId(storeId);
            event.setStoreName(storeName);
            // Carries the last known coordinates so that onEvent(GoodsRefreshEvent) refreshes the
            // store list without a new GPS fix.
            event.setSwitchStore(true);
            event.setCityPhoneCode(mCityPhoneCode);
            event.setLongitude(mLongitude);
            event.setLatitude(mLatitude);
            EventBus.getDefault().post(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getDefaultDeliverySuccess(String name, String cityPhoneCode, String longitude, String latitude) {
        // Passes true for isFromGps, so any missing coordinate triggers a GPS lookup instead of a
        // query with empty values.
        if (!StringUtils2.isEmpty(name)) {
            showAddressToast(name);
        }
        refreshSwitchStoreList(cityPhoneCode, longitude, latitude, true);
    }

    @OnClick({R.id.header_left_iv, R.id.header_right_iv, R.id.home_header_title_tv, R.id.location_iv, R.id.scan_iv, R.id.search_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_header_title_tv:
                // Choosing a store sets the refresh flag and asks the presenter to switch stores;
                // on success switchStoreSuccess saves the user and posts the refresh. The popup is
                // anchored to the header and gets storeListBean, which may still be null.
                new SwitchStorePop(mContext, new SwitchStorePop.ISelectStoreListener() {
                    @Override
                    public void result(SwitchStoreBean data) {
                        AppUtils.setNeedRefreshStore(true);
                        getPresenter().switchStore(data.getStoreId());
                    }
                }).show(mHeadlayout, storeListBean, mLongitude, mLatitude);
                break;
            case R.id.header_left_iv:
            // Both search entry points log the same analytics event and open product search with
            // an empty keyword.
            case R.id.search_iv:
                MobclickAgent.onEvent(mContext, "storeSearchEvent");
                ActivityRouter.openProductSearch(mContext, "");
                break;
            case R.id.header_right_iv:
            case R.id.scan_iv:
                // Scan-buy mode opens ScanBuyActivity; otherwise the plain scanner camera opens.
                if (AppUtils.isScanBuyEnabled(mContext)) {
                    startActivity(new Intent(mContext, ScanBuyActivity.class), false);
                } else {
                    startActivity(new Intent(mContext, ScannerCameraActivity.class), false);
                }
                break;
            case R.id.location_iv:
                // Opens address switching; a changed address comes back as an AddressChangedEvent.
                startActivity(new Intent(mContext, AddressSwitchingActivity.class));
                break;
            default:
                break;
        }
    }
}
