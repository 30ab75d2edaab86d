/*
 * Tests offline activities through their screens, built on PromotionScreenTest's helpers.
 * openActivity launches a detail with an "activityId" extra. signUp taps the sign-up button, fills
 * the name in the latest alert dialog, confirms and runs the app for 1000 ms. signUpsOf counts the
 * server's "activitySignUps" entries for one activity, so each test can check how many sign-ups a
 * tap really stored. The tests cover the list opening a detail, a first sign-up that is accepted
 * and a repeat that is refused, and a full activity that takes no one more.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.PromotionScreenTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Offline activities: the list, an activity's detail, signing up once; a full activity takes no one more. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivitiesJobsTest extends PromotionScreenTest {

    private OfflineActivityDetailActivity openActivity(String activityId) {
        Intent intent = new Intent();
        intent.putExtra("activityId", activityId);
        return open(OfflineActivityDetailActivity.class, intent);
    }

    /** Taps the sign-up button, fills the name (the mobile is the customer's) and confirms. */
    private static void signUp(OfflineActivityDetailActivity detail, String name) {
        click(detail.getWindow().getDecorView(), R.id.sign_up_tv);
        // The dialog the tap opened is taken as the latest one Robolectric recorded, so the name
        // field must belong to it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_sign_up_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.run(1000);
    }

    private int signUpsOf(String activityId) {
        int count = 0;
        // Walks the whole list, comparing each entry's activityId as a string.
        for (com.google.gson.JsonElement signUp : server.data().list("activitySignUps")) {
            if (signUp.getAsJsonObject().get("activityId").getAsString().equals(activityId)) {
                count++;
            }
        }
        // Zero when no entry matches.
        return count;
    }

    @Test
    public void theListOpensAnActivitysDetail() throws Exception {
        signIn();
        OffLineActivitiesListActivity list = open(OffLineActivitiesListActivity.class, new Intent());
        String shown = waitForText(list.getWindow().getDecorView(), "\u5468\u672b\u4eb2\u5b50\u70d8\u7119\u8bfe");
        assertTrue(shown, shown.contains("\u5496\u5561\u54c1\u9274\u4f1a"));
        clickText(list.getWindow().getDecorView(), "\u5468\u672b\u4eb2\u5b50\u70d8\u7119\u8bfe");

        // openStarted picks up the detail screen that tapping the list row started.
        OfflineActivityDetailActivity detail = openStarted(OfflineActivityDetailActivity.class);
        shown = waitForText(detail.getWindow().getDecorView(), "\u548c\u5b69\u5b50\u4e00\u8d77\u505a\u9762\u5305");
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def 88 \u53f7 2 \u697c"));
        assertTrue(shown, shown.contains("\u5df2\u62a5\u540d1\u4eba/\u965020\u4eba"));
    }

    @Test
    public void signingUpGivesATicketOnceAndASecondSignUpIsRefused() throws Exception {
        signIn();
        OfflineActivityDetailActivity detail = openActivity("81");
        signUp(detail, "\u674e\u660e");
        MyOfflineActivityDetailActivity ticket = openStarted(MyOfflineActivityDetailActivity.class);
        // The ticket screen, started by the accepted sign-up, shows the ticket code of the new
        // entry.
        String shown = waitForText(ticket.getWindow().getDecorView(), "\u6211\u7684\u5165\u573a\u5238\uff1a81000803");
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def 88 \u53f7 2 \u697c"));
        // Activity 81 already has one sign-up in the data, so one accepted sign-up brings the
        // count to 2.
        assertEquals(2, signUpsOf("81"));

        signUp(detail, "\u674e\u660e");
        waitForToast("\u60a8\u5df2\u62a5\u540d\u8be5\u6d3b\u52a8");
        // The refused repeat stored nothing, so the count is still 2.
        assertEquals(2, signUpsOf("81"));
    }

    @Test
    public void aFullActivityRefusesTheSignUp() throws Exception {
        signIn();
        OfflineActivityDetailActivity detail = openActivity("82");
        // Waiting for the count line makes sure the detail has loaded before the sign-up button is
        // tapped.
        waitForText(detail.getWindow().getDecorView(), "\u5df2\u62a5\u540d1\u4eba/\u96501\u4eba");
        signUp(detail, "\u674e\u660e");
        waitForToast("\u62a5\u540d\u4eba\u6570\u5df2\u6ee1");
        // Only the sign-up already in the data remains, because the full activity stored no new
        // one.
        assertEquals(1, signUpsOf("82"));
    }
}
