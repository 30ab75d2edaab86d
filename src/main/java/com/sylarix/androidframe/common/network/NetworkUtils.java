package com.sylarix.androidframe.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is on a network, as the ConnectivityManager tells.
 */
public class NetworkUtils {

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as {@link #isNetworkAvailable(Context)}. */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** Same as {@link #isNetworkAvailable(Context)}. */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
