/*
 * Shows a paged list of customers who enrolled in the offline activity whose id comes from the
 * "ActivityId" intent extra. initData loads the first page, and initView wires swipe-to-refresh
 * and the adapter's load-more so that each adjusts mPageIndex and then calls getData. getData
 * wraps the callback-style API call in an Observable, parses "customerList" and stores the server
 * total. On the main thread it either hands the list to setData, which replaces or appends rows
 * and decides whether more pages remain, or rolls back the page index on failure.
 */
package app.zalletix.a15921.view.offlineActivities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.offlineActivities.OffLineCustomBean;
import app.zalletix.a15921.view.RealBaseActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 活动报名列表
 */

public class OfflineActivityEnrollListActivity extends RealBaseActivity {


    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.swipe_refresh)
    WelreVioSwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private OfflineEnrollAdapter mAdapter;
    private String mActivityId;
    /**
     * One-based page number sent with each request; a value of 1 makes setData replace the list
     * instead of appending to it.
     */
    private int mPageIndex = 1;
    private int mPageSize = 20;
    /**
     * Total record count from the latest response; setData compares it with the adapter's item
     * count to decide whether another page can be loaded.
     */
    private int total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_offline_enrolllist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        recy.setHasFixedSize(true);
        recy.setLayoutManager(new LinearLayoutManager(this));
        tvTitle.setText("已报名人员");
        refreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to the first page makes setData swap in fresh rows instead of
                // appending them under stale ones.
                mPageIndex = 1;
                getData();
            }
        });
        mAdapter = new OfflineEnrollAdapter(R.layout.item_enroll);
        recy.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The index is advanced before the request is sent; if the request fails,
                // handleLoadError steps it back.
                mPageIndex = mPageIndex + 1;
                getData();
            }
        }, recy);
    }

    private void getData() {
        Observable.create(new Observable.OnSubscribe<List<OffLineCustomBean>>() {
            @Override
            public void call(final Subscriber<? super List<OffLineCustomBean>> subscriber) {
                // The request uses the current mActivityId, mPageIndex and mPageSize (20 rows), so
                // these must be set before getData runs.
                EasySupportApi.getInstance().getBusinessActivityCustomerList("" + AppSession.CustomerSession.getCustomerId()
                        , mActivityId, mPageIndex, mPageSize, new HttpCallback(OfflineActivityEnrollListActivity.this, true, true) {
                            @Override
                            public void onResult(HttpResponse response) throws Exception {
                                List<OffLineCustomBean> list =
                                        JsonUtils.getInstance().listFromJson(response.getString("customerList"), OffLineCustomBean.class);
                                // total is stored before onNext so that setData, reached through
                                // onNext, compares against this response's total.
                                total = response.getTotal();
                                subscriber.onNext(list);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onError(int i) {
                                subscriber.onError(new Exception("" + i));
                            }

                            @Override
                            public void onFailure(HttpResponse response) {
                                subscriber.onError(new Exception(response.getMessage()));
                            }
                        });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(

                new Action1<List<OffLineCustomBean>>() {
                    @Override
                    public void call(List<OffLineCustomBean> offLineCustomBeen) {
                        showCustomers(offLineCustomBeen);
                    }

                    private void showCustomers(List<OffLineCustomBean> list) {
                        setData(list);
                        stopLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleLoadError(throwable);
                    }

                    private void handleLoadError(Throwable throwable) {
                        // If loading page 2 fails, the index drops back to 1, so the next
                        // load-more asks for page 2 again; the guard never lets the index fall
                        // below 1.
                        if (mPageIndex > 1) {
                            mPageIndex = mPageIndex - 1;
                        }
                        // Both the load-more footer and the refresh spinner are stopped, because
                        // either one may have started this request.
                        mAdapter.loadMoreFail();
                        refreshLayout.finishRefresh(true);
                        stopLoading();
                    }
                }
        );
    }


    @Override
    public void initData() {
        super.initData();
        // The id must be read before the first getData call, because the request sends it.
        mActivityId = getIntent().getStringExtra("ActivityId");
        getData();
    }

    private void setData(List<OffLineCustomBean> list) {
        // On the first load or a refresh the rows are replaced; any later page is appended to the
        // rows already shown.
        if (mAdapter.getItemCount() == 0 || mPageIndex == 1) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }
        // For example, with total 45: after two pages the adapter holds 40 rows, 40 < 45, so
        // load-more stays enabled. Page 3 adds 5 rows, bringing the count to 45, and loadMoreEnd
        // stops any further requests.
        if (mAdapter.getItemCount() < total) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
        refreshLayout.finishRefresh(true);
    }


    @OnClick(R.id.ibt_back)
    public void onViewClicked() {
        finishAnimation();
    }
}
