/*
 * Shows the goods of one order as a list inside a vertical LinearLayout that inflates its own
 * layout on construction. The layout's RecyclerView is driven by an OrderGoodsAdapter created with
 * no data and set to type 1. Callers push an order in through setOrderData, which copies the
 * order's item array into a fresh list and replaces the adapter's rows. destroy detaches the
 * adapter from the RecyclerView when the host is done with the view.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15921.view.order.orderDetail.OrderGoodsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 退货商品: the goods of a goods return, each with the count sent back.
 */
public class RefundGoodsListView extends LinearLayout {
    private RecyclerView goodsRv;
    private OrderGoodsAdapter mAdapter;

    public RefundGoodsListView(Context context) {
        this(context, null);
    }

    public RefundGoodsListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_refund_goods_list, this);
        goodsRv = (RecyclerView) findViewById(R.id.refund_goods_rv);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, flings go to an enclosing scrolling parent, so the list moves
        // with the rest of the screen rather than scrolling on its own.
        goodsRv.setNestedScrollingEnabled(false);
        // The adapter starts with no rows; nothing shows until setOrderData hands it a list.
        mAdapter = new OrderGoodsAdapter(null);
        mAdapter.setType(1);
        goodsRv.setAdapter(mAdapter);
    }

    public void setOrderData(OrderBean orderBean) {
        // The card-order flag is set before the new rows arrive, so rows bound by setNewData
        // already see it.
        mAdapter.setCardOrder(orderBean.isCardOrder());
        List<OrderGoodsBean> goods = new ArrayList<>();
        // A null item array leaves the list empty; setNewData then clears any earlier rows instead
        // of being handed null.
        if (orderBean.getItemList() != null) {
            goods.addAll(Arrays.asList(orderBean.getItemList()));
        }
        mAdapter.setNewData(goods);
    }

    public void destroy() {
        // Only unhooks the adapter from the RecyclerView; mAdapter itself is kept, so a later
        // setOrderData still updates it but nothing is shown.
        goodsRv.setAdapter(null);
    }
}
