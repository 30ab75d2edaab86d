/*
 * Searches next-day service goods by keyword and shows them in a pull-to-refresh list, page by
 * page. The search key and a pull-down start again at page 1, while a pull-up asks for the next
 * page as long as indexPage * PAGE_SIZE is below total. All three go through getData, which sends
 * nothing for an empty keyword. NextDayServicePresenter answers through loadDataCommon or
 * loadDataError, and SpeedinessGoodsView draws the items. The region code from the intent goes
 * both to the goods view and into every request.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15921.presenter.productList.brand.NextDayServicePresenter;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessGoodsView;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.IBaseView;

import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

/**
 * The goods search of the next-day service (extra regionCode: the region delivered to): the next-day goods
 * whose title holds the words (NextDayServicePresenter), page by page, which go into the cart from the list.
 */
public class NextDayServicesSearchActivity extends BaseActivity implements IBaseView<NextDayServiceBean> {
    /**
     * Goods per page, sent as a string, and the step used by the pull-up check.
     */
    private static final int PAGE_SIZE = 20;

    private EditText searchEt;
    private View emptyView;
    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private SpeedinessGoodsView goodsView;
    private NextDayServicePresenter presenter;
    /**
     * Read once in initView and used unchanged for the goods view and every request.
     */
    private String regionCode;
    /**
     * Trimmed keyword of the last search-key press; pull gestures reuse it, not what the box holds
     * now.
     */
    private String keyWord = "";
    /**
     * 1-based page of the latest request; lowered again in loadDataError when a later page fails.
     */
    private int indexPage = 1;
    /**
     * Total count from the latest answer; stays 0 until the first answer, so a pull-up before that
     * asks for nothing.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_next_day_services_search, 0);
    }

    @Override
    public void initView() {
        super.initView();
        regionCode = StringUtils2.nullToEmpty(getIntent().getStringExtra("regionCode"));
        searchEt = (EditText) findViewById(R.id.title_search_cet);
        emptyView = findViewById(R.id.search_empty);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME search or send actions come with a null event, hence the null check before
                // reading a hardware Enter key.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    keyWord = searchEt.getText().toString().trim();
                    // A new search always starts at page 1, so its answer replaces the list and
                    // can show the empty view.
                    indexPage = 1;
                    getData();
                }
                // Returning false leaves the editor action unconsumed, so the platform's own
                // handling still runs.
                return false;
            }
        });
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        pullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        goodsView = new SpeedinessGoodsView(this, null, pullToRefreshRecyclerView.getRefreshableView(), "2");
        goodsView.setRegionCode(regionCode);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                indexPage = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example with total 45: on page 2, 40 < 45 asks for page 3; on page 3, 60 >= 45,
                // so nothing is sent and onRefreshComplete ends the pull indicator, which no
                // answer would end.
                if (indexPage * PAGE_SIZE < total) {
                    indexPage++;
                    getData();
                } else {
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
        presenter = new NextDayServicePresenter(this, this);
    }

    private void getData() {
        // Without a keyword no request goes out, so the indicator is ended here; otherwise it
        // would keep spinning.
        if (StringUtils2.isEmpty(keyWord)) {
            pullToRefreshRecyclerView.onRefreshComplete();
            return;
        }
        // Page and size go as strings; the category JSON has every level at "0", and keyword and
        // regionCode close the call.
        presenter.requestNextDayService(indexPage + "", PAGE_SIZE + "", "0", "0",
                "{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}",
                keyWord, regionCode);
    }

    @Override
    public void loadDataCommon(NextDayServiceBean data) {
        // Ended first so the indicator stops even when the answer is null.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (data == null) {
            return;
        }
        total = data.getTotal();
        // The empty view replaces the list only for a first page without items; an empty later
        // page keeps the goods already shown.
        boolean empty = indexPage == 1 && CollectionUtils.isEmpty(data.getItemList());
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        pullToRefreshRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // Tells the goods view whether this is the first page, and the total, along with the
        // items.
        goodsView.setGoodsData(data.getItemList(), indexPage == 1, total);
    }

    @Override
    public void loadDataError(Throwable error, int state) {
        pullToRefreshRecyclerView.onRefreshComplete();
        // Undoes the pull-up raise so the next pull-up asks for the same page again.
        if (indexPage > 1) {
            indexPage--;
        }
    }

    /**
     * These IBaseView callbacks do nothing here; loading, progress and error messages show nothing
     * on this screen.
     */
    @Override
    public void onRequestError(String message) {
    }

    @Override
    public void showRequestLoading() {
    }

    @Override
    public void dismissRequestLoading() {
    }

    @Override
    public void toast(String text, int duration) {
    }

    @Override
    public void showProgress(int requestTag) {
    }

    @Override
    public void hideProgress(int requestTag) {
    }
}
