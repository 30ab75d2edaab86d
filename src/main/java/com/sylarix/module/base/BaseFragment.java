package com.sylarix.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.zalletix.a15921.R;

/**
 * The app's fragment. {@link #onCreateView(LayoutInflater, ViewGroup, int, boolean, boolean)} inflates its
 * layout into {@link #view} and runs initView then initData, which subclasses fill. Its loading view is its
 * screen's ({@link BaseActivity#startLoading()}); it toasts, opens screens with the app's animation and passes
 * the broadcasts of the filter given to {@link #setIntentFilter} to onReceiveBroadCast until it is destroyed.
 */
public class BaseFragment extends Fragment {
    protected final String TAG = getClass().getSimpleName();

    /** The fragment's layout. */
    protected View view;
    private boolean showLoading;
    private boolean firstLoading = true;
    private BroadcastReceiver receiver;
    private Context receiverContext;

    /**
     * Inflates the layout and sets the fragment up. hasTitle: the layout holds the common title bar, whose back
     * button (R.id.ibt_back) leaves the screen; showLoading: the fragment shows its loading through its screen.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutResId, boolean hasTitle, boolean showLoading) {
        this.showLoading = showLoading;
        view = inflater.inflate(layoutResId, container, false);
        if (hasTitle) {
            View back = view.findViewById(R.id.ibt_back);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
            }
        }
        onContentCreated();
        return view;
    }

    /** Called once the layout is inflated: runs initView, then initData. */
    protected void onContentCreated() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Told when the fragment's content is pulled down to refresh. */
    public void onRefresh() {
    }

    public View findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public boolean isFirstLoading() {
        return firstLoading;
    }

    public void setFirstLoading(boolean firstLoading) {
        this.firstLoading = firstLoading;
    }

    /** Shows the screen's loading view, if this fragment shows loading. */
    public void startLoading() {
        if (showLoading && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startLoading();
        }
    }

    /** Hides the screen's loading view; the fragment's first loading is over. */
    public void stopLoading() {
        firstLoading = false;
        if (showLoading && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).stopLoading();
        }
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens a screen sliding in from the right; finishes this fragment's screen when isFinish. */
    public void startActivity(Intent intent, boolean isFinish) {
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        if (isFinish) {
            getActivity().finish();
        }
    }

    /** Passes the broadcasts that match the filter to {@link #onReceiveBroadCast} until the fragment is destroyed. */
    public void setIntentFilter(IntentFilter filter) {
        unregisterReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onReceiveBroadCast(context, intent);
            }
        };
        receiverContext = getActivity();
        receiverContext.registerReceiver(receiver, filter);
    }

    public void onReceiveBroadCast(Context context, Intent intent) {
    }

    private void unregisterReceiver() {
        if (receiver != null) {
            receiverContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
        super.onDestroy();
    }
}
