package app.zalletix.a15921.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A button shown by its image alone: it writes its word (its content description) over the image. */
public class WordImageButton extends ImageButton {
    private final Paint paint = WordDrawable.wordPaint();
    private final Rect box = new Rect();

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // an ImageButton takes focus, which in a list's row would keep the row from being tapped: it takes the
        // focus its layout gives it
        setFocusable(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "focusable", true));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        box.set(0, 0, getWidth(), getHeight());
        WordDrawable.write(canvas, paint, getContentDescription(), box, textSize);
    }
}
