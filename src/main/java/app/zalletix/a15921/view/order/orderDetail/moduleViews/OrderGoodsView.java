/*
 * Shows, on the order detail screen, the order's shop name, its goods and the amount paid or due.
 * The constructor builds the goods list once with an OrderGoodsAdapter. setData passes the order's
 * kind flags to that adapter and then gives it a fresh copy of the goods. destroy detaches the
 * adapter from the list.
 */
package app.zalletix.a15921.view.order.orderDetail.moduleViews;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.a15921.view.order.orderDetail.OrderGoodsAdapter;

import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订单详情界面 商品View: the order's shop, its goods with their prices and counts, and what was paid.
 */
public class OrderGoodsView extends LinearLayout {

    private TextView storeTv;
    private RecyclerView goodsRv;
    private TextView paymentTv;
    private OrderGoodsAdapter mAdapter;

    public OrderGoodsView(Context context) {
        this(context, null);
    }

    public OrderGoodsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_order_detail_goods, this);
        storeTv = (TextView) findViewById(R.id.goods_store_tv);
        goodsRv = (RecyclerView) findViewById(R.id.goods_rv);
        paymentTv = (TextView) findViewById(R.id.goods_payment_tv);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the goods scroll with the surrounding page.
        goodsRv.setNestedScrollingEnabled(false);
        mAdapter = new OrderGoodsAdapter(null);
        mAdapter.setType(0);
        goodsRv.setAdapter(mAdapter);
    }

    public void destroy() {
        goodsRv.setAdapter(null);
    }

    public void setData(OrderBean bean) {
        // The store name is used when present, otherwise the shop name. The result is read as
        // HTML, so markup in the name is rendered, and null becomes empty text.
        String storeName = StringUtils2.isEmpty(bean.getStoreName()) ? bean.getTmallShopName() : bean.getStoreName();
        storeTv.setText(Html.fromHtml(StringUtils2.nullToEmpty(storeName)));
        // The gift, card, pre-sale and points flags are set before setNewData so the rows are
        // bound with the current order's kind.
        mAdapter.setGiftGoods(bean.isGiftOrder());
        mAdapter.setCardOrder(bean.isCardOrder());
        mAdapter.setPreSaleGoods(bean.isPreSaleOrder());
        mAdapter.setIntegrationGoods(bean.isIntegralOrder());
        List<OrderGoodsBean> goods = new ArrayList<>();
        // A null item array gives an empty list.
        if (bean.getItemList() != null) {
            goods.addAll(Arrays.asList(bean.getItemList()));
        }
        mAdapter.setNewData(goods);
        // Gift orders show no payment line. For other orders, status 1 takes the 应付款 label and any
        // other status the 实付款 label, followed by the payment, e.g. "实付款：¥99.00".
        if (bean.isGiftOrder()) {
            paymentTv.setVisibility(GONE);
        } else {
            paymentTv.setVisibility(VISIBLE);
            paymentTv.setText((bean.getOrderStatus() == 1 ? "应付款：¥" : "实付款：¥") + StringUtils2.nullToEmpty(bean.getPayment()));
        }
    }
}
