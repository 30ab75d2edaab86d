package app.zalletix.a15921.view.customer.scanbuy;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

/**
 * The flight of an added goods' picture into the cart icon of the scan-and-buy screen. The picture starts where
 * {@link ScanAnimInfo} places it, shrinks into the cart icon and goes; the listener hears when the flight is
 * ready, starts and ends. While it flies the animation is not idle, and the screen holds its other actions.
 */
public class ScanAnim {
    private static final long DURATION = 600;

    private Activity mActivity;
    private ScanAnimListener mListener;
    private ScanAnimInfo mAnimInfo;
    private LinearLayout mLayer;
    private AnimatorSet mAnimator;
    private boolean mIdle = true;

    /** What the screen hears of a flight. */
    public interface ScanAnimListener {
        void onScanAnimReady();

        void onScanAnimStart();

        void onScanAnimEnd(ScanAnimInfo animInfo);
    }

    public ScanAnim(Activity activity) {
        this.mActivity = activity;
    }

    public ScanAnim setScanAnimListener(ScanAnimListener listener) {
        this.mListener = listener;
        return this;
    }

    public void setAnimInfo(ScanAnimInfo animInfo) {
        this.mAnimInfo = animInfo;
    }

    /** No flight under way. */
    public boolean isIdle() {
        return mIdle;
    }

    /** Flies the picture of the info set last into the target (the cart icon). */
    public void start(ImageView target) {
        if (mActivity == null || mAnimInfo == null) {
            return;
        }
        final ScanAnimInfo info = mAnimInfo;
        mIdle = false;
        if (mListener != null) {
            mListener.onScanAnimReady();
        }
        if (info.getLayoutParams() == null || info.getLocation() == null) {
            // nothing to fly: the goods went into the cart all the same
            finish(info);
            return;
        }
        ViewGroup content = (ViewGroup) mActivity.getWindow().getDecorView();
        mLayer = new LinearLayout(mActivity);
        mLayer.setOrientation(LinearLayout.VERTICAL);
        content.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView picture = new ImageView(mActivity);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mLayer.addView(picture, info.getLayoutParams());
        String url = StringUtils2.isNotEmpty(info.getImageUrl()) ? info.getImageUrl() : info.getPicUrl();
        if (StringUtils2.isNotEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, picture);
        }

        int[] targetAt = new int[2];
        target.getLocationInWindow(targetAt);
        LinearLayout.LayoutParams params = info.getLayoutParams();
        float dx = targetAt[0] + target.getWidth() / 2f - (params.leftMargin + params.width / 2f);
        float dy = targetAt[1] + target.getHeight() / 2f - (params.topMargin + params.height / 2f);

        mAnimator = new AnimatorSet();
        mAnimator.playTogether(
                ObjectAnimator.ofFloat(picture, View.TRANSLATION_X, 0f, dx),
                ObjectAnimator.ofFloat(picture, View.TRANSLATION_Y, 0f, dy),
                ObjectAnimator.ofFloat(picture, View.SCALE_X, 1f, 0.1f),
                ObjectAnimator.ofFloat(picture, View.SCALE_Y, 1f, 0.1f));
        mAnimator.setDuration(DURATION);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mListener != null) {
                    mListener.onScanAnimStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeLayer();
                finish(info);
            }
        });
        mAnimator.start();
    }

    private void finish(ScanAnimInfo info) {
        mIdle = true;
        mAnimator = null;
        if (mListener != null) {
            mListener.onScanAnimEnd(info);
        }
    }

    private void removeLayer() {
        if (mLayer != null && mLayer.getParent() != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
        mLayer = null;
    }

    /** Stops a flight and lets the screen go. */
    public void release() {
        mListener = null;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        removeLayer();
        mIdle = true;
        mActivity = null;
    }
}
