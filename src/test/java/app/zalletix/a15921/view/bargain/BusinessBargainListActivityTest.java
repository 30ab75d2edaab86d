package app.zalletix.a15921.view.bargain;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.bargain.product.BarginProDetailActivity;
import app.zalletix.center.ActivityRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The business's bargains of a kind (a home module's, or more of them once one has ended): a tap opens its item. */
@RunWith(RobolectricTestRunner.class)
public class BusinessBargainListActivityTest extends PromotionScreenTest {

    /**
     * Signing in first lets the list be fetched for the customer, as the router opens it.
     */
    @Test
    public void theBargainsOfTheKindButTheEndedOneAreListedAndATapOpensItsItem() throws Exception {
        signIn();
        // as an ended bargain's item leads to more bargains of its kind (42), without that one (43)
        ActivityRouter.openBusinessBargainList(App.getContext(), "42", "43");
        // The list is the screen the router's call started, so its extras are the two bargain ids
        // passed above.
        BusinessBargainListActivity list = openStarted(BusinessBargainListActivity.class);
        // Waits until the item's title shows, then returns the whole screen's text for the checks
        // below.
        String shown = waitForText(list.getWindow().getDecorView(), "\u7ebf\u62c9\u9762\u5305 500g");
        assertTrue(shown, shown.contains("\u780d\u4ef7\u6d3b\u52a8"));
        assertTrue(shown, shown.contains("\u6700\u4f4e\u780d\u81f3\u00a56.00"));
        // neither the ended one nor the free bargains (41)
        assertFalse(shown, shown.contains("\u7eb8\u5dfe 10\u5305"));
        assertFalse(shown, shown.contains("\u575a\u679c\u793c\u76d2 1kg"));

        clickText(list.getWindow().getDecorView(), "\u7ebf\u62c9\u9762\u5305 500g");
        Intent item = started(BarginProDetailActivity.class);
        // The item opens under the bargain of the kind (42), not the ended one (43) the list was
        // opened from.
        assertEquals("2002", item.getStringExtra("itemId"));
        assertEquals("42", item.getStringExtra("barginId"));
    }
}
