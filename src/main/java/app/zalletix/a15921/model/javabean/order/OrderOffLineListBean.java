package app.zalletix.a15921.model.javabean.order;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the customer's offline (in-store) orders.
 */
public class OrderOffLineListBean {
    private int total;
    private List<OrderOffLineBean> storeOrderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderOffLineBean> getStoreOrderList() {
        return storeOrderList;
    }

    public void setStoreOrderList(List<OrderOffLineBean> storeOrderList) {
        this.storeOrderList = storeOrderList;
    }

    /**
     * The orders as the rows of the order list: for each order its head, one row for each of its goods, and its foot.
     */
    public List<OrderOffLineBean> expandMore() {
        List<OrderOffLineBean> rows = new ArrayList<>();
        if (storeOrderList == null) {
            return rows;
        }
        for (OrderOffLineBean order : storeOrderList) {
            rows.add(order.toListRow(OrderOffLineBean.ITEM_HEAD, null));
            OrderOffLineGoodsBean[] goods = order.getItemList();
            if (goods != null) {
                for (OrderOffLineGoodsBean item : goods) {
                    rows.add(order.toListRow(OrderOffLineBean.ITEM_GOODS, item));
                }
            }
            rows.add(order.toListRow(OrderOffLineBean.ITEM_FOOT, null));
        }
        return rows;
    }
}
