package app.zalletix.a15921.view.storeService;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

/**
 * What the tests of the store service screens do as a user: sign in, open a screen with the extras the app
 * passes, read what it shows, click what shows a text.
 */
public final class ServiceScreens {

    private ServiceScreens() {
    }

    /** Signs the data's customer 1001 (store 1) in through the real login call. */
    public static void signIn() throws Exception {
        // The number picks the customer in the test data, and every screen reads that session, so
        // each test calls this before opening anything.
        SignedInCustomer.signIn("13800000001");
    }

    /** Opens the screen with the extras (name, value, ...) and lets it load. */
    public static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Extras come in name/value pairs. An odd count makes extras[i + 1] throw
        // ArrayIndexOutOfBoundsException, and every value is put as a String.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = AppRunner.launch(type, intent);
        // Lets the screen's first posted work run before the caller reads it.
        AppRunner.run(500);
        return activity;
    }

    /** Lets the app run until the screen shows the text (up to 10 s of app time); what it shows. */
    public static String waitFor(Activity activity, String text) {
        // 25 rounds of 400 ms make the 10 s of app time. The screen is read before any run, so
        // text already shown costs no time.
        for (int i = 0; i < 25; i++) {
            String shown = screen(activity);
            if (shown.contains(text)) {
                return shown;
            }
            AppRunner.run(400);
        }
        // The message carries the whole screen, so a mismatch shows what was there instead.
        throw new AssertionError("the screen never showed " + text + ":\n" + screen(activity));
    }

    public static String screen(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    public static String screen(Dialog dialog) {
        return AppRunner.describe(dialog.getWindow().getDecorView());
    }

    /** Clicks what shows the text (the view or its nearest clickable parent) and lets the app go on. */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(Dialog dialog, String text) {
        click(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks what shows the text, once the screen shows it (up to 10 s of app time). */
    public static void click(View root, String text) {
        // The view is looked for again after each run, because lists fill in only once their data
        // arrives.
        View view = AppRunner.find(root, text);
        for (int i = 0; i < 25 && view == null; i++) {
            AppRunner.run(400);
            view = AppRunner.find(root, text);
        }
        if (view == null) {
            throw new AssertionError("nothing shows " + text + ":\n" + AppRunner.describe(root));
        }
        // The text usually sits in a row or button whose parent takes the click. If no ancestor is
        // clickable, the topmost view is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRunner.run(500);
    }

    /** Clicks the view of the id and lets the app go on. */
    public static void click(Activity activity, int id) {
        // There is no waiting here, so the id must already be in the layout, or findViewById gives
        // null and this throws.
        activity.findViewById(id).performClick();
        AppRunner.run(500);
    }

    /** The last screen the app started (and not yet built), or null. */
    public static Intent lastStarted() {
        Intent last = null;
        Intent next;
        // Drains the whole queue of started screens, so a later started or lastStarted sees none
        // of them.
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    /** Lets the app run until it starts a screen of the type (up to 10 s of app time); its intent. */
    public static Intent started(Class<? extends Activity> type) {
        for (int i = 0; i < 25; i++) {
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Starts of other types are taken off the queue and dropped. The app only runs on once
            // the queue is empty, so several starts are scanned without spending time.
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            if (next == null) {
                AppRunner.run(400);
            }
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }

    /** Lets the app run until it has shown a toast of the text (up to 10 s of app time). */
    public static void assertToast(String text) {
        // The condition is checked before the first run, so a toast already shown returns at once.
        for (int i = 0; i < 25 && !ShadowToast.showedToast(text); i++) {
            AppRunner.run(400);
        }
        if (!ShadowToast.showedToast(text)) {
            throw new AssertionError("expected the toast " + text + " but the latest is " + toast());
        }
    }

    /** Lets the app run until the condition holds (up to 10 s of app time). */
    public static void until(ShopTest.Condition condition) {
        // Checked again after the loop, so a condition that turns true on the last round still
        // passes.
        for (int i = 0; i < 25 && !condition.met(); i++) {
            AppRunner.run(400);
        }
        if (!condition.met()) {
            throw new AssertionError("timed out waiting");
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
