/*
 * Renders the store order list as three row kinds, head, center and foot, each with its own
 * layout. convert hands the item to the OrdersOfflineViewHolder method for that kind. The kind is
 * read from each OrderOffLineBean's item type, and an item type other than 1, 2 or 3 has no layout
 * registered here and is skipped by convert.
 */
package app.zalletix.a15921.view.order.orderList;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrdersOfflineAdapter extends BaseMultiItemQuickAdapter<OrderOffLineBean, OrdersOfflineViewHolder> {

    public OrdersOfflineAdapter(List<OrderOffLineBean> data) {
        super(data);
        addItemType(1, R.layout.item_order_offline_head);
        addItemType(2, R.layout.item_order_offline_center);
        addItemType(3, R.layout.item_order_offline_foot);
    }


    @Override
    protected void convert(OrdersOfflineViewHolder helper, OrderOffLineBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setHeadView(item);
                break;
            case 2:
                helper.setListItemView(item);
                break;
            case 3:
                helper.setFootView(item);
                break;
        }
    }

}
