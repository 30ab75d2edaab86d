/*
 * Shows one store promotion as a pull-to-refresh product list with a header holding the banner,
 * tips and a status line. onDataPrepare requests a page of items, and the shared callback parses
 * the reply into promotionpListGoodsBean. The callback then caches promotionStatus, which drives
 * the header text, the countdown, each row's buy button and the cart icon. onGetView and
 * sharePromotionPage read the same bean, so they reflect whichever page arrived last. EventBus
 * cart events and a separate cart-count request keep the cart badge current, and onDestroy stops
 * the timer and unregisters.
 */
package app.zalletix.a15921.view.homepage;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.a15921.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.a15921.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.TimerUtil;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;
import app.zalletix.a15921.view.productDetail.widget.AddToCartHelper;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.shoppingcart.FlagHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 折扣活动页面
 */
public class PromotionItemActivity extends BaseAbsActivity<PullToRefreshListView> {
    /**
     * Copy of the flag passed to onDataPrepare, kept so the asynchronous callback can hand it to
     * executeOnLoadDataSuccess later.
     */
    private boolean isFirstLoading = true;
    private String promotionId;
    private String storeId;
    /**
     * Starts as an empty bean so sharePromotionPage and onGetView can read it before the first
     * reply. The callback replaces it on each successful load.
     */
    private PromotionpListGoodsBean promotionpListGoodsBean = new PromotionpListGoodsBean();
    /**
     * Status from the last reply: 1 not yet started, 2 running, 3 ended, per the comments below. A
     * value of 4 switches the page to its empty "ended" view.
     */
    private int promotionStatus;
    private ImageView icon;
    private Button gotoHomeBtn;
    private TextView noRecordTextView;
    private View headView;
    private TextView promotionStatusInfoTv;
    private RelativeLayout hotSaleRl;
    private ImageView bannerIv;
    private TextView promotionTagTv;
    /**
     * Milliseconds from server time to end time, computed only while the status is 2. Keeps its
     * old value when parsing fails.
     */
    private long endPromitionMillisecond;
    ListView mLv;
    /**
     * At most one countdown exists at a time. It is created while the status is 2 and cleared on
     * status 1 or 3 and in onDestroy.
     */
    private TimerUtil timerUtil;
    private GoodsTagModelWork goodsTagModelWork;
    private AddToCartHelper productListAddCarView;
    private TextView mLimitLevelTipsTv;
    private TextView svipTipTv;
    private ProDetailSkuDialog skuDialog;
    private TextView title;
    private ImageView ivShare;
    /**
     * Bound by ButterKnife.bind in initView and released in onDestroy.
     */
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    @Bind(R.id.shop_cart_iv)
    ImageView shopCartIv;
    @Bind(R.id.tv_cart_pro_count)
    TextView tvCartProCount;
    /**
     * Last cart count from setShopCarNum, kept only to build the badge text.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registers before the base onCreate runs. The matching unregister is at the end of
        // onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState, R.layout.activity_promotion, R.layout.title_default);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent) {
        // Events with no params map are ignored, and eventType must be present as an Integer or
        // the cast fails.
        if (cartEvent.getParams() != null) {
            int eventType = (int) cartEvent.getParams().get("eventType");
            switch (eventType) {
                // Type 21 carries the count as a String, so the badge is updated with no network
                // call.
                case 21:
                    String cartNum = (String) cartEvent.getParams().get("cartNum");
                    ActivityRouter.showBadge(tvCartProCount, cartNum);
                    break;
                // Type 23 carries no count, so the count is fetched again from the server.
                case 23:
                    setShopCarNum();
                    break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the annotated fields before the listener setup below uses mScrollTopIv and the
        // cart views.
        ButterKnife.bind(this);
        goodsTagModelWork = new GoodsTagModelWork(this);
        // Both ids come from the launching Intent. storeId is used only for detail navigation and
        // the share link, and promotionId is sent with every list request.
        storeId = getIntent().getStringExtra("storeId");
        promotionId = getIntent().getStringExtra("promotionId");
        icon = (ImageView) findViewById(R.id.image_nogoods);
        gotoHomeBtn = (Button) findViewById(R.id.btn_goto);
        gotoHomeBtn.setText("进入店铺主页");
        icon.setImageResource(R.drawable.empty_image_product_list);
        noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        noRecordTextView.setText("暂无相关商品,先去别的地方逛逛吧~");
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("限时疯抢");
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setImageResource(R.drawable.ic_title_share);
        ivShare.setVisibility(View.VISIBLE);
        // Clears the divider on the list and its headers so the product rows are separated only by
        // their own layout.
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        setFooterViewBgColor(R.color.background_color);
        // The header is added here, ahead of initAdapter, so it is already attached when the
        // adapter is set.
        initHeadView();
        initAdapter();
        mLv = pullToRefreshAdapterViewBase.getRefreshableView();
        ActivityRouter.bindScrollTopListener(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        // The SKU dialog is created first because AddToCartHelper takes it as a constructor
        // argument.
        skuDialog = new ProDetailSkuDialog(this);
        productListAddCarView = new AddToCartHelper(this, skuDialog);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicked positions include the header rows above the first product. Subtracting 2
                // maps them to model indexes, so taps on those rows give a negative index and are
                // ignored. For example, position 2 opens item 0.
                int newPostion = position - 2;
                if (newPostion >= 0) {
                    PromotionGoodsBean promotionGoodsBean = (PromotionGoodsBean) adapter.getModels().get(newPostion);
                    if (promotionGoodsBean != null) {
                        ActivityRouter.openProductDetailInStore(PromotionItemActivity.this, promotionGoodsBean.getLocalItemId(), storeId);
                    }
                }

            }
        });
    }

    private void bindEvent() {
        // throttleFirst drops repeat taps within one second, here and for the back and share
        // buttons.
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The smooth scroll is followed by setSelection, so the list lands exactly on the
                // top row. The button is then hidden.
                mLv.smoothScrollToPosition(0);
                mLv.setSelection(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
        RxView.clicks(findViewById(R.id.ibt_back)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finishAnimation();
            }
        });
        RxView.clicks(findViewById(R.id.iv_share)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                sharePromotionPage();
            }
        });
    }

    private void sharePromotionPage() {
        // The promotion name is filled only by a successful load, so sharing does nothing until
        // data arrives.
        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionName())) {
            String shareTitle = promotionpListGoodsBean.getPromotionName();
            // The link carries the promotion, the current guider and the store, and
            // ShareUrlBuilder.build processes it before it becomes the share target.
            String baseUrl = String.format("%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&storeId=%s", AppSession.getBaseUrl(), promotionId, AppSession.customerSession.getGuiderId(), storeId);
            String url = baseUrl;
            // Falls back to the app's default share image when the promotion has no picture. A
            // missing business name leaves the content text with no prefix.
            String shareImage = !StringUtils2.isEmpty(promotionpListGoodsBean.getPicUrl()) ? promotionpListGoodsBean.getPicUrl() : AppSession.getDefaultShareImage();
            String storeName = !StringUtils2.isEmpty(promotionpListGoodsBean.getBusinessName()) ? promotionpListGoodsBean.getBusinessName() : "";
            ShareParams shareParams = new ShareParams();
            shareParams.setTitle(shareTitle);
            shareParams.setImageUrl(shareImage);
            shareParams.setContent(storeName + "最新热门活动，立即来抢~");
            shareParams.setTargetUrl(ShareUrlBuilder.build(url));
            ShareEngineParams engineParams = new ShareEngineParams();
            engineParams.setTitle("扫码查看更多商品信息");
            shareParams.addExtraObject(engineParams);
            // ShareHelper picks the platforms from the filled params. The two trailing nulls are
            // passed straight to ShareManager.
            Platform[] platforms = ShareHelper.getPlatforms(shareParams);
            ShareManager.getInstance().share(this, shareParams, platforms, null, null);
        }
    }

    /**
     * 初始化头视图
     */
    private void initHeadView() {
        // The header is inflated with no parent, so its layout params are assigned when it is
        // added to the list.
        headView = LayoutInflater.from(this).inflate(R.layout.item_promotion_head, null);
        promotionStatusInfoTv = (TextView) headView.findViewById(R.id.promotionStatusInfo);
        hotSaleRl = (RelativeLayout) headView.findViewById(R.id.hot_sale_ll);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);

        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
        promotionTagTv = (TextView) headView.findViewById(R.id.promotion_tag_tv);
        mLimitLevelTipsTv = (TextView) headView.findViewById(R.id.limit_level_tips_tv);
        svipTipTv = (TextView) headView.findViewById(R.id.tv_go_svip);
        // The sVIP prompt uses the configured card name when there is one and a fixed default
        // label otherwise.
        if (StringUtils2.isEmpty(AppUtils.getVipCardName())) {
            svipTipTv.setText("开通黑卡会员 >");
        } else {
            svipTipTv.setText("开通" + AppUtils.getVipCardName() + " >");
        }
        svipTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openStoreH5(PromotionItemActivity.this);
            }
        });
    }

    /**
     * Requests the current page for the logged-in customer and promotion. The reply, success or
     * failure, is handled by the callback field.
     */
    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        callback.setLoading(false);
        EasySupportApi.getInstance().getPromotionItemList(
                AppSession.customerSession.getCustomerId() + "", indexPage, getPageSize(), promotionId, callback);
    }

    private void showPromotionStatusInfo(PromotionpListGoodsBean promotionpListGoodsBean) {
        // A value of 0 hides the whole time row. The callback has just made this row visible, so
        // this check overrides that.
        if (promotionpListGoodsBean.getIsShowPromotionTime() == 0) {//不显示时间
            hotSaleRl.setVisibility(View.GONE);
        } else {
            SimpleDateFormat dateFormatYMDHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat dateFormatYMDMS = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            StringUtils2.setText(title, promotionpListGoodsBean.getPromotionName());
            // The countdown is measured against the server's clock, not the device's. A skewed
            // phone clock therefore does not change it.
            String systemTime = promotionpListGoodsBean.getServerTime();
            String endTime = promotionpListGoodsBean.getEndTime();
            if (promotionStatus == 2) {
                promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.dark_text_color));
                //正在活动中
                //获取倒计时时间
                try {
                    Date endDate = dateFormatYMDHMS.parse(endTime);
                    Date systemDate = dateFormatYMDHMS.parse(systemTime);
                    // For example, an end time 90 minutes after the server time gives 5,400,000
                    // ms.
                    long endPromitionTime = endDate.getTime() - systemDate.getTime();//距离结束时间的毫秒数
                    endPromitionMillisecond = endPromitionTime;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //结束时间大于0才设置time
                if (endPromitionMillisecond > 0 && null == timerUtil) {
                    // A timer that is still running is left alone, so a refresh does not start a
                    // second countdown. A non-positive remainder starts none.
                    timerUtil = new TimerUtil();
                    timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                        @Override
                        public void onTick(SpannableStringBuilder millisUntilFinishedStr) {
                            promotionStatusInfoTv.setText(millisUntilFinishedStr);
                        }

                        @Override
                        public void onFinish() {
                            // When the countdown reaches zero, the page reloads so the new status
                            // from the server takes effect.
                            getData(true);
                        }
                    });
                    // Ticks once per second. With the example above, that is 5,400 ticks before
                    // onFinish.
                    timerUtil.start(endPromitionMillisecond, 1000L);
                }

            } else if (promotionStatus == 3) {
                //活动已结束
                if (timerUtil != null) {
                    // Leaving the running state stops and drops the timer, so a later status-2
                    // load can create a new one.
                    timerUtil.stop();
                    timerUtil = null;
                }
                StringUtils2.setText(promotionStatusInfoTv, promotionpListGoodsBean.getPromotionStatusInfo());
                promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.light_text_color));

            } else if (promotionStatus == 1) {
                //即将开始
                if (timerUtil != null) {
                    timerUtil.stop();
                    timerUtil = null;
                }
                //获得开始时间
                Date startDate = null;
                try {
                    // The start time is parsed and shown to the minute, unlike the end time, which
                    // is parsed with seconds.
                    startDate = dateFormatYMDMS.parse(promotionpListGoodsBean.getStartTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Shows the start time followed by a "starts" suffix, in the main color.
                StringUtils2.setText(promotionStatusInfoTv, dateFormatYMDMS.format(startDate) + "开始");
                promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.main_color));
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-time statistics are paired: start on resume and end on pause, under the same page
        // name.
        StatService.onPageStart(this, "折扣活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "折扣活动页");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before teardown, so its onFinish cannot call getData on a destroyed
        // activity.
        if (timerUtil != null) {
            timerUtil.stop();
            timerUtil = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row views are reused when convertView is not null. ViewHolder.get looks up the child views,
     * so every visibility set below has both branches and leaves no state from an earlier row.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // Looks up the bean for this row from the models by position.
        final PromotionGoodsBean bean = (PromotionGoodsBean) getModels().get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_promotion_list, null);
        }
        ImageView promotionGoodsIv = ViewHolder.get(convertView, R.id.promotion_goods_iv);
        ImageView saleMarkIv = ViewHolder.get(convertView, R.id.sale_mark_iv);
        ImageView saleStatuteIv = ViewHolder.get(convertView, R.id.sale_staute_iv);
        TextView priceTv = ViewHolder.get(convertView, R.id.price_tv);
        TextView promotionPriceTv = ViewHolder.get(convertView, R.id.promotionPrice_tv);
        TextView titleTv = ViewHolder.get(convertView, R.id.title_tv);

        final Button buyBtn = ViewHolder.get(convertView, R.id.btn_buy);
        ImageView mGoodsVideoIv = ViewHolder.get(convertView, R.id.discount_list_goods_video_iv);
        // Builds the buy button's click handler for this row; the bean it acts on is captured
        // here.
        RxView.clicks(buyBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The decision is made at tap time from the last loaded bean. With the
                        // cart on, it adds to the cart in place; otherwise it opens the product
                        // detail in this store.
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                            // Pre-sale items (flag 1) cannot be added to the cart, so a tap on
                            // them does nothing while the cart mode is on.
                            if (NumberUtils.str2int(bean.getIsPreSale()) != 1) {//预售商品不允许加入购物车
                                productListAddCarView.addToCart(PromotionItemActivity.this, buyBtn, bean.getLocalItemId());
                            }
                        } else {
                            ActivityRouter.openProductDetailInStore(PromotionItemActivity.this, bean.getLocalItemId(), storeId);
                        }
                    }
                });
        if (null != bean) {
            String firstTagUrl = goodsTagModelWork.getFirstTagUrl();
            String secondTagUrl = goodsTagModelWork.getSecondTagUrl();
            // Trade type 1 or 2 shows the matching tag image only when GoodsTagModelWork supplies
            // a URL for it. Any other case hides the tag.
            if (bean.getItemTradeType() == 1 && !StringUtils2.isEmpty(firstTagUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.applyFirstTagLayout(saleMarkIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(firstTagUrl, -1, saleMarkIv);
            } else if (bean.getItemTradeType() == 2 && !StringUtils2.isEmpty(secondTagUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.applySecondTagLayout(saleMarkIv.getLayoutParams());
                ImageLoader.getInstance().loadImage(secondTagUrl, -1, saleMarkIv);
            } else {
                saleMarkIv.setVisibility(View.GONE);
            }
            // 1,已下架  2,已售罄
            if (bean.getItemStatus() == 1) {
                saleStatuteIv.setImageResource(R.drawable.ic_yixiajia);
                saleStatuteIv.setVisibility(View.VISIBLE);
            } else if (bean.getItemStatus() == 2) {
                saleStatuteIv.setImageResource(R.drawable.ic_sale_out);
                saleStatuteIv.setVisibility(View.VISIBLE);
            } else {
                saleStatuteIv.setVisibility(View.INVISIBLE);
            }
            // Styling depends on both the promotion status and the item status. In states 1 and 3
            // an item with status 0 gets the light outlined style, and other statuses get the grey
            // style.
            if (promotionStatus == 1) {
                buyBtn.setText("直接购买");
                if (bean.getItemStatus() == 0) {
                    buyBtn.setTextColor(getResources().getColor(R.color.light_text_color));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);
                } else {
                    buyBtn.setTextColor(getResources().getColor(R.color.white));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            } else if (promotionStatus == 2) {
                if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                    buyBtn.setText("加入购物车");
                } else {
                    buyBtn.setText("立即抢购");
                }
                buyBtn.setTextColor(getResources().getColor(R.color.white));
                if (bean.getItemStatus() == 0 && NumberUtils.str2int(bean.getIsPreSale()) == 0) {
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_ff5252_corners_20);
                } else {
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            } else if (promotionStatus == 3) {
                buyBtn.setText("直接购买");
                if (bean.getItemStatus() == 0) {
                    buyBtn.setTextColor(getResources().getColor(R.color.light_text_color));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);
                } else {
                    buyBtn.setTextColor(getResources().getColor(R.color.white));
                    buyBtn.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            }

            // The video badge needs the global video switch, an icon URL and an item status of 0,
            // so delisted or sold-out items never show it.
            if (AppUtils.isGoodsVideoEnabled() && !StringUtils2.isEmpty(bean.getVideoIconUrl()) && bean.getItemStatus() == 0) {
                mGoodsVideoIv.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(bean.getVideoIconUrl(), R.drawable.ic_goods_video_default, mGoodsVideoIv);
            } else {
                mGoodsVideoIv.setVisibility(View.GONE);
            }

            String picForList = bean.getPicUrl();
            // Asks for a 400-size variant of the product image. The banner below asks for 800.
            picForList = ImageUrlUtils.getSizedUrl(this, picForList, 400);
            ImageLoader.getInstance().loadImage(picForList, R.drawable.list_loading_goods2, promotionGoodsIv);
            StringUtils2.setText(priceTv, "原价：¥" + bean.getPrice());
            // Setting the flags replaces the paint's existing flags, so anti-aliasing is passed
            // again alongside the strike-through.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            StringUtils2.setText(promotionPriceTv, bean.getMemberPrice());
            StringUtils2.setText(titleTv, bean.getTitle());
            // When the member price equals the list price, the struck-through price is hidden. The
            // comparison is of the two strings as returned.
            if (bean.getPrice().equals(bean.getMemberPrice())) {
                priceTv.setVisibility(View.GONE);
            } else {
                priceTv.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Shown only when the promotion enables the cart, as set in the load callback.
     */
    @OnClick(R.id.shop_cart_iv)
    public void onViewClicked() {
        ActivityRouter.openOffLineActivities(this);
    }

    private void setShopCarNum() {
        // Fetches the cart count on its own, without touching the list. A reply is expected to
        // carry an integer "num", which becomes the badge text.
        EasySupportApi.getInstance().getShopCartCount(AppSession.customerSession.getCustomerId() + "",
                "1", "", "", new HttpCallback(this, true, false) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        num = response.getInt("num");
                        ActivityRouter.showBadge(tvCartProCount, num + "");
                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }
                });
    }


    /**
     * Created with the activity, so it exists before onDataPrepare first uses it. Every list
     * request shares it, and onFinish always ends the refresh animation.
     */
    private HttpCallback callback = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            if (response.isSuccess()) {
                // Replaces the shared bean with the reply. The rows, the share action and the buy
                // handlers read it from then on.
                promotionpListGoodsBean = JsonUtils.getGson().fromJson(response.getData(), PromotionpListGoodsBean.class);
                if (null != promotionpListGoodsBean) {
                    // Cached before anything else because showPromotionStatusInfo and onGetView
                    // both read the field, not the bean.
                    promotionStatus = promotionpListGoodsBean.getPromotionStatus();
                    List<PromotionGoodsBean> goodsBeanList = promotionpListGoodsBean.getItemList();
                    //用户等级限制提示语
                    if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPromotionTips())) {
                        // Level-limit tips show only when the server sends some.
                        mLimitLevelTipsTv.setVisibility(View.VISIBLE);
                        mLimitLevelTipsTv.setText(promotionpListGoodsBean.getPromotionTips());
                    } else {
                        mLimitLevelTipsTv.setVisibility(View.GONE);
                    }

                    //svip概要
                    if (StringUtils2.isEmpty(promotionpListGoodsBean.getSvipSummary())) {
                        // With no sVIP summary, only the sVIP prompt is hidden. A summary reuses
                        // the tips view for its text and shows the prompt.
                        svipTipTv.setVisibility(View.GONE);
                    } else {
                        mLimitLevelTipsTv.setVisibility(View.VISIBLE);
                        mLimitLevelTipsTv.setText(promotionpListGoodsBean.getSvipSummary());
                        svipTipTv.setVisibility(View.VISIBLE);
                    }

                    // Status 4 shows the "ended" empty state with no items, hides the share icon
                    // and the footer, and skips all header setup.
                    if (promotionStatus == 4) {
                        ivShare.setVisibility(View.GONE);
                        noRecordTextView.setText("亲，您来晚了！当前活动已结束~");
                        icon.setImageResource(R.drawable.empty_image_brand);
                        executeOnLoadDataSuccess(null, response.getTotalCount(), isFirstLoading);
                        setFooterVisible(View.GONE);
                    } else {
                        setFooterVisible(View.VISIBLE);
                        // Makes the time row visible before showPromotionStatusInfo, which may
                        // hide it again when the promotion time is not to be shown.
                        ButterKnife.findById(headView, R.id.hot_sale_ll).setVisibility(View.VISIBLE);
                        showPromotionStatusInfo(promotionpListGoodsBean);
                        ivShare.setVisibility(View.VISIBLE);
                        //大图
                        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getPicUrl())) {
                            bannerIv.setVisibility(View.VISIBLE);
                            String bannerUrl = ImageUrlUtils.getSizedUrl(PromotionItemActivity.this, promotionpListGoodsBean.getPicUrl(), 800);
                            ImageLoader.getInstance().loadImage(bannerUrl, R.drawable.list_loading_goods2, bannerIv);
                        } else {
                            bannerIv.setVisibility(View.GONE);
                        }

                        //banner图自适应宽高
                        if (!StringUtils2.isEmpty(promotionpListGoodsBean.getAdvertisementHeight())) {
                            // The advertisement height is given against a 750-wide design and is
                            // scaled to the screen. For example, a 1080 px screen and height "300"
                            // give 1080 / 750 × 300 = 432 px.
                            int originalScreenWidht = 750;
                            float currentScreenWidht = DensityUtils.getScreenWidth(PromotionItemActivity.this);
                            int curHeight = (int) (currentScreenWidht / (float) originalScreenWidht * NumberUtils.str2int(promotionpListGoodsBean.getAdvertisementHeight()));
                            bannerIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, curHeight));
                        }

                        // An empty page shows the in-header "no data" view and skips
                        // executeOnLoadDataSuccess for that page.
                        if (goodsBeanList.size() > 0) {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                            executeOnLoadDataSuccess(goodsBeanList, response.getTotalCount(), isFirstLoading);
                        } else {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                        }

                        // The cart icon and badge follow the promotion's cart flag. When they are
                        // shown, the count is fetched at once.
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                            shopCartIv.setVisibility(View.VISIBLE);
                            tvCartProCount.setVisibility(View.VISIBLE);
                            setShopCarNum();
                        } else {
                            shopCartIv.setVisibility(View.GONE);
                            tvCartProCount.setVisibility(View.GONE);
                        }

                        promotionTagTv.setText("限时疯抢");//活动标志
                    }
                }
            }
        }

        // Runs the base failure handling first, then sets up the empty state with a
        // reason-specific image, the server's message and a button to the home screen.
        @Override
        public void onFailure(HttpResponse res) {
            super.onFailure(res);
            String errorCode = res.getErrorCode();
            // Only codes 001 and 002 change the empty image; other codes keep whichever image is
            // already set.
            if (errorCode.equals("001")) {
                icon.setImageResource(R.drawable.empty_image_brand);
            } else if (errorCode.equals("002")) {
                icon.setImageResource(R.drawable.empty_image_promotion_shop);
            }
            gotoHomeBtn.setVisibility(View.VISIBLE);
            gotoHomeBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
            ButtonStyler.getInstance().applyStyle(gotoHomeBtn);
            // Opens MainActivity and posts a FlagHolder(true) event for other subscribers to act
            // on.
            gotoHomeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(PromotionItemActivity.this, MainActivity.class), true);
                    EventBus.getDefault().post(new FlagHolder(true));
                }
            });

            noRecordTextView.setText(res.getErrorMessage());
            ivShare.setVisibility(View.GONE);
            // Passes no items and a total of 0, so the list shows its empty state with the message
            // set above.
            executeOnLoadDataSuccess(null, 0, isFirstLoading);
        }

        // Runs after success and failure alike, ending the pull-to-refresh indicator.
        @Override
        public void onFinish(int statusCode) {
            ((PullToRefreshListView) pullToRefreshAdapterViewBase).onRefreshComplete();
        }
    };
}
