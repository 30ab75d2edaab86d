package app.zalletix.a15921.model.javabean.shoppingCart;

import app.zalletix.a15921.model.javabean.homepage.AvailableGoodsBean;
import java.util.List;

/**
 * The chosen goods of the cart that can't be bought now.
 */
public class DisableGoodsBean {
    private List<AvailableGoodsBean> cartItemList;

    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<AvailableGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }
}
