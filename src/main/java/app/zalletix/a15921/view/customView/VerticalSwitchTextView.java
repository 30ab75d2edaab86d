/*
 * Rotates a text view through the titles of a list of articles, sliding in the next title every
 * SWITCH_INTERVAL milliseconds. The rotation is a Runnable posted on the view's own message queue.
 * It is started only while the view is attached and holds more than one title, and it is removed
 * on detach or when new titles are set.
 */
package app.zalletix.a15921.view.customView;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.homepage.ArticleInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A line of text that shows the titles of articles one after the other, the next one sliding up every few seconds
 * while the view is on screen.
 */
public class VerticalSwitchTextView extends AppCompatTextView {
    private static final long SWITCH_INTERVAL = 3000;

    private final List<ArticleInfoBean> mArticles = new ArrayList<>();
    private int mIndex;
    private final Runnable mSwitcher = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first title after the last; the list has at least two entries here,
            // since startSwitching posts only then.
            mIndex = (mIndex + 1) % mArticles.size();
            showCurrent();
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.push_bottom_in));
            // Re-posts itself, so one post keeps the rotation going until removeCallbacks is
            // called.
            postDelayed(this, SWITCH_INTERVAL);
        }
    };

    public VerticalSwitchTextView(Context context) {
        super(context);
    }

    public VerticalSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the articles' titles, the first one now. */
    public void setTextContent(List<ArticleInfoBean> articles) {
        removeCallbacks(mSwitcher);
        mArticles.clear();
        if (articles != null) {
            mArticles.addAll(articles);
        }
        mIndex = 0;
        showCurrent();
        startSwitching();
    }

    private void showCurrent() {
        setText(mArticles.isEmpty() ? "" : mArticles.get(mIndex).getTitle());
    }

    private void startSwitching() {
        removeCallbacks(mSwitcher);
        // getWindowToken is null before attach; onAttachedToWindow calls this again, so titles set
        // early still start rotating once shown.
        if (mArticles.size() > 1 && getWindowToken() != null) {
            postDelayed(mSwitcher, SWITCH_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSwitching();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mSwitcher);
        super.onDetachedFromWindow();
    }
}
