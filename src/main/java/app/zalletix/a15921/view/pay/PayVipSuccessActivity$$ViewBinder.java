/*
 * Binds a PayVipSuccessActivity's view fields to views in its layout and wires two clickable views
 * to the activity's onViewClicked handler; unbind clears the fields again. bind looks up each view
 * by resource id through the Finder and casts it to the field's declared type, so the layout
 * holding these ids must already be present in the source. Call bind before the fields are used,
 * and unbind when the activity is done with them.
 */
package app.zalletix.a15921.view.pay;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PayVipSuccessActivity$$ViewBinder<T extends PayVipSuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description text if the id is absent, and castView
        // then converts the View to the type of the field it is assigned to.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.baseLl = finder.castView((View) finder.findRequiredView(source, R.id.base_ll, "field 'baseLl'"), R.id.base_ll, "field 'baseLl'");
        target.validityDateTv = finder.castView((View) finder.findRequiredView(source, R.id.validity_date_tv, "field 'validityDateTv'"), R.id.validity_date_tv, "field 'validityDateTv'");
        target.tipsTv = finder.castView((View) finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'"), R.id.tips_tv, "field 'tipsTv'");
        target.giftRv = finder.castView((View) finder.findRequiredView(source, R.id.gift_rv, "field 'giftRv'"), R.id.gift_rv, "field 'giftRv'");
        target.giftLl = finder.castView((View) finder.findRequiredView(source, R.id.gift_ll, "field 'giftLl'"), R.id.gift_ll, "field 'giftLl'");
        target.btnTextTv = finder.castView((View) finder.findRequiredView(source, R.id.btn_text_tv, "field 'btnTextTv'"), R.id.btn_text_tv, "field 'btnTextTv'");
        View view;
        // This view is both stored in a field and given a click listener, so it is fetched once
        // into a local and reused for both steps; the description names both the field and the
        // method for the failure message.
        view = (View) finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'bottomBtnLl' and method 'onViewClicked'");
        target.bottomBtnLl = finder.castView(view, R.id.bottom_btn_ll, "field 'bottomBtnLl'");
        // The debouncing listener drops rapid repeat clicks before forwarding the click to the
        // target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners forward to the same onViewClicked, which has to tell the views
                // apart, for example by the passed view's id.
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.to_viparea_tv, "field 'toVipareaTv' and method 'onViewClicked'");
        target.toVipareaTv = finder.castView(view, R.id.to_viparea_tv, "field 'toVipareaTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay attached to their
        // views.
        target.toolbar = null;
        target.baseLl = null;
        target.validityDateTv = null;
        target.tipsTv = null;
        target.giftRv = null;
        target.giftLl = null;
        target.btnTextTv = null;
        target.bottomBtnLl = null;
        target.toVipareaTv = null;
    }

}
