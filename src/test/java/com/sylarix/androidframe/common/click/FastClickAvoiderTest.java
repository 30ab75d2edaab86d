/*
 * Checks that a FastClickAvoider with a 500 ms interval refuses clicks until 500 ms have passed
 * since the last click it let through. It also checks how its two guard methods answer.
 */
package com.sylarix.androidframe.common.click;

import android.app.Application;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastClickAvoiderTest {

    @Test
    public void refusesClicksWithinTheIntervalAfterTheLastClickLetThrough() {
        FastClickAvoider avoider = new FastClickAvoider(500);
        assertFalse("the first click goes through", avoider.isFastClick());
        SystemClock.sleep(300);
        assertTrue("300 ms later: refused", avoider.isFastClick());
        SystemClock.sleep(250);
        // 300 + 250 = 550 ms since the first click, past 500. Counted from the refused click it
        // would be only 250 ms, so this passes only if a refused click does not restart the
        // interval.
        assertFalse("550 ms after the click let through (the refused one doesn't count): goes through",
                avoider.isFastClick());
        assertTrue("at once again: refused", avoider.isFastClick());

        // the guards the password screens return on: true when the click comes too soon
        SystemClock.sleep(500);
        // The last click let through came at 550 ms, so this one comes exactly 500 ms later and
        // counts as not too soon. Letting it through makes the isAllowClick call straight after it
        // come too soon.
        assertFalse(avoider.canClick());
        assertTrue(avoider.isAllowClick());
    }
}
