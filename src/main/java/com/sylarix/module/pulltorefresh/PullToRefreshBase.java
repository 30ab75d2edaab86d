package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view of type T that can be pulled: pulling it down at its top past a threshold and letting go calls the
 * listener's onPullDownToRefresh, pulling it up at its end calls onPullUpToRefresh (as the {@link Mode} allows).
 * The header and footer that show the pull are plain text views built in code; the footer can be replaced.
 * {@link #onRefreshComplete()} ends the refresh and folds them away.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean canPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean canPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when the view was pulled down at its top or up at its end and let go past the threshold. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;
    private static final int THRESHOLD_DP = 60;

    private static final String TEXT_PULL_DOWN = "\u4e0b\u62c9\u5237\u65b0";
    private static final String TEXT_PULL_UP = "\u4e0a\u62c9\u52a0\u8f7d\u66f4\u591a";
    private static final String TEXT_RELEASE = "\u677e\u5f00\u5373\u53ef\u5237\u65b0";
    private static final String TEXT_REFRESHING = "\u6b63\u5728\u5237\u65b0...";
    private static final String TEXT_LOADING = "\u6b63\u5728\u52a0\u8f7d...";

    private final T refreshableView;
    private final TextView headerView;
    private final FrameLayout footerContainer;
    private final TextView defaultFooterView;
    private View footerView;
    private final int threshold;
    private final int touchSlop;

    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> onRefreshListener;
    private boolean scrollingWhileRefreshingEnabled = true;
    private boolean refreshing;
    private boolean beingDragged;
    private boolean pullingFromStart;
    private float initialY;
    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        threshold = (int) (THRESHOLD_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = createIndicator(context, TEXT_PULL_DOWN);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        footerContainer = new FrameLayout(context);
        defaultFooterView = createIndicator(context, TEXT_PULL_UP);
        footerView = defaultFooterView;
        footerContainer.addView(footerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(footerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    /** Makes the view that is pulled; the XML attributes of this view are passed on to it. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView createIndicator(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.onRefreshListener = listener;
    }

    /** Whether the view may be scrolled while it refreshes (else touches are held until the refresh ends). */
    public void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshingEnabled = enabled;
    }

    /** Replaces the view shown at the bottom while pulling up and loading more. */
    public void setFooterLayout(View footer) {
        footerContainer.removeAllViews();
        footerView = footer;
        footerContainer.addView(footer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view at the bottom of this view: the pull-up indicator or the footer set in its place. */
    protected View getFooterLayout() {
        return footerView;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Ends a refresh: the header and footer fold away. */
    public void onRefreshComplete() {
        refreshing = false;
        beingDragged = false;
        pullDistance = 0;
        setIndicatorHeight(headerView, 0);
        setIndicatorHeight(footerContainer, 0);
        headerView.setText(TEXT_PULL_DOWN);
        defaultFooterView.setText(TEXT_PULL_UP);
        onPullScroll(0, false, false);
    }

    /** Starts a pull-up refresh as if the view had been pulled up at its end (it has been scrolled to its end). */
    protected void pullUpToRefresh() {
        if (refreshing || !mode.canPullFromEnd()) {
            return;
        }
        pullingFromStart = false;
        startRefreshing();
    }

    /** Whether the view shows its first item at its top, so that a pull down starts a refresh. */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /** Whether the view shows its last item at its bottom, so that a pull up starts a refresh. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    /** Told as the header is pulled: the distance, whether it passed the threshold and whether it is being pulled. */
    protected void onPullScroll(int distance, boolean reachedThreshold, boolean pulling) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        if (refreshing) {
            return !scrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event.getY() - initialY);
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED) {
            return false;
        }
        if (refreshing) {
            return !scrollingWhileRefreshingEnabled;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = event.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (!beingDragged) {
                    checkStartDrag(dy);
                }
                if (beingDragged) {
                    pull(dy);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    release();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void checkStartDrag(float dy) {
        if (Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && mode.canPullFromStart() && isReadyForPullStart()) {
            pullingFromStart = true;
            beingDragged = true;
        } else if (dy < 0 && mode.canPullFromEnd() && isReadyForPullEnd()) {
            pullingFromStart = false;
            beingDragged = true;
        }
    }

    private void pull(float dy) {
        pullDistance = Math.max(0, (int) ((pullingFromStart ? dy : -dy) / FRICTION));
        boolean reached = pullDistance >= threshold;
        if (pullingFromStart) {
            headerView.setText(reached ? TEXT_RELEASE : TEXT_PULL_DOWN);
            setIndicatorHeight(headerView, pullDistance);
            onPullScroll(pullDistance, reached, true);
        } else {
            defaultFooterView.setText(reached ? TEXT_RELEASE : TEXT_PULL_UP);
            setIndicatorHeight(footerContainer, pullDistance);
        }
    }

    private void release() {
        if (pullDistance >= threshold) {
            startRefreshing();
        } else {
            onRefreshComplete();
        }
    }

    private void startRefreshing() {
        refreshing = true;
        if (pullingFromStart) {
            headerView.setText(TEXT_REFRESHING);
            setIndicatorHeight(headerView, threshold);
            setIndicatorHeight(footerContainer, 0);
        } else {
            defaultFooterView.setText(TEXT_LOADING);
            setIndicatorHeight(footerContainer, threshold);
            setIndicatorHeight(headerView, 0);
        }
        if (onRefreshListener != null) {
            if (pullingFromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private static void setIndicatorHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
