/*
 * Shows a "Discover" screen that first loads template-driven content and, when the presenter
 * reports no template items, falls back to a paged list of nearby branches. initData wires
 * everything: it builds the branch adapter, sends the first template request with the customer's
 * stored coordinates, starts a one-shot location lookup and installs the load-more and
 * pull-to-refresh listeners. Presenter callbacks (requestSuccess, requestError,
 * getStoreListByLocationSuccess) fill whichever adapter the current mode uses. The fields
 * pageIndex, nowType, hasNext and the stored coordinates are shared by every listener and
 * callback, so each request path reads whatever mode and page the last callback left.
 */
package app.zalletix.a15921.view.found;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.presenter.found.TempFoundPresenter;
import app.zalletix.presenter.found.TempFoundContract;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.KeyboardUtils;
import app.zalletix.a15921.view.homepage.customadapter.bean.BaseDataBean;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataCallback;
import app.zalletix.a15921.view.homepage.customadapter.presenter.CustomDataManager;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

import welrevio.amapcenter.LocationInfo;
import welrevio.amapcenter.LocationService;
import welrevio.amapcenter.OnceLocationBusiness;

public class FoundFragment extends LazyFragment implements View.OnClickListener, TempFoundContract.View, CustomDataCallback {

    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx mainEx;

    @Bind(R.id.fragment_found_update_customer_ll)
    WelreVioSwipeRefreshLayout refreshLayout;

    /**
     * Page size for both template and branch requests.
     */
    private int pageSize = 10;

    /**
     * Page numbers start at 1. Load-more increments this before requesting, refresh and the switch
     * to branch mode reset it to 1, and requestError steps it back after a failed later page.
     */
    private int pageIndex = 1;

    private int total;

    /**
     * Cleared when a template page comes back empty or the list reaches total. The template
     * load-more listener then ends paging instead of requesting again.
     */
    private boolean hasNext = true;

    /**
     * Both coordinates start at 0. getStoreListByLocationSuccess treats 0,0 as having no location
     * fix.
     */
    private double longitude = 0;
    private double latitude = 0;

    //处理的数据类型，-1是模板，1是地理位置的分店
    private int nowType = -1;


    /**
     * Argument key under which newInstance stores the template id read back in onCreate.
     */
    public static final String TEMPLATEID = "TEMPLATEID";

    private boolean isFirstRequestSuccess; //第一次加载数据是否成功，为成功之前不执行加载更多
    private boolean mIsLoading;//正在加载网络请求中

    private CustomDataManager customDataManager;

    //刷新间隔时间
    private int homeRefreshMin = AppUtils.getHomeRefreshMinutes(App.getContext());

    private Date lastRequestSuccessDate;//上次请求成功的时间

    private TempFoundContract.Presenter mPresenter;

    private String mTemplateid;
    private String currentCity;

    /**
     * Builds the fragment with the template id in its arguments, which onCreate reads back into
     * mTemplateid.
     */
    public static FoundFragment newInstance(String templeteid) {

        Bundle args = new Bundle();
        args.putString(TEMPLATEID, templeteid);

        FoundFragment fragment = new FoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, getArguments returns null and the
        // exception is caught, so mTemplateid stays null and that null is sent with template
        // requests.
        try {
            mTemplateid = getArguments().getString(TEMPLATEID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found_new, false, true);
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
        return R.layout.fragment_found_new;
    }

    @Override
    public void initView() {
        // Binding must run before any use of mainEx or refreshLayout, which initData relies on.
        ButterKnife.bind(this, view);

        initTitle();
    }

    @Override
    public void initData() {
        super.initData();
        //获取基础经纬度
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        LogUtils.debug("longitude =" + longitude + ",latitude = " + latitude);

        // This adapter is not attached to the list yet. getStoreListByLocationSuccess attaches it
        // when the first branch page arrives.
        nearByStoreAdapter = new TempSubbranchAdapter(R.layout.item_more_subbranch);//附近分店的adapter
        nearByStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final SubbranchInfoBean subbranchInfoBean = nearByStoreAdapter.getItem(position);
                if (subbranchInfoBean != null) {
                    MobclickAgent.onEvent(getAct(), "discoverBranchDetailEvent");

                    Intent intent = new Intent();
                    intent.setClass(getContext(), SubbranchInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the whole branch bean as a Serializable extra
                    // under the key "subbranchInfo".
                    bundle.putSerializable("subbranchInfo", subbranchInfoBean);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                }
            }
        });

        nearByStoreAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // In branch mode, paging stops once the adapter holds total items. The mIsLoading
                // flag blocks a second page request while one is still in flight.
                if (nearByStoreAdapter.getData().size() == total) {
                    nearByStoreAdapter.loadMoreEnd();
                } else if (!mIsLoading) {
                    pageIndex++;
                    getdata();
                }
            }
        }, mainEx);

        customDataManager = new CustomDataManager(getActivity(), this);

        mPresenter = new TempFoundPresenter(this);
        // This first request runs before initLocation, so it uses the coordinates stored on the
        // App object rather than a fresh fix.
        mPresenter.getCustomFoundData(AppSession.CustomerSession.getCustomerId(), longitude, latitude, pageIndex, pageSize, getString(R.string.APP_VERSION), mTemplateid, customDataManager);

        //初始化地址
        initLocation();

        mainEx.getAdapter().setPageType(1);
        mainEx.getAdapter().setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only template mode (-1) pages through this adapter. Branch mode (1) does nothing
                // here because branches page through nearByStoreAdapter's own listener.
                switch (nowType) {
                    case -1:
                        // The checks run in order. Offline shows a retry footer. Before the first
                        // successful load the footer is ended and hidden (loadMoreEnd(true)).
                        // Otherwise paging ends when hasNext is false or the list already holds
                        // the presenter's total.
                        if (!NetworkUtils.isConnected(getActivity())) {
                            mainEx.getAdapter().loadMoreFail();
                        } else if (!isFirstRequestSuccess) {
                            mainEx.getAdapter().loadMoreEnd(true);
                        } else if (!hasNext) {
                            mainEx.getAdapter().loadMoreEnd();
                        } else if (mainEx.getAdapter().getData().size() == mPresenter.getTotal()) {
                            mainEx.getAdapter().loadMoreEnd();
                        } else {
                            pageIndex++;
                            getdata();
                        }

                        break;
                    case 1:

                        break;
                }
            }
        }, mainEx);
        refreshLayout.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                KeyboardUtils.hideKeyboard();
                // Refresh is throttled by homeRefreshMin minutes since the last successful
                // template load. For example, with 5 minutes the limit is 300000 ms, so a refresh
                // 120000 ms after success only stops the spinner without requesting.
                if (lastRequestSuccessDate != null) {

                    Date dateNow = new Date();
                    long lastTime = lastRequestSuccessDate.getTime();
                    long nowTime = dateNow.getTime();
                    if (nowTime - lastTime < 60 * 1000 * homeRefreshMin) {
                        refreshLayout.finishRefresh(true);
                    } else {
                        // A real refresh restarts from page 1 in whichever mode nowType currently
                        // holds.
                        pageIndex = 1;
                        getdata();
                    }
                } else {
                    pageIndex = 1;
                    getdata();
                }
            }
        });
    }

    /**
     * Sends the page request for the current mode. Branch requests use the latest location and
     * city, which may still be the stored values if the location callback has not fired yet.
     */
    private void getdata() {
        mIsLoading = true;
        if (nowType == -1) {
            mPresenter.getCustomFoundData(AppSession.CustomerSession.getCustomerId(), longitude, latitude, pageIndex, pageSize, getString(R.string.APP_VERSION), mTemplateid, customDataManager);
        } else {
            mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
        }

    }

    @Override
    public Activity getAct() {
        return getActivity();
    }

    private void initTitle() {
        //标题
        TextView titleTv = (TextView) findViewById(app.zalletix.a15921.R.id.tv_title);
        titleTv.setText("发现");
        titleTv.setTextSize(20);
        //返回
        ImageButton backBt = (ImageButton) findViewById(app.zalletix.a15921.R.id.ibt_back);
        backBt.setVisibility(View.INVISIBLE);
    }

    TempSubbranchAdapter nearByStoreAdapter;//附近的门店

    private void initLocation() {
        // The lookup is asynchronous. When it returns, it overwrites the coordinates and city used
        // by later requests but does not trigger a reload.
        LocationService.getInstance().startLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(LocationInfo locationInfo) {
                latitude = locationInfo.getLatitude();
                longitude = locationInfo.getLongitude();
                currentCity = locationInfo.getCity();
            }
        });
    }

    @Override
    public void onRefresh() {


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter timer is cleared while the views are still bound.
        if (mainEx != null && mainEx.getAdapter() != null)
            mainEx.getAdapter().clearTimer();

        // Unbinding nulls the bound view fields, which is why requestError returns early when
        // mainEx is null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getCustomFoundDataError() {
        requestError();
    }

    @Override
    public void requestSuccess(List<BaseDataBean> mData) {
        //没有模板会走加载门店
        if (mPresenter.getTotal() == 0) {
            // A template total of 0 switches the fragment to branch mode and restarts paging at
            // page 1 with the branch request.
            pageIndex = 1;
            nowType = 1;
            mPresenter.getStoreListByLocation(longitude, latitude, currentCity, pageIndex, pageSize);
        } else {
            // Records the success time that the refresh throttle compares against.
            lastRequestSuccessDate = new Date();
            nowType = -1;
            isFirstRequestSuccess = true;
            // Page 1 replaces the list, for example after a refresh, while later pages append.
            if (pageIndex == 1) {
                mainEx.getAdapter().replaceData(mData);
            } else {
                mainEx.getAdapter().addData(mData);
            }
            // An empty page means there is nothing further to load.
            hasNext = mData.size() != 0;
            if (mainEx.getAdapter().getData().size() == total) {
                hasNext = false;
            }
            if (hasNext) {
                mainEx.getAdapter().loadMoreComplete();
            } else {
                mainEx.getAdapter().loadMoreEnd();
            }
            refreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void requestError() {
        if (mainEx == null) {
            return;
        }
        // Undoes the increment made by load-more, so the next attempt retries the same page. For
        // example, a failed page 3 sets pageIndex back to 2, and the next load-more asks for 3
        // again. A failed page 1 leaves the index alone.
        if (pageIndex > 1) {
            pageIndex--;
            mainEx.getAdapter().loadMoreFail();
        }
        refreshLayout.finishRefresh(false);
    }

    //获取地理位置的分店信息============================================================================================
    @Override
    public void getStoreListByLocationSuccess(List<SubbranchInfoBean> beans, int total) {
        // On the first branch page the list swaps to the branch adapter and receives the data with
        // setNewData. Later pages take the else branch and append.
        if (mainEx.getSuAdapter() != nearByStoreAdapter) {
            mainEx.setTempSubbranchAdapter(nearByStoreAdapter);

            boolean isUsefulLo = false; //是否已获取到定位
            // A fix counts as usable when either coordinate is non-zero.
            if (latitude != 0 || longitude != 0) {
                isUsefulLo = true;
            }
            nearByStoreAdapter.setHasLocation(isUsefulLo);
            nearByStoreAdapter.setNewData(beans);
        } else {
            // A refresh in branch mode clears the old rows before adding page 1.
            if (pageIndex == 1) {
                (nearByStoreAdapter).getData().clear();
            }
            nearByStoreAdapter.addData(beans);
        }

        // An empty result shows the "no nearby branches" layout.
        if (nearByStoreAdapter.getItemCount() == 0) {
            nearByStoreAdapter.setEmptyView(R.layout.empty_view_found_all_empty);//无附近门店
        }

        refreshLayout.finishRefresh(true);
        // This compares against the total passed in with this response, not the field of the same
        // name.
        if (nearByStoreAdapter.getData().size() == total) {
            nearByStoreAdapter.loadMoreEnd();
        } else {
            nearByStoreAdapter.loadMoreComplete();
        }

        mIsLoading = false;//加载成功
    }

    @Override
    public void getStoreListByLocationError() {
        mIsLoading = false;//加载失败
    }

    @Override
    public void setPresenter(TempFoundContract.Presenter presenter) {
        // Replaces the presenter created in initData with whichever presenter the caller supplies.
        mPresenter = presenter;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int code, String msg) {

    }

    @Override
    public void showToast(int stringId) {

    }

    @Override
    public void showLongToast(String msg) {

    }


}
