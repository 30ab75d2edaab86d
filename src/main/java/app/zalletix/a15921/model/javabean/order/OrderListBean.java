package app.zalletix.a15921.model.javabean.order;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the customer's online orders.
 */
public class OrderListBean {
    private int total;
    private List<OrderBean> orderList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    /**
     * The orders as the rows of the order list: for each order its head, one row for each of its goods, and its foot.
     */
    public List<OrderBean> expandMore() {
        List<OrderBean> rows = new ArrayList<>();
        if (orderList == null) {
            return rows;
        }
        for (OrderBean order : orderList) {
            rows.add(order.toListRow(OrderBean.ITEM_HEAD, null, false));
            OrderGoodsBean[] goods = order.getItemList();
            if (goods != null) {
                for (int i = 0; i < goods.length; i++) {
                    rows.add(order.toListRow(OrderBean.ITEM_GOODS, goods[i], i == goods.length - 1));
                }
            }
            rows.add(order.toListRow(OrderBean.ITEM_FOOT, null, false));
        }
        return rows;
    }
}
