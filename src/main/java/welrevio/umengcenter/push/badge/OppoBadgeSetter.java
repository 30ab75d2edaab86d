package welrevio.umengcenter.push.badge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Sets the launcher icon's number on OPPO's launcher (its badge provider).
 */
public class OppoBadgeSetter {

    public static void setBadgeCount(Context context, int count) {
        Bundle extras = new Bundle();
        extras.putInt("app_badge_count", count);
        try {
            context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extras);
        } catch (Exception e) {
            // not OPPO's launcher: it has no badge provider
            e.printStackTrace();
        }
    }
}
