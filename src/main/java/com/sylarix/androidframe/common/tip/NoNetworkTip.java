package com.sylarix.androidframe.common.tip;

import android.content.Context;
import android.text.TextUtils;

import com.sylarix.androidframe.common.toast.ToastUtil;

/**
 * Short tips in a Toast: the hint that the network can't be reached, or a message of the caller's.
 */
public class NoNetworkTip {
    /** The hint shown when the network can't be reached. */
    private static final String NO_NETWORK = "网络不可用，请检查网络设置";

    /** Shows the no-network hint. */
    public static void show(Context context) {
        ToastUtil.show(context, NO_NETWORK);
    }

    /** Shows the message; an empty message shows nothing. */
    public static void show(Context context, String message) {
        ToastUtil.show(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showTip(Context context, String message) {
        show(context, message);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }

    public static void showSuccess(Context context, String message) {
        show(context, message);
    }

    public static void showError(Context context, String message) {
        show(context, message);
    }

    public static void showNoNetwork(Context context) {
        show(context);
    }

    public static void showNoNetworkTip(Context context) {
        show(context);
    }

    /** Shows the message, or the no-network hint when the message is empty. */
    public static void showNoNetworkTip(Context context, String message) {
        show(context, TextUtils.isEmpty(message) ? NO_NETWORK : message);
    }

    public static void showNetworkError(Context context) {
        show(context);
    }
}
