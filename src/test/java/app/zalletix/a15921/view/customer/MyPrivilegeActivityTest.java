/*
 * Drives the member-level screen against the test server for customer 1001. open signs in and
 * launches the screen, and the text helpers read a TextView under an activity, a dialog or a list
 * row. levelRow builds rows through the list adapter to find one by its level label. upgradeTo
 * taps a row's action, confirms the dialog and returns the newest dialog once the server has
 * answered. The first test checks the header and the Lv2 and Lv3 rows, then buys Lv2 and checks
 * both the stored customer and the refreshed header. The second test raises the customer's points
 * on the server before opening, so that Lv3 can be bought, and then follows it to its gift page.
 */
package app.zalletix.a15921.view.customer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The customer's member level: what the level gives and what the next levels need, a higher level bought with
 * points, and the gifts that come with it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPrivilegeActivityTest extends ShopTest {

    private MyPrivilegeActivity open() throws Exception {
        // The sign-in comes before the launch, so the screen starts with the session already
        // holding customer 1001.
        SignedInCustomer.signIn("13800000001");
        MyPrivilegeActivity privilege = AppRunner.launch(MyPrivilegeActivity.class, null);
        // This lets 1000 ms of app time pass so the level data can reach the views before any
        // assertion reads them.
        AppRunner.run(1000);
        return privilege;
    }

    /**
     * The found view is cast to TextView. An id missing under root throws NullPointerException,
     * and a view that is not a TextView throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The lookup goes through the decor view, so ids anywhere in the activity's window are found.
     */
    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * A dialog has its own window, outside the activity's decor view, so it is searched on its
     * own.
     */
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The row of the list that shows the level ("Lv2"), as it shows when scrolled to. */
    private static View levelRow(MyPrivilegeActivity privilege, String level) {
        ListView list = (ListView) privilege.findViewById(R.id.activity_my_privilege_lv);
        // The loop starts after the header views, because with a header the adapter counts the
        // header positions first.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh from the adapter with no recycled view, so a row that is off
            // screen is found too.
            View row = list.getAdapter().getView(i, null, list);
            // A row without the level label, such as a footer, fails the null check and is skipped
            // before its text is compared.
            if (row.findViewById(R.id.item_privilege_level_num_tv) != null && level.equals(text(row, R.id.item_privilege_level_num_tv))) {
                return row;
            }
        }
        // The failure message includes a dump of the list, so the levels that are present show in
        // the report.
        throw new AssertionError("no row of " + level + ":\n" + AppRunner.describe(list));
    }

    /** Taps the level's action, agrees to spend the points, and lets the answer come. */
    private static Dialog upgradeTo(MyPrivilegeActivity privilege, String level) {
        levelRow(privilege, level).findViewById(R.id.item_privilege_action_tv).performClick();
        // Right after the tap, the newest dialog is the confirmation to spend points.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_confirm_right_btn).performClick();
        // After 1500 ms for the upgrade request, the newest dialog is the one the answer opened,
        // not the confirmation.
        AppRunner.run(1500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theLevelItsPrivilegesAndAHigherLevelBoughtWithPoints() throws Exception {
        MyPrivilegeActivity privilege = open();
        // Before any upgrade, the header matches the seed: level 1, growth 120 and points 300.
        assertEquals("1", text(privilege, R.id.head_my_privilege_level_num_tv));
        assertEquals("\u666e\u901a\u4f1a\u5458", text(privilege, R.id.head_my_privilege_name_tv));
        assertEquals("\u6210\u957f\u503c\uff1a120", text(privilege, R.id.head_my_privilege_growth_value_tv));
        assertEquals("\u79ef\u5206\uff1a300", text(privilege, R.id.head_my_privilege_integral_tv));
        String screen = AppRunner.describe(privilege.getWindow().getDecorView());
        // The expected label only has to appear somewhere on the screen, and the whole screen dump
        // serves as the failure message.
        assertTrue(screen, screen.contains("\u4f1a\u5458\u4ef7"));

        // The Lv2 row asks for 380 more growth or a 200-point price. The seeded 300 points cover
        // that price, so its action text is shown.
        View silver = levelRow(privilege, "Lv2");
        assertEquals("\u8fd8\u9700 380 \u6210\u957f\u503c\u53ef\u5347\u7ea7", text(silver, R.id.item_privilege_growthvalue_tv));
        assertEquals("\u6d88\u8017 200 \u79ef\u5206\u7acb\u5373\u5347\u7ea7", text(silver, R.id.item_privilege_cost_point_tv));
        assertEquals("\u7acb\u5373\u5347\u7ea7", text(silver, R.id.item_privilege_action_tv));
        // 300 points don't buy the gold level
        assertEquals(View.GONE, levelRow(privilege, "Lv3").findViewById(R.id.item_privilege_action_rl).getVisibility());

        // Buying Lv2 costs 200 of the 300 points, so the server should hold vipLevel 2 and 100
        // points.
        Dialog gift = upgradeTo(privilege, "Lv2");
        JsonObject customer = server.data().find("customers", "customerId", 1001);
        assertEquals(2, customer.get("vipLevel").getAsInt());
        assertEquals(100, customer.get("points").getAsInt());
        assertEquals("\u5df2\u7ecf\u6210\u529f\u5347\u7ea7\u81f3Lv2\u7b49\u7ea7", text(gift, R.id.dialog_content_gift_level_tv));
        assertEquals("\u5347\u7ea7\u5956\u52b1\uff1a50\u79ef\u5206", text(gift, R.id.dialog_content_gift_detail_tv));
        // The header updates from the answer without reopening the screen, showing level 2 and 100
        // points.
        assertEquals("2", text(privilege, R.id.head_my_privilege_level_num_tv));
        assertEquals("\u79ef\u5206\uff1a100", text(privilege, R.id.head_my_privilege_integral_tv));
    }

    @Test
    public void aLevelWithSeveralGiftsShowsThemOnItsGiftPage() throws Exception {
        // The points are raised on the server before the screen loads, so Lv3 offers its action.
        // With the seeded 300 points that action stays hidden.
        server.data().find("customers", "customerId", 1001).addProperty("points", 1300);
        MyPrivilegeActivity privilege = open();
        // The Lv3 answer opens the upgrade-privilege dialog, whose ids differ from those of the
        // Lv2 gift dialog.
        Dialog upgraded = upgradeTo(privilege, "Lv3");
        assertEquals(3, server.data().find("customers", "customerId", 1001).get("vipLevel").getAsInt());
        assertEquals("\u5df2\u7ecf\u6210\u529f\u5347\u7ea7\u81f3Lv3\u7b49\u7ea7", text(upgraded, R.id.dialog_content_upgrade_privilege_level_tv));

        // Robolectric only records the started intent, so the test reads it back and launches the
        // gift page itself.
        upgraded.findViewById(R.id.dialog_content_upgrade_privilege_birthday_btn).performClick();
        Intent opened = Shadows.shadowOf(privilege).getNextStartedActivity();
        assertEquals(UpgradeGiftActivity.class.getName(), opened.getComponent().getClassName());
        // The gift page gets the level from this extra, and 0 would mean the extra was missing.
        assertEquals(3, opened.getIntExtra("EXTRA_VIP_LEVEL", 0));
        UpgradeGiftActivity gifts = AppRunner.launch(UpgradeGiftActivity.class, opened);
        AppRunner.run(1000);
        String screen = AppRunner.describe(gifts.getWindow().getDecorView());
        // Both of level 3's gifts must appear on the page.
        assertTrue(screen, screen.contains("20\u5143\u4ee3\u91d1\u5238"));
        assertTrue(screen, screen.contains("\u5347\u7ea7\u79ef\u5206"));
    }
}
