/*
 * Shows one store branch as a pull-to-refresh list: a header with a banner, name, address, phone
 * numbers, a fast-send label and a store note, above paged promotion items marked as running or
 * ended. The SubbranchInfoBean passed in the intent supplies the store id, city and banner used to
 * request data through the presenter. The loaded NewSubbranchInfoBean comes back through
 * showSubbranchInfoData, which fills the header, is kept for the map and switch-store actions, and
 * passes the items to the base list. Header actions share the store, open its map location, dial a
 * number after a CALL_PHONE permission check, open the fast-send area, or switch to this store and
 * return to the main screen.
 */
package app.zalletix.a15921.view.found;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.ShareHelper;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.GoodsRefreshEvent;
import app.zalletix.a15921.model.javabean.found.NewSubbranchInfoBean;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.modelWork.share.ShareUrlBuilder;
import app.zalletix.presenter.found.SubbranchInfoContract;
import app.zalletix.presenter.found.SubbranchInfoPresenter;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.customView.CallConfirmDialog;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.a15921.view.shoppingcart.FlagHolder;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.tmall.ultraviewpager.UltraViewPager;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareManager;
import welrevio.umengcenter.share.ShareParams;
import welrevio.umengcenter.share.view.ShareDialog;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 分店详情
 */
public class SubbranchInfoActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, SubbranchInfoContract.View {
    @Bind(R.id.iv_share)
    ImageView mRightBtn;
    @Bind(R.id.visit_btn)
    Button visitBtn;

    /**
     * Banner image URLs for the pager. initView adds at most the one banner from the intent bean,
     * so the pager shows zero or one page.
     */
    private List<String> mPicList = new ArrayList<>();
    private PagerAdapter mPagerAdapter;
    private UltraViewPager mUltraViewPager;
    private TextView mSubbranchNameTv;
    private TextView mSubbranchAddressTv;
    private TextView mFastSendTv;
    private RecyclerView mSubbranchPhoneRv;
    private MyAdapter adapter;
    private LinearLayout mStoreExplainLl;
    private TextView mStoreExplainTv;
    private CallConfirmDialog confirmDialog;

    private LinearLayout mAddressLl;
    private LinearLayout mCallLl;

    /**
     * Summary bean from the launching intent. It is read in initView, sharing and every page
     * request, and is never replaced.
     */
    private SubbranchInfoBean subbranchInfoBean;
    /**
     * Detail bean from the latest showSubbranchInfoData call. It stays null until the first load,
     * so the address click returns early before then.
     */
    private NewSubbranchInfoBean mNewSubbranchInfoBean;

    private SubbranchInfoContract.Presenter mPresenter;

    /**
     * Only the leading yyyy-MM-dd part of an end time is matched, because
     * SimpleDateFormat.parse(String) ignores text after what it parses. A date followed by a time
     * of day therefore becomes midnight at the start of that date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * When true, the fast-send label stays hidden whatever the server flag says.
     */
    private boolean mIsFromFastSendPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Passes the shared list layout and the default title bar to the base activity, which
        // later calls initView.
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come before initTitle, because initTitle uses the bound share button.
        ButterKnife.bind(this);
        mPresenter = new SubbranchInfoPresenter(this);

        initTitle();

        Intent intent = getIntent();
        // Callers must put a SubbranchInfoBean under "subbranchInfo". Its banner, store id and
        // city are read below without a null check.
        subbranchInfoBean = (SubbranchInfoBean) intent.getSerializableExtra("subbranchInfo");

        //判断是否是从快速送列表中进入的，如果是不显示快速送按钮
        mIsFromFastSendPage = intent.getBooleanExtra("isFromFastSendPage", false);

        View view = LayoutInflater.from(this).inflate(R.layout.head_subbranch_info, null);
        // The header is attached to the inner ListView before initAdapter runs, and it holds every
        // view looked up below.
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(view);
        setShowHeadViewOrFootView(true);

        initAdapter();


        // An empty banner URL adds nothing, so getCount returns 0 and the pager stays blank.
        if (!StringUtils2.isEmpty(subbranchInfoBean.getBannerUrl()))
            mPicList.add(subbranchInfoBean.getBannerUrl());
        UltraViewPager pager = (UltraViewPager) ButterKnife.findById(view, R.id.ultra_view_pager);
        pager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        mPagerAdapter = new UltraPagerAdapter();
        pager.setAdapter(mPagerAdapter);
        mAddressLl = (LinearLayout) ButterKnife.findById(view, R.id.address_ll);
        mCallLl = (LinearLayout) ButterKnife.findById(view, R.id.call_ll);
        mSubbranchPhoneRv = (RecyclerView) ButterKnife.findById(view, R.id.subbranch_phone_rv);
        mSubbranchNameTv = (TextView) ButterKnife.findById(view, R.id.subbranch_name_tv);
        mSubbranchAddressTv = (TextView) ButterKnife.findById(view, R.id.subbranch_address_tv);
        mFastSendTv = (TextView) ButterKnife.findById(view, R.id.fast_send_tv);
        mStoreExplainLl = (LinearLayout) ButterKnife.findById(view, R.id.store_explain_ll);
        mStoreExplainTv = (TextView) ButterKnife.findById(view, R.id.store_explain_tv);

        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Treats the first two list positions as rows ahead of the data. For example,
                // position 2 maps to model 0, and positions 0 and 1 fall below zero and are
                // ignored.
                position = position - 2;
                if (position >= 0 && position <= getCount() - 1) {
                    NewSubbranchInfoBean.ItemWikipediaModel itemWikipediaModel = (NewSubbranchInfoBean.ItemWikipediaModel) getModels().get(position);
                    if (itemWikipediaModel != null)
                        ActivityRouter.openWebPage(SubbranchInfoActivity.this, itemWikipediaModel.getItemWikipediaId() + "");
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSubbranchPhoneRv.setLayoutManager(manager);
        adapter = new MyAdapter(R.layout.item_subbranch_phone);
        mSubbranchPhoneRv.setAdapter(adapter);
        mSubbranchPhoneRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 10dp gap to the right of each phone entry, converted to pixels for the
                // screen density.
                outRect.right = DensityUtils.dip2px(view.getContext(), 10.0F);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds the store's mobile list, so each item is a phone number
                // string. Empty entries are ignored instead of opening the dialog.
                String phone = (String) adapter.getData().get(position);
                if (!StringUtils2.isEmpty(phone)) {
                    callSubbranch(phone);
                }
            }
        });

        bindEvent();

    }

    private void bindEvent() {

        // throttleFirst passes the first tap in each one-second window and drops the rest, so a
        // fast double tap opens only one share dialog.
        RxView.clicks(mRightBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void o) {
                shareToThirdpart();
            }
        });

        //点击地址进入地图位置
        RxView.clicks(mAddressLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                if (mNewSubbranchInfoBean == null)
                    return;
                // Copies only position, name and address into a new SubbranchInfoBean for the map
                // screen. If the store model is missing, the bean is sent empty.
                SubbranchInfoBean bean = new SubbranchInfoBean();
                if (mNewSubbranchInfoBean.getTmallShopStoreModel() != null) {
                    bean.setLat(mNewSubbranchInfoBean.getTmallShopStoreModel().getLat());
                    bean.setLng(mNewSubbranchInfoBean.getTmallShopStoreModel().getLng());
                    bean.setStoreName(mNewSubbranchInfoBean.getTmallShopStoreModel().getStoreName());
                    bean.setAddress(mNewSubbranchInfoBean.getTmallShopStoreModel().getAddress());
                }
                Intent intent = new Intent();
                intent.putExtra("detail_subbranch_info", bean);
                intent.setClass(SubbranchInfoActivity.this, SubbranchMapActivity.class);
                startActivity(intent, false);
            }
        });
    }

    private void shareToThirdpart() {

        // The customer session is created on demand before its store name, guider id and customer
        // id are read.
        if (AppSession.CustomerSession == null)
            AppSession.initCustomerSession();

        String desc = AppSession.getShareDesc();
        String title = AppSession.CustomerSession.getStoreName();
        // For example, store 12, guider 3 and customer 7 give base +
        // "/storeDetail?storeId=12&guideId=3&shareAgentId=7". ShareUrlBuilder then processes this
        // before it becomes the target URL.
        String url = AppSession.getBaseUrl() + "/storeDetail?storeId=" + subbranchInfoBean.getStoreId() + "&guideId=" +
                AppSession.CustomerSession.getGuiderId() + "&shareAgentId=" + AppSession.CustomerSession.getCustomerId();

        ShareParams params = new ShareParams();
        params.setTitle(title);
        params.setShortTitle("这个门店值得一逛");
        params.setContent(desc);
        params.setTargetUrl(ShareUrlBuilder.build(url));
        // ShareHelper chooses the platforms from the params, and ShareManager shows them in the
        // dialog.
        Platform[] platforms = ShareHelper.getSharePlatforms(params);
        ShareDialog shareDialog = new ShareDialog(this);
        ShareManager.getInstance().share(this, params, platforms, shareDialog, null);
    }

    private void initTitle() {
        TextView mTitleTv = (TextView) findViewById(R.id.tv_title);
        mTitleTv.setText("分店详情");
        mTitleTv.setTextSize(20);
        ImageButton mBackIbt = (ImageButton) findViewById(R.id.ibt_back);
        mBackIbt.setOnClickListener(this);
        mRightBtn.setImageResource(R.drawable.ic_share);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDataPrepare(boolean isFirstLoadData) {

        // Requests one page using the base list's current index and page size, with the customer's
        // stored coordinates and the intent bean's store id and city. Results arrive through
        // showSubbranchInfoData.
        mPresenter.getStoreSaleInfoList("" + AppSession.CustomerSession.getCustomerId(),
                subbranchInfoBean.getStoreId(), "" + getIndexPage(), "" + getPageSize(),
                "" + App.getContext().customerLng, "" + App.getContext().customerLat, subbranchInfoBean.getCity());

    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // With no items in total, the footer is hidden so no load-more row shows under the header.
        if (getTotalCount() <= 0) {
            setFooterVisible(View.GONE);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {

        // Recycled rows keep their inflated layout. ViewHolder.get finds the child views within
        // convertView.
        if (convertView == null)
            convertView = LayoutInflater.from(this).inflate(R.layout.item_subbranch_sale_info, null);

        TextView mSaleTitleTv = (TextView) ViewHolder.get(convertView, R.id.subbranch_sales_title);
        TextView mSaleTimeTv = (TextView) ViewHolder.get(convertView, R.id.subbranch_date);
        TextView mSaleStatusTv = (TextView) ViewHolder.get(convertView, R.id.subbranch_sales_status);
        ImageView saleIamgeView = (ImageView) ViewHolder.get(convertView, R.id.iv_sale_image);

        // Models are the wiki items handed to executeOnLoadDataSuccess, indexed from 0 without the
        // header offset.
        NewSubbranchInfoBean.ItemWikipediaModel model = (NewSubbranchInfoBean.ItemWikipediaModel) getModels().get(position);

        if (!StringUtils2.isEmpty(model.getItemWikipediaTitle()))
            mSaleTitleTv.setText(model.getItemWikipediaTitle());
        String startTime = model.getStartTime();
        String endTime = model.getEndTime();
        if (!StringUtils2.isEmpty(model.getItemWikipediaUrl()))
            ImageLoader.getInstance().loadImage(model.getItemWikipediaUrl(), saleIamgeView);


        if (!StringUtils2.isEmpty(startTime) && !StringUtils2.isEmpty(endTime)) {

            // Keeps only the text before the first space, so a date-and-time value shows just its
            // date. A value with no space is shown whole.
            String strat = startTime.split(" ")[0];
            String end = endTime.split(" ")[0];

            mSaleTimeTv.setText(strat + " 至 " + end);
        }


        //判断活动时间是否已经结束
        Date date = null;
        try {
            // A null or unparsable end time leaves date null, and the row is then marked as ended.
            if (endTime != null)
                date = sdf.parse(endTime.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date curDate = new Date();

        // The item counts as running only while now is before the parsed end date. Since that date
        // is midnight at the start of the end day, an item is marked ended for the whole of its
        // last day.
        if (date != null && date.getTime() > curDate.getTime()) {
            mSaleStatusTv.setText("活动中");
        } else {
            mSaleStatusTv.setText("已结束");
        }


        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is given this listener, in initTitle.
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            default:
                break;
        }
    }

    /**
     * 调用店内电话
     */
    private void callSubbranch(final String phone) {

        // One dialog is created lazily and reused. Its title and listeners are set again on each
        // call, so they always use the latest number.
        if (confirmDialog == null) {
            confirmDialog = new CallConfirmDialog(this);
        }
        confirmDialog.setCustomTitle("是否拨打" + phone);
        confirmDialog.show();
        confirmDialog.setKeepListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The keep button dials through ACTION_CALL. The intent starts only after
                // PermissionHelper reports CALL_PHONE granted, and the dialog is closed on either
                // outcome.
                final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                PermissionHelper.getInstance().requestPermission(SubbranchInfoActivity.this, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        startActivity(intent);
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onfail(String errorMessage) {
                        confirmDialog.dismiss();
                    }
                }, Manifest.permission.CALL_PHONE);
            }
        });

        // The confirm button only dismisses the dialog and places no call.
        confirmDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause, so StatService can pair the start and end of each
        // visit.
        StatService.onPageStart(this, "分店详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "分店详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings after the base class has torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String message) {
        NoNetworkTip.show(this, message);
    }

    @Override
    public void showSubbranchInfoData(NewSubbranchInfoBean infoBean) {

        // Stored before the null check, so later clicks see the newest bean even when it has no
        // store model.
        mNewSubbranchInfoBean = infoBean;

        if (infoBean.getTmallShopStoreModel() != null) {

            if (!StringUtils2.isEmpty(infoBean.getTmallShopStoreModel().getStoreName()))
                mSubbranchNameTv.setText(infoBean.getTmallShopStoreModel().getStoreName());

            if (!StringUtils2.isEmpty(infoBean.getTmallShopStoreModel().getAddress()))
                mSubbranchAddressTv.setText(infoBean.getTmallShopStoreModel().getAddress());

            // Replaces the phone chips with this load's mobile list.
            adapter.setNewData(infoBean.getTmallShopStoreModel().getMobileList());

            //isShowQuickDelivery 标示是否显示“快速送”按钮. 1：显示 , 0：不显示
            //mIsFromFastSendPage 标示是否是从快速送页面进来的。true：是
            if (mIsFromFastSendPage
                    || StringUtils2.isEmpty(infoBean.getIsShowQuickDelivery())
                    || !infoBean.getIsShowQuickDelivery().equals("1"))
                mFastSendTv.setVisibility(View.GONE);
            else
                mFastSendTv.setVisibility(View.VISIBLE);

            //有 QuickDeliveryAlias 时显示别名+专区，否则有标题时显示快速送专区
            if (!StringUtils2.isBlank(infoBean.getQuickDeliveryAlias()))
                mFastSendTv.setText(infoBean.getQuickDeliveryAlias() + "专区");
            else if (!StringUtils2.isEmpty(infoBean.getQuickDeliveryTitle()))
                mFastSendTv.setText("快速送专区");

            if (CollectionUtils.isEmpty(infoBean.getTmallShopStoreModel().getMobileList())) {

            } else {

            }

            //开启切换门店时显示进店按钮
            if (infoBean.isOpenSwitchStore())
                visitBtn.setVisibility(View.VISIBLE);
            else
                visitBtn.setVisibility(View.GONE);

            // Clicks on the fast-send label are throttled to one per second and open the
            // SpeedinessActivity area.
            RxView.clicks(mFastSendTv).throttleFirst(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            Intent intent = new Intent(SubbranchInfoActivity.this, SpeedinessActivity.class);
                            startActivity(intent);
                        }
                    });
        }

        //显示门店说明
        if (infoBean.getTmallShopStoreModel() != null
                && StringUtils2.isNotEmpty(infoBean.getTmallShopStoreModel().getStoreExplain())) {
            mStoreExplainLl.setVisibility(View.VISIBLE);
            mStoreExplainTv.setText(infoBean.getTmallShopStoreModel().getStoreExplain());
        } else {
            mStoreExplainLl.setVisibility(View.GONE);
        }

        // Passes this page's items, the total parsed from its string form, and whether this was a
        // pull-down refresh to the base list, which then adds or replaces rows.
        executeOnLoadDataSuccess(infoBean.getItemWikipediaModels(), NumberUtils.parseInt(infoBean.getTotal()), isDrawDown());
    }

    /**
     * 电话adapter
     */
    public class MyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row shows the raw phone string, and clicks are handled by the listener set in
            // initView.
            helper.setText(R.id.phone_tv, item);
        }
    }

    /**
     * 门店图片 viewpager adapter
     */
    public class UltraPagerAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity, because instantiateItem returns the ImageView itself
            // as the page key.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new ImageView that fills the width and is center-cropped, with its
            // image loaded from mPicList at that position.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImage(mPicList.get(position), imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, so pages are not left in the
            // container.
            container.removeView((ImageView) object);
        }

        @Override
        public int getCount() {
            // The count follows mPicList directly: 0 when no banner was set, otherwise its size.
            return CollectionUtils.isEmpty(mPicList) ? 0 : mPicList.size();
        }
    }


    @OnClick(R.id.visit_btn)
    public void onViewClicked() {
        startLoading();
        // Submits the switch using the store id from the loaded detail bean, which must be
        // non-null by the time the button is tapped.
        EasySupportApi.getInstance().submitSwitchStore(mNewSubbranchInfoBean.getTmallShopStoreModel().getStoreId(), new HttpCallback(this, true) {
            @Override
            public void onResult(HttpResponse response) throws Exception {
                stopLoading();
                //切换门店成功，发送刷新事件
                EventBus.getDefault().post(new FlagHolder());
                EventBus.getDefault().post(new GoodsRefreshEvent());

                Intent intent = new Intent(SubbranchInfoActivity.this, MainActivity.class);
                // CLEAR_TOP closes the activities above an existing MainActivity in the task, so
                // back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void onError(int i) {
                // Failure only clears the loading state. The screen stays open with the current
                // store unchanged.
                stopLoading();
            }
        });
    }
}
