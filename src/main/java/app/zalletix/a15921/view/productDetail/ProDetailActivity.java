package app.zalletix.a15921.view.productDetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.center.EventPoster;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.event.VideoImageOpenEvent;
import app.zalletix.a15921.model.event.VideoPageSwitchEvent;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveEventBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.a15921.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.presenter.productDetail.ProSkuContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.a15921.presenter.productDetail.ProSkuRequester;
import app.zalletix.a15921.presenter.productDetail.ProductDetailContract;
import app.zalletix.a15921.presenter.productDetail.ProductPresenter;
import app.zalletix.a15921.sdk.IM.ContactManager;
import app.zalletix.a15921.sdk.IM.IMAccountHelper;
import app.zalletix.a15921.sdk.IM.IMChatHelper;
import app.zalletix.a15921.sdk.IM.IMCountEvent;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.sdk.IM.IMMessageConverter;
import app.zalletix.a15921.sdk.IM.IMUnReadView;
import app.zalletix.a15921.sdk.share.integral.ShareIntegralTask;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.BannerVideoImageAdapter;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.customView.ShareIntegralPopup;
import app.zalletix.a15921.view.groupOn.GroupTipsDialog;
import app.zalletix.a15921.view.productDetail.ui.ProDetailBrandInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailCountDownUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailDeliveryModeUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailLiveInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailMealUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailPriceUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailPromotionInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailShopInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailTitleInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailVideoPlayUI;
import app.zalletix.a15921.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.a15921.view.productDetail.widget.TimeCountDownView;
import app.zalletix.a15921.view.shoppingcart.CartCountEvent;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.a15921.view.video.MediaController;
import app.zalletix.a15921.view.video.OnCoverImageClickListener;
import app.zalletix.a15921.view.video.VideoImageActivity;
import app.zalletix.a15921.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.PLVideoOptionsHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.permission.base.OnPermissionListener;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.IntegralShareView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 商品详情页面
 */

public class ProDetailActivity extends LdyBaseActivity implements ProductPresenter.PackageListListener, ProDetailSkuDialog.SkuOperationListener {
    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.tv_group_time)
    TimeCountDownView tvGroupTime;
    @Bind(R.id.sdl_pro)
    SlideDetailsLayout sdlPro;
    @Bind(R.id.add_cart_btn)
    Button addCartBtn;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.sell_out_btn)
    Button sellOutBtn;
    @Bind(R.id.group_buy_now_btn)
    Button groupBuyNowBtn;
    @Bind(R.id.open_group_btn)
    Button openGroupBtn;
    @Bind(R.id.group_buy_ll)
    LinearLayout groupBuyLl;
    @Bind(R.id.cart_tv)
    TextView cartTv;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;
    @Bind(R.id.cart_rl)
    RelativeLayout cartRl;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.buy_now_btn)
    Button buyNowBtn;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.tv_detail_stock_hint)
    TextView tvDetailStockHint;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    @Bind(R.id.pro_detail_brand_info_view)
    ProDetailBrandInfoUI proDetailBrandInfoView;
    @Bind(R.id.pro_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI proDetailEvaluateInfoView;
    @Bind(R.id.pro_detail_title_info_view)
    ProDetailTitleInfoUI proDetailTitleInfoView;
    @Bind(R.id.pro_detail_promotion_info_view)
    ProDetailPromotionInfoUI proDetailPromotionInfoView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.pro_detail_price_view)
    ProDetailPriceUI proDetailPriceView;
    @Bind(R.id.pro_detail_shop_info_view)
    ProDetailShopInfoUI proDetailShopInfoView;
    @Bind(R.id.pro_detail_group_info_view)
    ProDetailGroupInfoUI proDetailGroupInfoView;
    @Bind(R.id.pro_detail_count_down_view)
    ProDetailCountDownUI proDetailCountDownView;
    @Bind(R.id.pro_detail_live_info_view)
    ProDetailLiveInfoUI proDetailLiveInfoView;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.price_discuss_ll)
    LinearLayout priceDiscussLl;
    @Bind(R.id.price_discuss_tv1)
    TextView priceDisCussTv;
    @Bind(R.id.price_discuss_iv)
    ImageView PriceDiscussIv;
    @Bind(R.id.btn_catering)
    Button btnCatering;
    @Bind(R.id.pro_detail_video_play_view)
    ProDetailVideoPlayUI proDetailVideoView;
    private ArrayList<BaseModel> banners;
    private String proId;
    private String proType;
    private String storeId;
    private int menuState = 0;
    private ProDetailSkuDialog skuDialog;
    private int hasCollect = 0;
    private ProductPresenter productPresenter;
    private ProDetailBean proDetailBean;
    private String detailURL;
    private ProSkuRequester proSkuPresenter;
    private Menu menu;
    private String liveId;
    private String liveType;
    private ProSkuInfoBean proSkuInfoBean;
    private String packageId;
    private String stockType = "0";//商品类型:0普通商品；1预售商品 2线下汇商品
    private View shareView;
    private BannerVideoImageAdapter bannerVideoAdapter;
    private BannerAdapter bannerAdapter;
    private boolean isSlideShow;
    private VideoLayout mVideoLayout;
    private String regionCode = "";//区县县域
    private SpeedinessBean.CityDelivery cityDelivery;
    private ConfirmDialog confirmDialog;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pro_detail_new;
    }

    @Override
    protected void onCreate() {
        initView();
        initData();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is actually playing is paused.
        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
            mVideoLayout.pauseCurVideoView();
        }
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(rlTitle, true);
    }

    public void initView() {
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        setImmersion();
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText("商品详情");
        setExpandedState();
        dealWithIntentParams();
        setListener();
        initShareView();

        // Service accounts see "客服"; everyone else sees "联系" plus the guider alias.
        if (!IMAccountHelper.isCustomerServiceAccount() && !IMAccountHelper.isPlatformServiceAccount()) {
            guiderAliasTv.setText("联系" + AppUtils.getGuiderAlias(this));
        } else {
            guiderAliasTv.setText("客服");
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
        // The dialog exists from the start, but the buttons open it only after SKU info has
        // loaded.
        skuDialog = new ProDetailSkuDialog(this);
        skuDialog.setSkuOperationListener(this);//设置属性的加入购物车、立即购买、拼团按钮的监听
        //商品图片区域的高度与屏幕宽度一致
        ViewGroup.LayoutParams layoutParams = proDetailBannerRl.getLayoutParams();
        // The banner is square, with height equal to the screen width. displayHeight stores that
        // value for the scroll thresholds.
        layoutParams.height = DensityUtils.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(layoutParams);
        displayHeight = DensityUtils.getScreenWidth(this);
    }


    private void dealWithIntentParams() {
        Intent intent = getIntent();
        if (intent == null) return;

        // An app indexing launch restores the session and takes storeId from it. It fixes type
        // "1", stock "0" and package "0", and ignores RegionCode.
        if (App.getContext().getAppIndexingManager().isAppIndexingIntent(intent)) {
            AppSession.restoreCustomerSession();
            storeId = AppSession.customerSession.getStoreId();
            proId = intent.getStringExtra("itemId");
            proType = "1";
            liveId = intent.getStringExtra("liveId");
            liveType = intent.getStringExtra("liveType");
            stockType = "0";
            packageId = "0";
            cityDelivery = (SpeedinessBean.CityDelivery) intent.getSerializableExtra("CityDelivery");
        } else {
            storeId = intent.getStringExtra("storeId");
            // Missing extras fall back to the session store, type "1", stock "0" and package "0".
            if (StringUtils2.isEmpty(storeId)) {
                storeId = AppSession.customerSession.getStoreId();
            }
            proId = intent.getStringExtra("itemId");
            proType = intent.getStringExtra("ItemType");
            if (StringUtils2.isEmpty(proType)) {
                proType = "1";
            }

            liveId = intent.getStringExtra("liveId");
            liveType = intent.getStringExtra("liveType");
            stockType = intent.getStringExtra("StockType");
            if (StringUtils2.isEmpty(stockType)) stockType = "0";

            packageId = intent.getStringExtra("packageId");
            if (StringUtils2.isEmpty(packageId)) {
                packageId = "0";
            }
            regionCode = intent.getStringExtra("RegionCode");
            cityDelivery = (SpeedinessBean.CityDelivery) intent.getSerializableExtra("CityDelivery");
        }
        proDetailPromotionInfoView.setStockType(stockType);
        proDetailDeliveryModeView.setCityDelivery(cityDelivery);
    }

    private void initShareView() {
        ivShare.setVisibility(View.VISIBLE);
        // The share icon variant follows whether sharing earns points.
        if (AppUtils.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
            ivShare.setBackgroundResource(R.drawable.ic_share_detail_new);
        } else {
            ivShare.setBackgroundResource(R.drawable.ic_share02_detail_new);
        }
    }

    private void setListener() {
        proDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // The toolbar switches to its solid, titled state once the content has scrolled 30
                // px or more.
                if (i1 >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }

                if (mVideoLayout != null) {
                    // i1 is the new scroll Y and i3 the old one, so i3 < i1 means scrolling down.
                    // The threshold is the banner height (screen width) minus the 56dp toolbar.
                    // Example: 1080 - 168 = 912 px at density 3. The float appears only while the
                    // video is playing and the float is still hidden.
                    if (i1 >= displayHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) &&
                            i3 < i1 && mVideoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE
                            ) {
                        showFloatVideo();
                    } else if (i1 <= displayHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F) &&
                            i3 > i1 && mFloatVideoRlyt.getVisibility() == View.VISIBLE
                            ) {
                        hideFloatVideo();
                    }
                }

            }
        });
        sdlPro.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {
                if (mVideoLayout != null) {
                    // isSlideShow records that the float came from opening the detail slide. After
                    // that, any status change while the float is visible hides it.
                    if (status == SlideDetailsLayout.Status.OPEN &&
                            mVideoLayout.getPlayerState() == PlayerState.PLAYING && mFloatVideoRlyt.getVisibility() == View.GONE
                            ) {
                        isSlideShow = true;
                        showFloatVideo();
                    } else if (isSlideShow &&
                            mFloatVideoRlyt.getVisibility() == View.VISIBLE
                            ) {
                        hideFloatVideo();
                    }
                }
            }
        });
        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                if (StringUtils2.isNotEmpty(proDetailBean.getVideoUrl())) {
                    bannerVideoAdapter.setCurrentposition(position);
                    // With a video, page 0 is the video page. Leaving it pauses playback, and
                    // returning to it resumes a paused video.
                    if (position == 0) {
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PAUSED) {
                            mVideoLayout.restartCurVideoView();
                        }

                        // Any state other than IDLE means the video has started, so the page
                        // label, play overlay and group timer are hidden to keep them off the
                        // video.
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() != PlayerState.IDLE) {
                            proImgPageTv.setVisibility(View.GONE);
                            proDetailVideoView.setVisibility(View.GONE);
                            tvGroupTime.setVisibility(View.GONE);
                        } else {
                            // The page label is 1-based, for example position 2 of 5 shows "3/5".
                            proImgPageTv.setText(position + 1 + "/" + bannerVideoAdapter.getCount());
                            proImgPageTv.setVisibility(View.VISIBLE);
                            proDetailVideoView.setVisibility(View.VISIBLE);
                            // The group countdown shows only when there is a group activity id and
                            // no member price label. The same rule is used in showProDetailData
                            // and onEvent.
                            if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
                                tvGroupTime.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        proDetailVideoView.setVisibility(View.GONE);
                        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING) {
                            mVideoLayout.pauseCurVideoView();
                        }
                        proImgPageTv.setText(position + 1 + "/" + bannerVideoAdapter.getCount());
                        proImgPageTv.setVisibility(View.VISIBLE);
                        if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
                            tvGroupTime.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    proImgPageTv.setText(position + 1 + "/" + bannerAdapter.getCount());
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setExpandedState() {
        // A blend ratio of 0 gives a fully transparent toolbar and 1 gives the solid colour.
        // menuState mirrors this with 0 or 1.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 0));
        tvTitle.setAlpha(0);
        menuState = 0;
    }

    private void setCollapsedState() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color.u1city_frame_toolbar_bg_color), 1));
        menuState = 1;
        tvTitle.setAlpha(1);
    }

    public void initData() {
        productPresenter = new ProductPresenter(this);
        proSkuPresenter = new ProSkuRequester(this);
        productPresenter.setPackageListener(this);
        if (1 != NumberUtils.toInt(stockType) && 2 != NumberUtils.toInt(stockType)) {
            // For ordinary stock only, a regionCode cached locally for this item overrides the one
            // passed in the intent.
            List<ProSkuInfoBean> sku = DataSupport.where("localItemId = ?", proId).find(ProSkuInfoBean.class);
            if (!CollectionUtils.isEmpty(sku)) {
                regionCode = sku.get(0).getRegionCode();
            }
        }
        // Callbacks must be registered before any request below is sent, so that responses have a
        // contract to report to.
        getProDetailData();//注册商品详情相关的回调
        proDetailPromotionInfoView.setStoreId(storeId);//设置门店信息
        // Without a network nothing is requested, and the error view set in initView stays
        // visible.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadDetailData();
            getSkuInfo();//获取属性的信息
        }


    }

    /**
     * 网络请求商品详情数据
     */
    private void loadDetailData() {
        if (productPresenter != null) {
            productPresenter.loadProductDetail(AppSession.customerSession.getCustomerId() + "", proId, App.getContext().customerLng, App.getContext().customerLat, storeId, stockType, StringUtils2.isEmpty(regionCode) ? "" : regionCode, "");
        }
        if (StringUtils2.isEmpty(liveId)) {
            // Live info is looked up only when no liveId was passed in.
            productPresenter.loadLiveInfo(AppSession.customerSession.getCustomerId(), proId);
        }
        productPresenter.loadEvaluationInfo(AppSession.customerSession.getCustomerId(), proId);
        productPresenter.loadCouponList(AppSession.customerSession.getCustomerId() + "", proId);
    }

    private void getProDetailData() {

        productPresenter.setProductDetailContract(new ProductDetailContract() {
            @Override
            public void getProductDetailBean(ProDetailBean detailBean) {//正常获取到商品详情数据的回调
                showProDetailData(detailBean, 0);
                setShopCarNum();// 设置购物车数量
                proDetailWebView.loadUrl(detailURL);//加载商品详情里的富文本
                initShareGetIntegralTipsPopupWindow();//设置分享带多少积分的popWindow
                IMManager.getInstance().refreshUnreadCount();
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> liveInfo) {

                if (proDetailLiveInfoView != null) {
                    proDetailLiveInfoView.setLiveInfo(liveId, liveInfo);
                }
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean) {
                if (proEvaluationInfoBean != null) {
                    proDetailEvaluateInfoView.setEvaluateData(proEvaluationInfoBean, proId);
                }
            }

            @Override
            public void itemCouponList(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {

                // The coupon lists are kept so the detail callback can apply them whichever
                // response arrives first.
                ProDetailActivity.this.availableCouponList = availableCouponList;
                ProDetailActivity.this.inAvailableCouponList = inAvailableCouponList;
                // Applied here only when the detail has already loaded and at least one list is
                // non-empty.
                if ((!CollectionUtils.isEmpty(availableCouponList) || !CollectionUtils.isEmpty(inAvailableCouponList)) && proDetailBean != null) {
                    proDetailPromotionInfoView.setPromotionInfoData(proDetailBean, availableCouponList, inAvailableCouponList);
                }
            }

            @Override
            public void joinGroupImmediately(int result, ContentValues values) {
                dealGroupBuyData(result, values);
            }

            @Override
            public void error(HttpResponse response) {
                switch (response.getCode()) {
                    case "002"://商品详情接口返回过期商品提示
                        // Code "002" still carries the product in its result. It is rendered with
                        // footer type 1, which shows the off-shelf button.
                        proDetailBean = JsonUtils.getGson().fromJson(response.getResult(), ProDetailBean.class);
                        showProDetailData(proDetailBean, 1);
                        break;
                    case "009"://拼团相关错误
                        ((ImageView) proEmptyLl.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                        // The first child of the empty layout is treated as an ImageView.
                        showErrorInfo(true, "~获取商品拼团信息失败~");
                        break;
                    case "003":
                        showErrorInfo(true, response.getMessage());
                        break;
                    case "006":
                        showErrorInfo(true, response.getMessage());
                        break;
                    default:
                        showErrorInfo(true, "获取商品信息错误");
                        break;
                }
            }
        });
        productPresenter.setCollectCallbackListener(new ProductPresenter.CollectCallbackListener() {
            @Override
            public void requestSuccess() {
                // A successful request flips the current state, matching the inverted type sent
                // from the collect click.
                if (hasCollect == 0) {
                    changeCollectState(1);
                } else {
                    changeCollectState(0);
                }
            }
        });

        productPresenter.setSkuDialogContract(new ProSkuDialogContract() {
            @Override
            public void addCartSuccess(int qty) {

                NoNetworkTip.showSuccess(ProDetailActivity.this, "添加购物车成功");
                EventPoster.getInstance().postCartEvent();
                EventPoster.getInstance().postShoppingCartRefresh();
                EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
                // SKU info is reloaded so the dialog reflects stock after the change.
                getSkuInfo();//获取属性的信息
            }

            @Override
            public void takeAwayCartResult(String tid, int result, int source) {
            }

            @Override
            public void buyResult(String url) {
                MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailBuyEvent");
                ActivityRouter.openWebPageForActivity(ProDetailActivity.this, url);
                getSkuInfo();//获取属性的信息
            }

            @Override
            public void contractError(int operationType, HttpResponse response, String url) {
                switch (operationType) {
                    case 1:
                        String code = response.getCode();
                        if (code.equals("001") || code.equals("004")) {//提示并刷新页面
                            // Codes 001 and 004 reload the detail. Codes 005, 006, 007 and 008
                            // open GroupTipsDialog in modes 0, 2, 1 and 3 respectively.
                            loadDetailData();
                            NoNetworkTip.showTip(ProDetailActivity.this, response.getMessage());
                        } else if (response.getCode().equals("005")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 0, url, response.getResult());
                        } else if (response.getCode().equals("006")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 2, url, response.getResult());
                        } else if (response.getCode().equals("007")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 1, url, response.getResult());
                        } else if (response.getCode().equals("008")) {
                            GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                            dialog.setProData(proDetailBean, 3, url, response.getResult());
                        }
                        break;
                }
            }
        });
        proSkuPresenter.setSkuContract(new ProSkuContract() {
            @Override
            public void itemSkuInfo(ProSkuInfoBean proSkuInfoBean) {

                ProDetailActivity.this.proSkuInfoBean = proSkuInfoBean;
                skuDialog.setProDetailBean(proSkuInfoBean, proId, packageId, 0, stockType);
            }

            @Override
            public void getAreaListSuccess(String skuId) {
            }

            @Override
            public void getAreaListError() {
            }
        });
    }

    private void setShopCarNum() {
        if (proDetailBean != null) {
            // The cart count is fetched only after the detail has loaded, and errors are ignored.
            EasySupportApi.getInstance().getShopCartCount(AppSession.customerSession.getCustomerId() + "", "1", "", "", new HttpCallback(this, true, false) {
                @Override
                public void onResult(HttpResponse response) throws Exception {
                    int num = response.getInt("num");
                    ActivityRouter.showBadge(tvCartProCount, num + "");
                }

                @Override
                public void onError(int objectTag) {
                }
            });
        }


    }

    private void getSkuInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", AppSession.customerSession.getCustomerId());
        params.put("ItemId", proId);
        params.put("StockType", stockType);
        params.put("RegionCode", StringUtils2.isEmpty(regionCode) ? "" : regionCode);

        // packageId "0" means no package and is sent as an empty string.
        params.put("PackageId", packageId == null || "0".equals(packageId) ? "" : packageId);

        if (proSkuPresenter != null) {
            proSkuPresenter.loadSkuInfo(params);
        }
    }

    /**
     * 绘制可获得积分的popWindow，并控制这个popWindow的出现时机
     */
    private void initShareGetIntegralTipsPopupWindow() {
        if (ivShare != null) {
            final ViewTreeObserver viewTreeObserver = ivShare.getViewTreeObserver();
            if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the popup is shown once, at the
                        // first layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this);
                        if (AppUtils.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
                            shareGetIntegralPopupWindow = new ShareIntegralPopup();
                            shareGetIntegralPopupWindow.show(ivShare);
                        }

                    }
                });

            }
        }
    }


    private void dealGroupBuyData(int result, ContentValues values) {
        // Result codes: 0 opens the order page, 1 the group has ended, 2 the activity has ended, 3
        // already in the group, 4 unpaid order, 5 group started.
        if (result == 1) {
            showToast("该团已结束，您可直接开团~");
        } else if (result == 2) {
            showToast("活动已结束~");
        } else if (result == 5) {  //发起拼团
            notifyWaittingComplete();
        } else if (result == 4) { //未支付订单
            notifyHasNotPayOrder(values.getAsString("orderParams"), values.getAsString("proType"), values.getAsString("orderId"), values.getAsString("orderNo"), true);
        } else if (result == 3) { // 在团里面
            showToast("您已参与该团！");
        } else if (result == 0) {
            String orderParams = values.getAsString("orderParams");
            values.getAsString("proType");
            ActivityRouter.openWebPageForActivity(this, orderParams);
        }
    }

    /**
     * 拼团中心提示
     */
    private void notifyWaittingComplete() {
        BaseDialog dialog = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                }
            }
        };
        dialog.findViewById(R.id.tv_i_known).setOnClickListener(dialog);
        dialog.show();
    }

    /**
     * 有未支付的拼团单
     */
    private void notifyHasNotPayOrder(final String orderUrl, String orderProType, final String id, final String no, boolean isGroup) {

        BaseDialog dialog = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_join_group:
                        ActivityRouter.openWebPageForActivity(ProDetailActivity.this, orderUrl);
                        dismiss();
                        break;
                    case R.id.tv_go_pay:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(id);
                        orderBean.setTaobaoTradeId(no);
                        ActivityRouter.openPayNew(ProDetailActivity.this, orderBean);
                        dismiss();
                        break;
                }
            }
        };

        TextView tv_go_pay = (TextView) dialog.findViewById(R.id.tv_go_pay);
        TextView tv_go_join_group = (TextView) dialog.findViewById(R.id.tv_go_join_group);
        View vw_v_div = dialog.findViewById(R.id.vw_v_div);
        // Only the pay option stays visible. The join-group button and its divider are hidden.
        tv_go_join_group.setVisibility(View.GONE);
        vw_v_div.setVisibility(View.GONE);
        tv_go_join_group.setOnClickListener(dialog);
        tv_go_pay.setOnClickListener(dialog);
        dialog.show();
    }

    private void showProDetailData(ProDetailBean bean, int showFootType) {
        this.proDetailBean = bean;
        hasCollect = bean.getHasLike();

        detailURL = String.format("%s/pageDetail?itemId=%s&itemType=%s", AppSession.getBaseUrl().replace("http:", "https:"), bean.getLocalItemId(), bean.getItemType());
        showBannerPager();
        proDetailCountDownView.setCountDownData(bean);
        proDetailPriceView.setUIData(bean);
        proDetailTitleInfoView.setProDataInfo(bean);
        proDetailDeliveryModeView.setDeliveryModeData(bean);
        if (availableCouponList != null && inAvailableCouponList != null) {
            proDetailPromotionInfoView.setPromotionInfoData(bean, availableCouponList, inAvailableCouponList);
        }
        if (!StringUtils2.isEmpty(bean.getGroupActivityId()) && StringUtils2.isEmpty(bean.getMemberPriceLabel())) {
            tvGroupTime.setVisibility(View.VISIBLE);
            tvGroupTime.setTvStyle(R.drawable.bg_solid_corner_5d5d5d, Color.parseColor("#5d5d5d"), true);
            tvGroupTime.setTimeData(bean);

        } else {
            tvGroupTime.setVisibility(View.GONE);
        }

        proDetailGroupInfoView.setGroupInfoData(bean, 0);
        proDetailBrandInfoView.setBrandInfo(bean, storeId);
        proDetailShopInfoView.setShopInfoData(bean);
        if (proDetailBean.getIsShowPackageItem() == 1) {
            // The package result arrives later through packageItemInfoCallback.
            productPresenter.loadPackageInfo(proId);
        }
        changeCollectState(hasCollect);
        changeFooterBtn(bean, showFootType);
    }


    private void showBannerPager() {
        ButtonStyler.getInstance().setCornerBackground(proImgPageTv, 180, getResources().getColor(R.color.pro_detail_indicator_color));
        //设置商品轮播图
        String[] imgUrlList = proDetailBean.getPicsPathList();
        //显示的图片第一张是以商品主图
        banners = new ArrayList<>();
        // The main picture is always first, and gallery entries equal to it are skipped. Example:
        // main A with list [B, A, C] gives [A, B, C].
        BaseModel bm = new BaseModel();
        bm.setPicUrl(proDetailBean.getPicUrl());
        banners.add(bm);
        if (imgUrlList != null && imgUrlList.length > 0) {
            for (int i = 0; i < imgUrlList.length; i++) {
                if (!StringUtils2.isEqual(imgUrlList[i], proDetailBean.getPicUrl())) {
                    bm = new BaseModel();
                    bm.setPicUrl(imgUrlList[i]);
                    banners.add(bm);
                }
            }
        }
        //如果有视频则添加视频
        if (StringUtils2.isNotEmpty(proDetailBean.getVideoUrl())) {
            // Each detail load builds a new VideoLayout and adapter. With a video, the label
            // counts banners.size(); without one, it uses the adapter count.
            mVideoLayout = new VideoLayout(this);
            proDetailVideoView.setVisibility(View.VISIBLE);
            proDetailVideoView.setVideoDuration(proDetailBean.getVideoDuration());
            proImgPageTv.setText("1/" + banners.size());
            setVideoViewClick();//设置点击播放视频的事件方法
            mVideoLayout.setOnCoverImageClickListener(new OnCoverImageClickListener() {
                @Override
                public void onCoverImageClickListener() {

                    coverImageClick();//控制各种相关view以及视频的播放
                }
            });
            bannerVideoAdapter = new BannerVideoImageAdapter(this, banners, displayHeight, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg, proDetailBean.getVideoUrl(), mVideoLayout);
            proDetailImgVp.setAdapter(bannerVideoAdapter);

        } else {
            proDetailVideoView.setVisibility(View.GONE);
            bannerAdapter = new BannerAdapter(this, banners, displayHeight, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.ic_default_pro_bg);
            proDetailImgVp.setAdapter(bannerAdapter);
            proImgPageTv.setText("1/" + bannerAdapter.getCount());
        }
    }

    private void setVideoViewClick() {
        if (proDetailVideoView != null) {
            proDetailVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coverImageClick();
                }
            });
        }
    }

    private void coverImageClick() {
        if (mVideoLayout != null) {
            mVideoLayout.startCurVideoView();
            proDetailVideoView.setVisibility(View.GONE);
            tvGroupTime.setVisibility(View.GONE);
            proImgPageTv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                changeVoice();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                changeVoice();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeVoice() {
        if (mVideoLayout != null) {
            mVideoLayout.changeVoice();
        }
    }


    /**
     * 浮框视频是否已初始化
     */
    private boolean mIsInitedPLVideo;

    private void initStartFloatVideo(PLVideoTextureView videoTextureView) {
        if (videoTextureView != null) {
            // The inline texture view is detached from VideoLayout and reused as the floating
            // view. A view can have only one parent, so it must be removed before it is added to
            // the float group.
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = videoTextureView;

        }
        mFloatPLVideoTextureView.setVideoPath(proDetailBean.getVideoUrl());
        PLVideoOptionsHelper.apply(mFloatPLVideoTextureView, new PLVideoOptionsHelper.Builder().setDecodeMode(2));
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        mFloatPLVideoTextureView.setDisplayAspectRatio(2);
        // Sizing uses the inline view's current width and height, so it must run before that view
        // is re-parented.
        reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
        // Index -1 appends the view at the end of the group.
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        // After the first call, showFloatVideo only moves the view, and the player options are not
        // set again.
        mIsInitedPLVideo = true;
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goVideoImageActivity();

            }
        });
    }

    /**
     * 关闭浮层
     */
    public void closeFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        // The view goes back to the inline layout and playback is paused. The inline group is then
        // resized using the float group's last laid-out size as the ratio.
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mVideoLayout.pauseCurVideoView();
        mFloatVideoRlyt.setVisibility(View.GONE);
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    public void showFloatVideo() {
        if (!mIsInitedPLVideo) {
            initStartFloatVideo(mVideoLayout.getPLVideoTextureView());
        } else {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(), mVideoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(mVideoLayout.getPLVideoTextureView(), -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);

        }
    }

    public void hideFloatVideo() {
        // Same hand-back as closeFloatVideo, but without pausing, so playback continues inline.
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageSwitchEvent pageSwitchEvent) {
        if (pageSwitchEvent != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }
            proDetailImgVp.setCurrentItem(pageSwitchEvent.getPosition());
            bannerVideoAdapter.setCurrentposition(pageSwitchEvent.getPosition());
            if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) && StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel())) {
                tvGroupTime.setVisibility(View.VISIBLE);
            }

            if (pageSwitchEvent.getType() == 0 || pageSwitchEvent.getPosition() == 0) {
                proDetailVideoView.setVisibility(View.VISIBLE);
                proImgPageTv.setText(1 + "/" + bannerVideoAdapter.getCount());
                proImgPageTv.setVisibility(View.VISIBLE);
            }
            PLVideoTextureView videoTextureView = pageSwitchEvent.getVideoTextureView();
            if (null != videoTextureView) {
                // The texture view handed back in the event is returned to the inline layout and
                // stopped.
                mVideoLayout.removeVideoView();
                mVideoLayout.onPortraitChanged(videoTextureView);
                mVideoLayout.stopCurVideoView();
            }
        }

    }

    public void goVideoImageActivity() {
        // The texture view is removed from the float group before the sticky event carries it to
        // the next screen, because a view can be attached to only one parent. A sticky post
        // reaches the new activity after it registers.
        mFloatVideoTextureGroup.removeAllViews();
        VideoImageOpenEvent imageOpenEvent = new VideoImageOpenEvent(0, mFloatPLVideoTextureView, false, banners, 0, proDetailBean.getVideoUrl(), banners.get(0).
                getPicUrl(), mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
        EventBus.getDefault().postSticky(imageOpenEvent);
        startActivity(new Intent(ProDetailActivity.this, VideoImageActivity.class));
    }

    private void reSizeFloatVideo(int width, int hight) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFloatPLVideoTextureView.getLayoutParams();
        params.width = DensityUtils.dp2px(this, 160);
        // The floating window is always 160dp wide, and its height keeps the source ratio.
        // Multiplying before dividing avoids losing precision. Example at density 3 with a
        // 1080x607 source: 480 wide and 480*607/1080 = 269 high. A source width of 0 throws.
        params.height = DensityUtils.dp2px(this, 160) * hight / width;
        mFloatPLVideoTextureView.setLayoutParams(params);
    }

    private void resize(int width, int height) {
        int videoWidth = mVideoLayout.getWidth();
        int videoHeight = mVideoLayout.getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mVideoLayout.getVideoTextureGroup().getLayoutParams();
        // Fits the width:height ratio inside the inline video area, centred. Example: area
        // 1080x1080 and ratio 160:90 gives 1080*90 = 97200, which is less than 1080*160 = 172800,
        // so the result is 1080 wide and 1080*90/160 = 607 high. Both arguments must be non-zero,
        // because integer division by zero throws.
        if (videoWidth * height < videoHeight * width) {
            layoutParams.width = videoWidth;
            layoutParams.height = videoWidth * height / width;
        } else {
            layoutParams.height = videoHeight;
            layoutParams.width = videoHeight * width / height;
        }
        layoutParams.gravity = Gravity.CENTER;
        mVideoLayout.getVideoTextureGroup().setLayoutParams(layoutParams);
    }


    private void changeCollectState(int hasCollectState) {
        hasCollect = hasCollectState;
        Drawable drawable;
        if (hasCollect == 1) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        EventRefreshBean eb = new EventRefreshBean();
        eb.setRefreshGoodsCollection(true);
        EventBus.getDefault().post(eb);
    }

    private void changeFooterBtn(ProDetailBean detailBean, int showFootType) {
        switch (showFootType) {
            case 0:
                if (StringUtils2.isEmpty(detailBean.getGroupActivityId())) {
                    groupBuyLl.setVisibility(View.GONE);

                    // A stock of zero or less shows the sold-out button. For ordinary stock, a
                    // delivery type 4 together with a regionCode restores the cart and buy
                    // buttons. The loop stops at the first type 4.
                    if (detailBean.getStoreCount() <= 0) {
                        sellOutBtn.setVisibility(View.VISIBLE);
                        addCartBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        if (stockType.equals("0")) {
                            boolean IsShowBuyBtnAndAddCartBtn = false;
                            for (DeliveryTypeBean deliveryTypeBean : detailBean.getDeliveryTypeList()) {
                                if (deliveryTypeBean.getDeliveryTypeId() == 4) {
                                    if (!StringUtils2.isEmpty(regionCode)) {
                                        IsShowBuyBtnAndAddCartBtn = true;
                                    }
                                    break;
                                }

                            }
                            if (IsShowBuyBtnAndAddCartBtn) {
                                sellOutBtn.setVisibility(View.GONE);
                                addCartBuyLl.setVisibility(View.VISIBLE);
                                buyNowBtn.setVisibility(View.VISIBLE);
                            }
                            sellOutBtn.setText("商品补货中");
                        } else {
                            sellOutBtn.setText(CollectionUtils.isEmpty(detailBean.getDeliveryTypeList()) ? "暂不支持线上销售" : "暂不支持购买");
                        }


                        // For ordinary stock the sold-out text is always "商品补货中", whatever was set
                        // above.
                        if (stockType.equals("0")) sellOutBtn.setText("商品补货中");
                        return;
                    }
                    addCartBuyLl.setVisibility(View.VISIBLE);
                    // Stock types 1 and 2 never show the buy button. Otherwise it shows only if
                    // some delivery business type is "1" or "3".
                    switch ((stockType)) {
                        case "1":
                        case "2":
                            buyBtn.setVisibility(View.GONE);
                            break;
                        default:
                            boolean showBuyBtn = false;
                            for (DeliveryTypeBean deliveryTypeBean : detailBean.getDeliveryTypeList()) {
                                String businessType = deliveryTypeBean.getDeliveryBusinessType();
                                if (businessType.equalsIgnoreCase("1") || businessType.equalsIgnoreCase("3")) {
                                    showBuyBtn = true;
                                    break;
                                }
                            }
                            if (showBuyBtn) {
                                buyBtn.setVisibility(View.VISIBLE);
                            } else {
                                buyBtn.setVisibility(View.GONE);
                            }

                            if (detailBean.getIsPreSale() == 1) {//预售商品
                                addCartBtn.setVisibility(View.GONE);
                                // Pre-sale status 1 means not started and disabled, 2 means on
                                // sale, and 3 means ended. The ended label goes on whichever buy
                                // button is in use.
                                switch (detailBean.getPreSaleStatus()) {
                                    case 1:
                                        buyBtn.setText("敬请期待");
                                        buyBtn.setEnabled(false);
                                        buyBtn.setBackgroundColor(Color.parseColor("#38a4ee"));
                                        break;
                                    case 2:
                                        buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                                        break;
                                    case 3:
                                        if (showBuyBtn) {
                                            buyBtn.setText("预售结束");
                                            buyBtn.setEnabled(false);
                                            buyBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                        } else {
                                            buyNowBtn.setText("预售结束");
                                            buyNowBtn.setEnabled(false);
                                            buyNowBtn.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                                        }
                                        break;
                                }
                            } else {
                                addCartBtn.setVisibility(View.VISIBLE);
                                buyBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
                            }
                            break;


                    }
                } else {
                    addCartBuyLl.setVisibility(View.GONE);
                    // A group product with zero stock shows sold-out. There is no early return, so
                    // the group button texts are still set below.
                    if (detailBean.getStoreCount() == 0) {
                        groupBuyLl.setVisibility(View.GONE);
                        buyNowBtn.setVisibility(View.GONE);
                        sellOutBtn.setVisibility(View.VISIBLE);
                        sellOutBtn.setText("商品补货中");
                    }
                    if (detailBean.getGroupStauts() == 1) {
                        groupBuyNowBtn.setText("查看我的团");
                        openGroupBtn.setText("邀请好友");
                    } else {
                        // The stock hint shows only when 0 < stock < group size. Example: a group
                        // of 3 with 2 in stock shows "库存不足2件".
                        if (detailBean.getStoreCount() < NumberUtils.toInt(detailBean.getGroupNum()) && detailBean.getStoreCount() > 0) {
                            tvDetailStockHint.setVisibility(View.VISIBLE);
                            StringUtils2.setText(tvDetailStockHint, "库存不足" + detailBean.getStoreCount() + "件");
                        } else {
                            tvDetailStockHint.setVisibility(View.GONE);
                        }

                        // For a price range "a~b", only the lower bound is shown, for example
                        // "9.9~19.9" shows 9.9.
                        groupBuyNowBtn.setText("¥" + (detailBean.getMemberPrice().contains("~") ? detailBean.getMemberPrice().split("~")[0] : detailBean.getMemberPrice()) + "\n直接购买");
                        openGroupBtn.setText("¥" + (detailBean.getGroupPrice().contains("~") ? detailBean.getGroupPrice().split("~")[0] : detailBean.getGroupPrice()) + "\n" + detailBean.getGroupNum() + "人团");
                    }
                }
                break;
            case 1://商品下架提示
                sellOutBtn.setVisibility(View.GONE);
                addCartBuyLl.setVisibility(View.GONE);
                groupBuyLl.setVisibility(View.GONE);
                buyNowBtn.setVisibility(View.VISIBLE);
                buyNowBtn.setText("已下架");
                buyNowBtn.setEnabled(false);
                buyNowBtn.setBackgroundColor(Color.parseColor("#c9c9c9"));
                break;
        }
        // The member price label takes precedence. The catering button is considered only when
        // there is no label.
        priceDiscussLl.setVisibility(View.GONE);

        if (!StringUtils2.isEmpty(detailBean.getMemberPriceLabel())) {
            priceDiscussLl.setVisibility(View.VISIBLE);
            priceDisCussTv.setText(detailBean.getMemberPriceLabel());
            // The phone icon appears only when a business mobile exists. Resource 0 clears the
            // background.
            PriceDiscussIv.setBackgroundResource(StringUtils2.isEmpty(detailBean.getBusinessMobile()) ? 0 : R.drawable.ic_mianyi);
        } else if (!CollectionUtils.isEmpty(detailBean.getBelongIndustryList())) {
            if (detailBean.getBelongIndustryList().contains("1")) {//是餐饮商家的商品
                btnCatering.setVisibility(View.VISIBLE);
                for (DeliveryTypeBean bean : detailBean.getDeliveryTypeList()) {
                    if (bean.getDeliveryTypeId() == 2) {//包含包裹路由
                        // isSupportPackage is only ever set to true here, and the catering click
                        // relies on it.
                        isSupportPackage = true;
                        break;
                    }
                }
                btnCatering.setText(isSupportPackage ? "加入购物车" : "前往点餐专区下单>");
            } else {
                btnCatering.setVisibility(View.GONE);
            }
        }

    }

    private void showErrorInfo(boolean isShow, String tips) {
        // When offline, the footer is hidden even if no error is requested.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        if (isShow) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlPro.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(tips);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlPro.setVisibility(View.VISIBLE);
        }
    }

    private boolean isCollapsedState;
    private ShareIntegralPopup shareGetIntegralPopupWindow;
    private int displayHeight;
    private List<CashCouponBean> availableCouponList;
    private List<CashCouponBean> inAvailableCouponList;
    private boolean isSupportPackage;


    @OnClick({2131755329, 2131755880, 2131755882, 2131755884, 2131755885, 2131755890, 2131755380, 2131755887,
            2131755888, 2131755891, 2131755894, 2131755327})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_video_close://关闭视频
                closeFloatVideo();
                break;
            case R.id.contact_guider_rl:
                IMChatHelper.setProductMessage(IMMessageConverter.fromProDetail(proDetailBean));
                IMChatHelper.setSendProductMessage(true);
                MobclickAgent.onEvent(this, "goodsDetailContactEvent");//友盟统计 -- 点击联系导购
                IMManager.getInstance().startChat(this, ContactManager.getInstance().getGuiderContact());
                break;
            case R.id.buy_btn:
                //立即购买
                if (skuDialog != null && proSkuInfoBean != null) {
                    // Operation types used in this file: 0 add to cart, 1 buy, 2 group direct buy,
                    // 3 open group. Each dialog opens only after SKU info has loaded.
                    skuDialog.setOperationType(1, 1);
                    skuDialog.show();
                }
                break;
            case R.id.collect_rl:
                //收藏商品
                int type = hasCollect == 0 ? 1 : 0;
                // The type sent is the target state: 1 to collect, 0 to remove.
                productPresenter.collectProduct(AppSession.customerSession.getCustomerId(),
                        NumberUtils.toInt(proType), proId, type);
                break;
            case R.id.cart_rl:
                //我的购物车
                MobclickAgent.onEvent(this, "goodsDetailCartEvent"); // 友盟统计 -- 点击进入购物车
                Intent intent = new Intent();
                intent.setClass(this, ShoppingCartActivity.class);
                intent.putExtra("businessId", String.valueOf(proDetailBean.getBusinessId()));
                intent.putExtra("storeId", storeId);
                intent.putExtra("sortType", 0);
                startActivity(intent, false);
                break;
            case R.id.buy_now_btn:
                //直接购买
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setOperationType(1, 1);
                    skuDialog.show();
                }
                break;
            case R.id.group_buy_now_btn:
                // Group status 1 means the user is already in a group, so the button shows that
                // group. The group detail id is preferred, with the activity id as fallback.
                if (proDetailBean.getGroupStauts() == 1) {
                    ActivityRouter.openGroupOnDetailDefault(this, StringUtils2.isEmpty(proDetailBean.getGroupDetailId()) ? proDetailBean.getGroupActivityId() : proDetailBean.getGroupDetailId(), proDetailBean.getGroupStauts());
                } else {
                    if (skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.setOperationType(2, 1);
                        skuDialog.show();
                    }
                }
                break;
            case R.id.open_group_btn:
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setOperationType(3, 1);
                }
                if (proDetailBean.getGroupStauts() == 1) {
                    ActivityRouter.shareGroupOn(this, proDetailBean.getGroupDetailId(), proDetailBean.getSurplusNum() + "", "", AppSession.customerSession.getStoreId(), proDetailBean.getTitle(), proDetailBean.getPicUrl(), "", "");
                } else {
                    skuDialog.show();
                }
                break;
            case R.id.add_cart_btn:
                //加入购物车
                if (skuDialog != null && proSkuInfoBean != null) {
                    skuDialog.setOperationType(0, 1);
                    skuDialog.show();
                }
                break;
            case R.id.price_discuss_ll://联系商家
                if (!StringUtils2.isEmpty(proDetailBean.getMemberPriceLabel()) && !StringUtils2.isEmpty(proDetailBean.getBusinessMobile())) {
                    showPriceDiscussDialog();
                }
                break;
            case R.id.btn_catering://餐饮商品：支持包裹路由的加入购物车，不支持的前往点餐专区
                if (isSupportPackage) {
                    if (skuDialog != null && proSkuInfoBean != null) {
                        skuDialog.setOperationType(0, 1);
                        skuDialog.show();
                    }
                } else {
                    ActivityRouter.openCateringEntrance(this);
                }
                break;
        }
    }

    private void showPriceDiscussDialog() {
        // The dialog is reused, and its texts and listeners are reset on every call.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.getTopTittle().setVisibility(View.VISIBLE);
        confirmDialog.getTopTittle().setText("拨打商家客服电话");
        confirmDialog.getTitleView().setText(proDetailBean.getBusinessMobile());
        confirmDialog.getRightButton().setText("呼叫");
        confirmDialog.getRightButton().setTextColor(Color.parseColor("#ff5252"));
        confirmDialog.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String[] permissions = {Manifest.permission.CALL_PHONE};
                // The dialog closes immediately, whatever the permission result. A denied
                // permission does nothing.
                requestPermission(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        toCallPhone();
                    }

                    @Override
                    public void onPermissionFailure() {

                    }
                }, permissions);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    @SuppressLint("MissingPermission")
    private void toCallPhone() {
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + proDetailBean.getBusinessMobile())));
    }

    /*popWindow购买按钮的操作*/
    @Override
    public void buyNow(Map<String, Object> skuSaleMaps, Button buyBtn) {
        switch (skuDialog.getOperationType()) {
            case 2:
                productPresenter.buyProduct(buyBtn, proDetailBean, skuDialog.getOperationType(), skuDialog.paramsMap(proType, storeId, regionCode, liveId, liveType));
                break;
            case 3:///开团
                // Opening a group goes through the group purchase with the SKU map only when there
                // is an activity id and a non-empty group list. Otherwise it uses the normal buy
                // flow.
                if (!StringUtils2.isEmpty(proDetailBean.getGroupActivityId()) && !CollectionUtils.isEmpty(proDetailBean.getGroupList())) {
                    productPresenter.buyGroupProduct(proDetailBean, skuSaleMaps);
                } else {
                    productPresenter.buyProduct(buyBtn, proDetailBean, skuDialog.getOperationType(), skuDialog.paramsMap(proType, storeId, regionCode, liveId, liveType));
                }
                break;
            default:
                productPresenter.buyProduct(buyBtn, proDetailBean, skuDialog.getOperationType(), skuDialog.paramsMap(proType, storeId, regionCode, liveId, liveType));
        }
    }

    /*popWindow加入购物车按钮的操作*/
    @Override
    public void addCart(Map<String, Object> stringObjectMap, Button addCart) {
        productPresenter.addToCart(addCart, skuDialog.paramsMap(proType, storeId, regionCode, liveId, liveType));
    }


    @Override
    public void packageItemInfoCallback(ProDetailPackageInfoBean data) {
        // Called after loadPackageInfo when the product has package items.
        mealView.setTotalPackNum(data.getPackageNum());
        mealView.setData(data, NumberUtils.toInt(proId));
    }


    @OnClick({R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                //分享
                if (proDetailBean != null) {
                    share();
                }
                break;
        }
    }


    private void share() {
        // Sharing needs a loaded product with a non-empty title.
        if (proDetailBean == null || StringUtils2.isEmpty(proDetailBean.getTitle())) return;
            MobclickAgent.onEvent(this, "goodsDetailShareEvent");//友盟统计 -- 点击进入商品分享
            String title = proDetailBean.getTitle();                    //分享标题
            String content = proDetailBean.getBusinessName();        //分享内容
            String url = String.format("%s/businessItemDetail?businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s",
                    AppSession.getBaseUrl(), proDetailBean.getLocalItemId(), proDetailBean.getItemType(), AppSession.customerSession.getCustomerId(), storeId);  //分享链接
            String image = StringUtils2.isEmpty(proDetailBean.getPicUrl()) ? "" : proDetailBean.getPicUrl(); //分享预览小图
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle(title);
            shareParams.setContent(content);
            shareParams.setImageDesc(image);

            ShareEngineParams shareEngineParams = new ShareEngineParams();
            shareEngineParams.setTitle("扫码查看更多商品信息");

            shareParams.addExtraObject(shareEngineParams);
            // Products of the session's own business are shared without the fromFound flag. Others
            // get "&fromFound=1".
            if (proDetailBean.getBusinessId() == NumberUtils.toInt(AppSession.customerSession.getBusinessId())) {
                url = ShareUrlBuilder.build(url);
                shareParams.setTargetUrl(url);
            } else {
                url = ShareUrlBuilder.build(url + "&fromFound=1");
                shareParams.setTargetUrl(url);
            }


            Platform[] platforms = ShareHelper.getPlatforms(shareParams);
            final ShareBusinessConfigBean shareBusinessBean = AppUtils.getShareBusinessConfig();
            // With integral sharing on, the share board shows the points and a task records the
            // share.
            if (shareBusinessBean.isOpenShareItemSendIntegral()) {
                final ShareIntegralTask shareIntegralTask = new ShareIntegralTask(this);
                shareIntegralTask.setShareType(1);
                shareIntegralTask.setShareId(proDetailBean.getLocalItemId());
                IntegralShareView customShareBoardHelper = new IntegralShareView(this);
                customShareBoardHelper.setIntegral(shareBusinessBean.getShareItemIntegralNum(), shareBusinessBean.getMaxItemIntegralNum(), 1);
                ShareManager.getInstance().share(this, shareParams, platforms, customShareBoardHelper, shareIntegralTask);
            } else {
                ShareManager.getInstance().share(this, shareParams, platforms, null, null);
            }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMCountEvent imCountEvent) {//im消息推送
        if (productDetailImNoticeTv != null) {
            // Unread IM counts update the footer badge while the view is bound.
            IMManager.getInstance().updateUnreadView(imCountEvent, productDetailImNoticeTv, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent cartCountEvent) {
        // An event with count 0 is treated as a refresh signal for the cart badge and SKU info.
        if (cartCountEvent.getCount() == 0) {
            setShopCarNum();// 设置购物车数量
            getSkuInfo();
        }
    }

    /**
     * Sticky, so a close event posted before this screen registered still finishes it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent closeProductDetailEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BargainEndEvent event) {
        if (event != null) {
            loadDetailData();
            if (event.isDarkStatusBar()) {
                getImmersion().setStatusBarColor(R.color.black, false);
            } else {
                // The status bar colour follows the current toolbar state.
                getImmersion().setStatusBarColor(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    /**
     * 由应用索引管理器判断返回时是否直接关闭页面
     */
    @Override
    public void onBackPressed() {
        // The app indexing manager decides whether back closes this screen directly.
        if (App.getContext().getAppIndexingManager().shouldFinish(this, getIntent())) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled and the bus unregistered before the views are unbound, then
        // the popup and players are released.
        proDetailCountDownView.cancelCountDown();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (shareGetIntegralPopupWindow != null) {
            shareGetIntegralPopupWindow.dismiss();
        }
        if (mVideoLayout != null) {
            mVideoLayout.onActivityDestroy();
        }
        if (mFloatPLVideoTextureView != null) {
            mFloatPLVideoTextureView.stopPlayback();
        }
    }
}
