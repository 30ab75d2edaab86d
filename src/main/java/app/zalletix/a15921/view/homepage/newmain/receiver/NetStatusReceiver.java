/*
 * Maps the active network to one of four int codes and reports it to a single listener on each
 * connectivity broadcast. getNetState can also be called directly to get the current code.
 */
package app.zalletix.a15921.view.homepage.newmain.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Tells its listener the network's state each time the connectivity changes: 0 none, 1 Wi-Fi, 2 a fast
 * mobile network (3G/4G), 3 a 2G network.
 */
public class NetStatusReceiver extends BroadcastReceiver {
    public static final int NET_NONE = 0;
    public static final int NET_WIFI = 1;
    public static final int NET_MOBILE = 2;
    public static final int NET_2G = 3;

    /** Told the network's state. */
    public interface INetStatusListener {
        void getNetState(int state);
    }

    private INetStatusListener mNetStatusListener;

    public void setNetStatusListener(INetStatusListener listener) {
        this.mNetStatusListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, or with any other action, the broadcast is ignored and the state
        // is not worked out.
        if (mNetStatusListener != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            mNetStatusListener.getNetState(getNetState(context));
        }
    }

    static int getNetState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service, no active network or a network that is not yet connected all give
        // NET_NONE.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NET_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_WIFI;
        }
        // Any connected non-Wi-Fi network is judged by its subtype. The five listed subtypes give
        // NET_2G, and every other subtype, unknown included, gives NET_MOBILE; for example, EDGE
        // gives 3 and LTE gives 2.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NET_2G;
            default:
                return NET_MOBILE;
        }
    }
}
