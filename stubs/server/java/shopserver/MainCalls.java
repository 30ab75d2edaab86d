// Part of the stand-in for the shop's server: the calls of the app's shared views (start, tabs, web pages, video).
package shopserver;

/**
 * The calls of the app's shared views (start, tabs, web pages, video).
 */
class MainCalls {

    static void register(ShopServer server) {
    }
}
