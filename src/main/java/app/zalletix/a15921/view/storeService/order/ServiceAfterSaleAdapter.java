/*
 * Lays out after-sale order records as a grouped list: a header row with store name and status,
 * one center row per returned item, and a footer row with the refund amount. MultiViewTypeAdapter
 * asks getCenterItemsCount how many items each record has and calls the three view builders. Each
 * builder reuses a row only when the number under tag key Integer.MIN_VALUE matches its type: 0
 * for header, 1 for item, 2 for footer. Every row stores its record's position under
 * R.id.tag_position and shares one click listener, which opens RefundServiceDetailActivity with
 * that record's money id.
 */
package app.zalletix.a15921.view.storeService.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.MultiViewTypeAdapter;

public class ServiceAfterSaleAdapter extends MultiViewTypeAdapter<ServiceOrderListBean.OrderItemBean> {

    public ServiceAfterSaleAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCenterItemsCount(int headerItemPosition) {
        ServiceOrderListBean.OrderItemBean orderBillCombines = getModels().get(headerItemPosition);
        // A null record or null item list gives zero center rows; a record with three items gives
        // three.
        return orderBillCombines != null && orderBillCombines.getItemList() != null? orderBillCombines.getItemList().size(): 0;
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        // convertView is reused only when its type number is 0. Otherwise it goes to releaseItem
        // and getItemFromCache(0) is tried, and item_service_bill_head is inflated only when that
        // returns null.
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 0) {
            releaseItem(convertView);
            convertView = getItemFromCache(0);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_service_bill_head, null);
            }
        }

        ServiceOrderListBean.OrderItemBean orderBillCombine = (ServiceOrderListBean.OrderItemBean) getModels().get(position);

        convertView.setTag(R.id.tag_position, position);
        // Header, item and footer rows all share this listener, so tapping any part of a record
        // opens the same detail screen.
        convertView.setOnClickListener(this.orderItemClickListener);

        getOrderHeadView(orderBillCombine, convertView);

        return convertView;
    }

    @Override
    public View getCenterItemView(int headerItemPosition, int centerItemPosition, View convertView, ViewGroup parent) {
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 1) {
            releaseItem(convertView);
            convertView = getItemFromCache(1);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_service_goods, null);
            }
        }

        ServiceOrderListBean.OrderItemBean orderBillCombine = getModels().get(headerItemPosition);

        // Stores the record's position, not the item's, which is what the click listener reads
        // back.
        convertView.setTag(R.id.tag_position, headerItemPosition);
        convertView.setOnClickListener(this.orderItemClickListener);


        getOrderGoodsView(orderBillCombine, centerItemPosition, convertView);

        return convertView;
    }

    @Override
    public View getFooterView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null || ((Integer) convertView.getTag(Integer.MIN_VALUE)) != 2) {
            releaseItem(convertView);
            convertView = getItemFromCache(2);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_order_bill_foot, null);
            }
        }

        ServiceOrderListBean.OrderItemBean orderBillCombine = getModels().get(position);

        convertView.setTag(R.id.tag_position, position);
        convertView.setOnClickListener(this.orderItemClickListener);


        getOrderFootView(convertView, position, orderBillCombine);

        return convertView;
    }


    private View.OnClickListener orderItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Integer position = (Integer) v.getTag(R.id.tag_position);
            // Only positions from 0 to getCount() - 1 are looked up; with a count of 5, a stored
            // position of 5 does nothing.
            if (position >= 0 && position <= getCount() - 1) {
                ServiceOrderListBean.OrderItemBean orderItemBean = getModels().get(position);
                Intent intent = new Intent(getContext(), RefundServiceDetailActivity.class);
                intent.putExtra("money_id", orderItemBean.getMoneyId());
                getContext().startActivity(intent);
            }
        }
    };

    public void getOrderFootView(View convertView, int position, ServiceOrderListBean.OrderItemBean orderItemBean) {
        TextView priceTv = ViewHolder.get(convertView, R.id.item_order_bill_price_tv);
        priceTv.setVisibility(View.VISIBLE);
        String priceStr = "退款金额：¥" + orderItemBean.getPayment();

        // The text shown is the payment title, not priceStr. colorText gets main_color and 5, and
        // setStyleSpan covers index 5 to the title's length; for a ten-character title that is
        // characters 5 through 9.
        priceTv.setText(SpanUtils.setStyleSpan(SpanUtils.colorText(orderItemBean.getPaymentTitle(), getContext().getResources().getColor(R.color.main_color), 5), 5, orderItemBean.getPaymentTitle().length()));

    }

    public void getOrderGoodsView(ServiceOrderListBean.OrderItemBean orderItemBean, int centerItemPosition, View convertView) {
        // centerItemPosition runs from 0 to getCenterItemsCount - 1 for this record.
        ServiceOrderListBean.OrderItemBean.OrderContentBean goodsBean = orderItemBean.getItemList().get(centerItemPosition);
        if (goodsBean != null) {
            //商品名称
            TextView descriptionTv = ViewHolder.get(convertView, R.id.item_order_goods_description_tv);
            StringUtils2.setText(descriptionTv, goodsBean.getTitle());
            //商品规格
            TextView skuTv = ViewHolder.get(convertView, R.id.item_order_goods_sku_tv);
            // Set explicitly when empty, so a recycled row cannot keep the previous item's SKU.
            if (StringUtils2.isEmpty(goodsBean.getProductSKU())) {
                skuTv.setText("");
            } else {
                skuTv.setText(goodsBean.getProductSKU());
            }
            //商品价格\数量
            TextView priceTv = ViewHolder.get(convertView, R.id.item_order_goods_price_tv);
            TextView num_tv = ViewHolder.get(convertView, R.id.item_order_goods_num_tv);
            priceTv.setText("\u00A5" + goodsBean.getProductPrice());
            num_tv.setText("x" + goodsBean.getReturnNum());
            //隐藏分割线
            ImageView borderView = ViewHolder.get(convertView, R.id.footer_order_goods_white_border_view);
            ImageView borderView2 = ViewHolder.get(convertView, R.id.footer_order_goods_border_view);
            // The last item of a record shows borderView2 and hides borderView. With 3 items,
            // index 2 gets borderView2 and indices 0 and 1 get borderView. Both branches set both
            // views because rows are recycled.
            if (centerItemPosition == orderItemBean.getItemList().size() - 1) {
                borderView.setVisibility(View.GONE);
                borderView2.setVisibility(View.VISIBLE);
            } else {
                borderView.setVisibility(View.VISIBLE);
                borderView2.setVisibility(View.GONE);
            }
            //商品图片
            ImageView imageView = ViewHolder.get(convertView, R.id.item_order_goods_iv);
            // list_loading_goods2 is passed to the loader along with the picture path and target
            // view.
            ImageLoader.getInstance().loadImage(goodsBean.getPicPath(), R.drawable.list_loading_goods2, imageView);
        }
    }

    public void getOrderHeadView(ServiceOrderListBean.OrderItemBean orderItemBean, View convertView) {
        TextView merchantNameTv = ViewHolder.get(convertView, R.id.item_order_bill_store_tv);
        TextView statusTv = ViewHolder.get(convertView, R.id.item_order_bill_status_tv);

        // Header rows show only the store name and the status text; the record's other fields
        // appear in the item and footer rows.
        StringUtils2.setText(merchantNameTv, orderItemBean.getStoreName());
        StringUtils2.setText(statusTv, orderItemBean.getOrderStatusTips());
    }

}
