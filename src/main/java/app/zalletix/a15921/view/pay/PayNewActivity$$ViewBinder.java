/*
 * Binds PayNewActivity's views for the ButterKnife library. bind looks up each view by id and
 * casts it to the type of the target's field, and any missing view or wrong type throws at once.
 * Twelve views also get a debounced click listener that passes the clicked view to
 * target.onViewClicked. unbind sets each of the 45 bound fields back to null.
 */
package app.zalletix.a15921.view.pay;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type bound T must be PayNewActivity or a subclass, since bind writes that class's fields
 * directly.
 */
public class PayNewActivity$$ViewBinder<T extends app.zalletix.a15921.view.pay.PayNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup replaces it before the next cast or
    // listener uses it.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error; this holds for every lookup below.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // castView casts the found view to the field's declared type and throws with the same kind of
    // message when the types don't match.
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    // Two countdown texts and two amount texts are bound in order; each of these ids must exist in
    // the layout.
    view = finder.findRequiredView(source, R.id.tv_pay_countdown, "field 'tvPayCountdown'");
    target.tvPayCountdown = finder.castView(view, R.id.tv_pay_countdown, "field 'tvPayCountdown'");
    view = finder.findRequiredView(source, R.id.tv_pay_countdown2, "field 'tvPayCountdown2'");
    target.tvPayCountdown2 = finder.castView(view, R.id.tv_pay_countdown2, "field 'tvPayCountdown2'");
    view = finder.findRequiredView(source, R.id.tv_amount2, "field 'tvAmount2'");
    target.tvAmount2 = finder.castView(view, R.id.tv_amount2, "field 'tvAmount2'");
    view = finder.findRequiredView(source, R.id.llyt_amount, "field 'llytAmount'");
    target.llytAmount = finder.castView(view, R.id.llyt_amount, "field 'llytAmount'");
    view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'");
    target.tvPayMethod = finder.castView(view, R.id.tv_pay_method, "field 'tvPayMethod'");
    // The pay-failure container is bound like any other field and gets no listener here.
    view = finder.findRequiredView(source, R.id.rlyt_pay_failure, "field 'rlytPayFailure'");
    target.rlytPayFailure = finder.castView(view, R.id.rlyt_pay_failure, "field 'rlytPayFailure'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'");
    target.tvBalanceAmount = finder.castView(view, R.id.tv_balance_amount, "field 'tvBalanceAmount'");
    // This balance checkbox is bound as a field only; any handling of its checked state lives in
    // the activity.
    view = finder.findRequiredView(source, R.id.ckb_balance_box, "field 'ckbBalanceBox'");
    target.ckbBalanceBox = finder.castView(view, R.id.ckb_balance_box, "field 'ckbBalanceBox'");
    view = finder.findRequiredView(source, R.id.tv_verify_code_remark, "field 'tvVerifyCodeRemark'");
    target.tvVerifyCodeRemark = finder.castView(view, R.id.tv_verify_code_remark, "field 'tvVerifyCodeRemark'");
    // The message names both a field and a method, because this view is stored and also wired to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_switch_vefication_code, "field 'tvSwitchVeficationCode' and method 'onViewClicked'");
    target.tvSwitchVeficationCode = finder.castView(view, R.id.tv_switch_vefication_code, "field 'tvSwitchVeficationCode'");
    // The debouncing listener drops a click that comes before the app's main thread has handled
    // the previous one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same onViewClicked, so the activity must tell them apart
        // by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_use_verification_code, "field 'rlytUseVerificationCode'");
    target.rlytUseVerificationCode = finder.castView(view, R.id.rlyt_use_verification_code, "field 'rlytUseVerificationCode'");
    // The verify-code input and its send button are bound together; only the button takes clicks.
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = finder.castView(view, R.id.et_verify_code, "field 'etVerifyCode'");
    view = finder.findRequiredView(source, R.id.btn_send_verify_code, "field 'btnSendVerifyCode' and method 'onViewClicked'");
    target.btnSendVerifyCode = finder.castView(view, R.id.btn_send_verify_code, "field 'btnSendVerifyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance password input and its container are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.et_balance_pwd, "field 'etBalancePwd'");
    target.etBalancePwd = finder.castView(view, R.id.et_balance_pwd, "field 'etBalancePwd'");
    view = finder.findRequiredView(source, R.id.rlyt_use_balance_password, "field 'rlytUseBalancePassword'");
    target.rlytUseBalancePassword = finder.castView(view, R.id.rlyt_use_balance_password, "field 'rlytUseBalancePassword'");
    view = finder.findRequiredView(source, R.id.rlyt_verification_code, "field 'rlytVerificationCode'");
    target.rlytVerificationCode = finder.castView(view, R.id.rlyt_verification_code, "field 'rlytVerificationCode'");
    // These balance-payment views are plain fields; only the switch and forget texts bound near
    // the end take clicks among the balance views.
    view = finder.findRequiredView(source, R.id.tv_canUseDepositTips, "field 'tvCanUseDepositTips'");
    target.tvCanUseDepositTips = finder.castView(view, R.id.tv_canUseDepositTips, "field 'tvCanUseDepositTips'");
    view = finder.findRequiredView(source, R.id.llyt_balance_pay, "field 'llytBalancePay'");
    target.llytBalancePay = finder.castView(view, R.id.llyt_balance_pay, "field 'llytBalancePay'");
    view = finder.findRequiredView(source, R.id.tv_balance_pay, "field 'tvBalancePay'");
    target.tvBalancePay = finder.castView(view, R.id.tv_balance_pay, "field 'tvBalancePay'");
    // line5 is bound by id like the others, so the layout must contain a view with that id.
    view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
    target.line5 = finder.castView(view, R.id.line5, "field 'line5'");
    view = finder.findRequiredView(source, R.id.tv_balance_pay2, "field 'tvBalancePay2'");
    target.tvBalancePay2 = finder.castView(view, R.id.tv_balance_pay2, "field 'tvBalancePay2'");
    view = finder.findRequiredView(source, R.id.ckb_balance, "field 'ckbBalance'");
    target.ckbBalance = finder.castView(view, R.id.ckb_balance, "field 'ckbBalance'");
    // The other-payment label is clickable and forwards its clicks like the select icons below.
    view = finder.findRequiredView(source, R.id.tv_other_pay_text, "field 'tvOtherPayText' and method 'onViewClicked'");
    target.tvOtherPayText = finder.castView(view, R.id.tv_other_pay_text, "field 'tvOtherPayText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_other_pay_amount, "field 'tvOtherPayAmount'");
    target.tvOtherPayAmount = finder.castView(view, R.id.tv_other_pay_amount, "field 'tvOtherPayAmount'");
    view = finder.findRequiredView(source, R.id.ckb_other_pay, "field 'ckbOtherPay'");
    target.ckbOtherPay = finder.castView(view, R.id.ckb_other_pay, "field 'ckbOtherPay'");
    // Each payment method has a clickable select icon, followed by its row container, which is a
    // plain field; this pattern repeats for the next five methods.
    view = finder.findRequiredView(source, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect' and method 'onViewClicked'");
    target.ivWechatpaySelect = finder.castView(view, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_pay_wechat, "field 'rlytPayWechat'");
    target.rlytPayWechat = finder.castView(view, R.id.rlyt_pay_wechat, "field 'rlytPayWechat'");
    view = finder.findRequiredView(source, R.id.iv_alipay_select, "field 'ivAlipaySelect' and method 'onViewClicked'");
    target.ivAlipaySelect = finder.castView(view, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_alipay, "field 'rlytAlipay'");
    target.rlytAlipay = finder.castView(view, R.id.rlyt_alipay, "field 'rlytAlipay'");
    // Another icon and row pair, bound in the same order as the ones before it.
    view = finder.findRequiredView(source, R.id.iv_lakalapay_select, "field 'ivLakalapaySelect' and method 'onViewClicked'");
    target.ivLakalapaySelect = finder.castView(view, R.id.iv_lakalapay_select, "field 'ivLakalapaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_pay_lakala, "field 'rlytPayLakala'");
    target.rlytPayLakala = finder.castView(view, R.id.rlyt_pay_lakala, "field 'rlytPayLakala'");
    view = finder.findRequiredView(source, R.id.iv_onlinebankpay_select, "field 'ivOnlinebankpaySelect' and method 'onViewClicked'");
    target.ivOnlinebankpaySelect = finder.castView(view, R.id.iv_onlinebankpay_select, "field 'ivOnlinebankpaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_pay_onlinebank, "field 'rlytPayOnlinebank'");
    target.rlytPayOnlinebank = finder.castView(view, R.id.rlyt_pay_onlinebank, "field 'rlytPayOnlinebank'");
    // Another icon and row pair, again with the click only on the icon.
    view = finder.findRequiredView(source, R.id.iv_unionpay_select, "field 'ivUnionpaySelect' and method 'onViewClicked'");
    target.ivUnionpaySelect = finder.castView(view, R.id.iv_unionpay_select, "field 'ivUnionpaySelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_pay_unionpay, "field 'rlytPayUnionpay'");
    target.rlytPayUnionpay = finder.castView(view, R.id.rlyt_pay_unionpay, "field 'rlytPayUnionpay'");
    // Last payment method in the list, wired in the same way as the others.
    view = finder.findRequiredView(source, R.id.iv_cod_select, "field 'ivCodSelect' and method 'onViewClicked'");
    target.ivCodSelect = finder.castView(view, R.id.iv_cod_select, "field 'ivCodSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlyt_cod, "field 'rlytCod'");
    target.rlytCod = finder.castView(view, R.id.rlyt_cod, "field 'rlytCod'");
    view = finder.findRequiredView(source, R.id.llyt_other_pay_select, "field 'llytOtherPaySelect'");
    target.llytOtherPaySelect = finder.castView(view, R.id.llyt_other_pay_select, "field 'llytOtherPaySelect'");
    // The pay button is one of the twelve clickable views and reaches the same onViewClicked as
    // the selectors.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view and the two VIP views are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.sv_anim_scroll, "field 'svAnimScroll'");
    target.svAnimScroll = finder.castView(view, R.id.sv_anim_scroll, "field 'svAnimScroll'");
    view = finder.findRequiredView(source, R.id.black_vip_top_iv, "field 'blackVipTopIv'");
    target.blackVipTopIv = finder.castView(view, R.id.black_vip_top_iv, "field 'blackVipTopIv'");
    view = finder.findRequiredView(source, R.id.vip_explain_tv, "field 'vipExplainTv'");
    target.vipExplainTv = finder.castView(view, R.id.vip_explain_tv, "field 'vipExplainTv'");
    // This view is looked up only to attach a listener and is never stored, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_switch_balance_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second listener-only view: it must exist in the layout but is not kept.
    view = finder.findRequiredView(source, R.id.tv_forget_balance_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets the stored references back to null. The listeners stay set on the views, and the two
   * listener-only views are untouched.
   */
  @Override
  public void unbind(T target) {
    // Cleared in the same order the fields were bound; each of the 45 stored fields is cleared
    // once.
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.tvPayCountdown = null;
    target.tvPayCountdown2 = null;
    target.tvAmount2 = null;
    target.llytAmount = null;
    target.tvPayMethod = null;
    target.rlytPayFailure = null;
    target.tvAmount = null;
    target.tvBalanceAmount = null;
    target.ckbBalanceBox = null;
    target.tvVerifyCodeRemark = null;
    target.tvSwitchVeficationCode = null;
    target.rlytUseVerificationCode = null;
    target.etVerifyCode = null;
    target.btnSendVerifyCode = null;
    target.etBalancePwd = null;
    target.rlytUseBalancePassword = null;
    target.rlytVerificationCode = null;
    target.tvCanUseDepositTips = null;
    target.llytBalancePay = null;
    target.tvBalancePay = null;
    target.line5 = null;
    target.tvBalancePay2 = null;
    target.ckbBalance = null;
    target.tvOtherPayText = null;
    target.tvOtherPayAmount = null;
    target.ckbOtherPay = null;
    target.ivWechatpaySelect = null;
    target.rlytPayWechat = null;
    target.ivAlipaySelect = null;
    target.rlytAlipay = null;
    target.ivLakalapaySelect = null;
    target.rlytPayLakala = null;
    target.ivOnlinebankpaySelect = null;
    target.rlytPayOnlinebank = null;
    target.ivUnionpaySelect = null;
    target.rlytPayUnionpay = null;
    target.ivCodSelect = null;
    target.rlytCod = null;
    target.llytOtherPaySelect = null;
    target.tvPay = null;
    target.svAnimScroll = null;
    target.blackVipTopIv = null;
    target.vipExplainTv = null;
  }
}
