package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * The app's pull-to-refresh layout: a swipe refresh layout in the app's colour with a simple refresh listener,
 * ended by {@link #finishRefresh}.
 */
public class WelreVioSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Told when the user pulls to refresh.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    public WelreVioSwipeRefreshLayout(Context context) {
        super(context);
        setColorSchemeColors(0xFFFF5252);
    }

    public WelreVioSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(0xFFFF5252);
    }

    public void setmRefreshListener(final RefreshListener refreshListener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Ends the refresh animation, whether the refresh succeeded or not.
     */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
