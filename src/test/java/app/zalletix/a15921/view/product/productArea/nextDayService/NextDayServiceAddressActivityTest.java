/*
 * Checks the round trip of choosing the next-day region. The next-day screen first shows the
 * customer's seeded region, and its address bar opens the region picker. Tapping a row and then an
 * entry within it saves the chosen region code on customer 1001 in the fake server and closes the
 * picker. The picker's recorded result, handed back to the next-day screen, makes it show the new
 * region.
 */
package app.zalletix.a15921.view.product.productArea.nextDayService;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.click;
import static app.zalletix.a15921.view.product.GoodsScreens.clickRow;
import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The choice of the region the next-day service delivers to: the region chosen is the customer's and the screen's. */
@RunWith(RobolectricTestRunner.class)
public class NextDayServiceAddressActivityTest extends ShopTest {

    /**
     * Reads the region line of the next-day screen; it is called before and after the choice, so
     * both reads use the same view.
     */
    private static String address(NextDayServiceActivity nextDay) {
        return ((TextView) nextDay.findViewById(R.id.address_title_tv)).getText().toString();
    }

    @Test
    public void theRegionChosenBecomesTheCustomersAndTheNextDayScreensRegion() throws Exception {
        signIn();
        ActivityRouter.openNextDayService(App.getContext());
        NextDayServiceActivity nextDay = open(server, NextDayServiceActivity.class);
        assertEquals("\u798f\u5efa\u7701 \u798f\u5dde\u5e02 \u9f13\u697c\u533a", address(nextDay));

        nextDay.findViewById(R.id.llyt_speediness_has_address).performClick();
        NextDayServiceAddressActivity regions = open(server, NextDayServiceAddressActivity.class);
        assertEquals("\u798f\u5dde\u5e02 \u9f13\u697c\u533a", ((TextView) regions.findViewById(R.id.tv_next_day_address)).getText().toString());
        // The row is tapped before the entry in the next line, and the saved code is checked only
        // after both taps and a run.
        clickRow(regions.getWindow().getDecorView(), "\u798f\u5dde\u5e02");
        click(regions.getWindow().getDecorView(), "\u53f0\u6c5f\u533a");
        // The run lets the save request reach the fake server before the customer record is read
        // from its data.
        AppRunner.run(500);
        assertEquals("350103", server.data().find("customers", "customerId", 1001).get("nextDayRegionCode").getAsString());
        assertTrue(regions.isFinishing());

        // the region comes back to the next-day screen, which shows it
        ShadowActivity shadow = Shadows.shadowOf(regions);
        // The picker's recorded result code and data intent are passed to the next-day screen
        // through receiveResult, which Robolectric uses to call onActivityResult as if the picker
        // had returned.
        Shadows.shadowOf(nextDay).receiveResult(regions.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        // The longer run gives the screen time to reload and draw the new region before its text
        // is read.
        AppRunner.run(1500);
        assertEquals("\u798f\u5efa\u7701 \u798f\u5dde\u5e02 \u53f0\u6c5f\u533a", address(nextDay));
    }
}
