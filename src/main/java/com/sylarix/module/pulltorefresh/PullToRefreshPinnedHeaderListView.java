/*
 * Supplies a PinnedHeaderListView as the view that PullToRefreshAdapterViewBase pulls. It is built
 * with this view's XML attributes, so section headers stay pinned while the base class handles
 * pulls, scrolls and the last-item call.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.pinnedheaderlistview.PinnedHeaderListView;

/** A pull-to-refresh {@link PinnedHeaderListView}. */
public class PullToRefreshPinnedHeaderListView extends PullToRefreshAdapterViewBase<PinnedHeaderListView> {

    public PullToRefreshPinnedHeaderListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PinnedHeaderListView createRefreshableView(Context context, AttributeSet attrs) {
        return new PinnedHeaderListView(context, attrs);
    }
}
