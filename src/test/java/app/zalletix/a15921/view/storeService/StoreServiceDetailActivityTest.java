/*
 * Opens StoreServiceDetailActivity with a serverId extra and reads its text through the
 * ServiceScreens helpers. The first test checks the price, sales, store and duration, and that
 * booking starts StoreServiceSubscribeActivity. The second toggles the collect button twice and
 * checks both its label and the server's serviceFavors. The third opens service 5003, which the
 * customer's store does not offer, and checks the title of the ConfirmDialog that appears.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customView.ConfirmDialog;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.dialog;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.assertToast;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A service's detail (opened once the position is known or failed): the service, its store and the booking
 * button; collecting it; a service the customer's store doesn't offer.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceDetailActivityTest extends ShopTest {

    @Test
    public void showsTheServiceAndItsStoreAndBooksIt() throws Exception {
        signIn();
        StoreServiceDetailActivity detail = open(StoreServiceDetailActivity.class, "serverId", "5001");
        String shown = waitFor(detail, "\u5ba0\u7269\u6d17\u62a4\u5957\u9910");
        // The price is shown with two decimals.
        assertTrue(shown, shown.contains("98.00"));
        assertTrue(shown, shown.contains("\u5df2\u552e: 36 \u4ef6"));
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def\u5e97"));
        assertTrue(shown, shown.contains("\u670d\u52a1\u65f6\u957f\u7ea660\u5206\u949f"));

        click(detail, "\u7acb\u5373\u9884\u7ea6");
        Intent subscribe = started(StoreServiceSubscribeActivity.class);
        // The detail is opened with the key serverId, but it passes the same id to the booking
        // screen under serviceId.
        assertEquals("5001", subscribe.getStringExtra("serviceId"));
    }

    @Test
    public void collectingTheServiceKeepsItInTheFavourites() throws Exception {
        signIn();
        StoreServiceDetailActivity detail = open(StoreServiceDetailActivity.class, "serverId", "5001");
        waitFor(detail, "\u5ba0\u7269\u6d17\u62a4\u5957\u9910");
        // The same TextView is kept and read again after each click, so the assertions check its
        // label changing in place.
        TextView collect = (TextView) detail.findViewById(R.id.collect_tv);
        assertEquals("\u6536\u85cf", collect.getText().toString());

        // click finds the button by its current label; the second click uses the new label, which
        // in turn shows that the label changed.
        click(detail, "\u6536\u85cf");
        assertToast("\u6536\u85cf\u6210\u529f");
        assertEquals("\u5df2\u6536\u85cf", collect.getText().toString());
        // The favour is written to the server's data, not only shown; favour matches it for
        // customer 1001 and service 5001.
        assertNotNull(favour("5001"));

        click(detail, "\u5df2\u6536\u85cf");
        assertToast("\u53d6\u6d88\u6536\u85cf\u6210\u529f");
        assertEquals("\u6536\u85cf", collect.getText().toString());
        assertNull(favour("5001"));
    }

    @Test
    public void aServiceTheStoreDoesNotOfferOffersToSwitchTheStore() throws Exception {
        signIn();
        StoreServiceDetailActivity detail = open(StoreServiceDetailActivity.class, "serverId", "5003");
        String shown = waitFor(detail, "\u5f53\u524d\u95e8\u5e97\u4e0d\u652f\u6301\u8be5\u670d\u52a1");
        // dialog returns Robolectric's latest dialog; the cast expects it to be the ConfirmDialog,
        // and fails if a dialog of another type was shown last.
        ConfirmDialog dialog = (ConfirmDialog) dialog();
        assertTrue(dialog.isShowing());
        // The title begins with the text waited for above and goes on with further wording after
        // it.
        assertEquals("\u5f53\u524d\u95e8\u5e97\u4e0d\u652f\u6301\u8be5\u670d\u52a1\uff0c\u662f\u5426\u5207\u6362\u95e8\u5e97\uff1f",
                dialog.getTitleView().getText().toString());
    }

    /**
     * Matches the customer id 1001 and the service id, both compared as strings, so a favour held
     * by another customer is not counted; returns null when nothing matches.
     */
    private JsonObject favour(String serviceId) {
        for (com.google.gson.JsonElement element : server.data().list("serviceFavors")) {
            JsonObject favour = element.getAsJsonObject();
            if ("1001".equals(favour.get("customerId").getAsString()) && serviceId.equals(favour.get("serviceId").getAsString())) {
                return favour;
            }
        }
        return null;
    }
}
