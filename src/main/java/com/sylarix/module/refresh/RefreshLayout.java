package com.sylarix.module.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/** A swipe-to-refresh layout: pulling it down calls the {@link RefreshListener}; finishRefresh ends the refresh. */
public class RefreshLayout extends SwipeRefreshLayout {

    /** Told when the layout is pulled down to refresh. */
    public interface RefreshListener {
        void onRefresh();
    }

    private RefreshListener mRefreshListener;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setmRefreshListener(RefreshListener refreshListener) {
        this.mRefreshListener = refreshListener;
    }

    /** Ends the refresh (hides the spinner), whether or not the refresh succeeded. */
    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }
}
