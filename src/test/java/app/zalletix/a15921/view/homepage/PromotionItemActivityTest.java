/*
 * Robolectric test of the promotion goods screen in three states: promotion 51 to come, then
 * ended, and id 99, which the fake server's data does not hold. open signs customer 1001 in, asks
 * ActivityRouter for the promotion, polls the application's recorded starts every 50 ms and
 * launches the screen from the first intent found. It then waits up to 10 s for a given text. The
 * times of promotion 51 are changed in the server's data between opens, and every open launches a
 * new screen that reads them.
 */
package app.zalletix.a15921.view.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goods of a promotion, by the promotion's state: one to come tells when it starts, an ended one that the
 * customer came late, one the server no longer has the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionItemActivityTest extends ShopTest {
    /**
     * A goods title of promotion 51: shown while it is to come, absent once it has ended.
     */
    private static final String PISTACHIO = "\u5f00\u5fc3\u679c 200g";

    @Test
    public void aPromotionToComeEndedOrGoneSaysSo() {
        JsonObject promotion = server.data().find("promotions", "promotionId", "51");
        // A start far ahead keeps the promotion to come whenever the test runs; unlike the
        // full-cut screen, this one shows the whole date with its year.
        promotion.addProperty("startTime", "2098-06-01 09:30:00");
        String screen = describe(open("51", "\u5f00\u59cb"));
        assertTrue(screen, screen.contains("2098-06-01 09:30\u5f00\u59cb"));
        assertTrue(screen, screen.contains(PISTACHIO));

        promotion.addProperty("startTime", "2020-01-01 00:00:00");
        // Start and end both in the past make the promotion ended, and its goods must no longer
        // show.
        promotion.addProperty("endTime", "2021-01-01 00:00:00");
        screen = describe(open("51", "\u6765\u665a\u4e86"));
        assertTrue(screen, screen.contains("\u4eb2\uff0c\u60a8\u6765\u665a\u4e86\uff01\u5f53\u524d\u6d3b\u52a8\u5df2\u7ed3\u675f~"));
        assertFalse(screen, screen.contains(PISTACHIO));

        // Id 99 has no promotion in the server's data, so the screen must show the server's
        // message and make btn_goto visible.
        PromotionItemActivity gone = open("99", "\u6d3b\u52a8\u4e0d\u5b58\u5728");
        screen = describe(gone);
        assertTrue(screen, screen.contains("\u6d3b\u52a8\u4e0d\u5b58\u5728"));
        assertEquals(View.VISIBLE, gone.findViewById(R.id.btn_goto).getVisibility());
    }

    private static String describe(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    /** Signs customer 1001 in and opens the promotion's goods as a module's link does, once it shows the text. */
    private PromotionItemActivity open(String promotionId, String shown) {
        putInSession(1001);
        // The router gets the promotion id and a fixed "1"; the screen is then launched from the
        // intent the router started.
        ActivityRouter.openPromotionItem(RuntimeEnvironment.getApplication(), promotionId, "1");
        // Polls the recorded starts up to 100 times, 50 ms apart, and fails below if the router
        // started nothing.
        for (int step = 0; step < 100; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                PromotionItemActivity screen = launch(PromotionItemActivity.class, next);
                // Not seeing the text after 100 waits does not fail here; the caller's asserts on
                // the returned screen report it.
                for (int wait = 0; wait < 100 && !describe(screen).contains(shown); wait++) {
                    AppRunner.run(100);
                }
                return screen;
            }
            AppRunner.run(50);
        }
        throw new AssertionError("the promotion was not opened");
    }
}
