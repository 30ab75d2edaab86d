// Part of the stand-in for the shop's server: the calls of the home page and its modules.
package shopserver;

/**
 * The calls of the home page and its modules.
 */
class HomeCalls {

    static void register(ShopServer server) {
    }
}
