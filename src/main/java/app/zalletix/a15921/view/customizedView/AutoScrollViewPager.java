package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager of banners that turns to the next page by itself every few seconds while it is on screen, for as many
 * turns as its auto-increase count allows (no limit until one is set), until it is stopped.
 */
public class AutoScrollViewPager extends ViewPager {
    private static final long INTERVAL = 4000;

    /** Page turns left to make by itself; negative: no limit. */
    private int mAutoIncreaseCount = -1;
    private boolean mStopped;
    private final Runnable mTurner = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // These checks come first, so a stopped pager or a used-up count never reposts. Once
            // the count reaches 0, turning resumes only after the view is attached again.
            if (mStopped || mAutoIncreaseCount == 0) {
                return;
            }
            // With fewer than two pages there is nothing to turn. It keeps polling so turning
            // starts once the adapter fills.
            if (adapter == null || adapter.getCount() < 2) {
                postDelayed(this, INTERVAL);
                return;
            }
            // Wraps to the first page. With 3 pages, from page 2 it goes to (2 + 1) % 3 = 0.
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            // A negative count is never decremented, so it stays unlimited.
            if (mAutoIncreaseCount > 0) {
                mAutoIncreaseCount--;
            }
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** How many pages it may still turn by itself (0: none). */
    public void setAutoIncreaseCount(int count) {
        mAutoIncreaseCount = count;
    }

    /** Stops turning pages by itself. */
    public void stop() {
        mStopped = true;
        removeCallbacks(mTurner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any pending turn first, so attaching twice never queues two turners.
        removeCallbacks(mTurner);
        if (!mStopped) {
            postDelayed(mTurner, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops turns while off screen and drops the view's pending callback.
        removeCallbacks(mTurner);
        super.onDetachedFromWindow();
    }
}
