/*
 * Shows one shopping guide's page: a header with the guide's photo, nickname, store name, distance
 * and grabbable coupon count, above a pull-to-refresh list that switches between the guide's
 * dynamic posts and dated photo albums. initView wires the title, location, header and a
 * DataLoader whose data source calls getNewGuiderInfo with the shared GuiderTalkingCallBack. That
 * callback holds the guide bean, coupon list and both item lists, and the activity pushes them
 * into the loader when a tab is chosen or a broadcast arrives. tabTag is shared state: it picks
 * which list is fed to the loader, how GuiderTalkingAdapter builds rows, and which footer appears.
 * Many values come from the session when guideId equals the session guider id, and otherwise from
 * the first contact in ContactManager's list.
 */
package app.zalletix.a15921.view.guiderTalking;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.comment.CommentBean;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.guiderTalking.AlbumItemImageBean;
import app.zalletix.a15921.model.javabean.guiderTalking.DynamicItemGoodsImageBean;
import app.zalletix.a15921.model.javabean.guiderTalking.GuiderTalkingAlbumItemBean;
import app.zalletix.a15921.model.javabean.guiderTalking.GuiderTalkingDynamicItemBean;
import app.zalletix.a15921.model.javabean.login.GuideBean;
import app.zalletix.a15921.model.jsonanalyis.callback.GuiderTalkingCallBack;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.sdk.IM.ContactInfo;
import app.zalletix.a15921.sdk.IM.ContactManager;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMCountEvent;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.sdk.IM.IMUnReadView;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.coupon.RobWelfareActivity;
import app.zalletix.a15921.view.found.SubbranchInfoActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.emojimaster.EmojiconTextView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.listener.BlurLoadingListener;
import com.sylarix.androidframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.androidframe.Component.pictureSaver.ShopGuideDialog;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.preference.PreferenceUtils;
import com.sylarix.androidframe.common.text.DistanceUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.permission.PermissionConstants;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.permission.builder.PermissionRequest;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导购说界面
 */

public class GuiderTalkingActivity extends RealBaseActivity implements View.OnClickListener, ShopGuideDialog.DialogShopGuide, DataLoader.ViewHandler {
    private static final String TAG = "WayStationActivity";
    private PullToRefreshListView mListView;
    /**
     * Same object as this activity, set in onCreate; the permission callback casts it back to
     * Activity to start a chat.
     */
    private Context mContext;
    private View headView;
    private ImageView sharesIv;
    private TextView tvTitle;
    private TextView welfareNumberTv;
    private ImageView guideV;
    private TextView dynamicTv;
    private TextView photosTv;
    /**
     * Flat list of every image across all albums the callback holds, rebuilt each time a
     * StickyGridAdapter is constructed; photo clicks look up their position in it so the viewer
     * can page through all albums, not just the tapped one.
     */
    private List<AlbumItemImageBean> photoList = new ArrayList<>();
    private GuideBean guideBean;
    private IMUnReadView unReadTv;
    private TextView shopNameTv, nameTv;
    private ImageView headBackgroundIv, headBackgroundOverlayIv;
    private ImageView photoIv;
    private ImageView backIv;

    private DataLoader guiderTalkingDataLoader;
    private GuiderTalkingCallBack guiderTalkingCallBack;


    private LayoutInflater layoutInflater;
    private GuiderTalkingAdapter guiderTalkingAdapter;
    private MagnifyImageSaveTool imageSaveTool;
    private RelativeLayout dynamicRl, photosRl;
    private RelativeLayout isTopRl;

    /**
     * Guider logo URL from the last setHeadDatas call; used for the avatar dialog, the save-image
     * dialog and as the page share image.
     */
    private String url;
    /**
     * Guide id from the GUIDE_ID extra. Comparing it with the session guider id decides,
     * throughout this class, whether session data or the first ContactManager contact supplies
     * names, store and distance.
     */
    private String guideId;
    /**
     * Remembers the stick flag from the last header update so switching back to the dynamic tab
     * can re-show the stick bar, which the photos tab always hides.
     */
    private boolean isRlIn;
    /**
     * Read from the EXTRA_HAS_TO_CALL_REFREASH extra; when true, every header update sends the
     * ACTION_REFRESH_CUSTOMER_HOME broadcast.
     */
    private boolean hasToCallRefresh = false;
    /**
     * Current tab, TAB_DYNAMIC or TAB_PHOTOS. The adapter reads it on every getView to decide
     * whether items are dynamic beans or album beans, so it has to change together with the list
     * data given to the loader.
     */
    private int tabTag = TAB_DYNAMIC;
    private static final int TAB_DYNAMIC = 0;
    private static final int TAB_PHOTOS = 1;

    /**
     * Set once a store-info response carries a non-empty store name; after that the fallback shop
     * name in getLocation is no longer written.
     */
    private boolean textTag;
    /**
     * Seeded from the app's cached customer position in initLocation and overwritten when a
     * one-shot location result arrives; sent with the store-info request in getLocation.
     */
    private double latitude;
    private double longitude;
    private String city;
    /**
     * Store details parsed from the store-info response and passed to SubbranchInfoActivity; stays
     * null until a successful response has been parsed.
     */
    private SubbranchInfoBean model;

    /**
     * 重复按钮点击监听器
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the content layout and the title overlay layout to the base activity, then
        // registers the broadcast actions this page reacts to.
        super.onCreate(savedInstanceState, R.layout.activity_waystation, R.layout.title_shopguide_new_overlay);
        this.mContext = this;
        setFilter();
    }

    /**
     * Registers the four broadcast actions through the base class so they are delivered to
     * onReceiveBroadCast.
     */
    private void setFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_FOR_ROB_WELFARE");
        filter.addAction("ACTION_REFRESH_DYNAMIC_WELFARE");
        filter.addAction("ACTION_REFRESH_PHOTOS_WELFARE");
        filter.addAction("UPDATE_FIRST_COMMENT");
        setIntentFilter(filter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // A coupon grab re-installs the data source so the next load asks the server for fresh
        // guide info.
        if ("ACTION_REFRESH_FOR_ROB_WELFARE".equals(action)) {
            onDataPrepare(true);
        } else if ("ACTION_REFRESH_DYNAMIC_WELFARE".equals(action)) {
            // Dynamic data arrived: refresh the header from the callback's guide bean, then push
            // the dynamic list and total into the loader while keeping the loader's current
            // refreshing state.
            setHeadDatas();
            guiderTalkingDataLoader.updateData(guiderTalkingCallBack.getDynamicList(), guiderTalkingCallBack.getDynamicTotal(), guiderTalkingDataLoader.isRefreshing());
        } else if ("ACTION_REFRESH_PHOTOS_WELFARE".equals(action)) {
            // Album data arrived: only the list is updated, the header is left as it is.
            guiderTalkingDataLoader.updateData(guiderTalkingCallBack.getAlbumList(), guiderTalkingCallBack.getAlbumTotal(), guiderTalkingDataLoader.isRefreshing());
        } else if ("UPDATE_FIRST_COMMENT".equals(action)) {

        }

        // The base handler runs after the page-specific handling, for every action.
        super.onReceiveBroadCast(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMCountEvent event) {
        // Runs in EventBus's main thread mode, so the header badge view can be updated directly
        // whatever thread posted the count.
        LogUtils.d("IMPush", "WayStation count:" + event.getCount());
        IMManager.getInstance().updateUnreadView(event, unReadTv, true);
    }

    @Override
    public void initView() {
        super.initView();
        // The extras are read before initTitle and initHeadView, since both compare guideId with
        // the session guider id.
        Intent intent = getIntent();
        if (intent != null) {
            hasToCallRefresh = intent.getBooleanExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
            guideId = intent.getStringExtra("GUIDE_ID");
        }
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        imageSaveTool = new MagnifyImageSaveTool();
        // Order matters: initLocation seeds the coordinates that getLocation sends, initHeadView
        // creates shopNameTv and the tab views, initDataLoader must run before onDataPrepare and
        // setPage because both use the loader and callback.
        initTitle();
        initLocation();
        initHeadView();
        initDataLoader();
        onDataPrepare(true);
        setPage(tabTag);
        getLocation();
    }


    @Override
    public void initData() {
        super.initData();
    }

    private void getLocation() {
        // Requests store info for the guide's store: the session store id when this is the
        // customer's own guider, otherwise the first contact's store id, with the fixed arguments
        // 1 and 20 plus the current coordinates and city.
        EasySupportApi.getInstance().getStoreSaleInfoList(AppSession.CustomerSession.getCustomerId() + "",
                TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? AppSession.CustomerSession.getStoreId() + "" : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getmStoreId(), "1", "20", longitude, latitude, city, new HttpCallback(this, false, false) {


                    @Override
                    public void onError(int i) {

                    }

                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        if (response.isSuccess()) {
                            try {
                                // The data payload is re-parsed from its string form so the nested
                                // store object can be read.
                                JSONObject jsonObject = new JSONObject(response.getData().toString());

                                JSONObject tmallShopStoreModel = (JSONObject) jsonObject.opt("tmallShopStoreModel");
                                model = new SubbranchInfoBean();
                                String storeName = tmallShopStoreModel.optString("storeName");
                                model.setStoreName(storeName);
                                // A non-empty name is shown, cached under the storeName preference
                                // for later visits, and marks textTag so the fallback name is not
                                // applied again.
                                if (!StringUtils2.isEmpty(storeName)) {
                                    textTag = true;
                                    PreferenceUtils.putString(GuiderTalkingActivity.this, "storeName", storeName);
                                    shopNameTv.setText(storeName);
                                } else {

                                    // Empty name: for the customer's own guider show the name
                                    // cached by an earlier response, otherwise the first contact's
                                    // address.
                                    shopNameTv.setText(TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? PreferenceUtils.getString(GuiderTalkingActivity.this, "storeName", "") : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getAddress());
                                }
                                model.setAddress(tmallShopStoreModel.optString("address"));
                                model.setLng(tmallShopStoreModel.optString("lng"));
                                model.setLat(tmallShopStoreModel.optString("lat"));
                                model.setDistance(tmallShopStoreModel.optString("distance"));
                                // Unlike the optString reads, getString throws JSONException when
                                // the key is absent; the catch below then ends parsing, leaving
                                // the remaining fields of model unset.
                                model.setStoreId(tmallShopStoreModel.getString("storeId"));
                                model.setTmallShopId(tmallShopStoreModel.getString("tmallShopId"));
                                model.setStoreNo(tmallShopStoreModel.getString("storeNo"));
                                model.setAreaCode(tmallShopStoreModel.getString("areaCode"));
                                model.setTelephone(tmallShopStoreModel.getString("telephone"));
                                model.setCity(tmallShopStoreModel.optString("city"));
                                // saleActivity is copied only when non-empty, so an empty value
                                // leaves the bean's own default.
                                if (!StringUtils2.isEmpty(tmallShopStoreModel.getString("saleActivity")))
                                    model.setSaleActivity(tmallShopStoreModel.getString("saleActivity"));

                                // picUrl is first read as text to test for emptiness, then read
                                // again as a JSON array whose elements are copied, in order, into
                                // a plain String array.
                                if (!StringUtils2.isEmpty(tmallShopStoreModel.getString("picUrl"))) {
                                    JSONArray picUrlArray = tmallShopStoreModel.getJSONArray("picUrl");
                                    String[] picUrls = new String[picUrlArray.length()];
                                    for (int i = 0; i < picUrlArray.length(); i++) {
                                        picUrls[i] = (String) picUrlArray.get(i);
                                    }
                                    model.setPicUrl(picUrls);
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
        // Fallback shop name, written unless a response has already supplied a store name: the
        // cached preference for the customer's own guider, otherwise the first contact's address.
        if (!textTag)
            shopNameTv.setText(TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? PreferenceUtils.getString(GuiderTalkingActivity.this, "storeName", "") : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getAddress());

    }


    /**
     * Installs the loader's data source only when AppSession reports a customer; without one the
     * loader has no request to make.
     */
    private void onDataPrepare(boolean isRetry) {
        if (AppSession.hasCustomer()) {
            guiderTalkingDataLoader.setDataSource(new DataLoader.DataSource() {

                @Override
                public void onDataPrepare(boolean isRetry) {
                    // Each load asks for guide info at the loader's current page index; the guide
                    // id string is converted with NumberUtils.toInt, and the result goes to the
                    // shared callback, which was given this loader in initDataLoader.
                    EasySupportApi.getInstance().getNewGuiderInfo(AppSession.CustomerSession.getCustomerId(), NumberUtils.toInt(guideId), guiderTalkingDataLoader.getPageIndex(), guiderTalkingCallBack);
                }
            });
        }
    }


    /**
     * 初始化数据加载器
     */
    private void initDataLoader() {
        // The callback is created first because it stores the lists the adapter shows and needs
        // the loader reference set below.
        guiderTalkingCallBack = new GuiderTalkingCallBack(this);

        // mListView由DataLoader来管理
        guiderTalkingDataLoader = new DataLoader(this, mListView);

        // Handler处理刷新结果
        guiderTalkingDataLoader.setViewHandler(this);

        /********************************** 设置Adapter只需要以下代码 ***********************************/
        guiderTalkingAdapter = new GuiderTalkingAdapter();
        guiderTalkingDataLoader.setAdapter(guiderTalkingAdapter);


        // Type 0 goes with the dynamic tab and type 1 with the photos tab; this matches the
        // dynamic tab shown first.
        guiderTalkingCallBack.setType(0);

        // Gives the callback the loader so the response path can update the list.
        guiderTalkingCallBack.setDataLoader(guiderTalkingDataLoader);
    }

    /**
     * Switches the callback to the dynamic type and feeds its cached dynamic list and total into
     * the loader, without issuing a new request.
     */
    private void dynamicDataLoader() {
        guiderTalkingCallBack.setType(0);
        guiderTalkingDataLoader.updateData(guiderTalkingCallBack.getDynamicList(), guiderTalkingCallBack.getDynamicTotal(), guiderTalkingDataLoader.isRefreshing());
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        backIv = (ImageView) findViewById(R.id.ibt_back);
        backIv.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setTextColor(getResources().getColor(R.color.dark_text_color));
        tvTitle.setTextSize(20.0f);
        // Title is the guider alias followed by 说: the app's own alias when guideId is the session
        // guider, otherwise the first contact's alias.
        tvTitle.setText(

                TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? AppUtils.getGuiderAlias(this)
                        + "说" : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getGuiderAlias() + "说");

        // Share button in the title bar; its click does nothing until guideBean has been filled by
        // a header update.
        sharesIv = (ImageView) findViewById(R.id.unread_share_iv);
        sharesIv.setOnClickListener(this);

        setTitleIcon(R.drawable.ic_black_return, R.drawable.ic_black_wangwang, R.drawable.ic_black_share_it);
    }

    /**
     * 初始化头布局
     */
    private void initHeadView() {
        layoutInflater = getLayoutInflater();
        // Inflated without a parent and added as a list header, so it scrolls with the rows and
        // carries the two tab switches.
        headView = layoutInflater.inflate(R.layout.head_shop_guide, null);

        dynamicTv = (TextView) headView.findViewById(R.id.head_shop_guide_dynamic_tv);
        photosTv = (TextView) headView.findViewById(R.id.head_shop_guide_photos_tv);
        TextView pathTv = (TextView) headView.findViewById(R.id.head_shop_guide_path_tv);
        pathTv.setOnClickListener(this);
        // Distance label: the cached distance preference for the session guider, otherwise the
        // first contact's distance parsed as a double and formatted by DistanceUtils.
        pathTv.setText(TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? PreferenceUtils.getString(GuiderTalkingActivity.this, "distance", "") : DistanceUtils.format(NumberUtils.toDouble(((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getmDistance())));

        // The center area, the name, the center view and the distance label all open the branch
        // info page through startSubbranchInfoActivity.
        headView.findViewById(R.id.center_rl).setOnClickListener(this);
        headBackgroundIv = (ImageView) headView.findViewById(R.id.head_shop_guide_background_iv);
        headBackgroundOverlayIv = (ImageView) headView.findViewById(R.id.head_shop_guide_background_overlay_iv);
        photoIv = (ImageView) headView.findViewById(R.id.head_shop_guide_photo_riv);
        photoIv.setOnClickListener(this);
        nameTv = (TextView) headView.findViewById(R.id.head_shop_guide_title_tv);
        nameTv.setOnClickListener(this);
        headView.findViewById(R.id.center_v).setOnClickListener(this);
        TextView contactTv = (TextView) headView.findViewById(R.id.head_shop_guide_content_tv);
        contactTv.setOnClickListener(this);
        // Customer-service accounts do not get the contact button; INVISIBLE keeps its space in
        // the header layout.
        if (IMAccountHelper.isCustomerServiceAccount()) {
            contactTv.setVisibility(View.INVISIBLE);
        } else {
            contactTv.setVisibility(View.VISIBLE);
        }
        shopNameTv = (TextView) headView.findViewById(R.id.head_shop_name_tv);
        guideV = (ImageView) headView.findViewById(R.id.head_shop_guide_top_iv);
        guideV.setOnClickListener(this);
        welfareNumberTv = (TextView) headView.findViewById(R.id.head_shop_guide_number_tv);
        unReadTv = (IMUnReadView) headView.findViewById(R.id.head_shop_guide_im_note_tv);
        IMManager.getInstance().refreshUnreadCount();
        isTopRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_stick_ll);

        dynamicRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_dynamic_rl);
        dynamicRl.setOnClickListener(this);
        photosRl = (RelativeLayout) headView.findViewById(R.id.head_shop_guide_photos_rl);
        photosRl.setOnClickListener(this);
        mListView.getRefreshableView().addHeaderView(headView);
    }

    private void initLocation() {
        // Starts from the coordinates cached on the app context, then replaces them when the
        // one-shot location comes back; getLocation sends whichever values are present when it
        // runs.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        city = App.getContext().customerCity;
        LocationService.getInstance().startLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                city = locationInfo.getCity();
            }
        });
    }

    private void setTitleIcon(int backId, int messageId, int shareId) {
        backIv.setImageResource(backId);
        sharesIv.setImageResource(shareId);
    }

    /**
     * Applies a tab: the dynamic tab restores the stick bar only if the last header update flagged
     * the guide as sticky, the photos tab always hides it.
     */
    private void setPage(int type) {
        switch (type) {
            case TAB_DYNAMIC:
                if (isRlIn) {
                    isTopRl.setVisibility(View.VISIBLE);
                }
                dynamic();
                break;

            case TAB_PHOTOS:
                isTopRl.setVisibility(View.GONE);
                photos();
                break;

        }
    }

    private void dynamic() {
        // Without a network the offline footer is shown, but the indicator still switches and the
        // cached list is still fed to the loader.
        if (!NetworkUtils.isConnected(this)) {
            setNotNet();
        }

        toggleIndicator(tabTag);
        dynamicDataLoader();
    }

    private void photos() {
        if (!NetworkUtils.isConnected(this)) {
            setNotNet();
        }

        toggleIndicator(tabTag);
        // The photos tab refreshes the loader before switching the callback type and loading the
        // album list, while the dynamic tab only re-feeds cached data.
        guiderTalkingDataLoader.refresh();
        guiderTalkingCallBack.setType(1);
        guiderTalkingDataLoader.updateData(guiderTalkingCallBack.getAlbumList(), guiderTalkingCallBack.getAlbumTotal(), guiderTalkingDataLoader.isRefreshing());
    }

    /**
     * 设置头部数据
     */
    private void setHeadDatas() {
        // Resets the tab texts to the dynamic-selected style before filling the header.
        setDynamicsTextColor();
        // Called from the dynamic-data broadcast; it reads whatever guide bean and coupon list the
        // callback holds at that moment.
        guideBean = guiderTalkingCallBack.getGuideBean();


        String bgUrl = guideBean.getGuiderBack();
        // With a background URL the image is loaded through a BlurLoadingListener into the
        // background view and the shop overlay shape is used; without one the red overlay shape is
        // shown instead.
        if (!StringUtils2.isEmpty(bgUrl)) {
            BlurLoadingListener imageLoadListener = new BlurLoadingListener(this, headBackgroundIv, 20);
            ImageLoader.getInstance().loadBitmap(this, bgUrl, imageLoadListener);
            headBackgroundOverlayIv.setImageResource(R.drawable.shape_shop_guider_head_back);
        } else {
            headBackgroundOverlayIv.setImageResource(R.drawable.shape_red_guider_head_back);
        }


        url = guideBean.getGuiderLogo();

        // The avatar loads from the logo URL with img_default_guider as its placeholder.
        ImageLoader.getInstance().loadImage(url, R.drawable.img_default_guider, photoIv);

        String name = guideBean.getGuiderNick();
        if (!StringUtils2.isEmpty(name)) {
            nameTv.setText(guideBean.getGuiderNick());
        }
        // Coupon count drives the grab icon: with 3 coupons the label is 3 followed by the coupon
        // text, colored red from index 0 to 1; with none the icon is hidden and the label cleared.
        int ticket = guiderTalkingCallBack.getCouponList().size();
        if (ticket > 0) {
            guideV.setVisibility(View.VISIBLE);
            welfareNumberTv.setText(SpanUtils.colorText(ticket + "张券可抢", "#ff0000", 0, 1));
        } else {
            guideV.setVisibility(View.GONE);
            welfareNumberTv.setText("");
        }

        // Sent on every header update while the extra is set, so each dynamic-data broadcast sends
        // it again.
        if (hasToCallRefresh) {
            Intent intent = new Intent("ACTION_REFRESH_CUSTOMER_HOME");
            sendBroadcast(intent);
        }
        // The stick flag is stored in isRlIn so setPage can restore the bar when the dynamic tab
        // is chosen again.
        if (guiderTalkingCallBack.isStick()) {
            isRlIn = true;
            isTopRl.setVisibility(View.VISIBLE);
        } else {
            isTopRl.setVisibility(View.GONE);
            isRlIn = false;
        }
    }


    private void toggleIndicator(int position) {
        View dynamicView = headView.findViewById(R.id.head_shop_guide_dynamic_indicator_view);
        View photosView = headView.findViewById(R.id.head_shop_guide_photos_indicator_view);
        if (position == TAB_DYNAMIC) {
            setDynamicsTextColor();
            dynamicView.setVisibility(View.VISIBLE);
            photosView.setVisibility(View.INVISIBLE);
        } else {
            dynamicTv.setTextColor(Color.parseColor("#848484"));
            dynamicTv.setText("动态");
            photosTv.setTextColor(getResources().getColor(R.color.main_color));
            photosTv.setText("相册");
            photosView.setVisibility(View.VISIBLE);
            dynamicView.setVisibility(View.INVISIBLE);
        }
    }

    private void setDynamicsTextColor() {
        dynamicTv.setTextColor(getResources().getColor(R.color.main_color));
        dynamicTv.setText("动态");
        photosTv.setTextColor(Color.parseColor("#848484"));
        photosTv.setText("相册");
    }

    /**
     * 处理列表底部和空数据视图
     */
    @Override
    public void handledView() {
        // Footer rules apply only while online; offline, setNotNet handles the footer from the tab
        // switch.
        if (NetworkUtils.isConnected(this)) {
            if (guiderTalkingAdapter.getCount() > 0) {
                if (tabTag == TAB_DYNAMIC) {
                    // Example: total 25 with page index 3 and page size 10 gives 25 <= 30, so the
                    // no-more-data footer is shown; with page index 2 it is 25 <= 20, false, and
                    // the footer stays as it was.
                    if (guiderTalkingDataLoader.getTotal() <= guiderTalkingDataLoader.getPageIndex()
                            * guiderTalkingDataLoader.getPageSize()) {
                        guiderTalkingDataLoader.setFooterLayout(R.layout.footer_adapterview_none_data);
                        guiderTalkingDataLoader.setFooterVisibility(View.VISIBLE);
                    }

                } else {
                    // The photos tab shows the end footer whenever it has rows, without the page
                    // check.
                    guiderTalkingDataLoader.setFooterLayout(R.layout.footer_adapterview_none_data);
                    guiderTalkingDataLoader.setFooterVisibility(View.VISIBLE);
                }

            } else {
                // No rows: pick the empty layout that belongs to the current tab.
                if (tabTag == TAB_DYNAMIC) {
                    guiderTalkingDataLoader.setFooterLayout(R.layout.way_dynamic_none_date);
                } else {
                    guiderTalkingDataLoader.setFooterLayout(R.layout.way_photos_none_date);
                }

                // The empty footer is made visible only once the callback's loadState is end or
                // error; while loading it keeps its previous visibility.
                if (guiderTalkingCallBack != null
                        && (guiderTalkingCallBack.loadState.equals("end")
                        || guiderTalkingCallBack.loadState.equals("error"))) {
                    guiderTalkingDataLoader.setFooterVisibility(View.VISIBLE);
                }
            }

        }
    }

    /**
     * Offline footer chosen by tab and made visible; it replaces whichever footer layout was set
     * before.
     */
    private void setNotNet() {
        if (tabTag == TAB_DYNAMIC) {
            guiderTalkingDataLoader.setFooterLayout(R.layout.empty_view_dynamic);
        } else {
            guiderTalkingDataLoader.setFooterLayout(R.layout.empty_view_photos);
        }
        guiderTalkingDataLoader.setFooterVisibility(View.VISIBLE);
    }

    private void setDynamicDetail(GuiderTalkingDynamicItemBean itemBean, int tag) {
        // The tag chooses how the detail page opens: -1 from the row or first comment, 1 from the
        // comment count.
        ActivityRouter.openDynamicDetail(this, itemBean.getThemeId(), tag);
    }

    @Override
    public void settings(ShopGuideDialog dialog) {
        // Both dialog callbacks open the save-image dialog for the guider logo URL.
        imageSaveTool.setSaveDialog(this, url);
    }

    @Override
    public void longClick(ShopGuideDialog dialog) {
        imageSaveTool.setSaveDialog(this, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Page-end event for the statistics service, paired with the page-start in onResume under
        // the same page name.
        StatService.onPageEnd(this, "导购说");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the API's requests tied to this activity and unregisters from EventBus, matching
        // the register in initView.
        EasySupportApi.getInstance().cancelRequest(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "导购说");
        // Restores the customer session when it has been cleared, since most of this page
        // dereferences AppSession.CustomerSession.
        if (AppSession.CustomerSession == null) {
            AppSession.restoreCustomer();
        }

    }

    private void startSubbranchInfoActivity() {
        MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderBranchDetailEvent");
        Intent intent = new Intent(GuiderTalkingActivity.this, SubbranchInfoActivity.class);
        // Passes the parsed store model, which is null until getLocation's response has been
        // parsed.
        intent.putExtra("subbranchInfo", model);
        startActivity(intent, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity triggers a list refresh, whatever the request and result codes.
        guiderTalkingDataLoader.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.head_shop_guide_top_iv:
                MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderWelfareEvent");
                Intent intent = new Intent(GuiderTalkingActivity.this, RobWelfareActivity.class);
                startActivity(intent);
                break;

            case R.id.head_shop_guide_photo_riv:
                MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderHeaderEvent");
                // The avatar dialog opens only once a logo URL is known; the URL is handed to it
                // as its QR string.
                if (!StringUtils2.isEmpty(url)) {
                    ShopGuideDialog dialog = new ShopGuideDialog(this);
                    dialog.setShopGuideDialog(this).setQRString(url).show();
                }
                break;
            case R.id.head_shop_guide_title_tv:
                startSubbranchInfoActivity();
                break;
            case R.id.center_rl:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_content_tv:
                MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderContactEvent");
                // The chat is started only after the location permissions are granted.
                permission();
                break;
            case R.id.center_v:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_path_tv:
                startSubbranchInfoActivity();
                break;
            case R.id.head_shop_guide_dynamic_rl:
                MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderTabDynamicEvent");
                // tabTag is set before setPage so the adapter and the footer logic see the new
                // tab.
                tabTag = TAB_DYNAMIC;
                setPage(tabTag);
                break;

            case R.id.head_shop_guide_photos_rl:
                MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderTabPhotosEvent");
                tabTag = TAB_PHOTOS;
                setPage(tabTag);
                break;
            case R.id.unread_share_iv:
                // Sharing waits for guide data, since guideBean is null before the first header
                // update.
                if (guideBean == null) return;
                MobclickAgent.onEvent(GuiderTalkingActivity.this, "guiderShareEvent");
                ShareParams params = new ShareParams();
                params.setTitle("快来认领一个24小时为你服务的专属" + AppUtils.getGuiderAlias(this) + "吧~");
                // Share image is the guider logo, or the app's default share image when no logo is
                // known.
                if (!StringUtils2.isEmpty(this.url)) {

                    params.setImageUrl(this.url);
                } else {

                    params.setImageUrl(AppSession.getDefaultShareImageUrl());
                }
                // Share link: the H5 base URL plus the exclusive-guide path with this guideId and
                // the customer as shareAgentId, then passed through ShareUrlBuilder.
                String WAY_SHARE = AppSession.getH5BaseUrl() + "/shoppingExclusiveGuide?guideId=" + this.guideId + "&shareAgentId=" + AppSession.CustomerSession.getCustomerId();
                params.setTargetUrl(ShareUrlBuilder.build(WAY_SHARE));
                // Business name, nickname and alias come from the session for the customer's own
                // guider, otherwise from the first contact.
                String shortName = TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? AppSession.CustomerSession.getBusinessName() : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getBusinessName();
                String guiderNick = TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? AppSession.CustomerSession.getGuiderNick() : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getShowName();
                String guiderAlias = TextUtils.equals(guideId, AppSession.CustomerSession.getGuiderId() + "") ? AppUtils.getGuiderAlias(this) : ((ContactInfo) ContactManager.getInstance().getContactList().get(0)).getGuiderAlias();
                // Content is the nickname, or a newline followed by the business name when the
                // nickname is empty.
                if (!StringUtils2.isEmpty(guiderNick)) {
                    params.setContent(guiderNick);
                } else {
                    params.setContent("\n" + shortName);
                }
                ShareEngineParams engineParams = new ShareEngineParams();

                // The extra engine params carry a separate title made of the scan-to-claim text
                // and the alias.
                engineParams.setTitle("扫码认领专属" + guiderAlias);
                params.addExtraObject(engineParams);
                // ShareHelper picks the platforms for these params, and ShareManager then shows
                // the share choices with them.
                Platform[] platforms = ShareHelper.getPlatforms(params);
                ShareManager.getInstance().share(this, params, platforms, null, null);
                break;

            default:
                break;
        }
    }

    private void permission() {
        new PermissionRequest(mContext).setListener(new OnPermissionListener() {
            @Override
            public void onPermissionSuccessful() {
                // Chat partner is the guider contact for the customer's own guider, otherwise the
                // first contact; mContext is this activity, hence the cast.
                IMManager.getInstance().startChat((Activity) mContext, TextUtils.equals("" + AppSession.CustomerSession.getGuiderId(), guideId) ? ContactManager.getInstance().getGuiderContact() : (ContactInfo) ContactManager.getInstance().getContactList().get(0));
            }

            @Override
            public void onPermissionFailure() {
                // A denial only shows a toast; no chat is started.
                ToastUtil.show(mContext, "定位授权失败");

            }
        }).build().request(PermissionConstants.ACCESS_COARSE_LOCATION, PermissionConstants.ACCESS_FINE_LOCATION);
    }

    /**
     * 数据适配器
     *
     */
    class GuiderTalkingAdapter extends U1CityAdapter {

        /**
         * 动态的点击监听器
         */
        private View.OnClickListener onDynmicClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getView stored the row position under tag_position; it is mapped back to a
                // dynamic bean, which matches only while the dynamic tab's list is loaded.
                int position = (Integer) v.getTag(R.id.tag_position);
                GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) getItem(position);
                setDynamicDetail(itemBean, -1);
            }
        };

        /**
         * 评论的点击监听器
         */
        private View.OnClickListener onCommentClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(R.id.tag_position);
                GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) getItem(position);
                setDynamicDetail(itemBean, 1);
            }
        };

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Row type follows tabTag: dynamic beans are built here, album beans in the else
            // branch.
            if (tabTag == TAB_DYNAMIC) {
                GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) getItem(position);

                // 每次重新创建条目视图
                convertView = layoutInflater.inflate(R.layout.item_shop_guide, null);

                // Each lookup runs on the freshly inflated row, so no state from an earlier row
                // carries over.
                LinearLayout itemLinearLayout = (LinearLayout) ViewHolder.get(convertView, R.id.item_shop_guide_ll);
                ImageView oneImageIv = (ImageView) ViewHolder.get(convertView, R.id.item_shop_guide_one_image_iv);
                View twoLayout = ViewHolder.get(convertView, R.id.item_shop_guide_two_image_layout);
                ImageView imageAIv = (ImageView) ViewHolder.get(convertView, R.id.item_shop_guide_two_image_a_iv);
                ImageView imageBIv = (ImageView) ViewHolder.get(convertView, R.id.item_shop_guide_two_image_b_iv);
                TextView dateTv = (TextView) ViewHolder.get(convertView, R.id.item_shop_guide_date_tv);

                TextView shareTv = (TextView) ViewHolder.get(convertView, R.id.item_shop_guide_share_tv);
                ExactlyGridView imageGv = (ExactlyGridView) ViewHolder.get(convertView, R.id.item_shop_guide_egv);
                TextView tvContent = (TextView) ViewHolder.get(convertView, R.id.item_shop_guide_content_tv);
                TextView likeTv = (TextView) ViewHolder.get(convertView, R.id.item_shop_guide_like_tv);
                TextView commentTv = (TextView) ViewHolder.get(convertView, R.id.item_shop_guide_comment_tv);
                EmojiconTextView firstCommentTv = (EmojiconTextView) ViewHolder.get(convertView, R.id.item_shop_guide_first_comment_tv);
                ExactlyGridView goodsGridView = (ExactlyGridView) ViewHolder.get(convertView, R.id.item_shop_guide_goods_egv);

                ExactlyListView listView = (ExactlyListView) ViewHolder.get(convertView, R.id.item_shop_one_goods_lv);

                // Share and like buttons carry the whole bean as their plain tag; the comment,
                // first-comment and row views carry the position under tag_position.
                shareTv.setTag(itemBean);
                shareTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        startShare(v);
                    }
                });
                likeTv.setTag(itemBean);
                likeTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        setSubmitDynamicFavor(v);
                    }
                });

                // Like icon follows the praised flag; the count text is set from getPraiseNum
                // further down.
                if (itemBean.isPraised()) {
                    likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guider_station_collection_selected_ic, 0, 0, 0);
                } else {
                    likeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.guider_station_collection_unselected_ic, 0,
                            0, 0);
                }
                commentTv.setTag(R.id.tag_position, position);
                commentTv.setOnClickListener(onCommentClickListener);
                firstCommentTv.setUseSystemDefault(false);
                firstCommentTv.setTag(R.id.tag_position, position);
                firstCommentTv.setOnClickListener(onDynmicClickListener);
                // Comment label: 0 shows the comment word, 1500 shows 999+, 42 shows 42.
                if (itemBean.getCommentTotal() == 0) {
                    commentTv.setText("评论");
                } else if (itemBean.getCommentTotal() > 999) {
                    commentTv.setText("999+");
                } else {
                    StringUtils2.setText(commentTv, itemBean.getCommentTotal() + "");
                }


                ArrayList<CommentBean> firstCommentList = itemBean.getCommentContentList();
                // Only the first comment is shown; the name plus the colon, for example 4
                // characters for a 3-letter name, gets the normal text color. A first entry with
                // no name leaves the view's visibility unchanged.
                if (firstCommentList != null && firstCommentList.size() > 0) {
                    CommentBean commentModel = firstCommentList.get(0);
                    if (commentModel != null && !StringUtils2.isEmpty(commentModel.getCommentName())) {
                        String firstCommentStr = commentModel.getCommentName() + ":  " + commentModel.getCommentContent();
                        firstCommentTv.setVisibility(View.VISIBLE);
                        firstCommentTv.setText(SpanUtils.colorText(firstCommentStr, getResources().getColor(R.color.normal_text_color), 0, commentModel.getCommentName().length() + 1));
                    }
                } else {
                    firstCommentTv.setVisibility(View.GONE);
                }

                StringUtils2.setText(likeTv, itemBean.getPraiseNum() + "");


                // Fresh rows have no adapters yet, so each grid and list gets its own; the goods
                // grid and the single-goods list use separate DynamicItemGoodsAdapter instances.
                if (imageGv.getAdapter() == null) {
                    AlbumItemImageAdapter adapter = new AlbumItemImageAdapter(GuiderTalkingActivity.this);
                    imageGv.setAdapter(adapter);

                }

                if (goodsGridView.getAdapter() == null) {
                    DynamicItemGoodsAdapter dynamicItemGoodsAdapter = new DynamicItemGoodsAdapter(GuiderTalkingActivity.this);
                    goodsGridView.setAdapter(dynamicItemGoodsAdapter);
                }

                if (listView.getAdapter() == null) {
                    DynamicItemGoodsAdapter dynamicItemGoodsAdapter = new DynamicItemGoodsAdapter(GuiderTalkingActivity.this);
                    listView.setAdapter(dynamicItemGoodsAdapter);
                }


                String dateStr = itemBean.getCreated();
                if (!StringUtils2.isEmpty(dateStr)) {
                    // A 19-character value in the yyyy-MM-dd HH:mm:ss shape shows characters 0 to
                    // 9 and 10 to 15, the date and then the space with hours and minutes, dropping
                    // the seconds; other lengths are shown as they are.
                    if (dateStr.length() == 19) {
                        dateTv.setText(dateStr.substring(0, 10) + "   " + dateStr.substring(10, 16));
                    } else {
                        dateTv.setText(dateStr);
                    }
                }
                if (!StringUtils2.isEmpty(itemBean.getDynamicContents())) {
                    tvContent.setText(itemBean.getDynamicContents());
                }


                // Layout by image count: 1 uses the single image view, 5 shows two in the paired
                // layout and the other three in a 3-column grid, 2 and 4 use 2 columns, any other
                // count 3 columns.
                ArrayList<DynamicItemGoodsImageBean> image = itemBean.getPicUrlList();
                if (image != null) {
                    ViewGroup.LayoutParams layoutParams = imageGv.getLayoutParams();
                    if (image.size() == 1) {
                        oneImageIv.setVisibility(View.VISIBLE);
                        imageGv.setVisibility(View.GONE);
                        String imgUrl = image.get(0).getHalfUrl();
                        ImageLoader.getInstance().loadImage(imgUrl, R.drawable.list_loading_goods2, oneImageIv);
                    } else if (image.size() == 5) {
                        twoLayout.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().loadImage(image.get(0).getHalfUrl(), R.drawable.list_loading_goods2, imageAIv);
                        ImageLoader.getInstance().loadImage(image.get(1).getHalfUrl(), R.drawable.list_loading_goods2, imageBIv);
                        // 前两张已单独显示，从列表中移除
                        image = new ArrayList<>(image);
                        image.remove(0);
                        image.remove(0);
                        // With 3 px per dp on a 1080 px screen this gives 1080 - 132 + 60 = 1008
                        // px.
                        layoutParams.width = DensityUtils.getScreenWidth(GuiderTalkingActivity.this) - DensityUtils.dipToPx(GuiderTalkingActivity.this, 44) + DensityUtils.dip2px(GuiderTalkingActivity.this, 20.0F);
                        imageGv.setNumColumns(3);
                    } else if (image.size() == 2) {
                        layoutParams.width = DensityUtils.getScreenWidth(GuiderTalkingActivity.this);
                        imageGv.setNumColumns(2);
                    } else if (image.size() == 4) {
                        // With 3 px per dp on a 1080 px screen: (1080 - 132) * 2 / 3 = 632, plus
                        // 390, giving 1022 px for the 2-column grid.
                        layoutParams.width =
                                ((DensityUtils.getScreenWidth(GuiderTalkingActivity.this) - DensityUtils.dipToPx(GuiderTalkingActivity.this,
                                        44)) * 2 / 3) + DensityUtils.dip2px(GuiderTalkingActivity.this, 130.0F);
                        imageGv.setNumColumns(2);
                    } else {
                        imageGv.setNumColumns(3);
                        layoutParams.width = DensityUtils.getScreenWidth(GuiderTalkingActivity.this) - DensityUtils.dipToPx(GuiderTalkingActivity.this, 44) + DensityUtils.dip2px(GuiderTalkingActivity.this, 20.0F);
                    }
                    // The grid always gets the possibly shortened list and the dynamic id, even in
                    // the single-image case where the grid is hidden.
                    imageGv.setLayoutParams(layoutParams);
                    AlbumItemImageAdapter adapter = (AlbumItemImageAdapter) imageGv.getAdapter();
                    adapter.setData(image);
                    adapter.setDynamicId(itemBean.getThemeId());
                }


                ArrayList<GoodsBean> goods = itemBean.getGoodsModels();
                // One goods item uses the list view, more use the grid; with none only the grid is
                // hidden.
                if (goods.size() > 0) {
                    if (goods.size() == 1) {
                        listView.setVisibility(View.VISIBLE);
                        goodsGridView.setVisibility(View.GONE);
                        DynamicItemGoodsAdapter adapter = (DynamicItemGoodsAdapter) listView.getAdapter();
                        adapter.setData(goods);

                    } else {
                        goodsGridView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        DynamicItemGoodsAdapter adapter = (DynamicItemGoodsAdapter) goodsGridView.getAdapter();
                        adapter.setData(goods);
                    }

                } else {
                    goodsGridView.setVisibility(View.GONE);
                }
                // Tapping anywhere on the row opens the dynamic detail with tag -1.
                itemLinearLayout.setTag(R.id.tag_position, position);
                itemLinearLayout.setOnClickListener(onDynmicClickListener);

            } else {
                GuiderTalkingAlbumItemBean photoItemBean = (GuiderTalkingAlbumItemBean) getItem(position);

                convertView = layoutInflater.inflate(R.layout.item_newphotos_myphotos, null);

                ExactlyGridView gv = (ExactlyGridView) ViewHolder.get(convertView, R.id.gv_data);
                TextView dateTv = (TextView) ViewHolder.get(convertView, R.id.tv_date_newphotos);
                TextView numTv = (TextView) ViewHolder.get(convertView, R.id.tv_num_shopguidenew);
                // Shows the album's total with the photo-count word and the album date; each album
                // row gets a new StickyGridAdapter over that album's images.
                numTv.setText(photoItemBean.getTotal() + " 张");
                dateTv.setText(photoItemBean.getAlbumDate());

                gv.setAdapter(new StickyGridAdapter(GuiderTalkingActivity.this,
                        photoItemBean.getAlbumList()));
            }
            return convertView;

        }

        /**
         * Sends 0 to remove an existing praise and 1 to add one; only on success does the bean
         * flip its flag and move its count by one, for example 7 becoming 8, before the list
         * redraws and the loader is marked as changed.
         */
        private void setSubmitDynamicFavor(View v) {
            final GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) v.getTag();
            int praiseCode;
            if (itemBean.isPraised()) {
                praiseCode = 0;
            } else {
                praiseCode = 1;
            }

            EasySupportApi.getInstance().submitDynamicPraise(AppSession.CustomerSession.getCustomerId() + "", itemBean.getThemeId(), praiseCode,
                    new HttpCallback(GuiderTalkingActivity.this) {
                        @Override
                        public void onResult(HttpResponse response) throws Exception {
                            if (response.isSuccess()) {
                                if (itemBean.isPraised()) {
                                    itemBean.setIsPraised("0");
                                    itemBean.setPraiseNum(itemBean.getPraiseNum() - 1 + "");
                                } else {
                                    itemBean.setIsPraised("1");
                                    itemBean.setPraiseNum(itemBean.getPraiseNum() + 1 + "");
                                }
                                guiderTalkingAdapter.notifyDataSetChanged();
                                guiderTalkingDataLoader.setDataChanged(true);
                            }
                        }

                        @Override
                        public void onError(int actionId) {
                        }
                    });
        }

        private void startShare(View v) {
            GuiderTalkingDynamicItemBean itemBean = (GuiderTalkingDynamicItemBean) v.getTag();
            if (itemBean == null) {
                return;
            }
            String dynamicId = itemBean.getThemeId();
            String url = String.format("%s/dynamicDetail?id=%s&version=new", AppSession.getH5BaseUrl(), dynamicId);
            String file = "";
            // The share image is the first picture's half-size URL, or empty when the dynamic has
            // no pictures.
            if (itemBean.getPicUrlList() != null && itemBean.getPicUrlList().size() > 0) {
                file = itemBean.getPicUrlList().get(0).getHalfUrl();
            }

            ShareParams params = new ShareParams();
            params.setTitle("很有意思哟，你也看看~");
            params.setContent(itemBean.getDynamicContents());
            params.setImageUrl(file);
            params.setTargetUrl(ShareUrlBuilder.build(url + "&shareAgentId=" + AppSession.CustomerSession.getCustomerId()));

            ShareEngineParams sinaParams = new ShareEngineParams();
            sinaParams.setTitle("扫码查看更多动态信息");
            params.addExtraObject(sinaParams);
            params.setShowImage(true);
            Platform[] excludePlatforms = ShareHelper.getPlatforms(params);
            ShareManager.getInstance().share(GuiderTalkingActivity.this, params, excludePlatforms, null, null);
        }

    }


    /**
     * Grid adapter for one album's images inside an album row; its constructor also rebuilds the
     * activity-wide photoList so a click can open the viewer over every album.
     */
    public class StickyGridAdapter extends BaseAdapter {
        /**
         * 图片集合
         */
        private List<AlbumItemImageBean> list;

        @SuppressWarnings("unchecked")
        public StickyGridAdapter(Context context, ArrayList<AlbumItemImageBean> list) {
            //clear集合
            if (!photoList.isEmpty()) {
                photoList.clear();
            }
            //汇总所有相册图片
            for (GuiderTalkingAlbumItemBean guiderTalkingAlbumItemBean : guiderTalkingCallBack.getAlbumList()) {
                photoList.addAll(guiderTalkingAlbumItemBean.getAlbumList());
            }
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public AlbumItemImageBean getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AlbumItemImageBean item = getItem(position);
            String url = item.getHalfUrl();

            // Unlike the outer adapter, this grid reuses convertView when one is given.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_photos_grida, parent, false);
            }


            ImageView iv = (ImageView) ViewHolder.get(convertView, R.id.item_grida_image);
            iv.setTag(R.id.tag_position, item);
            iv.setOnClickListener(listener);
            // Thumbnails load the half URL resized with 200; the viewer opened on click uses each
            // image's full URL.
            String imgUrl = ImageUrlUtils.getResizedUrl(GuiderTalkingActivity.this, url, 200);
            ImageLoader.getInstance().loadImage(imgUrl, R.drawable.list_loading_goods2, iv);
            return convertView;
        }

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Rapid repeat taps are ignored through the activity's shared FastClickAvoider.
                if (fastClickAvoider.isFastClick()) {
                    return;
                }

                List<BaseModel> mList = new ArrayList<>();
                AlbumItemImageBean itemBean = (AlbumItemImageBean) v.getTag(R.id.tag_position);
                // Position of the tapped image in the flat cross-album list, found with indexOf,
                // so AlbumItemImageBean equality decides the match; -1 when it is not there.
                int postion = photoList.indexOf(itemBean);

                // Wraps each image's full URL in a BaseModel in photoList order, so the position
                // found above indexes straight into mList.
                for (AlbumItemImageBean albumItemImageBean : photoList) {
                    BaseModel bean = new BaseModel();
                    bean.setPicUrl(albumItemImageBean.getUrl());
                    mList.add(bean);
                }

                if (list != null) {
                    // Hands the save tool every image and the start position, then calls
                    // setShowDown with the tapped view.
                    imageSaveTool.setDatas(GuiderTalkingActivity.this, mList, postion);
                    imageSaveTool.setShowDown(v);
                }
            }
        };

    }
}
