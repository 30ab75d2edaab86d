/*
 * Drives the city delivery's address choice from the cart into the address manager and checks its
 * effects. The first test signs the customer in and registers a Cart listener on the default
 * EventBus. It then opens store 1's cart, taps a delivery type by its label and taps the address
 * line. Rows of the manager's list are then tapped through choose, and the server's address
 * records, the listener's addresses and the manager's result show whether a choice took. The
 * second test has SignedInCustomer seed 32 addresses and checks the order of the rows and where
 * the section title shows. list and choose walk the view tree to reach the ListView below the
 * pull-to-refresh view.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.customer.AddressBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.product.GoodsScreens;
import app.zalletix.a15921.view.shoppingcart.CartEvent;
import app.zalletix.a15921.view.shoppingcart.ShoppingCartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The city delivery's address: the cart of a store that delivers in the city offers it, and its delivery view
 * opens the address manager, where an address in the delivery range is chosen for the cart and one outside it
 * can't be.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedAddressManagerActivityTest extends ShopTest {

    /** Hears the addresses the cart is given (its events of type 9), as the cart does. */
    public static class Cart {
        /**
         * Filled in the order the events arrive. The first test expects exactly one entry, so a
         * second matching event shows up as a size mismatch.
         */
        final List<AddressBean> addresses = new ArrayList<AddressBean>();

        @Subscribe
        public void onEvent(CartEvent event) {
            // The type is compared through Integer.valueOf(9).equals, so a missing type (null) or
            // one stored as another number type never matches instead of failing on unboxing.
            if (Integer.valueOf(9).equals(event.getParams().get(CartEvent.EVENT_TYPE))) {
                // The cast assumes every type-9 event carries an AddressBean under this key; a
                // null value would still be added.
                addresses.add((AddressBean) event.getParams().get("deliveryAddressData"));
            }
        }
    }

    /**
     * Depth-first search that returns the first ListView in child order, starting with root
     * itself, or null when there is none.
     */
    private static ListView list(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of the address list that shows the detail address. */
    private static void choose(SpeedAddressManagerActivity manager, String detail) {
        // The search starts at the pull-to-refresh view because the ListView is either that view
        // or one of its descendants.
        ListView list = list(manager.findViewById(R.id.pull_to_refresh_adapter_view));
        // Only the rows currently laid out are children of the ListView, so an address scrolled
        // off screen is not found and ends in the AssertionError below.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView address = (TextView) list.getChildAt(i).findViewById(R.id.tv_receiver_address);
            // The match uses contains, so a detail held in several rows' addresses picks the first
            // of them in layout order.
            if (address != null && address.getText().toString().contains(detail)) {
                // The click goes to layout_main inside the row. The 1000 ms run then lets the
                // choice's request, any toast and any finish happen before the caller asserts.
                list.getChildAt(i).findViewById(R.id.layout_main).performClick();
                AppRunner.run(1000);
                return;
            }
        }
        // The message lists what the ListView shows, so a missing row can be told apart from a row
        // with different text.
        throw new AssertionError("no address " + detail + ":\n" + AppRunner.describe(list));
    }

    @Test
    public void anAddressInTheRangeIsChosenForTheCartAndOneOutsideIsNot() throws Exception {
        SignedInCustomer.signIn("13800000001");
        // The listener is registered before the cart opens, so the event sent when an address is
        // chosen cannot be missed.
        Cart cart = new Cart();
        EventBus.getDefault().register(cart);
        // the cart as ActivityRouter.openShoppingCartForStore opens it; the store delivers in the city
        Intent intent = new Intent();
        intent.putExtra("businessId", "1");
        intent.putExtra("storeId", "1");
        ShoppingCartActivity shoppingCart = AppRunner.launch(ShoppingCartActivity.class, intent);
        AppRunner.run(1000);
        // The label found is a child of the delivery type's item, which is why the click goes to
        // its parent.
        RecyclerView types = (RecyclerView) shoppingCart.findViewById(R.id.delivery_type_rv);
        ((View) AppRunner.find(types, "\u540c\u57ce\u914d\u9001").getParent()).performClick();
        AppRunner.run(500);
        TextView address = (TextView) shoppingCart.findViewById(R.id.delivery_address_tv);
        // Before any choice, the cart's address line already shows an address with the cart's
        // prefix.
        assertEquals("\u9001\u81f3\uff1a\u4e94\u56db\u8def", address.getText().toString());
        address.performClick();
        SpeedAddressManagerActivity manager = GoodsScreens.open(server, SpeedAddressManagerActivity.class);

        choose(manager, "\u516b\u4e00\u4e03\u8def 20 \u53f7");
        assertEquals("\u516b\u4e00\u4e03\u8def 20 \u53f7\u4e0d\u5728\u5546\u5bb6\u914d\u9001\u8303\u56f4 \u65e0\u6cd5\u9009\u62e9", ShadowToast.getTextOfLatestToast());
        // Record 302's isSelected staying 0 shows that nothing marked the refused address as
        // selected on the server.
        assertEquals(0, server.data().find("addresses", "deliveryId", "302").get("isSelected").getAsInt());
        assertFalse(manager.isFinishing());

        choose(manager, "\u4e94\u56db\u8def 100 \u53f7");
        // Accepting record 301 has three effects, checked in turn: the server marks it selected,
        // one type-9 event brings it to the cart, and the manager finishes with result code 1.
        assertEquals(1, server.data().find("addresses", "deliveryId", "301").get("isSelected").getAsInt());
        assertEquals(1, cart.addresses.size());
        assertEquals("301", cart.addresses.get(0).getDeliveryId());
        assertEquals("\u4e94\u56db\u8def 100 \u53f7", cart.addresses.get(0).getLocationAdress());
        assertEquals(1, Shadows.shadowOf(manager).getResultCode());
        assertTrue(manager.isFinishing());
    }

    @Test
    public void theAddressesInTheRangeAreListedFirstAndTheOthersUnderTheirTitle() throws Exception {
        // 32 rows in all: 15 in range (record 301 and its 14 copies) and 17 outside (record 302
        // and its 16 copies), so index 15 is the first row outside the range.
        SpeedAddressManagerActivity manager = SignedInCustomer.openFromCartWithThirtyTwoAddresses(server, SpeedAddressManagerActivity.class);

        ListView list = list(manager.findViewById(R.id.pull_to_refresh_adapter_view));
        // The count covers all 32 addresses, although only some rows are laid out at once.
        assertEquals(32, manager.getAdapter().getCount());
        for (int i = 0; i < 32; i++) {
            assertEquals(i >= 15, ((AddressBean) list.getAdapter().getItem(i)).getReceiverName().startsWith("\u8fdc"));
            // getView with a null convertView builds a fresh row for each index, so off-screen
            // rows are checked too and no recycled view brings an old title's visibility with it.
            View title = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_address_title);
            // The title shows only on the first row of each group: index 0 heads the rows in range
            // and index 15 the rows outside it.
            assertEquals(i == 0 || i == 15, title.getVisibility() == View.VISIBLE);
        }
        // Only the second title's text is checked; it heads the rows outside the range.
        assertEquals("\u4ee5\u4e0b\u5730\u5740\u8d85\u51fa\u914d\u9001\u8303\u56f4",
                ((TextView) list.getAdapter().getView(15, null, list).findViewById(R.id.tv_address_title)).getText().toString());
    }
}
