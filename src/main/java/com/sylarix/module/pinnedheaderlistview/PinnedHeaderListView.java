/*
 * Draws the header of the section that holds the first visible row over the top of the list, after
 * the rows are drawn. The row's section comes from the SectionedBaseAdapter, which is unwrapped
 * from a HeaderViewListAdapter when the list has header or footer views. The header view and its
 * section stay in two fields between draws, and setAdapter clears them. When the row below the
 * first is the next section's header, the pinned header is drawn higher by as much as that row's
 * top is under the pinned header's bottom.
 */
package com.sylarix.module.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView of a {@link SectionedBaseAdapter} that keeps the header of the section at its top pinned there,
 * pushed up by the next section's header as that one arrives.
 */
public class PinnedHeaderListView extends ListView {
    private View pinnedHeader;
    /**
     * -1 means nothing is pinned yet; getSectionForPosition never returns less than 0, so the
     * first draw always fetches a header.
     */
    private int pinnedSection = -1;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Clearing both fields stops a header from the old adapter being drawn over the new rows.
        pinnedHeader = null;
        pinnedSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the header on top of the rows.
        super.dispatchDraw(canvas);
        ListAdapter listAdapter = getAdapter();
        SectionedBaseAdapter adapter = sectionedAdapter(listAdapter);
        // Turns the list position into an adapter position. For example, with one header view and
        // first visible position 3, this is 2. While a header view is in sight, the value is
        // negative and nothing is pinned.
        int position = getFirstVisiblePosition() - getHeaderViewsCount();
        if (adapter == null || position < 0 || position >= adapter.getCount() || getChildCount() == 0) {
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (section != pinnedSection || pinnedHeader == null) {
            // A header view is asked for only when the pinned section changes, so one header view
            // is kept while its section stays at the top.
            pinnedHeader = adapter.getSectionHeaderView(section, section == pinnedSection ? pinnedHeader : null, this);
            pinnedSection = section;
        }
        // The header is measured to the list's width inside its padding and to the height it
        // wants. It is laid out at the origin and put in place by the canvas translation.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, width, pinnedHeader.getMeasuredHeight());

        int offset = 0;
        // For example, with a pinned header 40 high and the next header row's top at 25, offset is
        // -15 and the pinned header slides 15 up. At a top of 40 or more, it stays at 0.
        if (getChildCount() > 1 && position + 1 < adapter.getCount() && adapter.isSectionHeader(position + 1)) {
            View next = getChildAt(1);
            offset = Math.min(0, next.getTop() - pinnedHeader.getMeasuredHeight());
        }
        // Saving and restoring keeps the translation from reaching later drawing.
        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedHeader.draw(canvas);
        canvas.restoreToCount(save);
    }

    private static SectionedBaseAdapter sectionedAdapter(ListAdapter adapter) {
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
    }
}
