/*
 * Pages a supplier's goods into a two-column grid inside a pull-to-refresh view. A pull down
 * reloads from page 1, and a pull up asks for the next page only while loaded pages fall short of
 * the server's total. loadGoods also sets the title and the cart-button flag from each response.
 * GoodsRcyAdapter holds the rows and refreshes its WrapAdapter. Because the adapter is built as a
 * brand area with the given store id, a tap opens the goods in that store when the id is positive.
 */
package app.zalletix.a15921.view.product.productArea;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.view.product.GoodsRcyAdapter;
import app.zalletix.a15921.view.productList.GoodsFooterLayout;
import app.zalletix.a15921.view.productList.GoodsRcyDevideDecoration;
import app.zalletix.a15921.view.productList.WrapAdapter;
import app.zalletix.center.ActivityRouter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.List;

/**
 * A supplier's area (extras SUPPLIER_ID and CURRENT_STORE_ID): the supplier's goods in a grid, page by page
 * (EasySupport.GetSupplierItemList), opened in the store given; the button at the bottom scrolls back to the
 * top.
 */
public class SupplierZoneActivity extends BaseActivity {
    /**
     * Goods per page; it is sent with each request and used to judge whether more pages remain.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Bound by ButterKnife.bind in initView; unbound in onDestroy.
     */
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    private PullToRefreshRecyclerView pullToRefreshRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private GoodsRcyAdapter adapter;
    private WrapAdapter<GoodsRcyAdapter> wrapAdapter;
    private TextView titleTv;
    private View emptyView;
    private int supplierId;
    private int storeId;
    /**
     * Page last requested, starting at 1; loadGoods reads it when it sends the request.
     */
    private int indexPage = 1;
    /**
     * Total goods reported by the last response; it decides whether a pull up loads more.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_supplier_zone, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before mScrollTopIv is used below.
        ButterKnife.bind(this);
        // Both extras default to 0. A store id of 0 makes the adapter open goods in the customer's
        // own store instead.
        supplierId = getIntent().getIntExtra("SUPPLIER_ID", 0);
        storeId = getIntent().getIntExtra("CURRENT_STORE_ID", 0);
        titleTv = (TextView) findViewById(R.id.tv_title);
        emptyView = findViewById(R.id.custom_empty_view);
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        pullToRefreshRecyclerView = (PullToRefreshRecyclerView) findViewById(R.id.pull_to_refresh_recycler_view);
        pullToRefreshRecyclerView.setFooterLayout(new GoodsFooterLayout(this));
        RecyclerView recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GoodsRcyDevideDecoration(this, R.drawable.recycle_devide_line, false));
        adapter = new GoodsRcyAdapter(this, storeId);
        // As a brand area, a goods tap opens in storeId whenever it is positive, as
        // GoodsRcyAdapter decides.
        adapter.setIsBrandPrefecture(true);
        wrapAdapter = new WrapAdapter<GoodsRcyAdapter>(adapter);
        wrapAdapter.adjustSpanSize(recyclerView);
        // Hands the wrapper to the adapter so clearing or adding rows also refreshes what the
        // RecyclerView shows.
        adapter.addWrapAdapter(wrapAdapter);
        recyclerView.setAdapter(wrapAdapter);
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // A pull down restarts at page 1; loadGoods(true) then clears the old rows.
                indexPage = 1;
                loadGoods(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // For example, with a total of 45, page 2 gives 40 < 45 and page 3 is loaded; on
                // page 3, 60 is not below 45, so the pull just ends.
                if (indexPage * PAGE_SIZE < total) {
                    indexPage++;
                    loadGoods(false);
                } else {
                    pullToRefreshRecyclerView.onRefreshComplete();
                }
            }
        });
        ActivityRouter.bindScrollTopButton(recyclerView, mScrollTopIv, gridLayoutManager);
        mScrollTopIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first cell and hides the button.
                gridLayoutManager.scrollToPosition(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadGoods(true);
    }

    private void loadGoods(final boolean isRefresh) {
        // Sends the customer id and supplier id as strings with the current page and PAGE_SIZE.
        EasySupportApi.getInstance().getSupplierItemList(String.valueOf(AppSession.getCustomerId()), String.valueOf(supplierId),
                indexPage, PAGE_SIZE, 0, 0, "", new HttpCallback(this, false, false) {
                    @Override
                    public void onResult(HttpResponse response) throws Exception {
                        // Ends the pull indicator first, whatever the response holds.
                        pullToRefreshRecyclerView.onRefreshComplete();
                        total = response.getTotal();
                        StringUtils2.setText(titleTv, response.getString("supplierName"));
                        // The server's flag turns the cart button on only when it equals 1;
                        // setShowShoppingCart refreshes the rows.
                        adapter.setShowShoppingCart(1 == response.getInt("isShowShoppingCart"));
                        List<GoodsBean> goods = JsonUtils.getInstance().listFromJson(response.getString("itemList"), GoodsBean.class);
                        // A refresh clears the old rows before adding, so page 1 replaces the list
                        // instead of stacking on it.
                        if (isRefresh) {
                            adapter.clearData();
                        }
                        adapter.addData(goods);
                        // The empty view shows when no goods remain after this response.
                        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int errorType) {
                        // A failed load-more lowers the page again so the next pull retries it; a
                        // failed refresh keeps page 1.
                        if (!isRefresh) {
                            indexPage--;
                        }
                        pullToRefreshRecyclerView.onRefreshComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
