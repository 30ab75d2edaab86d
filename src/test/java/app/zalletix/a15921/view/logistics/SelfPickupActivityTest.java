package app.zalletix.a15921.view.logistics;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.product.GoodsScreens;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.shoppingcart.CustomCheckBoxView;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.a15921.view.storeService.ServiceScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Choosing the store to pick up in, from the cart's delivery view (with the store now chosen): the stores are
 * listed with the chosen one marked; tapping another tells the cart, closes the screen and goes into the order.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfPickupActivityTest extends OrderScreens {

    /** Listens for the store the screen tells the cart. */
    public static class Cart {
        /**
         * Only events carrying a pickup store are kept; any other CartEvent is ignored.
         */
        final List<CartEvent> events = new ArrayList<CartEvent>();

        @Subscribe
        public void onEvent(CartEvent event) {
            if (event.getParams().containsKey(CartEvent.SELF_PICKUP_DATA)) {
                events.add(event);
            }
        }
    }

    @Test
    public void theCartsPickUpStoreIsChosenAndGoesIntoTheOrder() throws Exception {
        final Cart cart = new Cart();
        // EventBus.getDefault() is shared by the whole process, so the listener is removed in
        // finally even when an assertion fails; otherwise it would keep catching events in later
        // tests.
        EventBus.getDefault().register(cart);
        try {
            // the cart of a store whose goods can be picked up in another store: 自提 opens the stores
            ShoppingCartActivity shoppingCart = open(ShoppingCartActivity.class, new Intent().putExtra("businessId", "1").putExtra("storeId", "1"));
            awaitText(shoppingCart, "到店自提");
            // Pickup is chosen first, so the address field then leads to the store list.
            row(shoppingCart.findViewById(R.id.delivery_type_rv), "到店自提").performClick();
            AppRunner.run(500);
            shoppingCart.findViewById(R.id.delivery_address_tv).performClick();
            SelfPickupActivity activity = GoodsScreens.open(server, SelfPickupActivity.class);
            String shown = awaitText(activity, "五四路店");
            // The check mark sits after the first store and before the second, so it marks the
            // store the cart already had.
            assertTrue(shown, shown.indexOf("中山路店") < shown.indexOf("✓") && shown.indexOf("✓") < shown.indexOf("五四路店"));

            clickRow(activity, "五四路店");
            // The event can arrive after the click returns, so the test waits for it.
            await(new Condition() {
                public boolean met() {
                    return !cart.events.isEmpty();
                }
            });
            StoreSelfPickUpBean store = (StoreSelfPickUpBean) cart.events.get(0).getParams().get(CartEvent.SELF_PICKUP_DATA);
            assertEquals("2", store.getStoreId());
            assertEquals("五四路店", store.getStoreName());
            // Choosing a store also closes the list.
            assertTrue(activity.isFinishing());

            // the chosen store goes into the order check
            AppRunner.run(1000);
            ((CustomCheckBoxView) shoppingCart.findViewById(R.id.cb)).getCbLl().performClick();
            AppRunner.run(1000);
            // Settling with the item ticked opens the order check as a web page, and its URL
            // carries the chosen store's id.
            shoppingCart.findViewById(R.id.footer_settle_cl).findViewById(R.id.settle_btn).performClick();
            Intent check = ServiceScreens.started(U1CityWebViewActivity.class);
            String url = ((WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
            assertTrue(url, url.contains("pickUpStoreId=2"));
        } finally {
            EventBus.getDefault().unregister(cart);
        }
    }
}
