/*
 * Builds a row of tabs from a view pager's adapter and draws a sliding line under the selected
 * one. setViewPager stores the pager, listens to its page changes and calls notifyDataSetChanged,
 * which rebuilds the tabs, sizes them by the expand and tab-count settings and colours them
 * through updateTabStyles. Page scrolling records the position and offset that onDraw uses to
 * slide the line between two tabs. Selecting a page recolours the tabs and scrolls the strip to
 * centre the selected tab. The setters rebuild tabs only once a pager with an adapter is set.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tabs of a view pager in a horizontal strip, with a line under the selected one. A tab is the view that
 * the pager's adapter makes ({@link TabProvider}) or else the page's title. Tabs share the width evenly when
 * told to expand; otherwise, with a tab count set, each is that fraction of the strip's width.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#FF5252");
    private static final int NORMAL_COLOR = Color.parseColor("#333333");

    /**
     * Holds the tab views in adapter order, so child i is the tab of page i; onDraw and
     * onPageSelected rely on that index match.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager pager;
    private boolean shouldExpand = true;
    /**
     * Zero means no fixed count, so tabs that don't expand wrap their content.
     */
    private int tabSum;
    /**
     * The page at the left of the pager's visible area and the fraction, from 0 to 1, it has
     * scrolled towards the next page; set by onPageScrolled and read by onDraw.
     */
    private int currentPosition;
    private float currentOffset;

    /**
     * An adapter that makes the view of each page's tab.
     */
    public interface TabProvider {
        View getPageTab(int position);
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width, which expanding tabs
        // need in order to share that width by weight; setWillNotDraw(false) makes this view group
        // call onDraw for the line.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The line is 2 dp high, rounded to whole pixels: density 2.75 gives 5.5, drawn as 6.
        indicatorHeight = Math.round(2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        notifyDataSetChanged();
    }

    /**
     * How many tabs fill the strip's width when tabs don't expand.
     */
    public void setTabSum(int tabSum) {
        this.tabSum = tabSum;
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Scrolls so the tab's centre meets the strip's centre: a strip 1080 wide and
                    // a tab at 900 that is 200 wide give 900 - 440 = 460; the scroll view keeps
                    // the value within its range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Places the line at the current page before any scroll event arrives.
        currentPosition = pager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // Without a pager and an adapter there is nothing to build; setShouldExpand and setTabSum
        // take effect when setViewPager later rebuilds.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Each call rebuilds all tabs from scratch, so a TabProvider is asked again for every tab
        // view.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab;
            if (adapter instanceof TabProvider) {
                tab = ((TabProvider) adapter).getPageTab(i);
            } else {
                TextView text = new TextView(getContext());
                text.setText(adapter.getPageTitle(i));
                text.setGravity(Gravity.CENTER);
                text.setSingleLine();
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int padding = Math.round(12 * getResources().getDisplayMetrics().density);
                text.setPadding(padding, 0, padding, 0);
                tab = text;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            LinearLayout.LayoutParams params;
            if (shouldExpand) {
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            } else if (tabSum > 0) {
                // The width comes from the display's width in pixels, not the strip's: 1080 with a
                // sum of 4 gives 270 per tab, and more tabs than the sum make the strip scroll.
                params = new LinearLayout.LayoutParams(screenWidth / tabSum, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            tabsContainer.addView(tab, params);
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        // Only text tabs are recoloured; other views from a TabProvider keep their own look.
        int selected = pager == null ? 0 : pager.getCurrentItem();
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            if (tab instanceof TextView) {
                ((TextView) tab).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (current == null) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // While a drag is between pages, both ends move linearly towards the next tab: current 0
        // to 200, next 200 to 400 and offset 0.25 give 50 to 250.
        if (currentOffset > 0 && next != null) {
            left = left + (next.getLeft() - left) * currentOffset;
            right = right + (next.getRight() - right) * currentOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
