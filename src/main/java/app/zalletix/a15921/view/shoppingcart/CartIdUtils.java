/*
 * Collects the item-cart ids of selected cart items by walking each cart, its activity groups and
 * their items. toItemCartIdsJson serializes those ids with fastjson into an ItemCartIds object.
 * joinSelectedItemCartIds produces the same ids as a comma-separated list, and joinStrings joins
 * arbitrary strings with commas in the same way.
 */
package app.zalletix.a15921.view.shoppingcart;

import app.zalletix.a15921.model.javabean.shoppingCart.CartActivityItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.CartItemBean;
import app.zalletix.a15921.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.a15921.model.javabean.shoppingCart.ShoppingCartBean;

import com.alibaba.fastjson.JSON;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class CartIdUtils {

    /**
     * Returns "" when mCartInfo is null or when no item is selected; otherwise returns the JSON
     * text with its key renamed.
     */
    public static String toItemCartIdsJson(NewShoppingCartBean mCartInfo) {
        String itemCartIdStr = "";
        if (mCartInfo != null) {
            List<CartItemBean> aNewInfo;

            //当前选中的商品
            List<ItemCartIds.ItemCartId> cartIds = null;
            ItemCartIds itemCartIds = new ItemCartIds();
            cartIds = new ArrayList<>();


            // The nested lists are iterated without null checks, so every cart list, activity list
            // and item list must be non-null here.
            for (ShoppingCartBean shoppingCartBean2 : mCartInfo.getShoppingCartList()) {
                for (CartActivityItemBean cartActivityItemBean2 : shoppingCartBean2.getCartActivityItemList()) {
                    aNewInfo = cartActivityItemBean2.getCartItemList();
                    for (CartItemBean cartItemBean2 : aNewInfo) {
                        // A fresh ItemCartId is created for every item but added to the list only
                        // when that item is selected.
                        ItemCartIds.ItemCartId de = new ItemCartIds().new ItemCartId();
                        if (cartItemBean2.getIsSelected()) {
                            de.setItemCartId(cartItemBean2.getItemCartId());
                            cartIds.add(de);
                        }
                    }
                    // The same cartIds list is set again after each activity group, so the final
                    // object holds the selected ids from all carts.
                    itemCartIds.setItemCartIds(cartIds);
                }
            }
            String json = JSON.toJSONString(itemCartIds);
            LogUtils.e(json);
            if (CollectionUtils.isEmpty(itemCartIds.getItemCartIds())) {
                itemCartIdStr = "";
            } else {
                itemCartIdStr = json;
                if (json.contains("itemCartIds")) {
                    // Capitalizes the key wherever it occurs, so {"itemCartIds":[...]} becomes
                    // {"ItemCartIds":[...]}.
                    itemCartIdStr = json.replace("itemCartIds", "ItemCartIds");
                }
            }
        }
        return itemCartIdStr;
    }

    /**
     * 拼接当前选中的itemCartId
     *
     * @param cartsList 购物车集合
     * @return 当前选中的itemCartId拼接如下格式： 8,34,98
     */
    public static String joinSelectedItemCartIds(List<ShoppingCartBean> cartsList) {
        StringBuilder stringBuilder = new StringBuilder();
        List<CartItemBean> itemList = null;
        List<CartActivityItemBean> activityList = null;
        // Null or empty lists at any level are skipped here, unlike in toItemCartIdsJson.
        if (!CollectionUtils.isEmpty(cartsList)) {
            for (ShoppingCartBean bean : cartsList) {
                activityList = bean.getCartActivityItemList();
                if (!CollectionUtils.isEmpty(activityList)) {
                    for (CartActivityItemBean bean2 : activityList) {
                        itemList = bean2.getCartItemList();
                        if (!CollectionUtils.isEmpty(itemList)) {

                            //商品id拼接
                            for (CartItemBean cartBean : itemList) {
                                if (cartBean.getIsSelected()) {
                                    // Each selected id is followed by a comma, and the trailing
                                    // comma is trimmed below.
                                    stringBuilder.append(cartBean.getItemCartId() + ",");
                                }
                            }
                        }

                    }

                }
            }
        }

        // Drops the final comma, so "8,34,98," becomes "8,34,98"; when nothing is selected the
        // builder is empty and "" is returned.
        return !StringUtils2.isEmpty(stringBuilder.toString()) ? (stringBuilder.toString().
                substring(0, stringBuilder.toString().length() - 1)) : "";

    }

    /**
     * @param ids 需要拼接的ids集合
     * @return 返回拼接的ids
     */
    public static String joinStrings(List<String> ids) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!CollectionUtils.isEmpty(ids)) {
            for (String id : ids) {
                // String concatenation turns a null element into "null". For example, ["a", null]
                // gives "a,null," before trimming.
                stringBuilder.append(id + ",");
            }
        }

        // Trims the trailing comma, so ["a","b"] gives "a,b", while a null or empty list gives "".
        return !StringUtils2.isEmpty(stringBuilder.toString()) ? (stringBuilder.toString().
                substring(0, stringBuilder.toString().length() - 1)) : "";
    }
}
