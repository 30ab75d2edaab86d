/*
 * Shows the goods a coupon applies to in a pull-to-refresh grid, with tabs that change the sort
 * order. Intent extras set the source of the list. With no applicable category list, goods are
 * fetched by coupon record id. With a category list, a JSON category filter is built once and sent
 * to the keyword search. Every tab change goes through setParameters, which stores orderType and
 * orderTypeIndex, returns to page 1 and reloads through onDataPrepare(true). The price tab uses a
 * custom view whose arrow icon reflects isPriceSort.
 */
package app.zalletix.a15921.view.product.productList;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.coupon.CouponDetailBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import java.util.List;

public class TicketToGoodsListActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> {

    public static final String TYPE = "type";

    /**
     * Only indices 0, 1 and 3 are used: the first two label plain tabs and index 3 labels the
     * custom price tab at position 2.
     */
    private String[] tabTitles = {"默认", "销量", "收藏", "价格", "品牌"};

    @Bind(R.id.pull_to_refresh_adapter_view)
    PullToRefreshHeadableGridView pullToRefreshHeadableGridView;

    @Bind(R.id.ibt_back)
    ImageButton backIb;

    @Bind(R.id.tv_title)
    TextView titleTv;

    @Bind(R.id.activity_goods_three_level_tabs)
    TabLayout goodsTab;

    // 适用范围
    @Bind(R.id.head_goods_secondary_title_tv)
    TextView secondTv;

    private GoodsAdapter mAdapter;

    private ImageView priceSortIv;

    /**
     * Sort direction for the price tab, flipped on each reselect. Selecting another tab does not
     * reset it, so going back to the price tab reuses the last direction.
     */
    private boolean isPriceSort;

    /**
     * Sent to both list requests. Position 0 sets (0,0), position 1 sets (2,0) and the price tab
     * sets 1 with index 1 for the ascending icon or 0 for the falling icon.
     */
    private int orderType = 0;
    private int orderTypeIndex = 0;
    private String jsonItemCategoryId;

    @Bind(R.id.custom_empty_view)
    View emptyView;

    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;

    private int type;
    private int useCouponTerminal;
    private String secondTitle;
    private String recordId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_goods_list_for_ticket, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);

        titleTv.setText("商品列表");
        initTab();

        // If the intent is null, no extras are read and no adapter is created or attached.
        Intent intent = getIntent();
        if (intent != null) {
            applicableCategoryList = (List<CouponDetailBean.ApplicableCategory>) getIntent().getSerializableExtra("applicableCategoryList");
            type = intent.getIntExtra("type", 0);
            // The default of -1 means a missing extra gets the same caption as any value other
            // than 0 in setSecondTv.
            useCouponTerminal = getIntent().getIntExtra("useCouponTerminal", -1);
            secondTitle = getIntent().getStringExtra("secondTitle");
            recordId = intent.getStringExtra("recordId");

            setSecondTv(secondTv);

            // 拼接适用类目的 JSON 参数
            if (null != applicableCategoryList) {
                // Example: two categories give { "CategoryInfo": [{...},{...}]} once the last
                // comma is removed. An empty list leaves the builder ending in '[', so nothing is
                // removed and the result is { "CategoryInfo": []}. Each id goes through
                // emptyIfNull before it is inserted.
                StringBuilder sb = new StringBuilder("{ \"CategoryInfo\": [");
                for (CouponDetailBean.ApplicableCategory applicableCategory : applicableCategoryList) {
                    sb.append(String.format("{\"FirstCategoryId\":\"%s\",\"SecondCategoryId\":\"%s\",\"ThirdCategoryId\":\"%s\" }",
                            StringUtils2.emptyIfNull(applicableCategory.getFirstLevelId()), StringUtils2.emptyIfNull(applicableCategory.getSecondLevelId()), StringUtils2.emptyIfNull(applicableCategory.getThirdCategoryId())));
                    sb.append(",");
                }
                if (sb.charAt(sb.length() - 1) == ',') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                jsonItemCategoryId = sb.append("]}").toString();
            }
            // The adapter is created only once, with the store id from the session parsed by
            // NumberUtils.toInt.
            if (mAdapter == null) {
                mAdapter = new GoodsAdapter(this, true, NumberUtils.toInt(AppSession.customerSession.getStoreId()));
            }
            initAdapter(mAdapter);
        }
    }

    private void setSecondTv(TextView secondTv) {
        // An empty title hides the caption. Otherwise useCouponTerminal == 0 selects the
        // offline-store wording and any other value selects the applicable-goods wording.
        if (StringUtils2.isEmpty(secondTitle)) {
            secondTv.setVisibility(View.GONE);
        } else {
            if (useCouponTerminal == 0) {
                StringUtils2.setText(secondTv, "该" + secondTitle + "可在指定门店线下消费使用");
            } else {
                StringUtils2.setText(secondTv, "以下商品适用于" + secondTitle);
            }
            secondTv.setVisibility(View.VISIBLE);
        }
    }

    private void initTab() {

        // initTab runs before the intent is read, so the tabs and their listener exist before any
        // request parameters are set.
        goodsTab = (TabLayout) findViewById(R.id.activity_goods_three_level_tabs);
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        // The price tab is built with tab == null, so setTabView inflates a fresh layout and, with
        // initPriceClickIcon true, shows the neutral icon without sending a request.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, 0xff666666, true)));
        goodsTab.setTabMode(TabLayout.MODE_FIXED);
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogUtils.debug(BaseActivity.TAG, "onTabSelected onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogUtils.debug(BaseActivity.TAG, "onTabSelected onTabReselected");

                // Only a reselect of the price tab flips the direction. setTabView then issues
                // setParameters(1, 1 or 0) and reloads from page 1.
                if (tab.getPosition() == 2) {
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, 0xfff25d56, false);
                }
            }
        });
    }

    /**
     * Reuses the tab's existing custom view when a tab is given, and updates priceSortIv to that
     * view's icon each call. A request is sent only if orderRequest is true and tab is non-null.
     * initPriceClickIcon takes precedence over IsAscSort.
     */
    private View setTabView(boolean orderRequest, boolean IsAscSort, TabLayout.Tab tab, int textColor, boolean initPriceClickIcon) {
        View tabView = null;
        if (tab == null) {
            tabView = LayoutInflater.from(this).inflate(R.layout.tab_goods_second, null);
        } else {
            tabView = tab.getCustomView();
        }

        TextView priceSortBtn = (TextView) tabView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) tabView.findViewById(R.id.head_search_price_sort_drawable_iv);
        priceSortBtn.setText(tabTitles[3]);
        priceSortBtn.setTextColor(textColor);
        if (initPriceClickIcon) {
            priceSortIv.setImageResource(R.drawable.btn_same);
        } else if (IsAscSort) {
            if (orderRequest && tab != null) {
                setParameters(1, 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);

        } else {
            if (orderRequest && tab != null) {
                setParameters(1, 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }

        return tabView;
    }

    @OnClick(R.id.ibt_back)
    public void back(View view) {
        finishAnimation();
    }

    /**
     * Tab改变页面的排序方式
     */
    private void setPageOrderType(TabLayout.Tab tab) {
        // Selecting the price tab first calls setParameters(1, 0), then setTabView calls
        // setParameters again with index 1 or 0 from isPriceSort, so two reloads start. Selecting
        // either other tab resets the price tab view to its neutral icon and the 0xff666666 text
        // colour.
        if (tab != null) {
            switch (tab.getPosition()) {
                case 0:
                    setParameters(0, 0);
                    break;
                case 1:
                    setParameters(2, 0);
                    break;
                case 2:
                    setParameters(1, 0);
                    break;
            }

            if (tab.getPosition() == 2) {
                setTabView(true, isPriceSort, tab, 0xfff25d56, false);
            } else {
                setTabView(false, false, goodsTab.getTabAt(2), 0xff666666, true);
            }
        }
    }

    private void setParameters(int orderType, int orderTypeIndex) {
        this.orderType = orderType;
        this.orderTypeIndex = orderTypeIndex;

        // indexPage is the base class's page counter. Resetting it before onDataPrepare(true)
        // makes every sort change load the first page again.
        indexPage = 1;
        onDataPrepare(true);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDataPrepare(final boolean isRefresh) {
        // Used for the coupon-record lookup. It reads the "itemList" key, and exceptions from
        // parsing are left to HttpCallback.
        HttpCallback callback = new HttpCallback(this) {

            @Override
            public void onResult(HttpResponse response) throws Exception {
                String itemListStr = response.getString("itemList");
                List<GoodsBean> goodsList = JsonUtils.getInstance().listFromJson(itemListStr, GoodsBean.class);
                executeOnLoadDataSuccess(goodsList, response.getTotal(), isRefresh);
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }

            @Override
            public void onError(int errorNo) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }

        };

        // Used for the category search. It reads "localItems" instead, and any exception while
        // parsing or loading is caught and printed here.
        HttpCallback localCallback = new HttpCallback(this) {

            @Override
            public void onResult(HttpResponse response) {
                try {
                    String itemListStr = response.getString("localItems");
                    List<GoodsBean> goodsList = JsonUtils.getInstance().listFromJson(itemListStr, GoodsBean.class);
                    executeOnLoadDataSuccess(goodsList, response.getTotal(), isRefresh);
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorNo) {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }

        };

        // The two branches send different parameters: the first sends recordId and type, the
        // second sends the category JSON and the guider id. Both use a page size of 20 and the
        // current orderType and orderTypeIndex.
        if (null == applicableCategoryList) {
            EasySupportApi.getInstance().getItemListByCouponRecordId(AppSession.customerSession.getCustomerId() + "", recordId, indexPage, 20, orderType, orderTypeIndex, "", type, callback);
        } else {
            EasySupportApi.getInstance().searchProductsByKeyword("" + AppSession.customerSession.getCustomerId(), AppSession.customerSession.getGuiderId(), "", indexPage, 20, orderType, orderTypeIndex, "", jsonItemCategoryId, 0, localCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding follows super.onDestroy(), which clears the views bound in initView.
        ButterKnife.unbind(this);
    }
}
