// Part of the stand-in for the shop's server: the calls of store services, cards and their orders.
package shopserver;

/**
 * The calls of store services, cards and their orders.
 */
class ServiceCalls {

    static void register(ShopServer server) {
    }
}
