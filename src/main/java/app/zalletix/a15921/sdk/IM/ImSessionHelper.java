package app.zalletix.a15921.sdk.IM;

import android.content.Context;

/**
 * Opens the IM session as the app starts: starts the IM client and signs in with the kept account.
 */
public class ImSessionHelper {

    private final Context context;

    public ImSessionHelper(Context context) {
        this.context = context;
    }

    public void init() {
        IMManager.getInstance().init(context);
        if (IMAccountHelper.getUserId().length() > 0) {
            IMManager.getInstance().login(null);
        }
    }
}
