// Part of the stand-in for the shop's server: the calls of group buying, bargains, packages, stores found nearby, offline activities, the guider's talk.
package shopserver;

/**
 * The calls of group buying, bargains, packages, stores found nearby, offline activities, the guider's talk.
 */
class PromotionCalls {

    static void register(ShopServer server) {
    }
}
