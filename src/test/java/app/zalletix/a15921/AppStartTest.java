package app.zalletix.a15921;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.login.WelcomeActivity;

import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher WelcomeActivity runs its welcome-ad and version checks against the server
 * replacement and goes on to MainActivity, whose screen is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ShopTest {

    @Test
    public void startReachesTheMainScreenWithItsTabsAndTheHomeModules() {
        AppRunner.launch(WelcomeActivity.class, null);
        MainActivity main = AppRunner.follow(MainActivity.class);
        AppRunner.run(3000);
        String screen = AppRunner.describe(main.getWindow().getDecorView());
        System.out.println("=== The main screen ===\n" + screen);
        for (String tab : new String[]{"\u9996\u9875", "\u5206\u7c7b", "\u53d1\u73b0", "\u8d2d\u7269\u8f66", "\u4f1a\u5458"}) {
            assertTrue(tab + " tab missing:\n" + screen, screen.contains(tab));
        }
        // a goods module of the home template, filled from the server's products
        assertTrue(screen, screen.contains("\u5f00\u5fc3\u679c 200g"));
    }
}
