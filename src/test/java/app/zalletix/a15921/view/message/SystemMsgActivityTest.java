/*
 * Checks that SystemMsgActivity shows only the signed-in customer's messages, newest first. Each
 * test signs in by phone through SignedInCustomer, launches the screen, runs it for 1000 ms and
 * reads the window's text through AppRunner.describe. Order is judged by where each message's
 * title falls in that text. The second test signs in a different customer and checks that the
 * newest message is absent.
 */
package app.zalletix.a15921.view.message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The customer's system messages, newest first, and no one else's. */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgActivityTest extends ShopTest {

    @Test
    public void theCustomersMessagesAreListedNewestFirst() throws Exception {
        SignedInCustomer.signIn("13800000001");
        SystemMsgActivity messages = AppRunner.launch(SystemMsgActivity.class, null);
        AppRunner.run(1000);
        String screen = AppRunner.describe(messages.getWindow().getDecorView());
        int newest = screen.indexOf("\u79ef\u5206\u5230\u8d26");
        int oldest = screen.indexOf("\u6b22\u8fce\u52a0\u5165");
        // indexOf returns -1 for a missing title, so newest >= 0 together with oldest > newest
        // also requires both titles to be shown.
        assertTrue(screen, newest >= 0 && oldest > newest);
        assertTrue(screen, screen.contains("\u60a8\u83b7\u5f97\u4e8650\u79ef\u5206"));
        assertTrue(screen, screen.contains("2024-05-03 12:00:00"));
    }

    @Test
    public void anotherCustomerSeesNoneOfThem() throws Exception {
        SignedInCustomer.signIn("13800000002");
        SystemMsgActivity messages = AppRunner.launch(SystemMsgActivity.class, null);
        AppRunner.run(1000);
        String screen = AppRunner.describe(messages.getWindow().getDecorView());
        // The first customer's newest title must be missing for the second customer.
        assertFalse(screen, screen.contains("\u79ef\u5206\u5230\u8d26"));
    }
}
