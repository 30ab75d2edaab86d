/*
 * Shows the detail screen for a bargain (price-cut) product and lets the customer start a bargain
 * for it. It reads item, region, bargain and stock-type values from the launching intent,
 * registers callback contracts on the presenters, and then requests product detail, evaluations
 * and SKU info; the callbacks fill the header, info section, web detail and footer. The right
 * footer button either opens the SKU dialog or submits directly, and free bargains first load
 * delivery addresses, finishing when a BargainDeliveryEvent brings back the chosen address. A
 * playing header video moves into a floating window when the page scrolls past it or the lower
 * detail panel opens, and moves back on the reverse action. mProdetailBean, mProSkuInfoBean,
 * mVideoLayout and banners stay null until their responses arrive; the EventBus registration in
 * initView is matched by the unregister in onDestroy.
 */
package app.zalletix.a15921.view.bargain.product;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.ActivityResultEvent;
import app.zalletix.a15921.model.event.BargainDeliveryEvent;
import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.event.VideoImageOpenEvent;
import app.zalletix.a15921.model.event.VideoPageSwitchEvent;
import app.zalletix.a15921.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15921.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.share.ShareBusinessConfigBean;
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
import app.zalletix.a15921.view.customView.ShareIntegralPopup;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.TouchWebView;
import app.zalletix.a15921.view.productDetail.ui.ProDetailEvaluateInfoUI;
import app.zalletix.a15921.view.productDetail.ui.ProDetailGroupInfoUI;
import app.zalletix.a15921.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.a15921.view.video.MediaController;
import app.zalletix.a15921.view.video.VideoImageActivity;
import app.zalletix.a15921.view.video.VideoLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.PLVideoConfigHelper;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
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
import welrevio.umengcenter.share.view.IntegralShareView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class BarginProDetailActivity extends LdyBaseActivity implements AddressContract.View, ProDetailSkuDialog
        .SkuOperationListener {

    /**
     * Bargain type codes, compared with the parsed getBargainType() in submitBuyBargain; type 1 is
     * the case that needs a delivery address before the purchase request is sent.
     */
    public static final int BARGIN_FREE_TYPE = 1;//免费砍价
    public static final int BARGIN_NORMOR_TYPE = 2;//普通砍价

    /**
     * Dialog type codes passed to showDialog; they choose what the dialog button opens before it
     * dismisses.
     */
    public static final int BARGIN_PROGRESSING_ERROR = 3;//砍价进行中
    public static final int BARGIN_END_ERROR = 4;//砍价结束

    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.bargin_guider_message)
    IMUnReadView cardGuiderMessage;
    @Bind(R.id.sdl_bargin)
    SlideDetailsLayout sdlBargin;
    @Bind(R.id.bargin_pro_detail_head_view)
    BarginProHeadUI barginProDetailHeadView;
    @Bind(R.id.bargin_pro_detail_info_view)
    ProDetailGroupInfoUI barginProDetailInfoView;
    @Bind(R.id.bargin_pro_detail_web_view)
    TouchWebView barginProDetailWebView;
    @Bind(R.id.bargin_detail_evaluate_info_view)
    ProDetailEvaluateInfoUI barginDetailEvaluateInfoView;
    @Bind(R.id.bargin_empty_ll)
    LinearLayout barginEmptyLl;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.bargin_detail_footer_ll)
    LinearLayout barginDetailFooterLl;
    @Bind(R.id.bargin_detail_scroll_view)
    NestedScrollView barginDetailScrollView;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.rlyt_float_video)
    RelativeLayout mFloatVideoRlyt;
    @Bind(R.id.video_texture_group)
    FrameLayout mFloatVideoTextureGroup;
    @Bind(R.id.media_controller)
    MediaController mFloatPortraitMC;
    @Bind(R.id.video_texture_view)
    PLVideoTextureView mFloatPLVideoTextureView;

    /**
     * Item id from the "itemId" extra, or empty; it keys the local SKU cache lookup and is sent
     * with the detail, evaluation and SKU requests.
     */
    private String proId;

    /**
     * Set by the scroll listener once the scroll offset reaches 30 px; the BargainEndEvent handler
     * reads it to pick the status bar color that matches the toolbar.
     */
    private boolean isCollapsedState;

    /**
     * Becomes true when the floating video was shown because the slide layout opened;
     * onStatucChanged hides the floating video on a later status change only while this is set.
     */
    private boolean isSlideShow;
    private ProDetailBean mProdetailBean;

    private ProductPresenter productPresenter;

    /**
     * Bargain id from the intent; stays null on an app indexing launch. It is sent with the detail
     * and SKU requests and used for the bargain list link in showDialog.
     */
    private String bargainId;

    /**
     * Copied from the latest BargainDeliveryEvent; changeFooterBtn(1) disables and greys the right
     * button while it is true.
     */
    private boolean isBarginEnd;

    /**
     * Banner models taken from the header after detail data is shown; used for the page counter
     * text and as the cover image in goVideoImageActivity.
     */
    private ArrayList<BaseModel> banners;

    /**
     * Created in initView with this activity as its listener, so its buy action comes back through
     * buyNow.
     */
    private ProDetailSkuDialog skuDialog;

    private ProSkuRequester proSkuPresenter;

    private AddressPresenter addressPresenter;

    /**
     * Created on first use in showAddressDialog and reused for later address lists.
     */
    private BarginSelectAddressDialog addressDialog;

    /**
     * Request parameters stashed by buyNow for a free bargain, which cannot be sent until an
     * address is chosen; onDetailEvent adds AddressId and submits them.
     */
    private Map freeBarginParms;
    /**
     * Screen height in pixels, read once in initData; the scroll listener subtracts 56 dp from it
     * to get the floating-video threshold.
     */
    private int displayHeight;

    /**
     * False until initStartFloatVideo has configured the floating player; after that
     * showFloatVideo only moves the existing texture view.
     */
    private boolean mIsInitedPLVideo;

    private ShareIntegralPopup shareGetIntegralPopupWindow;


    /**
     * The header's video container, obtained in showProDetailData; it stays null until detail data
     * arrives, so the pause, scroll and slide paths check it first.
     */
    private VideoLayout mVideoLayout;


    /**
     * Empty by default; initData sets "0" when the extra is missing. Values 1 and 2 keep the
     * region code from the intent, any other value takes it from the local SKU cache.
     */
    private String stockType = "";
    private String regionCode = "";
    /**
     * Latest SKU response; submitBuyBargain and onDetailEvent do nothing with the purchase while
     * it is null.
     */
    private ProSkuInfoBean mProSkuInfoBean;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_bargin_pro_detail;
    }

    @Override
    protected void onCreate() {
        // initView binds the views and registers for events before initData starts requests whose
        // callbacks write to those views; setListener runs last, once the views exist.
        initView();
        initData();
        setListener();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Only a video that is currently playing in the header container is paused when the screen
        // goes to the background.
        if (mVideoLayout != null && mVideoLayout.getPlayerState() == PlayerState.PLAYING)
            mVideoLayout.pauseCurVideoView();
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(rlTitle, true);
    }

    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing or empty extras are replaced with defaults so the request maps below receive
            // strings rather than null for these keys.
            proId = StringUtils2.isEmpty(intent.getStringExtra("itemId")) ? "" : intent.getStringExtra("itemId");

            // For an app indexing launch only itemId is read; regionCode keeps "", stockType keeps
            // "" and bargainId stays null.
            if (!App.getContext().getAppIndexingManager().isAppIndexingLaunch(intent)) {
                regionCode = StringUtils2.isEmpty(intent.getStringExtra("RegionCode")) ? "" : intent.getStringExtra("RegionCode");
                bargainId = StringUtils2.isEmpty(intent.getStringExtra("barginId")) ? "" : intent.getStringExtra("barginId");
                // Without a "StockType" extra the stock type becomes "0", which sends initData
                // down the cached-region branch below.
                stockType = StringUtils2.isEmpty(intent.getStringExtra("StockType")) ? "0" : intent.getStringExtra("StockType");
            }

        }

        // Stock types 1 and 2 keep the region code from the intent; any other value replaces it
        // with the region code of the first cached ProSkuInfoBean whose localItemId equals proId,
        // when such a row exists.
        if (NumberUtils.parseInt(stockType) == 1 || NumberUtils.parseInt(stockType) == 2) {
        } else {
            //其他库存类型从本地缓存的sku信息读取区域码
            List<ProSkuInfoBean> infoBeans = DataSupport.where("localItemId = ?", proId).find(ProSkuInfoBean.class);
            if (!CollectionUtils.isEmpty(infoBeans)) {
                regionCode = infoBeans.get(0).getRegionCode();
            }
        }


        // The presenters must exist before getProDetailData, which registers this screen's
        // callback contracts on them.
        productPresenter = new ProductPresenter(this);
        proSkuPresenter = new ProSkuRequester(this);
        addressPresenter = new AddressPresenter(this, this);

        // Contracts are registered before any request starts, so every response from the loads
        // below reaches these handlers.
        getProDetailData();
        // When offline no request is sent; initView has already switched to the error panel with
        // its network message.
        if (NetworkUtils.isConnected(this)) {
            loadDetailData();
            getSkuInfo();
        }
        displayHeight = DensityUtils.getScreenHeight(BarginProDetailActivity.this);

    }


    public void initView() {

        initShareView();
        setImmersion();
        setExpandedState();
        ButterKnife.bind(this);
        // Subscribes the @Subscribe handlers below for video, bargain, address, IM-count events;
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

        skuDialog = new ProDetailSkuDialog(this);
        skuDialog.setSkuOperationListener(this);

        //初始化SDK
        IMManager.getInstance().init(App.getContext());


        // The guider alias label is filled only when the logged-in IM account is neither a
        // customer-service nor a platform-service account; otherwise it is cleared.
        if (!IMAccountHelper.isCustomerServiceAccount() && !IMAccountHelper.isPlatformServiceAccount()) {
            guiderAliasTv.setText("" + AppUtils.getGuiderAlias(BarginProDetailActivity
                    .this));
        } else {
            guiderAliasTv.setText("");
        }

        // Sets the starting visibility of content, footer and error panel from the current
        // connectivity.
        if (NetworkUtils.isConnected(this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }

    }


    private void setListener() {


        // The toolbar navigation icon behaves like the system back button.
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        barginDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Toolbar switches to its collapsed look at 30 px of scroll and back to the
                // transparent look below that.
                if (y >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
                // 滚动越过头部视频区域时切换悬浮视频
                if (mVideoLayout != null) {
                    // The threshold is screen height minus 56 dp; for example a 1920 px screen at
                    // density 3 gives 1920 − 168 = 1752 px. Scrolling down past it while the
                    // header video plays shows the floating window; scrolling up to or above it
                    // hides the window again. Requiring the direction keeps the two branches from
                    // firing on the same offset.
                    if (y >= (displayHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F))
                            && oldy < y
                            && mVideoLayout.getPlayerState() == PlayerState.PLAYING
                            && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        showFloatVideo();
                    } else if (y <= (displayHeight - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(56.0F))
                            && oldy > y
                            && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }

            }
        });
        sdlBargin.setOnSlideDetailsListener(new SlideDetailsLayout.OnSlideDetailsListener() {
            // Opening the lower detail panel while the header video plays moves it to the floating
            // window; a later status change hides the window only if it was shown by this
            // listener.
            @Override
            public void onStatucChanged(SlideDetailsLayout.Status status) {

                if (mVideoLayout != null) {
                    if (status == SlideDetailsLayout.Status.OPEN
                            && mVideoLayout.getPlayerState() == PlayerState.PLAYING
                            && mFloatVideoRlyt.getVisibility() == View.GONE) {
                        isSlideShow = true;
                        showFloatVideo();

                    } else if (isSlideShow && mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                        hideFloatVideo();
                    }
                }

            }
        });
    }


    /**
     * Takes the header's texture view, detaches it from the video layout and reuses it as the
     * floating player; a null argument keeps the bound floating view instead. Needs
     * mProdetailBean, since the video URL comes from it.
     */
    private void initStartFloatVideo(PLVideoTextureView mPLVideoTextureView) {

        if (mPLVideoTextureView != null) {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            mFloatPLVideoTextureView = mPLVideoTextureView;
        }

        mFloatPLVideoTextureView.setVideoPath(mProdetailBean.getVideoUrl());
        // Decoder option applied through the player helper before the controller and aspect ratio
        // are set on the view.
        PLVideoConfigHelper.applyOptions(mFloatPLVideoTextureView, new PLVideoConfigHelper.Options().setMediaCodec(2));
        mFloatPLVideoTextureView.setMediaController(mFloatPortraitMC);
        //设置视频预览拉伸类型
        mFloatPLVideoTextureView.setDisplayAspectRatio(PLVideoTextureView
                .ASPECT_RATIO_PAVED_PARENT);
        //悬浮窗尺寸根据商品详情视频尺寸变化而变化
        reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(),
                mVideoLayout.getPLVideoTextureView().getHeight());


        // Index −1 appends the texture view as the last child of the now empty group.
        mFloatVideoTextureGroup.addView(mFloatPLVideoTextureView, -1);
        mFloatPortraitMC.setAnchorView(mFloatPLVideoTextureView);
        mFloatPLVideoTextureView.setLooping(true);
        mFloatVideoRlyt.setVisibility(View.VISIBLE);
        // Marks the floating player as configured, so later calls to showFloatVideo skip this
        // setup.
        mIsInitedPLVideo = true;

        // Tapping the floating window opens the full-screen viewer with the same texture view.
        mFloatVideoTextureGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVideoImageActivity();
            }
        });


    }

    /**
     * Hides the floating window, hands the texture view back to the header layout and pauses it,
     * then fits the header's texture group to the floating group's width and height via resize.
     */
    public void closeFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mVideoLayout.pauseCurVideoView();
        mFloatVideoRlyt.setVisibility(View.GONE);
        // resize treats the floating group's size as the video size, so the header keeps the same
        // aspect ratio the floating window had.
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());

    }

    /**
     * The first call builds the floating player; later calls only move the header's texture view
     * into the floating group and resize it, leaving playback running.
     */
    public void showFloatVideo() {
        if (!mIsInitedPLVideo) {
            initStartFloatVideo(mVideoLayout.getPLVideoTextureView());
        } else {
            mVideoLayout.removeVideoView();
            mFloatVideoTextureGroup.removeAllViews();
            reSizeFloatVideo(mVideoLayout.getPLVideoTextureView().getWidth(),
                    mVideoLayout.getPLVideoTextureView().getHeight());
            mFloatVideoTextureGroup.addView(mVideoLayout.getPLVideoTextureView(),
                    -1);
            mFloatVideoRlyt.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Same hand-back to the header as closeFloatVideo, but without pausing, so the video keeps
     * playing in the header.
     */
    public void hideFloatVideo() {
        mFloatVideoRlyt.setVisibility(View.GONE);
        mFloatVideoTextureGroup.removeAllViews();
        mVideoLayout.removeVideoView();
        mVideoLayout.onPortraitChanged(mFloatPLVideoTextureView);
        mFloatVideoRlyt.setVisibility(View.GONE);
        resize(mFloatVideoTextureGroup.getWidth(), mFloatVideoTextureGroup.getHeight());
    }

    /**
     * Handles the viewer reporting a page switch: hides the floating window, moves the banner
     * pager and its adapter to the reported position, and takes back a returned texture view,
     * stopping it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoPageSwitchEvent event) {

        if (event != null) {
            if (mFloatVideoRlyt.getVisibility() == View.VISIBLE) {
                mFloatVideoRlyt.setVisibility(View.GONE);
            }

            barginProDetailHeadView.getBarginDetailImgVp().setCurrentItem(event.getPosition());
            barginProDetailHeadView.getBannerVideoAdapter().setCurrentposition(event.getPosition());
            // Type 0 or position 0 means the video page; its view and the page counter are shown,
            // e.g. with 4 banners the counter reads "1/4".
            if (event.getType() == 0 || event.getPosition() == 0) {
                barginProDetailHeadView.proDetailVideoView.setVisibility(View.VISIBLE);
                barginProDetailHeadView.barginImgPageTv.setText(1 + "/" + banners.size());
                barginProDetailHeadView.barginImgPageTv.setVisibility(View.VISIBLE);
            }
            PLVideoTextureView view = event.getVideoView();
            if (view != null) {
                mVideoLayout.removeVideoView();
                mVideoLayout.onPortraitChanged(view);
                // The returned view is reattached to the header layout and stopped.
                mVideoLayout.stopCurVideoView();
            }
        }
    }


    /**
     * Detaches the floating texture view so the viewer can attach it, then passes view, banners,
     * video URL, the first banner's picture as cover and the group size in one event; expects at
     * least one banner.
     */
    public void goVideoImageActivity() {
        mFloatVideoTextureGroup.removeAllViews();
        VideoImageOpenEvent event = new VideoImageOpenEvent(0, mFloatPLVideoTextureView,
                false, banners, 0, mProdetailBean.getVideoUrl(),
                banners.get(0).getPicUrl(), mFloatVideoTextureGroup.getWidth(),
                mFloatVideoTextureGroup.getHeight());
        // Posted sticky so the event is still delivered when VideoImageActivity subscribes after
        // it starts.
        EventBus.getDefault().postSticky(event);
        Intent intent = new Intent(BarginProDetailActivity.this, VideoImageActivity.class);
        startActivity(intent);
    }


    /**
     * The floating window is fixed at 160 dp wide with height scaled to the video's aspect; e.g.
     * 160 dp at density 3 is 480 px, and a 1080×608 view gives 480 × 608 / 1080 = 270 px.
     * Multiplying before dividing keeps integer precision; videoWidth must be non-zero.
     */
    private void reSizeFloatVideo(int videoWidth, int videoHeight) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mFloatVideoTextureGroup
                .getLayoutParams();
        layoutParams.width = DensityUtils.dip2px(this, 160);
        layoutParams.height = DensityUtils.dip2px(this, 160) * videoHeight / videoWidth;
        // Centers the floating video group within its parent layout.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mFloatVideoTextureGroup.setLayoutParams(layoutParams);


    }


    /**
     * Fits a video of the given size inside the header area while keeping its aspect ratio,
     * filling the limiting dimension.
     */
    private void resize(int videoWidth, int videoHeight) {
        int width;
        int height;
        int videoAreaWidth = mVideoLayout.getWidth();//总区域的宽
        int videoAreaHeight = mVideoLayout.getHeight();//总区域的高
        //获取属性-LayoutParams
        FrameLayout.LayoutParams textureGroupLP = (FrameLayout.LayoutParams) mVideoLayout
                .getVideoTextureGroup().getLayoutParams();
        //如果：判断总区域的宽*要播放视频的高<总区域的高*要播放视频的宽
        if (videoAreaWidth * videoHeight < videoAreaHeight * videoWidth) {
            width = videoAreaWidth;
            height = videoAreaWidth * videoHeight / videoWidth;
        }
        //否则：
        else {
            height = videoAreaHeight;
            width = videoAreaHeight * videoWidth / videoHeight;
        }
        // The resized group is centred, leaving equal bars on the unfilled sides.
        textureGroupLP.gravity = Gravity.CENTER;
        textureGroupLP.width = width;
        textureGroupLP.height = height;
        mVideoLayout.getVideoTextureGroup().setLayoutParams(textureGroupLP);
    }

    /**
     * Blend ratio 0 yields fully transparent, so the toolbar shows nothing over the header image.
     */
    private void setExpandedState() {
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color
                .u1city_frame_toolbar_bg_color), 0));
        tvTitle.setText("");
    }

    private void setCollapsedState() {
        // Blend ratio 1 yields the full toolbar color, but the later call sets background_color,
        // so that color is what stays on screen.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(Color.TRANSPARENT, ContextCompat.getColor(this, R.color
                .u1city_frame_toolbar_bg_color), 1));
        tvTitle.setText("");
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
    }

    /**
     * Picks the share icon by the share-integral config flag; the same flag later decides whether
     * sharing attaches the integral view.
     */
    private void initShareView() {
        ivShare.setVisibility(View.VISIBLE);
        if (AppUtils.getShareBusinessConfig().isOpenShareItemSendIntegral()) {
            ivShare.setBackgroundResource(R.drawable.ic_share_detail_new);
        } else {
            ivShare.setBackgroundResource(R.drawable.ic_share02_detail_new);
        }
    }

    private void loadDetailData() {
        if (productPresenter != null) {
            // Sends customer id, customer location, store id, stock type, region code and bargain
            // id; the result arrives in getProductDetailBean or error of the contract from
            // getProDetailData.
            productPresenter.loadProductDetail("" + AppSession.CustomerSession.getCustomerId(), proId, App
                    .getContext().customerLng, App.getContext().customerLat, AppSession
                    .CustomerSession.getStoreId(), stockType, StringUtils2.isEmpty(regionCode) ? "" :
                    regionCode, bargainId);

        }

        // Evaluation info is requested separately and delivered to itemEvaluationInfo.
        productPresenter.loadEvaluationInfo(AppSession.CustomerSession.getCustomerId(), proId);
    }

    private void getSkuInfo() {
        // The SKU request carries the same item, bargain, stock and region values as the detail
        // request; PackageId is sent as an explicit null. The reply arrives in itemSkuInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("CustomerId", AppSession.CustomerSession.getCustomerId());
        map.put("BargainId", bargainId);
        map.put("ItemId", proId);
        map.put("StockType", stockType);
        map.put("RegionCode", StringUtils2.isEmpty(regionCode) ? "" : regionCode);
        map.put("PackageId", null);

        if (proSkuPresenter != null) {
            proSkuPresenter.loadSkuInfo(map);
        }

    }


    /**
     * Registers the callback contracts for detail, SKU and purchase responses; it sends no request
     * itself, so it must run before loadDetailData and getSkuInfo.
     */
    private void getProDetailData() {
        productPresenter.setProductDetailContract(new ProductDetailContract() {
            // 加载商品详情
            @Override
            public void getProductDetailBean(ProDetailBean productDetailBean) {
                // Stored before showProDetailData, which reads every field it displays from this
                // bean.
                mProdetailBean = productDetailBean;

                // The share tip popup is anchored after the next layout pass, once the detail
                // screen is built.
                initShareGetIntegralTipsPopupWindow();
                showProDetailData(0);

            }


            @Override
            public void itemLiveInfo(List<LiveInfoBean> liveInfo) {
            }

            //商品评价数据
            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfo) {
                if (evaluationInfo != null) {
                    barginDetailEvaluateInfoView.setEvaluateData(evaluationInfo, proId);
                }
            }

            @Override
            public void itemCouponList(List<CashCouponBean> couponList, List<CashCouponBean>
                    unavailableCouponList) {
            }

            @Override
            public void joinGroupImmediately(int error, ContentValues contentValues) {

            }

            @Override
            public void error(HttpResponse response) {
                // Code "002" still carries a detail body in its result, which is parsed and shown
                // like a normal response; "003" and "006" show the server message in the error
                // panel, and any other code shows it with empty text.
                switch (response.getCode()) {
                    case "002":
                        mProdetailBean = JsonUtils.getInstance().fromJson(response.getResult(), ProDetailBean.class);
                        showProDetailData(0);

                        break;
                    case "003":
                        showErrorInfo(true, response.getMessage());
                        break;
                    case "006":
                        showErrorInfo(true, response.getMessage());
                        break;
                    default:
                        showErrorInfo(true, "");
                        break;

                }


            }

        });

        proSkuPresenter.setSkuContract(new ProSkuContract() {

            //根据sku input得到item 信息
            @Override
            public void itemSkuInfo(ProSkuInfoBean skuInfoBean) {
                // Stored so submitBuyBargain and onDetailEvent can check the SKU properties.
                mProSkuInfoBean = skuInfoBean;
                // The bargain price is copied into the member-price field of the bean and of each
                // item in its list, so the SKU dialog receives the bargain price in that slot.
                skuInfoBean.setMemberPrice(skuInfoBean.getBargainPrice());//设置sku属性的砍价价格
                //设置sku列表 商品信息商品的砍价信息
                for (int i = 0; i < skuInfoBean.getItemInfoList().length; i++) {
                    skuInfoBean.getItemInfoList()[i].setMemberPrice(skuInfoBean.getBargainPrice());
                }
                // Hands the prepared SKU data, item id and stock type to the dialog before it is
                // ever shown.
                skuDialog.setProDetailBean(skuInfoBean, proId, "", 0,
                        stockType);
            }

            @Override
            public void getAreaListSuccess(String body) {

            }

            @Override
            public void getAreaListError() {

            }
        });


        productPresenter.setSkuDialogContract(new ProSkuDialogContract() {
            @Override
            public void addCartSuccess(int cartCount) {

            }

            @Override
            public void takeAwayCartResult(String body, int requestType, int cartCount) {

            }

            // A non-empty bargainDetailId in the purchase response opens that bargain's detail
            // screen and reloads this screen's detail data; a body without it does nothing, and
            // unparsable JSON is only printed.
            @Override
            public void buyResult(String body) {

                try {
                    JSONObject json = new JSONObject(body);
                    String bId = json.optString("bargainDetailId");
                    if (!StringUtils2.isEmpty(bId)) {
                        ActivityRouter.openBargainDetail(BarginProDetailActivity.this, bId);
                        loadDetailData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Response code "009" shows the in-progress dialog with empty button text, "002" shows
            // a toast and disables the footer, any other code shows the server message.
            @Override
            public void contractError(int requestType, HttpResponse response, String displayNumPic) {
                //-阻止砍价商品并行购买
                if (TextUtils.equals("009", response.getCode())) {
                    showDialog("当前商品有正在进行中的砍价~", "", BARGIN_PROGRESSING_ERROR);
                } else if (TextUtils.equals("002", response.getCode())) {
                    showToast("砍价活动已结束");
                    changeFooterBtn(0);
                } else {
                    showToast(response.getMessage());
                }
            }
        });

    }


    private void showProDetailData(int detailType) {

            // The web detail URL is built from the base URL, the local item id and the item type.
            String url = String.format("%s/pageDetail?itemId=%s&itemType=%s", AppSession.getBaseUrl(),
                    mProdetailBean.getLocalItemId(), mProdetailBean.getItemType());

        //数据组织与展示
        barginProDetailHeadView.setUIData(mProdetailBean);
        // The video layout and banners exist only after setUIData, so these reads must follow it.
        mVideoLayout = barginProDetailHeadView.getVideoLayout();

        banners = barginProDetailHeadView.getBanners();

        barginProDetailInfoView.setGroupInfoData(mProdetailBean, NumberUtils.parseInt(mProdetailBean.getBargainType()));
        barginProDetailWebView.loadUrl(url);
        //底部bottom
        changeFooterBtn(1);
    }


    /**
     * Mode 0 disables the footer; mode 1 enables it only when the store count is positive,
     * otherwise it also disables it.
     */
    private void changeFooterBtn(int type) {
        switch (type) {

            case 0:
                setFootBtnUnable();
                break;
            case 1:
                if (mProdetailBean.getStoreCount() > 0) {
                    btnLeft.setVisibility(View.VISIBLE);
                    // An ended bargain keeps the button visible but disabled and greyed, matching
                    // setFootBtnUnable's color.
                    btnRight.setEnabled(!isBarginEnd);
                    btnRight.setBackgroundColor(isBarginEnd ? Color.parseColor("#c9c9c9") : Color
                            .parseColor("#ff5252"));
                    btnRight.setText(NumberUtils.parseInt(mProdetailBean.getBargainType()) == 1 ? "发起砍价" :
                            "发起砍价");
                    // A price range keeps only its lower bound, e.g. "9.90~19.90" shows "9.90"; a
                    // single price is shown as is.
                    btnLeft.setText(
                            (mProdetailBean.getMemberPrice().contains("~") ?
                                    "" + mProdetailBean.getMemberPrice().split("~")[0] : ""
                                    + mProdetailBean.getMemberPrice()) + "");
                } else {
                    setFootBtnUnable();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the left button and clears, disables and greys the right one.
     */
    private void setFootBtnUnable() {
        btnLeft.setVisibility(View.GONE);
        btnRight.setText("");
        btnRight.setEnabled(false);
        btnRight.setBackgroundColor(Color.parseColor("#c9c9c9"));
    }

    /**
     * 根据网络情况切换extui 和 footer的显示与隐藏
     */
    private void showErrorInfo(boolean isShow, String errorInfo) {

        //网络连接可用情况下默认显示
        if (!NetworkUtils.isConnected(this)) {
            // Offline always hides the footer first; the branches below then set the final
            // visibility.
            barginDetailFooterLl.setVisibility(View.GONE);
        }

        // true shows the error panel with the given text and hides content and footer; false shows
        // content and footer and hides the panel.
        if (isShow) {
            barginEmptyLl.setVisibility(View.VISIBLE);
            sdlBargin.setVisibility(View.GONE);
            barginDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(errorInfo);
        } else {
            barginDetailFooterLl.setVisibility(View.VISIBLE);
            barginEmptyLl.setVisibility(View.GONE);
            sdlBargin.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called by the SKU dialog with the chosen SkuId, which must be present in the map. Free
     * bargains load the address list and stash the parameters until onDetailEvent supplies
     * AddressId; other types submit immediately with an empty AddressId.
     */
    @Override
    public void buyNow(Map<String, Object> map, Button btnPurchase) {

        if (NumberUtils.parseInt(mProdetailBean.getBargainType()) == 1) {
            //免费砍
            addressPresenter.loadDeliveryList();
            freeBarginParms = new HashMap();
            freeBarginParms.put("CustomerId", "" + AppSession.CustomerSession.getCustomerId());
            freeBarginParms.put("ItemId", mProdetailBean.getLocalItemId());
            freeBarginParms.put("ItemCount", "1");
            freeBarginParms.put("SkuId", map.get("SkuId").toString());
            freeBarginParms.put("BargainId", mProdetailBean.getBargainId());
        } else {

            //普通砍价
            Map<String, String> parms = new HashMap();
            parms.put("CustomerId", "" + AppSession.CustomerSession.getCustomerId());
            parms.put("ItemId", mProdetailBean.getLocalItemId());
            parms.put("ItemCount", "1");
            parms.put("SkuId", map.get("SkuId").toString());
            parms.put("BargainId", mProdetailBean.getBargainId());
            parms.put("AddressId", "");
            productPresenter.buyDirectly(btnRight, parms);

        }
    }

    /**
     * Bargain items are not added to a cart from this screen, so the dialog's cart action does
     * nothing.
     */
    @Override
    public void addCart(Map<String, Object> map, Button btPurchase) {
    }


    /**
     * Routes the toolbar share, guider contact, both footer buttons and the floating-video close
     * button.
     */
    @OnClick({R.id.iv_share, R.id.contact_guider_rl, R.id.btn_left, R.id.btn_right, R.id.iv_video_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            case R.id.iv_video_close:
                closeFloatVideo();
                break;
            case R.id.contact_guider_rl:
                if (mProdetailBean != null) {
                    // The product card is attached and flagged for sending so the guider chat
                    // opens with it; nothing happens before detail data has loaded.
                    IMChatHelper.setProductMessage(IMMessageConverter.fromProDetail
                            (mProdetailBean));
                    IMChatHelper.setSendProductMessage(true);
                    MobclickAgent.onEvent(this, "goodsDetailContactEvent");
                    IMManager.getInstance().startChat(this, ContactManager.getInstance()
                            .getGuiderContact());
                }
                break;
            case R.id.btn_left:
                //跳转至普通商品详情
                if (mProdetailBean != null) {
                    ActivityRouter.openProductDetail(this, mProdetailBean.getLocalItemId());
                }
                break;
            case R.id.btn_right:
                submitBuyBargain();
                break;
            default:
                break;
        }
    }

    /**
     * Guards in order: no detail yet, an existing bargain detail id (shows the in-progress
     * dialog), no SKU info yet. Items with SKU properties open the SKU dialog; others use SkuId
     * "0", loading addresses for type 1 and submitting directly for type 2.
     */
    private void submitBuyBargain() {
        if (mProdetailBean == null) {
            return;
        }
        if (!StringUtils2.isEmpty(mProdetailBean.getBargainDetailId())) {
            showDialog("当前商品有正在进行中的砍价~", "", BARGIN_PROGRESSING_ERROR);
            return;
        }

        if (mProSkuInfoBean == null || skuDialog == null) {
            return;
        }
        if (mProSkuInfoBean.getSkuProps().length > 0) {
            // The dialog is switched to this purchase mode before it is shown, and its result
            // returns through buyNow.
            skuDialog.setOperationType(1, 3);
            skuDialog.show();

        } else {
            switch (NumberUtils.parseInt(mProdetailBean.getBargainType())) {
                case BARGIN_FREE_TYPE:
                    addressPresenter.loadDeliveryList();
                    break;
                case BARGIN_NORMOR_TYPE:
                    Map<String, String> parms = new HashMap();
                    parms.put("CustomerId", "" + AppSession.CustomerSession.getCustomerId());
                    parms.put("ItemId", mProdetailBean.getLocalItemId());
                    parms.put("ItemCount", "1");
                    parms.put("SkuId", "0");
                    parms.put("BargainId", mProdetailBean.getBargainId());
                    parms.put("AddressId", "");
                    productPresenter.buyDirectly(btnRight, parms);
                    break;
                default:
                    break;

            }
        }
    }

    /**
     * An empty or null list opens the new-address dialog; otherwise the select dialog is created
     * once, refilled and shown.
     */
    private void showAddressDialog(List<AddressBean> addressBeens) {
        if (CollectionUtils.isEmpty(addressBeens)) {
            //没有地址信息的情况显示新建地址
            BarginNewAddressDialog dialog = new BarginNewAddressDialog(this, null);
            dialog.setData(mProdetailBean.getIsCrossBorderProduct(), null, 0);
            dialog.show();
        } else {
            //选择地址
            if (addressDialog == null) addressDialog = new BarginSelectAddressDialog(this);
            addressDialog.setData(mProdetailBean.getIsCrossBorderProduct(), addressBeens);
            addressDialog.initData();
            addressDialog.show();
        }
    }

    /**
     * Builds a one-button dialog whose click behaviour depends on type; any click ends with
     * dismiss.
     */
    private void showDialog(final String content, final String useTxt, final int type) {
        BaseDialog dialog = new BaseDialog(this, R.layout.layout_bargin_pro_detail_dialog, 0) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.btn_bargin_dialog:
                        switch (type) {
                            case BARGIN_PROGRESSING_ERROR:
                                //去砍价详情
                                if (!StringUtils2.isEmpty(mProdetailBean.getBargainDetailId())) {
                                    ActivityRouter.openBargainDetail(BarginProDetailActivity.this, mProdetailBean.getBargainDetailId());
                                }
                                dismiss();
                                return;
                            case BARGIN_END_ERROR:
                                //去砍价列表页
                                if (!StringUtils2.isEmpty(bargainId)) {
                                    // The list page is opened only with a known bargain id; the
                                    // list code passed depends on whether the bargain type is 1.
                                    ActivityRouter.openBusinessBargainList(BarginProDetailActivity.this, NumberUtils.parseInt(mProdetailBean.getBargainType())
                                            == 1 ? "41" : "42", bargainId);
                                }
                                dismiss();
                                return;
                            default:
                                dismiss();
                                return;
                        }
                }
                dismiss();
            }
        };
        // The dialog itself is the listener, so its onClick override handles the button.
        dialog.findViewById(R.id.btn_bargin_dialog).setOnClickListener(dialog);
        TextView tv = (TextView) dialog.findViewById(R.id.tv_bargin_dialog_content);
        tv.setText(content);
        Button btnBargin = (Button) dialog.findViewById(R.id.btn_bargin_dialog);
        btnBargin.setText(useTxt);
        dialog.show();
    }

    /**
     * 友盟分享
     */
    private void share() {

        // Sharing needs a loaded detail with a title; otherwise the tap does nothing.
        if (mProdetailBean == null || StringUtils2.isEmpty(mProdetailBean.getTitle()))
            return;

        MobclickAgent.onEvent(this, "goodsDetailShareEvent");

        String title = mProdetailBean.getTitle();
        String content = mProdetailBean.getBusinessName();
        // The shared link points at the bargain page for this bargain id and the customer's store
        // id.
        String targetUrl = String.format("%s/bargainItemDetail?bargainId=%s&storeId=%s", AppSession.getBaseUrl(), mProdetailBean.getBargainId(), AppSession.CustomerSession.getStoreId());
        String imageDesc;
        if (!StringUtils2.isEmpty(mProdetailBean.getPicUrl())) {
            imageDesc = mProdetailBean.getPicUrl();
        } else {
            imageDesc = "";
        }
        ShareParams params = new ShareParams();
        params.setTitle(title);
        params.setContent(content);
        params.setImageDesc(imageDesc);
        params.setTargetUrl(targetUrl);
        Platform[] platforms = ShareHelper.getPlatforms(params);

        ShareBusinessConfigBean shareBusinessConfigBean = AppUtils.getShareBusinessConfig();
        // When share integral is enabled, the share sheet gets an integral view with per-share and
        // maximum amounts and a task that records the share of this item.
        if (shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
            ShareIntegralTask task = new ShareIntegralTask(this);
            task.setShareType(1);
            task.setShareId(mProdetailBean.getLocalItemId());
            IntegralShareView view = new IntegralShareView(this);
            view.setIntegral(shareBusinessConfigBean.getShareItemIntegralNum(), shareBusinessConfigBean.getMaxItemIntegralNum(), 1);
            ShareManager.getInstance().share(this, params, platforms, view, task);
        } else {
            ShareManager.getInstance().share(this, params, platforms, null, null);
        }


    }


    /**
     * Waits for the next global layout so ivShare has its final position before the popup is
     * anchored; each guard drops the tip quietly.
     */
    private void initShareGetIntegralTipsPopupWindow() {
        if (ivShare == null) {
            return;
        }
        final ViewTreeObserver vto = ivShare.getViewTreeObserver();
        if (vto == null) {
            return;
        }
        if (!vto.isAlive()) {
            return;
        }
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = vto;
                // The listener removes itself first, so the popup is shown once per call.
                obs.removeOnGlobalLayoutListener(this);
                ShareBusinessConfigBean shareBusinessConfigBean = AppUtils.getShareBusinessConfig();
                if (shareBusinessConfigBean.isOpenShareItemSendIntegral()) {
                    shareGetIntegralPopupWindow = new ShareIntegralPopup();
                    shareGetIntegralPopupWindow.show(ivShare);
                }
            }
        });
    }


    /**
     * 监听点击切换地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDetailEvent(BargainDeliveryEvent event) {
        // Carries the chosen address and whether the bargain has ended. An end shows the end
        // dialog; otherwise, with SKU info loaded, items with SKU properties submit the parameters
        // stashed by buyNow and items without build them with SkuId "0".
        if (event == null) {
            return;
        }
        // Kept for the footer, so a later changeFooterBtn(1) disables the right button.
        isBarginEnd = event.isEnd();

        if (event.isEnd()) {
            showDialog("来晚了，砍价活动已结束", "查看更多砍价活动", BARGIN_END_ERROR);

        } else if (mProSkuInfoBean != null) {
            if (mProSkuInfoBean.getSkuProps().length > 0) {
                if (freeBarginParms != null) {
                    freeBarginParms.put("AddressId", event.getAddressId());
                    //免费砍
                    productPresenter.buyDirectly(btnRight, freeBarginParms);
                }
            } else {
                //无sku属性
                Map<String, String> parms = new HashMap();
                parms.put("CustomerId", "" + AppSession.CustomerSession.getCustomerId());
                parms.put("ItemId", mProdetailBean.getLocalItemId());
                parms.put("ItemCount", "1");
                parms.put("SkuId", "0");
                parms.put("BargainId", mProdetailBean.getBargainId());
                parms.put("AddressId", event.getAddressId());
                productPresenter.buyDirectly(btnRight, parms);

            }
        }
    }


    /**
     * A dark style sets a black status bar; otherwise the color follows the toolbar: toolbar color
     * when collapsed, transparent when expanded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BargainEndEvent event) {
        if (event == null) {
            return;
        }

        if (event.isDarkStyle()) {
            getImmersion().setStatusBarColor(R.color.black, false);
        } else {
            getImmersion().setStatusBarColor(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color
                    .transparents, true);
        }
    }

    /**
     * 监听消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMCountEvent event) {
        // Refreshes the unread badge on the guider button from the IM count.
        IMManager.getInstance().updateUnreadView(event, cardGuiderMessage, false);
    }


    /**
     * Rebroadcasts every activity result as an ActivityResultEvent so subscribed views and dialogs
     * can read it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(new ActivityResultEvent().setSuccess(true).setData
                (data).setRequestCode(requestCode));
    }

    @Override
    protected void onDestroy() {
        // Ends the event subscription, stops the header countdown and releases both the header and
        // the floating players.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        barginProDetailHeadView.cancelCountDown();
        if (mVideoLayout != null) mVideoLayout.onActivityDestroy();
        if (mFloatPLVideoTextureView != null) mFloatPLVideoTextureView.stopPlayback();
    }

    /**
     * Reads the "deliveryDetailList" field of the address response and opens the matching address
     * dialog; a JSON error is only printed and no dialog appears.
     */
    @Override
    public void GetDeliveryDetailList(HttpResponse response) {
        try {
            JSONObject json = new JSONObject(response.getResult());
            String listJson = json.optString("deliveryDetailList");
            List<AddressBean> list = JsonUtils.getInstance().listFromJson(listJson, AddressBean.class);
            showAddressDialog(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Address-load errors are ignored here, so no dialog is opened.
     */
    @Override
    public void onError() {
    }


}
