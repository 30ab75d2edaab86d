/*
 * Runs a service zone screen with category tabs, an ad banner, a horizontal row of recommended
 * cards and a pull-to-refresh paged list of services. On first entry onDataPrepare asks for the
 * category list. categoryCallBack then rebuilds the tabs and requests the service list for the
 * current tab. storeServiceListCallback fills the banner, the cards and the list, and it clears
 * isFirstIn. After that, tab changes and later loads request the list with the category id at the
 * tab's index. A FlagHolder event on the bus closes the screen.
 */
package app.zalletix.a15921.view.storeService;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.customizedView.OnceCardBean;
import app.zalletix.a15921.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15921.model.javabean.storeService.AdvertisementBean;
import app.zalletix.a15921.model.javabean.storeService.RecommCardBean;
import app.zalletix.a15921.model.javabean.storeService.StoreServiceBean;
import app.zalletix.a15921.model.javabean.storeService.StoreServiceListBean;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder.MyCardAdapter;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.a15921.view.shoppingcart.FlagHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 服务专区activity
 */

public class StoreServiceActivity extends BaseAbsActivity<PullToRefreshListView> {

    /**
     * Views bound by ButterKnife in initView; they are null until that bind runs.
     */
    @Bind(R.id.cl_store_service)
    CoordinatorLayout cl_store_service;
    @Bind(R.id.toolbar_layout_store_service)
    CollapsingToolbarLayout toolbar_layout_store_service;
    @Bind(R.id.rl_banner_store_service)
    RelativeLayout rl_banner_store_service;
    @Bind(R.id.bvp_banner_store_service)
    BannerViewPager bvp_banner_store_service;
    @Bind(R.id.indicator_store_service)
    CirclePageIndicator indicator_store_service;
    @Bind(R.id.tl_store_service)
    TabLayout tl_store_service;
    @Bind(R.id.appBar_store_service)
    AppBarLayout appBar_store_service;
    @Bind(R.id.tv_store_service_title)
    TextView tv_store_service_title;
    @Bind(R.id.top_bar)
    RelativeLayout top_bar;
    @Bind(R.id.fl_store_service_empty)
    FrameLayout fl_store_service_empty;
    @Bind(R.id.iv_empty)
    ImageView iv_empty;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.rcy_card)
    RecyclerView rcyCard;

    /**
     * Title text of the default title layout, looked up by id and set from the list response's
     * title.
     */
    private TextView tvTitlle;
    /**
     * Empty-state message, changed per tab so the store-wide and per-category cases read
     * differently.
     */
    private TextView tvEmpty;

    private BannerAdapter bannerAdapter;
    /**
     * Category ids in tab order; index 0 is "" for the "全部" tab, so a tab position indexes
     * straight into this list.
     */
    private List<String> categoryIdList = new ArrayList<>();
    /**
     * Forwarded to executeOnLoadDataSuccess; set from onDataPrepare's argument and forced true
     * when a tab is picked.
     */
    private boolean isFirstLoading = true;
    /**
     * Index of the selected tab into categoryIdList; it starts at 0, the "全部" entry.
     */
    private int position;
    /**
     * True until the first service-list response succeeds or fails. While true, onDataPrepare
     * fetches categories, tab selection is ignored, and the banner adapter is populated.
     */
    private boolean isFirstIn = true;
    //广告
    private List<BaseModel> bannerList = new ArrayList<>();
    /**
     * Last total count parsed from a list response.
     */
    private int total;
    /**
     * Adapter for the horizontal recommended-card row, created in initHeadView.
     */
    private MyCardAdapter cardAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes both the content layout and the default title layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_store_service, R.layout.title_default);
    }

    @Override
    public void init() {
        super.init();
        // Sets up the list adapter once the base init has run.
        initAdapter();
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come first because initTitle, initHeadView and the empty-state setup below
        // all use bound views; the bus registration is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();
        initHeadView();
        iv_empty.setImageResource(R.drawable.ic_wodfuwu);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        tvEmpty.setText("该门店下暂无服务");
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) iv_empty.getLayoutParams();
        // Empty image sits 200dp down by default; the list callback moves it to 80dp when there is
        // no banner.
        linearLayoutParams.topMargin = DensityUtils.dpToPx(this, 200);
        iv_empty.setLayoutParams(linearLayoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Nested scrolling exists on views from API 21, letting list scrolls drive the
            // collapsing app bar in the CoordinatorLayout.
            pullToRefreshAdapterViewBase.getRefreshableView().setNestedScrollingEnabled(true);
        }
        // isFirstIn is still true on this first initView pass, so the listener is attached.
        if (isFirstIn) {
            tl_store_service.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Ignores positions past the loaded ids and any selection while isFirstIn is
                    // set; adding the first tab in categoryCallBack can fire a selection, and that
                    // callback sends its own request.
                    if (tab.getPosition() < categoryIdList.size() && !isFirstIn) {
                        // Tab 0 is the whole store, so it gets the store message; other tabs get
                        // the category message.
                        tvEmpty.setText(tab.getPosition() == 0 ? "该门店下暂无服务" : "该分类下暂无服务");
                        position = tab.getPosition();
                        // Restarts paging at page 1 with 10 items and flags the result as a first
                        // load for the new category.
                        isFirstLoading = true;
                        setPageSize(10);
                        setIndexPage(1);
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("CustomerId", String.valueOf(AppSession.CustomerSession.getCustomerId()));
                        // Tab position maps to the id list, e.g. tab 2 sends categoryIdList[2],
                        // the second category's id.
                        params.put("CategoryId", categoryIdList.get(tab.getPosition()));
                        // indexPage is the base-class paging field that was just reset to 1.
                        params.put("PageIndex", String.valueOf(indexPage));
                        params.put("PageSize", String.valueOf(getPageSize()));
                        EasySupportApi.getInstance().getServiceZoneList(params, storeServiceListCallback);
                    }

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }

    }

    private void initHeadView() {
        // Banner pages are 173dp high.
        bannerAdapter = new BannerAdapter(this, DensityUtils.dpToPx(this, 173));
        bvp_banner_store_service.setAdapter(bannerAdapter);
        indicator_store_service.setViewPager(bvp_banner_store_service);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rcyCard.setLayoutManager(linearLayoutManager);
        cardAdapter = new MyCardAdapter(R.layout.item_mycard_small_pic_with_slip);
        rcyCard.setAdapter(cardAdapter);
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Here position is the clicked adapter position, which shadows the tab-position
                // field.
                ActivityRouter.openCardDetail(StoreServiceActivity.this, cardAdapter.getData().get(position).getCardId());
            }
        });
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        if (isFirstIn) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("CustomerId", "" + AppSession.getCustomerIdValue());
            EasySupportApi.getInstance().getServiceCategoryList(params, categoryCallBack);

        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("CustomerId", String.valueOf(AppSession.CustomerSession.getCustomerId()));
            // Relies on categoryIdList already holding the entry for position, which holds once
            // categories have loaded.
            params.put("CategoryId", categoryIdList.get(position));
            params.put("PageIndex", String.valueOf(indexPage));
            params.put("PageSize", String.valueOf(getPageSize()));
            EasySupportApi.getInstance().getServiceZoneList(params, storeServiceListCallback);
        }

    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        // top_bar stays hidden while content shows, because the collapsing header carries the
        // title; it reappears only in the empty state.
        top_bar.setVisibility(View.GONE);
        tvTitlle = (TextView) findViewById(R.id.tv_title);
        // Pull-to-refresh is allowed only when the app bar is fully expanded; collapsed and
        // in-between states disable it so the pull gesture does not compete with collapsing.
        appBar_store_service.addOnOffsetChangedListener(new SpeedinessActivity.AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {

                    //展开状态
                    ((PullToRefreshListView) pullToRefreshAdapterViewBase).setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    ((PullToRefreshListView) pullToRefreshAdapterViewBase).setMode(PullToRefreshBase.Mode.DISABLED);

                } else {
                    //中间状态
                    ((PullToRefreshListView) pullToRefreshAdapterViewBase).setMode(PullToRefreshBase.Mode.DISABLED);
                }
            }
        });
    }


    @OnClick({R.id.ibt_back, R.id.iv_store_service_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
            case R.id.iv_store_service_back:
                // The title-bar back button and the header back button both leave the screen.
                onBackPressed();
                break;
        }

    }

    @Override
    public View onGetView(final int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates without a parent when there is no recycled row; ViewHolder.get below looks
            // up the row's child views.
            convertView = LayoutInflater.from(this).inflate(R.layout.item_store_service_list, null);
        }
        StoreServiceBean bean = (StoreServiceBean) adapter.getItem(index);
        RelativeLayout rlItem = ViewHolder.get(convertView, R.id.rl_store_service);
        ImageView iv = ViewHolder.get(convertView, R.id.iv_item_store_service);
        TextView tvTitlle = ViewHolder.get(convertView, R.id.tv_item_store_service_title);
        TextView tvPrice = ViewHolder.get(convertView, R.id.tv_item_store_service_price);
        TextView tvExtra = ViewHolder.get(convertView, R.id.tv_item_store_service_extra);
        // Price text is the member price prefixed with "¥".
        String price1 = "¥" + bean.getMemberPrice();
        ImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_default_pro_bg, iv);
        StringUtils2.setText(tvTitlle, bean.getTitle());
        if (!StringUtils2.isEmpty(price1)) {
            // Shrinks the last two characters to 11dp, e.g. "¥99.50" keeps "¥99." at normal size
            // and draws "50" smaller.
            SpannableStringBuilder priceStringFirst = SpanUtils.setSizeSpan(new SpannableStringBuilder(price1), DensityUtils.dpToPx(this, 11), price1.length() - 2, price1.length());
            tvPrice.setText(priceStringFirst);
        }
        StringUtils2.setText(tvExtra, bean.getSummary());
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item at index from the adapter data when clicked rather than using the
                // bean captured at bind time.
                StoreServiceBean bean = (StoreServiceBean) adapter.getData().get(index);
                ActivityRouter.openStoreServiceDetail(StoreServiceActivity.this, bean.getServiceId());
            }
        });

        return convertView;
    }

    /**
     * Rebuilds tabs and ids together, starting with the "全部" tab and its "" id, so tab index and
     * id index stay aligned.
     */
    private HttpCallback categoryCallBack = new HttpCallback(this) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {

            categoryIdList.clear();
            categoryIdList.add("");
            tl_store_service.removeAllTabs();
            tl_store_service.addTab(tl_store_service.newTab().setText("全部"));
            GoodsClassBean categoryBean = JsonUtils.getGson().fromJson(response.getResult(), GoodsClassBean.class);
            if (categoryBean != null) {
                // Category tabs are shown only for more than one first-level category; with one or
                // none, the tab bar hides and only the "" id remains, so the list covers all
                // services.
                tl_store_service.setVisibility(categoryBean.getFirstLevelList().size() > 1 ? View.VISIBLE : View.GONE);
                if (categoryBean.getFirstLevelList().size() > 1) {
                    for (GoodsClassBean.FirstLevelList firstLevelList : categoryBean.getFirstLevelList()) {
                        tl_store_service.addTab(tl_store_service.newTab().setText(firstLevelList.getFirstLevelName()));
                        categoryIdList.add(firstLevelList.getFirstLevelId());
                    }
                }

                Map<String, String> params = new HashMap<String, String>();
                params.put("CustomerId", String.valueOf(AppSession.CustomerSession.getCustomerId()));
                // position is 0 on first entry, so the first request sends "" and loads the whole
                // store.
                params.put("CategoryId", categoryIdList.get(position));
                params.put("PageIndex", String.valueOf(indexPage));
                params.put("PageSize", String.valueOf(getPageSize()));
                EasySupportApi.getInstance().getServiceZoneList(params, storeServiceListCallback);
            }
        }

        @Override
        public void onFailure(int errorCode) {
            // isFirstIn stays true after a category failure or a null body, so the next
            // onDataPrepare requests categories again.
            stopLoading();
        }
    };

    private HttpCallback storeServiceListCallback = new HttpCallback(this, false, false) {
        @Override
        public void onSuccess(HttpResponse response) throws Exception {
            // Ends the refresh indicator before any parsing, so it stops even if parsing throws.
            stopLoading();
            StoreServiceListBean storeServiceListBean = JsonUtils.getGson().fromJson(response.getResult(), StoreServiceListBean.class);
            if (storeServiceListBean != null) {
                // Shows the content and hides the empty frame and top bar, which onEmptyResult may
                // have shown earlier.
                cl_store_service.setVisibility(View.VISIBLE);
                fl_store_service_empty.setVisibility(View.GONE);
                top_bar.setVisibility(View.GONE);
                // Falls back to "服务专区" when the response has no title, and sets both the title bar
                // and the header.
                tvTitlle.setText(StringUtils2.isEmpty(storeServiceListBean.getTitle()) ? "服务专区" : storeServiceListBean.getTitle());
                tv_store_service_title.setText(StringUtils2.isEmpty(storeServiceListBean.getTitle()) ? "服务专区" : storeServiceListBean.getTitle());
                List<AdvertisementBean> advertisementBeanList = storeServiceListBean.getPicUrlList();
                if (!CollectionUtils.isEmpty(advertisementBeanList)) {
                    rl_banner_store_service.setVisibility(View.VISIBLE);
                    // Each ad becomes a BaseModel with its type parsed to int; the list is handed
                    // to the adapter only on the first response.
                    for (AdvertisementBean advertisementBean : advertisementBeanList) {
                        BaseModel baseModel = new BaseModel();
                        baseModel.setType(NumberUtils.toInt(advertisementBean.getAdvertisementType()));
                        baseModel.setPicUrl(advertisementBean.getPicUrl());
                        baseModel.setLinkId(advertisementBean.getLinkId());
                        baseModel.setLinkValue(advertisementBean.getLinkValue());
                        bannerList.add(baseModel);
                    }
                    // The page indicator shows only when there is more than one ad.
                    indicator_store_service.setVisibility(storeServiceListBean.getPicUrlList().size() > 1 ? View.VISIBLE : View.GONE);
                    if (isFirstIn) {
                        bannerAdapter.setBanners(bannerList);
                        bvp_banner_store_service.setAdapter(bannerAdapter);
                    }
                } else {
                    rl_banner_store_service.setVisibility(View.GONE);
                    // Without a banner the header is shorter, so the empty image moves up to 80dp.
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) iv_empty.getLayoutParams();
                    linearLayoutParams.topMargin = DensityUtils.dpToPx(StoreServiceActivity.this, 80);
                    iv_empty.setLayoutParams(linearLayoutParams);
                }

                // The card row shows only when the response carries recommended cards.
                if (!CollectionUtils.isEmpty(storeServiceListBean.getRecommCardList())) {
                    llCard.setVisibility(View.VISIBLE);
                    setCardData(storeServiceListBean);
                } else {
                    llCard.setVisibility(View.GONE);
                }
                if (!CollectionUtils.isEmpty(storeServiceListBean.getServiceList())) {
                    total = NumberUtils.toInt(storeServiceListBean.getTotal());
                    // Passes the page and its parsed total to the base list, which receives the
                    // isFirstLoading flag.
                    executeOnLoadDataSuccess(storeServiceListBean.getServiceList(), NumberUtils.toInt(storeServiceListBean.getTotal()), isFirstLoading);

                } else {
                    // An empty service list still reports the total, and the footer is hidden
                    // because there is nothing more to load.
                    executeOnLoadDataSuccess(null, NumberUtils.toInt(storeServiceListBean.getTotal()), isFirstLoading);
                    setFooterVisible(View.GONE);
                }
            } else {
                // A body that does not parse is treated as an empty page with total 0.
                executeOnLoadDataSuccess(null, 0, isFirstLoading);
                setFooterVisible(View.GONE);
            }
            // From here on tabs respond and onDataPrepare requests lists instead of categories.
            isFirstIn = false;
        }

        @Override
        public void onFailure(int errorCode) {

            stopLoading();
            // A failure also leaves first-entry mode, so later loads go straight to list requests
            // for the loaded categories.
            isFirstIn = false;
        }

        @Override
        public void onEmptyResult(HttpResponse response) {
            super.onEmptyResult(response);
            executeOnLoadDataSuccess(null, 0, isFirstLoading);
            if (response.isEmpty()) {
                fl_store_service_empty.setVisibility(View.VISIBLE);
                cl_store_service.setVisibility(View.GONE);
                top_bar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 填充列表数据
     */

    private void setCardData(StoreServiceListBean data) {
        List<OnceCardBean.ModularDataListBean> mycardBeanList = new ArrayList<>();
        OnceCardBean.ModularDataListBean mycardBean;
        for (RecommCardBean recommCardBean : data.getRecommCardList()) {
            if (data.getRecommCardList().indexOf(recommCardBean) > 7) {
                break;
            }
            mycardBean = new OnceCardBean.ModularDataListBean();
            mycardBean.setPicUrl(recommCardBean.getPicUrl());
            mycardBean.setMemberPrice(recommCardBean.getMemberPrice());
            mycardBean.setCardId(recommCardBean.getCardId());
            mycardBean.setStatus(recommCardBean.getItemStatus());
            mycardBean.setTitle(recommCardBean.getTitle());
            mycardBean.setPrice(recommCardBean.getPrice());
            mycardBeanList.add(mycardBean);
        }
        OnceCardBean bean = new OnceCardBean();
        bean.setIsShowMore(data.getRecommCardList().size() > 8 ? "1" : "0");
        // Item total is the number of converted cards, never above 8.
        bean.setItemTotal(mycardBeanList.size() + "");
        cardAdapter.setOnceCardBean(bean);
        if (bean.getIsShowMore() == 1) {
            // Old footers are removed before adding so repeated responses do not stack show-more
            // views.
            cardAdapter.removeAllFooterView();
            addShowMoreView();//添加查看更多的视图
        }
        cardAdapter.setShowMore(bean.getIsShowMore() == 1);
        cardAdapter.setNewData(mycardBeanList);

    }

    /**
     * 添加查看更多的视图
     */
    private void addShowMoreView() {
        // Inflates against rcyCard for layout params without attaching; the footer opens the
        // service card area.
        View view = LayoutInflater.from(this).inflate(R.layout.mycard_promotion_more, rcyCard, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openServiceCardArea(StoreServiceActivity.this);
            }
        });
        // Footer goes in at index 0 with horizontal orientation so it sits at the end of the
        // horizontal row.
        cardAdapter.addFooterView(view, 0, LinearLayout.HORIZONTAL);
    }

    /**
     * Any FlagHolder posted on the bus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds views, leaves the bus and cancels this activity's requests after
        // super.onDestroy.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        EasySupportApi.getInstance().cancelRequest(this);
    }
}
