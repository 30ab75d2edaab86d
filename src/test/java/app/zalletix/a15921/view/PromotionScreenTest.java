package app.zalletix.a15921.view;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Base of the tests of the promotion screens (group buying, bargains, packages, found, offline activities, the
 * guider's talk): signs the customer in, opens a screen as the app opens it, and acts on what it shows.
 */
public abstract class PromotionScreenTest extends ShopTest {
    /**
     * The mobile number of customer 1001 in the server's data.
     */
    public static final String CUSTOMER_MOBILE = "13800000001";

    /** Signs the data's customer 1001 in through the real login call. */
    protected void signIn() throws Exception {
        SignedInCustomer.signIn(CUSTOMER_MOBILE);
    }

    /**
     * Opens the screen and lets it load. On a device an activity is created, resumed and attached to its window
     * in one turn of the main looper, before any server answer can be handled; Robolectric's launch runs the
     * looper between those steps, so the server is held until the screen is shown.
     */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity;
        // This holds the server only as far as its handlers lock the same data object.
        synchronized (server.data()) {
            activity = AppRunner.launch(type, intent);
        }
        // 1.5 s of app time for the first answers to arrive and be shown.
        AppRunner.run(1500);
        return activity;
    }

    /** Lets the app run (its looper and clock) until the condition holds, for at most ten seconds. */
    protected static void waitFor(Condition condition) {
        // 100 runs of 100 ms: ten seconds of app time. The condition is checked once more so a
        // timeout fails with a message.
        for (int i = 0; i < 100 && !condition.met(); i++) {
            AppRunner.run(100);
        }
        assertTrue("timed out waiting", condition.met());
    }

    /** The screen the app started (waiting for it up to ten seconds), which must be of the given type; it is not built. */
    protected static Intent started(Class<? extends Activity> type) {
        ShadowApplication application = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication());
        // getNextStartedActivity consumes the intent. If another screen was started first, the
        // assertion fails; it is not skipped.
        Intent next = application.getNextStartedActivity();
        for (int i = 0; i < 100 && next == null; i++) {
            AppRunner.run(100);
            next = application.getNextStartedActivity();
        }
        assertNotNull("no screen started, " + type.getSimpleName() + " expected", next);
        // Class names are compared exactly, so a subclass of the type does not match.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the view shows the text; returns what it shows. */
    protected static String waitForText(final View root, final String text) {
        for (int i = 0; i < 100 && !AppRunner.describe(root).contains(text); i++) {
            AppRunner.run(100);
        }
        String shown = AppRunner.describe(root);
        assertTrue(text + " not shown:\n" + shown, shown.contains(text));
        return shown;
    }

    /** Waits until the app toasts the text. */
    protected static void waitForToast(final String text) {
        waitFor(new Condition() {
            public boolean met() {
                return text.equals(toast());
            }
        });
    }

    /** What the rows of the list show, each as the list's adapter draws it (the rows below the screen too). */
    protected static String rows(ListView list) {
        StringBuilder shown = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        // getView with no view to reuse builds every row fresh, those off screen too. The rows are
        // joined with no separator.
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.append(AppRunner.describe(adapter.getView(i, null, list)));
        }
        return shown.toString();
    }

    /** Opens the screen of the given type the app started last. */
    protected <T extends Activity> T openStarted(Class<T> type) {
        // started() consumes the intent, so the same screen cannot be opened twice from it.
        return open(type, started(type));
    }

    protected static String screen(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    protected static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return AppRunner.describe(dialog.getWindow().getDecorView());
    }

    protected static String toast() {
        // Null when no toast was shown. waitForToast's equals then simply doesn't match.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view of the id, then lets the app go on. */
    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        // One second of app time for the click's work and answers.
        AppRunner.run(1000);
    }

    /** Clicks the shown view that reads the text (or the clickable view that holds it), then lets the app go on. */
    protected static void clickText(View root, String text) {
        View view = AppRunner.find(root, text);
        assertNotNull("nothing reads " + text + ":\n" + AppRunner.describe(root), view);
        // Climbs to the nearest clickable ancestor. If none is clickable, the topmost view is
        // clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.run(1000);
    }
}
