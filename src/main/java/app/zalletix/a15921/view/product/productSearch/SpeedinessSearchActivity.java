/*
 * Runs a goods search screen: a search box with a per-customer history list, a keyword search sent
 * through SpeedinessPresenter, and a paged, sortable result list with a cart badge. Typing,
 * picking a history entry or tapping a hot tag all end in getData, which sends the current
 * keyword, page, sort type and sort direction to the presenter. The presenter answers through the
 * IBaseView callbacks loadDataCommon or loadDataError. indexPage, isDown, total, orderType and
 * orderTypeIndex are shared between getData, the pull-to-refresh listener and those callbacks. The
 * cart count comes from a separate API call and is refreshed again when a CartCountEvent arrives
 * on EventBus.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import app.zalletix.a15921.model.javabean.BaseBean;
import app.zalletix.a15921.model.javabean.cache.SearchHistoryBean;
import app.zalletix.a15921.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15921.presenter.productList.brand.SpeedinessPresenter;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.a15921.view.productList.FlowLayout;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.IBaseView;
import app.zalletix.a15921.view.productList.SearchContentAdapter;
import app.zalletix.a15921.view.productList.TagAdapter;
import app.zalletix.a15921.view.productList.TagFlowLayout;
import app.zalletix.a15921.view.shoppingcart.CartCountEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.customView.BadgeView;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 极速达的商品搜索
 */
public class SpeedinessSearchActivity extends BaseActivity implements IBaseView<SpeedinessBean> {
    /**
     * Intent extra key for a boolean that initView reads into isDefault, defaulting to true when
     * absent; the value is only passed on when the cart screen is opened.
     */
    public static final String ADDRESSTYPE = "addressType";

    /**
     * Twenty items per page. Pull-up loads another page only while indexPage * pageSize < total;
     * with total 45, page 1 gives 20 < 45, page 2 gives 40 < 45, and page 3 gives 60, which stops
     * paging.
     */
    private static final int pageSize = 10 * 2;

    @Bind(R.id.title_search_cancel_tv)
    TextView tvCancel;
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    @Bind(R.id.title_search_cet)
    ClearEditText searchCet;
    @Bind(R.id.title_search_focus_cet)
    ClearEditText focusCet;

    @Bind(R.id.activity_search_ll)
    LinearLayout searchLl;

    @Bind(R.id.activity_search_lv)
    ExactlyListView searchLv;

    @Bind(R.id.search_scrollView)
    ScrollView searchScrollView;

    @Bind(R.id.hot_tv)
    TextView searchHotTv;

    @Bind(R.id.search_flow_layout)
    TagFlowLayout mFlowLayout;

    @Bind(R.id.line)
    View lineV;

    @Bind(R.id.search_empty)
    View searchEmpty;

    @Bind(R.id.search_tag_tv)
    TextView searchTagTv;


    @Bind(R.id.head_search_ordinary_sort_btn)
    TextView defaulText;//默认排序

    @Bind(R.id.head_search_saling_sort_btn)
    TextView salingText;//销量排序

    @Bind(R.id.head_search_price_sort_btn)
    TextView priceText;//价格排序

    @Bind(R.id.head_search_price_sort_drawable_iv)
    ImageView priceSortIv;

    @Bind(R.id.pull_to_refresh_recycler_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @Bind(R.id.custom_no_store)
    View noStoreView;

    @Bind(R.id.tv_cart_proCount)
    TextView tvCartProCount;

    @Bind(R.id.iv_shopping_rl)
    RelativeLayout shoppingLayout;

    /**
     * Filled by getHotWord, which appends and never clears; the tag adapter and the tag click
     * handler both index into this list by position.
     */
    private List<String> hotTitles = new ArrayList<String>();//热门搜索词条
    private View searchListFooterView;//搜索历史的足部
    private SearchContentAdapter searchContentAdapter;


    /**
     * Parallel to sortBtnIds: the button at index i sends orderTypes[i], so default sort sends 0,
     * sales sends 1 and price sends 3.
     */
    private int[] orderTypes = new int[]{0, 1, 3};
    private int[] sortBtnIds = new int[]{R.id.head_search_ordinary_sort_btn,R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn};

    private SpeedinessPresenter presenter;
    /**
     * One-based page number; reset to 1 on every fresh search and rolled back by loadDataError
     * when a later page fails.
     */
    private int indexPage = 1;
    /**
     * Set by getData and read in loadDataCommon, so goodsView knows whether the answer replaces
     * the list (true) or is appended to it (false).
     */
    private boolean isDown;
    /**
     * Item count reported by the last successful response; pull-up compares against it to decide
     * if more pages exist.
     */
    private int total = 0;
    private int orderType = 0;
    /**
     * Price sort direction, toggled between 0 and 1 on each price tap and sent with every request,
     * including requests for other sort types.
     */
    private int orderTypeIndex = 0;
    private boolean isDefault;
    private String keyWord;
    /**
     * Built once in initView and sent unchanged with every list request.
     */
    private String jsonItemCategoryId = "";
    private RecyclerView refreshableView;
    private SpeedinessGoodsView goodsView;
    private SpeedinessBean.CityDelivery cityDelivery;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity receives the layout id here instead of this method calling setContentView.
        super.onCreate(savedInstanceState, R.layout.activity_speediness_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must run before any @Bind field is touched. The EventBus registration is matched
        // by the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setFirstLoading(false);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, the default of true is used.
            isDefault = intent.getBooleanExtra(ADDRESSTYPE, true);
            Bundle extras = intent.getExtras();
            // Read before initRcyView because that method hands cityDelivery to the goods view;
            // reversing the order would pass a null value.
            cityDelivery = (SpeedinessBean.CityDelivery) extras.get("CityDelivery");
        }

        // 点击搜索文本框
        initSearchBar();
        initRcyView();

        // The presenter must exist before getData is first called, since getData calls it without
        // a null check.
        if (presenter == null) {
            presenter = new SpeedinessPresenter(this, this);
        }

        //默认给商品列表的商品分类操作信息（商品列表不带商品分类条件）
        jsonItemCategoryId = getJsonItemCategoryId();

        tvCancel.setVisibility(View.GONE);
        ibtBack.setVisibility(View.VISIBLE);
        searchCet.setOnEditorActionListener(onEditorActionListener);

        // Whenever the search box gains focus, the history panel is shown again with fresh data
        // from the cache.
        searchCet.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                LogUtils.debug(TAG, "onFocusChange=" + v + ";=" + hasFocus);
                if (hasFocus) {
                    showSearchContent();
                }

            }
        });
        // A press also reopens the history panel, which covers the case where the box already has
        // focus. Returning false lets the edit text still handle the touch itself, such as placing
        // the cursor.
        searchCet.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogUtils.debug(TAG, "onFocusChange event if=" + event.getAction());
                    showSearchContent();
                }
                searchCet.setFocusableInTouchMode(true);
                LogUtils.debug(TAG, "onFocusChange event if---------------->=" + event.getAction());
                searchCet.setFocusable(true);

                return false;
            }
        });
        // Gives the search box focus at launch so the user can type right away.
        searchCet.requestFocus();

    }

    private void initSearchBar() {
        // Footer row under the history list. Clicking it clears the adapter and the cached history
        // for this customer under kind 2. It then calls showSearchContent, which reloads the now
        // empty history and hides the footer and the history title.
        searchListFooterView = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        searchListFooterView.findViewById(R.id.ll_searchclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchContentAdapter.clear();
                if (AppSession.CustomerSession != null) {
                    GoodsCache.getInstance().clearSearchHistory(AppSession.CustomerSession.getCustomerId(), 2);
                }
                showSearchContent();
            }
        });
        searchLv.addFooterView(searchListFooterView);

        searchContentAdapter = new SearchContentAdapter(this);
        searchContentAdapter.setOnClickListener(onClickListener);

        searchLv.setAdapter(searchContentAdapter);
    }

    /**
     * Click handler for a history row. The adapter stores the row position under tag_position, and
     * the row text is saved to history again before it is searched. allHide runs even when the
     * item is null.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            BaseBean item = (BaseBean) searchContentAdapter.getItem(position);
            if (item != null) {
                String content = item.getContent();
                if (AppSession.CustomerSession != null) {
                    GoodsCache.getInstance().saveSearchHistory(content, AppSession.CustomerSession.getCustomerId(), 2);
                }
                setSearch(content);
            }
            allHide();

        }
    };

    /**
     * Used when a term is picked from a list. The text is copied into the box and focus moves to
     * the other edit text, so the search box must gain focus again before its focus listener
     * reopens the history. Callers save the term to history themselves before calling this.
     */
    private void setSearch(String content) {
        keyWord = content;
        searchCet.setText(keyWord);
        focusCet.requestFocus();
        setFirstLoading(true);
        getData(true);
    }

    /**
     * Acts on the IME send action or an Enter key. Blank input is skipped and the text is trimmed
     * before searching. The history panel is hidden on every editor action, and returning false
     * leaves the default IME handling in place.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            LogUtils.debug(TAG, "onFocusChange onEditorAction1:" + actionId + ";tv=" + v.getId() + ";tag" + v.getTag());
            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                searchCet.setFocusable(true);
                searchCet.requestFocus();
                if (!StringUtils2.isEmpty(searchCet.getText().toString())) {
                    startSearch(searchCet.getText().toString().trim());
                }

            }

            allHide();
            return false;
        }


    };

    /**
     * Saves the typed term to this customer's history (kind 2) when a session exists, then starts
     * a fresh search from page 1.
     */
    private void startSearch(String content) {
        if (AppSession.CustomerSession != null) {
            GoodsCache.getInstance().saveSearchHistory(content, AppSession.CustomerSession.getCustomerId(), 2);
        }
        keyWord = content;
        setFirstLoading(true);
        getData(true);
    }


    @Override
    public void initData() {
        super.initData();
        setShopCarNum();
    }


    /**
     * Counts above 99 show as "99+" in a smaller size (11 against 12), so 150 displays "99+" and 7
     * displays "7". A zero or negative count makes the view INVISIBLE, which keeps its layout
     * space. Errors are ignored, so the badge keeps its last state.
     */
    private void setShopCarNum() {
        EasySupportApi.getInstance().getQuickDeliveryStatistics(new HttpCallback(this, false, false) {

            @Override
            public void onResult(HttpResponse response) throws Exception {
                int shopCartNum = response.getInt("shopCartNum");
                if (shopCartNum > 0) {
                    BadgeView badge = new BadgeView(tvCartProCount, SpeedinessSearchActivity.this);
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
            }

            @Override
            public void onError(int errorType) {

            }
        });
    }


    /**
     * 购物车-商品数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CartCountEvent event) {
        // Only a count of zero triggers a new fetch of the cart total from the server; other
        // counts leave the badge unchanged.
        if (event.getCount() == 0) {
            setShopCarNum();
        }

    }

    /**
     * Needs a customer session, since the customer id is read from it without a check. Each
     * hotSearchWord entry is appended to hotTitles, then the tag layout is rebuilt and the history
     * panel is shown.
     */
    private void getHotWord() {
        EasySupportApi.getInstance().getHotSearchWordList(AppSession.CustomerSession.getCustomerId(), new HttpCallback(this) {

            @Override
            public void onResult(HttpResponse response) throws Exception {
                LogUtils.debug(TAG, "Hot baseAnalysis=" + response);
                JSONArray arrayData = response.getJson().getJSONArray("hotSearchWordList");

                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject jsonObject = (JSONObject) arrayData.get(i);
                    String word = jsonObject.getString("hotSearchWord");
                    hotTitles.add(word);
                }
                setFlowLayoutData();

                showSearchContent();
            }


            @Override
            public void onError(int errorType) {

            }
        });
    }


    /**
     * The goods view draws into the pull-to-refresh recycler and keeps the list contents. The
     * listener decides whether a pull restarts at page 1 or moves to the next page.
     */
    private void initRcyView() {
        refreshableView = mPullToRefreshRecyclerView.getRefreshableView();
        mPullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, refreshableView, "1");
        goodsView.setCityDelivery(cityDelivery);

        // Pull-down restarts from page 1 and replaces the list. Pull-up asks for the next page
        // only when more items remain, and in both cases the refresh indicator is ended straight
        // away.
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtils.debug(TAG, "GetQuickDeliveryItemList 下拉刷新");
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
                LogUtils.debug(TAG, "GetQuickDeliveryItemList 上拉加载indexPage=" + indexPage + ";total=" + total);
            }
        });

    }


    /**
     * Builds a fixed category filter with all three category levels set to "0", so the result is
     * the same on every call.
     */
    private String getJsonItemCategoryId() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}");
        LogUtils.debug(TAG, "GetNewSearchProductListByKeyword stringBuffer=" + stringBuffer.toString());
        return stringBuffer.toString();
    }


    /**
     * Hides the history panel and keyboard first, then remembers whether this request replaces the
     * list. A fresh search resets the page, so a first search sends "1", "20", "0", "0", the
     * category JSON and the keyword.
     */
    private void getData(boolean isDown) {
        hideSearchContent();

        this.isDown = isDown;
        if (isDown) {
            indexPage = 1;
        }
        LogUtils.debug(TAG, "GetQuickDeliveryItemList indexPage ==>" + indexPage+";orderType="+orderType+";orderTypeIndex="+orderTypeIndex+";jsonItemCategoryId="+jsonItemCategoryId);
        presenter.getQuickDeliveryItemList(indexPage + "", pageSize + "",  orderType+"",orderTypeIndex+"",jsonItemCategoryId, keyWord);
    }

    /**
     * Stops EventBus delivery to this activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Left empty, so the presenter's request error, loading and toast notifications give no
     * visible feedback here.
     */
    @Override
    public void onRequestError(String message) {

    }

    @Override
    public void dismissRequestLoading() {

    }


    @Override
    public void showRequestLoading() {

    }

    @Override
    public void toast(String text, int duration) {

    }

    @Override
    public void showProgress(int number) {

    }

    @Override
    public void hideProgress(int number) {

    }

    /**
     * Undoes the page increment from a failed pull-up, so the same page is asked for again next
     * time: a failure on page 3 sets indexPage back to 2, and the next pull-up asks for page 3.
     * Page 1 is never decremented.
     */
    @Override
    public void loadDataError(Throwable error, int number) {
        mPullToRefreshRecyclerView.onRefreshComplete();
        if (indexPage > 1) {
            indexPage--;
        }
    }

    /**
     * Shows the list and hides the no-store view before reading the data. A non-empty item list
     * goes to goodsView, using the isDown recorded by getData. An empty list swaps in the no-store
     * view, while a null list leaves the views as they are.
     */
    @Override
    public void loadDataCommon(SpeedinessBean data) {
        noStoreView.setVisibility(View.GONE);
        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);


        LogUtils.debug(TAG, "GetQuickDeliveryItemList JsonItemCategoryId value=" + data);
        if (data != null) {

            total = data.getTotal();
            List itemList = data.getItemList();
            LogUtils.debug(TAG, "GetQuickDeliveryItemList GetTakeAwayFormItemList= >" + (itemList != null ? itemList.size() : 0));

            if (itemList != null) {
                if (itemList.size() > 0) {
                    mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                    goodsView.setData(itemList, isDown, total);
                } else {
                    noStoreView.setVisibility(View.VISIBLE);
                    mPullToRefreshRecyclerView.setVisibility(View.GONE);
                }

            }


            mPullToRefreshRecyclerView.onRefreshComplete();
        }

    }


    /**
     * The back button closes the screen through BaseActivity's finishing animation.
     */
    @OnClick(R.id.ibt_back)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Forces the soft keyboard to open for the given view.
     */
    private void keyBoradHandler(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard only while the input method is active, using the search box's window
     * token.
     */
    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) searchCet.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchCet.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Shows the history area in place of the result layout. History is only reloaded when a
     * session exists, so without one the adapter keeps its previous data. The clear footer and
     * history title appear only when there is at least one entry.
     */
    private void showSearchContent() {
        searchScrollView.setVisibility(View.VISIBLE);
        searchLv.setVisibility(View.VISIBLE);
        searchLl.setVisibility(View.GONE);

        if (AppSession.CustomerSession != null) {
            List<SearchHistoryBean> searchHistories = GoodsCache.getInstance().getSearchHistory(AppSession.CustomerSession.getCustomerId(), 2);
            searchContentAdapter.setData(searchHistories);
        }

        if (searchContentAdapter.getData() != null && searchContentAdapter.getData().size() > 0) {
            searchListFooterView.setVisibility(View.VISIBLE);
            searchEmpty.setVisibility(View.GONE);
            searchTagTv.setVisibility(View.VISIBLE);
        } else {
            searchTagTv.setVisibility(View.GONE);
            searchListFooterView.setVisibility(View.GONE);
        }


    }

    /**
     * Swaps the history list for the result layout and closes the keyboard; getData calls this
     * before every request.
     */
    private void hideSearchContent() {
        searchLv.setVisibility(View.GONE);
        searchLl.setVisibility(View.VISIBLE);
        hideSoftInputFromWindow();
    }

    /**
     * Shows the empty view over the result layout and hides the history scroll area.
     */
    private void showEmpty() {
        searchLl.setVisibility(View.VISIBLE);
        searchEmpty.setVisibility(View.VISIBLE);
        searchScrollView.setVisibility(View.GONE);
    }

    private void hideEmpty() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the history scroll area and the empty view, but leaves the result layout as it
     * is.
     */
    private void allHide() {
        searchEmpty.setVisibility(View.GONE);
        searchScrollView.setVisibility(View.GONE);
    }

    /**
     * With at least one hot word, a tag adapter is built over hotTitles and a tag tap saves the
     * word to history and searches it. With no words, the hot word section is hidden.
     */
    private void setFlowLayoutData() {
        if (hotTitles.size() > 0) {
            showFlowLayout();
            mFlowLayout.setAdapter(new TagAdapter<String>(hotTitles) {
                @Override
                public View getView(TagFlowLayout parent, int position, Object o) {
                    String s = (String) o;
                    LogUtils.debug(TAG, "width=16843097");

                    String substring = s;
                    if (s.length() >= 16843097) {
                        substring = s.substring(0, android.R.attr.ems) + "...";
                    }
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout,
                            mFlowLayout, false);
                    ButtonStyler.getInstance().applyTagStyle(tv);
                    tv.setText(substring);
                    return tv;
                }
            });


            // Returning true marks the tap as handled by this listener.
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    String s = hotTitles.get(position);
                    if (AppSession.CustomerSession != null) {
                        GoodsCache.getInstance().saveSearchHistory(s, AppSession.CustomerSession.getCustomerId(), 2);
                    }
                    setSearch(s);
                    allHide();
                    return true;
                }
            });

        } else {
            hideFlowLayout();
        }

    }

    /**
     * Hides the hot word title, the divider and the tag layout together.
     */
    private void hideFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    private void showFlowLayout() {
        searchHotTv.setVisibility(View.GONE);
        lineV.setVisibility(View.GONE);
        mFlowLayout.setVisibility(View.GONE);
    }

    /**
     * Highlights the tapped sort button and resets the others to the normal color, taking
     * orderType from the matching index in orderTypes. Any tap other than price sets the arrow
     * back to the neutral image. Each price tap flips the direction: from 0 it becomes 1 with the
     * ascending image, and then 0 with the falling image. Every tap reloads from page 1.
     */
    @OnClick({R.id.head_search_ordinary_sort_btn, R.id.head_search_saling_sort_btn, R.id.head_search_price_sort_btn})
    public void onTabClick(View view) {
        setFirstLoading(true);
        int id = view.getId();

        ((TextView) view).setTextColor(Color.parseColor("#f94d4d"));

        for (int i = 0; i < sortBtnIds.length; i++) {
            if (id == sortBtnIds[i]) {
                orderType = orderTypes[i];
            } else {
                TextView tv = (TextView) findViewById(sortBtnIds[i]);
                tv.setTextColor(getResources().getColor(R.color.normal_text_color));
            }
        }

        if(id!=R.id.head_search_price_sort_btn){
            priceSortIv.setImageResource(R.drawable.btn_same);
        }


        if (id == R.id.head_search_price_sort_btn) {
            priceSortIv.setVisibility(View.VISIBLE);

            if (orderTypeIndex == 0) {
                orderTypeIndex = 1;
                priceSortIv.setImageResource(R.drawable.btn_ascending);
            } else {
                orderTypeIndex = 0;
                priceSortIv.setImageResource(R.drawable.btn_falling);
            }
        }

        getData(true);
    }

    /**
     * Opens the shopping cart, passing the isDefault value read from the launching intent.
     */
    @OnClick(R.id.iv_shopping_rl)
    void onCarClick(View view) {
        ActivityRouter.openShoppingCartWithOptions(this,isDefault,true,1);
    }
}
