/*
 * Binds the inflated children of a refund account view to its fields by resource id, and clears
 * them again. `bind` runs when `ButterKnife.bind` is called on the view, and `unbind` runs when
 * `ButterKnife.unbind` is called, so the fields can only be used between those two calls.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class RefundAccountView$$ViewBinder<T extends RefundAccountView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. `findRequiredView` looks the child up in `source` and fails
   * with the quoted description if it is missing. `castView` then converts it to the field's
   * declared type, such as `RadioButton`, `RadioGroup`, `EditText` or `LinearLayout`, and fails if
   * the types differ.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bankcard_rbtn, "field 'bankcardRbtn'");
    target.bankcardRbtn = finder.castView(view, R.id.bankcard_rbtn, "field 'bankcardRbtn'");
    view = finder.findRequiredView(source, R.id.alipay_rbtn, "field 'alipayRbtn'");
    target.alipayRbtn = finder.castView(view, R.id.alipay_rbtn, "field 'alipayRbtn'");
    view = finder.findRequiredView(source, R.id.refund_mode_group, "field 'refundModeGroup'");
    target.refundModeGroup = finder.castView(view, R.id.refund_mode_group, "field 'refundModeGroup'");
    view = finder.findRequiredView(source, R.id.bank_name_et, "field 'bankNameEt'");
    target.bankNameEt = finder.castView(view, R.id.bank_name_et, "field 'bankNameEt'");
    view = finder.findRequiredView(source, R.id.bank_account_et, "field 'bankAccountEt'");
    target.bankAccountEt = finder.castView(view, R.id.bank_account_et, "field 'bankAccountEt'");
    // The layout id here is `bank_account_name_et`, but it fills `bankRealNameEt`; the quoted text
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.bank_account_name_et, "field 'bankRealNameEt'");
    target.bankRealNameEt = finder.castView(view, R.id.bank_account_name_et, "field 'bankRealNameEt'");
    view = finder.findRequiredView(source, R.id.refund_account_bank_ll, "field 'bankLl'");
    target.bankLl = finder.castView(view, R.id.refund_account_bank_ll, "field 'bankLl'");
    view = finder.findRequiredView(source, R.id.alipay_account_et, "field 'alipayAccountEt'");
    target.alipayAccountEt = finder.castView(view, R.id.alipay_account_et, "field 'alipayAccountEt'");
    view = finder.findRequiredView(source, R.id.alipay_account_name_et, "field 'alipayNameEt'");
    target.alipayNameEt = finder.castView(view, R.id.alipay_account_name_et, "field 'alipayNameEt'");
    view = finder.findRequiredView(source, R.id.refund_account_alipay_ll, "field 'alipayLl'");
    target.alipayLl = finder.castView(view, R.id.refund_account_alipay_ll, "field 'alipayLl'");
    view = finder.findRequiredView(source, R.id.refund_mode_tips_tv, "field 'noticeMsgTv'");
    target.noticeMsgTv = finder.castView(view, R.id.refund_mode_tips_tv, "field 'noticeMsgTv'");
  }

  /**
   * Sets every bound field to null so the view no longer holds its children after `destroy`. Any
   * later use of these fields in the target meets null.
   */
  @Override public void unbind(T target) {
    target.bankcardRbtn = null;
    target.alipayRbtn = null;
    target.refundModeGroup = null;
    target.bankNameEt = null;
    target.bankAccountEt = null;
    target.bankRealNameEt = null;
    target.bankLl = null;
    target.alipayAccountEt = null;
    target.alipayNameEt = null;
    target.alipayLl = null;
    target.noticeMsgTv = null;
  }
}
