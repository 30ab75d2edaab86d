/*
 * Shows the detail of a purchase made in a store: where and when it was made, the goods, the
 * amount paid, any coupon used and what the purchase earned. The constructor inflates the layout
 * into this vertical LinearLayout and attaches an empty goods adapter once. setData fills every
 * part from one OrderOffLineBean and may be called again with another. The goods go to
 * GoodsAdapter, which binds each item's picture, title, SKU, price and count. The used-coupon and
 * earnings lines are hidden when there is nothing to put in them.
 */
package app.zalletix.a15921.view.order.offlineOrder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineCouponBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineGoodsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 门店消费详情 (with goods): the store and time of a purchase in a store, the goods bought, what was paid, the
 * coupon used and the points and coupons the purchase earned.
 */
public class OrderOffLineDetailView extends LinearLayout {
    private TextView storeTv;
    private TextView timeTv;
    private RecyclerView goodsRv;
    private TextView priceTv;
    private TextView usedCouponTv;
    private TextView gainTv;
    private GoodsAdapter goodsAdapter;

    public OrderOffLineDetailView(Context context) {
        this(context, null);
    }

    public OrderOffLineDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderOffLineDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_order_offline_detail, this);
        storeTv = (TextView) findViewById(R.id.offline_store_tv);
        timeTv = (TextView) findViewById(R.id.offline_time_tv);
        goodsRv = (RecyclerView) findViewById(R.id.offline_goods_rv);
        priceTv = (TextView) findViewById(R.id.offline_price_tv);
        usedCouponTv = (TextView) findViewById(R.id.offline_used_coupon_tv);
        gainTv = (TextView) findViewById(R.id.offline_gain_tv);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off so the goods list moves with the page around it instead
        // of scrolling on its own.
        goodsRv.setNestedScrollingEnabled(false);
        // Starts with no data; setData fills it through setNewData.
        goodsAdapter = new GoodsAdapter(null);
        goodsRv.setAdapter(goodsAdapter);
    }

    public void setData(OrderOffLineBean bean) {
        // A null bean leaves whatever the view showed before unchanged.
        if (bean == null) {
            return;
        }
        // Both names pass through nullToEmpty, so a missing one leaves its side of the " - "
        // empty, e.g. " - Store" when only the store name is known.
        storeTv.setText(StringUtils2.nullToEmpty(bean.getTmallShopName()) + " - " + StringUtils2.nullToEmpty(bean.getStoreName()));
        StringUtils2.setText(timeTv, bean.getTimeLong());
        List<OrderOffLineGoodsBean> goods = new ArrayList<>();
        // The goods are copied from the item array into a new list, and a null array gives an
        // empty list, so setNewData always receives a list.
        if (bean.getItemList() != null) {
            goods.addAll(Arrays.asList(bean.getItemList()));
        }
        goodsAdapter.setNewData(goods);
        priceTv.setText("实付款：¥" + StringUtils2.nullToEmpty(bean.getConsumpMoneyText()));
        // The used-coupon line appears only when there is coupon text; otherwise it is removed
        // from the layout.
        if (StringUtils2.isEmpty(bean.getUseCouponInfo())) {
            usedCouponTv.setVisibility(GONE);
        } else {
            usedCouponTv.setVisibility(VISIBLE);
            usedCouponTv.setText("使用礼券：" + bean.getUseCouponInfo());
        }
        // Builds the earnings text with the points first and then each coupon's text on its own
        // line: 20 points and coupons A and B give "20积分\nA\nB", while no points and one coupon A
        // give just "A".
        StringBuilder gain = new StringBuilder();
        if (bean.getIntegralNum() > 0) {
            gain.append(bean.getIntegralNum()).append("积分");
        }
        OrderOffLineCouponBean[] coupons = bean.getCouponList();
        if (!CollectionUtils.isEmpty(coupons)) {
            for (OrderOffLineCouponBean coupon : coupons) {
                // A newline is added only when something is already there, so the text never
                // starts with one.
                if (gain.length() > 0) {
                    gain.append("\n");
                }
                gain.append(StringUtils2.nullToEmpty(coupon.getCouponInfo()));
            }
        }
        // When nothing was earned, or every coupon's text is null or empty with no points, the
        // line is hidden.
        if (gain.length() == 0) {
            gainTv.setVisibility(GONE);
        } else {
            gainTv.setVisibility(VISIBLE);
            gainTv.setText("本次获得：" + gain);
        }
    }

    /**
     * Binds one purchased item per row from item_order_offline_goods; nullToEmpty makes missing
     * texts show as empty.
     */
    private static class GoodsAdapter extends BaseQuickAdapter<OrderOffLineGoodsBean, BaseViewHolder> {
        GoodsAdapter(List<OrderOffLineGoodsBean> data) {
            super(R.layout.item_order_offline_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderOffLineGoodsBean item) {
            ImageLoader.getInstance().loadImage(item.getPicPath(200), R.drawable.list_loading_goods2,
                    (ImageView) helper.getView(R.id.offline_goods_iv));
            helper.setText(R.id.offline_goods_title_tv, StringUtils2.nullToEmpty(item.getTitle()));
            helper.setText(R.id.offline_goods_sku_tv, StringUtils2.nullToEmpty(item.getProductSKU()));
            helper.setText(R.id.offline_goods_price_tv, "¥" + StringUtils2.nullToEmpty(item.getProductPriceText()));
            // The count is shown as "x" followed by the item number, e.g. "x2".
            helper.setText(R.id.offline_goods_num_tv, "x" + StringUtils2.nullToEmpty(item.getItemNum()));
        }
    }
}
