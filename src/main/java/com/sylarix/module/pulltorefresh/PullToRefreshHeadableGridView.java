/*
 * Supplies a HeadableGridView as the view that PullToRefreshAdapterViewBase pulls. It is built
 * with this view's XML attributes, so the grid takes them, and pulls, scrolls and last-item calls
 * all come from the base class.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.sylarix.module.widget.HeadableGridView;

/** A pull-to-refresh {@link HeadableGridView}. */
public class PullToRefreshHeadableGridView extends PullToRefreshAdapterViewBase<HeadableGridView> {

    public PullToRefreshHeadableGridView(Context context) {
        super(context);
    }

    public PullToRefreshHeadableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected HeadableGridView createRefreshableView(Context context, AttributeSet attrs) {
        return new HeadableGridView(context, attrs);
    }
}
