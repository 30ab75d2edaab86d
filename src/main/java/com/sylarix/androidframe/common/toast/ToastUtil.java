package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a short message in a Toast.
 */
public class ToastUtil {

    /** Shows the message for a short while; an empty message shows nothing. */
    public static void show(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
