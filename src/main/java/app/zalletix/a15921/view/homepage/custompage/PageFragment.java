/*
 * Shows one template's modules as a paged list that can be pulled down to refresh. Requests go
 * from the view to PagePresenter to TemplatePageModel, which fetches a page for the template ID
 * given to newInstance. getDataSuccess records the server's module total and hands the page's JSON
 * list to CustomDataManager. That class calls requestSuccess or requestError with the parsed rows
 * on the UI thread, and those callbacks replace or append rows depending on whether the presenter
 * is refreshing. mTotal decides when the load-more row ends.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.presenter.homepage.PagePresenter;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.homepage.customadapter.bean.PageDataBean;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * A tab of a custom page ({@link CustomPageActivity}): the modules of one template, page by page, pulled down
 * to read again.
 */
public class PageFragment extends BaseFragment implements PageContract.View, CustomDataCallback {
    /**
     * Arguments key for the template ID: newInstance writes it and onCreateView reads it.
     */
    private static final String TEMPLATE_ID = "TEMPLATEID";

    private String mTemplateId;
    private PageContract.Presenter mPresenter;
    private CustomDataManager mCustomDataManager;
    private WelreVioSwipeRefreshLayout mRefreshLayout;
    private PullToRefreshRecycleViewEx mRecyclerView;
    private BaseRecyclerAdapter mAdapter;
    /**
     * Module count the server reports for the whole template, updated with each page. It starts at
     * 0, so a load-more request made before the first page answers ends at once.
     */
    private int mTotal;

    public static PageFragment newInstance(String templateId) {
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATE_ID, templateId);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mTemplateId = getArguments().getString(TEMPLATE_ID);
        return super.onCreateView(inflater, container, R.layout.fragment_custom_page, false, true);
    }

    @Override
    public void initView() {
        mRefreshLayout = (WelreVioSwipeRefreshLayout) findViewById(R.id.page_refresh_layout);
        mRecyclerView = (PullToRefreshRecycleViewEx) findViewById(R.id.page_recycler_view);
        mAdapter = mRecyclerView.getAdapter();
        mAdapter.setPageType(BaseRecyclerAdapter.CUSTOMPAGE);
        // Because it is given the activity, CustomDataManager posts its results with
        // runOnUiThread.
        mCustomDataManager = new CustomDataManager(getActivity(), this);
        // The model is bound to this tab's template, so every page request carries the template
        // ID.
        mPresenter = new PagePresenter(this, new TemplatePageModel(mTemplateId));
        mRefreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(true);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with mTotal 25 and 20 rows shown, the next page is requested; with 25
                // rows shown, the row ends without a request.
                if (mAdapter.getData().size() >= mTotal) {
                    mAdapter.loadMoreEnd();
                } else {
                    loadPage(false);
                }
            }
        }, mRecyclerView);
    }

    @Override
    public void initData() {
        startLoading();
        // The first load counts as a refresh, so its rows replace the adapter's data.
        loadPage(true);
    }

    private void loadPage(boolean refresh) {
        // Location mode is always 0 here, and the position is the customer's latitude and
        // longitude as held by App.
        mPresenter.getData(AppSession.getCustomerId(), App.getContext().customerLat, App.getContext().customerLng, 0, refresh);
    }

    @Override
    public void getDataSuccess(PageDataBean pageData) {
        stopLoading();
        // The refresh indicator ends as successful as soon as the page arrives, before its modules
        // are parsed.
        mRefreshLayout.finishRefresh(true);
        mTotal = pageData.getTotal();
        mCustomDataManager.loadHomeData(pageData.getHomeDataList(), String.valueOf(BaseRecyclerAdapter.CUSTOMPAGE));
    }

    @Override
    public void getDataError() {
        stopLoading();
        // Both the pull-to-refresh and the load-more row end in their failed state, whichever of
        // them started the request.
        mRefreshLayout.finishRefresh(false);
        mAdapter.loadMoreFail();
    }

    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
        // The presenter's refresh flag is read when parsing returns, not when the request was
        // made. Rows from a refresh replace the list; any other page is appended.
        if (mPresenter.isRefresh()) {
            mAdapter.setNewData(beanList);
        } else {
            mAdapter.addData(beanList);
        }
        // An empty page also ends paging, so a total the server never reaches does not keep
        // requests going. Example: with mTotal 12, 8 rows plus a page of 4 gives 12, and the row
        // ends.
        if (beanList.isEmpty() || mAdapter.getData().size() >= mTotal) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void requestError() {
        // Modules that cannot be read leave the rows already shown in place and mark load-more as
        // failed.
        mAdapter.loadMoreFail();
    }

    @Override
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void setPresenter(PageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToast(int id) {
        showToast(getString(id));
    }

    @Override
    public void showToast(int id, String s) {
        showToast(getString(id, s));
    }

    @Override
    public void showLongToast(String s) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAdapter.clearTimer();
    }

    /**
     * The pages of one template's modules (the server counts pages from 1, the presenter from 0).
     */
    private static class TemplatePageModel implements PageContract.Model {
        private final String templateId;

        TemplatePageModel(String templateId) {
            this.templateId = templateId;
        }

        @Override
        public Observable<PageDataBean> getCustomerHome(final BaseActivity activity, final String customerId, final double latitude,
                                                        final double longitude, final String version, final int pageIndex,
                                                        final int pageSize, int locationMode) {
            return Observable.create(new Observable.OnSubscribe<PageDataBean>() {
                @Override
                public void call(final Subscriber<? super PageDataBean> subscriber) {
                    // The presenter's page index is shifted by one, so page 0 becomes server page
                    // 1. Longitude is passed before latitude, both as strings.
                    EasySupportApi.getInstance().getCustomerHome(customerId, templateId, String.valueOf(longitude),
                            String.valueOf(latitude), version, pageIndex + 1, pageSize, new HttpCallback(activity, false, false) {
                                @Override
                                public void onResult(HttpResponse response) throws Exception {
                                    // Each successful answer emits one page and then completes;
                                    // total, distance and homeDataList are copied from the
                                    // response as they come.
                                    PageDataBean page = new PageDataBean();
                                    page.setTotal(response.getInt("total"));
                                    page.setDistance(response.getString("distance"));
                                    page.setHomeDataList(response.getString("homeDataList"));
                                    subscriber.onNext(page);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFailure(HttpResponse response) {
                                    // A failed response becomes an error that carries the server's
                                    // message.
                                    subscriber.onError(new Exception(response.getMessage()));
                                }

                                @Override
                                public void onError(int statusCode) {
                                    // A network failure becomes an error that names its status
                                    // code; for example, 404 gives "network error 404".
                                    subscriber.onError(new Exception("network error " + statusCode));
                                }
                            });
                }
            });
        }
    }
}
