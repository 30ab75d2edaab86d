/*
 * Lists the customer's refunds and goods returns, page by page, with pull-to-refresh and
 * load-more. Every load goes through OrderListPresenter.getCustomerAllOrderList with data type 4,
 * using either the order id passed in the intent or "0". Results come back through showOrderList.
 * A refresh replaces the rows and a later page appends to them. Each load decides from the
 * server's total whether more pages remain. A tapped row opens the goods-return detail when its
 * goods id parses above zero, and the refund detail otherwise. Three broadcasts trigger a full
 * reload so the list follows changes made on those screens.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15921.model.javabean.order.OrderListBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineListBean;
import app.zalletix.presenter.order.OrderListPresenter;
import app.zalletix.presenter.order.OrderStatusUtils;
import app.zalletix.presenter.order.OrdersListContract;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * 退款/售后: the customer's refunds and goods returns (of one order when an order id is given), page by page;
 * each opens its detail.
 */
public class RefundListActivity extends LdyBaseMvpActivity<OrdersListContract.View, OrderListPresenter>
        implements OrdersListContract.View {
    /** The order list's data type of the orders with a refund or a goods return. */
    private static final int DATA_TYPE_AFTER_SALE = 4;

    private Toolbar toolbar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RefundAdapter mAdapter;
    /**
     * Optional order id from the "order_id" extra; when empty, every after-sale record of the
     * customer is asked for.
     */
    private String orderId;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_refund_list;
    }

    @NonNull
    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(toolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        setImmersion();
        setU1cityBaseToolBar(toolbar, "退款/售后");
        // Read before the first queryData, which passes it to each request.
        orderId = getIntent().getStringExtra("order_id");

        // A pull asks for the first page again; showOrderList then replaces every row.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                queryData(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RefundAdapter();
        // Shown by the adapter whenever it has no rows, including after a refresh returns a null
        // list.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("您还没有退款/售后记录");
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        // Fires when the list scrolls near its end; queryData(false) asks for the next page, and
        // showOrderList appends it.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                queryData(false);
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which holds the same OrderBean
                // objects the rows were bound from.
                openDetail(mAdapter.getData().get(position));
            }
        });

        // A refund request, a refund detail change or a goods-return detail change all trigger the
        // same reload, because any of them can change a row's status.
        IntentFilter filter = new IntentFilter("ORDER_REFUND_APPLY_SUCCESS");
        filter.addAction("REFRESH_REFUND_DETAIL");
        filter.addAction("REFRESH_RETURN_GOODS_DETAIL");
        setIntentFilter(filter);

        queryData(true);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // Whatever the action, the list reloads from the first page.
        super.onReceiveBroadCast(context, intent);
        queryData(true);
    }

    private void queryData(boolean isRefresh) {
        // An empty or null order id is sent as "0". Example: with no "order_id" extra the request
        // carries "0", and with "1001" it carries "1001".
        getPresenter().getCustomerAllOrderList(isRefresh, AppSession.getCustomerId(), DATA_TYPE_AFTER_SALE,
                StringUtils2.isEmpty(orderId) ? "0" : orderId);
    }

    private void openDetail(OrderBean order) {
        Intent intent;
        // Records with a goods id that parses above zero are goods returns and open by that id.
        // All others are refunds and open by their money id. Example: goods id "57" opens
        // RefundGoodsOrderDetailsActivity with return_goods_id "57"; goods id "0" or null opens
        // RefundOrderDetailActivity.
        if (OrderStatusUtils.parseIntOrZero(order.getGoodsId()) > 0) {
            intent = new Intent(this, RefundGoodsOrderDetailsActivity.class);
            intent.putExtra("return_goods_id", order.getGoodsId());
            intent.putExtra("IS_FROM_REFUND_ORDER", true);
        } else {
            intent = new Intent(this, RefundOrderDetailActivity.class);
            intent.putExtra("money_id", order.getMoneyId());
        }
        startActivity(intent, false);
    }

    @Override
    public void showOrderList(boolean isRefresh, OrderListBean data) {
        // The refresh spinner is stopped on every result, including a load-more, so it never stays
        // spinning.
        refreshLayout.finishRefresh();
        // A null response is treated as an empty page with a total of 0.
        List<OrderBean> orders = data == null ? null : data.getOrderList();
        if (isRefresh) {
            // On refresh the rows are replaced even when orders is null, which empties the list
            // and brings up the empty view.
            mAdapter.setNewData(orders);
        } else if (orders != null) {
            mAdapter.addData(orders);
        }
        int total = data == null ? 0 : data.getTotal();
        // Paging ends when a page is empty or the rows held reach the total. Example: total 25,
        // with 20 rows held after this page, gives loadMoreComplete; 25 rows held gives
        // loadMoreEnd. A null response has a total of 0, so it always ends paging.
        if (orders == null || orders.isEmpty() || mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Offline store orders have no place on this screen, so this callback is left empty.
     */
    @Override
    public void showStoreOrderList(boolean isRefresh, OrderOffLineListBean data) {
    }

    /** What a refund or a goods return is at. */
    private static String getAfterSaleStatus(OrderBean order) {
        // Uses the same goods-id test as openDetail, so a row's label and the detail it opens
        // always agree on return versus refund.
        if (OrderStatusUtils.parseIntOrZero(order.getGoodsId()) > 0) {
            return OrderStatusUtils.getReturnStatusLabel(order.getReturnGoodsStatus());
        }
        return OrderStatusUtils.getRefundProgressLabel(order.getRefundStatus());
    }

    /**
     * Binds each OrderBean to item_refund_list; it starts with no data and the activity fills it.
     */
    private static class RefundAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
        RefundAdapter() {
            super(R.layout.item_refund_list, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderBean item) {
            // Falls back to the Tmall shop name when the store name is empty.
            String storeName = StringUtils2.isEmpty(item.getStoreName()) ? item.getTmallShopName() : item.getStoreName();
            // The name is rendered as HTML, so tags or entities in it are shown as markup rather
            // than as literal text; null becomes empty first.
            helper.setText(R.id.item_refund_store_tv, Html.fromHtml(StringUtils2.nullToEmpty(storeName)));
            helper.setText(R.id.item_refund_status_tv, getAfterSaleStatus(item));
            // 退货 marks a goods return and 退款 a refund, by the same goods-id test used for the
            // status label.
            helper.setText(R.id.item_refund_type_tv, OrderStatusUtils.parseIntOrZero(item.getGoodsId()) > 0 ? "退货" : "退款");
            // A null payment shows as "¥" with no amount after it.
            helper.setText(R.id.item_refund_money_tv, "¥" + StringUtils2.nullToEmpty(item.getPayment()));
            OrderGoodsBean[] goods = item.getItemList();
            if (goods != null && goods.length > 0) {
                // Only the first item's title and picture appear on a row, while the count covers
                // every item.
                helper.setText(R.id.item_refund_title_tv, StringUtils2.nullToEmpty(goods[0].getTitle()));
                helper.setText(R.id.item_refund_count_tv, "共" + OrderStatusUtils.sumGoodsCount(goods, 0) + "件商品");
                ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(goods[0].getPicPath()), R.drawable.list_loading_goods2,
                        (ImageView) helper.getView(R.id.item_refund_goods_iv));
            } else {
                // The texts are cleared because rows are reused; without this, a record with no
                // items would show a previous record's title and count.
                helper.setText(R.id.item_refund_title_tv, "");
                helper.setText(R.id.item_refund_count_tv, "");
            }
        }
    }
}
