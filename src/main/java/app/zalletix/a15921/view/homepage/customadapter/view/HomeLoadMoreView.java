package app.zalletix.a15921.view.homepage.customadapter.view;

import app.zalletix.a15921.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The home page's "load more" row: loading, failed (a tap retries) and no more.
 */
public class HomeLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_home_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.home_load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.home_load_more_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.home_load_more_end_view;
    }
}
