package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/** A pull-to-refresh ListView; an {@link OnHeaderScrollListener} follows the pull of its header. */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    /** Told as the header is pulled: whether it passed the refresh threshold, whether it is being pulled, how far. */
    public interface OnHeaderScrollListener {
        void onHeaderScroll(boolean isLimit, boolean isPulling, int scrollY);
    }

    private OnHeaderScrollListener onHeaderScrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // the pull header's row: the lists' item clicks count it in their positions
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public void setOnHeaderScrollListener(OnHeaderScrollListener listener) {
        this.onHeaderScrollListener = listener;
    }

    @Override
    protected void onPullScroll(int distance, boolean reachedThreshold, boolean pulling) {
        if (onHeaderScrollListener != null) {
            onHeaderScrollListener.onHeaderScroll(reachedThreshold, pulling, distance);
        }
    }
}
