/*
 * Covers two lists reached from the offline-activity screens, using PromotionScreenTest's helpers.
 * The first test opens activity 81's detail, taps its enrolment area and checks that the enrolment
 * list receives the id and shows who signed up. The second test first adds a sign-up for the
 * signed-in customer to the server's "activitySignUps". It then opens the customer's own activity
 * list, checks that only that activity appears, and checks that tapping the row opens the ticket
 * for that exact sign-up.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.PromotionScreenTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Who signed up for an activity (from its detail), and the customer's own activities (from the member page) with their tickets. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityListsTest extends PromotionScreenTest {

    @Test
    public void anActivitysDetailListsWhoSignedUp() throws Exception {
        signIn();
        Intent intent = new Intent();
        intent.putExtra("activityId", "81");
        OfflineActivityDetailActivity detail = open(OfflineActivityDetailActivity.class, intent);
        // Waiting for the count line makes sure the detail has loaded before the enrolment area is
        // tapped.
        waitForText(detail.getWindow().getDecorView(), "\u5df2\u62a5\u540d1\u4eba/\u965020\u4eba");
        click(detail.getWindow().getDecorView(), R.id.enroll_layout);

        OfflineActivityEnrollListActivity enrolled = openStarted(OfflineActivityEnrollListActivity.class);
        // The list receives the id under "ActivityId", capitalised unlike the detail's
        // "activityId" extra.
        assertEquals("81", enrolled.getIntent().getStringExtra("ActivityId"));
        String shown = waitForText(enrolled.getWindow().getDecorView(), "\u5f20\u4e09");
        assertTrue(shown, shown.contains("\u5df2\u62a5\u540d\u4eba\u5458"));
        assertTrue(shown, shown.contains("2024-05-20 09:00:00"));
    }

    @Test
    public void myActivitiesListTheCustomersSignUpsAndOpenTheTicket() throws Exception {
        signIn();
        // the customer signed up for the baking class earlier
        JsonObject signUp = new JsonObject();
        signUp.addProperty("activityDetailId", "800");
        signUp.addProperty("activityId", "81");
        // Giving the entry the signed-in customer's id is what makes it appear in that customer's
        // list.
        signUp.addProperty("customerId", "1001");
        signUp.addProperty("name", "\u5c0f\u660e");
        signUp.addProperty("mobile", CUSTOMER_MOBILE);
        signUp.addProperty("code", "81000800");
        signUp.addProperty("time", "2024-05-22 09:00:00");
        // The entry is added straight to the server's list before the screen opens, so the list
        // call already sees it.
        server.data().list("activitySignUps").add(signUp);

        MyOfflLineActivitiesListActivity mine = open(MyOfflLineActivitiesListActivity.class, new Intent());
        View root = mine.getWindow().getDecorView();
        String shown = waitForText(root, "\u5468\u672b\u4eb2\u5b50\u70d8\u7119\u8bfe");
        assertTrue(shown, shown.contains("\u6211\u7684\u6d3b\u52a8"));
        assertTrue(shown, shown.contains("2099-06-01 14:00-16:00"));
        assertTrue(shown, shown.contains("\u5df2\u62a5\u540d2\u4eba"));
        // the coffee tasting is another's
        assertTrue(shown, !shown.contains("\u5496\u5561\u54c1\u9274\u4f1a"));

        clickText(root, "\u5468\u672b\u4eb2\u5b50\u70d8\u7119\u8bfe");
        MyOfflineActivityDetailActivity ticket = openStarted(MyOfflineActivityDetailActivity.class);
        // The row hands the ticket screen this entry's activityDetailId, 800, which is why the
        // ticket shows code 81000800.
        assertEquals("800", ticket.getIntent().getStringExtra(MyOfflineActivityDetailActivity.ACTIVITY_DETAIL_ID));
        waitForText(ticket.getWindow().getDecorView(), "\u6211\u7684\u5165\u573a\u5238\uff1a81000800");
    }
}
