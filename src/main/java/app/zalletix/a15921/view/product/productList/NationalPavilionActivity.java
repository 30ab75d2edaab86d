/*
 * Shows a paged grid of goods for either a module or a country, and picks the data source by
 * whether a store id arrived in the intent. initView reads the intent extras and builds the title
 * bar. It adds a banner header only when there is no store id, then wires up the adapter, the
 * empty view and the scroll-to-top button. onDataPrepare asks the server for one page of items,
 * and its callbacks set the title, the cart visibility and, for the module list, the banner,
 * before passing the parsed rows to executeOnLoadDataSuccess. Sticky cart events reload the cart
 * widget, and the share button builds a link from the current ids.
 */
package app.zalletix.a15921.view.product.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

public class NationalPavilionActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {
    /**
     * Taken from the pull-to-refresh wrapper in initView and used by the scroll-to-top handler.
     */
    HeadableGridView mHgv;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;
    private TextView titleTv;
    private View bannerView;
    private ImageView iv;
    private ImageView shareIv;
    /**
     * Intent extra, -1 when absent; only sent in the module request.
     */
    private int modularId;
    private String countryId;
    private String storeId;
    private int modularType;
    /**
     * Overwritten by whichever response arrived last, and reused in the share title and body.
     */
    private String countryTitle;
    @Bind(R.id.custom_empty_view)
    RelativeLayout listNone;
    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    @Bind(R.id.textNoneData)
    TextView textNoneData;

    /**
     * Intent extra key for modularType, which defaults to -1.
     */
    public static final String MODULARTYOE = "modularType";
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    private static final String GOODS_LIST_DEFAULT_TITLE = "商品列表";
    private static final String NATIONAL_DEFAULT_TITLE = "国家馆";
    private static final String TAG = "NationalPavilionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_national_pavilion, R.layout.title_default);
        // Registering also delivers the latest sticky CartEvent at once, so a cart change posted
        // before this screen opened is still applied.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends both page names that onResume started, keeping the statistics calls paired.
        StatService.onPageEnd(this, NATIONAL_DEFAULT_TITLE);
        StatService.onPageEnd(this, GOODS_LIST_DEFAULT_TITLE);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must happen before listNone, imageNogoods, textNoneData and mScrollTopIv are
        // used below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        modularId = intent.getIntExtra("ModularId", -1);
        countryId = intent.getStringExtra("CountryId");
        storeId = intent.getStringExtra("storeId");
        modularType = intent.getIntExtra(MODULARTYOE, -1);

        // Assigned before initAdapter so the base class registers this adapter.
        adapter = new GoodsAdapter(this);

        initTitle();
        //没有门店id时才添加头部banner图
        if (StringUtils.isEmpty(storeId)) {
            initHeadView();
        }
        initAdapter(adapter);
        setFooterViewBgColor(R.color.white);
        mHgv = pullToRefreshAdapterViewBase
                .getRefreshableView();
        // Attaches the scroll listener for the top button before its click handler is bound.
        ActivityRouter.bindScrollTopListener(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        listNone.setBackgroundColor(Color.WHITE);
        imageNogoods.setImageResource(R.drawable.empty_image_product_list);
        textNoneData.setTextSize(12);
        textNoneData.setText("暂无相关商品,先去别的地方逛逛吧~");
    }

    //绑定点击等事件
    private void bindEvent() {

        // throttleFirst lets the first tap in each one-second window through and drops the rest of
        // that window.
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The smooth scroll is followed by setSelection, which jumps straight to
                        // the first position.
                        mHgv.smoothScrollToPosition(0);
                        mHgv.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }


    private void setBanner(int height, String url) {
        int marginHor = 20;

        // Scales the server's height, given against a width of 750, to the screen width minus a
        // 20dp margin. Example: width 1080px, 20dp = 60px at density 3, height 300 gives (1080 -
        // 60) * 300 / 750 = 408. The multiplication comes before the division so integer division
        // does not truncate early.
        int iHeight = (DensityUtils.getScreenWidth(this) - DensityUtils.dip2px(this, marginHor)) * height / 750;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, iHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The header stays in the grid but is hidden when the height is not positive or the URL is
        // empty.
        if (iHeight > 0 && !StringUtils.isEmpty(url)) {
            iv.setLayoutParams(params);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            bannerView.setVisibility(View.GONE);
        }
        // The image load runs in both cases, with a loading placeholder until it finishes.
        ImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, iv);
    }

    private void initHeadView() {
        // Inflated without a parent and added as a grid header, not placed in the activity layout.
        bannerView = LayoutInflater.from(this).inflate(R.layout.header_national, null);
        iv = (ImageView) bannerView.findViewById(R.id.header_top_iv);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(bannerView);
    }

    private void initTitle() {
        // Back and share both route through onClick, which switches on the view id.
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        shareIv = (ImageView) findViewById(R.id.iv_share);
        shareIv.setImageResource(R.drawable.ic_black_share_it);
        shareIv.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, which is why onEvent checks shoppingCarView for null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Cancels any request still in flight that was tagged with this activity.
        EasySupportApi.getInstance().cancelRequest(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, NATIONAL_DEFAULT_TITLE);
        StatService.onPageStart(this, GOODS_LIST_DEFAULT_TITLE);
        MobclickAgent.onResume(this);
        // Reloads the customer session if it is missing when the screen returns.
        if (AppSession.customerSession == null) {
            AppSession.loadCustomerSession();
        }
    }


    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // No request is made when the user is not logged in.
        if (AppSession.isLoggedIn()) {
            if (StringUtils.isEmpty(storeId)) {
                // Module list: every id and paging value is sent as a string, with paging from the
                // base class.
                EasySupportApi.getInstance().getModularItemList(modularType, AppSession.customerSession.getCustomerId() + "", modularId + "",
                        getIndexPage() + "", getPageSize() + "",
                        new HttpCallback(this) {
                            @Override
                            public void onSuccess(HttpResponse response) {
                                try {
                                    countryTitle = response.getString("modularTitle");
                                    String url = response.getString("modularBannerUrl");
                                    // The banner height and URL feed setBanner's scaling.
                                    int height = response.getInt("advertisementHeight");
                                    setBanner(height, url);

                                    // Falls back to the goods-list default title when the module
                                    // title is empty.
                                    titleTv.setText(StringUtils.isEmpty(countryTitle) ? GOODS_LIST_DEFAULT_TITLE : countryTitle);
                                    //返回的是json字符串，这里需要自己解析
                                    String countryItemList = response.getString("modularItemList");
                                    int isShowShoppingCart = response.getInt("isShowShoppingCart");
                                    // Only the exact value 1 shows the cart; any other value hides
                                    // it.
                                    boolean is = 1 == isShowShoppingCart;
                                    // The adapter's cart flag changes only on a refresh load. The
                                    // cart view's visibility below is updated on every page.
                                    if (isRefresh) {
                                        ((GoodsAdapter) adapter).setShowShoppingCart(is);
                                    }
                                    if (is) {
                                        shoppingCarView.setVisibility(View.VISIBLE);
                                    } else {
                                        shoppingCarView.setVisibility(View.GONE);
                                    }
                                    // The item list comes as a JSON string inside the response and
                                    // is parsed here into GoodsBean rows.
                                    List<GoodsBean> data = com.sylarix.androidframe.utils.json.JsonUtils.getInstance().listFromJson(countryItemList, GoodsBean.class);
                                    // The total count lets the base class decide paging.
                                    executeOnLoadDataSuccess(data, response.getTotalCount(), isRefresh);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                // Stops the refresh indicator so the list does not stay in its
                                // loading state.
                                pullToRefreshAdapterViewBase.onRefreshComplete();
                            }
                        });
            } else {
                // Store branch: the request sends countryId and the customer id. storeId only
                // chose this branch.
                EasySupportApi.getInstance().getCountryItemList(AppSession.customerSession.getCustomerId() + "", countryId, getIndexPage() + "",
                        getPageSize() + "", new HttpCallback(this) {
                            @Override
                            public void onSuccess(HttpResponse response) throws Exception {
                                try {
                                    countryTitle = response.getString("countryTitle");
                                    int isShowShoppingCart = response.getInt("isShowShoppingCart");
                                    boolean is = 1 == isShowShoppingCart;
                                    // Appends the same character it checks for, unless the title
                                    // already contains it.
                                    if (!StringUtils.isEmpty(countryTitle) && !countryTitle.contains("馆")) {
                                        countryTitle += "馆";
                                    }
                                    // Falls back to the national default title when none came
                                    // back.
                                    titleTv.setText(StringUtils.isEmpty(countryTitle) ? NATIONAL_DEFAULT_TITLE : countryTitle);
                                    //返回的是json字符串，这里需要自己解析
                                    String countryItemList = response.getString("countryItemList");
                                    List<GoodsBean> data = com.sylarix.androidframe.utils.json.JsonUtils.getInstance().listFromJson(countryItemList, GoodsBean.class);
                                    executeOnLoadDataSuccess(data, response.getTotalCount(), isRefresh);
                                    // Unlike the module branch, here the adapter flag is set after
                                    // the rows are handed over.
                                    if (isRefresh) {
                                        ((GoodsAdapter) adapter).setShowShoppingCart(is);
                                    }
                                    if (is) {
                                        shoppingCarView.setVisibility(View.VISIBLE);
                                    } else {
                                        shoppingCarView.setVisibility(View.GONE);
                                    }
                                    // Share is offered only when the country has at least one
                                    // item.
                                    if (response.getTotalCount()>0) {
                                        shareIv.setVisibility(View.VISIBLE);
                                    }else {
                                        shareIv.setVisibility(View.GONE);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(int errorCode) {

                            }
                        });
            }
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    /**
     * 分享
     */
    private void startShare(View v) {
        if (AppSession.isLoggedIn()) {
            ShareParams shareParams = new ShareParams();
            // The share title is the business name followed directly by the current countryTitle.
            shareParams.setTitle(AppSession.customerSession.getBusinessName() + countryTitle);
            String desc = AppSession.getShareImageDesc();
            if (!StringUtils.isEmpty(desc)) {
                shareParams.setImageDesc(desc);
            }
            String urlBase = AppSession.getBaseUrl();
            // The link carries the customer id as the sharing agent, plus storeId and countryId,
            // with location left empty. ShareUrlBuilder then rewrites it.
            String url = urlBase + "/nationalPavilionList?shareAgentId=" + AppSession.customerSession.getCustomerId() + "&storeId=" + storeId + "&countryId=" + countryId + "&location=";
            url = ShareUrlBuilder.build(url);
            shareParams.setTargetUrl(url);
            String body = AppSession.customerSession.getBusinessName() + countryTitle + "，更多好货等你来抢~";
            shareParams.setContent(body);
            // ShareHelper picks the target platforms from the filled-in parameters.
            Platform[] platforms = ShareHelper.getPlatforms(shareParams);
            ShareManager.getInstance().share(this, shareParams, platforms, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                startShare(v);
                break;
            case R.id.ibt_back:
                // The back button closes the screen through finishAnimation.
                finishAnimation();
                break;
            default:
                break;
        }
    }

    //购物车刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent cartEvent) {
        if (cartEvent.getParams() != null) {
            // The eventType value must unbox to an int. Only types 21 and 23 reload the cart, and
            // all others are ignored.
            switch ((int) cartEvent.getParams().get("eventType")) {
                case 21:
                case 23:
                    if (shoppingCarView != null) {
                        shoppingCarView.getShopingCar(this);
                    }
                    break;
            }
        }
    }
}
