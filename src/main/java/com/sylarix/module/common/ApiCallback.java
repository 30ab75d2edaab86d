package com.sylarix.module.common;

import android.content.Context;

/** An API call's callback: a {@link JsonCallback} (the answer's envelope as a JSONObject, VolleyError on failure). */
public class ApiCallback extends JsonCallback {

    public ApiCallback(Context context) {
        super(context);
    }
}
