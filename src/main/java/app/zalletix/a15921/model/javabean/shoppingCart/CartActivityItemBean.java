/*
 * Groups cart goods under one activity: an activity type and its id, a subtitle, a selection flag
 * and the list of CartItemBean rows. It is the middle level of the cart tree. ShoppingCartBean
 * holds these groups in its activity list, and each group holds CartItemBean entries.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

import java.util.List;

/**
 * The goods of a cart under one activity (e.g. a full-cut promotion).
 */
public class CartActivityItemBean {
    private String cartActivityItemType;
    private String cartActivityItemTypeId;
    private String cartActivityItemSubTitle;
    /**
     * Group-level flag kept as a primitive boolean, so it reads false until set. It is separate
     * from each item's own "1"/"0" selection, and nothing here keeps the two in step.
     */
    private boolean itemSelected;
    /**
     * The getter returns this same list, so edits made through it change the bean; null until set.
     */
    private List<CartItemBean> cartItemList;

    public String getCartActivityItemType() {
        return cartActivityItemType;
    }

    public void setCartActivityItemType(String cartActivityItemType) {
        this.cartActivityItemType = cartActivityItemType;
    }

    public String getCartActivityItemTypeId() {
        return cartActivityItemTypeId;
    }

    public void setCartActivityItemTypeId(String cartActivityItemTypeId) {
        this.cartActivityItemTypeId = cartActivityItemTypeId;
    }

    public String getCartActivityItemSubTitle() {
        return cartActivityItemSubTitle;
    }

    public void setCartActivityItemSubTitle(String cartActivityItemSubTitle) {
        this.cartActivityItemSubTitle = cartActivityItemSubTitle;
    }

    public boolean isItemSelected() {
        return itemSelected;
    }

    public void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public List<CartItemBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<CartItemBean> cartItemList) {
        this.cartItemList = cartItemList;
    }
}
