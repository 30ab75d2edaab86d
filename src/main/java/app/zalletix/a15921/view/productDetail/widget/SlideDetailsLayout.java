/*
 * Stacks its children vertically, measures each to the layout's full size, and moves them together
 * by one vertical offset. At rest the offset is 0 for CLOSE or minus the height for OPEN. While
 * dragging or animating, offset holds the live value and onLayout uses it. onInterceptTouchEvent
 * takes the gesture only when the shown child cannot scroll further in the drag direction.
 * onTouchEvent then moves the offset, and on release slideTo animates to the rest position of the
 * old or new status.
 */
package app.zalletix.a15921.view.productDetail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A detail page of two parts, one under the other, each as high as the layout: its first child (the summary)
 * and its second (the details). Pulling the summary up past its end slides the details in (OPEN); pulling
 * the details down past their top slides the summary back (CLOSE). The listener hears each change.
 */
public class SlideDetailsLayout extends ViewGroup {

    /** Which part is shown. */
    public enum Status {
        CLOSE, OPEN
    }

    /** Told when the layout has slid to the other part. */
    public interface OnSlideDetailsListener {
        void onStatucChanged(Status status);
    }

    /**
     * Share of the height the finger must travel for a release to switch parts. With a height of
     * 1000 px, a drag of more than 200 px switches.
     */
    private static final float SWITCH_PERCENT = 0.2f;

    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener onSlideDetailsListener;
    /**
     * downY is the y of the gesture's ACTION_DOWN, shared by both touch methods. offset is the
     * current top of the first child. dragging decides whether onLayout uses offset instead of
     * restOffset.
     */
    private float downY;
    private float offset;
    private boolean dragging;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.onSlideDetailsListener = listener;
    }

    private View front() {
        return getChildAt(0);
    }

    private View behind() {
        // With a single child there is no details part, and both touch methods then return false,
        // so the layout never drags.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private float restOffset() {
        // OPEN moves the first child up by the whole height, so the second child starts at 0.
        return status == Status.OPEN ? -getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly the layout's size, so at rest one part fills the view. A
            // third or later child is laid out below the second in the same way.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Example: height 1000 in OPEN while not dragging gives a top of -1000. The first child
        // then spans -1000 to 0 and the second spans 0 to 1000.
        int top = (int) (dragging ? offset : restOffset());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(0, top + i * height, r - l, top + (i + 1) * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (behind() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // Moves within the touch slop are left to the children, so taps and small scrolls
                // still reach them.
                if (Math.abs(dy) > touchSlop) {
                    // In CLOSE, an upward drag is taken only when the first child cannot scroll
                    // further toward its end. In OPEN, a downward drag is taken only when the
                    // second child is at its top.
                    if (status == Status.CLOSE && dy < 0 && !front().canScrollVertically(1)) {
                        return true;
                    }
                    if (status == Status.OPEN && dy > 0 && !behind().canScrollVertically(-1)) {
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (behind() == null) {
            return false;
        }
        // dy is measured from the downY recorded at the start of the gesture, either in
        // onInterceptTouchEvent or in the ACTION_DOWN case below.
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Only movement toward the other part counts: upward in CLOSE, downward in OPEN.
                // For example, in CLOSE a dy of +50 gives moved 0, so offset stays at 0.
                float moved = status == Status.CLOSE ? Math.min(0, dy) : Math.max(0, dy);
                // requestLayout runs onLayout again, which now uses offset because dragging is
                // true.
                offset = restOffset() + moved;
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without any move does nothing. dragging is cleared only by the last
                // frame of the animation, not here.
                if (dragging) {
                    // The whole finger travel is compared. Example: height 1000 in CLOSE with dy
                    // -250 gives 250 > 200, so the status becomes OPEN and the offset animates
                    // from -250 to -1000. With dy -150 the status stays CLOSE and the offset
                    // animates back to 0.
                    boolean switchPart = Math.abs(dy) > getMeasuredHeight() * SWITCH_PERCENT;
                    if (switchPart) {
                        // The status flips before slideTo, so restOffset already gives the rest
                        // position of the new part.
                        status = status == Status.CLOSE ? Status.OPEN : Status.CLOSE;
                    }
                    slideTo(restOffset(), switchPart);
                }
                return true;
            default:
                return true;
        }
    }

    private void slideTo(float target, final boolean changed) {
        // Animates over 300 ms from the current offset. Each frame writes offset and asks for a
        // layout. dragging stays true until the fraction reaches 1, so onLayout follows the
        // animated value until the end.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    dragging = false;
                }
                requestLayout();
            }
        });
        animator.start();
        // The listener is called as the animation starts, not when it ends, and only when the
        // status actually changed.
        if (changed && onSlideDetailsListener != null) {
            onSlideDetailsListener.onStatucChanged(status);
        }
    }
}
