/*
 * Models an offline order, and copies of it also serve as the rows of the order list.
 * OrderOffLineListBean.expandMore calls toListRow to turn one order into a head row, one goods row
 * for each goods, and a foot row. Each row is a clone of the order tagged with an item type, which
 * getItemType reports through MultiItemEntity. Cloneable lets toListRow call Object.clone without
 * it throwing.
 */
package app.zalletix.a15921.model.javabean.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * An offline (in-store) order; as a row of the order list, item type 1 is its head, 2 one of its goods and 3 its
 * foot.
 */
public class OrderOffLineBean implements MultiItemEntity, Serializable, Cloneable {
    /**
     * These three values are the item types expandMore assigns to the rows it builds.
     */
    public static final int ITEM_HEAD = 1;
    public static final int ITEM_GOODS = 2;
    public static final int ITEM_FOOT = 3;

    private String recordId;
    private String tmallShopName;
    private String storeName;
    private String timeShort;
    private String timeLong;
    private String consumpMoneyText;
    private String useCouponInfo;
    private int integralNum;
    private OrderOffLineCouponBean[] couponList;
    private OrderOffLineGoodsBean[] itemList;
    /**
     * There is no setter, so an order as parsed keeps the default 0, which matches none of the
     * three constants; only toListRow sets a real type on its copies.
     */
    private int itemType;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTimeShort() {
        return timeShort;
    }

    public void setTimeShort(String timeShort) {
        this.timeShort = timeShort;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public String getConsumpMoneyText() {
        return consumpMoneyText;
    }

    public void setConsumpMoneyText(String consumpMoneyText) {
        this.consumpMoneyText = consumpMoneyText;
    }

    public String getUseCouponInfo() {
        return useCouponInfo;
    }

    public void setUseCouponInfo(String useCouponInfo) {
        this.useCouponInfo = useCouponInfo;
    }

    public int getIntegralNum() {
        return integralNum;
    }

    public void setIntegralNum(int integralNum) {
        this.integralNum = integralNum;
    }

    public OrderOffLineCouponBean[] getCouponList() {
        return couponList;
    }

    public void setCouponList(OrderOffLineCouponBean[] couponList) {
        this.couponList = couponList;
    }

    public OrderOffLineGoodsBean[] getItemList() {
        return itemList;
    }

    public void setItemList(OrderOffLineGoodsBean[] itemList) {
        this.itemList = itemList;
    }

    public int getItemType() {
        return itemType;
    }

    /** A copy of this order as one row of the order list; a goods row holds just that goods. */
    OrderOffLineBean toListRow(int itemType, OrderOffLineGoodsBean goods) {
        OrderOffLineBean row;
        try {
            // Object.clone copies the fields shallowly, so couponList and the original itemList
            // array are shared between the order and all its rows, and changing an array element
            // shows in each of them.
            row = (OrderOffLineBean) clone();
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable, so it is reported as an
            // AssertionError rather than a checked exception.
            throw new AssertionError(e);
        }
        row.itemType = itemType;
        // Head and foot rows pass null and keep the full itemList. A goods row gets a one-element
        // array, so for an order with goods A and B the rows are head(A,B), goods(A), goods(B) and
        // foot(A,B).
        if (goods != null) {
            row.itemList = new OrderOffLineGoodsBean[]{goods};
        }
        return row;
    }
}
