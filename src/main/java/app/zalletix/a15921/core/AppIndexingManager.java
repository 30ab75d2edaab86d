package app.zalletix.a15921.core;

import android.app.Activity;
import android.content.Intent;

/**
 * Tells the screens whether they were opened from a link outside the app (app indexing) rather than from
 * within it: such an intent carries {@link #EXTRA_APP_INDEXING}.
 */
public class AppIndexingManager {
    public static final String EXTRA_APP_INDEXING = "appIndexing";

    public boolean isAppIndexingIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_APP_INDEXING, false);
    }

    public boolean isAppIndexingLaunch(Intent intent) {
        return isAppIndexingIntent(intent);
    }

    /** A screen opened from a link has no screen of the app beneath it: going back closes it. */
    public boolean shouldFinish(Activity activity, Intent intent) {
        return isAppIndexingIntent(intent) && activity.isTaskRoot();
    }
}
