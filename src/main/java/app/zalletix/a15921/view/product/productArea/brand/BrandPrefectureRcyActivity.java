/*
 * Shows one brand's area: a header with banner, logo, name, favourite toggle, collapsible
 * introduction and sort tabs, above a two-column paged grid of goods, with a right-hand drawer for
 * choosing a category filter. Intent extras supply the brand id, store id and name, initView
 * builds the views in a fixed order, and initData requests the category list and the first page.
 * Sort tabs, drawer selections and pull gestures all reset or advance indexPage and then call
 * onDataPrepare, which sends brandId, orderType, price direction and category filter to the brand
 * item list request. Its callback fills the header only on refresh, then replaces or appends
 * goods, and initEmptyView uses the returned total to choose between an empty placeholder, a "no
 * more data" footer or neither.
 */
package app.zalletix.a15921.view.product.productArea.brand;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.customer.EventRefreshBean;
import app.zalletix.a15921.model.modelWork.productList.produceArea.category.CategoryModelImpl;
import app.zalletix.a15921.presenter.productList.brand.CategoryPresenter;
import app.zalletix.a15921.presenter.productList.brand.CategoryPresenterImpl;
import app.zalletix.a15921.view.product.GoodsRcyAdapter;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.a15921.view.productList.WrapAdapter;
import app.zalletix.a15921.view.productList.brand.CategoryView;
import app.zalletix.a15921.view.productList.brand.CategoryViewImpl;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.widgets.ShoppingCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

/**
 * 品牌专区（Recycler实现版本）
 */
public class BrandPrefectureRcyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the category drawer; it stays locked closed until the category tab is tapped, so a
     * swipe cannot open it earlier.
     */
    private DrawerLayout drawerLayout;
    private RelativeLayout relativeLayout;
    /**
     * Makes sure rootLayout is added as a footer only once, because initEmptyView runs after every
     * load.
     */
    private boolean isRootFirst = true;

    private CategoryPresenter mCategoryPresenter;
    private CategoryView mCategoryView;

    /**
     * Read from the intent in initOther, or 0 when the extra is absent; sent with every category
     * and item request.
     */
    private int brandId = 0;
    /**
     * Must be read by initOther before initRecyclerView passes it to the goods adapter.
     */
    private int storeId;

    private LayoutInflater inflaters;

    // 展开收起的设置
    private ImageView ivArrowDown;
    private LinearLayout llytArrowDown;
    private TextView tvBrandIntro;
    private TextView tvGoodsTotal;
    /**
     * True while the introduction is collapsed to two lines; every refresh sets it back to true.
     */
    private boolean isDown = true;

    private GoodsRcyAdapter mAdapter;

    private TextView tvLikeBran;//是否收藏
    private String mBrandName;
    /**
     * "0" means not a favourite and any other value, null included, is treated as a favourite; set
     * from the response and again after a successful favourite submit.
     */
    private String isFavorBrand;
    private String introduce;
    /**
     * Brand id as returned by the server; the favourite request uses this value, not brandId from
     * the intent, and it stays 0 until the first successful refresh.
     */
    private int brandIds;

    //头部控件
    private ImageView ivBrandAd;  //品牌广告图
    private ImageView ivBrandBg;
    private ImageView rivBrandPic;  //品牌图片
    private TextView tvBrandName;  //品牌名称
    private TextView tvTitle;

    /**
     * Header height measured after a load and handed to initEmptyView; onDataPrepare resets it to
     * 0, so a failure before measurement sizes the placeholder to the full screen.
     */
    private int height;

    private ImageView priceSortIv;

    /**
     * Null until the drawer makes a selection; set to an empty string when a selection comes back
     * empty.
     */
    private String jsonItemCategoryId;//筛选的分类

    /**
     * orderType holds the orderTypes value of the last tapped tab; orderTypeIndex flips between 0
     * and 1 on each price tab tap and is sent only while orderType is the price value.
     */
    private int orderType = 0, orderTypeIndex = 0;

    /**
     * Parallel to sortBtnIds: the button at index i selects orderTypes[i], so ordinary is 0,
     * saling 1, like 2, price 3 and category 4.
     */
    private int[] orderTypes = {0, 1, 2, 3, 4};

    private int[] sortBtnIds = {
            R.id.head_search_ordinary_sort_btn,
            R.id.head_search_saling_sort_btn,
            R.id.head_search_like_sort_btn,
            R.id.head_search_price_sort_btn,
            R.id.head_search_category_sort_btn};

    /**
     * Pages are 1-based; total is the server count from the last successful response and decides
     * both further paging and the footer.
     */
    private int indexPage = 1;
    private int pageSize = 20;
    private int total;
    private View headView;
    private View rootLayout;
    private View emptyV;
    private View footerV;

    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;

    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private WrapAdapter mWrapAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_brand_prefecture_rcy, R.layout.title_last_point);
        // Registers for the sticky CartEvent that onEvent handles; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Order matters: initOther fills mBrandName and storeId for initTitle and
        // initRecyclerView, initRecyclerView creates mWrapAdapter for addHeaderView, and
        // initDrawerLayout creates mCategoryPresenter, which initData uses.
        super.initView();
        initOther();
        initTitle();
        initRecyclerView();
        initDrawerLayout();
        addHeaderView();
    }

    private void bindEvent() {
        // throttleFirst ignores repeated taps within one second; each accepted tap jumps to
        // position 0, the header, and hides the button.
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //返回顶部
                        gridLayoutManager.scrollToPosition(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    private void initRecyclerView() {
        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));

        gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);
        mRecyclerView.addItemDecoration(new GoodsRcyDevideDecoration(this, R.drawable.recycle_devide_line, true));
        // storeId has already been read by initOther, since initOther runs earlier in initView.
        mAdapter = new GoodsRcyAdapter(this, storeId);
        mAdapter.setIsBrandPrefecture(true);
        // The wrapper holds the header and footer around the goods adapter, and addWrapAdapter
        // gives the goods adapter a reference back to that wrapper.
        mWrapAdapter = new WrapAdapter<>(mAdapter);
        mWrapAdapter.adjustSpanSize(mRecyclerView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);

        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull-down always restarts at page 1 with the refresh flag set, so the header
                // is parsed again and the list is cleared.
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                // Loads another page only while the loaded pages do not cover total; with total 45
                // and pageSize 20, page 1 gives 20<45 so page 2 loads, page 2 gives 40<45 so page
                // 3 loads, page 3 gives 60 and nothing more is requested.
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                // Ends the pull-up spinner right away, whether or not a request was sent; the
                // response callback also calls onRefreshComplete.
                mPullToRefreshRecyclerView.onRefreshComplete();
                LogUtils.d(BaseActivity.TAG, "GetBrandItemList " + "onPullUpToRefresh 上拉加载" + "indexPage=" + indexPage + ";total=" + total);
            }
        });

        ActivityRouter.bindScrollTopButton(mRecyclerView, mScrollTopIv, gridLayoutManager);

        bindEvent();
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Shows the name from the intent until the first refresh replaces it with the server's
        // brand name plus a suffix.
        StringUtils2.setText(tvTitle, mBrandName);
    }

    private void initOther() {
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras leave both ids at 0 and the name null.
        brandId = intent.getIntExtra("CURRENT_BRAND_ID", 0);
        storeId = intent.getIntExtra("CURRENT_BRAND_STOREID", 0);
        mBrandName = intent.getStringExtra("CURRENT_BRAND_NAME");
    }

    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_brand_prefecture_drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_brand_prefecture_right_layout);
        // Locked closed at start; the category tab unlocks it and any other sort tab locks it
        // again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // The presenter and view are wired to each other, and the view builds its content inside
        // the right drawer layout.
        mCategoryPresenter = new CategoryPresenterImpl(new CategoryModelImpl());
        mCategoryView = new CategoryViewImpl();
        mCategoryView.setCategoryPresenter(mCategoryPresenter);
        mCategoryView.onCreateView(this, relativeLayout);
        mCategoryPresenter.setCategoryView(mCategoryView);
        mCategoryPresenter.setOnCategorySelectListener(new CategoryPresenter.OnCategorySelectListener() {
            @Override
            public void onSelect(String name) {
                // A drawer selection is routed to getSelectValue, which may reload the list;
                // onTabChange does nothing here.
                getSelectValue(name);
            }

            @Override
            public void onTabChange(String firstNodeName, String secondNodeName, String name) {

            }

        });
    }

    private void addHeaderView() {
        inflaters = LayoutInflater.from(this);
        // Inflated without a parent and added to the wrapper at the end of this method, so the
        // header scrolls with the grid.
        headView = inflaters.inflate(R.layout.head_brand_prefecture, null);
        //初始化头部控件
        ivBrandBg = (ImageView) headView.findViewById(R.id.iv_brand_bg);
        ivBrandAd = (ImageView) headView.findViewById(R.id.iv_brand_ad);
        rivBrandPic = (ImageView) headView.findViewById(R.id.iv_brand_pic);
        tvBrandName = (TextView) headView.findViewById(R.id.tv_brand_name);
        tvBrandIntro = (TextView) headView.findViewById(R.id.tv_brand_intro);
        tvLikeBran = (TextView) headView.findViewById(R.id.tv_bran_like);
        tvLikeBran.setOnClickListener(this);

        LinearLayout topTab = (LinearLayout) headView.findViewById(R.id.rlyt_brand_details_top);//头部tab
        tvGoodsTotal = (TextView) headView.findViewById(R.id.tv_goods_total);
        llytArrowDown = (LinearLayout) headView.findViewById(R.id.llyt_arrow_down);
        ivArrowDown = (ImageView) headView.findViewById(R.id.iv_arrow_down);

        TextView ordinary_sort_btn = (TextView) headView.findViewById(R.id.head_search_ordinary_sort_btn);
        TextView like_sort_btn = (TextView) headView.findViewById(R.id.head_search_like_sort_btn);
        TextView saling_sort_btn = (TextView) headView.findViewById(R.id.head_search_saling_sort_btn);
        TextView price_sort_btn = (TextView) headView.findViewById(R.id.head_search_price_sort_btn);
        TextView category_sort_btn = (TextView) headView.findViewById(R.id.head_search_category_sort_btn);
        priceSortIv = (ImageView) headView.findViewById(R.id.head_search_price_sort_drawable_iv);
        ordinary_sort_btn.setOnClickListener(sortBtnClickListener);
        like_sort_btn.setOnClickListener(sortBtnClickListener);
        saling_sort_btn.setOnClickListener(sortBtnClickListener);
        price_sort_btn.setOnClickListener(sortBtnClickListener);
        category_sort_btn.setOnClickListener(sortBtnClickListener);

        // Shows the not-favourite look until the first refresh reports the real state.
        setLikeTvDrawable(tvLikeBran, "收藏", R.drawable.productlist_brand_collection_unselected_ic);

        mWrapAdapter.addHeaderView(headView);
    }

    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            setFirstLoading(true);
            int id = v.getId();
            ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
            for (int i = 0; i < sortBtnIds.length; i++) {
                if (id == sortBtnIds[i]) {
                    orderType = orderTypes[i];
                } else {
                    ((TextView) findViewById(sortBtnIds[i]))
                            .setTextColor(getResources().getColor(R.color.normal_text_color));
                }
            }

            // Any tab other than price resets the price arrow to its neutral image.
            if (id != R.id.head_search_price_sort_btn) {
                priceSortIv.setImageResource(R.drawable.btn_same);
            }
            // Each price tap flips the direction: 0 becomes 1 with the ascending icon, and 1
            // becomes 0 with the falling icon. orderTypeIndex is kept when another tab is chosen,
            // so returning to price continues from the last value.
            if (id == R.id.head_search_price_sort_btn) {
                if (orderTypeIndex == 0) {
                    orderTypeIndex = 1;
                    priceSortIv.setImageResource(R.drawable.btn_ascending);
                } else {
                    orderTypeIndex = 0;
                    priceSortIv.setImageResource(R.drawable.btn_falling);
                }
            }
            // The category tab only unlocks and toggles the drawer, and the reload waits for a
            // drawer selection; every other tab relocks the drawer and reloads from page 1.
            if (id == R.id.head_search_category_sort_btn) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                indexPage = 1;
                onDataPrepare(true);
            }

        }
    };

    private void getSelectValue(String JsonItemCategoryId) {
        // Toggles the drawer, which is normally open at this point because the selection was made
        // inside it.
        showDrawerLayout();
        LogUtils.d(TAG, "GetBrandItemList " + "JsonItemCategoryId value=" + JsonItemCategoryId);
        // A non-empty value sets the filter and reloads from page 1. An empty value clears the
        // filter without reloading, so the current list stays until the next load.
        if (!StringUtils2.isEmpty(JsonItemCategoryId)) {
            jsonItemCategoryId = JsonItemCategoryId;
            indexPage = 1;
            onDataPrepare(true);
        } else {
            jsonItemCategoryId = "";
        }
    }

    private void showDrawerLayout() {
        if (drawerLayout.isDrawerOpen(relativeLayout)) {
            drawerLayout.closeDrawer(relativeLayout);
        } else {
            drawerLayout.openDrawer(relativeLayout);
        }
    }

    @Override
    public void initData() {
        super.initData();
        //初始化分类请求
        mCategoryPresenter.requestCategoryList(this, brandId, "", 0);

        // First load uses refresh mode, so the header is filled and the list starts empty.
        onDataPrepare(true);
    }

    /**
     * 获取品牌专区页数据
     *
     * @param isRefresh 为true时重新加载头部信息并清空列表
     */
    protected void onDataPrepare(final boolean isRefresh) {
        // Reset so a load that fails before the header is measured sizes the empty view to the
        // full screen.
        height = 0;

        // Sends a request only while logged in; otherwise nothing is sent and no callback runs.
        if (AppSession.isLogin()) {
            // The price direction is sent only for the price sort and is 0 otherwise; for example,
            // orderType 3 with orderTypeIndex 1 sends 1, while orderType 1 sends 0.
            int finalOrderTypeIndex = 0;
            if (orderType == orderTypes[3]) {
                finalOrderTypeIndex = orderTypeIndex;
            }

            HttpCallback httpCallback = new HttpCallback(this, false, false) {

                @Override
                public void onSuccess(HttpResponse response) {
                    if (response != null) {
                        // total is updated on every success, page loads included.
                        total = response.getTotalCount();
                    }
                    try {
                        // Header fields are parsed only on refresh; page loads read only itemList.
                        if (isRefresh) {
                            String brandBannerUrl = response.getString("brandBannerUrl");//品牌广告
                            String brandLogo = response.getString("brandLogo");//品牌logo
                            isFavorBrand = response.getString("isFavorBrand");//品牌是否收藏
                            String totalItemNum = response.getString("totalItemNum");//品牌商品总数
                            introduce = response.getString("brandIntroduce");//品牌介绍
                            brandIds = response.getInt("brandId");//品牌id
                            String brandName = response.getString("brandName");//品牌名称
                            String isShowShoppingCart = response.getString("isShowShoppingCart");//是否显示购物车

                            if (mAdapter != null) {
                                // "1" turns on cart display in the adapter and shows the cart
                                // view; any other value hides both.
                                mAdapter.setShowShoppingCart("1".equals(isShowShoppingCart));
                            }

                            if ("1".equals(isShowShoppingCart)) {
                                shoppingCarView.setVisibility(View.VISIBLE);
                            } else {
                                shoppingCarView.setVisibility(View.GONE);
                            }

                            // Replaces the intent name with the server's brand name plus the area
                            // suffix.
                            tvTitle.setText(brandName + "专区");

                            //判断是收藏还是未收藏
                            if ("0".equals(isFavorBrand)) {
                                setLikeTvDrawable(tvLikeBran, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                            } else {
                                setLikeTvDrawable(tvLikeBran, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                            }
                            //商品总数显示
                            if (!StringUtils2.isEmpty(totalItemNum)) {
                                // For totalItemNum "35" the text is "共35件商品", and the span from
                                // index 1 to the index of "件商品" (3) colours just "35".
                                String src = "共" + totalItemNum + "件商品";
                                tvGoodsTotal.setText(SpanUtils.colorText(src, getResources().getColor(R.color.main_color), 1, src.indexOf("件商品")));
                            }
                            //品牌广告
                            if (!StringUtils2.isEmpty(brandBannerUrl)) {
                                ivBrandAd.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadImage(brandBannerUrl, R.drawable.ic_img_default, ivBrandAd);
                            } else {
                                ivBrandAd.setVisibility(View.GONE);
                                ivBrandBg.setImageResource(R.drawable.ic_brand_bg);
                            }
                            //品牌logo
                            ImageLoader.getInstance().loadImage(brandLogo, R.drawable.ic_no_picture, rivBrandPic);
                            //品牌名称
                            tvBrandName.setText(brandName);

                            //品牌介绍
                            isDown = true;
                            ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                            if (!StringUtils2.isEmpty(introduce)) {
                                tvBrandIntro.setVisibility(View.VISIBLE);
                                // The expand listener is attached only when there is introduction
                                // text.
                                setOnClickListener();//箭头点击事件
                                tvBrandIntro.setText(introduce);
                                // The line count is known only after layout, so it is read in a
                                // layout listener that removes itself on its first call. With more
                                // than two lines the text is clamped to two with an ellipsis and
                                // the arrow is shown; otherwise the arrow is hidden.
                                tvBrandIntro.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        tvBrandIntro.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        int lineCount = tvBrandIntro.getLineCount();
                                        if (lineCount > 2) {
                                            ivArrowDown.setVisibility(View.VISIBLE);
                                            tvBrandIntro.setMaxLines(2);//只显示两行
                                            tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);//超出部分末尾显示省略号
                                        } else {
                                            ivArrowDown.setVisibility(View.GONE);
                                        }
                                    }
                                });

                            } else {
                                // With no introduction the arrow stays hidden and the empty value
                                // is written to the text view.
                                ivArrowDown.setVisibility(View.GONE);
                                tvBrandIntro.setText(introduce);
                            }
                        }

                        String itemList = response.getString("itemList");
                        List<GoodsBean> beans = JsonUtils.getInstance().listFromJson(itemList, GoodsBean.class);
                        // Measured after parsing; initEmptyView subtracts it from the screen
                        // height.
                        height = headView.getHeight();//为空view提供头部控件的高度

                        // A refresh replaces the list and a page load appends to it.
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        mAdapter.addData(beans);
                        mWrapAdapter.notifyDataSetChanged();

                        // Once the data has changed, decides whether the empty placeholder or the
                        // end footer is shown.
                        initEmptyView(height);
                        mPullToRefreshRecyclerView.onRefreshComplete();
                    } catch (JSONException e) {
                        mPullToRefreshRecyclerView.onRefreshComplete();
                        initEmptyView(height);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code) {
                    // A failed page load undoes the indexPage++ from onPullUpToRefresh so the same
                    // page is requested next time; a refresh leaves it at 1.
                    if (!isRefresh) {
                        indexPage--;
                    }
                    initEmptyView(height);

                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            };

            LogUtils.d(TAG, "GetBrandItemList " + "JsonItemCategoryId=" + jsonItemCategoryId + ";brandId="
                    + brandId + ";storeId=" + storeId + ";orderType=" + orderType + ";finalOrderTypeIndex=" + finalOrderTypeIndex);
            // The ids are sent as strings; the customer id comes from AppSession.customerSession,
            // which onResume recreates when it is null.
            EasySupportApi.getInstance().getBrandItemList(
                    "" + brandId,
                    "" + AppSession.customerSession.getCustomerId(),
                    indexPage, pageSize, orderType, finalOrderTypeIndex, jsonItemCategoryId, httpCallback);
        }


    }

    public void setOnClickListener() {
        // Called only from the refresh path when an introduction exists, so the arrow row stays
        // inactive for brands without one.
        llytArrowDown.setOnClickListener(this);
    }

    /**
     * 空界面
     */
    private void initEmptyView(int height) {
        // rootLayout, emptyV and footerV are inflated or looked up once and reused on every later
        // call.
        if (rootLayout == null) {
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);
        }
        if (emptyV == null) {
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        }
        if (footerV == null) {
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
        }

        // The empty view fills the screen below the header; for example, a 1920-pixel screen with
        // a 600-pixel header gives 1320, and height 0 gives the full 1920.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(this) - height);
        emptyV.setLayoutParams(layoutParams);
        emptyV.setBackgroundColor(Color.WHITE);
        ImageView emptyViewIv = (ImageView) emptyV.findViewById(R.id.empty_view_iv);
        emptyViewIv.setImageResource(R.drawable.empty_image_product_list);
        TextView emptyViewTv = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        emptyViewTv.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyViewTv.setTextSize(12);
        emptyViewTv.setTextColor(getResources().getColor(R.color.light_text_color));
        TextView footer = (TextView) footerV.findViewById(R.id.none_data_tv);
        footer.setText("没有更多数据");


        // Adds the footer container to the wrapper on the first call only.
        if (isRootFirst) {
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        // With no goods only the placeholder is shown. Otherwise the footer appears only when the
        // item count reaches total: 45 items out of 45 shows "no more data", while 40 out of 45
        // shows neither.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.VISIBLE);
        } else {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.GONE);
            if (mAdapter != null && mAdapter.getItemCount() >= total) {
                footerV.setVisibility(View.VISIBLE);
                emptyV.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * 设置收藏的状态
     */
    private void setLikeTvDrawable(TextView textView, String type, int drawable) {
        Drawable drawableRight;
        // The bounds are set to the drawable's minimum size because setCompoundDrawables draws
        // nothing without bounds; the first argument puts the icon on the left.
        drawableRight = getApplicationContext().getResources().getDrawable(drawable);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        textView.setCompoundDrawables(drawableRight, null, null, null);
        textView.setCompoundDrawablePadding(5);
        // Picks the style by the exact label: "收藏" gets the main colour and favour style, and any
        // other label gets the light colour and normal style.
        if ("收藏".equals(type)) {
            textView.setTextColor(getResources().getColor(R.color.main_color));
            textView.setPadding(10, 3, 10, 3);
            ButtonStyler.getInstance().applyFavorStyle(textView);
        } else {
            textView.setTextColor(getResources().getColor(R.color.light_text_color));
            textView.setPadding(10, 3, 10, 3);
            ButtonStyler.getInstance().applyNormalStyle(textView);
        }
        textView.setText(type);
    }

    /**
     * 品牌收藏接口
     */
    private void setLikeSetting(String brandId, final String favorState) {
        // Updates the button and isFavorBrand only after the server reports success, using the
        // requested state; a failure leaves both unchanged.
        HttpCallback likeSetting = new HttpCallback(this) {

            @Override
            public void onSuccess(HttpResponse response) {
                LogUtils.d(BaseActivity.TAG, "baseAnalysis==" + response);
                if ("0".equals(favorState)) {
                    setLikeTvDrawable(tvLikeBran, "收藏", R.drawable.productlist_brand_collection_unselected_ic);
                } else {
                    setLikeTvDrawable(tvLikeBran, "已收藏", R.drawable.productlist_brand_collection_selected_ic);
                }
                isFavorBrand = favorState;//返回后改变下全局变量
                EventRefreshBean refreshBean = new EventRefreshBean();
                refreshBean.setRefreshBrandCollection(true);
                // Posts a refresh flag so other subscribers know the brand favourites have
                // changed.
                EventBus.getDefault().post(refreshBean);
            }

            @Override
            public void onFailure(int code) {

            }
        };
        EasySupportApi.getInstance().submitBrandFavor("" + AppSession.customerSession.getCustomerId(), brandId, favorState, likeSetting);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the page-start and resume calls in onResume.
        MobclickAgent.onPause(this);
        StatService.onPageEnd(BrandPrefectureRcyActivity.this, "品牌专区");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for this activity before the event bus registration and view
        // bindings are released.
        EasySupportApi.getInstance().cancelRequest(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(BrandPrefectureRcyActivity.this, "品牌专区");
        MobclickAgent.onResume(this);
        // Recreates the customer session when it is null, because onDataPrepare and setLikeSetting
        // read the customer id from it.
        if (AppSession.customerSession == null) {
            AppSession.initCustomerSession();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first back press, not on key repeats: an open drawer is closed,
        // otherwise the activity finishes with its animation.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (drawerLayout.isDrawerOpen(relativeLayout)) {
                drawerLayout.closeDrawer(relativeLayout);
            } else {
                this.finishAnimation();
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
            case R.id.tv_bran_like: //关注品牌按钮
                LogUtils.d(TAG, "isFavorBrand=" + isFavorBrand);
                String isFavor;
                // Requests the opposite state: "0" asks for "1", and anything else, including null
                // before the first refresh, asks for "0".
                if ("0".equals(isFavorBrand)) {
                    isFavor = "1";
                } else {
                    isFavor = "0";
                }
                LogUtils.d(TAG, "isFavorBrand state=" + isFavor);
                setLikeSetting("" + brandIds, isFavor);
                break;
            case R.id.llyt_arrow_down://展开按钮
                // Expanding allows up to 100 lines and shows the up arrow; collapsing returns to
                // two lines with an ellipsis.
                if (isDown) {
                    isDown = false;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_up);
                    tvBrandIntro.setMaxLines(100);//全部显示
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);
                } else {
                    isDown = true;
                    ivArrowDown.setImageResource(R.drawable.ic_arrow_down);
                    ivArrowDown.setVisibility(View.VISIBLE);
                    tvBrandIntro.setMaxLines(2);//只显示两行
                    tvBrandIntro.setEllipsize(TextUtils.TruncateAt.END);
                    tvBrandIntro.setText(introduce);
                }
                break;
            case R.id.head_search_category_sort_btn:
                // Same unlock-and-toggle as the category branch of sortBtnClickListener.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showDrawerLayout();
                break;
        }
    }

    /**
     * A sticky subscriber on the main thread, so it also receives the last posted CartEvent when
     * it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if (event.getParams() != null) {
            // The "eventType" entry is cast to Integer, and only types 21 and 23 reload the cart
            // view.
            switch ((Integer) event.getParams().get("eventType")) {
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
