/*
 * Runs a product keyword search screen. A suggestion panel of saved search history and hot words
 * sits over a paged grid of matching goods, and a row of service cards heads that grid. Keywords
 * arrive from the launching intent, the keyboard's send or Enter action, a history row or a
 * hot-word tag, and each of these paths ends in getData. onDataPrepare then reads the keyword back
 * from searchCet and requests 20 goods per page with the current sort code, price direction and
 * brand filter. A refresh response also replaces the card list and decides between the result grid
 * and the empty view. A right-hand drawer supplies brand choices through rightEnter, a broadcast
 * refreshes its brand list, and sticky cart events reload the cart view.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ButtonStyler;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.core.GoodsCache;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.cache.SearchHistoryBean;
import app.zalletix.a15921.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.a15921.model.javabean.storeService.SearchCardBean;
import app.zalletix.a15921.model.jsonanalyis.brand.GoodsAllBrandCallback;
import app.zalletix.a15921.utils.CustomLinearLayoutManager;
import app.zalletix.a15921.view.product.productList.GoodsAdapter;
import app.zalletix.a15921.view.productList.FlowLayout;
import app.zalletix.a15921.view.productList.GoodsSecondDrawerLayoutView;
import app.zalletix.a15921.view.productList.SearchContentAdapter;
import app.zalletix.a15921.view.productList.TagAdapter;
import app.zalletix.a15921.view.productList.TagFlowLayout;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.widgets.ShoppingCarView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.customView.expandtabview.GoodsTypeModel;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索
 */
public class ProSearchActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener,GoodsSecondDrawerLayoutView.AllBrandGoods {
    /**
     * Current search text. onDataPrepare overwrites it from searchCet before every request, so the
     * text field is what a request actually uses.
     */
    private String keyWord = "";
    private HeadableGridView refreshView;
    private View searchListFooterView;
    private DrawerLayout mDrawerLayout;
    private ImageButton ibtBack;//返回按钮
    private TextView tvCancel;//取消控件
    private ClearEditText searchCet;
    private ClearEditText focusCet;
    private LinearLayout searchLl;
    private ExactlyListView searchLv;
    private SearchContentAdapter searchContentAdapter;
    private View searchEmpty;
    private ScrollView searchScrollView;
    private RelativeLayout relativeLayout;
    /**
     * Server sort code for each button in sortBtnIds, matched by index: ordinary sends 0, sales 2,
     * like 3 and price 1. orderTypes[3] marks the price sort, the only sort whose direction is
     * sent.
     */
    private int[] orderTypes = new int[]{0, 2, 3, 1};
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_like_sort_btn, R.id.head_search_price_sort_btn};//分辨排序按钮
    private int orderType = 0;
    /**
     * Price direction, flipped by each tap on the price button: 0 becomes 1 with the ascending
     * icon, 1 becomes 0 with the falling icon. It keeps its value while other sorts are active, so
     * the next price tap continues from there. onDataPrepare sends 0 for any non-price sort.
     */
    private int orderTypeIndex = 0;//  排序方式  0 降序排序  1 升序排序 品牌升序排序  0 降序排序
    private ImageView priceSortIv;//价格排序图标
    private GoodsSecondDrawerLayoutView secondaryDrawerLayout;
    private TextView searchTagTv;
    private TextView searchHotTv;
    private View lineV;
    private TagFlowLayout mFlowLayout;
    /**
     * Maximum tag length in characters, set by initFlowLayout and used by the hot-word tag view to
     * shorten long titles.
     */
    private int width;


    private GoodsAllBrandCallback goodsAllBrandCallback;
    /**
     * Brand filter sent with each search. It is empty when all brands are selected, otherwise it
     * holds the JSON text built by createString, and it is null until rightEnter first runs.
     */
    private String jsonBrandId;
    private LinearLayout sortTypeLl;
    private ImageView ivShopCategory;//商品分类
    private LayoutInflater layoutInflater;
    /**
     * Must be 0 for the keyboard action to start a search.
     */
    private int isShopGoodsSearch = 0;
    /**
     * Category ids set by SearchItem; startSearch resets them to 0 together with typeName.
     */
    private int parentTypeId = 0;
    private int childTypeId = 0;
    private View sortTypeBorderView;//排序按钮底部边线
    private TextView tvTypeName;//分类名称
    private String typeName = "";
    /**
     * Category tree that SearchItem reads by group and child position.
     * Collections.synchronizedList makes each single call lock the list.
     */
    private List<GoodsTypeModel> categoryList = Collections.synchronizedList(new ArrayList<GoodsTypeModel>());
    private BrandItemCategoryAdapter categoryAdapter = new BrandItemCategoryAdapter(this, categoryList);
    private LinearLayout llyt_brand_details_drawer;
    private ExpandableListView expandableListView;
    /**
     * Hot words appended by getHotWord. Its size decides whether the tag area or the empty view
     * shows when there is no history.
     */
    private List<String> hotTitles = new ArrayList<>();

    private RecyclerView headCardRcy;//服务卡头布局
    private CardSearchAdapter mAdapter;//服务卡列表适配器
    /**
     * Cards from the last refresh response. Load-more responses keep it, and together with the
     * goods total it decides whether the empty view shows.
     */
    private List<SearchCardBean.cardListBean> cardList;//服务卡列表数据
    private View headView;//头布局
    private ShoppingCarView shoppingCarView;

    private ImageView mScrollTopIv;//回到顶部按钮
    private LinearLayout cardMoreLl;//服务卡更多布局
    private LinearLayout goodsTitleLl;//商品标题布局

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the layout through the base class's three-argument onCreate instead of
        // onCreate(Bundle), which the MissingSuperCall suppression covers.
        super.onCreate(savedInstanceState, R.layout.activity_search, 0);
        // Paired with the unregister in onDestroy. Because onEvent is sticky, the last posted
        // CartEvent is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        setFilter();
    }

    private void setFilter() {
        IntentFilter mFilter = new IntentFilter();
        // The only action listened for; onReceiveBroadCast matches the same string.
        mFilter.addAction("ACTION_REFRESH_GOODS_ALL_BRAND");
        setIntentFilter(mFilter);
    }

    @Override
    public void onReceiveBroadCast(Context _context, Intent _intent) {
        if ("ACTION_REFRESH_GOODS_ALL_BRAND".equals(_intent.getAction())) {
            // Depends on goodsAllBrandCallback having been created in initData, and pushes the
            // brand list it holds into the filter drawer.
            secondaryDrawerLayout.setBrandData(goodsAllBrandCallback.getBrandList());
        }
        // The base class still receives every broadcast after the brand case.
        super.onReceiveBroadCast(_context, _intent);
    }

    @Override
    public void initData() {
        // With a keyword from the intent, which initView has already put into searchCet, the
        // search starts at once and the suggestion panels are hidden. Otherwise hot words are
        // fetched and their callback opens the panel.
        if (!StringUtils2.isEmpty(keyWord)) {
            startSearch(keyWord);
            allHide();
        } else
            getHotWord();
        // The brand list request runs in both cases. Its callback is kept in a field so the
        // refresh broadcast can read the brand list later.
        goodsAllBrandCallback = new GoodsAllBrandCallback(this, null);//获取全部品牌
        EasySupportApi.getInstance().getAllBrandList(AppSession.CustomerSession.getCustomerId()+"", "0", goodsAllBrandCallback);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "商品搜索");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasySupportApi.getInstance().cancelRequest(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same page name so the two reports pair up.
        StatService.onPageStart(this, "商品搜索");
        MobclickAgent.onResume(this);
        // Restores a lost customer session, because the requests and history calls read the
        // customer id from it.
        if (AppSession.CustomerSession == null) {
            AppSession.restoreCustomer();
        }
    }


    @Override
    public void initView() {
        super.initView();
        // No loading state on first display; each search path turns it on before calling getData.
        setFirstLoading(false);
        layoutInflater = LayoutInflater.from(this);
        initFlowLayout();
        // Keyword passed by the caller. The text field is filled only when the keyword is
        // non-empty.
        keyWord = getIntent().getStringExtra("keyWord");
        ivShopCategory = (ImageView) findViewById(R.id.iv_shop_category);//分类导航按钮
        ivShopCategory.setOnClickListener(this); //分类导航按钮
        tvTypeName = (TextView) findViewById(R.id.tv_type_name);//当前分类名称
        ibtBack = (ImageButton) findViewById(R.id.ibt_back);
        ibtBack.setOnClickListener(this);
        findViewById(R.id.search_hide_rl).setOnClickListener(this);
        tvCancel = (TextView) findViewById(R.id.title_search_cancel_tv);
        tvCancel.setOnClickListener(this);
        searchCet = (ClearEditText) findViewById(R.id.title_search_cet);
        focusCet = (ClearEditText) findViewById(R.id.title_search_focus_cet);
        searchCet.setOnEditorActionListener(onEditorActionListener);
        searchCet.setOnClickListener(this);
        // Gaining focus reopens the history and hot-word panel.
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean focus) {
                LogUtils.debug(TAG, "onFocusChange=" + view + ";=" + focus);
                if (focus) {
                    showSearchContent();
                }
            }
        });
        if (!StringUtils2.isEmpty(keyWord)) {
            searchCet.setText(keyWord);
        }
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press reopens the panel even when the field already has focus, a case the
                // focus listener alone would miss. Focusability is restored here because tapping
                // search_hide_rl turns it off.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.debug(TAG, "onFocusChange event if=" + event.getAction());
                    showSearchContent();
                }
                searchCet.setFocusableInTouchMode(true);
                LogUtils.debug(TAG, "onFocusChange event if---------------->=" + event.getAction());
                searchCet.setFocusable(true);
                // Returning false lets the field still handle the touch for cursor placement and
                // the keyboard.
                return false;
            }
        });

        refreshView = pullToRefreshAdapterViewBase.getRefreshableView();

        searchEmpty = findViewById(R.id.search_empty);
        // Drawn above its siblings. Its touch listener returns true, so touches on the empty view
        // never reach the list behind it.
        searchEmpty.bringToFront();
        searchEmpty.setClickable(false);
        searchEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        searchScrollView = (ScrollView) findViewById(R.id.search_scrollView);
        searchLv = (ExactlyListView) findViewById(R.id.activity_search_lv);
        // Footer holding the clear-history button; showSearchContent shows it only when history
        // exists.
        searchListFooterView = layoutInflater.inflate(R.layout.item_searchclear, null);
        searchListFooterView.findViewById(R.id.ll_searchclear).setOnClickListener(this);
        searchLv.addFooterView(searchListFooterView);
        searchContentAdapter = new SearchContentAdapter(this);
        searchContentAdapter.setOnClickListener(onClickListener);
        searchLv.setAdapter(searchContentAdapter);
        searchLl = (LinearLayout) findViewById(R.id.activity_search_ll);
        lineV = findViewById(R.id.line);
        // Requested after the focus listener is attached, so if the field gains focus here the
        // suggestion panel opens.
        searchCet.requestFocus();
        // The card list sits in the grid's header, so its own scrolling is turned off and the card
        // rows move with the grid.
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(this);
        manager.setScrollEnabled(false);

        headView = LayoutInflater.from(this).inflate(R.layout.card_search, null);
        cardMoreLl = (LinearLayout) headView.findViewById(R.id.card_more_ll);
        cardMoreLl.setOnClickListener(this);
        goodsTitleLl = (LinearLayout) headView.findViewById(R.id.goods_title_ll);
        headCardRcy = (RecyclerView) headView.findViewById(R.id.head_recyclerview);
        mAdapter = new CardSearchAdapter(this);
        headCardRcy.setLayoutManager(manager);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen of the tapped card by its card id.
                SearchCardBean.cardListBean data = (SearchCardBean.cardListBean) adapter.getData().get(position);
                ActivityRouter.openCardDetail(ProSearchActivity.this,data.getCardId());
            }
        });
        headCardRcy.setAdapter(mAdapter);

        // The card header scrolls above the goods. onDataPrepare hides it when a refresh returns
        // no cards.
        refreshView.addHeaderView(headView);

        adapter = new GoodsAdapter(this);
        refreshView.setAdapter(adapter);

        initEmptyView();
        initDrawerLayout();
        initSortButton();
        setFooterViewBgColor(R.color.background_color);

        mScrollTopIv = (ImageView) findViewById(R.id.scroll_top_iv);
        mScrollTopIv.setOnClickListener(this);
        ActivityRouter.bindScrollTopListener(pullToRefreshAdapterViewBase,mScrollTopIv);


        shoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);

    }

    /**
     * Looks up the hot-word views and computes the tag length limit once for the screen.
     */
    private void initFlowLayout() {
        searchTagTv = (TextView) findViewById(R.id.search_tag_tv);
        searchHotTv = (TextView) findViewById(R.id.hot_tv);
        mFlowLayout = (TagFlowLayout) findViewById(R.id.search_flow_layout);
        // number of characters that fit on one tag line
        width = (DensityUtils.getScreenWidth(this) - 30) / DensityUtils.dip2px(this, 13.0F);
    }

    private void setFlowLayoutData() {
        // With no hot words, the tag area, its title and the divider are hidden.
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout tagFlowLayout, int i, Object o) {
                    String title = (String) o;
                    LogUtils.debug(TAG, "width=" + width);
                    String s;
                    // Titles of width characters or more are cut to width - 1 characters plus an
                    // ellipsis. With width 20, a 25-character title shows its first 19 characters
                    // followed by "...".
                    if (title.length() >= width)
                        s = title.substring(0, width - 1) + "...";
                    else
                        s = title;
                    // Inflated against mFlowLayout without attaching it, so its layout parameters
                    // come from the tag container.
                    TextView view = (TextView) layoutInflater.inflate(R.layout.item_flow_layout, mFlowLayout, false);
                    ButtonStyler.getInstance().applyFlowTagStyle(view);
                    view.setText(s);

                    return view;
                }
            });
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int i, FlowLayout flowLayout) {
                    // The tag index maps back to the full, untruncated hot word, which is saved to
                    // history and then searched.
                    String title = hotTitles.get(i);
                    if (AppSession.CustomerSession != null) {
                        GoodsCache.getInstance().addSearchHistory(title, AppSession.CustomerSession.getCustomerId(), 1);
                    }
                    // setSearch keeps the current category; allHide then closes the suggestion
                    // panel.
                    setSearch(title);
                    allHide();
                    return true;
                }
            });
        } else {
            hideFlowLayout();
        }
    }

    /**
     * Tag area, its title and the divider line always change visibility together.
     */
    private void showFlowLayout() {
        searchHotTv.setVisibility(View.VISIBLE);
        lineV.setVisibility(View.VISIBLE);
        mFlowLayout.setVisibility(View.VISIBLE);
    }

    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    /**
     * 初始化右侧筛选抽屉
     */
    private void initDrawerLayout() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        relativeLayout = (RelativeLayout) findViewById(R.id.activity_search_right_layout);
        secondaryDrawerLayout = new GoodsSecondDrawerLayoutView(this, relativeLayout, this);
        // Locked closed so a swipe cannot open the drawer; code can still open and close it, as
        // showDrawerLayout does.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
  /**
         * 初始化空页面
         */
        private void initEmptyView() {
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_product_list);
        ((TextView) findViewById(R.id.empty_view_tv)).setText("暂无相关商品，先去其他地方逛逛吧～");
        }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }


    /**
     * 初始化排序按钮
     */
    private void initSortButton() {
        sortTypeLl = (LinearLayout) findViewById(R.id.head_search_sort_type_ll);//排序按钮布局
        sortTypeBorderView = findViewById(R.id.head_search_sort_type_border_view);//排序按钮底部边线
        TextView ordinarySortTv = (TextView) findViewById(R.id.head_search_ordinary_sort_btn);//普通排序
        TextView likeSortTv = (TextView) findViewById(R.id.head_search_like_sort_btn);
        TextView salingSortTv = (TextView) findViewById(R.id.head_search_saling_sort_btn);
        TextView priceSortTv = (TextView) findViewById(R.id.head_search_price_sort_btn);//价格排序
        TextView likeBrandTv = (TextView) findViewById(R.id.head_search_like_brand_btn);//品牌排序
        priceSortIv = (ImageView) findViewById(R.id.head_search_price_sort_drawable_iv);//价格排序图标

        //排序按钮点击监听
        ordinarySortTv.setOnClickListener(sortBtnClickListener);
        likeSortTv.setOnClickListener(sortBtnClickListener);
        salingSortTv.setOnClickListener(sortBtnClickListener);
        priceSortTv.setOnClickListener(sortBtnClickListener);
        likeBrandTv.setOnClickListener(sortBtnClickListener);
        // The brand button gets the listener but stays hidden, and its id is not in sortBtnIds.
        likeBrandTv.setVisibility(View.GONE);
    }

    /******************排序按钮点击监听***************/
    private View.OnClickListener sortBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shows the loading state for the sorted reload.
            setFirstLoading(true);
            int viewId = v.getId();
            ((TextView) v).setTextColor(Color.parseColor("#f94d4d"));
            // The tapped button was recolored just above. This loop resets every other sort button
            // to the normal color and copies the code at the tapped index into orderType; for
            // example, the sales button at index 1 sets orderType to 2.
            for (int i = 0; i < sortBtnIds.length; i++) {
                if (viewId == sortBtnIds[i]) {
                    orderType = orderTypes[i];
                } else {
                    ((TextView) findViewById(sortBtnIds[i])).setTextColor(getResources().getColor(R.color.normal_text_color));
                }
            }

            // A non-price sort shows the neutral price icon, while a price tap flips
            // orderTypeIndex and swaps in the matching icon.
            if (viewId != R.id.head_search_price_sort_btn) {
                priceSortIv.setImageResource(R.drawable.btn_same);
            }
            if (viewId == R.id.head_search_price_sort_btn) {
                if (orderTypeIndex == 0) {
                    orderTypeIndex = 1;
                    priceSortIv.setImageResource(R.drawable.btn_ascending);
                } else {
                    orderTypeIndex = 0;
                    priceSortIv.setImageResource(R.drawable.btn_falling);
                }
            }
            // Refreshes the results with the new sort.
            getData(true);
        }
    };

    /**
     * 显示drawerLayout
     */
    private void showDrawerLayout() {
        // Toggles the drawer: if it is open it closes, otherwise it opens.
        if (mDrawerLayout.isDrawerOpen(relativeLayout)) {
            mDrawerLayout.closeDrawer(relativeLayout);
        } else {
            mDrawerLayout.openDrawer(relativeLayout);
        }
    }

    private void setSearch(String keywordCache) {
        // The text must go into searchCet, because onDataPrepare reads the keyword back from that
        // field.
        keyWord = keywordCache;
        searchCet.setText(keyWord);
        // Moving focus to focusCet takes it away from searchCet, so the next tap on searchCet
        // gains focus again and reopens the panel.
        focusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    /**
     * 获取热搜加载
     */
    private void getHotWord() {
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.CustomerSession.getCustomerId(), new HttpCallback(this) {
            @Override
            public void onResult(HttpResponse baseAnalysis) throws Exception {
                LogUtils.debug(TAG, "Hot baseAnalysis=" + baseAnalysis);
                // The hotSearchWord of each entry in hotSearchWordList is appended to hotTitles.
                JSONArray jsonArray = baseAnalysis.getResultObject().getJSONArray("hotSearchWordList");
                String hotWord;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    hotWord = jsonObject.getString("hotSearchWord");
                    hotTitles.add(hotWord);

                }
                // Tags are built first so that showSearchContent sees the filled hotTitles when it
                // chooses between tags and the empty view.
                setFlowLayoutData();
                showSearchContent();
            }

            @Override
            public void onError(int code) {

            }
        });
    }



    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Hides the suggestion panel and the keyboard before every load.
        hideSearchContent();
        // A request goes out only for a logged-in user.
        if (AppSession.isLogin()) {
            int finalOrderTypeIndex;
            // The price direction is sent only while the price sort is active, and any other sort
            // sends 0. For example, price sort with orderTypeIndex 1 sends orderType 1 and
            // direction 1.
            if (orderType == orderTypes[3]) {
                finalOrderTypeIndex = orderTypeIndex;
            } else {
                finalOrderTypeIndex = 0;
            }
            LogUtils.debug(TAG, "orderType:" + orderType + " -- finalOrderTypeIndex:" + finalOrderTypeIndex);
            // The keyword always comes from the text field, so whatever the field shows is what
            // gets searched.
            keyWord = searchCet.getText().toString();
            HttpCallback callback = new HttpCallback(this) {
                @Override
                public void onResult(HttpResponse baseAnalysis) {
                    List<GoodsBean> list;
                    try {
                        // Cards are replaced only on a refresh. Loading more goods keeps the card
                        // list from the last refresh.
                        if (isRefresh){
                            //获取服务卡列表数据
                            String cardListStr = baseAnalysis.getString("cardList");
                            cardList = JsonUtils.getInstance().listFromJson(cardListStr,SearchCardBean.cardListBean.class);
                            mAdapter.setNewData(cardList);
                            if(cardList.size()>0){
                                headView.setVisibility(View.VISIBLE);
                            }else {
                                headView.setVisibility(View.GONE);
                            }
                        }

                        String goodsListStr = baseAnalysis.getString("localItems");
                        // Only the value 1 turns on the cart button in GoodsAdapter and the
                        // floating cart view.
                        boolean isShowShoppingCart = 1 == NumberUtils.parseInt(0, baseAnalysis.getString("isShowShoppingCart"));
                        ((GoodsAdapter) adapter).setShowShoppingCart(isShowShoppingCart);
                        if(isShowShoppingCart){
                            shoppingCarView.setVisibility(View.VISIBLE);
                        }else {
                            shoppingCarView.setVisibility(View.GONE);
                        }

                        // The goods title row in the header shows only when the goods total is
                        // above zero.
                        if (baseAnalysis.getTotal() > 0) {
                            goodsTitleLl.setVisibility(View.VISIBLE);
                        } else {
                            goodsTitleLl.setVisibility(View.GONE);
                        }
                        list = JsonUtils.getInstance().listFromJson(goodsListStr, GoodsBean.class);
                        executeOnLoadDataSuccess(list, baseAnalysis.getTotal(), isRefresh);
                        // The empty view replaces the list only when the card list from the last
                        // refresh and the goods total are both empty.
                        if(cardList.size() == 0&&baseAnalysis.getTotal()== 0){//属于服务卡精品购搜索展示的空页面
                            findViewById(R.id.custom_empty_view).setVisibility(View.VISIBLE);
                            pullToRefreshAdapterViewBase.setVisibility(View.GONE);
                        }else {
                            findViewById(R.id.custom_empty_view).setVisibility(View.GONE);
                            pullToRefreshAdapterViewBase.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorType) {
                    // On failure this only ends the pull-to-refresh indicator; the results already
                    // shown stay.
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };

            // Requests page indexPage at 20 goods per page, with the sort code, price direction
            // and brand filter.
            EasySupportApi.getInstance().searchProductsByKeyword(AppSession.CustomerSession.getCustomerId() + "", AppSession.CustomerSession.getGuiderId(),
                    keyWord, indexPage, 20, orderType, finalOrderTypeIndex, jsonBrandId, "", 0, callback);
        }
    }


    /**
     * 发起搜索
     */
    private void startSearch(String cacheKeyword) {
        // History is saved only when a session exists.
        if (AppSession.CustomerSession != null) {
            GoodsCache.getInstance().addSearchHistory(cacheKeyword, AppSession.CustomerSession.getCustomerId(), 1);
        }
        keyWord = cacheKeyword;
        // A new keyword clears any chosen category and hides its label, which setSearch does not
        // do.
        parentTypeId = 0;
        childTypeId = 0;
        typeName = "";
        tvTypeName.setVisibility(View.GONE);
        setFirstLoading(true);
        getData(true);
    }

    /**
     * 点击键盘返回键
     */
    @Override
    public void onBackPressed() {
        // The keyboard is hidden after the default back handling.
        super.onBackPressed();
        hideSoftInputFromWindow();
    }

    /**
     * 输入框监听器
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            LogUtils.debug(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + view.getId() + ";tag" + view.getTag());
            // Reacts to the keyboard's send action or a hardware Enter key. The event can be null
            // for editor actions, hence the null check.
            if (actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                // Empty text starts no search; non-empty text is trimmed before it is saved and
                // searched.
                if (!StringUtils2.isEmpty(searchCet.getText().toString()) && (isShopGoodsSearch == 0)) {
                    startSearch(searchCet.getText().toString().trim());
                }
            }
            // The suggestion panel closes on every editor action. Returning false leaves the
            // default editor handling in place.
            allHide();
            return false;
        }
    };
    /**
     * @Functions 手动弹出键盘*
     */
    private void keyBoradHandler(View editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 2 is InputMethodManager.SHOW_FORCED.
        imm.showSoftInput(editText, 2);
    }

    @Override
    public View onGetView(int viewtype, View convertView, ViewGroup parent) {
        // No views are built here; the grid gets its rows from GoodsAdapter.
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scroll_top_iv:
                // The smooth scroll is followed by setSelection so the list lands exactly at the
                // top, and then the button hides.
                refreshView.smoothScrollToPosition(0);
                refreshView.setSelection(0);
                mScrollTopIv.setVisibility(View.GONE);
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_shop_category:// 商品category;
                hideSoftInputFromWindow();
                // Opens the left category drawer. The lock mode blocks only swipes, so this call
                // still works.
                if (mDrawerLayout != null)
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.title_search_cancel_tv:
                finishAnimation();
                break;
            case R.id.search_hide_rl:
                // Dropping focusability lets the field lose focus. The field's touch listener
                // makes it focusable again on the next tap.
                searchCet.setFocusable(false);
                break;
            case R.id.card_more_ll:
                ActivityRouter.openServiceCardArea(this);
                break;
            case R.id.ll_searchclear:
                // Clears both the shown rows and the saved history. showSearchContent then reloads
                // the now-empty history and shows either the hot words or the empty view.
                searchContentAdapter.clear();
                if (AppSession.CustomerSession != null) {
                    GoodsCache.getInstance().clearSearchHistory(AppSession.CustomerSession.getCustomerId(), 1);
                }
                showSearchContent();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm0 = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active, using the window token of the
        // search field.
        if (imm0.isActive()) {
            imm0.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }

    /********************* 关键词点击监听 ***********************/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row position is read from the tapped view's R.id.tag_position tag.
            int position = (int) v.getTag(R.id.tag_position);
            SearchHistoryBean searchHistoryBean = searchContentAdapter.getItem(position);
            // When no item exists at that position, the tap only closes the panel.
            if (searchHistoryBean != null) {
                String cacheKeyword = searchHistoryBean.getSearchText();
                if (AppSession.CustomerSession != null) {
                    GoodsCache.getInstance().addSearchHistory(cacheKeyword, AppSession.CustomerSession.getCustomerId(), 1);
                }
                setSearch(cacheKeyword);
            }
            allHide();
        }
    };

    /**
     * 展示关键字
     */
    private void showSearchContent() {
        // Opens the suggestion panel over the results and reloads the history from the cache each
        // time it opens.
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);
        if (AppSession.CustomerSession != null) {
            List<SearchHistoryBean> searchContentList = GoodsCache.getInstance().getSearchHistory(AppSession.CustomerSession.getCustomerId(), 1);
            searchContentAdapter.setData(searchContentList);
        }
        // With history, the footer and the history title show and the empty view hides. Without
        // history, hot words show as tags if any exist; otherwise the empty view shows and the
        // scroll area hides.
        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
            searchTagTv.setVisibility(View.VISIBLE);
        } else {
            searchTagTv.setVisibility(View.GONE);
            searchListFooterView.setVisibility(View.GONE);
            if (hotTitles.size() == 0) {
                showEmpty();
                hideFlowLayout();
            } else {
                hideEmpty();
                showFlowLayout();
            }
        }
    }
    /**
     * 隐藏搜索结果内容
     */
    private void hideSearchContent() {
        // The results container is shown again and the keyboard is hidden.
        searchLv.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }
    /**
     * 展示空界面
     */
    private void showEmpty() {
        // The empty view takes the place of the whole suggestion scroll area.
        searchLl.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.VISIBLE);
        searchScrollView.setVisibility(View.GONE);
    }
    /**
     * 隐藏空界面
     */
    private void hideEmpty() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);
    }
    /**
     * 隐藏全部
     */
    private void allHide() {
        // Hides the empty view and the whole suggestion scroll area, leaving the results visible.
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }
    /**
     * 初始化分类导航视图
     */
    private void initCategoryListView() {
        // Wires the left category list. A child click passes its own position to SearchItem, and a
        // group click passes -1 as the child.
        try {
            expandableListView = (ExpandableListView) findViewById(R.id.left_drawer);//分类导航列表
            llyt_brand_details_drawer = (LinearLayout) findViewById(R.id.llyt_brand_details_drawer);//分类导航外部视图
            //分类导航无指示器
            expandableListView.setGroupIndicator(null);
            //分类导航点击监听
            expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    SearchItem(groupPosition, childPosition);
                    // Returning false keeps the list's default click handling, such as expanding a
                    // group.
                    return false;
                }
            });

            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    SearchItem(groupPosition, -1);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new adapter over the same categoryList replaces the one made when the field was
        // initialized.
        categoryAdapter = new BrandItemCategoryAdapter(this, categoryList);
        expandableListView.setAdapter(categoryAdapter);
    }
    private void SearchItem(int groupPosition, int childPosition) {
        // A childPosition of -1 marks a group click.
        if (groupPosition > -1) {
            GoodsTypeModel goodsType = categoryList.get(groupPosition);
            if (goodsType != null) {
                // The group's id and name become the current category.
                parentTypeId = Integer.parseInt(goodsType.getId());
                typeName = goodsType.getName();//分类名称
                // A child click under a group with subtypes takes the child's id. A child named
                // "全部" keeps the group's name as the label; any other child uses its own name.
                if (childPosition > -1 && goodsType.getSubGoodsTypes() != null && goodsType.getSubGoodsTypes().size() > 0) {
                    GoodsTypeModel.SubGoodsTypeModel subGoodsType = (GoodsTypeModel.SubGoodsTypeModel) goodsType.getSubGoodsTypes().get(childPosition);
                    childTypeId = Integer.parseInt(subGoodsType.getId());
                    if (!subGoodsType.getName().equals("全部")) {
                        typeName = subGoodsType.getName();
                    }
                    tvTypeName.setVisibility(View.VISIBLE);
                    // The 5 matches the length of the prefix "当前分类：".
                    tvTypeName.setText(SpanUtils.colorText("当前分类：" + typeName, "#f5463f", 5));
                    getData(true);
                } else {
                    // A group click reloads only when the group's total is zero or less. Otherwise
                    // it updates the parent id and name without a new search.
                    if (goodsType.getTotal()<= 0) {
                        tvTypeName.setVisibility(View.VISIBLE);
                        tvTypeName.setText(SpanUtils.colorText("当前分类：" + typeName, "#f5463f", 5));
                        getData(true);
                    }
                }
            }
        }
    }
    @Override
    public void rightEnter() {
        // When all brands are selected the filter is cleared; otherwise the checked brands are
        // encoded by createString.
        if (secondaryDrawerLayout.isAllSelected()) {
            jsonBrandId = "";
        } else {
            jsonBrandId = createString();
        }
        LogUtils.debug(TAG, "rightEnter jsonBrandId==>" + jsonBrandId);
        // Toggles the drawer, then reloads as a refresh with the new filter by calling
        // onDataPrepare directly.
        showDrawerLayout();
        onDataPrepare(true);
    }
    private String createString() {
        String secondaryStr = "";
        if (!secondaryDrawerLayout.isAllSelected()) {
            StringBuffer secondaryBuffer = new StringBuffer();

            GoodsSecondDrawerLayoutView.SpinnerAdapter secondaryAdapter = secondaryDrawerLayout.getSpinnerAdapter();
            if (secondaryAdapter != null) {
                int secondaryCount = secondaryAdapter.getCount();
                for (int i = 0; i < secondaryCount; i++) {
                    GoodsAllBrandBean goodsTypeModel = secondaryAdapter.getItem(i);
                    if (secondaryDrawerLayout.isAllSelected()) {
                        goodsTypeModel.setChecked(true);
                    }
                    if (goodsTypeModel.isChecked()) {
                        // Each checked brand appends {"BrandId":"id"} followed by a comma.
                        secondaryBuffer.append("{\"BrandId\":\"" + goodsTypeModel.getBrandId() + "\"},");
                    }
                    if (secondaryDrawerLayout.isAllSelected()) {
                        goodsTypeModel.setChecked(false);
                    }
                }
            }

            // The trailing comma becomes "]}" and the "{"BrandInfo": [" prefix is added, so brands
            // 5 and 9 give {"BrandInfo": [{"BrandId":"5"},{"BrandId":"9"}]}. With nothing checked
            // there is no comma, and the result stays empty.
            int lastIndex = secondaryBuffer.lastIndexOf(",");
            if (-1 != lastIndex) {
                secondaryBuffer.replace(lastIndex, lastIndex + 1, "]}");
                secondaryStr = "{\"BrandInfo\": [" + secondaryBuffer.toString();
            }
            LogUtils.debug(TAG, "secondaryBuffer={\"BrandInfo\": ["
                    + secondaryBuffer.toString());
        }

        return secondaryStr;
    }

    /**
     * Sticky and delivered on the main thread, because the handler touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CartEvent event) {
        if(event.getParams()!=null) {
            int msgEventType = (int) event.getParams().get("eventType");
            switch (msgEventType) {
                // Event types 21 and 23 reload the cart view; any other type is ignored.
                case 21:
                case 23:
                    if(shoppingCarView!=null)
                        shoppingCarView.getShopingCar(this);
                    break;
            }
        }
    }

}
