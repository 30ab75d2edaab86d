package com.sylarix.module.common;

import android.content.Context;

/** A request's callback: a {@link JsonCallback} (the answer's envelope as a JSONObject, VolleyError on failure). */
public class RequestCallback extends JsonCallback {

    public RequestCallback(Context context) {
        super(context);
    }
}
