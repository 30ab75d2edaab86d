package app.zalletix.a15921.view.customer.scanbuy;

import app.zalletix.a15921.model.javabean.scan.ScanBuyCartListBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Flattens the cart as the server groups it (carts of a trade type, their activity groups, their goods) into the
 * rows of the scan-and-buy cart list: a row per goods, of type 1 when it can be bought and 2 when it can't.
 */
public class CartListConverter {

    public static List<ScanBuyCartListBean> convert(List<ShoppingCartBean> carts) {
        List<ScanBuyCartListBean> rows = new ArrayList<>();
        if (carts == null) {
            return rows;
        }
        for (ShoppingCartBean cart : carts) {
            if (cart.getCartActivityItemList() == null) {
                continue;
            }
            for (CartActivityItemBean group : cart.getCartActivityItemList()) {
                if (group.getCartItemList() == null) {
                    continue;
                }
                for (CartItemBean item : group.getCartItemList()) {
                    ScanBuyCartListBean row = new ScanBuyCartListBean();
                    row.setItemType(cart.getItemType());
                    row.setItemCartId(item.getItemCartId());
                    row.setPicUrl(item.getPicUrl());
                    row.setTitle(item.getTitle());
                    row.setSkuProperty(item.getSkuProperty());
                    row.setMemberPrice(item.getMemberPrice());
                    row.setItemNum(item.getItemNum());
                    row.setStoreCount(item.getStoreCount());
                    row.setInvalidCartTypeTips(item.getInvalidCartTypeTips());
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
