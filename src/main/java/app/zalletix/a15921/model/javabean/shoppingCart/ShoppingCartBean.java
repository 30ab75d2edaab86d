/*
 * Describes one cart of a trade type: text totals, tax figures, tips and a list of activity
 * groups. It implements MultiItemEntity so a multi-type list adapter can ask each cart for its row
 * type. getItemType derives that row type from the trade type instead of storing it.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * A cart of one trade type; trade types 4 and 5 hold goods that can no longer be bought (item type 2), the
 * others item type 1.
 */
public class ShoppingCartBean implements MultiItemEntity {
    /**
     * Trade type kept as text. getItemType compares it to exact strings, so "04" or " 4" would not
     * count as 4.
     */
    private String cartItemTradeType;
    private String cartItemTradeTypeTitle;
    /**
     * Total, goods total and tax are text as set; this class does no sum among them.
     */
    private String totalAmount;
    private String itemTotalAmount;
    private String taxAmount;
    private String taxTips;
    private String buyMultiItemTips;
    private List<CartActivityItemBean> cartActivityItemList;

    public String getCartItemTradeType() {
        return cartItemTradeType;
    }

    public void setCartItemTradeType(String cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    public List<CartActivityItemBean> getCartActivityItemList() {
        return cartActivityItemList;
    }

    public void setCartActivityItemList(List<CartActivityItemBean> cartActivityItemList) {
        this.cartActivityItemList = cartActivityItemList;
    }

    /**
     * Computed on each call from cartItemTradeType, so changing the trade type changes the row
     * type at once.
     */
    public int getItemType() {
        // Trade type "4" or "5" gives 2; "1", any other text, or null gives 1. Putting the
        // literals first keeps a null trade type from throwing.
        return "4".equals(cartItemTradeType) || "5".equals(cartItemTradeType) ? 2 : 1;
    }
}
