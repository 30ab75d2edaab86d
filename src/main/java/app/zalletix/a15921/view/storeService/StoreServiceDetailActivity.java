/*
 * Shows the detail screen for one store service, looked up by the "serverId" intent extra.
 * onCreateMvp registers for EventBus events, sets the error panel by network state, and waits for
 * a single device location. It then asks the presenter for the details with the user's
 * coordinates, or with "0","0" if locating fails. The presenter answers through
 * showServiceDetailInfoSucess, showServiceDetailInfoFail or showSwitchShop, and the success path
 * fills the banner, text, labels, tips list and web view. detailBean stays null until that
 * success, so the click handlers that read it check for null first. Scrolling switches the toolbar
 * between transparent and opaque, and several EventBus events close the screen.
 */
package app.zalletix.a15921.view.storeService;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.contract.storeService.ServiceDetailContract;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.BargainEndEvent;
import app.zalletix.a15921.model.event.CloseActivityEvent;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceDetailBean;
import app.zalletix.presenter.storeService.ServiceDetailPresenter;
import app.zalletix.a15921.sdk.IM.ContactManager;
import app.zalletix.a15921.sdk.IM.IMCountEvent;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.sdk.IM.IMUnReadView;
import app.zalletix.a15921.utils.LocationUtil;
import app.zalletix.a15921.utils.RxSchedulers;
import app.zalletix.a15921.view.BannerAdapter;
import app.zalletix.a15921.view.customView.CallConfirmDialog;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.found.SubbranchMapActivity;
import app.zalletix.a15921.view.productDetail.CommodityDescriptionDialog;
import app.zalletix.a15921.view.productDetail.MultiLineTextView;
import app.zalletix.a15921.view.productDetail.TouchWebView;
import app.zalletix.a15921.view.productDetail.widget.ProLabelView;
import app.zalletix.a15921.view.productDetail.widget.SlideDetailsLayout;
import app.zalletix.a15921.view.shoppingcart.FlagHolder;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.network.NetworkUtils;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionHelper;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class StoreServiceDetailActivity extends LdyBaseMvpActivity<ServiceDetailContract.View, ServiceDetailPresenter> implements ServiceDetailContract.View {
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Bind(R.id.toolbar_right_layout)
    LinearLayout toolbarRightLayout;
    @Bind(R.id.pro_empty_ll)
    LinearLayout proEmptyLl;
    @Bind(R.id.rlTitle)
    Toolbar rlTitle;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.pro_detail_img_vp)
    ViewPager proDetailImgVp;
    @Bind(R.id.activity_pro_detail_new)
    LinearLayout activityProDetailNew;
    @Bind(R.id.pro_img_page_tv)
    TextView proImgPageTv;
    @Bind(R.id.pro_detail_banner_rl)
    RelativeLayout proDetailBannerRl;
    @Bind(R.id.detail_error_info_tv)
    TextView detailErrorInfoTv;
    @Bind(R.id.tv_rmb)
    TextView tvRmb;
    @Bind(R.id.tv_productdetail)
    TextView tvProductdetail;
    @Bind(R.id.service_location_ll)
    LinearLayout serviceLocationLl;
    @Bind(R.id.product_detail_im_notice_tv)
    IMUnReadView productDetailImNoticeTv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.pro_detail_scroll_view)
    NestedScrollView proDetailScrollView;
    @Bind(R.id.service_detail_title_tv)
    TextView serviceDetailTitleTv;
    @Bind(R.id.service_detail_summary_tv)
    TextView serviceDetailSummaryTv;
    @Bind(R.id.service_detail_price_tv)
    TextView serviceDetailPriceTv;
    @Bind(R.id.service_detail_sell_num_tv)
    TextView serviceDetailSellNumTv;
    @Bind(R.id.service_detail_shop_name_tv)
    TextView serviceDetailShopNameTv;
    @Bind(R.id.service_detail_shop_address_tv)
    TextView serviceDetailShopAddressTv;
    @Bind(R.id.service_detail_location_tv)
    TextView serviceDetailLocationTv;
    @Bind(R.id.collect_rl)
    RelativeLayout collectRl;
    @Bind(R.id.contact_guider_rl)
    RelativeLayout contactGuiderRl;
    @Bind(R.id.guider_alias_tv)
    TextView guiderAliasTv;
    @Bind(R.id.add_cart_buy_ll)
    LinearLayout addCartBuyLl;
    @Bind(R.id.pro_detail_footer_ll)
    LinearLayout proDetailFooterLl;
    @Bind(R.id.buy_btn)
    Button buyBtn;
    @Bind(R.id.collect_tv)
    TextView collectTv;
    @Bind(R.id.service_detail_shuoming)
    TextView serviceDetailShuoming;
    @Bind(R.id.service_shuoming_view)
    TextView serviceShuomingView;
    @Bind(R.id.service_detail_shuoming_line)
    View serviceDetailShuomingLine;
    @Bind(R.id.service_detail_telephone_line)
    TextView serviceDetailTelephoneLine;
    @Bind(R.id.service_detail_telephone)
    ImageView serviceDetailTelephone;
    @Bind(R.id.sdl_service)
    SlideDetailsLayout sdlService;
    @Bind(R.id.pro_detail_web_view)
    TouchWebView proDetailWebView;
    @Bind(R.id.pro_label_multi_line_view)
    MultiLineTextView proLabelMultiLineView;
    @Bind(R.id.service_detail_label_ll)
    LinearLayout serviceDetailLabelLl;
    @Bind(R.id.service_detail_explain_ry)
    RecyclerView recyclerView;


    private BannerAdapter bannerAdapter;

    /**
     * Collect flag as the server sends it: "1" means collected and any other value, including
     * null, is treated as not collected. A tap flips it before the request is sent, and
     * collectStateSuccess reads the flipped value.
     */
    private String isCollection;
    /**
     * Reset to an empty list in showLabelInfo, which fills a local list of the same name instead.
     */
    List<SparseArray> list;
    private CallConfirmDialog confirmDialog;
    /**
     * One title/summary entry per service label, built in showLabelInfo and shown all together in
     * commodityDescDialog.
     */
    private List<ItemServiceTipsBean> listTips;
    private CommodityDescriptionDialog commodityDescDialog;
    /**
     * Null until the first successful detail response, so buy, map and phone clicks do nothing
     * before that.
     */
    private ServiceDetailBean detailBean;
    private String serverId;
    private ServiceDetailPresenter presenter;
    /**
     * Filled with the location fix as text and sent with the detail request; the failed-location
     * path sends "0" instead.
     */
    private String latitude = "";
    private String longitude = "";
    /**
     * True once the scroll view is 30 px or more down; read by the BargainEndEvent handler to
     * choose which status bar color to restore.
     */
    private boolean isCollapsedState;
    private ConfirmDialog serviceConfirmDialog;

    private ServiceAdapter mAdapter;
    /**
     * Two fixed decimals for kilometre distances, e.g. 1.5 formats as "1.50".
     */
    DecimalFormat df = new DecimalFormat("#0.00");

    @Override
    public void setImmersion() {
        // Applies the immersion settings to the toolbar; called from onCreateMvp.
        getImmersion().setTitleBar(rlTitle, true);
    }

    @Override
    protected void onCreateMvp() {
        // Paired with the unregister in onDestroy; without it the @Subscribe handlers below never
        // receive events.
        EventBus.getDefault().register(this);
        setImmersion();

        // Only an initial guess at the panel state; the detail request callbacks replace it later.
        if (NetworkUtils.isNetworkAvailable(StoreServiceDetailActivity.this)) {
            showErrorInfo(false, null);
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }

        serverId = getIntent().getStringExtra("serverId");

        // Cached here because the location callbacks below call it after onCreateMvp has returned.
        presenter = getPresenter();
        // Only the first fix or error leads to a detail request; bindUntilEvent drops the
        // subscription when the activity is destroyed, so no request starts after that.
        LocationUtil.getInstance().startLocation(StoreServiceDetailActivity.this)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new rx.functions.Action1<AMapLocation>() {
                    @Override
                    public void call(AMapLocation aMapLocation) {
                        // Coordinates become strings by concatenation, e.g. 30.5 turns into
                        // "30.5".
                        StoreServiceDetailActivity.this.latitude = aMapLocation.getLatitude() + "";
                        StoreServiceDetailActivity.this.longitude = aMapLocation.getLongitude() + "";
                        showRequestLoading();
                        // Customer id is sent as text; the "+ \"\"" concatenation turns the id
                        // into its string form.
                        presenter.getServiceDetailInfo(AppSession.CustomerSession.getCustomerId() + "", serverId, StoreServiceDetailActivity.this.longitude, StoreServiceDetailActivity.this.latitude);
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // location failed: request without coordinates
                        showRequestLoading();
                        // With "0","0" the server works out distance from that point, so the
                        // distance shown may not match the user's position.
                        presenter.getServiceDetailInfo(AppSession.CustomerSession.getCustomerId() + "", serverId, "0", "0");
                    }
                });


        // Built once here and reused by both the label row click and the label view check
        // listener.
        if (commodityDescDialog == null) {
            commodityDescDialog = new CommodityDescriptionDialog(StoreServiceDetailActivity.this);
        }

        tvTitle.setText("服务详情");

        // Starts the toolbar transparent with a hidden title; the scroll listener set in
        // proTopListener changes it afterwards.
        setExpandedState();
        initBannerPager();
        proTopListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, so events posted while the activity is being
        // destroyed can still reach the handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_detail;
    }


    @OnClick({R.id.contact_guider_rl, R.id.buy_btn, R.id.collect_rl, R.id.service_detail_label_ll, R.id.service_location_ll, R.id.service_detail_telephone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contact_guider_rl:
                // Always opens a chat with the guider contact from ContactManager, whatever the
                // service is.
                IMManager.getInstance().startChat(StoreServiceDetailActivity.this, ContactManager.getInstance().getGuiderContact());
                break;
            case R.id.buy_btn:
                if (detailBean == null) {
                    break;
                }
                // Only status "1" opens the subscription screen; "0" or any other status leaves
                // the tap with no effect.
                if (detailBean.getStatus().equals("0")) {
                } else if (detailBean.getStatus().equals("1")) {
                    ActivityRouter.openStoreServiceSubscribe(StoreServiceDetailActivity.this,serverId);
                }
                break;
            case R.id.collect_rl:
                //收藏
                if ("0".equals(isCollection)) {
                    isCollection = "1";
                } else {
                    isCollection = "0";
                }
                presenter.submitCollectState(AppSession.CustomerSession.getCustomerId() + "", serverId, isCollection);
                break;
            case R.id.service_detail_label_ll:
                //打开简介列表
                if (listTips != null && listTips.size() > 0) {
                    // The isShowing check keeps a second tap from showing the dialog again while
                    // it is already open.
                    if (!commodityDescDialog.isShowing()) {
                        commodityDescDialog.setTipsData(listTips);
                        commodityDescDialog.show();
                    }
                }
                break;

            case R.id.service_location_ll:
                if (detailBean == null) {
                    break;
                }
                // Copies the shop's address, coordinates and name into the bean that
                // SubbranchMapActivity reads under the "detail_subbranch_info" key.
                SubbranchInfoBean subbranchInfoBean = new SubbranchInfoBean();
                subbranchInfoBean.setAddress(detailBean.getAddress());
                // Coordinates are passed on as strings built by concatenation.
                subbranchInfoBean.setLat(detailBean.getLat() + "");
                subbranchInfoBean.setLng(detailBean.getLng() + "");
                subbranchInfoBean.setStoreName(detailBean.getStoreName());

                Intent intent = new Intent();
                intent.setClass(StoreServiceDetailActivity.this, SubbranchMapActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", subbranchInfoBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.service_detail_telephone:
                //打电话
                if (detailBean == null) {
                    break;
                }
                // The landline number comes first; the mobile number is used only when the
                // landline is empty, and nothing happens when both are empty.
                if (!StringUtils2.isEmpty(detailBean.getTelephone())) {
                    call(detailBean.getTelephone());
                } else {
                    if (!StringUtils2.isEmpty(detailBean.getMobilePhone())) {
                        call(detailBean.getMobilePhone());
                    }
                }
                break;

        }
    }

    /**
     * isShow true hides the banner, slide layout and footer and shows msg in the empty panel;
     * false does the reverse and always makes the footer visible.
     */
    private void showErrorInfo(boolean isShow, String msg) {
        // With no network the footer is hidden first, but the false branch below makes it visible
        // again.
        if (!NetworkUtils.isNetworkAvailable(StoreServiceDetailActivity.this)) {
            proDetailFooterLl.setVisibility(View.GONE);
        }
        if (isShow) {
            proEmptyLl.setVisibility(View.VISIBLE);
            proDetailBannerRl.setVisibility(View.GONE);
            sdlService.setVisibility(View.GONE);
            proDetailFooterLl.setVisibility(View.GONE);
            detailErrorInfoTv.setText(msg);
        } else {
            proDetailFooterLl.setVisibility(View.VISIBLE);
            proEmptyLl.setVisibility(View.GONE);
            proDetailBannerRl.setVisibility(View.VISIBLE);
            sdlService.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The dialog is built only on the first call, so its title and the number it dials stay those
     * of the first phoneNum passed in; later calls just show it again.
     */
    private void call(final String phoneNum) {
        if (!StringUtils2.isEmpty(phoneNum)) {
            if (null == confirmDialog) {
                confirmDialog = new CallConfirmDialog(this);
                confirmDialog.setCustomTitle("是否拨打" + phoneNum);
                confirmDialog.setKeepListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL dials directly, so the CALL_PHONE permission is requested
                        // first and the intent starts only in onSuccess.
                        final Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
                        PermissionHelper.getInstance().requestPermission(StoreServiceDetailActivity.this, new PermissionCallBack() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void onSuccess(String message) {
                                startActivity(callIntent);
                                confirmDialog.dismiss();
                            }

                            @Override
                            public void onfail(String message) {
                                // On a denied permission the dialog is only closed and no call is
                                // made.
                                confirmDialog.dismiss();
                            }
                        }, Manifest.permission.CALL_PHONE);
                    }
                });

                // The confirm listener only closes the dialog, so it acts as the cancel choice
                // here.
                confirmDialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }
            confirmDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IMCountEvent unReadEvent) {
        LogUtils.debug("IMPush", "ProDetail count:" + unReadEvent.getCount());
        // The null check skips the update when the view is not bound.
        if (productDetailImNoticeTv != null) {
            IMManager.getInstance().updateUnreadView(unReadEvent, productDetailImNoticeTv, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagHolder holder) {
        // Closes this screen when any FlagHolder is posted, including the one this activity posts
        // from showSwitchShop.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseActivityEvent closeEvent) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BargainEndEvent event) {
        if (event != null) {
            if (event.isDarkStatusBar()) {
                getImmersion().setStatusBarColor(R.color.black, false);
            } else {
                //把颜色改回来
                getImmersion().setStatusBarColor(isCollapsedState ? R.color.u1city_frame_toolbar_bg_color : R.color.transparents, true);
            }
        }
    }

    /**
     * 显示服务信息
     *
     * @param bean
     */
    private void showMsg(ServiceDetailBean bean) {
        serviceDetailTitleTv.setText(bean.getTitle());
        serviceDetailSummaryTv.setText(bean.getSummary());
        // The member price string is shown as it arrives, with no formatting.
        serviceDetailPriceTv.setText(bean.getMemberPrice());
        // The sold count appears only when saleNum is a positive number, e.g. "3" shows "已售: 3 件";
        // an empty value or "0" leaves the view unchanged.
        if (!StringUtils2.isEmpty(bean.getSaleNum())) {
            if (Integer.parseInt(bean.getSaleNum()) > 0) {
                serviceDetailSellNumTv.setText(String.format("已售: %s 件", bean.getSaleNum() + ""));
            }
        }
        serviceDetailShopNameTv.setText(bean.getStoreName());
        serviceDetailShopAddressTv.setText(bean.getAddress());
        // The phone icon and its divider are shown when either number is present, which matches
        // the fallback order in the telephone click.
        if (!StringUtils2.isEmpty(bean.getMobilePhone()) || !StringUtils2.isEmpty(bean.getTelephone())) {
            serviceDetailTelephoneLine.setVisibility(View.VISIBLE);
            serviceDetailTelephone.setVisibility(View.VISIBLE);
        } else {
            serviceDetailTelephoneLine.setVisibility(View.GONE);
            serviceDetailTelephone.setVisibility(View.GONE);
        }

        // distance is in metres: 850 shows "850m", 1500 shows "1.50km", and 20000 matches the
        // second branch first, so it shows "20.00km"; only values above 20000 reach ">20km".
        if (Double.parseDouble(bean.getDistance()) < 1000) {
            serviceDetailLocationTv.setText(bean.getDistance() + "m");
        } else if (Double.parseDouble(bean.getDistance()) >= 1000 && Double.parseDouble(bean.getDistance()) <= 20000) {
            serviceDetailLocationTv.setText(df.format(Double.parseDouble(bean.getDistance()) / 1000) + "km");
        } else if (Double.parseDouble(bean.getDistance()) >= 20000) {
            serviceDetailLocationTv.setText(">20km");
        }

        isCollection = bean.getHasLike();
        // Passes the server value through changeCollectState, which also stores it in the field,
        // so later toggles start from the server state.
        changeCollectState(isCollection);

        buyBtn.setText(bean.getButtonTitle());
        // The button color comes from the server as a string that Color.parseColor must accept,
        // such as "#FF5000".
        buyBtn.setBackgroundColor(Color.parseColor(bean.getButtonBackgroundColor()));
    }


    /**
     * 切换收藏状态
     *
     * @param isCollection
     */
    private void changeCollectState(String isCollection) {
        // Keeps the field in line with the icon, so callers passing the field itself or a fresh
        // server value both end in the same state.
        this.isCollection = isCollection;
        Drawable drawable;
        if ("1".equals(isCollection)) {
            drawable = getResources().getDrawable(R.drawable.ic_collect_sel);
            collectTv.setText("已收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_collect_nor);
            collectTv.setText("收藏");
        }
        collectTv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }


    private void showLabelInfo(ServiceDetailBean bean) {
        List<ServiceDetailBean.ServiceLabelListBean> serviceLabelList = bean.getServiceLabelList();
        // An empty label list hides the whole label row, so the row click has nothing to open.
        if (serviceLabelList.size() > 0) {
            serviceDetailLabelLl.setVisibility(View.VISIBLE);
            list = new ArrayList<>();
            listTips = new ArrayList<>();

            List<SparseArray> list = new ArrayList<>();
            for (int i = 0; i < serviceLabelList.size(); i++) {
                // Each label becomes a SparseArray with its icon URL at key 0 and its name at key
                // 1, the layout the label view's addAll receives here.
                SparseArray spArr = new SparseArray();
                spArr.put(0, serviceLabelList.get(i).getLabelIconUrl());
                spArr.put(1, serviceLabelList.get(i).getLabelName());
                list.add(spArr);
            }
            // Cleared first so repeated calls do not add labels a second time.
            proLabelMultiLineView.cleanAll();
            proLabelMultiLineView.addAll(list);


            // Tips are built in the same order as the labels, one per label, from each label's
            // title and summary.
            for (int i = 0; i < serviceLabelList.size(); i++) {
                //商品描述
                ItemServiceTipsBean item = new ItemServiceTipsBean(serviceLabelList.get(i).getTitle(), serviceLabelList.get(i).getSummary());
                listTips.add(item);
            }

            proLabelMultiLineView.setOnCheckChangedListener(new MultiLineTextView.OnCheckedChangedListener() {
                @Override
                public void onItemChecked(ProLabelView buttonView, int position) {
                    // Any label tap opens the full tips list; the tapped position is not used.
                    if (listTips != null && listTips.size() > 0) {
                        if (!commodityDescDialog.isShowing()) {
                            commodityDescDialog.setTipsData(listTips);
                            commodityDescDialog.show();
                        }
                    }

                }
            });
        } else {
            serviceDetailLabelLl.setVisibility(View.GONE);
        }

    }

    private void initBannerPager() {
        ViewGroup.LayoutParams params = proDetailBannerRl.getLayoutParams();
        // Sets the banner height to the screen width, so the banner is square, e.g. 1080 px wide
        // gives 1080 px high.
        params.height = DensityUtils.getScreenWidth(this);
        proDetailBannerRl.setLayoutParams(params);

        proDetailImgVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator counts from one, e.g. the second of five pages shows "2/5";
                // bannerAdapter is set later in showBannerPager, before any page can be selected.
                proImgPageTv.setText((position + 1) + "/" + bannerAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 展示服务说明列表
     *
     * @param bean
     */
    private void showServiceDetailList(ServiceDetailBean bean) {
        // The tips string is split on "\n", one row per line, e.g. "a\nb" gives two rows;
        // String.split drops trailing empty pieces, so "a\nb\n" also gives two.
        String serviceDetailTips = bean.getServiceDetailTips();
        if (!StringUtils2.isEmpty(serviceDetailTips)) {
            serviceShuomingView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            serviceDetailShuoming.setVisibility(View.VISIBLE);
            serviceDetailShuomingLine.setVisibility(View.VISIBLE);

            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter is made on each call, so rows from an earlier response are not kept.
            mAdapter = new ServiceAdapter(R.layout.activity_service_detail_item);
            LinearLayoutManager manager = new LinearLayoutManager(StoreServiceDetailActivity.this);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(mAdapter);
            if (serviceDetailTips.contains("\n")) {
                String[] split = serviceDetailTips.split("\n");
                for (int i = 0; i < split.length; i++) {
                    mAdapter.addData(split[i]);
                }
            } else {
                mAdapter.addData(serviceDetailTips);
            }
        } else {
            serviceShuomingView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            serviceDetailShuoming.setVisibility(View.GONE);
            serviceDetailShuomingLine.setVisibility(View.GONE);

            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Binds each tips line as plain text into service_detail_item_tv.
     */
    class ServiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ServiceAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.service_detail_item_tv, item);
        }
    }

    private void showBannerPager(ServiceDetailBean bean) {
        List<String> picUrlList = bean.getPicUrlList();
        ArrayList<BaseModel> list = new ArrayList<>();
        // Each picture URL is wrapped in a BaseModel, the item type BannerAdapter receives here.
        if (picUrlList != null && picUrlList.size() > 0) {
            for (int i = 0; i < picUrlList.size(); i++) {
                BaseModel model = new BaseModel();
                model.setPicUrl(picUrlList.get(i));
                list.add(model);
            }
            //设置资源
            int dis = DensityUtils.getScreenWidth(StoreServiceDetailActivity.this);
            bannerAdapter = new BannerAdapter(StoreServiceDetailActivity.this, list, dis, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.img_default);
            proDetailImgVp.setAdapter(bannerAdapter);
            // The indicator starts at the first page, e.g. three pictures show "1/3".
            proImgPageTv.setText("1/" + bannerAdapter.getCount());

        } else {
            int dis = DensityUtils.getScreenWidth(StoreServiceDetailActivity.this);
            // With no pictures an adapter with an empty list is still set, and the indicator reads
            // "0/0".
            bannerAdapter = new BannerAdapter(StoreServiceDetailActivity.this, list, dis, ImageView.ScaleType.FIT_CENTER, 1, R.drawable.img_default);
            proDetailImgVp.setAdapter(bannerAdapter);
            proImgPageTv.setText("0/0");
        }
    }


    private void proTopListener() {
        //设置导航
        rlTitle.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon behaves like the system back button.
                onBackPressed();
            }
        });

        proDetailScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Runs on every scroll change, so the toolbar colors are set again each time; 30
                // px is the point where it switches.
                if (scrollY >= 30) {
                    isCollapsedState = true;
                    setCollapsedState();
                } else {
                    isCollapsedState = false;
                    setExpandedState();
                }
            }
        });
    }

    private void setExpandedState() {
        // blendARGB with ratio 0 returns the first color, 0, which is fully transparent, so the
        // toolbar shows nothing behind it.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(StoreServiceDetailActivity.this, R.color.u1city_frame_toolbar_bg_color), 0));
        tvTitle.setAlpha(0);
    }

    void setCollapsedState() {
        rlTitle.setBackgroundColor(getResources().getColor(R.color.background_color));
        // Ratio 1 returns the toolbar color in full, and this call sets the background last, so
        // its color is the one that stays.
        rlTitle.setBackgroundColor(ColorUtils.blendARGB(0, ContextCompat.getColor(StoreServiceDetailActivity.this, R.color.u1city_frame_toolbar_bg_color), 1));
        tvTitle.setAlpha(1);
    }

    @Override
    public void showServiceDetailInfoSucess(ServiceDetailBean detailBean) {
        // Stored first because the click handlers for buy, map and phone read it once the page has
        // loaded.
        this.detailBean = detailBean;

        //轮播图
        showBannerPager(detailBean);
        //基本信息
        showMsg(detailBean);
        //显示标签
        showLabelInfo(detailBean);
        //服务说明列表
        showServiceDetailList(detailBean);

        //服务详情：webView
        proDetailWebView.loadUrl(detailBean.getServiceDetailUrl());

        // The loading indicator started in the location callbacks is closed only after all views
        // are filled.
        dismissRequestLoading();
    }

    @Override
    public void showServiceDetailInfoFail() {
        dismissRequestLoading();
        // The error text tells a failed request apart from a missing network by checking the
        // network again at the time of failure.
        if (NetworkUtils.isNetworkAvailable(StoreServiceDetailActivity.this)) {
            showErrorInfo(true, "获取服务商品信息错误");
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }
    }


    @Override
    public void collectStateSuccess() {
        // isCollection already holds the new value from the click, so "0" here means the user has
        // just removed the item from the collection.
        if ("0".equals(isCollection)) {
            //取消收藏
            showToast("取消收藏成功");
        } else {
            //收藏成功
            showToast("收藏成功");
        }
        changeCollectState(isCollection);
    }

    @Override
    public void collectStateFail() {

    }


    @Override
    public void showSwitchShop(HttpResponse res) {
        // Shows the error panel first, then offers a dialog whose text is the server's "Message"
        // value.
        dismissRequestLoading();
        if (NetworkUtils.isNetworkAvailable(StoreServiceDetailActivity.this)) {
            showErrorInfo(true, "当前门店不支持该服务");
        } else {
            showErrorInfo(true, "当前网络连接不可用");
        }

        if (serviceConfirmDialog == null) {
            int dimiss = DensityUtils.getScreenWidth(this);
            // The dialog is 5/6 of the screen width, e.g. 1080 px gives 900 px, and tapping
            // outside does not close it.
            serviceConfirmDialog = new ConfirmDialog(StoreServiceDetailActivity.this, dimiss * 5 / 6);
            serviceConfirmDialog.setCanceledOnTouchOutside(false);

            serviceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceConfirmDialog.dismiss();
                }
            });

            serviceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //确认切换门店
                    serviceConfirmDialog.dismiss();
                    // Posting FlagHolder makes every registered screen with a FlagHolder handler
                    // finish, this one included, before finish is also called directly.
                    EventBus.getDefault().post(new FlagHolder());
                    finish();
                }
            });

        }
        serviceConfirmDialog.getTitleView().setText(res.getValue("Message"));
        serviceConfirmDialog.show();

    }

    @NonNull
    @Override
    public ServiceDetailPresenter createPresenter() {
        // onCreateMvp reads this instance back through getPresenter and keeps it in the presenter
        // field.
        return new ServiceDetailPresenter(this);
    }
}
