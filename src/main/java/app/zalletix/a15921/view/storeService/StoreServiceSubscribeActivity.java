/*
 * Runs a store-service booking screen: it loads the service's SKU info, then its reservation
 * dates, then optionally the service people, and finally asks for an order check that opens the
 * submit-order screen. The chain starts in onCreate with getServiceSkuInfo, whose answer reaches
 * showSkuInfo. showSkuInfo requests the date list, and showDateList builds one date tab and pager
 * page per date. setDateTime takes a chosen slot and may request the people list. All of these
 * read and write the shared booking state mSkuId, mNum, mDate, mTime and mPrice, and the shown
 * total is always mPrice times mNum. initData must have created mPresenter before onCreate reaches
 * its first request.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.shoppingcart.FlagHolder;
import app.zalletix.a15921.view.storeService.order.ServiceOrderTabEvent;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.contract.storeService.StoreServiceSubscribeContract;
import app.zalletix.a15921.model.event.CloseActivityEvent;
import app.zalletix.a15921.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.a15921.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.a15921.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.presenter.storeService.StoreServiceSubscribePresenter;
import app.zalletix.a15921.view.RealBaseActivity;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.storeService.daypicker.DayPickerAdapter;
import app.zalletix.a15921.view.storeService.order.ServiceSubmitOrderActivity;
import app.zalletix.a15921.view.widgets.NumAddSubtractView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.customView.dialog.BaseConfirmDialog;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class StoreServiceSubscribeActivity extends RealBaseActivity implements StoreServiceSubscribeContract.View {
    @Bind(R.id.sku_view)
    ServiceSubscribeSkuView skuView;
    @Bind(R.id.num_view)
    NumAddSubtractView numView;
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.explain_tv)
    TextView explainTv;
    @Bind(R.id.remain_num_tv)
    TextView remainNumTv;
    @Bind(R.id.total_money_tv)
    TextView totalMoneyTv;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.date_more_divide)
    View dateMoreDivide;
    @Bind(R.id.date_more_tv)
    TextView dateMoreTv;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.person_rv)
    RecyclerView personRv;
    @Bind(R.id.subscribe_tv)
    TextView subscribeTv;
    @Bind(R.id.person_select_llyt)
    LinearLayout personSelectLlyt;
    @Bind(R.id.time_select_llyt)
    LinearLayout timeSelectLlyt;
    @Bind(R.id.free_subscribe_llyt)
    LinearLayout freeSubscribeLlyt;
    @Bind(R.id.validity_time_tv)
    TextView validityTimeTv;
    @Bind(R.id.service_time_tv)
    TextView serviceTimeTv;

    private StoreServiceSubscribePresenter mPresenter;
    private String mServiceId;
    /**
     * Starts as "0", which showSkuInfo, showDateList and the subscribe click all treat as "no SKU
     * chosen".
     */
    private String mSkuId = "0";
    private String mDate;
    private String mTime;
    private int mNum;
    /**
     * Written by the SKU callback, by showSkuInfo and by setDateTime, so the last of these decides
     * the unit price used in the total.
     */
    private double mPrice;//当前sku单价
    /**
     * 主图
     */
    private String serviceMainPic = "";

    /**
     * Pattern "0.00" always prints two decimals, e.g. 39.9 * 2 = 79.8 is shown as "79.80".
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private TimeSelectAdapter mTimeSelectAdapter;
    private ServicePersonAdapter mServicePersonAdapter;
    /**
     * Last height applied to the pager, in dp; it is cached so the layout params are replaced only
     * when the height really changes.
     */
    private int mViewPagerHeight;

    private ServiceSkuInfoBean mBean;
    /**
     * 是否需要选择服务人员
     */
    private boolean isNeedServicePersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_service_subscribe, R.layout.title_default2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tvTitle.setText("服务选择");

        // The widget and mNum start in step at 1, because the total and every request read mNum
        // rather than the widget.
        numView.setNum(1);
        mNum = 1;
        numView.setNumChangeListener(new NumAddSubtractView.INumChangeListener() {
            @Override
            public void numChange(int num) {
                mNum = num;

                // E.g. a unit price of 25.5 with a quantity of 3 shows "¥76.50".
                totalMoneyTv.setText("¥" + df.format(mPrice * mNum));
                //刷新日期列表数据,currentItem请求数据一并处理
                if (mTimeSelectAdapter != null) {
                    mTimeSelectAdapter.refreshFragmentData();
                }
            }
        });

        skuView.setSkuidCallback(new ServiceSubscribeSkuView.ISkuIdCallBack() {
            @Override
            public void skuIdBack(String skuId) {
                mSkuId = skuId;
                // The SKU member price replaces any slot price that setDateTime stored earlier.
                mPrice = NumberUtils.toDouble(skuView.getMemberPrice());
                totalMoneyTv.setText("¥" + df.format(mPrice * mNum));

                // An empty SKU falls back to the service-level title, summary and picture, which
                // relies on showSkuInfo having already stored mBean.
                if (StringUtils2.isEmpty(skuId)) {
                    explainTv.setText(mBean.getSummary());
                    titleTv.setText(mBean.getTitle());
                    ImageLoader.getInstance().loadImage(mBean.getPicUrl(), picIv);
                } else {
                    explainTv.setText(skuView.getSkuRemark(skuId));
                    titleTv.setText(skuView.getSkuValueName(skuId));
                    String skuPicUrl = skuView.getSkuPicUrl(skuId);
                    if (StringUtils2.isEmpty(skuPicUrl)) {
                        skuPicUrl = mBean.getPicUrl();
                    }
                    ImageLoader.getInstance().loadImage(skuPicUrl, picIv);
                    // Date pages must requery with the new SKU id; the time area is revealed once
                    // a real SKU is picked, even when showDateList hid it.
                    if (mTimeSelectAdapter != null) {
                        mTimeSelectAdapter.refreshFragmentData();
                    }
                    if (!timeSelectLlyt.isShown()) {
                        timeSelectLlyt.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        skuView.setAllClickAble(true);
        // The answer arrives in showSkuInfo, which in turn starts the date list request.
        mPresenter.getServiceSkuInfo(mServiceId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Matches the registration in onCreate, so the finished activity stops receiving
        // CloseActivityEvent.
        EventBus.getDefault().unregister(this);
        if (mDayPickerDialog != null) {
            if (mDayPickerDialog.isShowing()) {
                mDayPickerDialog.dismiss();
            }
            // The day picker is dismissed, cleared and dropped so it does not outlive the
            // activity.
            mDayPickerDialog.clear();
            mDayPickerDialog = null;
        }
        if (numView != null) {
            numView.destroy();
            numView = null;
        }
    }

    /**
     * Lets any other screen close this one by posting CloseActivityEvent; it runs on the main
     * thread because finish touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    @Override
    public void initData() {
        mServiceId = getIntent().getStringExtra("serviceId");
        mPresenter = new StoreServiceSubscribePresenter(this, this);
    }

    /**
     * height is in dp and converted with dpToPx; the pager gets new LinearLayout params with full
     * width and that height.
     */
    public void setViewPagerHeight(int height) {
        if (mViewPagerHeight != height) {
            mViewPagerHeight = height;
            viewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, height)));
        }
    }

    public String getDate() {
        return mDate;
    }

    /**
     * @param time 为NULL则表示用于清除的刷新
     */
    public void setDateTime(String date, ReservationTimeListBean.ReservationTimeBean time) {
        mDate = date;
        if (time != null) {
            mTime = time.getTime();
            mPrice = NumberUtils.toDouble(time.getMemberPrice());
        } else {
            mTime = "";
            mPrice = 0;
        }
        totalMoneyTv.setText("¥" + df.format(mPrice * mNum));
        getServicePersonList();
    }

    /**
     * 请求人员数据的先决条件
     */
    private void getServicePersonList() {
        // Every condition must hold, e.g. with isNeedServicePersion false the people row stays
        // hidden even after a full date and time are chosen.
        if (mNum != 0 && !StringUtils2.isEmpty(mSkuId) && !StringUtils2.isEmpty(mDate) && !StringUtils2.isEmpty(mTime) && isNeedServicePersion) {
            mPresenter.getServicePersonList(mServiceId, mSkuId, mNum + "", mDate, mTime);
        } else {
            // Clears a pending auto-popup so that a later successful list does not open the picker
            // unexpectedly.
            showPersonDialog = false;
            personSelectLlyt.setVisibility(View.GONE);
        }
    }

    /**
     * Raised only after a "002" subscribe failure; consumed once by showServicePersonList and
     * dropped whenever the list can't be shown.
     */
    private boolean showPersonDialog;

    @Override
    public void showSkuInfo(ServiceSkuInfoBean bean) {
        // On a null answer only loading stops; no date list is requested, so the screen keeps its
        // empty state.
        if (bean == null) {
            stopLoading();
        } else {
            mBean = bean;
            serviceMainPic = bean.getPicUrl();
            skuView.setData(bean);
            // setData may preselect a SKU, so the id is read back from the view rather than kept
            // at "0".
            mSkuId = skuView.getSkuId();
            if (StringUtils2.isEmpty(mSkuId) || "0".equals(mSkuId)) {
                ImageLoader.getInstance().loadImage(bean.getPicUrl(), picIv);
                titleTv.setText(bean.getTitle());
                explainTv.setText(bean.getSummary());
            } else {
                explainTv.setText(skuView.getSkuRemark(mSkuId));
                titleTv.setText(skuView.getSkuValueName(mSkuId));
                String skuPicUrl = skuView.getSkuPicUrl(mSkuId);
                if (StringUtils2.isEmpty(skuPicUrl)) {
                    skuPicUrl = bean.getPicUrl();
                }
                ImageLoader.getInstance().loadImage(skuPicUrl, picIv);
            }
            mPrice = NumberUtils.toDouble(skuView.getMemberPrice());
            totalMoneyTv.setText("¥" + df.format(mPrice * mNum));

            // Dates are requested only after SKU info is in, so showDateList can already tell from
            // mSkuId whether to show the time area.
            mPresenter.getServiceReservationDateList(mServiceId);
        }
    }

    @Override
    public void showDateList(ReservationDateListBean bean) {
        if (bean == null) {
            stopLoading();
            showToast("没有预约日期数据");
        } else {
            // Stored before branching, so the flag is also known on the no-reservation path.
            isNeedServicePersion = bean.getIsNeedServicePersion() == 1;
            // A value of 0 means the service is booked without date or time: the free panel is
            // shown and the time and people areas are hidden.
            if (bean.getIsReservation() == 0) {
                stopLoading();
                freeSubscribeLlyt.setVisibility(View.VISIBLE);
                timeSelectLlyt.setVisibility(View.GONE);
                personSelectLlyt.setVisibility(View.GONE);
                if (!StringUtils2.isEmpty(bean.getValidityTips())) {
                    validityTimeTv.setText(bean.getValidityTips());
                }
                if (!StringUtils2.isEmpty(bean.getBusinessHours())) {
                    serviceTimeTv.setText("门店营业时间   " + bean.getBusinessHours());
                }
            } else {
                ArrayList<ReservationDateListBean.ReservationDateBean> dates = bean.getReservationDateList();
                if (dates == null || dates.size() == 0) {
                    stopLoading();
                    showToast("可预约日期列表为空");
                } else {
                    freeSubscribeLlyt.setVisibility(View.GONE);
                    if (StringUtils2.isEmpty(mSkuId) || "0".equals(mSkuId)) {//如果skuId为空，则不显示
                        timeSelectLlyt.setVisibility(View.GONE);
                        // Loading is stopped here only when no SKU is chosen; with a SKU the time
                        // area is shown and this method does not stop loading.
                        stopLoading();
                    } else {
                        timeSelectLlyt.setVisibility(View.VISIBLE);
                    }
                    // The adapter and the tab link are set up once; later date lists only replace
                    // the adapter's data.
                    if (mTimeSelectAdapter == null) {
                        mTimeSelectAdapter = new TimeSelectAdapter(getSupportFragmentManager());
                        viewpager.setAdapter(mTimeSelectAdapter);
                        slidingTabs.setupWithViewPager(viewpager);
                    }
                    // notifyDataSetChanged, together with getItemPosition returning POSITION_NONE,
                    // rebuilds every page; the linked TabLayout also rebuilds its tabs, which is
                    // why custom views are set again below.
                    mTimeSelectAdapter.setData(dates);
                    slidingTabs.setVisibility(View.VISIBLE);
                    slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                    // With more than 7 dates, the "more" link that opens the day picker is shown.
                    if (dates.size() > 7) {
                        dateMoreDivide.setVisibility(View.VISIBLE);
                        dateMoreTv.setVisibility(View.VISIBLE);
                    } else {
                        dateMoreDivide.setVisibility(View.GONE);
                        dateMoreTv.setVisibility(View.GONE);
                    }
                    for (int i = 0; i < mTimeSelectAdapter.getCount(); i++) {
                        TabLayout.Tab tab = slidingTabs.getTabAt(i);
                        // Tabs equal the adapter count after setData, so getTabAt(i) has a tab for
                        // each i in the loop.
                        tab.setCustomView(mTimeSelectAdapter.getTabView(i));
                    }
                }
            }
        }
    }

    @Override
    public void showTimeList(ReservationTimeListBean bean) {
    }

    @Override
    public void getTimeError() {
    }

    @Override
    public void showServicePersonList(ServicePersonLisBean bean) {
        if (bean == null) {
            showToast("无服务人员数据");
            showPersonDialog = false;
            personSelectLlyt.setVisibility(View.GONE);
        } else {
            personSelectLlyt.setVisibility(View.VISIBLE);
            // The horizontal list and its click handling are built only on the first successful
            // response.
            if (mServicePersonAdapter == null) {
                mServicePersonAdapter = new ServicePersonAdapter(R.layout.item_service_person);
                personRv.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                personRv.setLayoutManager(layoutManager);
                personRv.setAdapter(mServicePersonAdapter);
                mServicePersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        mServicePersonAdapter.itemClick(position);
                    }
                });
            }
            // Checks are dropped on every new list, so picks made for an earlier slot never carry
            // over.
            mServicePersonAdapter.clearCache();
            mServicePersonAdapter.setNewData(bean.getServicePersonList());
            // Opens the picker automatically only once, after a "002" failure led to this refetch.
            if (showPersonDialog) {
                showPersonDialog = false;
                showPersonPickerDialog();
            }
        }
    }

    @Override
    public void getServicePersonError() {
        showPersonDialog = false;
        personSelectLlyt.setVisibility(View.GONE);
    }

    @Override
    public void subscribeResult(ServiceOrderCheckBean bean) {
        // Passes the checked order, the service id and the current SKU, date, time and main
        // picture on to the submit screen.
        Intent intent = new Intent(this, ServiceSubmitOrderActivity.class);
        intent.putExtra("ServiceOrderCheckBean", bean);
        intent.putExtra("ServiceId", mServiceId);
        intent.putExtra("SkuId", mSkuId);
        intent.putExtra("mDate", mDate);
        intent.putExtra("mTime", mTime);
        intent.putExtra("MainPic", serviceMainPic);

        // People numbers are added only when the people list was ever built.
        if (mServicePersonAdapter != null) {
            intent.putExtra("JsonServicePersionNo", mServicePersonAdapter.getJsonServicePersionNo());
        }
        startActivity(intent);
    }

    private ConfirmDialog serviceConfirmDialog;

    @Override
    public void showSwitchShop(HttpResponse response) {
        // Built once; the title text comes from the response that first created it, and later
        // calls reuse the same dialog.
        if (serviceConfirmDialog == null) {
            int width = DensityUtils.getScreenWidth(this) * 5 / 6;
            serviceConfirmDialog = new ConfirmDialog(this, width);
            serviceConfirmDialog.setCanceledOnTouchOutside(false);
            serviceConfirmDialog.getTitleView().setText(response.getMessage());
            serviceConfirmDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceConfirmDialog.dismiss();
                }
            });
            serviceConfirmDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming posts FlagHolder before closing this screen.
                    EventBus.getDefault().post(new FlagHolder());
                    finish();
                    serviceConfirmDialog.dismiss();
                }
            });
        }
        serviceConfirmDialog.show();
    }

    @Override
    public void subscribeFail(HttpResponse response) {
        //服务人员已被预约"002"
        if ("002".equals(response.getResultCode())) {
            showToast(response.getResultMessage());
            if (mServicePersonAdapter != null) {
                mServicePersonAdapter.clearCache();
                mServicePersonAdapter.notifyDataSetChanged();
                showPersonDialog = true;//自动弹出人员列表
                getServicePersonList();
            }
        } else if ("005".equals(response.getResultCode())) {
            showWaitPayDialog(response.getResultMessage());
        } else {
            showToast(response.getResultMessage());
        }
    }

    private DayPickerDialog mDayPickerDialog;

    /**
     * Only reachable from the "more" link, which showDateList reveals after mTimeSelectAdapter
     * exists.
     */
    private void showDatePickerDialog() {
        if (mDayPickerDialog == null) {
            mDayPickerDialog = new DayPickerDialog(this);
            mDayPickerDialog.setData(mTimeSelectAdapter.getData(), new DayPickerAdapter.IDayPickCallBack() {
                @Override
                public void onClick(String date) {
                    // The picked date is mapped to its tab; a date not in the list gives -1 and
                    // leaves the pager where it is.
                    int position = mTimeSelectAdapter.getDatePosition(date);
                    if (position >= 0) {
                        viewpager.setCurrentItem(position);
                    }
                }
            });
        }
        // Highlights the current mDate each time the dialog opens, not only on first build.
        mDayPickerDialog.selectItem(mDate);
        mDayPickerDialog.show();
    }

    private ServicePersonPickerDialog mPersonPickerDialog;

    private void showPersonPickerDialog() {
        // Returns silently when no people are loaded, so the title tap does nothing.
        if (mServicePersonAdapter == null || CollectionUtils.isEmpty(mServicePersonAdapter.getData())) {
            return;
        }
        if (mPersonPickerDialog == null) {
            mPersonPickerDialog = new ServicePersonPickerDialog(this);
            mPersonPickerDialog.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.close_iv:
                            // Both close and confirm refresh the inline list so it matches the
                            // picker's state before dismissing.
                            mServicePersonAdapter.notifyDataSetChanged();
                            mPersonPickerDialog.dismiss();
                            break;
                        case R.id.confirm_tv:
                            mServicePersonAdapter.notifyDataSetChanged();
                            mPersonPickerDialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        // The picker gets the adapter's own checked map together with mNum.
        mPersonPickerDialog.show(mServicePersonAdapter.getData(), mServicePersonAdapter.getCheckedCache(), mNum);
    }

    /**
     * 存在待付款订单时的提示弹窗
     */
    private void showWaitPayDialog(String message) {
        // A new dialog is built on each call; only the message differs.
        final BaseConfirmDialog dialog = new BaseConfirmDialog(this);
        dialog.setCancelText("取消");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("查看订单");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Posted sticky so the order list can still receive tab index 1 after it opens and
                // registers.
                EventBus.getDefault().postSticky(new ServiceOrderTabEvent().setTabIndex(1));
                ActivityRouter.openServiceOrderList(StoreServiceSubscribeActivity.this);
            }
        });
        TextView contentTv = new TextView(this);
        contentTv.setTextSize(15f);
        contentTv.setTextColor(getResources().getColor(R.color.dark_text_color));
        contentTv.setText(message);
        contentTv.setGravity(Gravity.CENTER);
        // The content view has a fixed height of 92 dp, converted to pixels.
        contentTv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 92f)));
        dialog.setBaseDialogContentView(contentTv);
        dialog.show();
    }

    @OnClick({R.id.ibt_back, R.id.date_more_tv, R.id.person_title_llyt, R.id.subscribe_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.date_more_tv:
                showDatePickerDialog();
                break;
            case R.id.person_title_llyt:
                showPersonPickerDialog();
                break;
            case R.id.subscribe_tv:
                // The SKU is re-read from the view at tap time; "0" means none is picked yet.
                mSkuId = skuView.getSkuId();
                if (mSkuId.equals("0")) {
                    showToast("请选择服务类型");
                    return;
                }
                String jsonServicePersionNo = "";
                if (mServicePersonAdapter != null) {
                    // When people are required and too few are checked, the free ones are
                    // auto-filled and the picker opens instead of submitting. E.g. with a quantity
                    // of 3 and 1 checked, up to 2 free people are added.
                    if (isNeedServicePersion && mServicePersonAdapter.getCheckedCache().size() < mNum) {
                        mServicePersonAdapter.autoCheckFull();
                        showPersonPickerDialog();
                        return;
                    }
                    jsonServicePersionNo = mServicePersonAdapter.getJsonServicePersionNo();
                }
                // The answer arrives in subscribeResult on success, or in subscribeFail or
                // showSwitchShop on a failure.
                mPresenter.submitServiceOrderCheck(mServiceId, mSkuId, mNum + "", mDate, mTime, jsonServicePersionNo);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("ConstantConditions")
    private class TimeSelectAdapter extends FragmentStatePagerAdapter {
        /**
         * Filled by setData; its order gives the page and tab order.
         */
        private ArrayList<ReservationDateListBean.ReservationDateBean> mDataList = new ArrayList<>();
        /**
         * Maps page position to its live fragment, added in getItem and removed in destroyItem, so
         * it holds only pages that currently exist.
         */
        private SparseArray<ServiceSubscribeTimeFragment> mFragmentCache = new SparseArray<>();

        public TimeSelectAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> list) {
            mDataList.clear();
            mDataList.addAll(list);
            notifyDataSetChanged();
        }

        public ArrayList<ReservationDateListBean.ReservationDateBean> getData() {
            return mDataList;
        }

        /**
         * Linear search on the date string; returns -1 when the date is not in the list.
         */
        public int getDatePosition(String date) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getDate().equals(date)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * The visible page reloads at once with the activity's current mSkuId and mNum, while the
         * other live pages only receive the new values.
         */
        public void refreshFragmentData() {
            int currentItem = viewpager.getCurrentItem();
            LogUtils.e("currentItem", currentItem+"");
            for (int i = 0; i < mFragmentCache.size(); i++) {
                if (mFragmentCache.keyAt(i) == currentItem) {
                    mFragmentCache.valueAt(i).refreshData(mSkuId, mNum);
                } else {
                    mFragmentCache.valueAt(i).refreshParameter(mSkuId, mNum);
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created with the current SKU and quantity, so pages built later pick up
            // the latest values.
            ServiceSubscribeTimeFragment fragment = ServiceSubscribeTimeFragment.newInstance(mServiceId, mDataList.get(position).getDate(), mSkuId, mNum);
            mFragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            mFragmentCache.remove(position);
        }

        @Override
        public int getCount() {
            return mDataList != null ? mDataList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so a new date list never shows stale fragments.
            return POSITION_NONE;
        }

        public View getTabView(int position) {
            DateTabView view = new DateTabView(StoreServiceSubscribeActivity.this);
            ReservationDateListBean.ReservationDateBean bean = mDataList.get(position);
            view.setData(bean.getDateTitle(), bean.getShortDate());
            return view;
        }
    }


    @SuppressWarnings("ConstantConditions")
    private class ServicePersonAdapter extends BaseQuickAdapter<ServicePersonLisBean.ServicePersonBean, BaseViewHolder> {
        /**
         * Maps each checked person number to itself; its size is compared with mNum and its values
         * become the JSON sent with the order.
         */
        private ArrayMap<String, String> mCheckedCache = new ArrayMap<>();

        public ServicePersonAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        public ArrayMap<String, String> getCheckedCache() {
            return mCheckedCache;
        }

        public void clearCache() {
            mCheckedCache.clear();
        }

        public String getJsonServicePersionNo() {
            // E.g. two checked numbers produce a two-element JSON array of strings, in the map's
            // iteration order.
            JSONArray array = new JSONArray();
            for (int i = 0; i < mCheckedCache.size(); i++) {
                array.put(mCheckedCache.valueAt(i));
            }
            return array.toString();
        }

        public void autoCheckFull() {
            // Only status-1 people not yet checked are taken, stopping once the count reaches
            // mNum; with too few free people the result stays short.
            if (mCheckedCache.size() < mNum) {
                int remainCount = mNum - mCheckedCache.size();
                for (ServicePersonLisBean.ServicePersonBean bean : mData) {
                    if (bean.getStatus() != 1 || mCheckedCache.get(bean.getPersonNo()) != null) {
                        continue;
                    }
                    mCheckedCache.put(bean.getPersonNo(), bean.getPersonNo());
                    remainCount--;
                    if (remainCount == 0) {
                        break;
                    }
                }
                notifyDataSetChanged();
            }
        }

        public void itemClick(int position) {
            ServicePersonLisBean.ServicePersonBean bean = getItem(position);
            // Status 2 shows the "full" tip. A checked person is unchecked. Otherwise the person
            // is added only while fewer than mNum are checked, e.g. with a quantity of 2 and 2
            // checked, a third tap shows the "full" toast.
            if (bean.getStatus() == 2) {
                NoNetworkTip.show(mContext, "该服务人员已约满");
            } else if (mCheckedCache.get(bean.getPersonNo()) != null) {
                mCheckedCache.remove(bean.getPersonNo());
                notifyDataSetChanged();
            } else {
                if (mCheckedCache.size() >= mNum) {
                    showToast("人员已选满，请先取消已选人员");
                } else {
                    mCheckedCache.put(bean.getPersonNo(), bean.getPersonNo());
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ServicePersonLisBean.ServicePersonBean item) {
            ImageView headIv = helper.getView(R.id.head_iv);
            ImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.img_default_customer, headIv);
            TextView nameTv = helper.getView(R.id.name_tv);
            nameTv.setText(item.getServicePersonName());
            // Status 1 shows a dark name and the check mark only when checked; any other status
            // greys the name and shows the full label.
            if (item.getStatus() == 1) {
                nameTv.setTextColor(0xff333333);
                if (mCheckedCache.get(item.getPersonNo()) != null) {
                    helper.setGone(R.id.check_iv, true);
                } else {
                    helper.setGone(R.id.check_iv, false);
                }
                helper.setGone(R.id.full_tv, false);
            } else {
                nameTv.setTextColor(0xff999999);
                helper.setGone(R.id.check_iv, false);
                helper.setGone(R.id.full_tv, true);
            }
        }
    }
}
