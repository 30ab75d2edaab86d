/*
 * Holds a package's id, name and goods. It also serves as one row of a multi-type list through
 * MultiItemEntity, whose getItemType tells the adapter which layout a row uses. Serializable lets
 * it travel in an Intent extra.
 */
package app.zalletix.a15921.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

/**
 * A package of an order; as a row of the return-goods list, item type 0 is the package and 1 one of its goods.
 */
public class MultiPackageBean implements MultiItemEntity, Serializable {
    private String packageId;
    private String packageName;
    private List<OrderGoodsBean> itemList;
    /**
     * A single goods sits beside the itemList list, and nothing in this class ties either field to
     * a row type.
     */
    private OrderGoodsBean goodsBean;
    private int multiItemType;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<OrderGoodsBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<OrderGoodsBean> itemList) {
        this.itemList = itemList;
    }

    public OrderGoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(OrderGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    /**
     * Returns multiItemType, which setMultiItemType sets. The names differ, so JavaBeans
     * introspection would not pair them as one property, and a type that was never set reads as 0.
     */
    public int getItemType() {
        return multiItemType;
    }

    public void setMultiItemType(int multiItemType) {
        this.multiItemType = multiItemType;
    }
}
