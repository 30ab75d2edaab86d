package app.zalletix.a15921.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps track of the app's screens from the first one on (the launcher calls init): the screen on top is
 * the one whose window the app-wide helpers (e.g. {@link KeyboardUtils}) act on.
 */
public class WindowHelper {
    private static Activity topActivity;
    private static boolean registered;

    public static void init(Activity activity) {
        topActivity = activity;
        if (registered) {
            return;
        }
        registered = true;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /** The screen on top, or null when none is known. */
    public static Activity getTopActivity() {
        return topActivity;
    }
}
