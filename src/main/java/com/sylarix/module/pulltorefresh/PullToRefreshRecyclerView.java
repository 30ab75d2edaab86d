package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pull-to-refresh RecyclerView. Besides a pull up at its end, a scroll that comes to rest at its end starts
 * the pull-up refresh (load more) when the mode allows pulling from the end.
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context, attrs);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean scrolledForward;

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (dy > 0) {
                    scrolledForward = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledForward) {
                    scrolledForward = false;
                    if (isReadyForPullEnd()) {
                        pullUpToRefresh();
                    }
                }
            }
        });
        return recyclerView;
    }

    /**
     * Whether the last item is in sight with its bottom at the view's bottom (a grid's scroll range is only an
     * estimate, so the view's own canScrollVertically can't tell).
     */
    @Override
    protected boolean isReadyForPullEnd() {
        RecyclerView view = getRefreshableView();
        RecyclerView.Adapter adapter = view.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return last != null && view.getChildAdapterPosition(last) == adapter.getItemCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
