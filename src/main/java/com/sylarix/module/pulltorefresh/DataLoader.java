package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.sylarix.module.base.U1CityAdapter;

import java.util.List;

/**
 * Runs the paging of a pull-to-refresh list for a screen: a pull down reloads the first page, a scroll to the
 * end (or a pull up) asks its {@link DataSource} for the next page while pages remain; the screen hands each
 * page back with {@link #updateData}, after which the {@link ViewHandler} can adjust the list's footer.
 */
public class DataLoader {

    /** Asks the server for the page {@link #getPageIndex()}. */
    public interface DataSource {
        void onDataPrepare(boolean isRetry);
    }

    /** Told after each page has been shown, to set the footer (no more data, empty list, ...). */
    public interface ViewHandler {
        void handledView();
    }

    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final PullToRefreshListView listView;
    private final FrameLayout footer;
    private U1CityAdapter adapter;
    private DataSource dataSource;
    private ViewHandler viewHandler;
    private int pageIndex = 1;
    private int total;
    private boolean refreshing;
    private boolean loading;

    public DataLoader(Context context, PullToRefreshListView listView) {
        this.context = context;
        this.listView = listView;
        footer = new FrameLayout(context);
        listView.getRefreshableView().addFooterView(footer, null, false);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMore();
            }
        });
        listView.setOnLastItemVisibleListener(new PullToRefreshAdapterViewBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                loadMore();
            }
        });
    }

    public void setAdapter(U1CityAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    /** Sets where the pages come from and loads the first one. */
    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        refresh();
    }

    public void setViewHandler(ViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    /** Loads the first page again. */
    public void refresh() {
        pageIndex = 1;
        refreshing = true;
        load();
    }

    private void loadMore() {
        if (loading || pageIndex * PAGE_SIZE >= total) {
            listView.onRefreshComplete();
            return;
        }
        pageIndex++;
        refreshing = false;
        load();
    }

    private void load() {
        if (dataSource != null) {
            loading = true;
            dataSource.onDataPrepare(false);
        }
    }

    /** Whether the page being loaded is the first one (the list is replaced rather than added to). */
    public boolean isRefreshing() {
        return refreshing;
    }

    /** Shows a page: replaces the rows on a refresh, adds them otherwise; total is the row count of all pages. */
    public void updateData(List data, int total, boolean isRefresh) {
        this.total = total;
        loading = false;
        if (adapter != null) {
            if (isRefresh) {
                adapter.setModels(data);
            } else {
                adapter.addData(data);
            }
        }
        listView.onRefreshComplete();
        if (viewHandler != null) {
            viewHandler.handledView();
        }
    }

    /** The rows have changed in place (e.g. a like): the list shows them again. */
    public void setDataChanged(boolean changed) {
        if (changed && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    public int getTotal() {
        return total;
    }

    /** Shows the layout at the end of the list (hidden until {@link #setFooterVisibility}). */
    public void setFooterLayout(int layoutResId) {
        footer.removeAllViews();
        View view = LayoutInflater.from(context).inflate(layoutResId, footer, false);
        view.setVisibility(View.GONE);
        footer.addView(view);
    }

    public void setFooterVisibility(int visibility) {
        if (footer.getChildCount() > 0) {
            footer.getChildAt(0).setVisibility(visibility);
        }
    }
}
