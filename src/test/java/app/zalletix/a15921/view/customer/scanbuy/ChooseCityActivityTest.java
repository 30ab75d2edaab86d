/*
 * Follows scan-buy's store dialog to the city chooser and back. The screen is opened located near
 * the seeded stores, and the dialog's city button starts ChooseCityActivity. A province and then a
 * city are tapped. The dialog must then show that city and more than one region tab. clickRow
 * finds a RecyclerView child by its described text and taps it.
 */
package app.zalletix.a15921.view.customer.scanbuy;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Scan-buy's store list looks in another city: the city is chosen by province, and the list shows its regions. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest extends ShopTest {

    private static void clickRow(RecyclerView list, String text) {
        // This lets the list lay out its rows first, since only attached children are searched.
        AppRunner.run(300);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRunner.describe(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                AppRunner.run(500);
                return;
            }
        }
        throw new AssertionError("no row " + text + ":\n" + AppRunner.describe(list));
    }

    @Test
    public void aCityChosenByProvinceGivesTheStoreListItsRegions() throws Exception {
        ScanBuyActivity scan = ScanBuyActivityTest.openLocatedAt(119.31, 26.09);
        scan.findViewById(R.id.shop_name_tv).performClick();
        AppRunner.run(500);
        Dialog stores = ShadowDialog.getLatestDialog();
        // The result is discarded, and the call clears the start intents recorded so far, so the
        // chooser's intent is the one left to follow.
        SignedInCustomer.started();
        stores.findViewById(R.id.choose_city_tv).performClick();

        ChooseCityActivity cities = AppRunner.follow(ChooseCityActivity.class);
        AppRunner.run(1000);
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.recycler_view);
        clickRow(list, "\u798f\u5efa\u7701");
        TabLayout tabs = (TabLayout) cities.findViewById(R.id.tab_layout);
        // After a province is picked, the first tab names it.
        assertEquals("\u798f\u5efa\u7701", tabs.getTabAt(0).getText().toString());
        clickRow(list, "\u798f\u5dde");
        // Picking a city finishes the chooser, and the dialog then shows the city it sent back.
        assertTrue(cities.isFinishing());

        AppRunner.run(1000);
        assertEquals("\u798f\u5dde", ((TextView) stores.findViewById(R.id.choose_city_tv)).getText().toString());
        TabLayout regions = (TabLayout) stores.findViewById(R.id.region_tab_layout);
        // The check is for more than one tab rather than an exact count, so it only requires that
        // regions were loaded.
        assertTrue(AppRunner.describe(regions), regions.getTabCount() > 1);
    }
}
