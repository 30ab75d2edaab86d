package app.zalletix.a15921.view.coupon;

import android.widget.AbsListView;

import app.zalletix.a15921.view.customView.ScrollTabHolder;

import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

/**
 * A list page of the coupon screens' pager under a shared header: the page tells the screen (its
 * {@link #scrollTabHolder}) how its list scrolls, with its page number, and the screen has it scroll to stay in
 * line with the header ({@link #adjustScroll(int)}).
 */
public abstract class ScrollTabHolderFragment extends BaseAbsFragment<PullToRefreshListView> implements ScrollTabHolder {
    protected ScrollTabHolder scrollTabHolder;
    private int fragmentId;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }

    public int getFragmentId() {
        return fragmentId;
    }

    public void setFragmentId(int fragmentId) {
        this.fragmentId = fragmentId;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
    }

    @Override
    public void onHeaderScroll(boolean isHeaderFixed, int headerScrollSize, int pagePosition) {
    }
}
