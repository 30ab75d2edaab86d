package app.zalletix.a15921.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Runs the app's screens as Android would under Robolectric: the main looper and the clock go on while the
 * server's answers arrive, and an activity a screen starts is built and shown in its turn.
 */
public final class AppRunner {

    /**
     * Static helpers only.
     */
    private AppRunner() {
    }

    /** Builds and shows an activity (created, started, resumed, visible). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app run for the given time: the main looper, its clock, and the answers of the server. */
    public static void run(long millis) {
        // A real-time deadline set at the start: a quarter of the span plus 200 ms. For run(1000),
        // the looper is idled until 450 ms after the call, so answers from server threads still
        // reach it.
        long end = System.currentTimeMillis() + millis / 4 + 200;
        for (long t = 0; t < millis; t += 50) {
            // The clock moves in 50 ms steps, so timers due within the span fire in their order
            // and not all at once.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // A short real pause lets the server's threads answer between steps.
            sleep();
        }
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    /**
     * Lets the app run until it starts an activity of the given type (up to 30 s of app time), then builds and
     * shows it; the activities started before it are built and shown too.
     */
    public static <T extends Activity> T follow(Class<T> type) {
        // 600 steps of 50 ms of looper time make the 30 s limit.
        for (int step = 0; step < 600; step++) {
            Intent next = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents with no component are consumed and skipped.
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    // An activity of another type is still built and shown before the search goes
                    // on.
                    Activity activity = launch(started, next);
                    if (type.isInstance(activity)) {
                        return type.cast(activity);
                    }
                } catch (ClassNotFoundException e) {
                    // A started class that cannot be loaded fails the test.
                    throw new AssertionError(e);
                }
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
        throw new AssertionError("the app did not start " + type.getSimpleName());
    }

    /** The visible text view under the root showing exactly the text, or null. */
    public static TextView find(View root, String text) {
        // A hidden or gone view is skipped with all its children, so hidden texts never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares against any CharSequence, spanned text included. The match is
        // exact, not a substring.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the screen shows: the texts of its visible views, in order, and the rows of its lists. */
    public static String describe(View view) {
        StringBuilder out = new StringBuilder();
        describe(view, 0, out);
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        // Empty texts are left out of the description.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            indent(depth, out).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            // A RecyclerView shows only its row count here. Its laid-out children are still
            // described by the ViewGroup branch below.
            indent(depth, out).append("[list of ").append(((RecyclerView) view).getAdapter().getItemCount()).append(" rows]\n");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private static StringBuilder indent(int depth, StringBuilder out) {
        // Indentation stops growing after 12 levels (24 spaces).
        for (int i = 0; i < Math.min(depth, 12); i++) {
            out.append("  ");
        }
        return out;
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
    }
}
