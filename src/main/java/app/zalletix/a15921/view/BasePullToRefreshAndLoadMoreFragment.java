package app.zalletix.a15921.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.zalletix.a15921.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.List;

/**
 * A fragment showing a list page by page: pulled down it reloads the first page, scrolled to its end it asks for
 * the next one. The subclass gives the layout (with a SwipeRefreshLayout {@code swipe_refresh_layout} around a
 * RecyclerView {@code recycler_view}), sets its adapter with {@link #usePullToRefreshAndLoadMore}, asks for the page
 * {@link #getPageNumber()} in {@link #queryData()} and hands each page to {@link #notifityRefreshData}.
 */
public abstract class BasePullToRefreshAndLoadMoreFragment<T> extends BaseFragment implements BaseView {
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 10;

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    private int mPageNumber = FIRST_PAGE;

    /** The fragment's layout. */
    protected abstract int getLayoutId();

    /** Sets the fragment's views up; the subclass sets its adapter here. */
    protected abstract void initViews(View view);

    /** Asks for the page {@link #getPageNumber()} of {@link #getPageSize()} items. */
    public abstract void queryData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, getLayoutId(), false, false);
    }

    @Override
    protected void onContentCreated() {
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RecyclerView.ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        initViews(view);
        refreshData();
    }

    /** Shows the list through the adapter, which asks for the next page when its end comes into view. */
    @SuppressWarnings("unchecked")
    protected void usePullToRefreshAndLoadMore(BaseQuickAdapter adapter) {
        mAdapter = adapter;
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPageNumber++;
                queryData();
            }
        }, mRecyclerView);
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return mAdapter;
    }

    /** The divider between the rows; none by default. */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    public int getPageNumber() {
        return mPageNumber;
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /** Reloads the list from its first page. */
    public void refreshData() {
        mPageNumber = FIRST_PAGE;
        queryData();
    }

    /**
     * Shows a page that came: the first replaces the list, the next ones are added to it; once the list holds
     * total items no more is asked for.
     */
    public void notifityRefreshData(List<T> data, int total) {
        mRefreshLayout.setRefreshing(false);
        if (mPageNumber == FIRST_PAGE) {
            mAdapter.setNewData(data);
        } else if (data != null) {
            mAdapter.addData(data);
        }
        if (mAdapter.getData().size() >= total) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
