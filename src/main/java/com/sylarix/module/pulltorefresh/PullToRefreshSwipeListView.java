/*
 * Supplies a SwipeMenuListView as the view that PullToRefreshAdapterViewBase pulls. It is built
 * with this view's XML attributes, so rows can be swiped to their menus while the base class
 * handles pulls and the last-item call.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.swipemenulistview.SwipeMenuListView;

/** A pull-to-refresh {@link SwipeMenuListView} (rows with a swipe menu). */
public class PullToRefreshSwipeListView extends PullToRefreshAdapterViewBase<SwipeMenuListView> {

    public PullToRefreshSwipeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeMenuListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeMenuListView(context, attrs);
    }
}
