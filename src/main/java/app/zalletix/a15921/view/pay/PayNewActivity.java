/*
 * Runs the order payment screen. It sends two requests, one for the enabled payment methods and
 * one for the order's pending-payment info, and builds the page only once both replies are stored.
 * The user can pay fully from account balance, split the amount between balance and one
 * third-party channel, or use a third-party channel alone. Pressing pay fetches the pending info
 * again, and that second reply is compared with the stored copy before the order is submitted.
 * Flags shared across the checkbox listeners, getPayType and the presenter callbacks (shouldPay,
 * isFirstLoading, isSelectBalancePay, otherPayType, isThirdPartyPayment) carry the selection from
 * the first click to the final submit. After a hand-off to an external payer, onStop and onResume
 * detect the return to the foreground and query the order status.
 */
package app.zalletix.a15921.view.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.base.LdyBaseMvpActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.center.BroadcastHelper;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.homepage.AvailableGoodsBean;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15921.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.client.sdk.pay.OrderPayer;
import app.zalletix.client.sdk.pay.PayResultHandler;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.utils.CountDownUtil;
import app.zalletix.a15921.view.customView.ConfirmDialog;
import app.zalletix.a15921.view.customView.ProductListDialog;
import app.zalletix.a15921.view.customer.ModifyPayPwdActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.display.DensityUtils;
import com.sylarix.androidframe.common.number.NumberUtils;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.common.HttpResponse;
import com.sylarix.module.common.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * Serves as the view side of the payment contract. Every presenter callback below runs on this
 * activity and changes the same selection fields that the click handlers set.
 */
public class PayNewActivity extends LdyBaseMvpActivity<PayContract.View,PayPresenter> implements PayContract.View {


    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.tv_pay_countdown)
    TextView tvPayCountdown;
    @Bind(R.id.tv_pay_countdown2)
    TextView tvPayCountdown2;
    @Bind(R.id.tv_amount2)
    TextView tvAmount2;
    @Bind(R.id.llyt_amount)
    LinearLayout llytAmount;
    @Bind(R.id.tv_pay_method)
    TextView tvPayMethod;
    @Bind(R.id.rlyt_pay_failure)
    LinearLayout rlytPayFailure;
    @Bind(R.id.tv_amount)
    TextView tvAmount;
    @Bind(R.id.tv_balance_amount)
    TextView tvBalanceAmount;
    @Bind(R.id.ckb_balance_box)
    CheckBox ckbBalanceBox;
    @Bind(R.id.tv_verify_code_remark)
    TextView tvVerifyCodeRemark;
    @Bind(R.id.tv_switch_vefication_code)
    TextView tvSwitchVeficationCode;
    @Bind(R.id.rlyt_use_verification_code)
    RelativeLayout rlytUseVerificationCode;
    @Bind(R.id.et_verify_code)
    EditText etVerifyCode;
    @Bind(R.id.btn_send_verify_code)
    Button btnSendVerifyCode;
    @Bind(R.id.et_balance_pwd)
    EditText etBalancePwd;
    @Bind(R.id.rlyt_use_balance_password)
    RelativeLayout rlytUseBalancePassword;
    @Bind(R.id.rlyt_verification_code)
    RelativeLayout rlytVerificationCode;
    @Bind(R.id.tv_canUseDepositTips)
    TextView tvCanUseDepositTips;
    @Bind(R.id.llyt_balance_pay)
    LinearLayout llytBalancePay;
    @Bind(R.id.tv_balance_pay)
    TextView tvBalancePay;
    @Bind(R.id.line5)
    View line5;
    @Bind(R.id.tv_balance_pay2)
    TextView tvBalancePay2;
    @Bind(R.id.ckb_balance)
    CheckBox ckbBalance;
    @Bind(R.id.tv_other_pay_text)
    TextView tvOtherPayText;
    @Bind(R.id.tv_other_pay_amount)
    TextView tvOtherPayAmount;
    @Bind(R.id.ckb_other_pay)
    CheckBox ckbOtherPay;
    @Bind(R.id.iv_wechatpay_select)
    ImageView ivWechatpaySelect;
    @Bind(R.id.rlyt_pay_wechat)
    RelativeLayout rlytPayWechat;
    @Bind(R.id.iv_alipay_select)
    ImageView ivAlipaySelect;
    @Bind(R.id.rlyt_alipay)
    RelativeLayout rlytAlipay;
    @Bind(R.id.iv_lakalapay_select)
    ImageView ivLakalapaySelect;
    @Bind(R.id.rlyt_pay_lakala)
    RelativeLayout rlytPayLakala;
    @Bind(R.id.iv_onlinebankpay_select)
    ImageView ivOnlinebankpaySelect;
    @Bind(R.id.rlyt_pay_onlinebank)
    RelativeLayout rlytPayOnlinebank;
    @Bind(R.id.iv_unionpay_select)
    ImageView ivUnionpaySelect;
    @Bind(R.id.rlyt_pay_unionpay)
    RelativeLayout rlytPayUnionpay;
    @Bind(R.id.iv_cod_select)
    ImageView ivCodSelect;
    @Bind(R.id.rlyt_cod)
    RelativeLayout rlytCod;
    @Bind(R.id.llyt_other_pay_select)
    LinearLayout llytOtherPaySelect;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.sv_anim_scroll)
    ScrollView svAnimScroll;
    @Bind(R.id.black_vip_top_iv)
    ImageView blackVipTopIv;
    @Bind(R.id.vip_explain_tv)
    TextView vipExplainTv;


    /**
     * Read from the intent in initView; almost every request and router call below dereferences
     * it.
     */
    private OrderBean order = null;
    private OrderPayer payAction;//线上支付方式
    private BusinessPayMethodBean payMethodbean;//支付方式
    private WaitPayInfoBean waitPayInfoBean;

    private String phoneAreaCode = "";
    /**
     * Tells getWaitPayOrderInfoSuccess whether a reply is the initial page load or the pre-submit
     * check started by the pay button. setPayFailure sets it back to true to force a full reload.
     */
    private boolean isFirstLoading = true;
    /**
     * Gate for the pay button. Cleared when a pay attempt starts, and set again by every error
     * path, dialog and onResume so the user can retry.
     */
    private boolean shouldPay = true;
    /**
     * Keeps payCountdown from starting a second timer when the pending info is fetched again.
     */
    private boolean isStartCountdown = false;
    private CountDownUtil cdUtil;
    private int pageType = 0;//页面类型 0 正常点击付款的页面 1 第三方支付返回的支付失败页面
    private int isOrderListInto = 1;//是否从订单列表进入支付页面
    private boolean isBalanceEnough = false;//默认不可以余额支付
    /**
     * Set just before handing off to OrderPayer, and cleared whenever the balance selection
     * changes. onResume checks it to decide whether the order status must be queried after the
     * user comes back from another app.
     */
    public boolean isThirdPartyPayment = false;

    private ConfirmDialog shouldGobackDialog;
    /**
     * Milliseconds between the server time and the payment deadline, both parsed from the pending
     * info. It stays 0 when the deadline is missing or cannot be parsed.
     */
    private long endPayMillisecond;

    private int isSelectBalancePay = 0;//是否选择余额支付0代表不选择余额支付，1，代表选择余额支付
    private int otherPayType = 0;//0代表未选择第三方支付，1微信，2支付宝，3拉卡拉，4网银，5银联，6货到付款
    private AlertDialog alertDialog;
    /**
     * Set in onDestroy so showCheckDialog can refuse to build a dialog on a destroyed activity.
     */
    private boolean isFinished = false;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Holds the value sent to the server, which is the encrypted form produced in payCheck and not
     * the raw text typed by the user.
     */
    private String balancePwd = "";
    /**
     * True when the user has switched from SMS code entry to balance password entry; payCheck
     * reads it to decide which field to validate.
     */
    private boolean isBalancePwdPay = false;
    private boolean mIsBlackVIP;
    /**
     * Set only for the black VIP variant. initPage then treats a balance smaller than the payment
     * as unusable instead of offering a split payment.
     */
    private boolean mSingleMethod;
    /**
     * Drawable used for the selected payment-method icon; the black VIP variant swaps in a yellow
     * one.
     */
    private int mSelectImage=R.drawable.ic_shopping_cart_selected;

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick or finish callback can reach views or
        // open the expiry dialog.
        if (cdUtil != null) {
            cdUtil.cancel();
            cdUtil = null;
        }
        super.onDestroy();
        isFinished = true;
    }

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_pay_new;
    }

    /**
     * 创建Presenter
     */
    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(this);
    }

    @Override
    public void setImmersion() {
        getImmersion().setTitleBar(mToolbar, true);
    }

    @Override
    protected void onCreateMvp() {
        // The order of steps matters here. initView must run first, because both requests read the
        // order from the intent. The two requests that follow may return in either order, and
        // initPage waits until both beans are present.
        setImmersion();
        toolbarTitle.setText("订单支付");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShouldGoBack();
            }
        });

        // Nothing is checked before the two requests below dereference the order; initView sets it
        // from the intent only when the extra is present.
        initView();
        getPresenter().getBusinessPayMethod(order.getTid());
        getWaitPayOrderInfoByOrderId();
    }

    /**
     * 获取订单支付信息
     */
    private void getWaitPayOrderInfoByOrderId() {
        getPresenter().getWaitPayOrderInfoByOrderId(order.getTid());

    }

    /**
     * 取消订单
     */
    private void submitCancleOrder() {
        getPresenter().submitCancleOrder(AppSession.CustomerSession.getCustomerId(), order.getTid());


    }

    /**
     * 提交订单
     */
    private void submitPayOrderByOrderId(int payType) {
        // The encrypted balancePwd and the typed SMS code are both sent, whichever of the two the
        // user actually filled in.
        getPresenter().submitNewPayOrderByOrderId(AppSession.CustomerSession.getCustomerId(), order.getTaobaoTradeId(), 2, payType, etVerifyCode.getText().toString(), balancePwd);

    }

    public void initView() {
        mIsBlackVIP = getIntent().getBooleanExtra("isBlackVIP",false);
        Intent intent = getIntent();
        pageType = intent.getIntExtra("ORDER_PAY_PARAM_PAGETYPE", 0);
        isOrderListInto = intent.getIntExtra("IS_ORDERLIST_INTO_PAY", 1);
        order = (OrderBean) intent.getSerializableExtra("model_order");

        if (order != null) {
            // Reads the stored area code once here; a blank one becomes the empty string so
            // initPage can test it with isEmpty.
            if (!StringUtils2.isEmpty(AppUtils.getAreaCode(this))) {
                phoneAreaCode = AppUtils.getAreaCode(this);
            } else {
                phoneAreaCode = "";
            }

            shouldPay = true;
            // Used in split-payment mode. Ticking it recomputes the amounts and shows the SMS-code
            // row, unless the merchant allows balance payment without a password.
            ckbBalanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBalanceSelect(isChecked);
                    if (isChecked) {
                        rlytVerificationCode.setVisibility(payMethodbean.isOpenNoPwdPay() ? View.GONE : View.VISIBLE);
                    } else {
                        rlytVerificationCode.setVisibility(View.GONE);
                    }
                }
            });
            // ckbOtherPay and ckbBalance call setChecked on each other. The loop stops because
            // CompoundButton notifies its listener only when the checked state actually changes.
            ckbOtherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBalanceSelect(!isChecked);
                    setSelectPayType(!isChecked);
                    ckbBalance.setChecked(!isChecked);

                }
            });
            // Selecting full balance also clears the third-party checkbox and resets the channel
            // to the first enabled one. That way otherPayType is valid again if the user switches
            // back.
            ckbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    setBalanceSelect(isChecked);
                    setSelectPayType(isChecked);
                    ckbOtherPay.setChecked(!isChecked);
                    setOtherPaySelected(true, 0);

                }
            });

            if (mIsBlackVIP) {
                ckbBalance.setBackgroundResource(R.drawable.bg_pay_balance_radio_selector_yellow);
                mSelectImage = R.drawable.ic_rounded_selected_yellow;
                btnSendVerifyCode.setBackgroundResource(R.drawable.bg_pay_al_yellow_btn);
                tvPay.setBackgroundResource(R.drawable.bg_pay_al_yellow_btn);
                // Index 7 is where the bracketed title begins in this text, so only that title is
                // coloured.
                vipExplainTv.setText(SpanUtils.colorFrom("开通即视为同意《黑卡会员权益说明》",-1853353,7));
                vipExplainTv.setVisibility(View.VISIBLE);
                blackVipTopIv.setVisibility(View.VISIBLE);
                // Must be set before initPage runs, because the balance branch there reads it to
                // decide whether a split payment is allowed.
                mSingleMethod = true;
            }

        }
    }

    private void initPage() {
        // Runs once from each of the two success callbacks. The first call returns early, and the
        // page is built only when the second bean arrives.
        if (payMethodbean == null || waitPayInfoBean == null) {
            return;
        }
        if (pageType == 0) {

            toolbarTitle.setText("订单支付");
        } else if (pageType == 1) {

            toolbarTitle.setText("支付失败");
            llytAmount.setVisibility(View.GONE);
            rlytPayFailure.setVisibility(View.VISIBLE);
        }
        //支付方式
        if (payMethodbean.isEnableAlipay()) {
            rlytAlipay.setVisibility(View.VISIBLE);

        } else {
            rlytAlipay.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
            // Any hidden channel triggers a reset to the first enabled one. The result depends
            // only on payMethodbean, so repeating the call is harmless.
            setOtherPaySelected(true, 0);
        }

        if (payMethodbean.isEnableWechatpay()) {
            rlytPayWechat.setVisibility(View.VISIBLE);
        } else {
            rlytPayWechat.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (payMethodbean.isEnableLakalaPay()) {
            rlytPayLakala.setVisibility(View.VISIBLE);
        } else {
            rlytPayLakala.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (payMethodbean.isEnableOnlineBankPay()) {
            rlytPayOnlinebank.setVisibility(View.VISIBLE);
        } else {
            rlytPayOnlinebank.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (payMethodbean.isEnableUnionPay()) {
            rlytPayUnionpay.setVisibility(View.VISIBLE);
        } else {
            rlytPayUnionpay.setVisibility(View.GONE);
            setOtherPaySelected(true, 0);
        }
        if (payMethodbean.isEnableCashOnDelivery()) {
            tvPayMethod.setText(waitPayInfoBean.getCashOnDeliveryTips());
            rlytCod.setVisibility(View.VISIBLE);
        } else {
            rlytCod.setVisibility(View.GONE);
            // With false and 0 this call only resets every icon to unselected, and otherPayType
            // keeps whatever value it had.
            setOtherPaySelected(false, 0);
        }
        if (payMethodbean.isOpenAccountBalancePwdPay()) {
            tvSwitchVeficationCode.setVisibility(View.VISIBLE);
        } else {
            tvSwitchVeficationCode.setVisibility(View.GONE);
        }


        //余额支付
        if (!payMethodbean.isEnableAccountBalance()) {
            llytBalancePay.setVisibility(View.GONE);
            setBalanceSelect(false);

        } else {
            llytBalancePay.setVisibility(View.VISIBLE);
            //获取手机号
            String phoneNumer = AppSession.CustomerSession.getMobile();
            // Login type "1" may carry an area code. The mask then has to work for numbers of
            // different lengths, so it replaces the four characters around the middle.
            if (AppUtils.getLoginType(PayNewActivity.this).equals("1")) {
                if (!StringUtils2.isEmpty(phoneAreaCode)) {
                    if (phoneNumer != null && phoneNumer.length() >= 6) {
                        // For an 11-digit number the half-length is 5, so this keeps characters 0
                        // to 2 and 7 onward, for example 138****5678. For a 6-digit number the
                        // half-length is 3, so it keeps character 0 and character 5.
                        phoneNumer = phoneNumer.substring(0, phoneNumer.length() / 2 - 2) + "****" + phoneNumer.substring(phoneNumer.length() / 2 + 2);
                        // The prefix before the number is 20 characters long. The bracketed area
                        // code adds 2 more, so the coloured span starts at 20 and ends at 22 plus
                        // the lengths of the code and the number.
                        tvVerifyCodeRemark.setText(SpanUtils.colorByHex("余额支付需短信验证，验证码将发送至手机：(" + phoneAreaCode + ")" + phoneNumer, "#FF5C30", 20, 22 + phoneAreaCode.length() + phoneNumer.length()));

                    }

                } else {
                    if (phoneNumer != null && phoneNumer.length() > 8) {
                        // Keeps the first three and last digits and masks positions 3 to 6. The
                        // length guard of more than 8 makes sure substring(7) has characters left.
                        phoneNumer = phoneNumer.substring(0, 3) + "****" + phoneNumer.substring(7);
                        tvVerifyCodeRemark.setText(SpanUtils.colorByHex("余额支付需短信验证，验证码将发送至手机：" + phoneNumer, "#FF5C30", 20, 20 + phoneNumer.length()));
                    }
                }
            } else {
                if (phoneNumer != null && phoneNumer.length() > 8) {
                    phoneNumer = phoneNumer.substring(0, 3) + "****" + phoneNumer.substring(7);
                    tvVerifyCodeRemark.setText(SpanUtils.colorByHex("余额支付需短信验证，验证码将发送至手机：" + phoneNumer, "#FF5C30", 20, 20 + phoneNumer.length()));
                }
            }

            //余额支付
            if (waitPayInfoBean.getAccountAmount() <= 0 || (waitPayInfoBean.getPayment() > waitPayInfoBean.getAccountAmount() && mSingleMethod)) {
                isBalanceEnough = false;
                //提交的订单金额大于余额(余额为0)
                ckbBalance.setEnabled(false);
                tvBalancePay.setTextColor(Color.parseColor("#BBBBBB"));
                tvBalanceAmount.setTextColor(Color.parseColor("#BBBBBB"));
                rlytVerificationCode.setVisibility(View.GONE);
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("使用第三方平台支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(false);

            } else if (waitPayInfoBean.getPayment() > waitPayInfoBean.getAccountAmount() && waitPayInfoBean.getAccountAmount() != 0) {
                //提交的订单金额大于余额
                isBalanceEnough = false;//不够余额支付
                ckbBalanceBox.setChecked(true);//初始化为勾选状态

                ckbBalanceBox.setVisibility(View.VISIBLE);
                tvBalancePay2.setVisibility(View.VISIBLE);
                ckbBalance.setVisibility(View.GONE);

                rlytVerificationCode.setVisibility(payMethodbean.isOpenNoPwdPay()?View.GONE:View.VISIBLE);//默认显示验证码
                ckbOtherPay.setVisibility(View.GONE);
                tvOtherPayText.setText("还需支付");
                llytOtherPaySelect.setVisibility(View.VISIBLE);
                setOtherPaySelected(true, 0);
                setBalanceSelect(true);

            } else if (waitPayInfoBean.getPayment() <= waitPayInfoBean.getAccountAmount()) {
                //提交的订单金额小于等于余额
                isBalanceEnough = true;//够余额支付
                ckbBalance.setChecked(true);

                rlytVerificationCode.setVisibility(payMethodbean.isOpenNoPwdPay()?View.GONE:View.VISIBLE);
                ckbOtherPay.setVisibility(View.VISIBLE);
                llytOtherPaySelect.setVisibility(View.GONE);
                tvOtherPayAmount.setVisibility(View.GONE);
                setBalanceSelect(true);
            }




        }
        // The deposit tip is shown only when deposits cannot be used and the server sent a
        // non-empty tip; otherwise the tip and its divider keep their layout visibility.
        if (payMethodbean.getIsCanUseDeposit() == 0 && !StringUtils2.isEmpty(payMethodbean.getCanUseDepositTips())) {
            tvCanUseDepositTips.setText(payMethodbean.getCanUseDepositTips());
            tvCanUseDepositTips.setVisibility(View.VISIBLE);
            findViewById(R.id.line17).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 退出确认弹窗
     */
    private void showShouldGoBack() {
        // The dialog is built lazily at five sixths of the screen width, for example 900 px on a
        // 1080 px screen, and then reused. Confirming closes the page without cancelling the
        // order.
        if (shouldGobackDialog == null) {
            final int DIALOG_WIDTH = DensityUtils.getScreenWidth(this) * 5 / 6;
            shouldGobackDialog = new ConfirmDialog(this, DIALOG_WIDTH);
            shouldGobackDialog.getTitleView().setText("确定取消支付？");
            shouldGobackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                }
            });
            shouldGobackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGobackDialog.dismiss();
                    finishAnimation();
                }
            });

        }
        shouldGobackDialog.show();
    }

    /**
     * 支付倒计时
     */
    private void payCountdown(final TextView tv) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endPayMillisecond = 0;
        // Only the deadline is checked for emptiness. If either timestamp fails to parse, the
        // exception is printed and endPayMillisecond stays 0.
        boolean isPayValidTime = !StringUtils2.isEmpty(waitPayInfoBean.getEndPayTime()) ? true : false;
        Date endPayTimeDate = null;
        Date serverTimeDate = null;
        if (isPayValidTime) {
            try {
                endPayTimeDate = formatter.parse(waitPayInfoBean.getEndPayTime());
                serverTimeDate = formatter.parse(waitPayInfoBean.getServerTime());
                // For example, a deadline 30 minutes after the server time gives 1,800,000 ms.
                // Using the server's clock instead of the device clock keeps the countdown
                // independent of local time settings.
                long diff = endPayTimeDate.getTime() - serverTimeDate.getTime();
                endPayMillisecond = diff;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (endPayMillisecond > 0) {
            tv.setVisibility(View.VISIBLE);
            cdUtil = new CountDownUtil();

            cdUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
                @Override
                public void onTick(CharSequence dayStr) {
                    // The literal "请在 " is three characters long, so the colour covers exactly the
                    // formatted remaining time.
                    SpannableStringBuilder style = SpanUtils.colorByValue("请在 " + dayStr + " 内完成支付，超时订单自动取消。", getResources().getColor(R.color.main_color), 3, 3 + dayStr.length());
                    tv.setText(style);

                }

                @Override
                public void onTick(String dayStr, String hourStr, String minuteStr, String secondStr, String millisStr) {

                }

                @Override
                public void onFinish() {
                    // On expiry, type 2 makes the dialog's OK button cancel the order.
                    showCheckDialog(2, "支付期限过了，下次要早点哦~");
                }
            });
            cdUtil.start(endPayMillisecond, 1000, 2);
            isStartCountdown = true;

        } else {
            // With no usable deadline, the failure page shows a retry hint while the normal page
            // hides the line.
            if (pageType == 1) {
                tv.setText("你可以尝试再次支付哦~");
            } else {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 余额选择
     */
    public void setBalanceSelect(boolean isSelect) {
        // Any change of balance selection clears the third-party hand-off flag, so onResume will
        // not query the order status for an abandoned hand-off.
        isThirdPartyPayment = false;
        //是否选择余额支付
        if (isSelect) {
            isSelectBalancePay = 1;
            // No balance: balance used is 0 and the extra amount is shown under the other-payment
            // line. The later else-if branch can still overwrite this when the payment is also 0
            // or less.
            if (waitPayInfoBean.getAccountAmount() <= 0) {
                //提交的订单金额余额不足（余额为0不显示余额支付）
                isBalanceEnough = false;//不够余额支付
                setTextValue(waitPayInfoBean.getPayment(), 0, 0, waitPayInfoBean.getExtraAmount(), false);

            }
            if (waitPayInfoBean.getPayment() > waitPayInfoBean.getAccountAmount() && waitPayInfoBean.getAccountAmount() != 0) {
                //提交的订单金额大于余额
                isBalanceEnough = false;//不够余额支付
                // Partial balance: the whole balance is used and the server's extra amount is
                // shown as the remainder.
                setTextValue(waitPayInfoBean.getPayment(), waitPayInfoBean.getAccountAmount(), waitPayInfoBean.getAccountAmount(), waitPayInfoBean.getExtraAmount(), false);

            } else if (waitPayInfoBean.getPayment() <= waitPayInfoBean.getAccountAmount()) {
                //提交的订单金额小于等于余额
                isBalanceEnough = true;//够余额支付
                // Full balance: the amount shown as used equals the payment, and the highlighted
                // "余额支付: ¥" label appears.
                setTextValue(waitPayInfoBean.getPayment(), waitPayInfoBean.getAccountAmount(), waitPayInfoBean.getPayment(), waitPayInfoBean.getExtraAmount(), isBalanceEnough);
            }
        } else {
            isSelectBalancePay = 0;
            // Balance not selected: the full payment is shown as the third-party amount, with 0
            // used from balance.
            setTextValue(waitPayInfoBean.getPayment(), waitPayInfoBean.getAccountAmount(), 0, waitPayInfoBean.getPayment(), false);
        }
    }

    /**
     * 保留两位小数
     */
    public String getDigitsText(Object value) {
        // Always formats to two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(value);
    }

    /**
     * 设置展示网络数据
     */
    public void setTextValue(double orderValue, double countValue, double uesValue, double otherMoneyValue, boolean isSelectUseBalance) {

        String orderValueStr = getDigitsText(orderValue);
        tvAmount.setText("应付金额: ¥" + orderValueStr);
        tvAmount2.setText("¥" + orderValueStr);
        String uesValueStr = getDigitsText(uesValue);
        //使用余额
        if (isSelectUseBalance) {
            // "余额支付: " occupies indices 0 to 5, so the span from 6 to 7 plus the length colours
            // the ¥ sign and the amount.
            tvBalancePay.setText(SpanUtils.colorByHex("余额支付: ¥" + uesValueStr, "#FF5C30", 6, 7 + uesValueStr.length()));
        } else {
            tvBalancePay.setText("余额支付");
        }

        String countValueStr = getDigitsText(countValue);
        tvBalanceAmount.setText("当前余额: ¥" + countValueStr);
        String userValueStr = getDigitsText(uesValue);
        tvBalancePay2.setText("¥" + userValueStr);
        //其他支付
        String otherMoneyValueStr = getDigitsText(otherMoneyValue);
        // The third-party amount line appears only when something remains to pay outside the
        // balance.
        if (otherMoneyValue > 0) {
            tvOtherPayAmount.setVisibility(View.VISIBLE);

        } else {
            tvOtherPayAmount.setVisibility(View.GONE);

        }
        tvOtherPayAmount.setText("¥" + otherMoneyValueStr);
    }

    /**
     * 选择支付方式
     */
    public void setSelectPayType(boolean isSelect) {
        // true means balance-only mode. The third-party list is hidden and otherPayType is reset
        // to 0, so getPayType cannot pick up a stale channel.
        if (isSelect) {

            rlytVerificationCode.setVisibility(payMethodbean.isOpenNoPwdPay()?View.GONE:View.VISIBLE);
            //恢复其他支付类型未选中状态
            llytOtherPaySelect.setVisibility(View.GONE);
            otherPayType = 0;
            ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        } else {
            rlytVerificationCode.setVisibility(View.GONE);
            llytOtherPaySelect.setVisibility(View.VISIBLE);
            // The scroll is posted 100 ms later so the list that was just made visible has been
            // laid out before the view scrolls to the bottom.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    svAnimScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 100);

            //恢复为第一个可用的支付方式
            setOtherPaySelected(true, 0);
        }
    }

    /**
     * 第三方支付方式选择
     */
    public void setOtherPaySelected(boolean isClearData, int actionType) {
        // With isClearData set, the caller's actionType is replaced by the first enabled channel
        // in the order Alipay, WeChat, Lakala, online bank, UnionPay, cash on delivery. For
        // example, Alipay off and WeChat on gives 1. If none is enabled, the passed value is kept.
        if (isClearData) {
            if (payMethodbean.isEnableAlipay()) {
                actionType = 2;
            } else if (payMethodbean.isEnableWechatpay()) {
                actionType = 1;
            } else if (payMethodbean.isEnableLakalaPay()) {
                actionType = 3;
            } else if (payMethodbean.isEnableOnlineBankPay()) {
                actionType = 4;
            } else if (payMethodbean.isEnableUnionPay()) {
                actionType = 5;
            } else if (payMethodbean.isEnableCashOnDelivery()) {
                actionType = 6;
            }
        }

        // Every icon is cleared first so that at most one ends up marked. The button label also
        // resets, because only cash on delivery changes it.
        ivWechatpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivAlipaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivLakalapaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivOnlinebankpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivUnionpaySelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        ivCodSelect.setImageResource(R.drawable.ic_shopping_cart_unselected);
        tvPay.setText("确认支付");

        // For an actionType outside 1 to 6, every icon stays unselected and otherPayType is not
        // changed.
        if (actionType == 1) {
            otherPayType = 1;
            ivWechatpaySelect.setImageResource(mSelectImage);
        } else if (actionType == 2) {
            otherPayType = 2;
            ivAlipaySelect.setImageResource(mSelectImage);
        } else if (actionType == 3) {
            otherPayType = 3;
            ivLakalapaySelect.setImageResource(mSelectImage);

        } else if (actionType == 4) {
            otherPayType = 4;
            ivOnlinebankpaySelect.setImageResource(mSelectImage);

        } else if (actionType == 5) {
            otherPayType = 5;
            ivUnionpaySelect.setImageResource(mSelectImage);

        } else if (actionType == 6) {
            otherPayType = 6;
            ivCodSelect.setImageResource(mSelectImage);
            tvPay.setText("确认");
        }
    }

    /**
     * Converts the selection into the numeric pay type sent to the server. Full balance is 4.
     * Balance plus WeChat, Alipay, Lakala, online bank or UnionPay gives 5, 6, 8, 10 or 20. Those
     * channels alone give 1, 2, 7, 9 or 19, and cash on delivery alone gives 21. For example,
     * partial balance with Alipay gives 6.
     */
    public int getPayType() {
        int toPayType = 4;
        if (ckbBalance.isChecked() && isBalanceEnough) {
            return toPayType;
        }
        if (isSelectBalancePay == 1) {
            //余额 + 第三方支付
            if (otherPayType == 1) {
                toPayType = 5;
            } else if (otherPayType == 2) {
                toPayType = 6;
            } else if (otherPayType == 3) {
                toPayType = 8;
            } else if (otherPayType == 4) {
                toPayType = 10;
            } else if (otherPayType == 5) {
                toPayType = 20;
            } else {
                // Cash on delivery combined with balance, or no channel chosen, falls through to
                // 0.
                toPayType = 0;
            }
        } else {
            //仅第三方支付
            if (otherPayType == 1) {
                toPayType = 1;
            } else if (otherPayType == 2) {
                toPayType = 2;
            } else if (otherPayType == 3) {
                toPayType = 7;
            } else if (otherPayType == 4) {
                toPayType = 9;
            } else if (otherPayType == 5) {
                toPayType = 19;
            } else if (otherPayType == 6) {
                toPayType = 21;
            } else {
                toPayType = 0;
            }

        }
        return toPayType;
    }


    private void showCheckDialog(final int type, String title) {
        // Every result dialog re-enables the pay button before anything else, even when the
        // activity is already finished and no dialog is shown.
        setShouldPay(true);
        if (isFinished) {
            return;
        }
        Activity activity;
        // A hosting parent activity, when there is one, owns the dialog window instead of this
        // activity.
        if (getParent() != null) {
            activity = getParent();
        } else {
            activity = this;
        }
        // Type 2 always replaces the caller's title with the fixed expiry text.
        if (type == 2) {
            title = "支付期限过了，下次要早点哦。";
        }
        if (activity != null) {
            alertDialog = new AlertDialog.Builder(activity).create();
            Window window = alertDialog.getWindow();
            // The dialog is shown before the custom layout is set on its window, so the window
            // exists when setContentView is called.
            alertDialog.show();
            alertDialog.setCanceledOnTouchOutside(false);//禁止点外边关闭Dialog
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setContentView(R.layout.dialog_refund_apply_success);

            TextView titleTv = (TextView) window.findViewById(R.id.tv_refund_apply_title);
            titleTv.setText(title);
            window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog type chooses the OK action. Type 0 rebuilds the page from the
                    // freshly stored beans and stays open. Type 2 cancels the order. Type 3
                    // broadcasts a refresh and leaves through cancelOrderReturn. Any other type
                    // refreshes both order tabs and closes the page.
                    if (type == 0) {
                        initPage();
                        alertDialog.dismiss();
                    } else if (type == 2) {
                        //请重新购买
                        submitCancleOrder();
                    } else if (type == 3) {
                        //取消订单后返回
                        BroadcastHelper.sendOrderStateChangeRefresh(PayNewActivity.this);
                        cancelOrderReturn();
                    } else {
                        BroadcastHelper.sendOrderStateChangeRefresh(PayNewActivity.this);
                        BroadcastHelper.sendRefreshOrderTab(PayNewActivity.this, 0);
                        BroadcastHelper.sendRefreshOrderTab(PayNewActivity.this, 1);
                        alertDialog.dismiss();
                        finishAnimation();
                    }
                }
            });

        }
    }

    /**
     * 重新成团对话框
     */
    public void showReGroupOnDialog(final int payType) {
        // Opened when the server reports that the group has to be re-opened. Confirming submits
        // the same pay type, while cancelling only re-enables the pay button.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.getWindow().setContentView(R.layout.dialog_confirm_pay);

        dialog.getWindow().findViewById(R.id.dialog_confirm_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShouldPay(true);
                dialog.dismiss();
            }
        });

        dialog.getWindow().findViewById(R.id.dialog_confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPayOrderByOrderId(payType);
                dialog.dismiss();

            }
        });

    }

    /**
     * Returns false only when balance is ticked, password-less pay is off, and the chosen
     * credential (password or SMS code) is blank. In every other case it returns true, including
     * when balance is not used at all.
     */
    public boolean payCheck() {
        boolean isPayJudge = false;//是否可以提交订单
        boolean isCkbVerifyCodeChecked = ckbBalanceBox.isChecked();//余额支付+第三方支付
        boolean isCkbBalanceChecked = ckbBalance.isChecked();//余额支付
        //是否勾选余额支付
        if (isCkbVerifyCodeChecked || isCkbBalanceChecked) {
            if (payMethodbean.isOpenNoPwdPay()) {
               return true;
            }
            String verifyCode = etVerifyCode.getText().toString();
            balancePwd = etBalancePwd.getText().toString();
            if (isBalancePwdPay) {
                if (StringUtils2.isBlank(balancePwd)) {
                    setShouldPay(true);
                    showToastLong("请输入支付密码");
                    return isPayJudge;
                } else {
                    // The password is MD5-encoded and then passed through StringEncrypter with the
                    // customer id. Only this result is kept in balancePwd for submission.
                    balancePwd = StringEncrypter.encrypt(AppSession.CustomerSession.getCustomerId() + "", Md5Utils.encode(balancePwd), 0);
                }
            } else {
                if (StringUtils2.isBlank(verifyCode)) {
                    setShouldPay(true);
                    showToastLong("请输入短信验证码");
                    return isPayJudge;
                }
            }

        }
        return true;
    }

    /**
     * Handles a submit error whose response lists the still-available items. An empty or missing
     * list sends the user to the order detail list. A non-empty list offers to move those items
     * into the shopping cart.
     */
    public void dealActivityInvaild(HttpResponse response){
        try {
            List<AvailableGoodsBean> availableGoodsBeans = JsonUtils.getInstance().listFromJson(response.getString("availableItemList"), AvailableGoodsBean.class);
            if (availableGoodsBeans == null || availableGoodsBeans.size() == 0) {
                showToast(response.getMessage());
                ActivityRouter.openOrderDetailList(this, order.getTid(), true);
                finishAnimation();

            } else {
                //批量添加到购物车的itemId
                final StringBuffer JsonItemIds = new StringBuffer();
                // Builds the body by hand, for example
                // {"ItemIds":[{"itemId":"a","itemCount":"1","skuId":"s"},{"itemId":...}]}. Only
                // items after the first get a leading comma, and every value is written as a
                // quoted string.
                JsonItemIds.append("{ \"ItemIds\": [");
                for (int i = 0; i < availableGoodsBeans.size(); i++) {
                    if (i == 0) {
                        JsonItemIds.append(String.format("{\"itemId\":\"%s\"", availableGoodsBeans.get(i).getLocalItemId()));
                        JsonItemIds.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeans.get(i).getNum()));
                        JsonItemIds.append(String.format(",\"skuId\":\"%s\"}", availableGoodsBeans.get(i).getSkuId()));

                    } else {
                        JsonItemIds.append(String.format(",{\"itemId\":\"%s\"", availableGoodsBeans.get(i).getLocalItemId()));
                        JsonItemIds.append(String.format(",\"itemCount\":\"%s\"", availableGoodsBeans.get(i).getNum()));
                        JsonItemIds.append(String.format(",\"skuId\":\"%s\"}", availableGoodsBeans.get(i).getSkuId()));

                    }
                }

                JsonItemIds.append("]}");
                LogUtils.e("-----------JsonItemIds:" + JsonItemIds.toString());
                final ProductListDialog productDialog = new ProductListDialog(this, availableGoodsBeans, 0);
                productDialog.setBtnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productDialog.dismiss();
                        // The cart request runs after the dialog closes; its success callback
                        // opens the shopping cart.
                        getPresenter().batchAddShoppingCart(AppSession.CustomerSession.getCustomerId(), JsonItemIds.toString());

                    }
                });

                productDialog.setIvCloseClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productDialog.dismiss();
                        ActivityRouter.openOrderDetailList(PayNewActivity.this, order.getTid(), true);
                        finishAnimation();

                    }
                });
                productDialog.show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**********************************************
     *************************  MVP  **************
     **********************************************/

    @Override
    public void getBusinessPayMethodSuccess(BusinessPayMethodBean bean) {
        // WeChat is switched off in the bean before it is stored, so initPage and
        // setOtherPaySelected both treat it as unavailable.
        if (bean.getBusinessAppType() > 0 && bean.getBusinessAccountType() == 0) {
            bean.setEnableWechatpay("0");
        }
        payMethodbean = bean;
        initPage();

    }

    @Override
    public void getWaitPayOrderInfoSuccess(WaitPayInfoBean bean) {
        // The first reply only fills the page. Later replies come from the pay button and act as a
        // last check before submitting.
        if (isFirstLoading) {
            isFirstLoading = false;
            waitPayInfoBean = bean;
            initPage();

        } else {
            int payType = getPayType();
            // A changed payment amount always stops the submit. The OK button of the dialog then
            // rebuilds the page, and by that time this new bean has already been stored below.
            if (bean.getPayment() != waitPayInfoBean.getPayment()) {
                //订单总金额变化了
                showCheckDialog(0, "订单金额已变更，已为您刷新最新订单信息！");

            } else if (payType == 4 || payType == 5 || payType == 6 || payType == 8 || payType == 10) {
                //使用余额支付，余额没有发生变化可以进行余额支付
                if (bean.getAccountAmount() != waitPayInfoBean.getAccountAmount()) {
                    // If the new balance no longer covers the payment, the typed SMS code is
                    // cleared and the user is told to check again. Full balance payment and split
                    // payment get different wording.
                    if (bean.getPayment() > bean.getAccountAmount()) {
                        etVerifyCode.setText("");
                        if (payType == 4) {
                            showCheckDialog(0, "您的账户余额不足，请重新核对。");
                        } else {
                            showCheckDialog(0, "您的账户余额发生变动，请重新核对。");
                        }

                    } else {
                        if (bean.getIsReOpenGroup() == 1) {
                            showReGroupOnDialog(payType);
                        } else {
                            submitPayOrderByOrderId(payType);
                        }
                    }

                } else {
                    if (bean.getIsReOpenGroup() == 1) {
                        showReGroupOnDialog(payType);
                    } else {
                        submitPayOrderByOrderId(payType);
                    }
                }
            } else {
                //其他支付方式
                if (bean.getIsReOpenGroup() == 1) {
                    showReGroupOnDialog(payType);
                } else {
                    submitPayOrderByOrderId(payType);
                }
            }
            // Replaces the stored bean after every check, so the next comparison uses these
            // values.
            waitPayInfoBean = bean;
        }

        // The countdown goes into whichever text line belongs to the current page type, and it
        // starts only once.
        if (!isStartCountdown) {
            if (pageType == 0) {
                payCountdown(tvPayCountdown);

            } else if (pageType == 1) {
                payCountdown(tvPayCountdown2);

            }
        }

    }

    @Override
    public void getWaitPayOrderInfoError(HttpResponse response) {
        // Codes 005 and unknown codes end in cancelOrderReturn. Code 004 offers cancellation
        // because the time ran out. Code 006 cancels the order immediately after a toast.
        if ("005".equals(response.getCode())) {
            showCheckDialog(3, response.getMessage());

        } else if ("004".equals(response.getCode())) {
            //支付时间过了
            showCheckDialog(2, response.getMessage());
        } else if ("006".equals(response.getCode())) {
            showToastLong(response.getMessage());
            submitCancleOrder();
        } else {
            //其他错误
            showCheckDialog(3, response.getMessage());

        }

    }

    @Override
    public void cancelOrderReturn() {
        // When the page was opened from the order list, broadcasts refresh that list. Otherwise
        // the orders list is opened directly before this page closes.
        if (isOrderListInto == 1) {
            BroadcastHelper.sendOrderStateChangeRefresh(PayNewActivity.this);
            BroadcastHelper.sendRefreshOrderTab(this, 0);
            BroadcastHelper.sendRefreshOrderTab(this, 1);
        } else {
            ActivityRouter.openOrdersList(this, 1);
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        finishAnimation();

    }

    @Override
    public void getAccountVerifyCodeSuccess(String message) {

    }

    @Override
    public void getAccountVerifyCodeError(HttpResponse response) {
        // Code 002 leads to the cancellation dialog; any other code leaves the page.
        if ("002".equals(response.getCode())) {
            showCheckDialog(2, response.getMessage());
        } else {
            showCheckDialog(3, response.getMessage());
        }

    }

    @Override
    public void getOrderStatusSuccess(int orderStatus) {
        // Status 1 reloads this page in failure mode. Any other status goes to the shared
        // payment-result handler.
        if (orderStatus == 1) {
            setPayFailure();
        } else {
            PayResultHandler.handleResult(this, 0, order.getTaobaoTradeId(), order.getTid());
        }

    }

    @Override
    public void batchAddShoppingCartSuccess() {
        ActivityRouter.openShoppingCart(this);

    }

    @Override
    public void submitPaySuccess(int payType, HttpResponse response) {
        // Balance-only payment needs no external step. The Lakala, online bank and UnionPay codes,
        // each with or without balance, as well as cash on delivery, open their own screens and
        // close this one.
        if (payType == 4) {
            //余额支付成功
            PayResultHandler.handleResult(this, 0, order.getTaobaoTradeId(), "" + order.getTid());
        } else if (payType == 7 || payType == 8) {
            //拉卡拉支付
            ActivityRouter.openLakalaPay(this, order.getTaobaoTradeId(), "" + order.getTid());
            finishAnimation();
        } else if (payType == 9 || payType == 10) {
            //网银支付
            ActivityRouter.openOnlineBankPay(this, order.getTaobaoTradeId(), "" + order.getTid());
            finishAnimation();

        } else if (payType == 19 || payType == 20) {
            //银联支付
            ActivityRouter.openUnionPay(this, order.getTaobaoTradeId(), "" + order.getTid());
            finishAnimation();
        } else if (payType == 21) {
            //货到付款
            ActivityRouter.openPaySucceed(this, order.getTaobaoTradeId(), 0);
            finishAnimation();
        } else {
            // The payer is created once and reused for later attempts. Every remaining code,
            // including 0, goes through it.
            if (payAction == null)
                payAction = new OrderPayer(this, order);
            isThirdPartyPayment = true;//设置为第三方支付

            payAction.pay(AppSession.CustomerSession.getCustomerId(), 2, payType, order.getTaobaoTradeId(), 0, balancePwd, etVerifyCode.getText().toString(), response);

        }

    }

    @Override
    public void submitPayError(int payType, HttpResponse response) {
        // A network failure during full balance payment reloads the page in failure mode. For any
        // other pay type it shows a dialog that closes the page.
        if (response.isNetworkError()) {
            if (payType == 4) {
                showToastLong(response.getMessage());
                setPayFailure();
            } else {
                showCheckDialog(1, response.getMessage());
            }

        } else if ("003".equals(response.getCode())) {
            showCheckDialog(1, response.getMessage());

        } else if ("004".equals(response.getCode())) {
            showCheckDialog(1, response.getMessage());

        } else if ("005".equals(response.getCode())) {
            //支付时间过了
            showCheckDialog(2, response.getMessage());

        } else if ("006".equals(response.getCode())) {
            showToastLong(response.getMessage());
            submitCancleOrder();
        } else if ("007".equals(response.getCode())) {
            showToastLong(response.getMessage());

        } else if ("008".equals(response.getCode())) {
            showToastLong(response.getMessage());
            BroadcastHelper.sendRefreshOrderTab(this, 0);
            BroadcastHelper.sendRefreshOrderTab(this, 1);
            ActivityRouter.openOrderDetail(this,order.getTid());
            finishAnimation();

        } else if ("0010".equals(response.getCode())) {
            showToastLong(response.getMessage());
        } else if ("0012".equals(response.getCode())) {

            showToastLong(response.getMessage());
        }else if ("0013".equals(response.getCode())) {
            dealActivityInvaild(response);
        } else if ("0016".equals(response.getCode())) {
            showToastLong(response.getMessage());

        } else {
            showCheckDialog(3, response.getMessage());
        }
        // Runs after every branch, so the pay button works again whatever the error was.
        setShouldPay(true);
    }


    @Override
    public void setShouldPay(boolean shouldPay) {
        this.shouldPay = shouldPay;
    }


    /**
     * Clicks are dispatched by view id. A bound id without a case in the switch does nothing.
     */
    @OnClick({2131755814, 2131755828, 2131755833, 2131755838, 2131755843, 2131755848, 2131755799, 2131755822,
            2131755850, 2131755818, 2131755819, 2131755815, 2131755851})
    public void onViewClicked(View view) {
        switch (view.getId  ()) {
            //选择支付方式
            case R.id.btn_send_verify_code:
                // The timer on the button and the code request start together; the fast-click
                // guard stops a double tap from sending two SMS requests.
                if (!fastClickAvoider.isFastClick()) {
                    new CountTimer(btnSendVerifyCode).start();
                    getPresenter().getAccountVerifyCode(order.getTid(), AppUtils.getAreaCode(this));
                }
                break;
            case R.id.tv_switch_vefication_code:
                isBalancePwdPay = true;
                rlytUseBalancePassword.setVisibility(View.VISIBLE);
                rlytUseVerificationCode.setVisibility(View.GONE);

                break;
            case R.id.tv_switch_balance_pwd:
                isBalancePwdPay = false;
                rlytUseBalancePassword.setVisibility(View.GONE);
                rlytUseVerificationCode.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_forget_balance_pwd:
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
            case R.id.tv_other_pay_text:
                //使用第三方平台
                isThirdPartyPayment = false;
                // In split-payment mode this toggle is locked, so the balance part stays selected.
                if (waitPayInfoBean.getPayment() > waitPayInfoBean.getAccountAmount() && waitPayInfoBean.getAccountAmount() != 0) {
                    return;
                } else {
                    // The direct calls run first. The setChecked below then fires the ckbOtherPay
                    // listener, and that listener's calls run last and decide the final balance
                    // and channel state.
                    setBalanceSelect(!ckbOtherPay.isChecked());
                    setSelectPayType(!ckbOtherPay.isChecked());
                    ckbOtherPay.setChecked(ckbOtherPay.isChecked() ? false : true);
                }
                break;
            case R.id.iv_alipay_select:
                setShouldPay(true);

                setOtherPaySelected(false, 2);
                break;
            case R.id.iv_wechatpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 1);
                break;
            case R.id.iv_lakalapay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 3);
                break;
            case R.id.iv_onlinebankpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 4);
                break;
            case R.id.iv_unionpay_select:
                setShouldPay(true);
                setOtherPaySelected(false, 5);
                break;
            case R.id.iv_cod_select:
                setShouldPay(true);
                // If ckbBalance was checked, clearing it fires its listener, which resets the
                // channel to the first enabled one. The explicit calls that follow then switch to
                // balance-off and select cash on delivery last, so that selection wins.
                ckbBalance.setChecked(false);
                //使用货到付款
                setBalanceSelect(false);//取消余额支付
                setSelectPayType(false);//已经为第三方支付了
                setOtherPaySelected(false, 6);

                break;
            case R.id.tv_pay:
                //避免支付过快
                if (!fastClickAvoider.isFastClick()) {
                    //应为 Dialog显示后会把布局遮住，要过滤点击效果
                    if (shouldPay && payCheck()) {
                        // Disabling the button before the request stops a second submit while the
                        // check is in flight. The reply in getWaitPayOrderInfoSuccess then decides
                        // whether to submit.
                        setShouldPay(false);
                        getWaitPayOrderInfoByOrderId();
                    }
                }
                break;


        }
    }

    public void setPayFailure() {
        // Switches to failure mode and clears isFirstLoading, so the next reply rebuilds the page
        // instead of being treated as a pre-submit check.
        pageType = 1;
        setShouldPay(true);
        isFirstLoading = true;
        getWaitPayOrderInfoByOrderId();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The global active flag is cleared only when no process of this package is in the
        // foreground. A move to another screen of the same app leaves it set.
        if (!isAppOnForeground()) {
            //应用到后台了
            App.getContext().setIsActive(false);

        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume is paired with its onPause below.
        MobclickAgent.onResume(this);
        setShouldPay(true);

        // The order status is queried only on a real return from the background after a hand-off
        // to an external payer.
        if (!App.getContext().getIsActive()) {
            //应用到前台了
            App.getContext().setIsActive(true);
            if (isThirdPartyPayment) {
                getPresenter().getOrderStatusByOrderId(AppSession.CustomerSession.getCustomerId(), NumberUtils.toInt(order.getTid()));
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * Scans the running processes for one whose name equals this package and whose importance is
     * IMPORTANCE_FOREGROUND. A null process list counts as not in the foreground.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the
        // device

        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

}
