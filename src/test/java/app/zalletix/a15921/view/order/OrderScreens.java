package app.zalletix.a15921.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

/**
 * Base of the tests of the order screens: the customer of the data (13800000001) is signed in through the
 * login call; helpers open a screen as the app does, wait for what it shows, and click what the user clicks.
 */
public abstract class OrderScreens extends ShopTest {

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each screen opens with this customer signed in and loads his
        // orders.
        SignedInCustomer.signIn("13800000001");
    }

    /** Opens the screen with the extras its callers pass. */
    protected static <T extends Activity> T open(Class<T> type, Intent extras) {
        // The caller's intent becomes the launch intent: setClass points it at the screen, so
        // callers only fill in the extras.
        extras.setClass(RuntimeEnvironment.getApplication(), type);
        return AppRunner.launch(type, extras);
    }

    /** The server's record of an order. */
    protected JsonObject order(String tid) {
        return server.data().find("orders", "tid", tid);
    }

    protected static String screen(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    /** Runs the app until the screen shows the text; the screen as it shows then. */
    protected static String awaitText(final Activity activity, final String text) {
        return awaitText(activity.getWindow().getDecorView(), text);
    }

    /**
     * If the text never shows, the failure reports the whole screen as it was shown instead of a
     * bare timeout.
     */
    protected static String awaitText(final View root, final String text) {
        try {
            await(new Condition() {
                public boolean met() {
                    return AppRunner.describe(root).contains(text);
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + AppRunner.describe(root));
        }
        // Described again after the wait, so the returned text includes the wanted text.
        return AppRunner.describe(root);
    }

    /** Clicks the visible view showing the text, as the user taps it. */
    protected static void click(View root, String text) {
        TextView view = AppRunner.find(root, text);
        // A missing text fails at once, with the screen it was searched in.
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to click in:\n" + AppRunner.describe(root));
        }
        view.performClick();
        // Lets the app handle the click before the next step looks at the screen.
        AppRunner.run(100);
    }

    protected static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The row of a list (a RecyclerView's child) that shows the text. */
    protected static View row(View root, String text) {
        View view = AppRunner.find(root, text);
        if (view == null) {
            throw new AssertionError("no row showing \"" + text + "\" in:\n" + AppRunner.describe(root));
        }
        // Climbs from the text's view to the child whose parent is the RecyclerView, so the text
        // must sit inside a list row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of a list that shows the text. */
    protected static void clickRow(Activity activity, String text) {
        row(activity.getWindow().getDecorView(), text).performClick();
        AppRunner.run(100);
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was already dismissed counts as no dialog.
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return dialog.getWindow().getDecorView();
    }
}
