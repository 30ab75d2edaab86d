/*
 * Binds the activity's fields to views looked up by id in the source, and routes clicks on the
 * submit and back views to the activity's onViewClicked. Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails at bind time instead of leaving a null field. The click
 * listeners are ButterKnife debouncing listeners, which drop a click that arrives right after
 * another one. unbind clears only the five fields.
 */
package app.zalletix.a15921.view.storeService.refund;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceRefundApplyActivity$$ViewBinder<T extends ServiceRefundApplyActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        // The submit view is kept in a local variable so that the same lookup can be cast into the
        // field and also given a listener.
        view = (View) finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = (Button) finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.codeMainView = (RefundCodeView) finder.castView((View) finder.findRequiredView(source, R.id.code_main_view, "field 'codeMainView'"), R.id.code_main_view, "field 'codeMainView'");
        target.methodMainView = (RefundMethodView) finder.castView((View) finder.findRequiredView(source, R.id.method_main_view, "field 'methodMainView'"), R.id.method_main_view, "field 'methodMainView'");
        target.reasonMainView = (RefundReasonView) finder.castView((View) finder.findRequiredView(source, R.id.reason_main_view, "field 'reasonMainView'"), R.id.reason_main_view, "field 'reasonMainView'");
        // The back button gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Only the field references are nulled here; the click listeners set in bind stay on the
        // views.
        target.tvTitle = null;
        target.submitBtn = null;
        target.codeMainView = null;
        target.methodMainView = null;
        target.reasonMainView = null;

    }
}
