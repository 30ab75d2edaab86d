/*
 * Shows a custom card zone as a pull-to-refresh list that loads more pages as the user scrolls. On
 * the first lazy load the fragment creates a CustomDataManager and asks the presenter for page
 * one. The presenter returns the raw response through getCustomCardZoneList. That method publishes
 * share details over EventBus on a refresh, stores the total and passes homeDataList to the
 * manager. The manager then calls back requestSuccess or requestError. The isRefresh field carries
 * the request mode from the response to those callbacks.
 */
package app.zalletix.a15921.view.storeService.cardarea;

import android.support.annotation.NonNull;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.a15921.model.event.ShareEventBuilder;
import app.zalletix.a15921.model.javabean.storeService.CardAreaDefaultListBean;
import app.zalletix.a15921.model.javabean.storeService.CardSeriesListBean;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.common.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.ShareParams;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义卡区
 */

public class CardAreaCustomFragment extends LdyBaseMvpFragment<CardAreaContract.View, CardAreaDefaultPresenter> implements CardAreaContract.View, CustomDataCallback {

    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mRecy;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout main;
    private CustomDataManager customDataManager;
    private BaseRecyclerAdapter mAdapter;
    private int total;
    private boolean isRefresh;

    /**
     * Holds the instance most recently made by newInstance; each call overwrites it.
     */
    private static CardAreaCustomFragment cardAreaCustomFragment;

    public static CardAreaCustomFragment newInstance() {
        cardAreaCustomFragment =new CardAreaCustomFragment();
        return cardAreaCustomFragment;
    }
    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_main_new;
    }
    @Override
    protected void onViewCreatedMvp() {
        initRecycView();
    }

    /**
     * 初始化列表及刷新、加载更多
     */
    private void initRecycView() {
        mAdapter =new BaseRecyclerAdapter(new ArrayList(),getActivity());
        mRecy.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; false makes the later callbacks append rows instead of
                // replacing them.
                getPresenter().loadData(false);
            }
        },mRecy);
        main.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().loadData(true);
            }
        });
    }
    @Override
    protected void lazyLoadData() {
        // The manager is created here rather than in onViewCreatedMvp, so getCustomCardZoneList
        // works only after this lazy load has run.
        customDataManager=new CustomDataManager(getActivity(),this);
        getPresenter().loadData(true);
    }

    @NonNull
    @Override
    public CardAreaDefaultPresenter createPresenter() {
        return new CardAreaDefaultPresenter(getActivity());
    }

    @Override
    public void getDataError() {
        main.finishRefresh(false);
        // On error the empty layout is installed, so a failed first load shows the empty page
        // instead of a blank list.
        mAdapter.setEmptyView(R.layout.custom_page_empty);
    }

    @Override
    public void getCardCategoryList(CardSeriesListBean cardSeriesListBean) {

    }

    @Override
    public void getDefaultCardZoneList(boolean isRefresh, CardAreaDefaultListBean defaultListBean) {

    }

    @Override
    public void getCustomCardZoneList(boolean isRefresh, HttpResponse response) {
        try {
            // Stored in a field because the manager reports back through requestSuccess or
            // requestError, which take no mode argument.
            this.isRefresh=isRefresh;
            JSONObject jo=new JSONObject(response.getData());
            if(isRefresh){
                ShareParams shareParams=new ShareParams();
                // optString returns an empty string for a missing key instead of throwing, so only
                // data that is not valid JSON reaches the catch.
                shareParams.setTitle(jo.optString("shareTitle"));
                shareParams.setContent(jo.optString("shareSubTitle"));
                shareParams.setImageDesc(jo.optString("shareIconUrl"));
                EventBus.getDefault().post(new ShareEventBuilder().setTitle(jo.optString("title")).setShareParams(shareParams).setEventType(2));
            }
            // optInt yields 0 when total is absent, which then feeds the load-more check.
            total=jo.optInt("total");
            String homeDataList=jo.optString("homeDataList");
            customDataManager.loadHomeData(homeDataList, "0");
        } catch (JSONException e) {
            e.printStackTrace();
            requestError();
        }
    }

    @Override
    public void requestSuccess(List<BaseDataBean> list) {
        // A refresh replaces all rows and stops the spinner, while a later page appends its rows.
        if(isRefresh){
            main.finishRefresh(true);
            mAdapter.setNewData(list);
        }else{
            mAdapter.addData(list);
        }
        // An empty page ends paging at once; otherwise checkLoadMore compares the loaded count
        // with total using a page size of 10.
        if(CollectionUtils.isEmpty(list)){
            mAdapter.loadMoreEnd();
        }else{
            checkLoadMore(isRefresh, mAdapter, total, 10);
        }
        // Checked after merging, so an empty later page does not blank a list that already has
        // rows.
        if(mAdapter.getItemCount()==0)
            mAdapter.setEmptyView(R.layout.custom_page_empty);

    }

    @Override
    public void requestError() {
        // Moves the presenter's page index back by one. A failed refresh stops the spinner, and a
        // failed later page marks the load-more footer as failed.
        getPresenter().setPageIndex(getPresenter().getPageIndex() - 1);
        if (isRefresh) {
            main.finishRefresh(false);
        } else {
            mAdapter.loadMoreFail();
        }
    }
}
