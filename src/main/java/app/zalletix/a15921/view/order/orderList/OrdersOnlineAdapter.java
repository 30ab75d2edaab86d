/*
 * Multi-type list adapter for online orders, where each order has been split into head, goods and
 * foot rows; each OrderBean reports its own item type, and convert hands the row to the matching
 * set method of OrdersOnlineViewHolder.
 */
package app.zalletix.a15921.view.order.orderList;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import java.util.List;

public class OrdersOnlineAdapter extends BaseMultiItemQuickAdapter<OrderBean, OrdersOnlineViewHolder> {

    public OrdersOnlineAdapter(List<OrderBean> data) {
        super(data);
        // Type 1 is the bill head, 2 a goods row and 3 the bill foot; these numbers must match the
        // types the beans report and the cases in convert.
        addItemType(1, R.layout.item_order_bill_head);
        addItemType(2, R.layout.item_order_goods);
        addItemType(3, R.layout.item_order_bill_foot);
    }

    @Override
    protected void convert(OrdersOnlineViewHolder helper, OrderBean item) {
        // Any type other than 1, 2 or 3 binds nothing and leaves the inflated view as it is.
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
            default:
                break;
        }

    }
}
