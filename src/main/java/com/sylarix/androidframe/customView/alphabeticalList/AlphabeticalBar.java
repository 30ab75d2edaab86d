/*
 * Draws the index letters evenly down its height and turns touches into letter changes.
 * onTouchEvent maps the finger's height to a letter and stores it in chosen so that onDraw
 * highlights it. The listener is told only when the letter changes. Lifting or cancelling the
 * touch clears the highlight and tells the listener the touch ended.
 */
package com.sylarix.androidframe.customView.alphabeticalList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side bar of index letters beside an alphabetical list: touching or sliding over it tells the listener
 * the letter under the finger, and when the finger leaves.
 */
public class AlphabeticalBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    /**
     * Index into LETTERS of the highlighted letter, or -1 while no touch is going on.
     */
    private int chosen = -1;

    /**
     * Told the letter touched, and when the touch ends.
     */
    public interface OnTouchingLetterChangedListener {
        void onLetterChanged(String letter);

        void onLetterChangeEnd();
    }

    public AlphabeticalBar(Context context) {
        super(context);
        init();
    }

    public AlphabeticalBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#FF5252") : Color.parseColor("#666666"));
            // The baseline is the cell's middle plus a third of the text size, which roughly
            // centres each letter: a height of 540 gives 20-pixel cells, so the first letter's
            // baseline is 10 plus a third of the size.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Splits the height into equal cells: y 100 of a height of 540 gives 5, the letter F; a
        // point below the bar gives 27 or more and is ignored.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chosen = -1;
                invalidate();
                if (listener != null) {
                    listener.onLetterChangeEnd();
                }
                return true;
            default:
                if (index != chosen && index >= 0 && index < LETTERS.length) {
                    chosen = index;
                    invalidate();
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                }
                // Returning true for every action, down included, keeps the rest of the gesture
                // coming to this view.
                return true;
        }
    }
}
