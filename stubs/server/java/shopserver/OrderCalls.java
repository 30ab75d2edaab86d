// Part of the stand-in for the shop's server: the calls of orders, after-sale, logistics and evaluations.
package shopserver;

/**
 * The calls of orders, after-sale, logistics and evaluations.
 */
class OrderCalls {

    static void register(ShopServer server) {
    }
}
