package com.sylarix.module.common;

import android.content.Context;

/** A response's callback: a {@link JsonCallback} (the answer's envelope as a JSONObject, VolleyError on failure). */
public class ResponseCallback extends JsonCallback {

    public ResponseCallback(Context context) {
        super(context);
    }

    public ResponseCallback(Context context, boolean showLoading, boolean showToast) {
        super(context, showLoading, showToast);
    }
}
