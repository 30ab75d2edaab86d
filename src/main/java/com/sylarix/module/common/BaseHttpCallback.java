package com.sylarix.module.common;

import android.util.Log;

import app.zalletix.a15921.api.RequestAgainListener;

/**
 * What a request hands its answer to. The screens override the handlers in several forms; each form's
 * default passes on to the next, so that whichever one a caller overrides is the one that is called:
 * <ul>
 * <li>success: onEmptyResult (when Result is empty) -> onResult -> onSuccess;</li>
 * <li>business error (a Code other than "000"): onFailure(HttpResponse) -> onError(HttpResponse) -> onResultError
 * -> onBusinessError -> onResponseError -> {@link #showMessage};</li>
 * <li>network or server error (no envelope): onError(int) -> onFailure(int) -> onStatusChanged -> {@link #showMessage};</li>
 * <li>always last: onFinish(HttpResponse) -> onFinish(int) -> onFinish().</li>
 * </ul>
 */
public abstract class BaseHttpCallback {
    private static final String LOG_TAG = "HttpCallback";

    private RequestAgainListener requestAgainListener;

    public void setRequestAgainListener(RequestAgainListener requestAgainListener) {
        this.requestAgainListener = requestAgainListener;
    }

    public RequestAgainListener getRequestAgainListener() {
        return requestAgainListener;
    }

    /** The tag a request is filed under, so that it can be cancelled with the screen that made it. */
    public Object getTag() {
        return this;
    }

    /** Called before the request goes out. */
    public void prepare() {
    }

    /** Called when the request is over, before the handlers' onFinish: undoes what prepare() did. */
    protected void release() {
    }

    /** Shows an error text to the user; nothing here, a screen's callback shows it. */
    protected void showMessage(String message) {
    }

    public final void deliverResponse(HttpResponse response) {
        try {
            onProgress(100);
            if (response.isSuccess()) {
                if (response.isEmpty()) {
                    onEmptyResult(response);
                } else {
                    onResult(response);
                }
            } else {
                onFailure(response);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "callback failed", e);
        } finally {
            release();
            onFinish(response);
        }
    }

    public final void deliverError(int statusCode) {
        try {
            onError(statusCode);
        } finally {
            release();
            onFinish((HttpResponse) null);
        }
    }

    public final void deliverCancel(int requestCode) {
        release();
        onCancel(requestCode);
        onFinish((HttpResponse) null);
    }

    public void onEmptyResult(HttpResponse response) {
        try {
            onResult(response);
        } catch (Exception e) {
            Log.e(LOG_TAG, "callback failed", e);
        }
    }

    public void onResult(HttpResponse response) throws Exception {
        onSuccess(response);
    }

    public void onSuccess(HttpResponse response) throws Exception {
    }

    public void onFailure(HttpResponse response) {
        onError(response);
    }

    public void onError(HttpResponse response) {
        onResultError(response);
    }

    public void onResultError(HttpResponse response) {
        onBusinessError(response);
    }

    public void onBusinessError(HttpResponse response) {
        onResponseError(response);
    }

    public void onResponseError(HttpResponse response) {
        showMessage(response.getMessage());
    }

    public void onError(int statusCode) {
        onFailure(statusCode);
    }

    public void onFailure(int statusCode) {
        onStatusChanged(statusCode);
    }

    public void onStatusChanged(int statusCode) {
        showMessage("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25(" + statusCode + ")");
    }

    public void onCancel(int requestCode) {
    }

    public void onProgress(int progress) {
    }

    public void onFinish(HttpResponse response) {
        onFinish(response == null ? -1 : 0);
    }

    public void onFinish(int ret) {
        onFinish();
    }

    public void onFinish() {
    }
}
