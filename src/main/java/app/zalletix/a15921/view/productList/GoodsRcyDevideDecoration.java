package app.zalletix.a15921.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The dividers of a two-column goods grid: the drawable's size between the cells and under each row. The
 * rows that span the whole width (headers and footers) get none; hasHeader: the grid's first row is a header.
 */
public class GoodsRcyDevideDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean hasHeader;

    public GoodsRcyDevideDecoration(Context context, int drawableResId, boolean hasHeader) {
        this.divider = ContextCompat.getDrawable(context, drawableResId);
        this.hasHeader = hasHeader;
    }

    private int size() {
        int height = divider.getIntrinsicHeight();
        return height > 0 ? height : 1;
    }

    /** Whether the child is a goods cell (not a row across the grid), and its column. */
    private int column(RecyclerView parent, View child) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (!(manager instanceof GridLayoutManager)) {
            return -1;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) child.getLayoutParams();
        int spanCount = ((GridLayoutManager) manager).getSpanCount();
        if (lp.getSpanSize() >= spanCount) {
            return -1;
        }
        if (hasHeader && parent.getChildAdapterPosition(child) == 0) {
            return -1;
        }
        return lp.getSpanIndex();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int column = column(parent, view);
        if (column < 0) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int half = size() / 2;
        outRect.set(column == 0 ? 0 : half, 0, column == 0 ? half : 0, size());
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int column = column(parent, child);
            if (column < 0) {
                continue;
            }
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size());
            divider.draw(canvas);
            if (column == 0) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size() / 2 + 1, child.getBottom() + size());
                divider.draw(canvas);
            }
        }
    }
}
