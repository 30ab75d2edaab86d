// Part of the stand-in for the shop's server: the calls of the customer's own pages, settings and login screens.
package shopserver;

/**
 * The calls of the customer's own pages, settings and login screens.
 */
class CustomerCalls {

    static void register(ShopServer server) {
    }
}
