package com.sylarix.module.common;

import android.content.Context;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * An {@link HttpCallback} for screens that read the server's envelope themselves: every answer, success or
 * business error, reaches onResponse/onResult/onSuccess(JSONObject) as the whole envelope (the caller checks
 * its Code); a network or server failure reaches onError/onFailure(VolleyError).
 */
public class JsonCallback extends HttpCallback {

    public JsonCallback(Context context) {
        super(context);
    }

    public JsonCallback(Context context, boolean showLoading, boolean showToast) {
        super(context, showLoading, showToast);
    }

    @Override
    public void onResult(HttpResponse response) throws Exception {
        onResponse(response.getJson());
    }

    @Override
    public void onFailure(HttpResponse response) {
        onResponse(response.getJson());
    }

    @Override
    public void onError(int statusCode) {
        onError(new VolleyError("HTTP status " + statusCode));
    }

    /** The envelope of an answer. */
    public void onResponse(JSONObject json) {
        onResult(json);
    }

    public void onResult(JSONObject json) {
        onSuccess(json);
    }

    public void onSuccess(JSONObject json) {
    }

    /** The request failed before an envelope came. */
    public void onError(VolleyError error) {
        onFailure(error);
    }

    public void onFailure(VolleyError error) {
        showMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25");
    }
}
