/*
 * Shows the detail of one in-store service order and lets the user act on it. onCreateMvp reads
 * the order id from the launching intent, sets up the goods, service-code and service-name lists,
 * asks the presenter for the order and registers for OrderRefreshEvent. showData, the contract's
 * view callback, fills the views, switches sections by order status, builds the action buttons
 * from the server's button list and wires every click. For orders awaiting payment, payCountdown
 * runs a timer whose end offers to cancel the order. newIntentDoSomething and OrderRefreshEvent
 * both reload through queryData, and onDestroy stops the timer and unregisters from EventBus.
 */
package app.zalletix.a15921.view.storeService.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.OrderRefreshEvent;
import app.zalletix.a15921.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.a15921.model.javabean.storeService.ServiceOrderDetailBean;
import app.zalletix.presenter.storeService.ServiceOrderDetailContract;
import app.zalletix.presenter.storeService.ServiceOrderDetailPresenter;
import app.zalletix.a15921.sdk.IM.ContactManager;
import app.zalletix.a15921.sdk.IM.IMManager;
import app.zalletix.a15921.utils.CountDownUtil;
import app.zalletix.a15921.view.storeService.ServiceCodeAdapter;
import app.zalletix.a15921.view.storeService.ServiceCodeScrollDialog;
import app.zalletix.a15921.view.storeService.ServiceNameAdapter;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.system.ClickUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.permission.base.OnPermissionListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * @Description 到店服务——订单详情
 */

public class ServiceOrderDetailActivity extends LdyBaseMvpActivity<ServiceOrderDetailContract.View, ServiceOrderDetailPresenter> implements ServiceOrderDetailContract.View {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.result_icon_iv)
    ImageView mResultIconIv;
    @Bind(R.id.status_tips_tv)
    TextView mStatusTipsTv;
    @Bind(R.id.order_no_tv)
    TextView mOrderNoTv;
    @Bind(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.people_tv)
    TextView mPeopleTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.wait_pay_total_amount_tv)
    TextView mWaitPayTotalAmountTv;
    @Bind(R.id.effect_date_title)
    TextView mEffectDateTitle;
    @Bind(R.id.effect_date_tv)
    TextView mEffectDateTv;
    @Bind(R.id.pay_time_limit_tips_tv)
    TextView mPayTimeLimitTipsTv;
    @Bind(R.id.effect_date_rl)
    RelativeLayout mEffectDateRl;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.service_code_effect_code_tv)
    TextView mServiceCodeEffectCodeTv;
    @Bind(R.id.service_code_rv)
    RecyclerView mServiceCodeRv;
    @Bind(R.id.service_name_rv)
    RecyclerView mServiceNameRv;
    @Bind(R.id.wait_pay_amount_title_tv)
    TextView mWaitPayAmountTitleTv;
    @Bind(R.id.wait_pay_amount_rl)
    RelativeLayout mWaitPayAmountRl;
    @Bind(R.id.service_total_amount_tv)
    TextView mServiceTotalAmountTv;
    @Bind(R.id.copy_order_no_btn)
    TextView mCopyOrderNoBtn;
    @Bind(R.id.btn_container_ll)
    LinearLayout mBtnContainerLl;
    @Bind(R.id.bottom_bar_rl)
    RelativeLayout mBottomBarRl;
    @Bind(R.id.wait_pay_amount_tv)
    TextView mWaitPayAmountTv;
    @Bind(R.id.service_record_tv)
    TextView mServiceRecordTv;
    @Bind(R.id.buyer_msg_tv)
    TextView mBuyerMsgTv;
    @Bind(R.id.rlyt_card_reduce)
    RelativeLayout mCardReduceRlyt;
    @Bind(R.id.tv_card_reduce_money)
    TextView mCardReduceMoneyTv;
    @Bind(R.id.rl_real_pay)
    RelativeLayout mRealPayRlyt;
    @Bind(R.id.tv_real_pay)
    TextView mRealPayTv;
    @Bind(R.id.service_code_ll)
    LinearLayout mServiceCodeLl;
    /**
     * Divider between the guide-chat and phone entries; showData shows it only when both entries
     * are visible.
     */
    @Bind(R.id.vline)
    View vline;
    @Bind(R.id.customer_service_rl)
    RelativeLayout mCustomerServiceRl;
    @Bind(R.id.phone_service_rl)
    RelativeLayout mPhoneServiceRl;
    /**
     * Row holding both contact entries; hidden only when the order has neither a guide id nor a
     * service phone.
     */
    @Bind(R.id.contact_ll)
    LinearLayout contactLl;
    /**
     * Created on the first tap on a service code and reused for every later tap.
     */
    private ServiceCodeScrollDialog mCodeDialog;

    /**
     * Intent extra key under which callers pass the order id that onCreateMvp reads.
     */
    public static final String ORDER_ID = "ORDER_ID";
    private String mOrderId;
    private GoodsAdapter mGoodsAdapter;
    private ServiceCodeAdapter mServiceCodeAdapter;
    private ServiceNameAdapter mServiceNameAdapter;
    /**
     * Non-null only while a pending-payment countdown exists: showData cancels and clears it
     * before each redraw, payCountdown creates a new one, and onDestroy cancels it.
     */
    private CountDownUtil mCountDownUtil;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void newIntentDoSomething() {
        // Reloads with the stored mOrderId; onNewIntent does not read the new intent, so the order
        // shown stays the one from the first launch.
        queryData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its onFinish dialog and cancel request cannot fire after the page is
        // destroyed.
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
        }
        // Pairs with the register call at the end of onCreateMvp.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean openImmersion() {
        return true;
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }

    @NonNull
    @Override
    public ServiceOrderDetailPresenter createPresenter() {
        return new ServiceOrderDetailPresenter(this);
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_service_order_detail;
    }

    @Override
    protected void onCreateMvp() {
        setImmersion();
        setU1cityBaseToolBar(mToolbar, "订单详情");
        // May be null if the caller passed no extra; it is handed to the presenter unchecked.
        mOrderId = getIntent().getStringExtra(ORDER_ID);
        initGoodsListView();
        initServiceCodeListView();
        initServiceNameListView();
        // The first load is requested before registering for refresh events; both paths end in
        // showData.
        queryData();
        EventBus.getDefault().register(this);
    }

    private void initGoodsListView() {
        // Vertical scrolling is switched off in this layout manager, so the goods list itself
        // never scrolls.
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGoodsRv.setHasFixedSize(true);
        mGoodsAdapter = new GoodsAdapter(R.layout.item_service_order_detail_goods_list);
        mGoodsRv.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because GoodsAdapter only holds ItemListBean rows; the tapped
                // row's serviceId opens its service detail.
                ServiceOrderDetailBean.ItemListBean item = (ServiceOrderDetailBean.ItemListBean) adapter.getData().get(position);
                ActivityRouter.openStoreServiceDetail(mContext, item.getServiceId());
            }
        });
    }

    private void initServiceCodeListView() {
        mServiceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceCodeRv.setHasFixedSize(true);
        mServiceCodeAdapter = new ServiceCodeAdapter();
        mServiceCodeRv.setAdapter(mServiceCodeAdapter);
        mServiceCodeRv.setNestedScrollingEnabled(false);
        mServiceCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops a tap that follows the previous one too quickly, so one press opens one
                // dialog.
                if (ClickUtils.isFastDoubleClick()) return;
                ServiceCodeBean item = mServiceCodeAdapter.getItem(position);
                // Rows without a code are ignored; for statuses 1 and 2 showData fills this
                // adapter with service-person rows that set no code, so those rows never open the
                // dialog.
                if (StringUtils2.isEmpty(item.getServiceCode())) return;
                // The whole list and the tapped position both go to the dialog, so it receives
                // every code and knows which one was tapped.
                ArrayList<ServiceCodeBean> serviceCodeBeans = (ArrayList<ServiceCodeBean>) mServiceCodeAdapter.getData();
                showCodeDialog(serviceCodeBeans, position);
            }
        });
    }

    private void initServiceNameListView() {
        mServiceNameRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceNameRv.setHasFixedSize(true);
        mServiceNameAdapter = new ServiceNameAdapter();
        mServiceNameRv.setAdapter(mServiceNameAdapter);
        mServiceNameRv.setNestedScrollingEnabled(false);
    }

    private void showCodeDialog(ArrayList<ServiceCodeBean> serviceCodeBeans, int position) {

        if (mCodeDialog == null) {
            mCodeDialog = new ServiceCodeScrollDialog(this);
        }
        mCodeDialog.showDialog(serviceCodeBeans, position);
    }

    /**
     * Delivered on the main thread, so queryData and the view updates that follow run there; any
     * OrderRefreshEvent posted reloads this order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderRefreshEvent event) {
        queryData();
    }

    private void queryData() {
        // The session's customer id is sent as a string together with the order id; the result is
        // rendered by showData.
        getPresenter().loadServiceOrderDetail(String.valueOf(AppSession.CustomerSession.getCustomerId()), mOrderId);
    }

    @Override
    public void showData(ServiceOrderDetailBean orderDetailBean) {
        // A null result leaves the page as it was.
        if (orderDetailBean == null) return;
        // Most text fields below are only written when the server value is non-empty, so after a
        // reload an empty value keeps the previous text instead of clearing it.
        if (StringUtils2.isNotEmpty(orderDetailBean.getOrderStatusTips())) {
            mStatusTipsTv.setText(orderDetailBean.getOrderStatusTips());
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getOrderNo())) {
            mOrderNoTv.setText(orderDetailBean.getOrderNoTitle() + "：" + orderDetailBean.getOrderNo());
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getCreateDate())) {
            mCreateTimeTv.setText(orderDetailBean.getCreateDateTitle() + "：" + orderDetailBean.getCreateDate());
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getCustomerName())) {
            mPeopleTv.setVisibility(View.VISIBLE);
            mPeopleTv.setText("预约人：" + orderDetailBean.getCustomerName());
        } else {
            mPeopleTv.setVisibility(View.GONE);
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getMobile())) {
            mPhoneTv.setText(orderDetailBean.getMobileTitle() + "：" + orderDetailBean.getMobile());
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getWaitPayOrderAmount())) {
            // The colored range runs from 0 to title.length() + 1, covering the title and the
            // colon after it in the normal text color; with a two-character title that is 0 to 3,
            // leaving ¥ and the amount in the view's own color.
            mWaitPayTotalAmountTv.setText(SpanUtils.colorText(orderDetailBean.getWaitPayOrderAmountTitle() + "：¥" + orderDetailBean.getWaitPayOrderAmount(), getResources().getColor(R.color.normal_text_color), 0, orderDetailBean.getWaitPayOrderAmountTitle().length() + 1));
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getDate())) {
            mServiceCodeEffectCodeTv.setText(orderDetailBean.getDateTips()+"："+orderDetailBean.getDate());
        }
        if (StringUtils2.isNotEmpty(orderDetailBean.getOrderStatusIcon())) {
            ImageLoader.getInstance().loadImage(orderDetailBean.getOrderStatusIcon(), mResultIconIv);
        }
        //显示优惠金额
        if (0 != Double.parseDouble(orderDetailBean.getCardReduceMoney())) {
            // Reached when getCardReduceMoney parses to a non-zero number: "0" or "0.00" takes the
            // else branch and hides the discount row, the service-name list and the real-paid row,
            // while "5" shows "-¥" with the formatted 5, the list and the payment. A null or
            // non-numeric value makes parseDouble throw before either branch runs.
            mCardReduceRlyt.setVisibility(View.VISIBLE);
            //优惠金额
            mCardReduceMoneyTv.setText("-¥" + StringUtils2.formatPrice(orderDetailBean.getCardReduceMoney()));
            // 显示服务项目列表
            mServiceNameRv.setVisibility(View.VISIBLE);
            //实付金额显示
            mRealPayRlyt.setVisibility(View.VISIBLE);
            // The payment is shown as sent, without going through formatPrice like the other
            // amounts.
            mRealPayTv.setText("¥" + orderDetailBean.getPayment());
        } else {
            //隐藏优惠
            mCardReduceRlyt.setVisibility(View.GONE);
            // 隐藏服务项目列表
            mServiceNameRv.setVisibility(View.GONE);
            //隐藏实付
            mRealPayRlyt.setVisibility(View.GONE);
        }
        // Any timer from an earlier load is stopped before the status switch, since only status 1
        // starts a new one; without this a reload would leave two timers writing into the tip
        // text.
        if (mCountDownUtil != null) {
            mCountDownUtil.cancel();
            mCountDownUtil = null;
        }
        // 订单状态
        switch (orderDetailBean.getOrderStatus()) {
            // Status 1, awaiting payment: shows the time-limit tip, the effective-date row and the
            // amount-due row; payCountdown then hides the tip again when the times are missing or
            // already past.
            case 1: //待支付
                mPayTimeLimitTipsTv.setVisibility(View.VISIBLE);
                mEffectDateRl.setVisibility(View.VISIBLE);
                //待支付金额
                mWaitPayAmountRl.setVisibility(View.VISIBLE);
                payCountdown(orderDetailBean);
                break;
            // Status 2 hides all payment-only rows; the service-code section keeps whatever
            // visibility it had.
            case 2:
                mPayTimeLimitTipsTv.setVisibility(View.GONE);
                mEffectDateRl.setVisibility(View.GONE);
                mWaitPayAmountRl.setVisibility(View.GONE);
                break;
            // Status 3 shows the service-code section unconditionally and hides the payment rows.
            // Any status outside 1 to 4 changes none of these views.
            case 3:
                mServiceCodeLl.setVisibility(View.VISIBLE);
                mEffectDateRl.setVisibility(View.GONE);
                mPayTimeLimitTipsTv.setVisibility(View.GONE);
                mWaitPayAmountRl.setVisibility(View.GONE);
                break;
            case 4:
                // Status 4 shows the service-code section only when the order carries at least one
                // code.
                if(CollectionUtils.isEmpty(orderDetailBean.getServiceCodeList())){
                    mServiceCodeLl.setVisibility(View.GONE);
                }else{
                    mServiceCodeLl.setVisibility(View.VISIBLE);
                }
                mEffectDateRl.setVisibility(View.GONE);
                mPayTimeLimitTipsTv.setVisibility(View.GONE);
                mWaitPayAmountRl.setVisibility(View.GONE);
                break;
        }
        // 商品列表
        mGoodsAdapter.setNewData(orderDetailBean.getItemList());

        // 状态1、2显示服务人员，其他状态显示服务码
        mServiceCodeAdapter.setShowHeaderView(false);
        // For statuses 1 and 2 each service person becomes a ServiceCodeBean carrying only name,
        // title and price, so the same adapter lists staff; other statuses list the order's
        // service codes. A null list on either side leaves the adapter's previous rows in place.
        if (orderDetailBean.getOrderStatus() == 1 || orderDetailBean.getOrderStatus() == 2) {
            List<ServiceOrderDetailBean.ServicePersonListBean> servicePersonList = orderDetailBean.getServicePersonList();
            if (servicePersonList != null) {
                List<ServiceCodeBean> serviceCodeBeans = new ArrayList<>();
                for (ServiceOrderDetailBean.ServicePersonListBean servicePersonListBean : servicePersonList) {
                    ServiceCodeBean serviceCodeBean = new ServiceCodeBean();
                    serviceCodeBean.setServicePersonName(servicePersonListBean.getServicePersonName());
                    serviceCodeBean.setTitle(servicePersonListBean.getTitle());
                    serviceCodeBean.setPrice(servicePersonListBean.getPrice());
                    serviceCodeBeans.add(serviceCodeBean);
                }
                mServiceCodeAdapter.setNewData(serviceCodeBeans);
            }
        } else {
            List<ServiceCodeBean> serviceCodeBeans = orderDetailBean.getServiceCodeList();
            if (serviceCodeBeans != null) {
                mServiceCodeAdapter.setNewData(serviceCodeBeans);
            }
        }

        // 服务项目
        List<ServiceOrderDetailBean.ServiceNameListBean> serviceNames = orderDetailBean.getServiceList();
        // A null list keeps the previous rows.
        if (serviceNames != null) {
            mServiceNameAdapter.setNewData(serviceNames);
        }

        // 服务费用
        if (StringUtils2.isNotEmpty(orderDetailBean.getServiceOrderAmount())) {
            mServiceTotalAmountTv.setText("¥" + StringUtils2.formatPrice(orderDetailBean.getServiceOrderAmount()));
        }

        //待支付金额
        if (StringUtils2.isNotEmpty(orderDetailBean.getWaitPayOrderAmount())) {
            mWaitPayAmountTv.setText("¥" + StringUtils2.formatPrice(orderDetailBean.getWaitPayOrderAmount()));
        }
        // 待支付金额标题
        if (StringUtils2.isNotEmpty(orderDetailBean.getWaitPayOrderAmountTitle())) {
            mWaitPayAmountTitleTv.setText(orderDetailBean.getWaitPayOrderAmountTitle());
        }

        // Unlike most fields, the buyer message row is hidden when empty, so a reload can clear
        // it.
        if (StringUtils2.isNotEmpty(orderDetailBean.getBuyerMessage())) {
            mBuyerMsgTv.setText("买家留言：" + orderDetailBean.getBuyerMessage());
            mBuyerMsgTv.setVisibility(View.VISIBLE);
        } else {
            mBuyerMsgTv.setVisibility(View.GONE);
        }
        // 有效截止时间
        if (StringUtils2.isNotEmpty(orderDetailBean.getEndPayTime())) {
            //显示时间（服务码/服务期）
            if (CollectionUtils.isNotEmpty(orderDetailBean.getServicePersonList())) {
                // Only runs when an end-pay time exists: with service persons present the row
                // shows getDate, otherwise the end-pay time itself, both under getDateTips as the
                // caption.
                mEffectDateTitle.setText(orderDetailBean.getDateTips());
                mEffectDateTv.setText(orderDetailBean.getDate());
            } else {
                mEffectDateTitle.setText(orderDetailBean.getDateTips());
                mEffectDateTv.setText(orderDetailBean.getEndPayTime());
            }
        }

        // Buttons from the previous load are removed so a reload does not stack a second set.
        if (mBtnContainerLl.getChildCount() > 0) {
            mBtnContainerLl.removeAllViews();
        }

        List<ServiceOrderDetailBean.OperateButtonListBean> operateButtonListBeans = orderDetailBean.getOperateButtonList();
        if (CollectionUtils.isNotEmpty(operateButtonListBeans)) {

            for (ServiceOrderDetailBean.OperateButtonListBean operateButtonListBean : operateButtonListBeans) {
                // One TextView per server button. Colors go through Color.parseColor, which
                // accepts forms such as #RRGGBB and throws IllegalArgumentException for text it
                // cannot read. The button tag, converted by NumberUtils.toInt, becomes the view id
                // that the click handler below switches on.
                TextView textView = new TextView(this);
                if (StringUtils2.isNotEmpty(operateButtonListBean.getTextColor())) {
                    textView.setTextColor(Color.parseColor(operateButtonListBean.getTextColor()));
                }
                if (StringUtils2.isNotEmpty(operateButtonListBean.getButtonName())) {
                    textView.setText(operateButtonListBean.getButtonName());
                }
                textView.setTextSize(12);
                if (StringUtils2.isNotEmpty(operateButtonListBean.getButtonTag())) {
                    textView.setId(NumberUtils.toInt(operateButtonListBean.getButtonTag()));
                }
                // The background is a rounded rectangle with 3 dp corners plus an optional fill
                // and an optional 1 dp border, each color taken from the button data.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DensityUtils.dip2px(this, 3.0f));
                if (StringUtils2.isNotEmpty(operateButtonListBean.getBackgroundColor())) {
                    gradientDrawable.setColor(Color.parseColor(operateButtonListBean.getBackgroundColor()));
                }

                if (StringUtils2.isNotEmpty(operateButtonListBean.getBorderColor())) {
                    gradientDrawable.setStroke(DensityUtils.dip2px(this, 1.0f), Color.parseColor(operateButtonListBean.getBorderColor()));
                }
                textView.setBackground(gradientDrawable);
                textView.setGravity(Gravity.CENTER);
                // Padding is 7 dp left and right and 5 dp top and bottom, with a 15 dp gap to the
                // right of each button, centred in the row.
                textView.setPadding(DensityUtils.dip2px(this, 7.0f), DensityUtils.dip2px(this, 5.0f), DensityUtils.dip2px(this, 7.0f), DensityUtils.dip2px(this, 5.0f));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DensityUtils.dip2px(this, 15.0f), 0);
                layoutParams.gravity = Gravity.CENTER;
                textView.setLayoutParams(layoutParams);
                mBtnContainerLl.addView(textView);
            }
        } else {
            // With no buttons the bottom bar is hidden.
            mBottomBarRl.setVisibility(View.GONE);
        }
        //售后记录--退款详情
        if ((StringUtils2.isNotEmpty(orderDetailBean.getIsMultiAfterSaleOrder()) && orderDetailBean.getIsMultiAfterSaleOrder().equals("1")) || StringUtils2.isNotEmpty(orderDetailBean.getMoneyId())) {
            // The after-sale link appears when the order is flagged "1" as multi-after-sale or has
            // a moneyId; the same two values choose its destination in the click handler further
            // down.
            mServiceRecordTv.setVisibility(View.VISIBLE);
        }
        // Listeners are attached in a second pass over the container's children; each dispatches
        // on the view id set from the button tag, and ids other than 1, 2 and 4 do nothing.
        if (mBtnContainerLl.getChildCount() > 0) {
            for (int i = 0; i < mBtnContainerLl.getChildCount(); i++) {
                ((TextView) mBtnContainerLl.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case 1://取消订单
                                // Tag 1 asks for confirmation first; only the positive choice
                                // sends the cancel request with the session customer id and this
                                // order's id.
                                DialogHelper.getInstance().confirmBuilder(v.getContext())
                                        .content("取消订单后，您预约的服务将作废，确认取消？")
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                getPresenter().cancelServiceOrder(String.valueOf(AppSession.CustomerSession.getCustomerId()), orderDetailBean.getOrderId());
                                            }
                                        })
                                        .show();

                                break;
                            case 2://服务待支付
                                // Tag 2 opens the payment page for this order; tag 4 below opens
                                // refund selection by service code.
                                ActivityRouter.openServicePay(mContext, orderDetailBean.getOrderId(), "1");
                                break;
                            case 4:// 申请退款
                                ActivityRouter.openRefundServiceCodeSelect(mContext, orderDetailBean.getOrderId());
                                break;
                        }
                    }
                });
            }
        }
        // Each flag is 1 when the order has a guide id or a service phone. Both 1: the contact
        // row, both entries and the divider show. Only one 1: the contact row shows with that
        // entry alone and no divider. Both 0: the whole contact row is hidden.
        int guideVisibility; // 是否有导购（1-有，0-无）
        int phoneVisibility; // 是否有客服电话（1-有，0-无）
        guideVisibility = !StringUtils2.isEmpty(orderDetailBean. getGuideId())?1:0;
        phoneVisibility = StringUtils2.isEmpty(orderDetailBean.getCustomerSevicePhone())?0:1;
        vline.setVisibility(guideVisibility ==  1 && phoneVisibility == 1?View.VISIBLE:View.GONE);
        contactLl.setVisibility(guideVisibility ==  0 && phoneVisibility == 0?View.GONE:View.VISIBLE);
        mCustomerServiceRl.setVisibility(guideVisibility ==  1?View.VISIBLE:View.GONE);
        mPhoneServiceRl.setVisibility(phoneVisibility ==  1?View.VISIBLE:View.GONE);

        //复制订单号
        RxView.clicks(mCopyOrderNoBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            // Clicks go through throttleFirst, so after one tap any further taps within a second
            // are dropped; the callback reads the bean passed to this showData call.
            @Override
            public void call(Void aVoid) {
                //获取剪贴板管理服务
                String orderNo = orderDetailBean.getOrderNo();
                // The number is placed on the clipboard as plain text labelled orderNo.
                if (StringUtils2.isNotEmpty(orderNo)) {
                    ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("orderNo", orderNo);
                    cm.setPrimaryClip(clipData);
                }
                showToast("复制单号成功");
            }
        });

        //点击售后记录
        RxView.clicks(mServiceRecordTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A multi-after-sale order opens the after-sale list by order id; otherwise the
                // single refund opens by moneyId.
                if ("1".equals(orderDetailBean.getIsMultiAfterSaleOrder())) {
                    ActivityRouter.openServiceAfterSale(mContext, orderDetailBean.getOrderId());
                } else {
                    ActivityRouter.openRefundServiceDetail(mContext, orderDetailBean.getMoneyId());
                }

            }
        });
        RxView.clicks(mCustomerServiceRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Starts a chat with the guider contact held by ContactManager, not with a contact
                // taken from this order.
                IMManager.getInstance().startChat(ServiceOrderDetailActivity.this, ContactManager.getInstance().getGuiderContact());
            }
        });
        RxView.clicks(mPhoneServiceRl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // CALL_PHONE is requested at tap time; only when it is granted does callPhone show
                // its confirmation, otherwise a toast reports the missing permission.
                requestPermission(new OnPermissionListener() {
                    @Override
                    public void onPermissionSuccessful() {
                        callPhone(orderDetailBean);
                    }

                    @Override
                    public void onPermissionFailure() {
                        showToast("没有拨打电话权限");
                    }
                }, new String[][]{{Manifest.permission.CALL_PHONE}});
            }
        });
    }

    /**
     * Confirms before dialling: the dialog shows the service phone, and its call button starts an
     * ACTION_CALL intent with a tel: URI, which places the call directly rather than opening the
     * dialler. The lint suppression relies on the permission request in the click handler that
     * leads here.
     */
    private void callPhone(ServiceOrderDetailBean orderDetailBean) {
        DialogHelper.getInstance().confirmBuilder(mContext)
                .title((CharSequence) "拨打商家客服电话")
                .content(orderDetailBean.getCustomerSevicePhone())
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //用intent启动拨打电话
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + orderDetailBean.getCustomerSevicePhone()));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 倒计时
     *
     * @param orderDetailBean bean
     */
    private void payCountdown(final ServiceOrderDetailBean orderDetailBean) {
        //只有待支付需要支付倒计时
        String endPayTime = orderDetailBean.getEndPayTime();
        // Both the payment deadline and the server's current time are needed; without either the
        // tip is hidden and no timer starts.
        String serverTime = orderDetailBean.getServerTime();
        if (StringUtils2.isEmpty(endPayTime) || StringUtils2.isEmpty(serverTime)) {
            mPayTimeLimitTipsTv.setVisibility(View.GONE);
            return;
        }
        // Stays 0 when either string fails to parse, which leads to the branch that hides the tip.
        long delt = 0;

        //根据时间设置未支付订单的剩余时间
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both strings use the yyyy-MM-dd HH:mm:ss pattern, and the remaining time is measured
        // against the server time, not the device clock; a deadline of 10:30:00 against a server
        // time of 10:15:00 on the same day gives 900000 ms.
        try {

            Date noPayN = sim.parse(endPayTime);
            Date now = sim.parse(serverTime);
            delt = noPayN.getTime() - now.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Only a positive remainder starts a timer; a deadline already reached or passed hides the
        // tip.
        if (delt > 0) {
            mPayTimeLimitTipsTv.setVisibility(View.VISIBLE);
            mCountDownUtil = new CountDownUtil();
            mCountDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {

                @Override
                public void onTick(CharSequence time) {
                    // The prefix "请在 " is three characters, so coloring from 3 to 3 +
                    // time.length() paints exactly the time text in the main color; a
                    // five-character time covers positions 3 to 8.
                    SpannableStringBuilder spannableStringBuilder = SpanUtils.colorText("请在 " + time + " 内完成支付，超时订单自动取消。", getResources().getColor(R.color.main_color), 3, 3 + time.length());
                    mPayTimeLimitTipsTv.setText(spannableStringBuilder);
                }

                @Override
                public void onTick(String hh, String mm, String ss, String hhString, String mmString) {

                }

                // When time runs out a non-cancelable alert appears, and its confirm button sends
                // the cancel request for this order.
                @Override
                public void onFinish() {
                    // 弹出提示，确认后取消订单
                    DialogHelper.getInstance().alertBuilder(mContext)
                            .content("支付期限过了，下次要早点哦~")
                            .positiveText("确定")
                            .cancelable(false)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    getPresenter().cancelServiceOrder(String.valueOf(AppSession.CustomerSession.getCustomerId()), orderDetailBean.getOrderId());
                                }
                            })
                            .show();
                }
            });
            // Starts with the remaining milliseconds computed above.
            mCountDownUtil.start(delt, 1000, 2);
        } else {
            mPayTimeLimitTipsTv.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one goods row of the order: image, title, price formatted with ¥, SKU text and
     * quantity prefixed with X, each written only when its value is non-empty.
     */
    public class GoodsAdapter extends BaseQuickAdapter<ServiceOrderDetailBean.ItemListBean, BaseViewHolder> {

        public GoodsAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, ServiceOrderDetailBean.ItemListBean item) {
            if (StringUtils2.isNotEmpty(item.getPicPath())) {
                ImageLoader.getInstance().loadImage(item.getPicPath(), (ImageView) holder.getView(R.id.pic_iv));
            }
            if (StringUtils2.isNotEmpty(item.getTitle())) {
                holder.setText(R.id.title_tv, item.getTitle());
            }
            if (StringUtils2.isNotEmpty(item.getProductPrice())) {
                holder.setText(R.id.price_tv, "¥" + StringUtils2.formatPrice(item.getProductPrice()));
            }
            if (StringUtils2.isNotEmpty(item.getProductSKU())) {
                holder.setText(R.id.sku_tv, item.getProductSKU());
            }
            if (StringUtils2.isNotEmpty(item.getNum())) {
                holder.setText(R.id.num_tv, "X" + item.getNum());
            }
        }
    }

}
