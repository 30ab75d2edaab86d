/*
 * Loads two things at once through EasySupportApi: the shop's accepted payment methods and the
 * order's amount and balance. showPage builds the page only after both have been stored, since
 * either request may finish first. The rest of the state lives in the activity. The checkboxes
 * decide whether the balance pays, otherPayType picks WeChat or Alipay, and isBalancePwdPay
 * chooses between the SMS code and the balance password. After each change showPayWays recomputes
 * the split and what is visible, and getPayType folds the same state into the number sent with the
 * payment. pay() checks the input and submits, then opens the success page for a full-balance
 * payment or hands the response to OrderPayer otherwise.
 */
package app.zalletix.a15921.view.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15921.model.javabean.pay.WaitPayInfoBean;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.customer.ModifyPayPwdActivity;
import app.zalletix.center.ActivityRouter;
import app.zalletix.client.sdk.pay.OrderPayer;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.click.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.androidframe.common.text.crypto.Md5Utils;
import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;
import com.sylarix.androidframe.customView.CountTimer;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import java.text.DecimalFormat;

/**
 * Pays for a booked store service (extras "OrderId" and "PayMode"): the amount to pay, the customer's balance
 * (all of it, or part with the rest paid by WeChat or Alipay) confirmed by an SMS code or the balance
 * password, or WeChat or Alipay alone. Paid from the balance, the booking's success page opens; a third-party
 * payment goes to the payment app.
 */
public class ServicePayActivity extends BaseActivity {

    /**
     * Widgets that the methods below show, hide and read. initView calls ButterKnife.bind before
     * it sets any listener on them.
     */
    View line5;
    TextView tvTitle;
    TextView tvAmount;
    TextView tvPayCountdown;
    LinearLayout llytAmount;
    CheckBox ckbBalanceBox;
    TextView tvBalancePay;
    TextView tvBalanceAmount;
    TextView tvBalancePay2;
    CheckBox ckbBalance;
    RelativeLayout rlytBalance;
    TextView tvVerifyCodeRemark;
    EditText etVerifyCode;
    Button btnSendVerifyCode;
    TextView tvSwitchVeficationCode;
    RelativeLayout rlytUseVerificationCode;
    EditText etBalancePwd;
    TextView tvSwitchBalancePwd;
    TextView tvForgetBalancePwd;
    RelativeLayout rlytUseBalancePassword;
    RelativeLayout rlytVerificationCode;
    LinearLayout llytBalancePay;
    CheckBox ckbOtherPay;
    TextView tvOtherPayText;
    TextView tvOtherPayAmount;
    LinearLayout llytOtherPay;
    RadioButton rbtAlipay;
    ImageView ivAlipaySelect;
    RelativeLayout rlytAlipay;
    RadioButton rbtWechatpay;
    ImageView ivWechatpaySelect;
    RelativeLayout rlytPayWechat;
    LinearLayout llytOtherPaySelect;
    ScrollView svAnimScroll;

    /**
     * orderId and payMode come from the launching intent and are sent with the loads and with the
     * payment request.
     */
    private String orderId;
    private String payMode;
    /**
     * Both stay null until their request succeeds. showPage, showPayWays and the pay button check
     * them before using them.
     */
    private WaitPayInfoBean waitPayInfo;
    private BusinessPayMethodBean payMethod;
    /** 0 none, 1 WeChat, 2 Alipay. */
    private int otherPayType = 0;
    /**
     * false means the balance payment is confirmed by SMS code, true means by balance password.
     * The two switch links flip it.
     */
    private boolean isBalancePwdPay = false;
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_service_pay, R.layout.title_default);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        tvTitle.setText("\u8ba2\u5355\u652f\u4ed8");
        orderId = getIntent().getStringExtra("OrderId");
        payMode = getIntent().getStringExtra("PayMode");

        // The full-balance and third-party checkboxes are kept mutually exclusive. Checking one
        // unchecks the other, whose listener then sets the first to the value it already has, and
        // setChecked fires no listener when nothing changes, so the chain stops after one bounce.
        ckbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ckbOtherPay.setChecked(!isChecked);
                showPayWays();
            }
        });
        ckbOtherPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ckbBalance.setChecked(!isChecked);
                showPayWays();
            }
        });
        // The partial-balance checkbox has no partner to uncheck, because when it is used the
        // remainder always goes to a third party.
        ckbBalanceBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPayWays();
            }
        });
    }

    @Override
    public void initData() {
        // The two requests can finish in either order. Each one stores its result and calls
        // showPage, which waits until both are present.
        EasySupportApi.getInstance().getBusinessPayMethod(orderId, new HttpCallback(this, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                payMethod = JsonUtils.getInstance().fromJson(response.getResult(), BusinessPayMethodBean.class);
                showPage();
            }
        });
        EasySupportApi.getInstance().getWaitPayServiceOrderInfoByOrderId(orderId, payMode, new HttpCallback(this, true, true) {
            @Override
            public void onSuccess(HttpResponse response) throws Exception {
                waitPayInfo = JsonUtils.getInstance().fromJson(response.getResult(), WaitPayInfoBean.class);
                showPage();
            }
        });
    }

    /** Once the ways to pay and the amounts are in: what can pay, and how much. */
    private void showPage() {
        // Runs once for each finished request, and the first of those calls returns here.
        if (payMethod == null || waitPayInfo == null) {
            return;
        }
        double payment = waitPayInfo.getPayment();
        double balance = waitPayInfo.getAccountAmount();
        tvAmount.setText("\u5e94\u4ed8\u91d1\u989d: \u00a5" + money(payment));
        tvBalanceAmount.setText("\u5f53\u524d\u4f59\u989d: \u00a5" + money(balance));
        if (StringUtils2.isNotEmpty(waitPayInfo.getEndPayTime())) {
            tvPayCountdown.setText("\u8bf7\u5728 " + waitPayInfo.getEndPayTime() + " \u524d\u5b8c\u6210\u652f\u4ed8");
            tvPayCountdown.setVisibility(View.VISIBLE);
        } else {
            tvPayCountdown.setVisibility(View.GONE);
        }

        rlytPayWechat.setVisibility(payMethod.isEnableWechatpay() ? View.VISIBLE : View.GONE);
        rlytAlipay.setVisibility(payMethod.isEnableAlipay() ? View.VISIBLE : View.GONE);
        line5.setVisibility(payMethod.isEnableWechatpay() && payMethod.isEnableAlipay() ? View.VISIBLE : View.GONE);
        // Preselects WeChat if the shop enables it, otherwise Alipay, otherwise none (0). With
        // neither enabled, getPayType can only return 4 or 0.
        selectOtherPay(payMethod.isEnableWechatpay() ? 1 : payMethod.isEnableAlipay() ? 2 : 0);
        // The link that switches to password confirmation appears only when the shop allows paying
        // from the balance with its password.
        tvSwitchVeficationCode.setVisibility(payMethod.isOpenAccountBalancePwdPay() ? View.VISIBLE : View.GONE);

        String mobile = AppSession.CustomerSession.getMobile();
        // Masks the number as its first three digits, four stars, then everything from index 7,
        // e.g. 12345678901 becomes 123****8901. A number of 8 characters or fewer keeps the
        // layout's default remark.
        if (mobile != null && mobile.length() > 8) {
            tvVerifyCodeRemark.setText("\u4f59\u989d\u652f\u4ed8\u9700\u77ed\u4fe1\u9a8c\u8bc1\uff0c\u9a8c\u8bc1\u7801\u5c06\u53d1\u9001\u81f3\u624b\u673a\uff1a"
                    + mobile.substring(0, 3) + "****" + mobile.substring(7));
        }

        // No balance payment when the shop disables it or the balance is 0 or less. Hiding
        // llytBalancePay also makes usesBalance return false.
        if (!payMethod.isEnableAccountBalance() || balance <= 0) {
            llytBalancePay.setVisibility(View.GONE);
            ckbBalance.setChecked(false);
            ckbBalanceBox.setChecked(false);
            ckbOtherPay.setVisibility(View.GONE);
            tvOtherPayText.setText("\u4f7f\u7528\u7b2c\u4e09\u65b9\u5e73\u53f0\u652f\u4ed8");
        } else if (balance < payment) {
            llytBalancePay.setVisibility(View.VISIBLE);
            ckbBalance.setVisibility(View.GONE);
            ckbBalanceBox.setVisibility(View.VISIBLE);
            ckbBalanceBox.setChecked(true);
            ckbOtherPay.setVisibility(View.GONE);
            tvOtherPayText.setText("\u8fd8\u9700\u652f\u4ed8");
        } else {
            llytBalancePay.setVisibility(View.VISIBLE);
            ckbBalanceBox.setVisibility(View.GONE);
            ckbBalance.setVisibility(View.VISIBLE);
            ckbBalance.setChecked(true);
            ckbOtherPay.setVisibility(View.VISIBLE);
            tvOtherPayText.setText("\u4f7f\u7528\u7b2c\u4e09\u65b9\u5e73\u53f0\u652f\u4ed8");
        }
        // Needed because setChecked fires listeners only on a change, so a box already in the
        // right state would leave the amounts shown unrefreshed.
        showPayWays();
    }

    /**
     * Equal amounts count as enough, which matches the full-balance branch in showPage.
     */
    private boolean isBalanceEnough() {
        return waitPayInfo.getAccountAmount() >= waitPayInfo.getPayment();
    }

    /** Whether the balance pays (all or part). */
    private boolean usesBalance() {
        // A hidden balance block means the balance is not used, whatever state a checkbox kept
        // from earlier.
        if (llytBalancePay.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Reads whichever checkbox showPage made visible for this balance.
        return isBalanceEnough() ? ckbBalance.isChecked() : ckbBalanceBox.isChecked();
    }

    /** Shows the amounts each way pays, the code or password when the balance pays, the third parties otherwise. */
    private void showPayWays() {
        if (payMethod == null || waitPayInfo == null) {
            return;
        }
        double payment = waitPayInfo.getPayment();
        double balance = waitPayInfo.getAccountAmount();
        boolean useBalance = usesBalance();
        // E.g. balance 30 for a payment of 50 gives 30 and 20, while balance 80 for 50 gives 50
        // and 0.
        double byBalance = useBalance ? Math.min(balance, payment) : 0;
        double byOther = payment - byBalance;
        tvBalancePay.setText(useBalance ? "\u4f59\u989d\u652f\u4ed8: \u00a5" + money(byBalance) : "\u4f59\u989d\u652f\u4ed8");
        tvBalancePay2.setText("\u00a5" + money(byBalance));
        tvOtherPayAmount.setText("\u00a5" + money(byOther));
        tvOtherPayAmount.setVisibility(byOther > 0 ? View.VISIBLE : View.GONE);
        // The third-party block also stays visible while the balance is off, even when nothing
        // remains to pay, so the checkbox that switches back stays in reach.
        llytOtherPay.setVisibility(byOther > 0 || !useBalance ? View.VISIBLE : View.GONE);
        llytOtherPaySelect.setVisibility(byOther > 0 ? View.VISIBLE : View.GONE);
        // No code or password is asked for when the shop has no-password payment turned on.
        rlytVerificationCode.setVisibility(useBalance && !payMethod.isOpenNoPwdPay() ? View.VISIBLE : View.GONE);
        // isBalancePwdPay alone decides which of the code row and the password row is shown.
        rlytUseVerificationCode.setVisibility(isBalancePwdPay ? View.GONE : View.VISIBLE);
        rlytUseBalancePassword.setVisibility(isBalancePwdPay ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps otherPayType, the radio buttons and the check images in step. Type 0 clears all of
     * them.
     */
    private void selectOtherPay(int type) {
        otherPayType = type;
        rbtWechatpay.setChecked(type == 1);
        rbtAlipay.setChecked(type == 2);
        ivWechatpaySelect.setImageResource(type == 1 ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
        ivAlipaySelect.setImageResource(type == 2 ? R.drawable.ic_shopping_cart_selected : R.drawable.ic_shopping_cart_unselected);
    }

    /** 4 balance, 1 WeChat, 2 Alipay, 5 balance and WeChat, 6 balance and Alipay; 0 when nothing pays. */
    private int getPayType() {
        // A balance that covers the whole amount wins over any third-party selection, e.g. balance
        // 80 for a payment of 50 gives 4 even with Alipay selected.
        boolean useBalance = usesBalance();
        if (useBalance && isBalanceEnough()) {
            return 4;
        }
        if (otherPayType == 1) {
            return useBalance ? 5 : 1;
        }
        if (otherPayType == 2) {
            return useBalance ? 6 : 2;
        }
        // Reached when the balance is off or short and no third party is selected.
        return 0;
    }

    private void pay() {
        final int payType = getPayType();
        if (payType == 0) {
            showToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
            return;
        }
        String verifyCode = etVerifyCode.getText().toString();
        String balancePwd = "";
        // Neither a code nor a password is required when the balance is not used or no-password
        // pay is on. The entered code, possibly empty, is still sent.
        if (usesBalance() && !payMethod.isOpenNoPwdPay()) {
            if (isBalancePwdPay) {
                String pwd = etBalancePwd.getText().toString();
                if (StringUtils2.isBlank(pwd)) {
                    showToast("\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
                    return;
                }
                // The password is MD5-hashed and passed with the customer id to StringEncrypter,
                // and only that result is sent. The code is then blanked, so only the password
                // goes with the request.
                balancePwd = StringEncrypter.encrypt(AppSession.CustomerSession.getCustomerId() + "", Md5Utils.encode(pwd), 0);
                verifyCode = "";
            } else if (StringUtils2.isBlank(verifyCode)) {
                showToast("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801");
                return;
            }
        }
        // payType is sent as a string, together with payMode from the intent.
        EasySupportApi.getInstance().submitPayServiceOrderByOrderId(orderId, payType + "", balancePwd, verifyCode, payMode,
                new HttpCallback(this, true, true) {
                    @Override
                    public void onSuccess(HttpResponse response) throws Exception {
                        // Only a full-balance payment (4) is complete on the server's answer
                        // alone. Every other type, partial balance included, still goes to the
                        // payment app through OrderPayer with the server response.
                        if (payType == 4) {
                            ActivityRouter.openServiceSubscribeSuccess(ServicePayActivity.this, orderId);
                            finishAnimation();
                        } else {
                            new OrderPayer(ServicePayActivity.this).pay(AppSession.CustomerSession.getCustomerId(), 0, payType,
                                    orderId, 1, "", "", response);
                        }
                    }
                });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.btn_send_verify_code:
                // The countdown on the send button starts at once, before the request's outcome is
                // known.
                if (!fastClickAvoider.isFastClick()) {
                    new CountTimer(btnSendVerifyCode).start();
                    // No handler is overridden, so this screen does nothing with the answer to the
                    // code request.
                    EasySupportApi.getInstance().getNewServiceAccountVerifyCode(AppSession.CustomerSession.getCustomerId(), orderId,
                            AppUtils.getAreaCode(this), new HttpCallback(this, false, true));
                }
                break;
            case R.id.tv_switch_vefication_code:
                // This link turns password confirmation on, and tv_switch_balance_pwd turns it off
                // again.
                isBalancePwdPay = true;
                showPayWays();
                break;
            case R.id.tv_switch_balance_pwd:
                isBalancePwdPay = false;
                showPayWays();
                break;
            case R.id.tv_forget_balance_pwd:
                startActivity(new Intent(this, ModifyPayPwdActivity.class), false);
                break;
            case R.id.tv_other_pay_text:
                // Tapping the label toggles the third-party checkbox only when it is shown, which
                // is only in the full-balance layout. Its listener then flips the balance box.
                if (ckbOtherPay.getVisibility() == View.VISIBLE) {
                    ckbOtherPay.setChecked(!ckbOtherPay.isChecked());
                }
                break;
            case R.id.iv_wechatpay_select:
                selectOtherPay(1);
                break;
            case R.id.iv_alipay_select:
                selectOtherPay(2);
                break;
            case R.id.tv_pay:
                // pay() needs both loads, because getPayType and isBalanceEnough read them.
                if (!fastClickAvoider.isFastClick() && payMethod != null && waitPayInfo != null) {
                    pay();
                }
                break;
        }
    }

    private static String money(double value) {
        // Always prints two decimals, e.g. 12.5 gives "12.50" and 3 gives "3.00".
        return new DecimalFormat("0.00").format(value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in initView.
        ButterKnife.unbind(this);
    }
}
