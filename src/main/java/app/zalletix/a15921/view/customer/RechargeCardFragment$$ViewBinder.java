/*
 * Binds three views of a RechargeCardFragment to its fields by resource id. bind must run before
 * the fields are read, and unbind sets them back to null.
 */
package app.zalletix.a15921.view.customer;

import android.view.View;
import android.view.ViewStub;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class RechargeCardFragment$$ViewBinder<T extends RechargeCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is looked up as required, so a layout missing any of the three ids fails
        // during bind instead of leaving a field null. castView then converts the view to the
        // field's declared type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.card_no_cet, "field 'mCardNoCet'");
        target.mCardNoCet = finder.castView(view, R.id.card_no_cet, "field 'mCardNoCet'");
        view = (View) finder.findRequiredView(source, R.id.verify_code_cet, "field 'mVerifyCodeCet'");
        target.mVerifyCodeCet = finder.castView(view, R.id.verify_code_cet, "field 'mVerifyCodeCet'");
        view = (View) finder.findRequiredView(source, R.id.recharge_result_ll, "field 'mRechargeResultVs'");
        target.mRechargeResultVs = finder.castView(view, R.id.recharge_result_ll, "field 'mRechargeResultVs'");
    }

    @Override
    public void unbind(T target) {
        target.mCardNoCet = null;
        target.mVerifyCodeCet = null;
        target.mRechargeResultVs = null;
    }
}
