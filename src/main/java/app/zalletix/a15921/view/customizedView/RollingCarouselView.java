package app.zalletix.a15921.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import app.zalletix.a15921.R;

import java.util.List;

/**
 * A carousel of views that roll up one after the other every few seconds; a tap on the view shown is told to the
 * listener with its position.
 */
public class RollingCarouselView extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;

    private OnItemClickListener mOnItemClickListener;

    /** Told which view of the carousel was tapped. */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public RollingCarouselView(Context context) {
        this(context, null);
    }

    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(context, R.anim.push_bottom_in);
        setOutAnimation(context, R.anim.push_bottom_out);
    }

    /** Rolls these views, from the first one. */
    public void setViews(List<View> views) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            View view = views.get(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, v);
                    }
                }
            });
            addView(view);
        }
        if (views.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
