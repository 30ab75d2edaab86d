/*
 * Connects MyWalletActivity's seven view fields to their layout ids and releases them again. bind
 * looks each id up in source with findRequiredView, which fails when the view is absent, then
 * casts the view to the field's type. The quoted field name is used in the error text. unbind sets
 * the same seven fields back to null, and MyWalletActivity calls it from onDestroy through
 * ButterKnife.unbind.
 */
package app.zalletix.a15921.view.customer;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
        target.mModifyPayPwdTv = (TextView) finder.castView(view, R.id.modify_pay_password_tv, "field 'mModifyPayPwdTv'");
        view = finder.findRequiredView(source, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
        target.mAccountBalanceTv = (TextView) finder.castView(view, R.id.account_balance_tv, "field 'mAccountBalanceTv'");
        view = finder.findRequiredView(source, R.id.account_detail_rl, "field 'mAccountDetailRl'");
        target.mAccountDetailRl = (RelativeLayout) finder.castView(view, R.id.account_detail_rl, "field 'mAccountDetailRl'");
        view = finder.findRequiredView(source, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
        target.mRechargeCardRl = (RelativeLayout) finder.castView(view, R.id.recharge_card_rl, "field 'mRechargeCardRl'");
        view = finder.findRequiredView(source, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
        target.mMyWalletRemarkTv = (TextView) finder.castView(view, R.id.my_wallet_remark_tv, "field 'mMyWalletRemarkTv'");
        view = finder.findRequiredView(source, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
        target.mOnlineRechargeRl = (RelativeLayout) finder.castView(view, R.id.online_recharge_rl, "field 'mOnlineRechargeRl'");
        view = finder.findRequiredView(source, R.id.scan_pay_rl, "field 'mScanPayRl'");
        target.mScanPayRl = (RelativeLayout) finder.castView(view, R.id.scan_pay_rl, "field 'mScanPayRl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once it is destroyed.
        target.mModifyPayPwdTv = null;
        target.mAccountBalanceTv = null;
        target.mAccountDetailRl = null;
        target.mRechargeCardRl = null;
        target.mMyWalletRemarkTv = null;
        target.mOnlineRechargeRl = null;
        target.mScanPayRl = null;
    }
}
