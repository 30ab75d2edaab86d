/*
 * Binds one online order to a recycled list row through three entry points: setHeadView fills the
 * store name and a status label, setListItemView fills a goods row from the first item in the
 * order, and setFootView fills the paid amount and the buttons through setAction. A recycled
 * holder keeps whatever the previous order set, so each method writes or resets every view it may
 * change, in both branches. The price format and the two image layout params are built once per
 * holder and shared by every bind.
 */
package app.zalletix.a15921.view.order.orderList;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderGoodsBean;
import app.zalletix.presenter.order.OrderStatusUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootViewHolder;

import java.text.DecimalFormat;

public class OrdersOnlineViewHolder extends BaseViewHolder implements HeadListFootViewHolder<OrderBean> {
    private Context mContext;
    /**
     * Two fixed decimals, so a price of 12.5 shows as ¥12.50.
     */
    private DecimalFormat df;
    /**
     * Goods images use 62x62 dp and card images use 62x40 dp; setListItemView compares by
     * reference, so setLayoutParams runs only when the image switches between the two shapes.
     */
    private RelativeLayout.LayoutParams goodsParams;
    private RelativeLayout.LayoutParams cardParams;

    public OrdersOnlineViewHolder(View itemView) {
        super(itemView);
        df = new DecimalFormat("0.00");
        mContext = itemView.getContext();
        goodsParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(mContext, 62), DensityUtils.dpToPx(mContext, 62));
        cardParams = new RelativeLayout.LayoutParams(DensityUtils.dpToPx(mContext, 62), DensityUtils.dpToPx(mContext, 40));
    }

    @Override
    public void setHeadView(OrderBean orderBean) {
        // setGone(id, false) hides a view and setGone(id, true) shows it. The store name falls
        // back to getTmallShopName() when getStoreName() is empty, and is rendered as HTML.
        setGone(R.id.divide_v,false);
        // 在线订单店铺名
        String storeName = StringUtils2.isEmpty(orderBean.getStoreName()) ? orderBean.getTmallShopName() : orderBean.getStoreName();
        ((TextView) getView(R.id.item_order_bill_store_tv)).setText(Html.fromHtml(storeName));

        // 在线订单支付状态
        TextView itemOrderBillStatusTv = ((TextView) getView(R.id.item_order_bill_status_tv));
        // Branches are tested in order and the first match sets the label, so the
        // waiting-for-delivery check runs before raw codes 10 and 12. A status that matches
        // nothing falls through to the bean's own status text.
        if (orderBean.getOrderStatus() == 11) {
            itemOrderBillStatusTv.setText("待成团");
        } else if (OrderStatusUtils.isWaitingForDelivery(orderBean)) {
            // Scan-purchase orders get their own label while waiting for delivery. For other
            // orders, the two catering quick-delivery states show the label the bean supplies
            // instead of the fixed pending-shipment text.
            if (orderBean.isScanPurchaseOrder()) {
                // 扫码购订单
                itemOrderBillStatusTv.setText("待核销");
            } else {
                if (OrderStatusUtils.isCateringPendingQuickDelivery(orderBean)) {
                    // 餐饮快递待发货
                    itemOrderBillStatusTv.setText(orderBean.getQuickDeliveryStatusLabel());
                } else if (OrderStatusUtils.isCateringQuickDelivered(orderBean)) {
                    itemOrderBillStatusTv.setText(orderBean.getQuickDeliveryStatusLabel());
                } else {
                    itemOrderBillStatusTv.setText("待发货");
                }
            }
        } else if (orderBean.getOrderStatus() == 10) {
            itemOrderBillStatusTv.setText("待清算");
        } else if (orderBean.getOrderStatus() == 12) {
            itemOrderBillStatusTv.setText("拼团失败");
        } else if (OrderStatusUtils.isShipmentTimeSet(orderBean)) {
            // Once a shipment time is set, scan-purchase orders read as completed, eat-in or pack
            // orders as picked up, and the rest as shipped.
            if (orderBean.isScanPurchaseOrder()) {
                // 扫码购订单
                itemOrderBillStatusTv.setText("已完成");
            } else {
                if (orderBean.isEatOrPack()) {
                    itemOrderBillStatusTv.setText("已取餐");
                } else {
                    itemOrderBillStatusTv.setText("已发货");

                }
            }
        } else {
            // StringUtils2.setText writes the bean's free-text status for any order no branch
            // above recognises.
            StringUtils2.setText(itemOrderBillStatusTv, orderBean.getStatus());
        }
    }

    @Override
    public void setListItemView(OrderBean orderBean) {
        setBackgroundColor(R.id.item_order_goods_rl, Color.WHITE);
        // Only the first goods entry is read, so the item list must hold at least one element or
        // this throws ArrayIndexOutOfBoundsException. A null first element leaves the row as the
        // previous bind left it.
        OrderGoodsBean orderGoodsBean = orderBean.getItemList()[0];
        if (orderGoodsBean != null) {
            setText(R.id.item_order_goods_description_tv, orderGoodsBean.getTitle());
            setText(R.id.item_order_goods_sku_tv, orderGoodsBean.getProductSKU());
            TextView itemOrderGoodsPriceTv = (TextView) getView(R.id.item_order_goods_price_tv);
            TextView itemOrderGoodsNumTv = (TextView) getView(R.id.item_order_goods_num_tv);
            //加工
            TextView itemOrderGoodsProcessTv = (TextView) getView(R.id.item_order_goods_process_tv);
            //若无加工项 隐藏加工项显示
            if (StringUtils2.isEmpty(orderGoodsBean.getProcessingItemName())) {
                itemOrderGoodsProcessTv.setVisibility(View.GONE);
            } else {
                itemOrderGoodsProcessTv.setVisibility(View.VISIBLE);
                itemOrderGoodsProcessTv.setText(orderGoodsBean.getProcessingItemName());
            }
            //处理退货数量
            TextView itemOrderGoodsReturnNumTv = (TextView) getView(R.id.item_order_goods_return_num_tv);
            // Points orders show the points label and blank the price, count and returned-count
            // texts instead of hiding them.
            if (orderBean.isIntegralOrder()) {
                setGone(R.id.item_order_goods_integration_tv, true);
                itemOrderGoodsPriceTv.setText("");
                itemOrderGoodsNumTv.setText("");
                itemOrderGoodsReturnNumTv.setText("");
            } else {
                setGone(R.id.item_order_goods_integration_tv, false);
                // Gift orders keep the quantity but blank the price. Otherwise the price goes
                // through df, so 3 becomes ¥3.00, and a quantity of 2 shows as x2.
                if (orderBean.isGiftOrder()) {
                    itemOrderGoodsPriceTv.setText("");
                } else {
                    itemOrderGoodsPriceTv.setText("¥" + df.format(orderGoodsBean.getProductPrice()));
                }
                itemOrderGoodsNumTv.setText("x" + orderGoodsBean.getNum());
                try {
                    // A returned count above zero shows a label such as (已退2). Zero, a negative
                    // count, or a NumberFormatException while reading it hides the label.
                    if (orderGoodsBean.getReturnNum() > 0) {
                        itemOrderGoodsReturnNumTv.setText("(已退" + orderGoodsBean.getReturnNum() + ")");
                        itemOrderGoodsReturnNumTv.setVisibility(View.VISIBLE);
                    } else {
                        itemOrderGoodsReturnNumTv.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    itemOrderGoodsReturnNumTv.setVisibility(View.GONE);
                }
            }
            // The explanation note and its border appear only on an order's last goods row, and
            // only when the order's explanation is non-empty; every other row hides both. The
            // white border is the reverse: hidden on the last row and shown on the others.
            if (orderBean.isLastGoodsInList() && !StringUtils2.isEmpty(orderBean.getOrderExplain())) {
                setGone(R.id.item_order_bill_foot_explain_notice_tv, true);
                setGone(R.id.footer_order_goods_border_view, true);
                setText(R.id.item_order_bill_foot_explain_notice_tv, orderBean.getOrderExplain());
            } else {
                setGone(R.id.item_order_bill_foot_explain_notice_tv, false);
                setGone(R.id.footer_order_goods_border_view, false);
            }
            if (orderBean.isLastGoodsInList()) {
                setGone(R.id.footer_order_goods_white_border_view, false);
            } else {
                setGone(R.id.footer_order_goods_white_border_view, true);
            }

            ImageView imageView = (ImageView) getView(R.id.item_order_goods_iv);
            // Card orders get the 62x40 dp params stretched with FIT_XY and loaded through
            // loadCustomRoundImage. Other orders get the square params, cropped to fill.
            if (orderBean.isCardOrder()) {
                // Comparing references skips setLayoutParams, and the relayout it requests, when
                // these params are already in place.
                if (imageView.getLayoutParams() != cardParams) {
                    imageView.setLayoutParams(cardParams);
                }
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.getInstance().loadCustomRoundImage(orderGoodsBean.getPicPath(), R.drawable.list_loading_goods2, false, imageView, 5);
            } else {
                if (imageView.getLayoutParams() != goodsParams) {
                    imageView.setLayoutParams(goodsParams);
                }
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.getInstance().loadImage(orderGoodsBean.getPicPath(), R.drawable.list_loading_goods2, imageView);
            }
        }
    }

    @Override
    public void setFootView(OrderBean orderBean) {
        // The price view is made visible on every bind. It shows 0.00 for gift orders; otherwise
        // getPayment() is appended unformatted.
        TextView itemOrderBillPriceTv = (TextView) getView(R.id.item_order_bill_price_tv);
        itemOrderBillPriceTv.setVisibility(View.VISIBLE);
        String orderPrice = orderBean.isGiftOrder() ? "实付款：¥0.00" : "实付款：¥" + orderBean.getPayment();
        // The prefix ends at the yen sign, which is its fifth character, so both spans start at
        // index 5 and cover only the amount. For 实付款：¥12.50, characters 5 to 10 are styled, which
        // is 12.50.
        itemOrderBillPriceTv.setText(SpanUtils.setStyleSpan(SpanUtils.colorText(orderPrice, -44462, 5), 5, orderPrice.length()));
        // setAction settles the action button's look before addOnClickListener routes its clicks
        // to the adapter's child-click callback.
        setAction((Button) getView(R.id.item_order_bill_action_btn), orderBean);
        addOnClickListener(R.id.item_order_bill_action_btn);

        Button orderBillRefundBt = (Button) getView(R.id.order_bill_confirm_receiver_btn);
        // The second button is shown only when canEvaluateOrder accepts the order, but its click
        // is registered either way.
        if (OrderStatusUtils.canEvaluateOrder(orderBean)) {
            orderBillRefundBt.setVisibility(View.VISIBLE);
        } else {
            orderBillRefundBt.setVisibility(View.GONE);
        }
        addOnClickListener(R.id.order_bill_confirm_receiver_btn);
    }


    private void setAction(Button itemOrderBillActionBtn, OrderBean orderBean) {
        // Width, background, drawables, visibility, text, color and gravity are reset first to a
        // hidden, blank, 69 dp, transparent, centred button, because a recycled view carries the
        // previous order's settings.
        itemOrderBillActionBtn.getLayoutParams().width = DensityUtils.dpToPx(mContext, 69);
        itemOrderBillActionBtn.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
        itemOrderBillActionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        itemOrderBillActionBtn.setCompoundDrawablePadding(0);
        itemOrderBillActionBtn.setVisibility(View.GONE);
        itemOrderBillActionBtn.setText("");
        itemOrderBillActionBtn.setTextColor(mContext.getResources().getColor(R.color.light_text_color));
        itemOrderBillActionBtn.setGravity(Gravity.CENTER);
        int status = orderBean.getOrderStatus();
        // The first matching branch wins. A store pickup already collected shows a non-clickable,
        // right-aligned label in the main color.
        if (OrderStatusUtils.isPickedUpInStore(orderBean)) { // 门店自提订单 提示在门店取货
            itemOrderBillActionBtn.setVisibility(View.VISIBLE);
            itemOrderBillActionBtn.setText("已提货");
            itemOrderBillActionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            itemOrderBillActionBtn.setClickable(false);
            itemOrderBillActionBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else if (orderBean.getOrderStatus() == 3 && orderBean.isStorePicked()) {//是否是到店取货
            // A store-pickup order with status 3 gets the framed button, widened to 82 dp, for
            // viewing its pickup code.
            itemOrderBillActionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
            itemOrderBillActionBtn.setVisibility(View.VISIBLE);
            itemOrderBillActionBtn.setText("查看提货码");
            itemOrderBillActionBtn.getLayoutParams().width = DensityUtils.dpToPx(mContext, 82);
            itemOrderBillActionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            itemOrderBillActionBtn.setCompoundDrawablePadding(0);
        } else if (!orderBean.isEatOrPack() && !orderBean.isScanPurchaseOrder() && !orderBean.isStorePicked() && OrderStatusUtils.isShipmentTimeSet(orderBean)) {
            // Shipped orders that are not eat-in, scan-purchase or store pickup show a logistics
            // button. City-delivered orders instead show the bean's city delivery tip as plain
            // right-aligned text.
            if (!orderBean.isCityOnDelivery()) {
                itemOrderBillActionBtn.setBackgroundResource(R.drawable.bg_about_app_item);
                itemOrderBillActionBtn.setVisibility(View.VISIBLE);
                itemOrderBillActionBtn.setText("查看物流");
                itemOrderBillActionBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemOrderBillActionBtn.setCompoundDrawablePadding(0);
            } else {
                itemOrderBillActionBtn.setVisibility(View.VISIBLE);
                itemOrderBillActionBtn.setText(orderBean.getCityDeliveryStatusTip());
                itemOrderBillActionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
                itemOrderBillActionBtn.setClickable(false);
                itemOrderBillActionBtn.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            }
        } else if (status == 1) { // 在线订单右边按钮
            // Status 1 gets the framed pay button. Status 3 scan-purchase orders, reached only if
            // nothing earlier matched, get a verification-code button. Any other order leaves the
            // button hidden.
            itemOrderBillActionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            itemOrderBillActionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            itemOrderBillActionBtn.setVisibility(View.VISIBLE);
            itemOrderBillActionBtn.setText("去支付");
        } else if (status == 3 && orderBean.isScanPurchaseOrder()) {
            itemOrderBillActionBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            itemOrderBillActionBtn.setTextColor(mContext.getResources().getColor(R.color.main_color));
            itemOrderBillActionBtn.setVisibility(View.VISIBLE);
            itemOrderBillActionBtn.setText("核销码");
        }
    }
}
