package app.zalletix.a15921.view.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** An image with a word written over it, for a button shown by its image alone. */
public class WordDrawable extends LayerDrawable {
    private final CharSequence word;
    private final float textSize;
    private final Paint paint = wordPaint();

    public WordDrawable(Drawable image, CharSequence word, float textSize) {
        super(new Drawable[]{image});
        this.word = word;
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        write(canvas, paint, word, getBounds(), textSize);
    }

    /** The paint a word is written with: dark grey, centred. */
    static Paint wordPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Writes the word in the middle of the box, smaller where it is wider than the box. */
    static void write(Canvas canvas, Paint paint, CharSequence word, Rect box, float textSize) {
        if (word == null || word.length() == 0) {
            return;
        }
        paint.setTextSize(Math.min(textSize, (box.width() - 2f) / word.length()));
        float baseline = box.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(word.toString(), box.exactCenterX(), baseline, paint);
    }
}
