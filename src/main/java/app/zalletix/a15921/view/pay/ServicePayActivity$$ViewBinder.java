/*
 * Binds the many view fields of ServicePayActivity to views in its layout and sends clicks on nine
 * views to one onViewClicked method; unbind sets the 34 bound fields back to null. bind walks the
 * layout once, in a fixed order. For each entry, Finder.findRequiredView looks up a view by
 * resource id and fails with the given description if it is missing. castView then converts the
 * view to the type of the field it is assigned to. Views that are clicked share the same shape:
 * the view is found once into a local, stored in its field if it has one, and given a debouncing
 * listener. Every listener calls the same target method, so that method must branch on the clicked
 * view. The layout must be in place before bind, and unbind is the counterpart that drops the
 * references.
 */
package app.zalletix.a15921.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServicePayActivity$$ViewBinder<T extends ServicePayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // line5 is typed as a plain View, so the found view is assigned with a simple cast and
        // castView is not needed.
        target.line5 = (View) finder.findRequiredView(source, R.id.line5, "field 'line5'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The description string in each call is used only in the failure message when the id
        // cannot be found or cast, so it names the field being filled.
        target.tvAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'"), R.id.tv_amount, "field 'tvAmount'");
        target.tvPayCountdown = finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_countdown, "field 'tvPayCountdown'"), R.id.tv_pay_countdown, "field 'tvPayCountdown'");
        target.llytAmount = finder.castView((View) finder.findRequiredView(source, R.id.llyt_amount, "field 'llytAmount'"), R.id.llyt_amount, "field 'llytAmount'");
        target.ckbBalanceBox = finder.castView((View) finder.findRequiredView(source, R.id.ckb_balance_box, "field 'ckbBalanceBox'"), R.id.ckb_balance_box, "field 'ckbBalanceBox'");
        target.tvBalancePay = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_pay, "field 'tvBalancePay'"), R.id.tv_balance_pay, "field 'tvBalancePay'");
        target.tvBalanceAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'"), R.id.tv_balance_amount, "field 'tvBalanceAmount'");
        target.tvBalancePay2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_pay2, "field 'tvBalancePay2'"), R.id.tv_balance_pay2, "field 'tvBalancePay2'");
        target.ckbBalance = finder.castView((View) finder.findRequiredView(source, R.id.ckb_balance, "field 'ckbBalance'"), R.id.ckb_balance, "field 'ckbBalance'");
        target.rlytBalance = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_balance, "field 'rlytBalance'"), R.id.rlyt_balance, "field 'rlytBalance'");
        target.tvVerifyCodeRemark = finder.castView((View) finder.findRequiredView(source, R.id.tv_verify_code_remark, "field 'tvVerifyCodeRemark'"), R.id.tv_verify_code_remark, "field 'tvVerifyCodeRemark'");
        target.etVerifyCode = finder.castView((View) finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'"), R.id.et_verify_code, "field 'etVerifyCode'");
        // The local view is reused for each view that gets both a field and a listener. It is
        // overwritten before each new lookup, so a listener must be attached before the next
        // assignment.
        View view;
        // The description mentions both the field and the method, because a missing view breaks
        // both the field binding and the click wiring.
        view = (View) finder.findRequiredView(source, R.id.btn_send_verify_code, "field 'btnSendVerifyCode' and method 'onViewClicked'");
        target.btnSendVerifyCode = finder.castView(view, R.id.btn_send_verify_code, "field 'btnSendVerifyCode'");
        // DebouncingOnClickListener filters out rapid repeat clicks and passes the accepted ones
        // to doClick. Here that sends the send-code button's clicks to the shared onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The switch views for verification code and balance password each get their own listener
        // but share the handler with the send-code button and the others.
        view = (View) finder.findRequiredView(source, R.id.tv_switch_vefication_code, "field 'tvSwitchVeficationCode' and method 'onViewClicked'");
        target.tvSwitchVeficationCode = finder.castView(view, R.id.tv_switch_vefication_code, "field 'tvSwitchVeficationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These container fields are bound without listeners, so the target can reach them only
        // through the fields, for example to show or hide a section.
        target.rlytUseVerificationCode = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_use_verification_code, "field 'rlytUseVerificationCode'"), R.id.rlyt_use_verification_code, "field 'rlytUseVerificationCode'");
        target.etBalancePwd = finder.castView((View) finder.findRequiredView(source, R.id.et_balance_pwd, "field 'etBalancePwd'"), R.id.et_balance_pwd, "field 'etBalancePwd'");
        view = (View) finder.findRequiredView(source, R.id.tv_switch_balance_pwd, "field 'tvSwitchBalancePwd' and method 'onViewClicked'");
        target.tvSwitchBalancePwd = finder.castView(view, R.id.tv_switch_balance_pwd, "field 'tvSwitchBalancePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The forgot-password text is another view that is both a field and a click source; it
        // follows the same find, cast and listen order.
        view = (View) finder.findRequiredView(source, R.id.tv_forget_balance_pwd, "field 'tvForgetBalancePwd' and method 'onViewClicked'");
        target.tvForgetBalancePwd = finder.castView(view, R.id.tv_forget_balance_pwd, "field 'tvForgetBalancePwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlytUseBalancePassword = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_use_balance_password, "field 'rlytUseBalancePassword'"), R.id.rlyt_use_balance_password, "field 'rlytUseBalancePassword'");
        target.rlytVerificationCode = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_verification_code, "field 'rlytVerificationCode'"), R.id.rlyt_verification_code, "field 'rlytVerificationCode'");
        target.llytBalancePay = finder.castView((View) finder.findRequiredView(source, R.id.llyt_balance_pay, "field 'llytBalancePay'"), R.id.llyt_balance_pay, "field 'llytBalancePay'");
        target.ckbOtherPay = finder.castView((View) finder.findRequiredView(source, R.id.ckb_other_pay, "field 'ckbOtherPay'"), R.id.ckb_other_pay, "field 'ckbOtherPay'");
        // The other-pay text is clickable while its checkbox above is bound only as a field, so a
        // click on the text, not on the box, reaches onViewClicked.
        view = (View) finder.findRequiredView(source, R.id.tv_other_pay_text, "field 'tvOtherPayText' and method 'onViewClicked'");
        target.tvOtherPayText = finder.castView(view, R.id.tv_other_pay_text, "field 'tvOtherPayText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOtherPayAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_other_pay_amount, "field 'tvOtherPayAmount'"), R.id.tv_other_pay_amount, "field 'tvOtherPayAmount'");
        target.llytOtherPay = finder.castView((View) finder.findRequiredView(source, R.id.llyt_other_pay, "field 'llytOtherPay'"), R.id.llyt_other_pay, "field 'llytOtherPay'");
        target.rbtAlipay = finder.castView((View) finder.findRequiredView(source, R.id.rbt_alipay, "field 'rbtAlipay'"), R.id.rbt_alipay, "field 'rbtAlipay'");
        // For Alipay the radio button is only a field, while the select image next to it carries
        // the click listener.
        view = (View) finder.findRequiredView(source, R.id.iv_alipay_select, "field 'ivAlipaySelect' and method 'onViewClicked'");
        target.ivAlipaySelect = finder.castView(view, R.id.iv_alipay_select, "field 'ivAlipaySelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlytAlipay = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_alipay, "field 'rlytAlipay'"), R.id.rlyt_alipay, "field 'rlytAlipay'");
        target.rbtWechatpay = finder.castView((View) finder.findRequiredView(source, R.id.rbt_wechatpay, "field 'rbtWechatpay'"), R.id.rbt_wechatpay, "field 'rbtWechatpay'");
        // The WeChat Pay pair follows the same pattern as the Alipay pair: a field-only radio
        // button and a clickable select image.
        view = (View) finder.findRequiredView(source, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect' and method 'onViewClicked'");
        target.ivWechatpaySelect = finder.castView(view, R.id.iv_wechatpay_select, "field 'ivWechatpaySelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlytPayWechat = finder.castView((View) finder.findRequiredView(source, R.id.rlyt_pay_wechat, "field 'rlytPayWechat'"), R.id.rlyt_pay_wechat, "field 'rlytPayWechat'");
        target.llytOtherPaySelect = finder.castView((View) finder.findRequiredView(source, R.id.llyt_other_pay_select, "field 'llytOtherPaySelect'"), R.id.llyt_other_pay_select, "field 'llytOtherPaySelect'");
        // After this field, two views follow that get click listeners but no field, so the target
        // cannot reach them after bind.
        target.svAnimScroll = finder.castView((View) finder.findRequiredView(source, R.id.sv_anim_scroll, "field 'svAnimScroll'"), R.id.sv_anim_scroll, "field 'svAnimScroll'");
        ((View) finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The back control has only this listener; its lookup still uses findRequiredView, so
            // a layout without it fails here.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // The pay control is wired the same way, with a listener and no field, and its clicks
            // also go to onViewClicked.
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields bind assigned, in the same order. The back and pay
        // views had no fields, so nothing is cleared for them.
        target.line5 = null;
        target.tvTitle = null;
        target.tvAmount = null;
        target.tvPayCountdown = null;
        target.llytAmount = null;
        target.ckbBalanceBox = null;
        target.tvBalancePay = null;
        target.tvBalanceAmount = null;
        target.tvBalancePay2 = null;
        target.ckbBalance = null;
        target.rlytBalance = null;
        target.tvVerifyCodeRemark = null;
        target.etVerifyCode = null;
        target.btnSendVerifyCode = null;
        target.tvSwitchVeficationCode = null;
        target.rlytUseVerificationCode = null;
        target.etBalancePwd = null;
        target.tvSwitchBalancePwd = null;
        target.tvForgetBalancePwd = null;
        target.rlytUseBalancePassword = null;
        target.rlytVerificationCode = null;
        target.llytBalancePay = null;
        target.ckbOtherPay = null;
        target.tvOtherPayText = null;
        target.tvOtherPayAmount = null;
        target.llytOtherPay = null;
        target.rbtAlipay = null;
        target.ivAlipaySelect = null;
        target.rlytAlipay = null;
        target.rbtWechatpay = null;
        target.ivWechatpaySelect = null;
        target.rlytPayWechat = null;
        target.llytOtherPaySelect = null;
        // The click listeners set in bind stay on their views after this.
        target.svAnimScroll = null;
    }

}
