/*
 * Leaves a gap under each list item except the last, and paints that gap as a filled rectangle
 * across the list's width inside its horizontal padding. getItemOffsets reserves the space and
 * onDraw fills it, and both skip the last adapter position.
 */
package app.zalletix.a15921.view.customizedView.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider line of the given height in pixels (and colour, light grey by default) below each item of a list but
 * the last.
 */
public class CommonRecyclerDecoration extends RecyclerView.ItemDecoration {
    /**
     * ARGB, fully opaque.
     */
    private static final int DEFAULT_COLOR = 0xFFDDDDDD;

    private final int height;
    private final Paint paint = new Paint();

    public CommonRecyclerDecoration(int height) {
        this(height, DEFAULT_COLOR);
    }

    public CommonRecyclerDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With 5 items, positions 0 to 3 get the gap and position 4 gets none.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            // The rectangle starts at the child's bottom edge, inside the space that
            // getItemOffsets reserved below it.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
