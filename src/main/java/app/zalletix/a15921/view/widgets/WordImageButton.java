package app.zalletix.a15921.view.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** A button shown by its image alone: it writes its word (its content description) over the image. */
public class WordImageButton extends ImageButton {

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // an ImageButton takes focus, which in a list's row would keep the row from being tapped: as the layout says
        setFocusable(attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "focusable", true));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        WordDrawable.write(canvas, getContentDescription(), new Rect(0, 0, getWidth(), getHeight()), textSize);
    }
}
