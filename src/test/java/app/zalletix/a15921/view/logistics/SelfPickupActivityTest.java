package app.zalletix.a15921.view.logistics;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.shoppingcart.CartEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Choosing the store to pick up in, as the cart's delivery view opens it (with the store now chosen): the stores
 * are listed with the chosen one marked; tapping another tells the cart and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfPickupActivityTest extends OrderScreens {

    /** Listens for what the screen tells the cart. */
    public static class Cart {
        final List<CartEvent> events = new ArrayList<CartEvent>();

        @Subscribe
        public void onEvent(CartEvent event) {
            events.add(event);
        }
    }

    @Test
    public void choosingAStoreTellsTheCart() {
        final Cart cart = new Cart();
        EventBus.getDefault().register(cart);
        try {
            SelfPickupActivity activity = open(SelfPickupActivity.class, new Intent().putExtra("storeId", "1"));
            String shown = awaitText(activity, "五四路店");
            assertTrue(shown, shown.indexOf("中山路店") < shown.indexOf("✓") && shown.indexOf("✓") < shown.indexOf("五四路店"));

            clickRow(activity, "五四路店");
            await(new Condition() {
                public boolean met() {
                    return !cart.events.isEmpty();
                }
            });
            StoreSelfPickUpBean store = (StoreSelfPickUpBean) cart.events.get(0).getParams().get(CartEvent.SELF_PICKUP_DATA);
            assertEquals("2", store.getStoreId());
            assertEquals("五四路店", store.getStoreName());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(cart);
        }
    }
}
