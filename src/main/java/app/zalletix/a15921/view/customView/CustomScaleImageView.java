/*
 * Image view that keeps the width it is given and sets its height from its drawable's proportions.
 */
package app.zalletix.a15921.view.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view as wide as it is laid out whose height follows its picture's proportions.
 */
public class CustomScaleImageView extends AppCompatImageView {

    public CustomScaleImageView(Context context) {
        super(context);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Normal measuring is used when there is no drawable, when the drawable reports no
        // positive intrinsic size, or when the width is zero.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Integer math, multiplying before dividing: a width of 1080 and an 800×600 drawable give
        // 1080*600/800 = 810. The height spec is ignored here.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
