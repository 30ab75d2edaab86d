package com.sylarix.module.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView with header views (above the first row) and footer views (below the last row), each across the
 * full width of the grid. Positions handed to item listeners count the header rows' cells first.
 */
public class HeadableGridView extends GridView {
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();
    private FixedViewAdapter wrapper;

    public HeadableGridView(Context context) {
        super(context);
    }

    public HeadableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        refreshWrapper();
    }

    public void addFooterView(View view) {
        footers.add(view);
        refreshWrapper();
    }

    public boolean removeFooterView(View view) {
        boolean removed = footers.remove(view);
        if (removed) {
            refreshWrapper();
        }
        return removed;
    }

    public int getHeaderViewCount() {
        return headers.size();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter == null) {
            wrapper = null;
            super.setAdapter(null);
        } else {
            wrapper = new FixedViewAdapter(adapter);
            super.setAdapter(wrapper);
        }
    }

    private void refreshWrapper() {
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    private int columns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    /**
     * The one holder of a header or footer, made the first time it is shown: the grid may ask for a header's
     * cell again (to measure it, to lay it out) and must get the holder it shows.
     */
    private FullWidthLayout holderOf(View fixed, Context context) {
        if (fixed.getParent() instanceof FullWidthLayout) {
            return (FullWidthLayout) fixed.getParent();
        }
        FullWidthLayout holder = new FullWidthLayout(context);
        if (fixed.getParent() != null) {
            ((ViewGroup) fixed.getParent()).removeView(fixed);
        }
        holder.addView(fixed);
        return holder;
    }

    /** Holds a header or footer and measures it across the grid's full width. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeadableGridView.this.getMeasuredWidth() - HeadableGridView.this.getPaddingLeft()
                    - HeadableGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** An empty cell as tall as the header or footer in the first cell of its row. */
    private static class PlaceholderView extends View {
        private View rowOwner;

        PlaceholderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = rowOwner == null ? 0 : rowOwner.getMeasuredHeight();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    /** The grid's adapter: the header rows, the items (the last row filled up with empty cells), the footer rows. */
    private class FixedViewAdapter extends BaseAdapter {
        private final ListAdapter adapter;

        FixedViewAdapter(ListAdapter adapter) {
            this.adapter = adapter;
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

        private int headerCells() {
            return headers.size() * columns();
        }

        private int itemCells() {
            int count = adapter.getCount();
            if (footers.isEmpty()) {
                return count;
            }
            int columns = columns();
            return (count + columns - 1) / columns * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + itemCells() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int item = position - headerCells();
            return item >= 0 && item < adapter.getCount() ? adapter.getItem(item) : null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            return item >= 0 && item < adapter.getCount() ? adapter.getItemId(item) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            return item >= 0 && item < adapter.getCount() && adapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItemViewType(item);
            }
            // the cells of the header and footer rows are never recycled: a header keeps its one holder
            return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        private boolean isFirstCell(int position) {
            return position % columns() == 0;
        }

        /** The header or footer on the row of the position, or null for an item cell or a filler cell. */
        private View fixedView(int position) {
            int columns = columns();
            if (position < headerCells()) {
                return headers.get(position / columns);
            }
            int footerPosition = position - headerCells() - itemCells();
            if (footerPosition >= 0) {
                return footers.get(footerPosition / columns);
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getView(item, convertView, parent);
            }
            View fixed = fixedView(position);
            if (fixed != null && isFirstCell(position)) {
                return holderOf(fixed, parent.getContext());
            }
            PlaceholderView placeholder = new PlaceholderView(parent.getContext());
            placeholder.rowOwner = fixed == null ? null : holderOf(fixed, parent.getContext());
            return placeholder;
        }
    }
}
