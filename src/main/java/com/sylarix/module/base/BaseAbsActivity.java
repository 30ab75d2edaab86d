package com.sylarix.module.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.widget.HeadableGridView;

import java.util.List;

import app.zalletix.a15921.R;

/**
 * A screen around a pull-to-refresh list or grid of type T (the view R.id.pull_to_refresh_adapter_view of its
 * layout) that loads its rows page by page. The subclass asks the server in onDataPrepare(isRefresh) for the page
 * {@link #indexPage} of {@link #getPageSize()} rows and hands the answer to
 * {@link #executeOnLoadDataSuccess(List, int, boolean)} (or {@link #executeOnLoadFinish()} when it failed).
 * A pull down reloads the first page; a scroll that comes to rest at the end loads the next page while fewer
 * rows are shown than the total. After each load the footer tells whether more is coming, and
 * R.id.custom_empty_view (if the layout has one) takes the list's place while there are no rows.
 */
public abstract class BaseAbsActivity<T extends PullToRefreshAdapterViewBase> extends BaseActivity
        implements PullToRefreshBase.OnRefreshListener2, PullToRefreshAdapterViewBase.OnLastItemVisibleListener,
        U1CityAdapter.OnGetViewListener, AdapterView.OnItemClickListener {

    private static final String TEXT_LOADING = "\u6b63\u5728\u52a0\u8f7d...";
    private static final String TEXT_NO_MORE = "\u6ca1\u6709\u66f4\u591a\u4e86";

    protected T pullToRefreshAdapterViewBase;
    protected U1CityAdapter adapter;
    /** The page asked for (1 = the first). */
    protected int indexPage = 1;
    private int pageSize = 10;
    private int total;
    private boolean drawDown = true;
    private boolean loading;
    private boolean loadingMore;
    private boolean showHeadViewOrFootView;
    private View customEmptyView;
    private FrameLayout footerHolder;
    private View footerView;
    private TextView footerTextView;

    /** Asks the server for the page {@link #indexPage}; isRefresh: the first page, which replaces the rows. */
    protected abstract void onDataPrepare(boolean isRefresh);

    /** The view of a row of the adapter made by {@link #initAdapter()}. */
    @Override
    public abstract View onGetView(int position, View convertView, ViewGroup parent);

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        super.initView();
        pullToRefreshAdapterViewBase = (T) findViewById(R.id.pull_to_refresh_adapter_view);
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshAdapterViewBase.setOnRefreshListener(this);
        pullToRefreshAdapterViewBase.setOnLastItemVisibleListener(this);
        customEmptyView = findViewById(R.id.custom_empty_view);

        footerTextView = new TextView(this);
        footerTextView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerTextView.setPadding(0, padding, 0, padding);
        footerView = footerTextView;
        footerHolder = new FrameLayout(this);
        footerHolder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerHolder.addView(footerView);
        footerView.setVisibility(View.GONE);
        View list = pullToRefreshAdapterViewBase.getRefreshableView();
        if (list instanceof ListView) {
            ((ListView) list).addFooterView(footerHolder, null, false);
        } else if (list instanceof HeadableGridView) {
            ((HeadableGridView) list).addFooterView(footerHolder);
        }
    }

    /** Loads the first page. */
    @Override
    public void initData() {
        super.initData();
        getData(true);
    }

    /** Gives the list an adapter whose rows are made by {@link #onGetView}. */
    public void initAdapter() {
        U1CityAdapter listAdapter = new U1CityAdapter(this);
        listAdapter.setOnGetViewListener(this);
        initAdapter(listAdapter);
    }

    public void initAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        pullToRefreshAdapterViewBase.setAdapter(adapter);
    }

    /** Loads the first page (isDrawDown) or the page after the last one shown. */
    public void getData(boolean isDrawDown) {
        this.drawDown = isDrawDown;
        if (isDrawDown) {
            indexPage = 1;
            loadingMore = false;
        } else {
            indexPage++;
            loadingMore = true;
        }
        loading = true;
        onDataPrepare(isDrawDown);
    }

    /** Shows a loaded page: replaces the rows when isRefresh, else adds them; total: the rows of all pages. */
    public void executeOnLoadDataSuccess(List data, int total, boolean isRefresh) {
        this.total = total;
        loadingMore = false;
        if (adapter != null) {
            if (isRefresh) {
                adapter.setModels(data);
            } else {
                adapter.addData(data);
            }
        }
        executeOnLoadFinish();
    }

    /** Ends a load, loaded or not (a page that failed is asked for again next time). */
    public void executeOnLoadFinish() {
        if (loadingMore) {
            indexPage--;
            loadingMore = false;
        }
        loading = false;
        pullToRefreshAdapterViewBase.onRefreshComplete();
        stopLoading();
        viewHandler();
    }

    /** Shows the view in the list's place while the list has no rows. */
    protected void setEmptyView(View emptyView) {
        pullToRefreshAdapterViewBase.setEmptyView(emptyView);
    }

    /** Whether rows remain to be loaded. */
    private boolean hasMore() {
        return adapter != null && adapter.getCount() < total;
    }

    /** Sets the footer and the empty view after a load; subclasses adjust them further. */
    protected void viewHandler() {
        boolean empty = adapter == null || adapter.getCount() == 0;
        if (footerTextView != null) {
            footerTextView.setText(hasMore() ? TEXT_LOADING : TEXT_NO_MORE);
        }
        setFooterVisible(empty ? View.GONE : View.VISIBLE);
        if (customEmptyView != null) {
            boolean showEmpty = empty && !showHeadViewOrFootView;
            customEmptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
            pullToRefreshAdapterViewBase.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        getData(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!loading && hasMore()) {
            getData(false);
        } else {
            refreshView.onRefreshComplete();
        }
    }

    /** Loads the next page when the list has been scrolled to its end. */
    @Override
    public void onLastItemVisible() {
        if (!loading && hasMore()) {
            if (footerTextView != null) {
                footerTextView.setText(TEXT_LOADING);
            }
            getData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /** Whether an empty list keeps showing (with its header and footer views) instead of the empty view. */
    public void setShowHeadViewOrFootView(boolean showHeadViewOrFootView) {
        this.showHeadViewOrFootView = showHeadViewOrFootView;
    }

    /** Puts the view in place of the footer (a blank view hides it for good). */
    public void setFooter(View footer) {
        footerHolder.removeAllViews();
        footerView = footer;
        footerTextView = footer instanceof TextView ? (TextView) footer : null;
        footerHolder.addView(footer);
    }

    public void setFooterText(String text) {
        if (footerTextView != null) {
            footerTextView.setText(text);
        }
    }

    public void setFooterVisible(int visibility) {
        if (footerView != null) {
            footerView.setVisibility(visibility);
        }
    }

    public void setFooterViewBgColor(int colorResId) {
        footerHolder.setBackgroundResource(colorResId);
    }

    public U1CityAdapter getAdapter() {
        return adapter;
    }

    /** The number of rows loaded. */
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    public List getModels() {
        return adapter.getModels();
    }

    public T getPullToRefreshAdapterViewBase() {
        return pullToRefreshAdapterViewBase;
    }

    public int getIndexPage() {
        return indexPage;
    }

    public void setIndexPage(int indexPage) {
        this.indexPage = indexPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The row count of all pages, as the last load told it. */
    public int getTotalCount() {
        return total;
    }

    /** Whether the load under way is of the first page. */
    public boolean isDrawDown() {
        return drawDown;
    }
}
