/*
 * Finds the refund goods selection screen's views by resource id inside the given source, stores
 * them in the target activity's fields, and sends clicks on the select-all checkbox and the
 * next-step button to the target's one onViewClicked handler. Bind must run once the layout
 * holding these ids is in place, because a missing id makes the lookup fail; unbind afterwards
 * clears the stored view fields.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RefundGoodsSelectionActivity$$ViewBinder<T extends RefundGoodsSelectionActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup in turn.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.return_goods_notice_tv, "field 'noticeTv'");
        target.noticeTv = finder.castView(view, R.id.return_goods_notice_tv, "field 'noticeTv'");
        view = finder.findRequiredView(source, R.id.refund_goods_rv, "field 'refundGoodsRv'");
        target.refundGoodsRv = finder.castView(view, R.id.refund_goods_rv, "field 'refundGoodsRv'");
        // The description names both the field and the method because this view feeds both; it
        // appears in the error if the view is missing.
        view = finder.findRequiredView(source, R.id.select_all_cb, "field 'selectAllCb' and method 'onViewClicked'");
        target.selectAllCb = finder.castView(view, R.id.select_all_cb, "field 'selectAllCb'");
        // The debouncing listener ignores quick repeat taps, so one tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.select_return_goods_footer_rl, "field 'footerRl'");
        target.footerRl = finder.castView(view, R.id.select_return_goods_footer_rl, "field 'footerRl'");
        // The next-step button is only given a click listener and is not kept in a field, so
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.select_return_nextStep_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on their
        // views.
        target.toolbar = null;
        target.noticeTv = null;
        target.refundGoodsRv = null;
        target.selectAllCb = null;
        target.footerRl = null;
    }
}
