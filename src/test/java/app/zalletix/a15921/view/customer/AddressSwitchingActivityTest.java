/*
 * Robolectric tests of AddressSwitchingActivity against the test server. They cover choosing one
 * of the customer's addresses, the offer to switch store when the chosen address lies by another
 * store, and saving a place found by the map search. open signs in and launches the screen, and
 * choose taps the laid-out row whose address text contains a given detail. Listener, registered on
 * the default EventBus, records the AddressChangedEvent that a choice posts. Results are checked
 * in the server data, in AppSession and by whether the screen finishes.
 */
package app.zalletix.a15921.view.customer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.AddressChangedEvent;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.found.MapAdapter;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The delivery address of the home page (its location button): the customer's addresses, one chosen, and the
 * store near it offered when it is not the customer's.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSwitchingActivityTest extends ShopTest {

    /** Hears the address changes the home page hears. */
    public static class Listener {
        /**
         * Events are kept in arrival order; the first test expects exactly one.
         */
        final List<AddressChangedEvent> changes = new ArrayList<AddressChangedEvent>();

        /**
         * EventBus delivers to onEvent only after the object has been registered.
         */
        @Subscribe
        public void onEvent(AddressChangedEvent event) {
            changes.add(event);
        }
    }

    private AddressSwitchingActivity open() throws Exception {
        SignedInCustomer.signIn("13800000001");
        AddressSwitchingActivity switching = AppRunner.launch(AddressSwitchingActivity.class, null);
        AppRunner.run(1500);
        return switching;
    }

    /** Taps the row of the list that shows the detail address. */
    private static void choose(AddressSwitchingActivity switching, String detail) {
        ListView list = find(switching.findViewById(R.id.pull_to_refresh_adapter_view));
        // Searches only the laid-out children, so the address must be on screen; the first
        // matching row is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView address = (TextView) row.findViewById(R.id.tv_receiver_address);
            if (address != null && address.getText().toString().contains(detail)) {
                // The tap goes to the row's layout_main view rather than the row itself; the run
                // afterwards lets the server call and what follows it complete.
                row.findViewById(R.id.layout_main).performClick();
                AppRunner.run(1000);
                return;
            }
        }
        // The failure message includes the list's description so the missing row can be seen.
        throw new AssertionError("no address " + detail + ":\n" + AppRunner.describe(list));
    }

    /**
     * Depth-first search that returns the first ListView under root, or null.
     */
    private static ListView find(View root) {
        if (root instanceof ListView) {
            return (ListView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theChosenAddressBecomesTheDeliveryAddressOfTheHomePage() throws Exception {
        Listener home = new Listener();
        // Registered before the screen opens, so the event posted on choosing is caught.
        EventBus.getDefault().register(home);
        AddressSwitchingActivity switching = open();
        String screen = AppRunner.describe(switching.getWindow().getDecorView());
        assertTrue(screen, screen.contains("[\u9ed8\u8ba4] \u798f\u5efa\u7701 \u798f\u5dde\u5e02 \u9f13\u697c\u533a \uff08\u4e94\u56db\u8def\uff09 \u4e94\u56db\u8def 100 \u53f7"));
        assertTrue(screen, screen.contains("\u516b\u4e00\u4e03\u8def 20 \u53f7"));

        choose(switching, "\u516b\u4e00\u4e03\u8def 20 \u53f7");
        // The choice moves isSelected on the server from 301 to 302.
        assertEquals(1, server.data().find("addresses", "deliveryId", "302").get("isSelected").getAsInt());
        assertEquals(0, server.data().find("addresses", "deliveryId", "301").get("isSelected").getAsInt());
        assertEquals(1, home.changes.size());
        assertEquals("\u516b\u4e00\u4e03\u8def 20 \u53f7", home.changes.get(0).getAddress());
        // The event carries the city's phone code along with the address.
        assertEquals("0591", home.changes.get(0).getCityPhoneCode());
        assertTrue(switching.isFinishing());
    }

    @Test
    public void anAddressNearAnotherStoreOffersThatStoreAndTakingItMovesTheCustomer() throws Exception {
        // the second address lies by the other store (五四路店, 26.09/119.31)
        server.data().find("addresses", "deliveryId", "302").addProperty("latitude", 26.091);
        server.data().find("addresses", "deliveryId", "302").addProperty("longitude", 119.311);
        AddressSwitchingActivity switching = open();
        choose(switching, "\u516b\u4e00\u4e03\u8def 20 \u53f7");
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals("\u5f53\u524d\u6536\u8d27\u5730\u5740\u5728 \u4e94\u56db\u8def\u5e97",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());

        // the offer can be taken (switch) or declined (cancel)
        assertTrue(offer.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        assertEquals("\u53d6\u6d88", offer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("\u5207\u6362", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Taking the offer sets the customer's store to 2, both on the server and in AppSession.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(1000);
        assertEquals("2", server.data().find("customers", "customerId", 1001).get("storeId").getAsString());
        assertEquals("2", AppSession.customerSession.getStoreId());
        assertTrue(switching.isFinishing());
    }

    @Test
    public void aPlaceFoundBySearchBeforeAnyLocationCameIsSavedAsTheDeliveryAddress() throws Exception {
        // the server keeps the place as a location address (one without receiver) and answers its id
        final List<String> saved = new ArrayList<String>();
        // Replaces the server's handler for this call: it records AddressType and LocationAdress
        // and answers with deliveryId 303.
        server.on("EasySupport.SubmitDeliveryDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                saved.add(request.str("AddressType") + " " + request.str("LocationAdress"));
                JsonObject result = new JsonObject();
                result.addProperty("deliveryId", 303);
                return result;
            }
        });
        // no location came: the server lists none and AMap finds none here
        AddressSwitchingActivity switching = open();
        // AMap's search answers the search bar with one place, which the customer taps
        ListView found = (ListView) switching.findViewById(R.id.get_map_search_lv);
        MapInfoBean place = new MapInfoBean();
        place.setLatitude(26.085);
        place.setLongitude(119.305);
        place.setLocationAddress("\u4e94\u56db\u8def");
        ((MapAdapter) found.getAdapter()).addData(Arrays.asList(place));
        // The row is built through getView instead of being taken from the laid-out list, and its
        // clickable part is tapped.
        found.getAdapter().getView(0, null, found).findViewById(R.id.item_search_value_rl).performClick();
        AppRunner.run(1000);

        // Exactly one save was made, with address type 1 and the place's address text.
        assertEquals("[1 \u4e94\u56db\u8def]", saved.toString());
        assertTrue(switching.isFinishing());
    }
}
