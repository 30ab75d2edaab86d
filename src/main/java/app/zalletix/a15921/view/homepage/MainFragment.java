package app.zalletix.a15921.view.homepage;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.zalletix.a15921.R;
import app.zalletix.center.EventPoster;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.NoReadCouponBean;
import app.zalletix.a15921.presenter.homepage.LocationPresenter;
import app.zalletix.a15921.presenter.homepage.MainContract;
import app.zalletix.a15921.presenter.homepage.MainDataContract;
import app.zalletix.a15921.presenter.homepage.MainDataPresenter;
import app.zalletix.a15921.presenter.homepage.MainPresenter;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.KeyboardUtils;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.coupon.VoucherDetailNewActivity;
import app.zalletix.a15921.view.customView.GetCouponDialog;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.a15921.view.homepage.customadapter.view.HomeLoadMoreView;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.handler.WeakHandler;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home page list, built from cached data first and then paged from the server. It supports
 * pull-to-refresh with a time throttle and load-more by pageIndex.
 */
public class MainFragment extends LazyFragment implements
        MainContract.View, MainDataContract, CustomDataCallback {
    public static final String TEMPLATEID = "TEMPLATEID";
    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mRecy;
    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout main;
    @Bind(R.id.floating_top_action_btn)
    ImageView floatingTopActionBtn;
    private BaseRecyclerAdapter adapter;
    private String mTemplateid;
    /**
     * pageIndex is 1-based; page 1 replaces the list and later pages append to it.
     */
    private int pageSize = 10;
    private int pageIndex = 1;
    private boolean firstLoadingData = true;
    private boolean isPullRefresh = true;
    private boolean hasNext = true;
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();
    private MainPresenter mPresenter;
    private String cacheNewHome;
    private View foot;
    private String distance;
    private int total;
    private MainDataPresenter mMainDataPresenter;
    private double longitude;
    private double latitude;
    /**
     * 最近请求成功的时间
     */
    private Date lastRequestSuccessDate;
    /**
     * Minimum number of minutes between two network refreshes triggered by pulling.
     */
    private int homeRefreshMin;
    private CustomDataManager customDataManager;
    private int totalDy;
    WeakHandler unLeakHandler;

    public static MainFragment newInstance(String templateid) {
        Bundle bundle = new Bundle();
        bundle.putString(TEMPLATEID, templateid);
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If arguments are missing, mTemplateid stays null and the request and cache use null as
        // the template id.
        try {
            mTemplateid = getArguments().getString(TEMPLATEID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mMainDataPresenter = new MainDataPresenter(getActivity());
        mMainDataPresenter.setDataContract(this);
        mPresenter = new MainPresenter(this);
        // Starting coordinates come from the app context until a location callback replaces them.
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        LogUtils.debug("longitude =" + longitude + ",latitude = " + latitude);
        homeRefreshMin = AppUtils.getHomeRefreshMinutes(getActivity());
        //广播接收
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_VOUCHERS");
        intentFilter.addAction("ACTION_REFRESH_CUSTOMER_HOME");//首页刷新
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_IM_REINIT");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);
        // Message codes: 1 stops the refresh as successful, 2 stops it as failed, and 3 stops it
        // as successful and redraws every item. The null check covers messages that arrive after
        // the views were unbound.
        unLeakHandler = new WeakHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (main == null) {
                    return false;
                }
                switch (msg.what) {
                    case 1:
                        main.finishRefresh(true);
                        break;
                    case 2:
                        main.finishRefresh(false);
                        break;
                    case 3:
                        main.finishRefresh(true);
                        adapter.notifyItemRangeChanged(0,adapter.getData().size());
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created before initView and initData, which both rely on it to load home data.
        customDataManager = new CustomDataManager(getActivity(), this);
        return super.onCreateView(inflater, container, R.layout.fragment_main_new, false, true);
    }

    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_new;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this, view);
        super.initView();
        adapter = new BaseRecyclerAdapter(baseBeans, getContext());
        mRecy.setMyAdapter(adapter);
        adapter.setPageType(0);
        HomeLoadMoreView homeLoadMoreView = new HomeLoadMoreView();
        adapter.setLoadMoreView(homeLoadMoreView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!NetworkUtils.isNetworkConnected(getActivity())) {
                    adapter.loadMoreFail();
                } else {
                    //判断是否有上次请求的时间，如果没有直接结束加载
                    if (lastRequestSuccessDate == null) {
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (!hasNext) {
                        adapter.loadMoreEnd();
                        return;
                    } else {
                        // total comes from the last response or from the cache. Paging stops once
                        // the adapter holds at least that many items.
                        if (adapter.getData().size() >= total) {
                            adapter.loadMoreEnd();
                            return;
                        }
                    }
                    // Marks the request as load-more so requestCallback skips caching and
                    // requestSuccess appends instead of replacing.
                    isPullRefresh = false;
                    pageIndex += 1;
                    getMainData();
                }
            }
        }, mRecy);
        main.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                KeyboardUtils.hideKeyboard();
                //下拉刷新时需要隐藏“没有更多了”
                if (foot != null) {
                    foot.setVisibility(View.GONE);
                }
                if (lastRequestSuccessDate == null) {
                    doRefresh();
                } else {
                    Date currentDate = new Date();
                    long currentTime = currentDate.getTime();
                    long lastRequestSuccessTime = lastRequestSuccessDate.getTime();
                    // Pulls within homeRefreshMin minutes of the last successful page-1 load do
                    // not hit the network. For example, 5 minutes gives a window of 300000 ms; the
                    // spinner is then stopped by message 1 after one second.
                    if (currentTime - lastRequestSuccessTime < homeRefreshMin * 60000) {
                        // The footer is shown only when paging is finished and the list is not
                        // empty.
                        if (hasNext || adapter.getData().size() <= 0) {
                        } else {
                            addFootView();
                        }
                        unLeakHandler.sendEmptyMessageDelayed(1, 1000);
                        return;
                    }
                    doRefresh();
                }
            }
        });
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Posts a model event each time the user starts dragging, but only while
                        // scroll events are enabled.
                        if (AppSession.isScrollEventEnabled) {
                            EventPoster.getInstance().postModelEvent();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalDy += dy;

                // totalDy sums all scroll deltas, so the top button appears after scrolling more
                // than one screen height down. On a 1920 px screen that is more than 1920 px.
                if (totalDy > DensityUtils.getScreenHeight(getActivity())) {
                    floatingTopActionBtn.setVisibility(View.VISIBLE);
                } else {
                    floatingTopActionBtn.setVisibility(View.GONE);
                }
            }
        });
        mRecy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the list cannot be dragged while
                // isPullRefresh is set. It starts true and is only cleared by requestSuccess,
                // requestError or a load-more request, which blocks touches until the first
                // response arrives.
                return isPullRefresh;
            }
        });
        // An external request to refresh the home screen is consumed once; the flag is reset right
        // after it is handled.
        if (AppUtils.shouldRefreshHome()) {
            doRefreshFirst();
            AppUtils.setShouldRefreshHome(false);
        }
    }

    public void addFootView() {
        // The footer that links to the goods page appears only when total is above 6. It is added
        // at most once, and load-more is always ended, with its "no more" view hidden.
        if (total > 6) {
            if (foot == null) {
                foot = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_newhome, null);
                foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction("ACTION_TO_GOODS_FRAGMENT");
                        getActivity().sendBroadcast(intent);
                    }
                });
            } else {
                foot.setVisibility(View.VISIBLE);
            }
            if (adapter.getFooterLayoutCount() == 0) {
                adapter.addFooterView(foot);
            }
        }
        adapter.loadMoreEnd(true);
    }

    private void doRefresh() {
        if (getActivity() != null) {
            // The location request only updates the stored coordinates. getMainData sends whatever
            // longitude and latitude are held when it runs.
            initLocation();
            if (!NetworkUtils.isNetworkConnected(getActivity())) {
                NoNetworkTip.show(getActivity());
                stopLoading();
                ((MainActivity) getActivity()).dismissRequestLoading();
            } else {
                isPullRefresh = true;
                pageIndex = 1;
                getHomeData();
            }
        }
    }

    @Override
    public void initData() {
        // The blocking loader is shown only on first load; the response and error callbacks
        // dismiss it.
        if (isFirstLoading()) {
            ((MainActivity) getActivity()).showRequestLoading();
        }
        super.initData();
        initLocation();
        mPresenter.getNoReadCouponList("" + AppSession.customerSession.getCustomerId());
        doGetCache();
    }

    private void initLocation() {
        if (getActivity() != null) {
            LocationPresenter.create(getActivity()).requestLocation(new LocationPresenter.OnLocationCallBack() {
                @Override
                public void locationData(double lng, double lat) {
                    latitude = lat;
                    longitude = lng;
                }
            });
        }
    }

    /**
     * 获取缓存
     */
    private void doGetCache() {
        cacheNewHome = AppUtils.getCachedHomeData(mTemplateid);
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            NoNetworkTip.show(getActivity());
            stopLoading();
            ((MainActivity) getActivity()).dismissRequestLoading();
            onNetNotAvailable();
        } else {
            if (firstLoadingData) {
                doRefreshFirst();
            }
        }
    }

    /**
     * Shows the cached home data at once, then does a single network refresh 500 ms later.
     * firstLoadingData is cleared before posting, so a second call during the delay schedules
     * nothing.
     */
    private void doRefreshFirst() {
        onNetNotAvailable();
        if (firstLoadingData) {
            firstLoadingData = false;//过了延时自动刷新
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.info("开始自动刷新");
                    doRefresh();
                }
            }, 500);
        }
    }

    /**
     * Expects the cached body to hold a "Result" string that is itself JSON, with distance, total
     * and homeDataList. A blank cache leaves the screen unchanged, and a parse error is only
     * logged.
     */
    private void onNetNotAvailable() {
        if (!StringUtils2.isBlank(cacheNewHome)) {
            try {
                JSONObject jsonObjectCacheNew = new JSONObject(cacheNewHome);
                String Result = jsonObjectCacheNew.optString("Result");
                JSONObject resultJSON = new JSONObject(Result);
                distance = resultJSON.optString("distance");
                App.getContext().distance = distance;
                total = resultJSON.optInt("total");
                String homeDataList = resultJSON.optString("homeDataList");
                customDataManager.loadHomeData(homeDataList, "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void getHomeData() {
        if (AppSession.customerSession != null) {
            getMainData();
        }
    }

    private void getMainData() {
        String appVersion = getString(R.string.APP_VERSION);
        if (AppSession.customerSession != null) {
            mMainDataPresenter.requestMainData(AppSession.customerSession.getCustomerId(), mTemplateid,
                    longitude, latitude, appVersion, pageIndex, pageSize);
        }
    }

    @Override
    public void requestCallback(HttpResponse response) {
        ((MainActivity) getActivity()).dismissRequestLoading();
        if (main != null) {
            main.finishRefresh(true);
        }
        // Only page-1 responses are cached and timestamped. This depends on isPullRefresh still
        // being true, which holds only while requestSuccess has not yet run for this response.
        if (isPullRefresh) {
            AppUtils.cacheHomeData(response.getBody().toString(), mTemplateid);
            lastRequestSuccessDate = new Date();
        }

        try {
            total = response.getInt("total");
            distance = response.getString("distance");
            App.getContext().distance = distance;
            String dataList = response.getString("homeDataList");
            adapter.setCache(true);
            customDataManager.loadHomeData(dataList, "0");
            adapter.loadMoreComplete();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestError(HttpResponse response) {
        requestError();
        ((MainActivity) getActivity()).dismissRequestLoading();
    }

    @Override
    public void onDestroyView() {
        getId();
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (adapter != null) {
            // Stops the adapter's timer with the views so it does not outlive them.
            adapter.clearTimer();
        }
    }

    @Override
    public void onRefresh() {

    }

    @OnClick({R.id.floating_top_action_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.floating_top_action_btn:
                RecyclerView.State state = new RecyclerView.State();
                // Scrolls through both the layout manager and the RecyclerView. Hiding the button
                // here is undone by onScrolled if the list is still more than a screen from the
                // top.
                mRecy.getLayoutManager().smoothScrollToPosition(mRecy, state, 0);
                mRecy.smoothScrollToPosition(0);
                floatingTopActionBtn.setVisibility(View.INVISIBLE);
                break;
        }
    }

    //从Presenter中获取的数据进行的刷新
    @Override
    public void requestSuccess(List<BaseDataBean> beanList) {
        // A pull refresh discards the old items before the new first page is set, so stale pages
        // from an earlier session never stay below it.
        if (isPullRefresh) {
            hasNext = true;
            mRecy.getAdapter().getData().clear();
            mRecy.smoothScrollToPosition(0);
            isPullRefresh = false;
        }
        // An empty page ends paging. So does reaching exactly total items, checked below.
        hasNext = beanList.size() != 0;
        mRecy.setVisibility(View.VISIBLE);
        if (pageIndex == 1) {
            mRecy.getAdapter().setNewData(beanList);
        } else {
            mRecy.getAdapter().addData(beanList);
        }
        if (mRecy.getAdapter().getData().size() == total) {
            hasNext = false;
        }
        if (hasNext) {
            adapter.loadMoreComplete();
        } else {
            addFootView();
        }
    }

    @Override
    public void requestError() {
        // After any error the delayed automatic first refresh no longer runs.
        firstLoadingData = false;
        if (isPullRefresh) {
            isPullRefresh = false;
        } else {
            // A failed load-more rolls pageIndex back, so the next attempt asks for the same page
            // again instead of skipping it.
            pageIndex -= 1;
            adapter.loadMoreFail();
        }
        unLeakHandler.sendEmptyMessageDelayed(2, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        NoNetworkTip.show(getActivity(), msg);
    }

    @Override
    public void showNoReadCouponListData(final NoReadCouponBean couponBean) {
        // No dialog is shown when there are no unread coupons.
        if (couponBean == null || CollectionUtils.isEmpty(couponBean.getCouponList())) {
            return;
        }
        final GetCouponDialog dialog = new GetCouponDialog();
        dialog.show(getActivity(), couponBean);
        dialog.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                NoReadCouponBean.NoReadCoupon coupon = (NoReadCouponBean.NoReadCoupon) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("CouponType", NumberUtils.toInt(coupon.getCouponType()));
                intent.putExtra("recordId", coupon.getRecordId());
                intent.putExtra("couponCode", coupon.getCouponCode());
                intent.putExtra("useCouponTerminal", NumberUtils.toInt(coupon.getUseCouponTerminal()));
                intent.putExtra("isHistoryCoupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new GetCouponDialog.OnOkClickListener() {
            @Override
            public void toMoreClick(View view) {
                startActivity(new Intent(getActivity(), NewCouponActivity.class));
                dialog.dismiss();
            }
        });
    }


}
