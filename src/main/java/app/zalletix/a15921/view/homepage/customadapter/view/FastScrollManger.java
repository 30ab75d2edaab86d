/*
 * Lays out RecyclerView items in a single line, as LinearLayoutManager does, with two changes. An
 * exception thrown during a layout pass is logged and dropped instead of propagating.
 * smoothScrollToPosition runs a LinearSmoothScroller whose timing is computed from at most 100
 * pixels of distance. The scroller asks this manager for the scroll direction, so the orientation
 * and reverseLayout given to the constructor steer it.
 */
package app.zalletix.a15921.view.homepage.customadapter.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

public class FastScrollManger extends LinearLayoutManager {
    public FastScrollManger(Context context) {
        this(context, VERTICAL, false);
    }

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Log.e("bbbbbbb", "onLayoutChildren: ");
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()){
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return FastScrollManger.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }

                    /** Caps the distance used for timing so long scrolls finish quickly. */
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // For example, a dx of 2000 is timed as 100, while a dx of 60 keeps its
                        // own time.
                        if (dx>100){
                            dx = 100;
                        }
                        return super.calculateTimeForScrolling(dx);
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
