/*
 * Shows delivery type options as rows, each ShoppingCartDeliveryTypeView taking its name and
 * checked state straight from the item, so the selection shown is whatever the items' check flags
 * hold.
 */
package app.zalletix.a15921.view.shoppingcart;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.shoppingCart.DeliveryTypeItemBean;
import app.zalletix.a15921.view.customView.ShoppingCartDeliveryTypeView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class DeliveryTypeAdapter extends BaseQuickAdapter<DeliveryTypeItemBean,BaseViewHolder>{
    public DeliveryTypeAdapter() {
        super(R.layout.item_delivery_type, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTypeItemBean item) {
        ShoppingCartDeliveryTypeView deliveryTypeView = helper.getView(R.id.delivery_type_view);
        deliveryTypeView.setText(item.getDeliveryTypeName());
        // Check state is applied on every bind so a recycled row shows this item's flag.
        deliveryTypeView.setCheck(item.isCheck());
    }
}
