package com.sylarix.module.common;

import android.content.Context;

/** A callback that shows the loading dialog while its request runs: a {@link JsonCallback} (the answer's envelope as a JSONObject, VolleyError on failure). */
public class ProgressCallback extends JsonCallback {

    public ProgressCallback(Context context) {
        super(context);
    }
}
