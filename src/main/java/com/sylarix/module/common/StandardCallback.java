package com.sylarix.module.common;

import android.content.Context;

/**
 * The standard callback: a {@link ResponseCallback} that also hands the answer over as an {@link ApiResponse},
 * to onResult(ApiResponse) on success and onFailure(ApiResponse) on a business error; by default both go on to
 * the envelope handlers (onResult(JSONObject)).
 */
public class StandardCallback extends ResponseCallback {

    public StandardCallback(Context context) {
        super(context);
    }

    public StandardCallback(Context context, boolean showLoading, boolean showToast) {
        super(context, showLoading, showToast);
    }

    @Override
    public void onResult(HttpResponse response) throws Exception {
        onResult(new ApiResponse(response.getJson()));
    }

    @Override
    public void onFailure(HttpResponse response) {
        onFailure(new ApiResponse(response.getJson()));
    }

    public void onResult(ApiResponse response) throws Exception {
        super.onResult((HttpResponse) response);
    }

    public void onFailure(ApiResponse response) {
        super.onFailure((HttpResponse) response);
    }
}
