/*
 * Shows the user's points balance and reward shortcuts in a list header, above a paged two-column
 * grid of items that can be exchanged for points. Loading always goes through queryData:
 * pull-to-refresh, the first lazy load (via autoRefresh) and CouponRefreshEvent ask for the first
 * page, and load-more asks for the next one. Results come back through showData or showDataFail,
 * which fill the grid and header and re-enable pull-to-refresh. The latest page bean is kept in
 * mBean, and inviteFriend reads it for the share tip. The EventBus subscription lasts from
 * onViewCreatedMvp to onDestroyView.
 */
package app.zalletix.a15921.view.integral;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpFragment;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.CouponRefreshEvent;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.a15921.presenter.integral.IntegralParadiseContract;
import app.zalletix.a15921.presenter.integral.IntegralParadisePresenter;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.evaluate.EvaluatsCenterActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.mobileim.appmonitor.tiptool.DensityUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.engine.ShareEngineParams;
import welrevio.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 功能说明：
 * ----积分乐园页面
 */
public class IntegralParadiseFragment extends LdyBaseMvpFragment<IntegralParadiseContract.View, IntegralParadisePresenter> implements IntegralParadiseContract.View{

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private IntegralParadiseAdapter mAdapter;

    //----- 列表头
    private TextView mTotalPoinTv;   //---总积分
    private TextView mSignPointNumTv;   //---签到有礼
    private RelativeLayout mSignRl;
    private TextView mEvaluatePointNumTv;   //---评价有礼
    private RelativeLayout mEvaluaterRl;
    private TextView mDownLoadPointNumTv;   //---邀请好友
    private RelativeLayout mInviteFriendRl;
    private TextView mSignatureTv;  //----签到状态
    private RelativeLayout mAllIntegralTaskRl;
    private TextView mIntegralDetailTv; //----积分明细
    private RelativeLayout mIntegralExchangeRecordRl;
    private ImageView mHeadPicIv;    //----头部图片
    /**
     * Latest page returned to showData. It is overwritten on every response, including a null one,
     * so a null response turns the invite button into a no-op until a later page arrives.
     */
    private IntegralExchangePageBean mBean;

    @Override
    public void onDestroyView() {
        // Unregistering here matches the register in onViewCreatedMvp, so a recreated view can
        // register again without EventBus rejecting a duplicate subscriber.
        super.onDestroyView();
        //---注销eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.fragment_integral_paradise;
    }

    /**
     * autoRefresh fires the OnRefreshListener set in initRefreshLayout, so the first load uses the
     * same queryData(true) path and spinner as a manual pull.
     */
    @Override
    protected void lazyLoadData() {
        //---下拉刷新
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onViewCreatedMvp() {
        //---注册eventbus
        EventBus.getDefault().register(this);

        // The order matters: initRecyclerView creates the adapter and header views that bindEvent
        // subscribes to, so bindEvent must run after it.
        initRefreshLayout();
        initRecyclerView();

        bindEvent();
    }

    @NonNull
    @Override
    public IntegralParadisePresenter createPresenter() {
        return new IntegralParadisePresenter(mContext);
    }

    //----初始化刷新控件
    private void initRefreshLayout(){
        MaterialHeader header = new MaterialHeader(mContext);
        header.setColorSchemeColors(ResourceUtils.getColor(R.color.main_color));
        header.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setEnableHeaderTranslationContent(false);    //---内容不随头部下移
        mRefreshLayout.setDisableContentWhenRefresh(true);  //---刷新时禁用content
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always reloads from the first page. The presenter is told this is a
                // refresh, and the result replaces the list in showData.
                queryData(true);
            }
        });
    }

    //----初始化控件
    private void initRecyclerView(){
        mAdapter  = new IntegralParadiseAdapter(R.layout.item_integral_exchange);

        // The header is inflated without a parent, and each of its views is looked up inside
        // headView rather than bound by @Bind, because it is not part of the fragment layout.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_integral_paradise_head,null);
        mTotalPoinTv = ButterKnife.findById(headView,R.id.total_point);
        mSignPointNumTv = ButterKnife.findById(headView,R.id.signPointNum);
        mEvaluatePointNumTv = ButterKnife.findById(headView,R.id.evaluatePointNum);
        mDownLoadPointNumTv = ButterKnife.findById(headView,R.id.downLoadPointNum);
        mSignatureTv = ButterKnife.findById(headView,R.id.signature);

        mHeadPicIv = ButterKnife.findById(headView,R.id.head_pic_iv);
        mSignRl = ButterKnife.findById(headView,R.id.rl_sign);
        mEvaluaterRl = ButterKnife.findById(headView,R.id.rl_evaluater);
        mInviteFriendRl = ButterKnife.findById(headView,R.id.rl_share);
        mAllIntegralTaskRl = ButterKnife.findById(headView,R.id.all_integral_task);
        mIntegralDetailTv = ButterKnife.findById(headView,R.id.integral_detail);
        mIntegralExchangeRecordRl = ButterKnife.findById(headView,R.id.integral_exchange_record);

        mAdapter.addHeaderView(headView);
        // Keeps the header visible while the empty view is shown, so the points summary stays on
        // screen when there is nothing to exchange.
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.setLoadMoreView(new SimpleLoadMoreView());

        //---两列
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(getItemDecoration());   //---padding 分隔
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.layout_empty_view);
        // The empty layout stays off until showData first turns it on, so it does not flash before
        // the first response arrives.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page is being appended so that a refresh
                // cannot reset the list mid-load. showData and showDataFail turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                queryData(false);
            }
        }, mRecyclerView);
    }

    //---reycycleView列间隔装饰器
    private RecyclerView.ItemDecoration getItemDecoration(){
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space = DensityUtil.dip2px(getActivity(),10f);
                int space1 = DensityUtil.dip2px(getActivity(),5f);
                // Adapter position 0 is the header and gets no offsets. Every other cell gets 10dp
                // below it. Odd positions get 10dp left and 5dp right, and even positions get 5dp
                // left and 10dp right. So positions 1 and 2 are 5+5 = 10dp apart, with 10dp at the
                // outer edges.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.bottom = space;
                    if(parent.getChildAdapterPosition(view)%2==0) {
                        outRect.right = space;
                        outRect.left = space1;
                    }else if(parent.getChildAdapterPosition(view)%2==1){
                        outRect.left = space;
                        outRect.right = space1;
                    }
                }
            }
        };
    }


    private void bindEvent(){
        //----签到有礼
        RxView.clicks(mSignRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), SignInActivity.class));
            }
        });
        //---晒单有礼
        RxView.clicks(mEvaluaterRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), EvaluatsCenterActivity.class));
            }
        });
        //----邀请好友
        RxView.clicks(mInviteFriendRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               inviteFriend();
            }
        });
        //---积分任务
        RxView.clicks(mAllIntegralTaskRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               startActivity(new Intent(getActivity(), IntegralTaskActivity.class));
            }
        });
        //---积分明细
        RxView.clicks(mIntegralDetailTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
               startActivity(new Intent(getActivity(), IntegralDetailActivity.class));
            }
        });
        //----积分兑换记录
        RxView.clicks(mIntegralExchangeRecordRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                startActivity(new Intent(getActivity(), IntegralRecordActivity.class));
            }
        });

        //----兑换列表
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's own data list and passed whole under the
                // key "integralExchange", which the detail activity must read with the same key.
                IntegralExchangeBean bean = (IntegralExchangeBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), IntegralExchangeProDetailActivity_v127.class);
                intent.putExtra("integralExchange", bean);
                startActivity(intent);
            }
        });
    }


    //----邀请好友
    private void inviteFriend(){
        // Nothing happens until a page has loaded, because the tip text needs the per-download
        // reward from mBean.
        if(mBean != null){
            String shareLogo = AppSession.getShareLogoUrl();    //--分享图片logo
            if (AppSession.customerSession == null) {
                // The session is set up on demand here, because the business name and customer id
                // are read from it on the next lines.
                AppSession.initCustomerSession();
            }
            //----分享title
            String shareTitle = "重要的事只说一遍！“" + AppSession.customerSession.getBusinessName() + "”会员身份限量领取啦！";
            //----拼接url
            String downLoadUrl = AppSession.getBaseUrl() + "/downShare?share=1&easyAgentId=" + AppSession.customerSession.getCustomerId();
            String text = "领特殊身份，享会员特权，还能召唤暖暖的专属" + AppUtils.getAppName(getActivity()) + "哦！";

            ShareParams params = new ShareParams();
            params.setTitle(shareTitle);
            params.setContent(text);
            params.setImageDesc(shareLogo);
            params.setTargetUrl(ShareUrlBuilder.buildUrl(downLoadUrl));
            ShareEngineParams engineParams = new ShareEngineParams();

            engineParams.setTitle("扫码限量领取会员身份");
            params.addExtraObject(engineParams);
            // The tip shows the points earned per successful invite. It is passed through
            // Html.fromHtml before it goes to the dialog.
            String shareText = "成功邀请好友并下载即可获得 " + mBean.getDownLoadPointNum() + " 积分哦~";

            // ShareHelper picks the platforms offered from the built params. ShareManager then
            // shows them in the dialog that carries the tip.
            Platform[] platforms = ShareHelper.getPlatforms(params);
            ShareDialog dialog = new ShareDialog(getActivity());
            dialog.setTips(Html.fromHtml(shareText));
            ShareManager.getInstance().share(getActivity(), params, platforms, dialog, null);
        }
    }

    //-----请求数据
    private void queryData(boolean isRefresh){
        // The customer id comes straight from AppSession.customerSession, with no on-demand set-up
        // like inviteFriend's, so the session must already exist when the first refresh fires.
        getPresenter().getNewPointExchaneList(isRefresh,AppSession.customerSession.getCustomerId()+"");
    }

    @Override
    public void showDataFail(boolean isRefresh) {
        // On failure the spinner stops and pull-to-refresh is re-enabled. A failed refresh leaves
        // the current list untouched. A failed load-more marks the footer as failed so the user
        // can retry.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (!isRefresh) {
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void showData(boolean isRefresh,IntegralExchangePageBean mBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first response on, an empty list shows the empty view, which is kept under the
        // header.
        mAdapter.isUseEmpty(true);
        this.mBean = mBean;
        // If the bean or its list is null or empty, a refresh clears the grid and a load-more ends
        // paging. A null bean then returns before touching the header. A non-null bean with an
        // empty list still updates the header below.
        if(mBean == null || !CollectionUtils.isNotEmpty(mBean.getAvailableExchageList())){
            if(isRefresh){
                mAdapter.setNewData(new ArrayList<>());
            }else {
                mAdapter.loadMoreEnd();
            }
            if(mBean == null){
                return;
            }
        }else {
            if(isRefresh){
                mAdapter.setNewData(mBean.getAvailableExchageList());
            }else {
                mAdapter.addData(mBean.getAvailableExchageList());
            }
            // Whether more pages remain is decided from the server's total and the presenter's
            // page size. It is checked only when this response brought items.
            checkLoadMore(isRefresh,mAdapter,mBean.getTotal(),getPresenter().getPageSize());
        }
        if(!StringUtils2.isEmpty(mBean.getAvailablePoint()+"")){
            mTotalPoinTv.setText(mBean.getAvailablePoint() + "");
        }
        if(!StringUtils2.isEmpty(mBean.getSignPointNum())){
            mSignPointNumTv.setText("+"+ NumberUtils.toInt(mBean.getSignPointNum())+"");
        }
        // The review reward is written only when it parses to a non-zero value. Otherwise the
        // header keeps whatever it showed before.
        if(!StringUtils2.isEmpty(mBean.getEvaluatePointNum()) && NumberUtils.toInt(mBean.getEvaluatePointNum()) != 0){
            mEvaluatePointNumTv.setText("+"+NumberUtils.toInt(mBean.getEvaluatePointNum())+"");
        }
        if(!StringUtils2.isEmpty(mBean.getDownLoadPointNum())){
            // When getIsMaxDownLoad() is 1, the invite reward text is left unchanged instead of
            // showing "+n".
            if(mBean.getIsMaxDownLoad() != 1){
                mDownLoadPointNumTv.setText("+"+NumberUtils.toInt(mBean.getDownLoadPointNum())+"");
            }
        }
        if(!StringUtils2.isEmpty(mBean.getIsSigned()+"")){
            // A value of 1 shows the signed icon and disables the view, and 0 shows the unsigned
            // icon and enables it. Any other value keeps the previous state.
            if(NumberUtils.toInt(mBean.getIsSigned()) == 1){
                Drawable signIcon = getResources().getDrawable(R.drawable.ic_has_signature);
                mSignatureTv.setCompoundDrawablesWithIntrinsicBounds(null, signIcon, null, null);
                mSignatureTv.setEnabled(false);
            }else if(NumberUtils.toInt(mBean.getIsSigned()) == 0){
                Drawable signIcon = getResources().getDrawable(R.drawable.ic_no_signature);
                mSignatureTv.setCompoundDrawablesWithIntrinsicBounds(null, signIcon, null, null);
                mSignatureTv.setEnabled(true);
            }
        }
        // The banner is loaded only when a URL is present. Otherwise the image view keeps its
        // current picture.
        if(StringUtils2.isNotEmpty(mBean.getBannerUrl())){
            ImageLoader.getInstance().loadImage(mBean.getBannerUrl(),mHeadPicIv);
        }
    }

    /**
     * Delivered on the main thread, so queryData and the UI updates that follow run where views
     * may be touched. Only events with refresh set reload the first page, and they do so without
     * the pull animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CouponRefreshEvent event){
        if(event.refresh){
            //----刷新
            queryData(true);
        }
    }

}
