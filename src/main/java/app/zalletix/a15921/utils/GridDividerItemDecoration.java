/*
 * Spaces and paints the lines of a grid list: getItemOffsets reserves room right of and below each
 * cell, and onDraw fills that room with rectangles in the constructor's colour. Both find a cell's
 * column from its adapter position and the grid's span count, so the reserved room and the painted
 * lines stay in step.
 */
package app.zalletix.a15921.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines of a given width (pixels) and colour between the cells of a grid: right of each cell but the last of
 * its row, and below each cell.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final Paint paint;

    public GridDividerItemDecoration(Context context, int dividerWidth, int colorRes) {
        this.dividerWidth = dividerWidth;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(ContextCompat.getColor(context, colorRes));
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Any layout manager other than a grid counts as one column, so then every cell is the last of
     * its row and gets only the bottom line.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    /**
     * Counts every item as one span, by adapter position: with 3 spans, positions 2, 5 and 8 end
     * their rows since (2+1)%3 is 0. A view with no position (-1) also counts as last.
     */
    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        // Right gap only between columns, bottom gap under every cell, last row included.
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : dividerWidth, dividerWidth);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin;
            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;
            // The bottom line runs dividerWidth past the cell's right edge to fill the corner
            // where it meets the cell's right line.
            canvas.drawRect(left, bottom, right + dividerWidth, bottom + dividerWidth, paint);
            if (!isLastColumn(parent.getChildAdapterPosition(child), spanCount)) {
                canvas.drawRect(right, top, right + dividerWidth, bottom, paint);
            }
        }
    }
}
