/*
 * Opens StoreServiceActivity for the signed-in customer's store. It checks that two of that
 * store's services and a card on sale show, while a service offered by another store does not. It
 * then picks a category, waits for the list to narrow, and clicks the remaining service, which
 * must start its detail with serverId 5002.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.ShopTest;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.screen;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.until;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The service zone: the services the customer's store offers, by category, with the cards on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceActivityTest extends ShopTest {

    @Test
    public void listsTheServicesOfTheStoreByCategoryAndOpensOne() throws Exception {
        signIn();
        final StoreServiceActivity zone = open(StoreServiceActivity.class);
        // Waits for one service, then reads the rest from the same snapshot of the screen text.
        String shown = waitFor(zone, "\u5ba0\u7269\u6d17\u62a4\u5957\u9910");
        assertTrue(shown, shown.contains("\u514d\u8d39\u76ae\u80a4\u68c0\u6d4b"));
        // offered by the other store only
        assertFalse(shown, shown.contains("\u5ba0\u7269\u4fee\u526a\u9020\u578b"));
        // the card on sale
        assertTrue(shown, shown.contains("\u6d17\u62a4\u0031\u0030\u6b21\u5361"));

        // The category text is matched with contains, so the click lands on the first view whose
        // text includes it.
        click(zone, "\u68c0\u6d4b");
        // The wait is for the other service to leave the screen, because the remaining one was
        // already shown before the switch.
        until(new Condition() {
            public boolean met() {
                return !screen(zone).contains("\u5ba0\u7269\u6d17\u62a4\u5957\u9910");
            }
        });
        shown = screen(zone);
        assertTrue(shown, shown.contains("\u514d\u8d39\u76ae\u80a4\u68c0\u6d4b"));

        click(zone, "\u514d\u8d39\u76ae\u80a4\u68c0\u6d4b");
        // started drains started intents until one names StoreServiceDetailActivity, so an intent
        // queued earlier for another screen does not satisfy it.
        Intent detail = started(StoreServiceDetailActivity.class);
        assertEquals("5002", detail.getStringExtra("serverId"));
    }
}
