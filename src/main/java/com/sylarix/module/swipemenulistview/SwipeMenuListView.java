/*
 * Wraps any adapter that is set in a MenuAdapter, so each row is a SwipeMenuLayout: the adapter's
 * view with a strip of buttons laid out past its right edge. The list tracks touches itself. A
 * down records the start point and the row under it and closes any other open row. A mostly
 * horizontal move past the touch slop turns the gesture into a swipe that scrolls that row. On
 * lift, the row is left open or closed by how far it was swiped. The open row is remembered in
 * openView, and setAdapter forgets it.
 */
package com.sylarix.module.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * A ListView whose rows can be swiped to the left to show a menu of buttons (made by the
 * {@link SwipeMenuCreator}); a tap on a button tells the {@link OnMenuItemClickListener} the row's position,
 * the menu and the button's index, and closes the row unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {

    /** Told when a button of a row's menu is tapped; returns true to keep the menu open. */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private float downX;
    private float downY;
    /**
     * The row's scroll at the down, so a swipe on an open row goes on from the open position
     * instead of jumping back to 0.
     */
    private int startScrollX;
    /**
     * Set from the move that starts a swipe until up or cancel; while it is set, onTouchEvent
     * takes every event.
     */
    private boolean swiping;
    /**
     * The row under the last down, or null when the down missed every row or hit a list header or
     * footer, which is not wrapped.
     */
    private SwipeMenuLayout touchView;
    private SwipeMenuLayout openView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openView = null;
        // A null adapter is passed on unwrapped, so clearing the list needs no wrapper.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                touchView = rowAt((int) event.getX(), (int) event.getY());
                // A down on another row or outside the rows closes the open row. A down on the
                // open row leaves it open, so it can be swiped shut or its buttons tapped.
                if (openView != null && openView != touchView) {
                    openView.close();
                    openView = null;
                }
                startScrollX = touchView == null ? 0 : touchView.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepting once the swipe starts sends the row's own views a cancel, and the
                // list's onTouchEvent gets the rest of the gesture.
                if (startSwipe(event)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // When no child took the down, the swipe starts here instead. The list's own handling gets
        // a copy of the event marked as cancel, which ends its scroll or press state before the
        // swipe takes over.
        if (!swiping && action == MotionEvent.ACTION_MOVE && startSwipe(event)) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (swiping) {
            if (action == MotionEvent.ACTION_MOVE) {
                // For example, with startScrollX 0, a down at x 300 and the finger now at 220, the
                // row is swiped to 80 and 80 pixels of menu show. swipeTo keeps the value within 0
                // and the menu width.
                touchView.swipeTo(startScrollX + (int) (downX - event.getX()));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                swiping = false;
                // With a menu 240 wide, a scroll of 130 opens the row, while 100 or exactly 120
                // closes it.
                if (touchView.getScrollX() > touchView.getMenuWidth() / 2) {
                    touchView.open();
                    openView = touchView;
                } else {
                    touchView.close();
                    openView = null;
                }
            }
            // Every event of a swipe is used up here, so the list neither scrolls nor clicks a
            // row.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean startSwipe(MotionEvent event) {
        if (swiping) {
            return true;
        }
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // A swipe needs a row with a menu measured wider than 0, and a horizontal move past the
        // slop that is larger than the vertical one. For example, with a slop of 8, dx -20 and dy
        // 5 start a swipe, but dx 20 and dy 30 are left to the list's scrolling. A move to the
        // right also counts, and swipeTo holds it at 0.
        if (touchView != null && touchView.getMenuWidth() > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            swiping = true;
            // Stops the list's parents, such as a pull-to-refresh container, from intercepting the
            // rest of the gesture.
            requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    private SwipeMenuLayout rowAt(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives a position counted over all rows, so the child index is that
        // position minus the first visible position.
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    /** A row: the adapter's view with the menu's buttons laid out to its right, shown by scrolling the row. */
    private class SwipeMenuLayout extends ViewGroup {
        private View contentView;
        private final LinearLayout menuView;
        private final SwipeMenu menu;
        /**
         * The adapter position the row was last bound to, set in MenuAdapter.getView on every
         * bind, so a reused row's buttons report its current position.
         */
        private int position;

        SwipeMenuLayout(Context context, View contentView, SwipeMenu menu) {
            super(context);
            this.contentView = contentView;
            this.menu = menu;
            menuView = new LinearLayout(context);
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                // Each button takes its item's width and the row's height; the strip's measured
                // width, the sum of these widths, is the menu width.
                menuView.addView(createButton(context, items.get(i), i),
                        new LinearLayout.LayoutParams(items.get(i).getWidth(), LayoutParams.MATCH_PARENT));
            }
            // The content is added first, at index 0, which is where setContentView puts a
            // replacement back.
            addView(contentView);
            addView(menuView);
        }

        private View createButton(Context context, SwipeMenuItem item, final int index) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            if (item.getBackground() != null) {
                button.setBackgroundDrawable(item.getBackground());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, or a listener that returns false, the tap closes the row.
                    boolean keepOpen = onMenuItemClickListener != null
                            && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        close();
                        // openView is cleared only when it points at this row, so another open row
                        // stays remembered.
                        if (openView == SwipeMenuLayout.this) {
                            openView = null;
                        }
                    }
                }
            });
            return button;
        }

        View getContentView() {
            return contentView;
        }

        void setContentView(View view) {
            // A recycling adapter may hand back the same view, and then nothing is removed or
            // added again.
            if (view != contentView) {
                removeView(contentView);
                contentView = view;
                addView(view, 0);
            }
        }

        int getMenuWidth() {
            // This is 0 until the row has been measured, so startSwipe never starts on an
            // unmeasured row.
            return menuView.getMeasuredWidth();
        }

        void swipeTo(int x) {
            // With a menu 240 wide, x 300 becomes 240 and x -50 becomes 0.
            scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
        }

        void open() {
            scrollTo(getMenuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            LayoutParams params = contentView.getLayoutParams();
            // The content gets an exact height when its layout params give a positive one;
            // otherwise it picks its own. The menu is then made exactly that tall.
            int contentHeightSpec = params != null && params.height > 0
                    ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), contentHeightSpec);
            int height = contentView.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row is only as wide as the list. The menu lies outside its bounds and comes into
            // sight only by scrolling the row left.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            contentView.layout(0, 0, width, height);
            // The menu starts at the row's right edge, so a scroll of the menu width brings it
            // fully into view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), height);
        }
    }

    /** Wraps the list's adapter: each row is the adapter's view inside a {@link SwipeMenuLayout}. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Passing the wrapped adapter's change and invalidation on to this adapter's observers
            // is what makes the list redraw when the data changes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // View types are passed through, so a recycled row's content view is of the type the
            // wrapped adapter expects.
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView instanceof SwipeMenuLayout) {
                layout = (SwipeMenuLayout) convertView;
                // A recycled row may still be scrolled open from its earlier position, so it is
                // closed before being bound again.
                layout.close();
                // The wrapped adapter gets the old content view as its convertView and may return
                // that view or a new one.
                layout.setContentView(adapter.getView(position, layout.getContentView(), parent));
            } else {
                // Only a new row gets a SwipeMenu filled by the creator. A recycled row keeps the
                // menu it was built with, so the creator runs once for each row view, not once for
                // each position.
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(getContext(), adapter.getView(position, null, parent), menu);
            }
            layout.position = position;
            return layout;
        }
    }
}
