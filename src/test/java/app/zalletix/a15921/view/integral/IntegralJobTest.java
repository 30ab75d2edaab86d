/*
 * Drives the points screens against the test server's stored JSON data. Each test signs the
 * customer in, opens a screen and waits until the expected text has rendered, then reads the
 * server's records to check points, coupons, signs and exchanges. Screens are checked as flat text
 * through AppRunner.describe, so the assertions depend on the exact strings the activities render.
 * Tests that change the server's records do so before opening the screen that must see them,
 * because each screen reads those records when it loads.
 */
package app.zalletix.a15921.view.integral;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Points: signing in adds the day's points once a day and the points detail shows it; a coupon bought with
 * points from the points paradise costs its points, reaches the customer's coupons and the exchange record.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegralJobTest extends ShopTest {

    /**
     * Static and package-visible, so it needs no test instance; it gives the session that the
     * points screens require before they can load anything.
     */
    static void signIn() throws Exception {
        SignedInCustomer.signIn("13800000001");
    }

    /**
     * Flattens the activity's whole window into text, the form every on-screen check in this class
     * searches with contains or indexOf.
     */
    static String screen(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    /** The dialog on screen that shows the text, or null. */
    static Dialog shownDialog(String text) {
        // The shadow's list can hold dialogs that were shown and later dismissed, so isShowing
        // filters those out; the first showing dialog whose view tree holds the text wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppRunner.find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Returns the live record of customer 1001 held by the test server, so a later call sees
     * points the app has changed, and addProperty on it changes what the server answers next.
     */
    private JsonObject customer() {
        return server.data().find("customers", "customerId", 1001);
    }

    @Test
    public void signingInAddsTheDaysPointsOnceADay() throws Exception {
        signIn();
        // The page awards 5 points on opening, so the stored 300 must read 305 once the page shows
        // it.
        SignInActivity first = openShowing(SignInActivity.class, "\u6211\u7684\u79ef\u5206\uff1a305");
        assertTrue(screen(first), screen(first).contains("\u4eca\u65e5\u7b7e\u5230 +5\u79ef\u5206"));
        assertEquals(305, customer().get("points").getAsInt());

        // the same day again: signed, no more points
        SignInActivity again = openShowing(SignInActivity.class, "\u5df2\u8fde\u7eed\u7b7e\u52301\u5929");
        assertTrue(screen(again), screen(again).contains("\u6211\u7684\u79ef\u5206\uff1a305"));
        assertEquals(305, customer().get("points").getAsInt());

        // the points detail holds the sign-in once
        IntegralDetailActivity detail = openShowing(IntegralDetailActivity.class, "+5");
        String shown = screen(detail);
        // indexOf equal to lastIndexOf means the label occurs at most once, and the earlier wait
        // for +5 means it is there, so a second sign-in record would make the two differ.
        assertEquals(shown, shown.indexOf("\u7b7e\u5230"), shown.lastIndexOf("\u7b7e\u5230"));
    }

    @Test
    public void exchangingPointsForACouponCostsThePointsAndGivesTheCoupon() throws Exception {
        signIn();
        IntegralParadiseActivity paradise = openShowing(IntegralParadiseActivity.class, "100\u79ef\u5206");
        assertTrue(screen(paradise), screen(paradise).contains("300"));
        View row = AppRunner.find(paradise.getWindow().getDecorView(), "5\u5143\u4ee3\u91d1\u5238");
        ViewParent parent = row.getParent();
        // The found view is the row's text, deep inside the item; climbing until the parent's
        // parent is the RecyclerView reaches the item view itself, which is the view that gets
        // clicked.
        while (!(parent.getParent() instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        ((View) parent).performClick();

        // The tap starts the exchange detail activity; follow picks it up, and the wait lasts
        // until its loaded product text has arrived from the server.
        final IntegralExchangeProDetailActivity_v127 detail = AppRunner.follow(IntegralExchangeProDetailActivity_v127.class);
        await(new Condition() {
            public boolean met() {
                return screen(detail).contains("\u4ec5\u526950\u4ef6");
            }
        });
        // Tapping exchange only asks for confirmation; the short run lets the MaterialDialog
        // appear before its positive button is pressed, and a missing dialog ends the test with a
        // NullPointerException.
        detail.findViewById(R.id.exchange_tv).performClick();
        AppRunner.run(100);
        ((MaterialDialog) shownDialog("\u662f\u5426\u786e\u5b9a\u5151\u6362")).getActionButton(DialogAction.POSITIVE).performClick();
        await(new Condition() {
            public boolean met() {
                return shownDialog("\u5151\u6362\u6210\u529f") != null;
            }
        });

        // 300 points less the 100 the coupon costs leaves 200.
        assertEquals(200, customer().get("points").getAsInt());
        JsonObject given = null;
        // Scans every stored customer coupon for one of customer 1001 with coupon id 7001; if
        // several match, the last one is kept.
        for (JsonElement element : server.data().list("customerCoupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (coupon.get("customerId").getAsInt() == 1001 && coupon.has("couponId") && "7001".equals(coupon.get("couponId").getAsString())) {
                given = coupon;
            }
        }
        assertNotNull(given);
        String code = given.get("couponCode").getAsString();
        // The success dialog must show the exact code the server stored for the coupon, so the app
        // displays the server's value.
        assertNotNull(AppRunner.find(shownDialog("\u5151\u6362\u6210\u529f").getWindow().getDecorView(), "\u5238\u53f7\uff1a" + code));

        // The exchange record must list the purchase as a 100-point deduction.
        IntegralRecordActivity record = openShowing(IntegralRecordActivity.class, "-100\u79ef\u5206");
        assertTrue(screen(record), screen(record).contains("5\u5143\u4ee3\u91d1\u5238"));
    }

    @Test
    public void signingInDaysInARowClimbsTheRound() throws Exception {
        // Seeds sign records for yesterday and the day before, dated in ISO form by
        // LocalDate.toString, so today's sign-in is the third in a row.
        for (int daysAgo = 1; daysAgo <= 2; daysAgo++) {
            JsonObject sign = new JsonObject();
            sign.addProperty("customerId", "1001");
            sign.addProperty("date", LocalDate.now().minusDays(daysAgo).toString());
            sign.addProperty("point", 5);
            server.data().list("customerSigns").add(sign);
        }
        signIn();
        SignInActivity signIn = openShowing(SignInActivity.class, "\u5df2\u8fde\u7eed\u7b7e\u52303\u5929");
        // On the third day in a row the award rises to 10, taking 300 to 310.
        assertTrue(screen(signIn), screen(signIn).contains("\u4eca\u65e5\u7b7e\u5230 +10\u79ef\u5206"));
        assertEquals(310, customer().get("points").getAsInt());
    }

    @Test
    public void tooFewPointsCantBuyTheCoupon() throws Exception {
        signIn();
        // 50 is below the 100 the coupon costs, so the page must open with its exchange button
        // disabled.
        customer().addProperty("points", 50);
        IntegralExchangeProDetailActivity_v127 poor = openExchange();
        TextView exchange = (TextView) poor.findViewById(R.id.exchange_tv);
        assertEquals("\u79ef\u5206\u4e0d\u8db3", exchange.getText().toString());
        assertFalse(exchange.isEnabled());

        // enough points when the page opened, too few when exchanging: the shop refuses
        customer().addProperty("points", 300);
        IntegralExchangeProDetailActivity_v127 detail = openExchange();
        // The page opened with 300 points and an enabled button; dropping the stored points to 50
        // afterwards leaves only the server's check at exchange time to refuse.
        customer().addProperty("points", 50);
        detail.findViewById(R.id.exchange_tv).performClick();
        AppRunner.run(100);
        ((MaterialDialog) shownDialog("\u662f\u5426\u786e\u5b9a\u5151\u6362")).getActionButton(DialogAction.POSITIVE).performClick();
        await(new Condition() {
            public boolean met() {
                return "\u79ef\u5206\u4e0d\u8db3".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // After the refusal toast the points stay at 50 and no exchange record has been written.
        assertEquals(50, customer().get("points").getAsInt());
        assertTrue(server.data().list("pointExchanges").size() == 0);
    }

    /** The exchange page of the 5-yuan voucher, opened as the points paradise opens it. */
    private IntegralExchangeProDetailActivity_v127 openExchange() {
        // Builds the bean the paradise would pass: coupon 7001 at a cost of 100 points, with the
        // record id also set to 7001.
        IntegralExchangeBean bean = new IntegralExchangeBean();
        bean.setCouponId("7001");
        bean.setRecordId("7001");
        bean.setTitle("5\u5143\u4ee3\u91d1\u5238");
        bean.setExchagePointNum("100");
        Intent intent = new Intent();
        intent.putExtra("integralExchange", bean);
        // Launches the detail page directly with the intent, skipping the paradise; the wait ends
        // once the 100-point cost is rendered.
        final IntegralExchangeProDetailActivity_v127 detail = AppRunner.launch(IntegralExchangeProDetailActivity_v127.class, intent);
        await(new Condition() {
            public boolean met() {
                return screen(detail).contains("100\u79ef\u5206");
            }
        });
        return detail;
    }
}
