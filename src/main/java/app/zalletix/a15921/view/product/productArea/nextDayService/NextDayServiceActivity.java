/*
 * Shows a paged list of next-day-delivery goods for one service region, with first-level category
 * tabs, a right-side category drawer, a cart badge and fee footer, and a share menu. initView
 * binds the views and wires the toolbar, list, drawer and presenter, and initData then loads page
 * 1 through getData. Results come back in loadDataCommon or loadDataError. The first page-1 result
 * runs setHeaderData, which picks regionCode from the customer or default address or else opens
 * the address picker, then fetches cart statistics and categories. Leaving for search, the cart or
 * the banner link sets isRefresh, so onResume reloads page 1.
 */
package app.zalletix.a15921.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.productList.FirstCategoryBean;
import app.zalletix.a15921.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15921.model.modelWork.productList.produceArea.category.CategoryModel;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.presenter.productList.brand.CategoryPresenter;
import app.zalletix.a15921.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.a15921.presenter.productList.brand.NextDayServicePresenter;
import app.zalletix.a15921.view.product.productArea.ICategoryView;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.a15921.view.product.productSearch.NextDayServicesSearchActivity;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.IBaseView;
import app.zalletix.a15921.view.productList.brand.CategoryView;
import app.zalletix.a15921.view.productList.brand.CategoryViewImpl;
import app.zalletix.a15921.view.shoppingcart.CartCountEvent;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.image.ImageUrlUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.customView.BadgeView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName: NextDayServiceActivity
 */
public class NextDayServiceActivity extends BaseActivity implements ICategoryView, IBaseView<NextDayServiceBean> {

    /**
     * Sent with every request and compared with total to decide whether another page exists
     * (indexPage * pageSize < total). Example with total 45: page 2 gives 40 < 45, so page 3 is
     * loaded; page 3 gives 60, so paging stops.
     */
    private static final int pageSize = 20;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.header_speediness_iv)
    ImageView topIv;
    @Bind(R.id.ibt_back)
    ImageButton backIB;
    @Bind(R.id.iv_shopping_car)
    ImageView carIv;
    @Bind(R.id.tv_title)
    TextView titleTv;
    @Bind(R.id.tv_next_day_services_tip)
    TextView tipTv;
    @Bind(R.id.tv_next_day_delivery_amount)
    TextView deliveryAmountTv;
    @Bind(R.id.address_sub_title_tv)
    TextView subAddressTv;
    @Bind(R.id.address_title_tv)
    TextView addressTv;
    @Bind(R.id.app_bar)
    AppBarLayout appBarLayout;
    @Bind(R.id.speediness_first_level_tabs)
    TabLayout classificationTab;
    @Bind(R.id.speediness_category_name_llyt)
    LinearLayout speedinessCategoryLevelNameLayout;
    @Bind(R.id.select_classification_tv)
    TextView classificationSelectedTv;
    @Bind(R.id.speediness_first_level_layout)
    LinearLayout firstClassificationLayout;
    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @Bind(R.id.llyt_title)
    LinearLayout titleLayout;
    @Bind(R.id.llyt_speediness_search)
    LinearLayout searchLayout;
    @Bind(R.id.llyt_speediness_search_title)
    LinearLayout searchTitleLayout;
    @Bind(R.id.activity_speediness)
    RelativeLayout speedinessLayout;
    @Bind(R.id.iv_no_select)
    ImageView noSelectIv;
    @Bind(R.id.speediness_brand_prefecture_right_layout)
    RelativeLayout rootRl;
    @Bind(R.id.speediness_brand_prefecture_drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.speediness_main_layout)
    RelativeLayout mainContent;
    @Bind(R.id.tv_third_level_name)
    TextView ThirdLevelNameTv;
    @Bind(R.id.tv_second_level_name)
    TextView secondLevelNameTv;
    @Bind(R.id.llyt_second_level_name)
    LinearLayout secondLevelNameLayout;
    @Bind(R.id.tv_delivery_fee)
    TextView deliveryFeeTv;
    @Bind(R.id.tv_total_money)
    TextView totalMoneyTv;
    @Bind(R.id.tv_max_free_delivery_amount_notify)
    TextView maxFreeDeliveryAmountNotify;
    @Bind(R.id.iv_shopping_rl)
    LinearLayout shoppingLayout;
    @Bind(R.id.custom_empty_view)
    View noProducts;
    @Bind(R.id.custom_no_store)
    View noStoreView;
    @Bind(R.id.llyt_delivery_fee)
    LinearLayout deliveryFeeLayout;
    @Bind(R.id.llyt_delivery_fee_free)
    LinearLayout deliveryFeFreeLayout;
    @Bind(R.id.llyt_delivery_fee_notify)
    LinearLayout deliveryFeeNotifyLayout;
    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    /**
     * Renders product rows into the recycler. It gets the region code once setHeaderData has
     * resolved it.
     */
    private SpeedinessGoodsView goodsView;
    private CategoryPresenter mCategoryPresenter;
    private CategoryView mCategoryView;
    /**
     * Last successful response. setShopCarNum reads its fee thresholds, and the address picker
     * receives it as an extra.
     */
    private NextDayServiceBean addressDate; // 接口返回的次日达数据

    //请求参数
    private int indexPage = 1;
    /**
     * Item count reported by the last response. It drives both paging and whether the collapsed
     * app bar allows pull-up.
     */
    private int total = 0;
    /**
     * Sort parameters for the request. Category selection, tab changes and the clear-filter button
     * reset both to 0.
     */
    private int orderType = 0;
    private int orderTypeIndex = 0;
    /**
     * Category filter JSON produced by getJsonItemCategoryId and sent as is with each request.
     */
    private String jsonItemCategoryId = "";

    private RecyclerView refreshableView;
    private String shareFriendsTips = "";
    /**
     * True when the current request replaces the list from page 1, false when it appends a page.
     * The load callbacks read it to pick replace or append and to roll back indexPage on failure.
     */
    private boolean isDown;
    /**
     * While true, the next page-1 result rebuilds the header and resolves the region. It becomes
     * false once a region is chosen, and is set true again before opening the address picker or
     * the cart.
     */
    private boolean isFirstIn = true;
    /**
     * Empty until setHeaderData or an address result provides it. onEvent skips cart statistics
     * while it is empty.
     */
    private String regionCode = ""; // 服务区域码
    /**
     * 1 for the customer address, 0 for the default address, -1 when neither applies. It is sent
     * to the address picker as an extra.
     */
    private int addressType;
    /**
     * Set by getData and cleared by both load callbacks. It stops scroll-driven paging from
     * sending a second request while one is pending.
     */
    private boolean isLoading = false; // 是否正在加载数据
    /**
     * Set before leaving for another screen so onResume reloads page 1. getData clears it.
     */
    private boolean isRefresh = false; // 是否需要刷新

    /**
     * Public setter for the same flag, so outside code can ask for a page-1 reload on the next
     * onResume.
     */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_next_day_service_layout, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a click handler or setRefresh asked for it, replacing the list from
        // page 1.
        if (isRefresh) {
            indexPage = 1;
            getData(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the ButterKnife binding and the EventBus registration made in initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is checked for regionCode. A non-empty value replaces the region and
        // reloads page 1. An empty value only clears regionCode, with no reload. With no data,
        // only request code 10 (the picker opened by setHeaderData) closes the screen; the picker
        // opened from the address bar uses 20.
        if (data != null) {
            String newRegionCode = data.getStringExtra("regionCode");
            if (StringUtils2.isEmpty(newRegionCode)) {
                regionCode = "";
            } else {
                regionCode = newRegionCode;
                indexPage = 1;
                getData(true);
            }

        } else if (requestCode == 10) { // 无可用地址时打开的地址选择页未返回数据，关闭当前页面
            finishAnimation();
        }
    }

    /**
     * Delivered on the main thread. Cart statistics are refetched only when the event count is 0
     * and a region is already known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent event) {
        if (event.getCount() == 0 && !StringUtils2.isEmpty(regionCode)) {
            setShopCarNum();
        }
    }

    /**
     * ButterKnife.bind has to run before the init helpers, because they use the bound views. The
     * presenter is created only if absent. EventBus registration here is paired with onDestroy.
     */
    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        initTitle();
        initRcyView();
        initDrawerLayout();
        if (presenter == null)
            presenter = new NextDayServicePresenter(this, this);
        // Every level is set to "0", the same id setClassificationTab gives to the leading "全部"
        // tab.
        jsonItemCategoryId = getJsonItemCategoryId("0", "0", "0");
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        indexPage = 1;
        getData(true);
    }

    /**
     * Clears the refresh request, marks a load as pending and records whether this is a replace or
     * an append before asking the presenter. Numbers are sent as strings, and the sixth argument
     * is passed empty. The answer arrives in loadDataCommon or loadDataError.
     */
    private void getData(boolean isDown) {
        isRefresh = false;
        isLoading = true;
        this.isDown = isDown;
        LogUtils.debug(TAG, "GetQuickDeliveryItemList indexPage ==>" + indexPage + ";orderType=" + orderType + ";orderTypeIndex=" + orderTypeIndex + ";jsonItemCategoryId=" + jsonItemCategoryId);
        presenter.requestNextDayService(indexPage + "", pageSize + "", orderType + "", orderTypeIndex + "", jsonItemCategoryId, "", regionCode);
    }

    /**
     * Sets up the toolbar's back navigation and share menu, and the app bar listener that switches
     * the title, the search bar and the pull mode.
     */
    private void initTitle() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        toolbar.inflateMenu(R.menu.speediness);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.iv_share) {//分享
                    // Picks the share image in this order: banner, then business logo, then the
                    // session's default image. The first two are resized through ImageUrlUtils.
                    String picUrl = AppSession.getDefaultShareImageUrl();   // 分享图片url
                    if (!StringUtils2.isEmpty(bannerUrl)) {
                        picUrl = ImageUrlUtils.getSizedUrl(NextDayServiceActivity.this, bannerUrl, 150);
                    } else if (!StringUtils2.isEmpty(businessLogo)) {
                        picUrl = ImageUrlUtils.getSizedUrl(NextDayServiceActivity.this, businessLogo, 150);
                    }
                    if (AppSession.CustomerSession == null || AppSession.CustomerSession == null) {
                        AppSession.loadCustomerSession();
                    }

                    String title = quickDeliveryTitle;
                    // The shared link carries business, store and customer ids from the customer
                    // session and is passed through ShareUrlBuilder.build. Title, content and
                    // image come from fields cached in loadDataCommon.
                    String targetUrl = AppSession.getBaseUrl() + "/nextDayArriveUiCustom?tmallShopId=" + AppSession.CustomerSession.getBusinessId() + "&storeId=" + AppSession.CustomerSession.getStoreId() + "&shareAgentId=" + AppSession.CustomerSession.getCustomerId();
                    String content = businessName;
                    ShareParams params = new ShareParams();
                    params.setTitle(title);
                    params.setContent(content);
                    params.setImageDesc(picUrl);
                    params.setTargetUrl(ShareUrlBuilder.build(targetUrl));
                    Platform[] platforms = ShareHelper.getPlatforms(params);
                    ShareDialog shareDialog = new ShareDialog(NextDayServiceActivity.this);
                    // Tips are rendered as HTML and set only when non-empty.
                    if (!StringUtils2.isEmpty(shareFriendsTips)) {
                        shareDialog.setTips(Html.fromHtml(shareFriendsTips));
                    }
                    ShareManager.getInstance().share(NextDayServiceActivity.this, params, platforms, shareDialog, null);
                }


                return true;
            }

        });

        // When expanded, it shows the title and allows pull-down refresh. When collapsed, it shows
        // the search bar and allows pull-up only if total exceeds pageSize: total 20 disables
        // pulling, 21 enables PULL_FROM_END. Between the two, pulling is disabled.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                LogUtils.debug("STATE", state.name());
                if (state == State.EXPANDED) {
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    titleTv.setVisibility(View.VISIBLE);
                    searchTitleLayout.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态

                    titleTv.setVisibility(View.GONE);
                    searchTitleLayout.setVisibility(View.VISIBLE);
                    if (total > pageSize) {
                        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    } else {
                        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {
                    titleTv.setVisibility(View.GONE);
                    searchTitleLayout.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }

    /**
     * Sets up the recycler with a goods footer, then adds two paths to the next page: automatic
     * loading while scrolling and manual pull-up. Both share the indexPage * pageSize < total
     * guard.
     */
    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        // The "2" and the cart icon are passed to SpeedinessGoodsView as they stand.
        goodsView = new SpeedinessGoodsView(this, null, refreshableView, "2", carIv);
        refreshableView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads the next page early. This happens when fewer items are loaded than total,
                // the last visible row is within 3 of the end, the list is idle or being dragged,
                // and nothing is loading. Example: total 45 with 20 loaded, last visible 17
                // satisfies 17 >= 17, so page 2 is requested and appended.
                LinearLayoutManager manager  = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = manager.findLastVisibleItemPosition();//最后一项索引
                int totalItemCount = manager.getItemCount();//已加载的商品数量
                int state = recyclerView.getScrollState();//滑动状态
                if (totalItemCount < total) {
                    if (lastVisibleItem >= totalItemCount - 3 && (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_DRAGGING) && !isLoading) {
                        if (indexPage * pageSize < total) {
                            indexPage++;
                            getData(false);
                        }
                    }
                }
                mPullToRefreshRecyclerView.onRefreshComplete();

                LogUtils.debug(BaseActivity.TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }

        });
        // Pull-down always restarts at page 1 and replaces the list. Pull-up appends the next page
        // only when one exists. Both end the pull indicator at once, without waiting for the
        // response.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtils.debug(BaseActivity.TAG, "GetQuickDeliveryItemList 下拉刷新");
                indexPage = 1;
                getData(true);
                mPullToRefreshRecyclerView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                if (indexPage * pageSize < total) {
                    indexPage++;
                    getData(false);
                }
                mPullToRefreshRecyclerView.onRefreshComplete();

                LogUtils.debug(BaseActivity.TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }

        });
    }

    /**
     * The drawer is locked closed so a swipe cannot open it; showDrawerLayout opens it from code.
     * The category presenter and view are wired to each other, and the view is inflated into
     * rootRl.
     */
    private void initDrawerLayout() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mCategoryPresenter = new CategoryPresenterImpl(this, new CategoryModel());
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, rootRl);
        mCategoryPresenter.setCategoryView(mCategoryView);
        // onSelect resets sorting and applies the chosen filter JSON. onTabChange syncs the
        // first-level tab and the level labels with the drawer's choice.
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String jsonItemCategoryId) {
                orderType = 0;
                orderTypeIndex = 0;
                getSelectValue(jsonItemCategoryId);

            }

            @Override
            public void onTabChange(String firstCategoryId, String secondCategoryId, String thirdCategoryId) {//Tab改变
                // Finds the tab whose id matches. If none matches, the tab position and
                // firstCategoryId stay as they were.
                for (int i = 0; i < firstCategoryIds.size(); i++) {
                    if (firstCategoryIds.get(i).equals(firstCategoryId)) {
                        classificationTab.setScrollPosition(i, 0, true);
                        NextDayServiceActivity.this.firstCategoryId = firstCategoryId;
                        break;
                    }
                }

                // Hides the labels when both lower levels are empty. With only a second level,
                // that text goes into the third-level view and the second row is hidden. With
                // both, each row shows its own.
                if (StringUtils2.isEmpty(secondCategoryId) && StringUtils2.isEmpty(thirdCategoryId)) {
                    speedinessCategoryLevelNameLayout.setVisibility(View.GONE);
                } else {
                    speedinessCategoryLevelNameLayout.setVisibility(View.VISIBLE);
                    if (StringUtils2.isEmpty(thirdCategoryId)) {
                        secondLevelNameLayout.setVisibility(View.GONE);
                        if (!StringUtils2.isEmpty(secondCategoryId)) {
                            StringUtils2.setText(ThirdLevelNameTv, secondCategoryId);
                        }
                    } else {
                        secondLevelNameLayout.setVisibility(View.VISIBLE);
                        StringUtils2.setText(secondLevelNameTv, secondCategoryId); // 二级分类名
                        StringUtils2.setText(ThirdLevelNameTv, thirdCategoryId); // 三级分类名
                    }
                }
            }

        });
    }


    /**
     * description :选择分类
     */
    private void getSelectValue(String jsonItemCategoryId) {
        // Toggles the drawer first. A non-empty id replaces the filter and reloads as a replace.
        // An empty id clears the filter without sending a request.
        showDrawerLayout();
        LogUtils.debug(TAG, "GetQuickDeliveryItemList JsonItemCategoryId value=" + jsonItemCategoryId);
        if (!StringUtils2.isEmpty(jsonItemCategoryId)) {
            this.jsonItemCategoryId = jsonItemCategoryId;
            getData(true);
        } else {
            this.jsonItemCategoryId = "";
        }
    }

    /**
     * description : 滑动关闭/打开右侧侧栏
     **/
    private void showDrawerLayout() {
        // Toggles the right-side drawer according to its current state.
        if (drawerLayout.isDrawerOpen(rootRl)) {
            drawerLayout.closeDrawer(rootRl);
        } else {
            drawerLayout.openDrawer(rootRl);
        }
    }

    /**
     * description :购物车数量
     **/
    private void setShopCarNum() {
        // Fetches cart statistics for the current region and ignores failures. On success, the
        // badge shows the count, "99+" above 99, and is hidden when the count is 0 or less. The
        // footer shows the total and one of three fee rows, using thresholds from addressDate.
        EasySupportApi.getInstance().getNextDayServiceStatistics(regionCode, new HttpCallback(this, false, false) {
            @Override
            public void onFailure(int code) {

            }

            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                int shopCartNum = response.getInt("shopCartNum");
                if (shopCartNum > 0) {
                    BadgeView badge = new BadgeView(tvCartProCount, NextDayServiceActivity.this);
                    tvCartProCount.setVisibility(View.VISIBLE);
                    if (shopCartNum > 99) {
                        badge.show("99+", 11, 3);
                        tvCartProCount.setText("99+");
                    } else {
                        badge.show("" + shopCartNum, 12, 3);
                        tvCartProCount.setText("" + shopCartNum);

                    }
                } else {
                    tvCartProCount.setVisibility(View.INVISIBLE);
                }
                String totalMoney = response.getString("totalAmount");
                StringUtils2.setText(totalMoneyTv, StringUtils2.nullToEmpty(totalMoney));
                // With no free-delivery threshold, the plain fee row is shown. Otherwise the total
                // is compared with the threshold: with threshold "99", a total of "120.5" shows
                // the free row, while "50" shows the "¥99" notice together with the fee.
                if (StringUtils2.isEmpty(addressDate.getNextDayMaxFreeDeliveryAmount())) {// 不免运费
                    StringUtils2.setText(deliveryFeeTv, addressDate.getNextDayDeliveryFee());
                    deliveryFeeLayout.setVisibility(View.VISIBLE);
                    deliveryFeeNotifyLayout.setVisibility(View.GONE);
                    deliveryFeFreeLayout.setVisibility(View.GONE);
                } else { // 免运费
                    double freeFeeAmount = NumberUtils.toDouble(addressDate.getNextDayMaxFreeDeliveryAmount());
                    double totalPrice = NumberUtils.toDouble(totalMoney);
                    if (totalPrice >= freeFeeAmount) { // 免运费
                        deliveryFeeLayout.setVisibility(View.GONE);
                        deliveryFeeNotifyLayout.setVisibility(View.GONE);
                        deliveryFeFreeLayout.setVisibility(View.VISIBLE);
                    } else {
                        deliveryFeeNotifyLayout.setVisibility(View.VISIBLE);
                        StringUtils2.setText(maxFreeDeliveryAmountNotify, "¥" + addressDate.getNextDayMaxFreeDeliveryAmount());
                        StringUtils2.setText(deliveryFeeTv, addressDate.getNextDayDeliveryFee());
                        deliveryFeeLayout.setVisibility(View.VISIBLE);
                        deliveryFeFreeLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * description:获取分类id(格式：{"CategoryInfo":[{"FirstCategoryId":"","SecondCategoryId":"","ThirdCategoryId":""}]})
     */
    private String getJsonItemCategoryId(String firstCategoryId, String secondCategoryId, String thirdCategoryId) {
        // The ids are inserted verbatim between quotes. Example: ("5", "0", "0") gives
        // {"CategoryInfo":[{"FirstCategoryId":"5","SecondCategoryId":"0","ThirdCategoryId":"0"}]}.
        StringBuffer sb = new StringBuffer();
        sb.append("{\"CategoryInfo\":[{");
        sb.append("\"FirstCategoryId\":" + "\"" + firstCategoryId + "\"" + ",");
        sb.append("\"SecondCategoryId\":" + "\"" + secondCategoryId + "\"" + ",");
        sb.append("\"ThirdCategoryId\":" + "\"" + thirdCategoryId + "\"");
        sb.append("}]}");
        return sb.toString();
    }

    /**
     * description:默认主类目、二级分类菜单加载
     */
    private String firstCategoryId;
    /**
     * Index-aligned with the tabs: the tab at position i has the id at index i, and index 0 is "0"
     * for "全部".
     */
    private List<String> firstCategoryIds = new ArrayList<>();

    /**
     * The text opens the drawer. Selecting a tab resets the filter to that first-level id with "0"
     * below it, returns to page 1 and sort 0, reloads through setParameters, and refreshes the
     * drawer's list for that category.
     */
    private void initTab(NextDayServiceBean bean) {
        classificationSelectedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDrawerLayout();
            }
        });
        classificationTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        classificationTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                LogUtils.print("-------------onTabSelected--------------id:=" + tab.getPosition());
                speedinessCategoryLevelNameLayout.setVisibility(View.GONE);
                int position = tab.getPosition();
                // Relies on the alignment set up by setClassificationTab to turn a tab position
                // into a category id.
                firstCategoryId = firstCategoryIds.get(position);
                jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0"); // 用来清空筛选条件
                indexPage = 1;
                setParameters(0, 0);
                mCategoryView.refreshList(firstCategoryId); // 刷新筛选栏


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Forwards to tabEvent, which stores the sort values and reloads page 1 as a replace.
     */
    private void setParameters(int orderType, int orderTypeIndex) {
        tabEvent(orderType, orderTypeIndex);
    }


    /**
     * description:分类
     */
    @Override
    public void setClassificationTab(List<FirstCategoryBean> firstCategoryBeen) {
        // Tabs and ids are rebuilt together so they stay aligned. A null or empty list leaves no
        // tabs at all. The "0" id is added before the first tab because adding the first tab to an
        // empty TabLayout selects it, and onTabSelected reads the id at that position.
        classificationTab.removeAllTabs();
        firstCategoryIds.clear();
        if (firstCategoryBeen != null && firstCategoryBeen.size() > 0) {
            firstCategoryIds.add(0, "0");
            classificationTab.addTab(classificationTab.newTab().setText("全部"));
            for (FirstCategoryBean bean : firstCategoryBeen) {
                String levelName = bean.getFirstLevelName();  // 一级分类名字
                classificationTab.addTab(classificationTab.newTab().setText(levelName));
                firstCategoryIds.add(bean.getFirstLevelId());
            }

        }


    }



    /**
     description : 各种错误的回调展示
     */
    @Override
    public void loadDataError(Throwable e, int state) {
        // If an append failed, indexPage is moved back so the same page is requested next time.
        // Example: page 3 fails and indexPage returns to 2. State 0 shows a toast, while 1 and 2
        // swap the main content for the no-store view. Other states only keep the outer layout
        // visible.
        isLoading = false;
        if (!isDown) {
            indexPage--;
        }
        speedinessLayout.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:

                NoNetworkTip.show(this, "服务器开了会小差，稍后再试吧~");
                break;
            case 1:
                noStoreView.setVisibility(View.VISIBLE);
                mainContent.setVisibility(View.GONE);
                break;
            case 2:
                noStoreView.setVisibility(View.VISIBLE);
                mainContent.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * description :加载数据
     */
    private String quickDeliveryTitle;
    private String bannerUrl;
    private String businessLogo;
    private String businessName;

    /**
     * Stores the response and its total. On page-1 results it caches the share fields and runs
     * setHeaderData. A non-empty item list goes to goodsView, which replaces or appends according
     * to isDown. An empty list shows the empty view instead, and a null list changes nothing. The
     * main content is shown even when the response is null.
     */
    @Override
    public void loadDataCommon(NextDayServiceBean addressDate) {

        isLoading = false;
        if (addressDate != null) {
            this.addressDate = addressDate;
            total = addressDate.getTotal();
            if (isDown) {
                quickDeliveryTitle = addressDate.getNextDayServiceTitle();
                bannerUrl = addressDate.getNextDayServiceBannerUrl();
                businessLogo = addressDate.getBusinessLogo();
                businessName = addressDate.getBusinessName();
                StringUtils2.setText(titleTv, addressDate.getNextDayServiceTitle());
                setHeaderData(addressDate);
            }

            List beanList = addressDate.getItemList();
            LogUtils.debug(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (beanList == null ? 0 : beanList.size()));
            if (beanList != null) {
                if (beanList.size() > 0) {
                    noProducts.setVisibility(View.GONE);
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    goodsView.setGoodsData(beanList, isDown, total);
                } else
                    {
                    noProducts.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                }

            }
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        speedinessLayout.setVisibility(View.VISIBLE);
        noStoreView.setVisibility(View.GONE);
        mainContent.setVisibility(View.VISIBLE);

    }

    /**
     * 根据不同条件设置页面数据
     *
     * @param addressDate
     */
    public void setHeaderData(NextDayServiceBean addressDate) {

        // Runs only while isFirstIn, so later page-1 loads keep the header. It fills the banner,
        // the link model, the tips, the minimum-amount text with the "元起送" suffix and the
        // delivery-time tip, then chooses the region. The customer address wins when it is set and
        // in range, then the default address under the same test. Only these two branches fetch
        // categories and cart statistics.
        if (isFirstIn) {
            if (StringUtils2.isEmpty(addressDate.getNextDayServiceBannerUrl())) {
                topIv.setVisibility(View.GONE);
            } else {
                ImageLoader.getInstance().loadImage(addressDate.getNextDayServiceBannerUrl(), topIv);
            }
            if (baseModel == null) {
                baseModel = new BaseModel();
            }
            // The banner click hands this model to ActivityRouter.openByModel.
            baseModel.setLinkId(addressDate.getLinkId());
            baseModel.setType(addressDate.getAdvertisementType());
            baseModel.setLinkValue(addressDate.getLinkValue());

            if (StringUtils2.isEmpty(addressDate.getNextDayServiceTips())) {
                tipTv.setVisibility(View.GONE);
            } else {
                tipTv.setVisibility(View.VISIBLE);
                StringUtils2.setText(tipTv, addressDate.getNextDayServiceTips());
            }
            if (StringUtils2.isEmpty(addressDate.getNextDayMinDeliveryAmount())) {
                deliveryAmountTv.setVisibility(View.GONE);
            } else {
                StringUtils2.setText(deliveryAmountTv, addressDate.getNextDayMinDeliveryAmount() + "元起送");
                deliveryAmountTv.setVisibility(View.VISIBLE);
            }

            StringUtils2.setText(subAddressTv, addressDate.getNextDayDeliveryTimeTips());//送货时间提示
            initTab(addressDate);
            // 如果设置了自定义地址并且区域匹配,获取选择的自定义地址(优先级最高)
            if (addressDate.getNextDayIsSetCustomerAddress() == 1 && addressDate.getNextDayIsCustomerRange() == 1) {
                addressType = 1;
                regionCode = addressDate.getNextDayCustomerRegionCode();
                // 当前地址信息显示到标题上
                StringUtils2.setText(addressTv, StringUtils2.nullToEmpty(addressDate.getNextDayCustomerProvinceName()) + " " + StringUtils2.nullToEmpty(addressDate.getNextDayCustomerCityName()) + " " + StringUtils2.nullToEmpty(addressDate.getNextDayCustomerRegionName()));
                goodsView.setRegionCode(addressDate.getNextDayCustomerRegionCode());
                setShopCarNum();
                mCategoryPresenter.requestCategoryList(this, 0, regionCode, 0); // 获取分类
                // Always becomes false here, because this branch runs only inside the isFirstIn
                // check.
                isFirstIn = !isFirstIn;
            } else if (addressDate.getNextDayIsSetDefaultAddress() == 1 && addressDate.getNextDayIsRange() == 1) {
                addressType = 0;
                regionCode = addressDate.getNextDayRegionCode();
                // 当前地址信息显示到标题上
                StringUtils2.setText(addressTv, StringUtils2.nullToEmpty(addressDate.getNextDayProvinceName()) + " " + StringUtils2.nullToEmpty(addressDate.getNextDayCityName()) + " " + StringUtils2.nullToEmpty(addressDate.getNextDayRegionName()));
                goodsView.setRegionCode(addressDate.getNextDayRegionCode());
                setShopCarNum();
                mCategoryPresenter.requestCategoryList(this, 0, regionCode, 0);  // 获取分类
                isFirstIn = !isFirstIn;
            } else { // 都不满足, 选择地址
                addressType = -1;
                Intent intent = new Intent(this, NextDayServiceAddressActivity.class);
                intent.putExtra("addreessType", addressType);
                intent.putExtra("addressData", addressDate);
                // Uses request code 10, which onActivityResult treats as closing the screen if the
                // picker returns no data. isFirstIn stays true, so the next page-1 result reruns
                // this setup.
                startActivityForResult(intent, 10, false);
            }
        }

    }

    private NextDayServicePresenter presenter;
    private BaseModel baseModel;

    /**
     * These view callbacks are empty; calling them changes nothing on screen.
     */
    public void toast(String msg, int requestTag) {

    }

    public void showProgress(int requestTag) {
    }

    public void hideProgress(int requestTag) {

    }

    public void showRequestLoading() {

    }

    public void dismissRequestLoading() {

    }

    public void onRequestError(String message) {

    }

    /**
     * description : 根据分类和选中的条件筛选商品
     */
    public void tabEvent(int orderType, int orderTypeIndex) {
        // Stores the sort values and reloads as a replace. indexPage is reset only by the callers
        // that need it.
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        getData(true);
    }

    /**
     * description :筛选条件栏目的显示与隐藏
     */
    public void setDrawerLayout() {
        showDrawerLayout();
    }

    /**
     * description : 各子控件的点击事件
     */
    @OnClick({R.id.ibt_back, R.id.llyt_speediness_has_address, R.id.header_speediness_iv,
            R.id.llyt_speediness_search_title, R.id.llyt_speediness_search, R.id.iv_no_select})
    void onHeadViewClick(View view) {
        // Search passes the current region and flags a reload for onResume. The clear button
        // resets the filter to the current first-level category. The banner opens its link and
        // flags a reload. The address bar sets isFirstIn and opens the picker with code 20, so a
        // returned region reloads the list and rebuilds the header.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;


            case R.id.llyt_speediness_search:
            case R.id.llyt_speediness_search_title:
                Intent intent = new Intent(this, NextDayServicesSearchActivity.class);
                intent.putExtra("regionCode", regionCode);
                isRefresh = true;
                startActivity(intent, false);
                break;
            case R.id.iv_no_select:
                speedinessCategoryLevelNameLayout.setVisibility(View.GONE);
                jsonItemCategoryId = getJsonItemCategoryId(firstCategoryId, "0", "0"); // 用来清空筛选条件
                setParameters(0, 0);
                mCategoryView.refreshList(firstCategoryId); // 刷新筛选栏
                break;
            case R.id.header_speediness_iv:
                isRefresh = true;
                ActivityRouter.openByModel(this, baseModel);
                break;
            case R.id.llyt_speediness_has_address:
                isFirstIn = true;
                Intent in = new Intent(this, NextDayServiceAddressActivity.class);
                in.putExtra("addreessType", addressType);
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressData", addressDate);
                in.putExtras(bundle);
                startActivityForResult(in, 20, false); //带返回
                break;

        }
    }

    @OnClick({R.id.iv_shopping_rl})

    void onCarClick(View v) {

        // Sets both flags so that, on return, onResume reloads page 1 and the header, region and
        // cart statistics are rebuilt.
        Intent intent = new Intent();
        intent.setClass(this, ShoppingCartActivity.class);
        intent.putExtra("isFromNextDayPage", true);
        isRefresh = true;
        isFirstIn = true;
        startActivity(intent, false);
    }

    /**
     * Maps the app bar's vertical offset to three states and reports only changes. With a scroll
     * range of 300, offset 0 gives EXPANDED, -300 gives COLLAPSED, and -150 gives IDLE. Since the
     * state starts as IDLE, a first offset in between reports nothing.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
