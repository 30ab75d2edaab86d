/*
 * Shows a paged two-column product grid with a category filter tab and a sort tab, loaded from the
 * customer product and category endpoints. The category and sort selections feed onDataPrepare,
 * which builds the request, and loadGoods and loadGoodsType render the replies. Once both replies
 * have loaded, the pair is saved to GoodsCache. When there is no network, getCache renders from
 * that cache instead. The current category is also written to the App-wide selectedGoods map so
 * getSelect can restore it when the fragment is created again. Pull-to-refresh, broadcasts, an
 * EventBus event and the tab popups all re-enter the same onDataPrepare path.
 */
package app.zalletix.a15921.view.product.productMenu;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.base.LdyBaseFragment;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.GoodsCache;
import app.zalletix.a15921.model.event.GoodsRefreshEvent;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.product.GoodsRcyAdapter;
import app.zalletix.a15921.view.product.productSearch.ProSearchActivity;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.a15921.view.productList.WrapAdapter;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.androidframe.customView.expandtabview.DefaultExpandPopWindow;
import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 商品列表
 */
public class GoodsFragment extends LdyBaseFragment implements View.OnClickListener, ExpandTabView.IRefreshCallBack {

    private static final String TAG = "GoodsRcyFragment";

    /**
     * Set in onPause and cleared in onResume; the favor-count broadcast reads it to refresh when
     * the goods tab is current but not in front.
     */
    private boolean isPause = false;
    /**
     * -1 means no first-level category is selected; getSelect restores it, onDataPrepare forces it
     * to 0 whenever the parent id is 0, and loadGoodsType only applies it to the menu when it is 0
     * or more.
     */
    public int selectPosition = -1;// 记录一级分类选中位置
    public int selectParentId = 0;// 一级分类ID
    public int selectChildId = 0;// 二级分类ID
    public String selectTypeName = "";// 当前选中分类名称
    public boolean isRefreshMain = false;// 从其他页面跳转进来刷新
    /**
     * Cleared before each list request and set on success; cacheGoodsFragment and onRefresh read
     * it together with isGoodsTypeLoad.
     */
    private boolean isGoodsLoad = false;// 商品列表数据是否已加载
    private boolean isGoodsTypeLoad = false;// 商品分类数据是否已加载
    /**
     * While true, onRefresh ignores popup-triggered reloads; it is cleared once a list or category
     * reply has been processed.
     */
    private boolean isFirstLoading = true;
    /**
     * The last raw reply of each request is kept so cacheGoodsFragment can store both together.
     */
    private JSONObject goods = null;// 缓存商品数据
    private JSONObject goodsType = null;// 缓存商品分类数据

    private HashMap<String, String> selectedGoods = null;// 记录当前选中的分类记录

    private int indexPage = 1;
    /**
     * Comes from each list reply; the pull-up handler and initEmptyView compare against it to
     * decide whether more pages exist.
     */
    private int total;// 总记录数
    /**
     * Not sent to the server; it only mirrors the page size for the pull-up check indexPage *
     * pageSize < total.
     */
    private int pageSize = 20;// 每页记录数
    /**
     * Maps the sort popup's selected index to the sort value sent to the server, so index 3 sends
     * 3; its length must match the five sort labels or the lookup in onDataPrepare throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] orders = {0, 1, 2, 3, 4};

    private ExpandTabView expandTabView;// 分类展开列表
    private ToggleButton orderTab;// 排序按钮
    private DefaultExpandPopWindow categaryPopWindow;// 分类选项
    private DefaultExpandPopWindow orderPopWindow;// 排序选项

    private GoodsRcyAdapter mAdapter;
    private WrapAdapter mWrapAdapter;

    private LayoutInflater inflaters;



    private BannerAdapter bannerAdapter;
    private BannerViewPager bannerVp;
    private CirclePageIndicator circlePageIndicator;
    private RelativeLayout bannerRl;
    private View headView;
    LinearLayout mGoodsSearchLayout;
    private View rootLayout, footerV, emptyV;
    /**
     * Header height measured in loadGoods, reset to 0 at the start of each onDataPrepare and used
     * to size the empty view.
     */
    private int height;
    /**
     * Makes sure the shared footer layout is added to the wrap adapter only once, on the first
     * initEmptyView call.
     */
    private boolean isRootFirst = true;
    private PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private GridLayoutManager gridLayoutManager;
    @Override
    protected void onViewCreated() {
        // Both actions are handled in onReceiveBroadCast; setIntentFilter is expected to register
        // the receiver through the base fragment.
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_REFRESH_FAVOR_NUM");
        filter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(filter);

        // Must run before initCategaryExpandTabView, which uses the restored selectTypeName as the
        // category tab label.
        getSelect();

        mGoodsSearchLayout = (LinearLayout) findViewById(R.id.goods_search_layout);

        findViewById(R.id.title_search_btn).setOnClickListener(this);
        initRecyclerView();
        initHeadView();
        // expandTabView has to be assigned before the two tab builders below, which add their tabs
        // to it.
        expandTabView = (ExpandTabView) findViewById(R.id.fragment_goods_etv);
        initCategaryExpandTabView();
        initOrderExpandTabView();

        expandTabView.windowTouchIntercepte();

        // Paired with the unregister in onDestroyView, so the view can be created again without a
        // double registration.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        StatService.onPageStart(getActivity(), "商品列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        StatService.onPageEnd(getActivity(), "商品列表");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void lazyLoadData() {

        // Offline, the restored cache is shown. Online, the category and product requests both
        // start at once, and neither waits for the other.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            NoNetworkTip.show(getActivity());
            dismissRequestLoading();
            getCache();
        } else {
            isFirstLoading = true;
            LogUtils.e(TAG, "GetBrandItemList initData4 selectPosition=" + selectPosition);
            getGoodsType();
            onDataPrepare(true);
        }

    }
    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mGoodsSearchLayout, true);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // The host activity must be MainActivity or this cast throws ClassCastException.
        int currentTab = ((MainActivity) getActivity()).getCurrentTab();
        // && binds tighter than ||, so the list reloads when the current tab is not 1, or when it
        // is 1 and the fragment is paused; a visible goods tab is not reloaded by this broadcast.
        if ("ACTION_REFRESH_FAVOR_NUM".equals(action) && (1 != currentTab || 1 == currentTab && isPause)) {
            indexPage = 1;
            onDataPrepare(true);
        } else if (intent.getAction().equals("ACTION_REFRESH_MAINACTIVITY")) {
            // isRefreshMain makes the next onDataPrepare ignore the popup's selected items, so the
            // reset ids of 0 apply and the request covers all categories with default sorting.
            isRefreshMain = true;
            selectPosition = -1;
            selectParentId = 0;
            selectChildId = 0;
            orderPopWindow.getFirstMenuAdapter().setSelectedId(0);
            orderTab.setText("默认排序");
            LogUtils.e(TAG, "GetBrandItemList onReceiveBroadCast3 selectPosition=" + selectPosition);
            indexPage = 1;
            getGoodsType();
            onDataPrepare(true);
        }
    }
    private void initRecyclerView() {

        mPullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        RecyclerView refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(getContext()));
        // Two-column grid; adjustSpanSize on the wrap adapter is expected to let header and footer
        // rows span both columns.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        refreshableView.setLayoutManager(gridLayoutManager);
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(false);//刷新时禁止滑动

        refreshableView.addItemDecoration(new GoodsRcyDevideDecoration(getActivity(), R.drawable.recycle_devide_line, false));
        mAdapter = new GoodsRcyAdapter(getContext(), 0);
        mAdapter.setGoodsType(5);
        // The product adapter is wrapped so header and footer views can be added; data changes are
        // announced on the wrap adapter, which is the one attached to the RecyclerView.
        mWrapAdapter = new WrapAdapter<GoodsRcyAdapter>(mAdapter);
        mWrapAdapter.adjustSpanSize(refreshableView);
        mAdapter.addWrapAdapter(mWrapAdapter);
        refreshableView.setAdapter(mWrapAdapter);
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtils.d(TAG, "GetBrandItemList onPullUpToRefresh 下拉刷新");
                isFirstLoading = true;
                indexPage = 1;
                onDataPrepare(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Loads the next page only while pages remain: with total 45, page 1 asks for page
                // 2 (20 < 45), page 2 for page 3 (40 < 45), and page 3 stops (60 is not below 45).
                if (indexPage * pageSize < total) {
                    indexPage++;
                    onDataPrepare(false);
                }
                // The loading indicator is closed right away even when a page request was started;
                // onError rolls the page number back if that request fails.
                mPullToRefreshRecyclerView.onRefreshComplete();
                LogUtils.d(TAG, "GetBrandItemList onPullUpToRefresh 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });
        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);

        ActivityRouter.bindScrollTopButton(refreshableView, mScrollTopIv,gridLayoutManager);
        bindEvent();
    }

    ImageView mScrollTopIv;
    private void bindEvent() {
        // throttleFirst drops taps within one second of an accepted tap, so repeated taps scroll
        // only once.
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                gridLayoutManager.scrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });

    }

    private void initHeadView() {

        inflaters = LayoutInflater.from(getActivity());
        // Inflated without a parent, so headView.getHeight() stays 0 until the view has been laid
        // out somewhere.
        headView = inflaters.inflate(R.layout.head_goods, null);

        bannerVp = (BannerViewPager) headView.findViewById(R.id.head_goods_fragment_banner_bvp);
        circlePageIndicator = (CirclePageIndicator) headView.findViewById(R.id.head_goods_fragment_indicator);
        ArrayList<BaseModel> list = new ArrayList<>();
        bannerAdapter = new BannerAdapter(getActivity(), list);
        bannerVp.setAdapter(bannerAdapter);
        circlePageIndicator.setViewPager(bannerVp);
        bannerRl = (RelativeLayout) headView.findViewById(R.id.head_goods_fragment_banner_rl);


    }

    /**
     * Builds the list request from the category popup, the stored selection and the sort popup,
     * then records the selection App-wide. isRefresh true means the reply replaces the grid, false
     * means it is appended as the next page.
     */
    protected void onDataPrepare(boolean isRefresh) {
        String parentId, childId, parentName = "", childName = "";
        int sort;
        height = 0;
        boolean isSearch = true;
        GoodsTypeModel firstModel = null;
        GoodsTypeModel.SubGoodsTypeModel secondModel = null;

        firstModel = (GoodsTypeModel) categaryPopWindow.getFirstMenuAdapter().getSelectedItem();
        secondModel = (GoodsTypeModel.SubGoodsTypeModel) categaryPopWindow.getSecondMenuAdapter().getSelectedItem();

        // A one-shot flag: it is consumed here so only the first request after the main-refresh
        // broadcast ignores the popup selection.
        if (isRefreshMain) {
            isRefreshMain = false;
            firstModel = null;
            secondModel = null;
        }

        boolean isItemOnClick = categaryPopWindow.getFirstMenuAdapter().getIsItemOnClick();
        // A selected first-level item wins when its id is positive, or when the user clicked it
        // even with id 0; otherwise the stored selectParentId is sent. getId must hold an integer
        // or parseInt throws NumberFormatException.
        if (firstModel != null && Integer.parseInt(firstModel.getId()) > 0 || firstModel != null && isItemOnClick) {
            parentId = firstModel.getId();
            selectParentId = Integer.parseInt(parentId);
            parentName = firstModel.getName();
        } else {
            parentId = selectParentId + "";
        }

        // A child id of 0 counts as a real selection here, unlike the parent check, which needs a
        // positive id unless the item was clicked.
        if (secondModel != null && Integer.parseInt(secondModel.getId()) >= 0) {
            childId = secondModel.getId();
            selectChildId = Integer.parseInt(childId);
            childName = secondModel.getName();
        } else {
            childId = selectChildId + "";
        }

        // The tab name prefers a named child other than "全部" and falls back to the parent name,
        // which is empty when the stored parent id was used.
        if (!"全部".equals(childName) && !StringUtils.isEmpty(childName)) {
            selectTypeName = childName;
        } else {
            selectTypeName = parentName;
        }

        // Parent id 0 means all categories, so the first row is marked selected and the child id
        // is reset.
        if(selectParentId == 0){
            selectPosition = 0;
            selectChildId = 0;
        }
        // The App-wide record is emptied and replaced with the four keys getSelect reads back, so
        // every key is always written together.
        App.getContext().selectedGoods.clear();
        if (selectedGoods == null)
            selectedGoods = new HashMap<>();
        selectedGoods.clear();
        selectedGoods.put("GOODS_TYPE_SELECT_POSITION", selectPosition + "");
        selectedGoods.put("GOODS_TYPE_SELECT_PARENTID", selectParentId + "");
        selectedGoods.put("GOODS_TYPE_SELECT_CHILDID", selectChildId + "");
        selectedGoods.put("GOODS_TYPE_SELECT_TYPENAME", selectTypeName);
        App.getContext().setSelectedGoods(selectedGoods);

        // With no parent category the child id sent is forced to "0", so the request is then
        // isSearch false.
        if ("0".equals(parentId)) {
            childId = "0";
        }
        sort = orders[orderPopWindow.getFirstMenuAdapter().getSelectedId()];

        if ("0".equals(parentId) && "0".equals(childId)) {// 全部分类
            isSearch = false;
        } else {
            isSearch = true;
        }

        if (AppSession.hasCustomerInfo()) {
            isGoodsLoad = false;
            final boolean searchFlag = isSearch;
            // isRefresh is captured by the callback, so the reply is applied with the mode of the
            // request that produced it.
            HttpCallback itemCallback = new HttpCallback(GoodsFragment.this) {
                @Override
                public void onResult(HttpResponse response) throws JSONException {
                    total = response.getTotal();
                    boolean isshowshoppingcart = 1 == response.getInt("isShowShoppingCart");
                    mAdapter.setShowShoppingCart(isshowshoppingcart);
                    isGoodsLoad = true;
                    mPullToRefreshRecyclerView.onRefreshComplete();
                    // (1)商品列表
                    loadGoods(response.getJson(), searchFlag, isRefresh);
                    isFirstLoading = false;
                    categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);

                }

                @Override
                public void onError(int failCode) {
                    // Undoes the page increment of a failed pull-up: if page 3 fails, indexPage
                    // returns to 2 and the next pull-up asks for page 3 again.
                    if (!isRefresh && indexPage > 1) {
                        indexPage--;
                    }
                    initEmptyView(height);
                    mPullToRefreshRecyclerView.onRefreshComplete();
                }
            };

            LogUtils.i("GetBrandItemList indexPage=" + indexPage + ";isSearch=" + isSearch +
                    "一级分类" + parentId + "; " + "二级分类" + childId + "; " + "排序" + sort);
            // Without customer session info no request is sent and the current grid stays as it
            // is.
            EasySupportApi.getInstance().getNewCustomerProductList("" + AppSession.CustomerSession.getCustomerId(), indexPage,
                    parentId, childId, AppSession.CustomerSession.getBusinessId(), sort, itemCallback);
        }
    }

    /**
     * 获取列表数据
     */
    private void loadGoods(JSONObject result, boolean isSearch, boolean isRefresh) {

        try {
            goods = result;
            // The "Result" field holds a JSON text that is parsed a second time, and its "items"
            // array becomes the GoodsBean list; either step failing lands in the catch below.
            JSONObject jsonObject = new JSONObject(result.getString("Result").toString());

            List<GoodsBean> goodsList;
            goodsList = JsonUtils.getInstance().listFromJson(jsonObject.getString("items").toString(), GoodsBean.class);
            ArrayList<BaseModel> bannerDataList = new ArrayList<>();

            // Set here as well as in the callback so cached data loaded by getCache also counts as
            // loaded.
            isGoodsLoad = true;

            LogUtils.e("记录总数" + goodsList.size());
            height = headView.getHeight();

            // A refresh replaces the grid and a next page appends to it; the cache path always
            // passes true.
            if(isRefresh){
                mAdapter.clearData();
            }
            mAdapter.addData(goodsList);
            mWrapAdapter.notifyDataSetChanged();

            initEmptyView(height);
            refreshBanner(bannerDataList);

            // Stores the list only if the category reply has also arrived; whichever of the two
            // loads finishes second triggers the save.
            cacheGoodsFragment();
            categaryPopWindow.getFirstMenuAdapter().setIsItemOnClick(false);
        } catch (JSONException e) {
            mPullToRefreshRecyclerView.onRefreshComplete();
            initEmptyView(height);
            e.printStackTrace();
        }
    }

    /**
     * 刷新轮播图
     *
     * @param bannerDataList
     */
    private void refreshBanner(ArrayList<BaseModel> bannerDataList) {

        // One banner hides the page dots, more than one shows them, and an empty list hides the
        // whole banner row.
        if (bannerDataList.size() > 0) {
            if (bannerDataList.size() == 1) {
                circlePageIndicator.setVisibility(View.GONE);
            } else {
                circlePageIndicator.setVisibility(View.VISIBLE);
            }
            bannerAdapter.setBanners(bannerDataList);
            bannerVp.setAdapter(bannerAdapter);
            bannerRl.setVisibility(View.VISIBLE);
        } else {
            bannerRl.setVisibility(View.GONE);
        }

    }
    /**
     * 获取商品类别
     */
    private void getGoodsType() {

        if (AppSession.hasCustomerInfo()) {
            // Cleared before the request; on failure it stays false, which blocks caching until
            // categories load again.
            isGoodsTypeLoad = false;
            HttpCallback callback = new HttpCallback(this) {
                @Override
                public void onResult(HttpResponse result) {
                    isGoodsTypeLoad = true;
                    LogUtils.e(TAG, "GetBrandItemList getGoodsType2 selectPosition=" + selectPosition);
                    loadGoodsType(result.getJson());
                }

                @Override
                public void onError(int failureCode) {
                }
            };

            EasySupportApi.getInstance().getCustomerProTypeList("" + AppSession.CustomerSession.getCustomerId(),
                    AppSession.CustomerSession.getBusinessId(), callback);
        }
    }

    /**
     * 获取分类列表数据
     *
     * @param result
     */
    private void loadGoodsType(JSONObject result) {

        goodsType = result;
        try {
            // optString gives an empty string when "Result" is missing, which makes the JSONObject
            // constructor throw JSONException and skips the menu update.
            JSONObject jsonObject = new JSONObject(result.optString("Result").toString());

            List<GoodsTypeModel> menulist;
            menulist = JsonUtils.getInstance().listFromJson(jsonObject.getString("oneTypes").toString(), GoodsTypeModel.class);

            categaryPopWindow.setFirstMenuItems(menulist, selectTypeName);
            categaryPopWindow.getFirstMenuAdapter().notifyDataSetChanged();
            cacheGoodsFragment();
            LogUtils.e(TAG, "GetBrandItemList loadGoodsType1 selectPosition=" + selectPosition);
            // Restores the highlighted first-level row; -1 leaves the menu with no restored
            // highlight.
            if (selectPosition >= 0) {
                categaryPopWindow.getFirstMenuAdapter().setSelection(selectPosition);
            }
            isFirstLoading = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 缓存商品列表数据
     */
    private void cacheGoodsFragment() {
        // Both replies must be present so the cache always holds a matching list and category
        // pair.
        if (isGoodsLoad && isGoodsTypeLoad) {
            GoodsCache.getInstance().saveGoods(goods, goodsType);
        }
    }

    /**
     * 获取上一次选中的分类记录
     */
    public void getSelect(){

        selectedGoods = App.getContext().getSelectedGoods();

        // The map must hold all four keys written by onDataPrepare as integers, or parseInt throws
        // NumberFormatException.
        if(selectedGoods != null && selectedGoods.size() > 0){
            selectPosition = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_POSITION"));
            selectParentId = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_PARENTID"));
            selectChildId = Integer.parseInt(selectedGoods.get("GOODS_TYPE_SELECT_CHILDID"));
            selectTypeName = selectedGoods.get("GOODS_TYPE_SELECT_TYPENAME");
        }else {
            selectPosition = -1;
            selectParentId = 0;// 一级分类ID
            selectChildId = 0;// 二级分类ID
            selectTypeName = "";// 当前选中分类名称
        }

    }

    private void initCategaryExpandTabView() {

        String selectText = "";
        if(!StringUtils.isEmpty(selectTypeName)){
            selectText = selectTypeName;
        }else {
            selectText = "全部分类";
        }
        final ToggleButton categaryTab = expandTabView.newTab(R.layout.expandtab_toggle_button, selectText);
        categaryTab.setBackgroundResource(R.drawable.expand_tab_left_selector);

        // Category popup with two levels; the second level lists the chosen GoodsTypeModel's
        // sub-types, and refresh goes through onRefresh so its duplicate-request guard applies.
        categaryPopWindow = new DefaultExpandPopWindow(getActivity(), categaryTab) {

            @Override
            public String onGetFirstMenuItemText(int position) {
                // Getting a row's text also records a positive selected id as selectPosition, so
                // drawing the menu can change the stored position.
                int selectedId = categaryPopWindow.getFirstMenuAdapter().getSelectedId();
                if (selectedId > 0) {
                    selectPosition = selectedId;
                }
                GoodsTypeModel goodsTypeModel;
                goodsTypeModel = (GoodsTypeModel) getFirstMenuAdapter().getItem(position);
                return goodsTypeModel.getName();
            }

            @Override
            public String onGetSecondMenuItemText(int position) {
                GoodsTypeModel.SubGoodsTypeModel subGoodsTypeModel;
                subGoodsTypeModel = (GoodsTypeModel.SubGoodsTypeModel) getSecondMenuAdapter().getItem(position);
                return subGoodsTypeModel.getName();
            }

            @Override
            public List getSecondMenuItems(Object first) {
                return ((GoodsTypeModel) first).getSubGoodsTypes();
            }

            @Override
            public void refresh() {
                GoodsFragment.this.onRefresh();
            }
        };
        categaryPopWindow.setSecondMenuEnable(true);
        categaryPopWindow.setContentBackgroundColor(getResources().getColor(R.color.over_lay_color));
        expandTabView.addTab(categaryTab, categaryPopWindow, true, this);
    }

    private void initOrderExpandTabView() {

        orderTab = expandTabView.newTab(R.layout.expandtab_toggle_button, "默认排序");
        orderTab.setBackgroundResource(R.drawable.expand_tab_right_selector);

        orderPopWindow = new DefaultExpandPopWindow(getActivity(), orderTab) {

            @Override
            public String onGetFirstMenuItemText(int position) {
                return (String) getFirstMenuAdapter().getItem(position);
            }

            @Override
            public void refresh() {
                MobclickAgent.onEvent(GoodsFragment.this.getActivity(), "goodsSortEvent");
                GoodsFragment.this.onRefresh();
            }
        };
        orderPopWindow.setSecondMenuEnable(false);
        // The label order matches the orders array index for index, which onDataPrepare reads
        // through the popup's selected id.
        List<String> menulist = Arrays.asList("默认排序", "最受收藏", "销量优先", "价格由高到低", "价格由低到高");
        orderPopWindow.setFirstMenuItems(menulist, "");
        orderPopWindow.setContentBackgroundColor(getResources().getColor(R.color.over_lay_color));
        // Only the category tab is passed this fragment as refresh callback; the sort popup
        // refreshes through its own refresh override.
        expandTabView.addTab(orderTab, orderPopWindow, false, null);
    }

    private void initEmptyView(int height) {

        // The footer layout and its two child views are found once and reused on every later call.
        if(rootLayout ==null){
            rootLayout = inflaters.inflate(R.layout.brand_all_layout, null);

        }
        if (emptyV == null) {
            emptyV = rootLayout.findViewById(R.id.bran_empty_in);
        }
        if (footerV == null) {
            footerV = rootLayout.findViewById(R.id.brand_footer_in);
        }
        // The empty view fills the screen below the header: for example, a screen height of 1920
        // and a header of 400 give 1520.
        LinearLayout.LayoutParams android_layout_height = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getScreenHeight(getContext()) - height);
        emptyV.setLayoutParams(android_layout_height);
        emptyV.setBackgroundColor(Color.WHITE);
        ((ImageView) emptyV.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        TextView emptyTextView = (TextView) emptyV.findViewById(R.id.empty_view_tv);
        emptyTextView.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyTextView.setTextSize(12);
        emptyTextView.setTextColor(Color.parseColor("#999999"));
        TextView footTv =(TextView) footerV.findViewById(R.id.none_data_tv);
        footTv.setText(getString(R.string.loading_end));

        if(isRootFirst){
            isRootFirst = false;
            mWrapAdapter.addFooterView(rootLayout);
        }
        // No items shows the empty view. Otherwise the end-of-list footer shows once the item
        // count reaches total: with total 45, 40 items hide both views and 45 items show the
        // footer.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.VISIBLE);
        } else {
            footerV.setVisibility(View.GONE);
            emptyV.setVisibility(View.GONE);
            if (mAdapter!=null && mAdapter.getItemCount() >= total) {
                footerV.setVisibility(View.VISIBLE);
                emptyV.setVisibility(View.GONE);
            }
        }
        mAdapter.notifyDataSetChanged();

        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * 获取缓存数据
     */
    private void getCache() {
        SparseArray<JSONObject> array = GoodsCache.getInstance().getCache();
        if (array != null) {
            // Entry 0 is read as the product list and entry 1 as the category reply, and each one
            // is rendered only if present.
            JSONObject goodsCache = array.get(0);
            JSONObject goodsTypeCache = array.get(1);
            if (goodsCache != null) {
                LogUtils.d(TAG, "getCache:" + goodsCache.toString());
                // Rendered as a refresh with isSearch false, so the cached list replaces whatever
                // the grid holds.
                loadGoods(goodsCache, false, true);
            }
            if (goodsTypeCache != null) {
                LogUtils.d(TAG, "getCache:" + goodsTypeCache.toString());
                LogUtils.e(TAG, "GetBrandItemList getCache3 selectPosition=" + selectPosition);
                loadGoodsType(goodsTypeCache);
            }
        }
    }

    public void onRefresh() {
        // Reloads only after the first load has finished and at least one of the two replies has
        // arrived, which stops the popups from firing repeated requests during the initial load.
        if(!isFirstLoading && (isGoodsLoad || isGoodsTypeLoad)) {// 防止多次连续请求
            indexPage = 1;
            onDataPrepare(true);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Only categories are reloaded here; setting isFirstLoading blocks popup reloads until
        // loadGoodsType finishes.
        isFirstLoading = true;
        LogUtils.d(TAG, "GetBrandItemList onResult9 refreshData=" + selectPosition+";isFirstLoading"+isFirstLoading);
        getGoodsType();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_search_btn:
                MobclickAgent.onEvent(getActivity(), "goodsSearchEvent");
                startActivity(new Intent(getActivity(), ProSearchActivity.class), false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsRefreshEvent event) {
        indexPage = 1;
        getGoodsType();
        onDataPrepare(true);
    }
}
