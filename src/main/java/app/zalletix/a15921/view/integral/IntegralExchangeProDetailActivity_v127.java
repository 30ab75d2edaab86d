/*
 * Shows the detail of a points-exchange coupon and runs its exchange. The IntegralExchangeBean
 * passed in the intent supplies the coupon id, record id, picture, title and exchange method.
 * queryData asks the presenter for the coupon detail, and the presenter's callback
 * showIntegralExcnangeDetailData stores it in mBean and fills the views. Click handlers do nothing
 * until mBean is set, then route to the goods list, the store-pickup application, a confirm dialog
 * that submits the exchange, a bottom sheet that chooses the delivery mode, or a spec dialog that
 * opens an exchange web page. A successful submit returns through showExchangeResultData, which
 * posts refresh events and shows a result dialog.
 */
package app.zalletix.a15921.view.integral;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.center.ActivityRouter;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.event.CouponRefreshEvent;
import app.zalletix.a15921.model.event.IntegralRefreshEvent;
import app.zalletix.a15921.model.javabean.coupon.CouponDetailBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeResultBean;
import app.zalletix.a15921.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15921.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15921.presenter.integral.IntegralExchangeProDetailContract;
import app.zalletix.a15921.presenter.integral.IntegralExchangeProDetailPresenter;
import app.zalletix.a15921.view.BaseToolbarActivity;
import app.zalletix.a15921.view.coupon.NewCouponActivity;
import app.zalletix.a15921.view.found.ApplyStoreActivity;
import app.zalletix.a15921.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.a15921.view.productDetail.ProDetailActivity;
import app.zalletix.a15921.view.productDetail.ProDetailSkuDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.collection.CollectionUtils;
import com.sylarix.androidframe.common.tip.NoNetworkTip;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.module.base.BaseActivity;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 功能描述：积分兑换礼品券详情
 */
public class IntegralExchangeProDetailActivity_v127 extends BaseToolbarActivity implements IntegralExchangeProDetailContract.View {

    /**
     * Intent extra key under which the caller must put a Serializable IntegralExchangeBean;
     * initViews casts it without a null check, so starting this screen without it fails at the
     * getCouponId call.
     */
    public static final String integralExchange = "integralExchange";
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.remain_num_tv)
    TextView mRemainNumTv;
    @Bind(R.id.exchange_integral_num_tv)
    TextView mExchangeIntegralNumTv;
    @Bind(R.id.use_limit_time_tv)
    TextView mUseLimitTimeTv;
    @Bind(R.id.use_limit_rang_tv)
    TextView mUseLimitRangTv;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.right_text_ctv)
    AppCompatCheckedTextView mRightTextCtv;
    @Bind(R.id.exchange_tv)
    TextView mExchangeTv;
    @Bind(R.id.apply_shop_tv)
    TextView mApplyShopTv;
    @Bind(R.id.use_limit_rang_ll)
    LinearLayout mUseLimitRangLl;
    @Bind(R.id.use_condition_ll)
    LinearLayout mUseConditionLl;
    @Bind(R.id.use_condition_tv)
    TextView mUseConditionTv;
    @Bind(R.id.use_rang_tv)
    TextView mUseRangTv;
    @Bind(R.id.delivery_condition_ll)
    LinearLayout mDeliveryConditionLl;
    @Bind(R.id.delivery_condition_tv)
    TextView mDeliveryConditionTv;

    private String mCouponId;
    /**
     * Created in initViews; queryData and the confirm dialog both call into it, so neither may run
     * before initViews.
     */
    private IntegralExchangeProDetailContract.Presenter mPresenter;
    private IntegralExchangeBean mIntegralExchangeBean;
    /**
     * Coupon detail from the presenter; null until showIntegralExcnangeDetailData runs, which is
     * why every click handler checks it first.
     */
    private CouponDetailBean mBean;
    private ProDetailSkuDialog skuDialog;
    /**
     * Bottom sheet reused across taps; created lazily on the first showExchangeModelDialog call.
     */
    private BottomSheetDialog dialog = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_pro_detail_v127;
    }


    /**
     * Uses mCouponId, which initViews takes from the intent bean, together with the session's
     * customer id turned into a string.
     */
    @Override
    protected void queryData() {
        //查询优惠券的详情
        mPresenter.getCouponInfo(AppSession.CustomerSession.getCustomerId() + "", mCouponId);
    }

    @Override
    protected void initViews() {
        // Views are bound before anything else here, because bindEvent subscribes to clicks on the
        // bound fields.
        ButterKnife.bind(this);
        super.initView();
        mPresenter = new IntegralExchangeProDetailPresenter(this);
        // The intent bean is kept for the whole screen: later steps read its picture, title,
        // record id and exchange method from it rather than from mBean.
        mIntegralExchangeBean = (IntegralExchangeBean) getIntent().getSerializableExtra(integralExchange);

        mCouponId = mIntegralExchangeBean.getCouponId();
        initToolbar();
        bindEvent();
    }

    /**
     * Each click stream is throttled to its first event per second, so a quick double tap opens
     * one screen or dialog, not two.
     */
    private void bindEvent() {
        //点击申请
        RxView.clicks(mApplyShopTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                //申请到店自提
                Intent intent = new Intent();
                intent.setClass(IntegralExchangeProDetailActivity_v127.this, ApplyStoreActivity.class);
                // The coupon id is handed on as the record id extra for the store-pickup screen.
                intent.putExtra("recordId", mCouponId);
                startActivity(intent, false);
            }
        });

        //查看可用商品
        RxView.clicks(mUseLimitRangTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mBean != null) {
                    toGoodsList();
                }
            }
        });

        //点击兑换
        RxView.clicks(mExchangeTv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mBean == null) {
                    return;
                }
                // Type 4 is the goods coupon. For it the route follows the intent bean's exchange
                // method: 1 (express only) goes to spec selection, 0 (store only) to the confirm
                // dialog, and 2 (either) lets the user pick. Any other method value makes the tap
                // do nothing. All other coupon types go straight to the confirm dialog.
                if (mBean.getCouponType() == 4) {
                    if (mIntegralExchangeBean != null) {
                        if (mIntegralExchangeBean.getExchageMethod() == 1) {
                            exchangeProduct();
                        } else if (mIntegralExchangeBean.getExchageMethod() == 0) {
                            showRightNowExchangeDialog();
                        } else if (mIntegralExchangeBean.getExchageMethod() == 2) {
                            showExchangeModelDialog();
                        }
                    }
                } else {
                    showRightNowExchangeDialog();
                }
            }
        });
    }

    /**
     * 立即兑换
     */
    private void showRightNowExchangeDialog() {
        // On confirm, submits the exchange with the intent bean's record id; the result comes back
        // through showExchangeResultData.
        DialogHelper.getInstance().builder(this).content("是否确定兑换")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        mPresenter.submitPointExchane("" + AppSession.CustomerSession.getCustomerId(), mIntegralExchangeBean.getRecordId());
                    }
                }).show();

    }

    /**
     * 兑换方式选择弹窗
     */
    private void showExchangeModelDialog() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
        }
        // The layout is set again on every show, so the click listeners below are bound to freshly
        // inflated views each time.
        dialog.setContentView(R.layout.dialog_integral_exchange_mode);
        dialog.show();
        Window window = dialog.getWindow();
        // The window can be null, in which case the sheet is shown with no listeners attached.
        if (window != null) {
            //快递配送
            window.findViewById(R.id.ll_ExpressDelivery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Express delivery goes through spec selection, and store pickup through the
                    // plain confirm dialog, matching the two single-method branches of the
                    // exchange click.
                    exchangeProduct();
                }
            });
            //到店自提
            window.findViewById(R.id.ll_ToShop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showRightNowExchangeDialog();
                }
            });
            //关闭弹窗
            window.findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * 去查看可用商品列表
     */
    private void toGoodsList() {
        Intent intent = new Intent();
        // Goods coupons open the product page for their local item; other types open the filtered
        // goods list.
        if (mBean.getCouponType() == 4) {
            //跳到商品详情页
            intent.putExtra("itemId", mBean.getLocalItemId());
            intent.setClass(this, ProDetailActivity.class);
            startActivity(intent);
        } else {
            // "1" means the coupon applies to listed items, so the list is driven by the record
            // id; otherwise it is driven by the applicable category list.
            if (mBean.getIsApplicableItem().equals("1")) {//指定商品
                // Builds the second title from the coupon fields. Case 3 drops "可用" from the
                // subtitle and inserts "减": subtitle "满100可用", value 10, name "代金券" gives
                // "满100减10元代金券". Case 5 keeps the subtitle text before the first full-width "（".
                // Types not listed set no second title.
                switch (mBean.getCouponType()) {
                    case 5:
                        intent.putExtra("secondTitle", mBean.getSubTitle().split("（")[0] + mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                    case 4:
                        intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                    case 3:
                        intent.putExtra("secondTitle", mBean.getSubTitle().replace("可用", "") + "减" + mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                    case 1:
                        intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                        break;
                }
                intent.putExtra("recordId", mBean.getRecordId());
                intent.putExtra("isApplicableItem", mBean.getIsApplicableItem());
                intent.putExtra("useCouponTerminal", mBean.getUseCouponTerminal());
                intent.putExtra("ticketDetail", "ticketDetail");
                intent.putExtra("type", 1);
                intent.setClass(this, TicketToGoodsListActivity.class);
                startActivity(intent);
            } else {//指定品类下的商品
                // With no applicable categories, the tap opens nothing.
                if (!CollectionUtils.isEmpty(mBean.getApplicableCategoryList())) {
                    switch (mBean.getCouponType()) {
                        case 5:
                            intent.putExtra("secondTitle", mBean.getSubTitle().split("（")[0] + mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                        case 4:
                            intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                        case 3:
                            intent.putExtra("secondTitle", mBean.getSubTitle().replace("可用", "") + "减" + mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                        case 1:
                            intent.putExtra("secondTitle", mBean.getCouponValue() + "元" + mBean.getCouponName());
                            break;
                    }
                    intent.putExtra("recordId", mBean.getRecordId());
                    // The list is cast to Serializable so the whole category list can travel as a
                    // single intent extra.
                    intent.putExtra("applicableCategoryList", (Serializable) mBean.getApplicableCategoryList());
                    intent.putExtra("useCouponTerminal", mBean.getUseCouponTerminal());
                    intent.putExtra("ticketDetail", "ticketDetail");
                    intent.putExtra("type", 1);
                    intent.setClass(this, TicketToGoodsListActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 根据规格选择兑换商品
     */
    private void exchangeProduct() {
        // The spec dialog is used only when the detail carries at least one SKU property;
        // otherwise the exchange page opens with "0" as the SKU id.
        if (mBean != null && mBean.getSkuProps() != null && mBean.getSkuProps().size() > 0) {
            if (skuDialog == null) {
                skuDialog = new ProDetailSkuDialog(this);
            }
            ProSkuInfoBean bean = new ProSkuInfoBean();
            bean.setTitle(mBean.getTitle());//商品标题
            bean.setPicUrl(mIntegralExchangeBean.getPicUrl());//商品图片
            bean.setExchangePoint(mIntegralExchangeBean.getExchagePointNum());
            // Each list is copied into an array sized to match, as the spec bean takes arrays; the
            // path map and item info lists are read without a null check, so they must be present
            // whenever spec properties are.
            bean.setSkuProps(mBean.getSkuProps().toArray(new ProSkuPropsBean[mBean.getSkuProps().size()]));
            bean.setPpathIdMap(mBean.getPpathIdMap().toArray(new ProPpathIdMapBean[mBean.getPpathIdMap().size()]));
            bean.setItemInfoList(mBean.getItemInfoList().toArray(new ProSkuItemInfoBean[mBean.getItemInfoList().size()]));
            skuDialog.setProDetailBean(bean, mBean.getLocalItemId(), "", 0, "");
            // Only the buy path is handled; addCart is left empty, so that button has no effect
            // here.
            skuDialog.setOperationType(1, 0);
            skuDialog.setSkuOperationListener(new ProDetailSkuDialog.SkuOperationListener() {
                @Override
                public void addCart(Map<String, Object> map, Button btn) {
                }

                @Override
                public void buyNow(Map<String, Object> map, Button btn) {
                    //按所选规格立即兑换
                    ActivityRouter.openWebPageWithSourceB(IntegralExchangeProDetailActivity_v127.this, mIntegralExchangeBean.getCouponId(), map.get("SkuId").toString());
                }
            });
            skuDialog.show();
        } else {
            //没有规格,直接兑换
            ActivityRouter.openWebPageWithSourceB(this, mIntegralExchangeBean.getCouponId(), "0");
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        useToolbar("商品详情", true, true);
        // The toolbar gets a fixed background colour, a white back arrow and white title text.
        getToolbar().setBackgroundColor(Color.parseColor("#ff5252"));
        getToolbar().setNavigationIcon(R.drawable.ic_left_arrow_w);
        getToolbarTitle().setTextColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy releases the view references that ButterKnife bound in
        // initViews.
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        return this;
    }

    @Override
    public void toast(String s) {
        NoNetworkTip.show(this, s);
    }

    @Override
    public void showIntegralExcnangeDetailData(CouponDetailBean bean) {
        // Stored first so the click handlers can act on the detail from this point on.
        mBean = bean;
        ImageLoader.getInstance()
                .loadImage(mIntegralExchangeBean.getPicUrl(), R.drawable.list_loading_goods2, mPicIv);

        if (StringUtils2.isNotEmpty(mIntegralExchangeBean.getTitle())) {
            mTitleTv.setText(mIntegralExchangeBean.getTitle());
        }
        if (StringUtils2.isNotEmpty(mBean.getRemainNum() + ""))
            mRemainNumTv.setText(mBean.getRemainNum() == -1 ? "无限" : ("仅剩" + mBean.getRemainNum() + "件"));
        if (StringUtils2.isNotEmpty(mBean.getExchangePointNum() + "")) {
            mExchangeIntegralNumTv.setText((mBean.getExchangePointNum()) + "积分");
        }
        if (StringUtils2.isNotEmpty(mBean.getStartTime()) && StringUtils2.isNotEmpty(mBean.getEndTime())) {
            // Each timestamp keeps the part before its first space, with hyphens turned into dots;
            // the two results are then joined by a hyphen.
            mUseLimitTimeTv.setText((mBean.getStartTime()).split(" ")[0].replace("-", ".") + "-" + mBean.getEndTime().split(" ")[0].replace("-", "."));
        }
        if (StringUtils2.isNotEmpty(mBean.getSubTitle())) {
            mUseLimitRangTv.setText(mBean.getSubTitle());
        }
        if (StringUtils2.isNotEmpty(mBean.getAvailablePoint() + "") && StringUtils2.isNotEmpty(mBean.getExchangePointNum() + "")) {
            // When available points are below the price, the button is relabelled, disabled and
            // greyed; the else branch only enables it and keeps the existing label and background.
            if (mBean.getAvailablePoint() < mBean.getExchangePointNum()) {
                mExchangeTv.setText("积分不足");
                mExchangeTv.setEnabled(false);
                mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
            } else {
                mExchangeTv.setEnabled(true);
            }
        }

        //兑换提示
        mDeliveryConditionLl.setVisibility(mBean.getCouponType() == 4 ? View.VISIBLE : View.GONE);
        //使用限制规则
        mUseLimitRangLl.setVisibility(mBean.getCouponType() != 4 ? View.VISIBLE : View.GONE);

        if (mBean.getCouponType() == 4) {
            mDeliveryConditionTv.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n3.积分商品一经兑换不支持退换，且不退还积分。");
        }

        if (mBean.getCouponType() == 4) {
            //这是商品券
            if (mBean.getExchageMethod() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (mBean.getExchageMethod() == 1) {
                mUseRangTv.setText("该礼品券兑换后的商品仅支持快递配送");
            } else if (mBean.getExchageMethod() == 2) {
                mUseRangTv.setText("该礼品券兑换后的商品可通过快递配送，也可直接凭此券在线下门店使用");
            }
        } else {
            //这是金额券或打折券
            if (mBean.getUseCouponTerminal() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (mBean.getUseCouponTerminal() == 1) {
                mUseRangTv.setText("该券限线上购物使用");
            } else if (mBean.getUseCouponTerminal() == 2) {
                mUseRangTv.setText("该券线上线下通用");
            }
        }

        //申请到店自提
        if (mBean.getExchageMethod() == 1 || mBean.getUseCouponTerminal() == 1) {
            mApplyShopTv.setVisibility(View.GONE);
        } else {
            mApplyShopTv.setVisibility(View.VISIBLE);
        }

        //仅限门店兑换时不显示兑换提示
        mDeliveryConditionLl.setVisibility(mBean.getExchageMethod() != 0 ? View.VISIBLE : View.GONE);


        //使用条件
        StringBuilder builder = new StringBuilder();
        if (StringUtils2.isNotEmpty(mBean.getCouponLimitTips())) {
            builder.append(mBean.getCouponLimitTips());
        }
        // The newline goes in only when both tips are present, so a single tip has no trailing
        // line break.
        if (StringUtils2.isNotEmpty(mBean.getCouponLimitTips()) && StringUtils2.isNotEmpty(mBean.getCanUseDepositTips())) {
            builder.append("\n");
        }
        if (StringUtils2.isNotEmpty(mBean.getCanUseDepositTips())) {
            builder.append(mBean.getCanUseDepositTips());
        }
        if (StringUtils2.isNotEmpty(builder.toString())) {
            mUseConditionTv.setText(builder.toString());
        }

        // The condition block is hidden only when both tips are empty, which matches the case
        // where the builder stays empty and the text is left as it was.
        if (!StringUtils2.isNotEmpty(mBean.getCouponLimitTips()) && !StringUtils2.isNotEmpty(mBean.getCanUseDepositTips())) {
            //隐藏使用条件
            mUseConditionLl.setVisibility(View.GONE);
        } else {
            //显示使用条件
            mUseConditionLl.setVisibility(View.VISIBLE);
        }

        //使用范围
        if (StringUtils2.isNotEmpty(mBean.getCouponApplyRange())) {
            // When present, the apply range replaces the subtitle written into the same view
            // earlier in this method.
            mUseLimitRangTv.setText(mBean.getCouponApplyRange());
        }

    }

    @Override
    public void showExchangeResultData(IntegralExchangeResultBean bean) {
        // 刷新券列表
        EventBus.getDefault().post(new CouponRefreshEvent(true));
        // 刷新积分兑换界面
        EventBus.getDefault().post(new IntegralRefreshEvent(true));

        //兑换成功提示
        MaterialDialog dialog = DialogHelper.getInstance().builder(this)
                .title((CharSequence) "兑换成功")
                .customView(R.layout.integral_exchange_coupon_result, false)//dialog自定义布局
                .positiveText("查看此券")
                .negativeText("关闭")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //查看此券
                        startActivity(new Intent(IntegralExchangeProDetailActivity_v127.this, NewCouponActivity.class), false);
                    }
                })
                .show();
        // Both text views come from the dialog's custom layout and only exist once show has
        // inflated it.
        TextView resultTv = (TextView) dialog.getCustomView().findViewById(R.id.result_tips_tv);
        TextView codeTv = (TextView) dialog.getCustomView().findViewById(R.id.coupon_no_tv);
        // Colours the span of the tip text between offsets 12 and 17 with the main colour.
        resultTv.setText(SpanUtils.colorRange("您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。", getResources().getColor(R.color.main_color),
                12, 17));
        // The prefix "券号：" is three characters long, so colouring from offset 3 highlights only
        // the exchange code; with no code the line is left as it was.
        if (StringUtils2.isNotEmpty(bean.getExchageCode()))
            codeTv.setText(SpanUtils.colorFrom("券号：" + bean.getExchageCode(), getResources().getColor(R.color.main_color),
                    3));
    }
}
