/*
 * Shows a paged, sortable product grid for one goods category, with a right-hand drawer for
 * filtering by brand. onCreate reads the fragment arguments and picks the deepest category id that
 * is set and not "0". The first time the fragment becomes visible, firstLoading builds the drawer,
 * tabs and grid and asks GoodsSecondPresenter for the first page and the brand list. Results come
 * back through loadThreeGoodsData and loadItemBrandList. Sort type, sort direction and brand JSON
 * are kept in fields, so tab clicks, pull refresh through onDataPrepare and drawer confirmation
 * each resend the current filter state.
 */
package app.zalletix.a15921.view.product.productList.goodsCategoryLevel;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15921.presenter.productList.GoodsSecondPresenter;
import app.zalletix.a15921.view.product.productList.GoodsAdapter;
import app.zalletix.a15921.view.productList.GoodsMessageEvent;
import app.zalletix.a15921.view.productList.GoodsSecondDrawerLayoutView;
import app.zalletix.a15921.view.productList.IGoodsSecondFragmentView;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 商品分类列表页面
 */
public class GoodsCategoryLevelFragment extends BaseAbsFragment<PullToRefreshHeadableGridView> implements GoodsSecondDrawerLayoutView.AllBrandGoods, IGoodsSecondFragmentView<GoodsBean> {
    /**
     * Page size sent with every goods request made in setParameters.
     */
    private static final int pageSize = 20;
    private static final String TAG = "GoodsCategoryLeveagment";
    private static final String FLAG = "flag";
    private static final String FIRST_LEVEL_ID = "firstLevelId";
    private static final String SECOND_LEVEL_ID = "secondLevelId";
    private static final String THREE_LEVEL_ID = "threeLevelId";
    private static final String FRAGMENT_COUNT = "fragmentCount";
    private static final String POSITION = "viewPagePosition";
    /**
     * Set in onCreate to "1", "2" or "3" for the category depth, together with categoryLevelId.
     * Both stay null when all three level ids are empty or "0". Both are passed to
     * loadBrandListByCategory.
     */
    private String categoryType;
    private String categoryLevelId;

    /**
     * Index 3 (price) is drawn with a custom view from setTabView. Index 4 (brand) gets a tab only
     * when flag is true.
     */
    private String[] tabTitles = {"默认", "销量", "收藏", "价格", "品牌"};
    private HeadableGridView mGridView;
    /**
     * Passed as the isDown argument of executeOnLoadDataSuccess. When true, loadThreeGoodsData
     * also refreshes total and the shopping-cart display.
     */
    private boolean isDown;
    /**
     * Flipped each time the price tab is reselected; true shows the ascending icon and requests
     * direction 1.
     */
    private boolean isPriceSort;
    /**
     * Passed as the last argument of every goods request.
     */
    private int categoryPlatformType;
    private int orderType = 0;  //上次排序的条件
    private int orderTypeIndex = 0;  //商品排序方向
    /**
     * An empty string means no brand filter; otherwise it holds the BrandInfo JSON built by
     * createString.
     */
    private String jsonBrandId = "";

    /**
     * Comes from the arguments and decides whether the brand tab is added.
     */
    private boolean flag;
    private String firstLevelId = "";
    private String secondLevelId = "";
    private String threeLevelId = "";
    /**
     * Page index taken from the presenter on fresh loads and reused unchanged for later results
     * that are not fresh.
     */
    private int total;
    private View emptyRl;
    private TabLayout goodsTab;

    private RelativeLayout rootRl;
    private DrawerLayout drawerLayout;
    //右侧的品牌布局
    private GoodsSecondDrawerLayoutView drawerLayoutView;
    private GoodsSecondPresenter presenter;
    private GoodsAdapter mAdapter;

    /**
     * Stays false until firstLoading has sent the first request, so onDataPrepare ignores refresh
     * calls that arrive before that.
     */
    private boolean doPrepare = false;
    /**
     * Makes sure initV and the first request run only once per fragment instance.
     */
    private boolean isFirstIn = true;
    /**
     * Both default to -1 when no arguments were given; onActivityCreated uses them to decide
     * whether this page loads at once.
     */
    private int mFragmentCount = -1;
    private int position = -1;
    private ImageView mScrollTopIv;
    /**
     * Reassigned on every setTabView call to the icon inside the view being built or updated.
     */
    private ImageView priceSortIv;

    /**
     * Instantiates a new Goods category level fragment.
     */
    @Deprecated
    public GoodsCategoryLevelFragment() {
    }

    /**
     * Creates the fragment and packs its six arguments into a Bundle. The 4 is only an initial
     * capacity hint, so all six entries are still stored.
     */
    public static GoodsCategoryLevelFragment newInstance(boolean flag, String firstLevelId, String secondLevelId, String threeLevelId, int fragmentCount, int viewPagePosition) {
        GoodsCategoryLevelFragment instance = new GoodsCategoryLevelFragment();
        Bundle bundle = new Bundle(4);
        bundle.putBoolean(FLAG, flag);
        bundle.putString(FIRST_LEVEL_ID, firstLevelId);
        bundle.putString(SECOND_LEVEL_ID, secondLevelId);
        bundle.putString(THREE_LEVEL_ID, threeLevelId);
        bundle.putInt(FRAGMENT_COUNT, fragmentCount);
        bundle.putInt(POSITION, viewPagePosition);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            flag = args.getBoolean(FLAG);
            firstLevelId = args.getString(FIRST_LEVEL_ID);
            secondLevelId = args.getString(SECOND_LEVEL_ID);
            threeLevelId = args.getString(THREE_LEVEL_ID);
            mFragmentCount = args.getInt(FRAGMENT_COUNT);
            position = args.getInt(POSITION);
            //处理分类级别ID
            if (StringUtils2.isEmpty(threeLevelId) || "0".equals(threeLevelId)) {
                if (StringUtils2.isEmpty(secondLevelId) || "0".equals(secondLevelId)) {
                    if (!StringUtils2.isEmpty(firstLevelId) && !"0".equals(firstLevelId)) {
                        categoryType = "1";
                        categoryLevelId = firstLevelId;
                    }
                } else {
                    categoryType = "2";
                    categoryLevelId = secondLevelId;
                }
            } else {
                categoryType = "3";
                categoryLevelId = threeLevelId;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter is created once and kept when the view is recreated. setUserVisibleHint
        // checks it for null, so a visibility change that comes before this call starts no
        // loading.
        if (presenter == null)
            presenter = new GoodsSecondPresenter(getActivity(), this);
        return super.onCreateView(inflater, container, R.layout.fragment_goods_category_level, false, true);
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Registers through the base class for the refresh broadcast handled in onReceiveBroadCast.
     */
    private void setFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_GOODS_THREE");
        setIntentFilter(intentFilter);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {

        // Marks the next goods result as a fresh first page.
        if ("ACTION_REFRESH_GOODS_THREE".equals(intent.getAction())) {
            isDown = true;
            if (getUserVisibleHint()) {
                GoodsMessageEvent messageEvent = (GoodsMessageEvent) intent.getSerializableExtra("messageEvent");
            }
        }
        super.onReceiveBroadCast(context, intent);
    }

    /**
     * 初始化侧滑布局
     */
    private void initDrawerLayout() {
        drawerLayout = (DrawerLayout) findViewById(R.id.fragment_goods_category_right_drawer_layout);
        rootRl = (RelativeLayout) findViewById(R.id.fragment_goods_second_right_layout);
        if (drawerLayoutView == null)
            drawerLayoutView = new GoodsSecondDrawerLayoutView(getContext(), rootRl, this);
        // Locked closed so the drawer cannot be swiped open; only showDrawerLayout opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //获取并加载右侧布局显示的数据
        presenter.loadBrandListByCategory(categoryType, categoryLevelId);
    }

    /**
     * 初始化商品列表
     */
    private void initRecyclerView() {
        if (mAdapter == null)
            mAdapter = new GoodsAdapter(getActivity(), true, NumberUtils.toInt(AppSession.CustomerSession.getStoreId()));
        initAdapter(mAdapter);
        setFooterViewBgColor(R.color.background_color);
        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        emptyRl = findViewById(R.id.custom_empty_view);
        // The inner grid view of the pull-to-refresh wrapper, which the scroll-to-top button
        // scrolls.
        mGridView = pullToRefreshAdapterViewBase.getRefreshableView();
        ActivityRouter.bindScrollTopListener(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂无相关商品，先去其他地方逛逛吧~");
    }

    private void bindEvent() {
        // throttleFirst passes the first tap and drops further taps for one second. The handler
        // animates toward item 0, jumps there with setSelection and hides the button.
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        mGridView.smoothScrollToPosition(0);
                        mGridView.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化Tab数据，以及tab 设置选中增加自定义View
     */
    private void initTab() {
        goodsTab = (TabLayout) findViewById(R.id.activity_goods_three_level_tabs);
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[2]));
        // The price tab gets a freshly inflated custom view, because setTabView is called with a
        // null tab. Later calls fetch that same view again through getCustomView.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"), true)));
        if (flag) {
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[4]));
        }
        goodsTab.setTabMode(TabLayout.MODE_FIXED);//不使用滚动模式展示全部选项卡
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "onTabSelected-->" + getActivity());
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "onTabSelected onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.debug(TAG, "onTabSelected onTabReselected");
                // Reselecting the price tab toggles the direction. For example, false becomes
                // true, which sets the ascending icon and calls setParameters(1, 1).
                int position = tab.getPosition();
                if (position == 3) {
                    LogUtils.debug(TAG, "onTabSelected-4->" + isPriceSort);
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"), false);
                } else if (position == 4) {
                    showDrawerLayout();
                }
            }
        });
    }

    /**
     * 区分用户点击了哪个tab。
     */
    private void setPageOrderType(TabLayout.Tab tab) {
        if (tab != null) {
            LogUtils.debug(TAG, "SelectPosition-3-->" + firstLevelId + ";tab=" + tab.getPosition());
            // Maps tab position to orderType: 0 gives 0 (default), 1 gives 2 (sales), 2 gives 3
            // (favourites), 3 gives 1 (price). The direction is reset to 0. Tab 4 only toggles the
            // drawer and sends no request.
            switch (tab.getPosition()) {
                case 0:
                    setParameters(0, 0);
                    break;
                case 1:
                    setParameters(2, 0);
                    break;
                case 2:
                    setParameters(3, 0);
                    break;
                case 3:
                    setParameters(1, 0);
                    break;
                case 4:
                    showDrawerLayout();
                    break;
            }
            // On the price tab, setTabView runs with isReFresh true, so the request from case 3 is
            // followed by one that carries the stored isPriceSort direction. Any other tab returns
            // the price tab to grey with the neutral icon, without a request.
            if (tab.getPosition() == 3) {  //第四个TAB
                setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"), false);
            } else {
                setTabView(false, false, goodsTab.getTabAt(3), Color.parseColor("#666666"), true);
            }
        }
    }

    /**
     * 根据传入的参数进行相应的排序
     *
     * @param orderType      0：默认；1、价格；2、销量；3、收藏;
     * @param orderTypeIndex 商品排序方向
     */
    private void setParameters(int orderType, int orderTypeIndex) {
        // Stored so that onDataPrepare and rightEnter can repeat the same sort later.
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;
        String filterFirstItemId = getJsonItemCategoryId();
        // Each request uses the base page index, the category JSON and the current brand JSON.
        presenter.loadGoodsList(0, getIndexPage(), pageSize, orderType, orderTypeIndex, jsonBrandId, filterFirstItemId, "", categoryPlatformType);
    }

    /**
     * 根据标签是否选中，刷新UI
     *
     * @param isReFresh  是否需要刷新列表
     * @param isText     是否显示升序图标
     * @param curTab     顶部标签
     * @param textColor  文本的颜色
     * @param isDefState 默认非选中状态显示
     * @return 标签对应的View
     */
    private View setTabView(boolean isReFresh, boolean isText, TabLayout.Tab curTab, int textColor, boolean isDefState) {
        View view;
        // A null tab means a new view is built. Otherwise the tab must already hold the custom
        // view set in initTab, or the lookups below would fail on a null view.
        if (curTab == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_goods_second, null);
        } else {
            view = curTab.getCustomView();
        }
        TextView tv = (TextView) view.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) view.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[3]);
        tv.setTextColor(textColor);
        // The default state ignores isText and isReFresh and never sends a request.
        if (isDefState) {  //默认显示的状态
            priceSortIv.setImageResource(R.drawable.btn_same);
        } else {
            if (isText) {
                // A request is sent only when refreshing an existing tab; building the view alone
                // never loads data.
                if (isReFresh && curTab != null) setParameters(1, 1);
                priceSortIv.setImageResource(R.drawable.btn_ascending);
            } else {
                if (isReFresh && curTab != null) setParameters(1, 0);
                priceSortIv.setImageResource(R.drawable.btn_falling);
            }
        }
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void loadThreeGoodsData(List<GoodsBean> goodsBeanList) {
        // The refresh indicator stops even when the list is null; a null list leaves the grid
        // unchanged.
        pullToRefreshAdapterViewBase.onRefreshComplete();
        if (goodsBeanList != null) {
            if (isDown) {
                // The cast requires the host to be GoodsCategoryLevelActivity.
                total = presenter.getPageIndex();
                //设置是否显示购物车
                mAdapter.setShowShoppingCart(presenter.isOnlyStock());
                ((GoodsCategoryLevelActivity) getActivity()).showShoppingCarView(presenter.isOnlyStock());
            }
            executeOnLoadDataSuccess(goodsBeanList, total, isDown);
        }
    }

    @Override
    public void loadItemBrandList(List<GoodsAllBrandBean> goodsAllBrandBean) {
        // A null brand list leaves the drawer's current list in place.
        if (goodsAllBrandBean != null) {
            drawerLayoutView.setBrandList(goodsAllBrandBean);
        }
    }

    private void setEmptyState(int count) {
        // A count of zero or below shows the empty view.
        if (count > 0) {
            emptyRl.setVisibility(View.GONE);
        } else {
            emptyRl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showRequestLoading() {

    }

    @Override
    public void dismissRequestLoading() {

    }

    @Override
    public void onRequestError(String errorMsg) {

    }

    @Override
    public void toast(String message, int flag) {

    }

    @Override
    public void showProgress(int id) {

    }

    @Override
    public void hideProgress(int id) {

    }

    @Override
    public void loadDataError(Throwable throwable, int id) {
        // Errors only end the pull-to-refresh state; the grid keeps its current items.
        pullToRefreshAdapterViewBase.onRefreshComplete();
    }

    @Override
    public void loadDataCommon(Object obj) {

    }

    /**
     * 获取用户选择的分类ID，将其组合成JSON格式数据进行查询数据
     *
     * @return JSON格式数据
     */
    @NonNull
    private String getJsonItemCategoryId() {
        StringBuffer stringBuffer = new StringBuffer();
        // Example: first "5", second "12" and third null give
        // {"CategoryInfo":[{"FirstCategoryId":"5","SecondCategoryId":"12","ThirdCategoryId":"0"}]}.
        // Only the third id is replaced when empty; a null first or second id is concatenated as
        // the text null.
        stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"" + firstLevelId + "\",\"SecondCategoryId\":\"" + secondLevelId + "\",\"ThirdCategoryId\":\"" + (StringUtils2.isEmpty(threeLevelId) ? "0" : threeLevelId) + "\"}]}");
        LogUtils.debug("GoodsCategoryLeveagment", "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }

    @Override
    protected void onDataPrepare(boolean isDown) {
        // Refresh and load-more callbacks from the base class reuse the stored sort order and
        // brand filter.
        if (doPrepare) {
            this.isDown = isDown;
            setParameters(orderType, orderTypeIndex);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs every time the page becomes visible, but the isFirstIn guard in firstLoading makes
        // only the first call do anything.
        if (isVisibleToUser && presenter != null) firstLoading();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When pages share a pager, only a single page or the page at position 0 loads here. Other
        // pages wait for setUserVisibleHint, and a count of -1 loads nothing here.
        if (getUserVisibleHint()) {
            if (mFragmentCount == 1) {   //只有一个Fragment
                firstLoading();
            } else {
                if (mFragmentCount > 1) {  //有多个Fragment
                    if (position == 0) firstLoading();
                }
            }
        }
    }

    private void initV() {
        // The drawer is set up before the tabs, since the brand tab toggles drawerLayout. The grid
        // is set up before the first request, since results go to mAdapter.
        setFilter();
        initDrawerLayout();
        initTab();
        initRecyclerView();
    }

    /**
     * 第一次载入数据
     */
    private void firstLoading() {
        if (isFirstIn) {//第一次创建
            initV();
            isFirstIn = false;
            // The first result is treated as a fresh page.
            isDown = true;
            startLoading();
            setParameters(orderType, orderTypeIndex);
            // Set only after the first request has been sent, so onDataPrepare cannot send an
            // earlier duplicate.
            doPrepare = true;
            stopLoading();
        }
    }

    /**
     * 显示/隐藏品牌布局
     */
    public void showDrawerLayout() {
        // The drawer is unlocked while open so it can be swiped shut, and locked closed again once
        // it closes.
        if (drawerLayout.isDrawerOpen(rootRl)) {
            drawerLayout.closeDrawer(rootRl);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawerLayout.openDrawer(rootRl);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void rightEnter() {
        // Called when the drawer selection is confirmed. Choosing all brands clears the filter;
        // otherwise the checked brands become JSON. The drawer is then closed and the list
        // reloaded with the current sort.
        if (drawerLayoutView.isAllBrandSelected())
            jsonBrandId = "";
        else
            jsonBrandId = createString();
        showDrawerLayout();
        setParameters(orderType, orderTypeIndex);
    }

    private String createString() {
        String secStr = "";
        // Builds JSON from the checked brands in the drawer adapter, for example {"BrandInfo":
        // [{"BrandId":"7"},{"BrandId":"9"}]}.
        if (!drawerLayoutView.isAllBrandSelected()) {   //不包含所有品牌
            StringBuffer secondaryBuffer = new StringBuffer();
            //获取品牌列表适配器
            GoodsSecondDrawerLayoutView.SpinnerAdapter adapter = drawerLayoutView.getBrandAdapter();
            if (adapter != null) {
                int count = adapter.getCount();
                GoodsAllBrandBean brandBean;
                //拼接选中的品牌
                for (int i = 0; i < count; i++) {
                    brandBean = adapter.getItem(i);
                    if (drawerLayoutView.isAllBrandSelected())
                        brandBean.setChecked(true);
                    if (brandBean.isChecked()) {
                        secondaryBuffer.append("{\"BrandId\":\"" + brandBean.getBrandId() + "\"},");
                    }
                    if (drawerLayoutView.isAllBrandSelected())   //选择所有品牌时恢复为非选中状态
                        brandBean.setChecked(false);
                }
            }
            // The trailing comma becomes "]}" to close the array. If no brand is checked there is
            // no comma, and the result is an empty string, meaning no filter.
            int index = secondaryBuffer.lastIndexOf(",");
            if (-1 != index) {
                secondaryBuffer.replace(index, index + 1, "]}");
                secStr = "{\"BrandInfo\": [" + secondaryBuffer.toString();
            } else {
                secStr = "";
            }
            LogUtils.debug(TAG, "secondaryBuffer={\"BrandInfo\": [" + secondaryBuffer.toString());
        }
        return secStr;
    }
}
