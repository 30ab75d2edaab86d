package com.sylarix.module.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * The callback the screens hand to a request: it shows a loading dialog while the request runs (showLoading),
 * toasts the error text when the screen's own handler doesn't take it (showToast), and keeps a bound view
 * disabled until the answer comes.
 */
public class HttpCallback extends BaseHttpCallback {
    private final Context context;
    private final Object tag;
    private boolean showLoading;
    private boolean showToast;
    private View boundView;
    private ProgressDialog loadingDialog;

    public HttpCallback(Context context) {
        this(context, true, true);
    }

    public HttpCallback(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }

    public HttpCallback(Context context, boolean showLoading, boolean showToast) {
        this.context = context;
        this.tag = context;
        this.showLoading = showLoading;
        this.showToast = showToast;
    }

    public HttpCallback(Fragment fragment) {
        this(fragment, true, true);
    }

    public HttpCallback(Fragment fragment, boolean showLoading) {
        this(fragment, showLoading, true);
    }

    public HttpCallback(Fragment fragment, boolean showLoading, boolean showToast) {
        this.context = fragment.getActivity();
        this.tag = fragment;
        this.showLoading = showLoading;
        this.showToast = showToast;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowProgress(boolean showProgress) {
        setShowLoading(showProgress);
    }

    public void setLoading(boolean loading) {
        setShowLoading(loading);
    }

    /** Disables the view (a submit button) until the answer comes; returns this callback. */
    public HttpCallback withView(View view) {
        this.boundView = view;
        return this;
    }

    public HttpCallback bindView(View view) {
        return withView(view);
    }

    /** Disables the bound view and shows the loading dialog, on the main thread (a request may start on another). */
    @Override
    public void prepare() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    prepare();
                }
            });
            return;
        }
        if (boundView != null) {
            boundView.setEnabled(false);
        }
        if (showLoading && loadingDialog == null && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    @Override
    protected void showMessage(String message) {
        if (showToast && context != null && message != null && message.length() > 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void release() {
        if (boundView != null) {
            boundView.setEnabled(true);
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing() && !(context instanceof Activity && ((Activity) context).isFinishing())) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }
}
