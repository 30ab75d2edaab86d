/*
 * Fills one row per order of a tab of the service order list, for a dataType fixed when the
 * adapter is made. Store name, state and payment title show for every row, while picture, title,
 * sku, price and count come from the order's first content item only. The pay button shows only
 * outside the refund tab and only for an order waiting for payment. The row and the button report
 * their clicks as child clicks, to the listener the adapter's user sets.
 */
package app.zalletix.a15921.view.storeService.order;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The rows of a tab of the service order list: an order (or, on the refund tab, a refund) with its store,
 * state, service and amount; an order waiting for its payment offers the pay button.
 */
public class ServiceOrderListAdapter extends BaseQuickAdapter<ServiceOrderListBean.OrderItemBean, BaseViewHolder> {
    /**
     * Same value as the index of the refund tab in ServiceOrderListActivity's TITLES.
     */
    private static final int DATA_TYPE_REFUND = 4;
    private static final int STATUS_WAIT_PAY = 1;

    private int mDataType;

    public ServiceOrderListAdapter(@LayoutRes int layoutResId, int dataType) {
        super(layoutResId);
        this.mDataType = dataType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceOrderListBean.OrderItemBean item) {
        helper.setText(R.id.store_name_tv, StringUtils2.nullToEmpty(item.getStoreName()));
        helper.setText(R.id.status_tv, StringUtils2.nullToEmpty(item.getOrderStatusTips()));
        if (CollectionUtils.isNotEmpty(item.getItemList())) {
            // Only the first item of the order is shown; an order with no items leaves these views
            // as they were.
            ServiceOrderListBean.OrderItemBean.OrderContentBean content = item.getItemList().get(0);
            ImageLoader.getInstance().loadImage(StringUtils2.nullToEmpty(content.getPicPath()), R.drawable.list_loading_goods2, (ImageView) helper.getView(R.id.pic_iv));
            helper.setText(R.id.title_tv, StringUtils2.nullToEmpty(content.getTitle()));
            helper.setText(R.id.sku_tv, StringUtils2.nullToEmpty(content.getProductSKU()));
            helper.setText(R.id.price_tv, "¥" + StringUtils2.formatPrice(content.getProductPrice()));
            // On the refund tab the count is the returned quantity, elsewhere the ordered one; an
            // item bought 3 times with 1 returned shows "x1" on the refund tab and "x3" on the
            // others.
            helper.setText(R.id.num_tv, "x" + (mDataType == DATA_TYPE_REFUND ? content.getReturnNum() : content.getNum()));
        }
        helper.setText(R.id.payment_tv, StringUtils2.nullToEmpty(item.getPaymentTitle()));
        // In this adapter's setGone a true flag makes the view visible, so the button shows only
        // when both conditions hold.
        helper.setGone(R.id.do_btn, mDataType != DATA_TYPE_REFUND && item.getOrderStatus() == STATUS_WAIT_PAY);
        helper.addOnClickListener(R.id.item_ll, R.id.do_btn);
    }
}
