package com.sylarix.module.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import app.zalletix.a15921.R;

/**
 * The app's screen. {@link #onCreate(Bundle, int, int)} lays out a title layout above the screen's layout
 * and then runs {@link #init()}: initView, then initData, which subclasses fill. It shows a loading view
 * (startLoading/stopLoading: over the whole screen while the screen is in its first loading, else a dialog),
 * toasts, opens screens with the app's slide animation, and passes the broadcasts of the filter given to
 * {@link #setIntentFilter} to onReceiveBroadCast until the screen is destroyed.
 */
public class BaseActivity extends RxAppCompatActivity {
    public static final String TAG = "BaseActivity";

    /**
     * True until the first stopLoading; it decides whether startLoading covers the screen or shows
     * a dialog.
     */
    private boolean firstLoading = true;
    private View loadingView;
    private ProgressDialog loadingDialog;
    private BroadcastReceiver receiver;

    /** Sets the content: the title layout (none for 0) above the layout, then {@link #init()}. */
    protected void onCreate(Bundle savedInstanceState, int layoutResId, int titleResId) {
        super.onCreate(savedInstanceState);
        // A vertical root: the title at its own height on top, the layout taking the rest (height
        // 0, weight 1).
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (titleResId != 0) {
            // Inflated with attachToRoot true, so the title is added to root with its own layout
            // params.
            getLayoutInflater().inflate(titleResId, root, true);
        }
        // Not attached here so that the weighted params below are the ones used.
        View content = getLayoutInflater().inflate(layoutResId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // Runs after setContentView so that findViewById works in initView.
        init();
    }

    /** Sets the screen up: its views, then its data. */
    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    public boolean isFirstLoading() {
        return firstLoading;
    }

    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    /**
     * Shows the loading view: over the whole screen during its first loading, else as a dialog. Called from
     * another thread (a request's subscription on the io threads), it does so on the main thread.
     */
    public void startLoading() {
        // Views may only be touched on the main thread; from any other thread the call reposts
        // itself there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startLoading();
                }
            });
            return;
        }
        // A closing screen gets no loading view or dialog.
        if (isFinishing()) {
            return;
        }
        if (firstLoading) {
            // Made once, put over the whole content in android.R.id.content, then reused.
            if (loadingView == null) {
                loadingView = createLoadingView(this);
                ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView);
            }
            loadingView.setVisibility(View.VISIBLE);
        } else if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    /** Hides the loading view; the screen's first loading is over. From another thread, on the main thread. */
    public void stopLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    stopLoading();
                }
            });
            return;
        }
        // Any stop ends the first loading, so every later startLoading uses the dialog.
        firstLoading = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Dropped so that the next startLoading makes a fresh dialog.
            loadingDialog = null;
        }
    }

    /** A view that covers its parent with a spinner in the middle and holds the touches. */
    static View createLoadingView(Context context) {
        FrameLayout view = new FrameLayout(context);
        // Clickable so that touches don't reach the views underneath.
        view.setClickable(true);
        view.setBackgroundColor(Color.WHITE);
        ProgressBar bar = new ProgressBar(context);
        view.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Opens a screen sliding in from the right; finishes this one when isFinish. */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (isFinish) {
            finish();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode, boolean isFinish) {
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (isFinish) {
            finish();
        }
    }

    /** Closes the screen sliding it out to the right. */
    public void finishAnimation() {
        finish();
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** Passes the broadcasts that match the filter to {@link #onReceiveBroadCast} until the screen is destroyed. */
    public void setIntentFilter(IntentFilter filter) {
        // One receiver at a time: a new filter replaces the earlier registration.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        registerReceiver(receiver, filter);
    }

    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    @Override
    protected void onDestroy() {
        // Unregistered here so the receiver does not outlive the screen.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        // Dismisses an open dialog before the window goes away.
        stopLoading();
        super.onDestroy();
    }
}
