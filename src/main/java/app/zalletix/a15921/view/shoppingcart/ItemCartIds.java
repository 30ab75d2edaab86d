/*
 * Serializable wrapper holding the list of cart ids for a delete request on abnormal goods, with
 * toString methods that print the list and each id.
 */
package app.zalletix.a15921.view.shoppingcart;

import java.io.Serializable;
import java.util.List;

/**
 * 异常商品 删除请求基类
 */

public class ItemCartIds implements Serializable{

    private List<ItemCartId> ItemCartIds;

    public List<ItemCartId> getItemCartIds() {
        return ItemCartIds;
    }

    public void setItemCartIds(List<ItemCartId> itemCartIds) {
        ItemCartIds = itemCartIds;
    }

    @Override
    public String toString() {
        return "ItemCartIds{" +
                "ItemCartIds=" + ItemCartIds +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing ItemCartIds,
     * which is also Serializable; it is only reachable within this package.
     */
    class ItemCartId implements Serializable{
        private String itemCartId;

        public String getItemCartId() {
            return itemCartId;
        }

        public void setItemCartId(String itemCartId) {
            this.itemCartId = itemCartId;
        }

        @Override
        public String toString() {
            return "ItemCartId{" +
                    "itemCartId='" + itemCartId + '\'' +
                    '}';
        }
    }
}
