/*
 * Shows a paged list of group-buy activities for one activity type, with an optional banner header
 * above the rows and a share button in the toolbar. onCreateMvp reads the type and the excluded
 * group id from the intent, sets the title, and builds the list. The list setup ends with
 * autoRefresh, which reaches onDataPrepare(true) through the refresh listener; scrolling to the
 * end calls onDataPrepare(false). Results arrive in getAllGroupActivityListSuccess or
 * getAllGroupActivityListFail, which re-enable pull-to-refresh and then replace or append rows.
 * The banner is filled only from the first successful non-null response, which isFirstIn tracks.
 */
package app.zalletix.a15921.view.groupOn;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnBean;
import app.zalletix.a15921.model.javabean.groupOn.GroupOnListBean;
import app.zalletix.a15921.model.javabean.storeService.AdvertisementBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.view.BannerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;

/**
 * 拼团主页页面
 */

public class GroupOnActivity extends LdyBaseMvpActivity<GroupOnContract.View, GroupOnPresenter> implements GroupOnContract.View {

    /**
     * Normal type: it picks the "多人拼团" title and groupType "1" in the share link.
     */
    public static final String GROUP_TYPE_NORMAL = "11";//普通拼团

    /**
     * New-person type: it picks the "新人团" title; in the share link it gets groupType "2", like
     * every type that is not the normal one.
     */
    public static final String GROUP_TYPE_NEWPERSON = "40";//新人拼团

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;

    GroupOnAdapter mAdapter;
    private BannerViewPager bannerViewPager ;
    private CirclePageIndicator indicator ;
    private BannerAdapter bannerAdapter ;
    private List<BaseModel> bannerList ;

    private View headView;
    private View emptyView;
    /**
     * This default only lasts until onCreateMvp, which overwrites it with the intent extra; a
     * missing extra leaves it null.
     */
    String advertisementType = GROUP_TYPE_NORMAL;//11-普通拼团(默认),40-新人拼团
    String excludeGroupId;//过滤团活动id

    /**
     * Becomes false at the end of the first successful callback that gets past the null-bean
     * return, so the banner is built once and later refreshes leave it alone.
     */
    private boolean isFirstIn = true;
    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this,"多人拼团");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"多人拼团");
    }

    @NonNull
    @Override
    public GroupOnPresenter createPresenter() {
        return new GroupOnPresenter(this);
    }

    /**
     * isRefresh is true for pull-to-refresh and the initial autoRefresh, and false for load-more;
     * the same flag comes back in the result callbacks.
     */
    protected void onDataPrepare(boolean isRefresh) {
        getPresenter().getGroupActivityList(isRefresh,advertisementType,excludeGroupId);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_groupon;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();

        // The extras are read even when absent, so the type can become null; initTitle then sets
        // no title and sharing uses groupType "2".
        if (getIntent()!=null) {
            advertisementType = getIntent().getStringExtra("advertisementType");
            excludeGroupId = getIntent().getStringExtra("excludeGroupId");
        }

        initTitle();
        initRecycleView();


    }

    private void initTitle() {
        // A type matching neither constant skips both branches and leaves the toolbar title unset.
        if (GROUP_TYPE_NEWPERSON.equals(advertisementType)) {
            setU1cityBaseToolBar(mToolbar,"新人团");
        }else if (GROUP_TYPE_NORMAL.equals(advertisementType)) {
            setU1cityBaseToolBar(mToolbar,"多人拼团");
        }
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_title_share);
    }

    private void initRecycleView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onDataPrepare(true);
            }
        });
        // The list stays in place while the header is pulled, and it takes no touches while a
        // refresh runs.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setDisableContentWhenRefresh(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupOnAdapter();

        //        banner
        bannerList = new ArrayList<>();
        // The banner header is inflated without a parent and added to the adapter below, not to
        // the layout.
        headView = LayoutInflater.from(this).inflate(R.layout.head_bargain_list,
                null);
        bannerViewPager = (BannerViewPager) ButterKnife.findById(headView,R.id.bvp_banner_bargain);
        bannerViewPager.setScrollDuration(this,1500);
        indicator = (CirclePageIndicator)ButterKnife.findById(headView,R.id.indicator_bargain) ;

        // The banner height is 173dp converted to pixels; the empty view gets the same 173dp as
        // bottom padding.
        bannerAdapter = new BannerAdapter(this, DensityUtils.dp2px(this,173.0f));
        bannerViewPager.setAdapter(bannerAdapter);
        indicator.setViewPager(bannerViewPager);
        mAdapter.addHeaderView(headView) ;//添加头部广告
        //banner
        mAdapter.openLoadAnimation();

        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view,null);
        ImageView mEmptyIv = (ImageView) emptyView.findViewById(R.id.iv_empty);
        mEmptyIv.setImageResource(R.drawable.empty_image_product_list);
        TextView mEmptyTv = (TextView) emptyView.findViewById(R.id.tv_empty);
        mEmptyTv.setText("暂无相关商品,先去别的地方逛逛吧~");
        emptyView.setPadding(0,0,0,DensityUtil.dp2px(173.0f));

        mAdapter.setEmptyView(emptyView);
        // The empty view stays hidden until a response shows there are no rows, so it doesn't
        // appear before the first load; setHeaderAndEmpty keeps the banner header visible
        // alongside it.
        mAdapter.isUseEmpty(false);
        mAdapter.setHeaderAndEmpty(true);

        mAdapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while a page is loading so a pull can't start a second
                // request; both result callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                onDataPrepare(false);
            }
        }, mRecyclerView);
        //手动触发第一次刷新
        mRefreshLayout.autoRefresh();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the first product of the tapped activity is opened; an activity with no
                // products shows a toast instead.
                GroupOnBean bean = mAdapter.getData().get(position);
                if (bean != null && CollectionUtils.isNotEmpty(bean.getItemList())) {
                    ActivityRouter.openProductDetail(GroupOnActivity.this,bean.getItemList().get(0).getLocalItemId());
                }else {
                    showToast("暂无拼团详情");
                }
            }
        });
    }

    @Override
    public void getAllGroupActivityListSuccess(boolean isRefresh,GroupOnListBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The empty view is hidden again before the new data is applied, and it is re-enabled
        // below only when a refresh returns nothing.
        mAdapter.isUseEmpty(false);



        //banner
        if (isFirstIn && bean != null) {
            // Each AdvertisementBean is copied into a BaseModel for BannerAdapter, with its string
            // type parsed into an int.
            bannerList.clear();
            if(!CollectionUtils.isEmpty(bean.getPicUrlList())){
                for(AdvertisementBean advertisementBean :bean.getPicUrlList()){
                    BaseModel banner = new BaseModel();
                    banner.setType(NumberUtils.toInt(advertisementBean.getAdvertisementType()));
                    banner.setPicUrl(advertisementBean.getPicUrl());
                    banner.setLinkId(advertisementBean.getLinkId());
                    banner.setLinkValue(advertisementBean.getLinkValue());
                    bannerList.add(banner);
                }
                // The dot indicator is shown only for two or more banners; with one banner it is
                // GONE.
                indicator.setVisibility(bannerList.size() > 1 ? View.VISIBLE : View.GONE);
                bannerAdapter.setBanners(bannerList);
            }else {
                // With no pictures, the header is removed; isFirstIn turns false afterwards, so it
                // stays removed for the life of the screen.
                mAdapter.removeHeaderView(headView);//无广告图不显示头布局
            }
        }
        //banner

        if (bean == null || mAdapter == null) {
            // A null result clears the list and shows the empty view only on refresh; on load-more
            // the current rows stay as they are.
            if (isRefresh && mAdapter != null) {
                toolbarRightIv.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            }
            return;
        }

        // A non-empty page shows the share button again, because empty or failed refreshes hide
        // it.
        if (CollectionUtils.isNotEmpty(bean.getGroupActivityList())) {
            toolbarRightIv.setVisibility(View.VISIBLE);
            if (isRefresh) {
                mAdapter.setNewData(bean.getGroupActivityList());
            } else {
                mAdapter.addData(bean.getGroupActivityList());
            }

            // checkLoadMore gets the server total, parsed to an int, and the presenter's page
            // size, together with the refresh flag and the adapter.
            checkLoadMore(isRefresh, mAdapter, NumberUtils.toInt(bean.getTotal()), getPresenter().getPageSize());
        } else {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            }
            // An empty page ends load-more, so no further pages are requested.
            mAdapter.loadMoreEnd();
        }
        isFirstIn = false;
    }

    @Override
    public void getAllGroupActivityListFail(boolean isRefresh, String msg) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // The "001" message takes the empty-list path even during load-more: the rows are cleared,
        // the share button is hidden, and the empty text is replaced with a
        // store-not-participating notice.
        if (isRefresh || "001".equals(msg)) {
            if (mAdapter != null) {
                toolbarRightIv.setVisibility(View.GONE);
                if ("001".equals(msg))
                    ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("您所在的门店暂时不参与该活动！");
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            }

        } else if (mAdapter != null) {
            // Any other load-more failure keeps the loaded rows and puts the footer into its
            // failed state.
            mAdapter.loadMoreFail();
        }
    }

    @OnClick({R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv://分享
                String shareTitle = AppSession.CustomerSession.getBusinessName() + "拼团活动火热开启！";
                // The link is built from session values; groupType is "1" only when the type
                // equals GROUP_TYPE_NORMAL, and "2" otherwise, including a null type.
                String targetUrl = String.format("%s/easyPromotionGroup?app=1&storeId=%s&tmallShopId=%s&groupType=%s", AppSession.getBaseUrl(), AppSession.CustomerSession.getStoreId(), AppSession.CustomerSession.getBusinessId(), GROUP_TYPE_NORMAL.equals(advertisementType) ? "1" : "2");
                String shareImageUrl = AppSession.CustomerSession.getBusinessLogo();
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(shareTitle);
                // The business logo URL goes in through setImageDesc.
                shareParams.setImageDesc(shareImageUrl);
                shareParams.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
                // The raw link is passed through ShareUrlBuilder.build before it is set as the
                // target.
                shareParams.setTargetUrl(ShareUrlBuilder.build(targetUrl));

                ShareEngineParams shareEngineParams = new ShareEngineParams();
                shareEngineParams.setTitle("扫码查看更多商品信息");

                // The engine params, carrying the scan-code caption, ride along on shareParams as
                // an extra object.
                shareParams.addExtraObject(shareEngineParams);

                Platform[] platforms = ShareHelper.getPlatforms(shareParams);
                ShareManager.getInstance().share(GroupOnActivity.this, shareParams, platforms, null, null);
                break;
            default:
                break;
        }
    }

}
