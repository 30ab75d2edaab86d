// Part of the stand-in for the shop's server: the calls of the cart, checkout, payment, coupons and points.
package shopserver;

/**
 * The calls of the cart, checkout, payment, coupons and points.
 */
class CartCalls {

    static void register(ShopServer server) {
    }
}
