/*
 * Binds one offline store order to the three row kinds of an order list: a head row with the store
 * name and short time, a goods row that shows only the order's first goods entry, and a foot row
 * with the amount spent. The caller picks which of the three set methods to run for each row, so
 * each method fills only the views of its own layout.
 */
package app.zalletix.a15921.view.order.orderList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineGoodsBean;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.topListEndView.HeadListFootViewHolder;

public class OrdersOfflineViewHolder extends BaseViewHolder implements HeadListFootViewHolder<OrderOffLineBean> {
    /**
     * Converts 15 dp to pixels once per holder, using the context of the row view passed to the
     * constructor; Java runs field initializers after super(view), so itemView is already set
     * here.
     */
    private int marginFifteen = DensityUtils.dpToPx(itemView.getContext(), 15f);

    public OrdersOfflineViewHolder(View view) {
        super(view);
    }

    @Override
    public void setHeadView(OrderOffLineBean item) {
        setText(R.id.item_order_offline_store_tv, item.getStoreName());
        setText(R.id.item_order_offline_date_tv, item.getTimeShort());
    }

    @Override
    public void setListItemView(OrderOffLineBean item) {
        ImageView goodsIv = getView(R.id.item_order_offline_goods_iv);
        // Reads index 0 only, so every offline order bound here must carry at least one goods
        // entry; an empty array would throw instead of showing a blank row.
        OrderOffLineGoodsBean goodsBean = item.getItemList()[0];
        // Passes 200 to getPicPath and shows the loading placeholder drawable until the picture
        // arrives.
        ImageLoader.getInstance().loadImage(goodsBean.getPicPath(200), R.drawable.list_loading_goods2, goodsIv);
        StringUtils2.setText((TextView) getView(R.id.item_order_offline_goods_description_tv), goodsBean.getTitle());
        StringUtils2.setText((TextView) getView(R.id.item_order_offline_goods_sku_tv), goodsBean.getProductSKU());
        StringUtils2.setText((TextView) getView(R.id.item_order_offline_goods_price_tv), goodsBean.getProductPriceText());
        StringUtils2.setText((TextView) getView(R.id.item_order_offline_goods_num_tv), "x" + goodsBean.getItemNum());
        TextView tvBonusType = getView(R.id.item_order_offline_goods_process_tv);
        // Both branches set visibility because holders are recycled: a tag hidden for one order
        // must be made visible again when the row is reused for an order that has a processing
        // name.
        if (StringUtils2.isEmpty(goodsBean.getProcessingItemName())) {
            tvBonusType.setVisibility(View.GONE);
        } else {
            tvBonusType.setVisibility(View.VISIBLE);
            tvBonusType.setText(goodsBean.getProcessingItemName());
        }
    }

    @Override
    public void setFootView(OrderOffLineBean item) {
        TextView price = getView(R.id.item_order_offline_price_tv);
        String priceValue = "消费金额：¥" + item.getConsumpMoneyText();
        // The prefix "消费金额：" is five characters, so index 5 is the "¥" sign; for "消费金额：¥12.00"
        // (length 11) the colour and the style cover indexes 5 to 11, the sign and the amount,
        // leaving the label plain.
        price.setText(SpanUtils.setStyle(SpanUtils.setColor(priceValue, "#ff6464", 5), 5, priceValue.length()));
    }
}
