package app.zalletix.center;

import org.greenrobot.eventbus.EventBus;

import app.zalletix.a15921.model.event.LocationHideEvent;
import app.zalletix.a15921.utils.Kv;
import app.zalletix.a15921.view.shoppingcart.CartCountEvent;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

/**
 * Posts the app's common EventBus events: the cart changed (the main screen's cart badge fetches its count
 * again), a cart count to refresh on the product screens, and the home page being scrolled (the located
 * address it shows goes).
 */
public class EventPoster {
    private static EventPoster instance;

    public static synchronized EventPoster getInstance() {
        if (instance == null) {
            instance = new EventPoster();
        }
        return instance;
    }

    /** The product screens refresh their cart count (and SKU stock). */
    public void postCartEvent() {
        EventBus.getDefault().post(new CartCountEvent());
    }

    /** The cart changed: the main screen fetches the cart count again (cart event 23). */
    public void postShoppingCartRefresh() {
        EventBus.getDefault().post(new CartEvent(Kv.create(CartEvent.EVENT_TYPE, CartEvent.EVENT_CODE_23)));
    }

    /** The home page's modules are being scrolled: the located address shown over them is hidden. */
    public void postModelEvent() {
        EventBus.getDefault().post(new LocationHideEvent());
    }
}
