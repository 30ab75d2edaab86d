/*
 * Connects the success screen's layout to its activity: bind looks up each required view in
 * source, casts it into the matching field of target, and attaches click listeners that all route
 * to the single target.onViewClicked handler, which tells the views apart by id. unbind clears the
 * same eight fields so the activity stops holding its views. The activity calls bind after setting
 * its content view and unbind when it is destroyed.
 */
package app.zalletix.a15921.view.storeService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class ServiceSubscribeSuccessActivity$$ViewBinder<T extends ServiceSubscribeSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is absent from
        // the layout, and castView reports a mismatch if the view is not a TextView.
        target.tipsTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
        target.promptTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.prompt_tv, "field 'promptTv'"), R.id.prompt_tv, "field 'promptTv'");
        target.serviceNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_name_tv, "field 'serviceNameTv'"), R.id.service_name_tv, "field 'serviceNameTv'");
        target.serviceCodeRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.service_code_rv, "field 'serviceCodeRv'"), R.id.service_code_rv, "field 'serviceCodeRv'");
        View view;
        // The same view reference serves both the field assignment and the listener, so the
        // description string names both for error messages.
        view = (View) finder.findRequiredView(source, R.id.complete_btn, "field 'completeBtn' and method 'onViewClicked'");
        target.completeBtn = (Button) finder.castView(view, R.id.complete_btn, "field 'completeBtn'");
        // The debouncing listener drops further clicks that arrive before the previous click has
        // been dispatched, so a double tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
        target.payBtn = (Button) finder.castView(view, R.id.pay_btn, "field 'payBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
        target.moreTv = (TextView) finder.castView(view, R.id.more_tv, "field 'moreTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button and the QR code image only get listeners; the activity keeps no field
        // for them, so unbind has nothing to clear for these two.
        view = (View) finder.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.qrcode_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the field references are nulled; the click listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.tipsTv = null;
        target.promptTv = null;
        target.serviceNameTv = null;
        target.serviceCodeRv = null;
        target.completeBtn = null;
        target.payBtn = null;
        target.tvTitle = null;
        target.moreTv = null;
    }
}
