// Stand-in for LitePal 1.x (org.litepal.android:core), which no registry serves here.
package org.litepal;

import android.content.Context;

/** Starts LitePal: the application calls {@link #initialize} once, in its onCreate, before any model is used. */
public class LitePal {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context given to {@link #initialize}. */
    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called in the Application's onCreate");
        }
        return sContext;
    }
}
