package app.zalletix.a15921.model.javabean.shoppingCart;

import java.io.Serializable;

/**
 * The cart goods to settle, passed to the cart page.
 */
public class ItemCartIdsBean implements Serializable {
}
