/*
 * Top of the cart tree: a goods count and a cross-border marker as text, plus the list of
 * ShoppingCartBean carts. Each cart holds activity groups of CartItemBean rows.
 */
package app.zalletix.a15921.model.javabean.shoppingCart;

import java.util.List;

/**
 * The shopping cart: its carts by trade type and the number of goods in it.
 */
public class NewShoppingCartBean {
    /**
     * Count kept as text; an unset count reads null, not 0.
     */
    private String cartNum;
    private String isCrossBorderBusiness;
    /**
     * The getter returns the held list itself, or null when unset.
     */
    private List<ShoppingCartBean> shoppingCartList;

    public String getCartNum() {
        return cartNum;
    }

    public void setCartNum(String cartNum) {
        this.cartNum = cartNum;
    }

    public String getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    public List<ShoppingCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(List<ShoppingCartBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }
}
