package app.zalletix.a15921.view.customView;

import android.widget.AbsListView;

/**
 * A page of a pager under a shared header that scrolls with the page's list: the screen holding the header hears
 * the lists' scrolling, and a page is told how far to scroll its list to fit the header.
 */
public interface ScrollTabHolder {

    /** Scrolls the page's list so that it starts below a header of this height. */
    void adjustScroll(int scrollHeight);

    /** The list of the page at pagePosition scrolled. */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);

    /** The header of the page at pagePosition scrolled by headerScrollSize; isHeaderFixed: it stays in place. */
    void onHeaderScroll(boolean isHeaderFixed, int headerScrollSize, int pagePosition);
}
