/*
 * Robolectric test of the full-cut goods screen for activity 55 as its start and end times in the
 * fake server's data change. open signs customer 1001 in, asks ActivityRouter to open the
 * activity, polls the application's recorded starts every 50 ms and launches the screen from the
 * first intent found. It then waits up to 10 s for a given text before returning. The test first
 * sets a start far ahead, then moves both times into the past, opening a new screen each time so
 * it reads the changed data.
 */
package app.zalletix.a15921.view.homepage;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The goods of a full-cut activity, by its state: one to come tells when it starts, an ended one that it ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ProFullCutActivityTest extends ShopTest {
    /**
     * A goods title of activity 55: shown while the activity is still to come, absent once it has
     * ended.
     */
    private static final String PISTACHIO = "\u5f00\u5fc3\u679c 200g";

    @Test
    public void aFullCutToComeTellsWhenItStartsAndAnEndedOneSaysSo() {
        JsonObject activity = server.data().find("fullReduces", "fullReduceId", "55");
        // A start far ahead keeps the activity to come whenever the test runs; the screen gives
        // only month, day and time, as the assert below expects.
        activity.addProperty("startTime", "2098-06-01 09:30:00");
        String screen = describe(open("55", "\u5f00\u59cb"));
        assertTrue(screen, screen.contains("06-01 09:30\u5f00\u59cb"));
        assertTrue(screen, screen.contains(PISTACHIO));

        // Start and end both in the past make the activity ended; the screen opened before stays
        // open and a new one is launched.
        activity.addProperty("startTime", "2020-01-01 00:00:00");
        activity.addProperty("endTime", "2021-01-01 00:00:00");
        screen = describe(open("55", "\u5df2\u7ed3\u675f"));
        assertTrue(screen, screen.contains("\u5f53\u524d\u95e8\u5e97\u6d3b\u52a8\u5df2\u7ed3\u675f"));
        assertFalse(screen, screen.contains(PISTACHIO));
    }

    private static String describe(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    /** Signs customer 1001 in and opens the full-cut activity's goods as a module's link does, once it shows the text. */
    private ProFullCutActivity open(String fullReduceId, String shown) {
        putInSession(1001);
        ActivityRouter.openProFullCut(RuntimeEnvironment.getApplication(), fullReduceId);
        // Polls the recorded starts up to 100 times, 50 ms apart, and fails below if the router
        // started nothing.
        for (int step = 0; step < 100; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                ProFullCutActivity screen = launch(ProFullCutActivity.class, next);
                // Not seeing the text after 100 waits does not fail here; the caller's asserts on
                // the returned screen report it.
                for (int wait = 0; wait < 100 && !describe(screen).contains(shown); wait++) {
                    AppRunner.run(100);
                }
                return screen;
            }
            AppRunner.run(50);
        }
        throw new AssertionError("the full-cut activity was not opened");
    }
}
