/*
 * Binds OrdersListActivity's two tab TextViews and its toolbar by view id, and sends clicks on
 * both tabs to the activity's onViewClicked. Each view is looked up as required, so a layout
 * missing any of these ids fails at bind time rather than leaving a field null. unbind clears the
 * three fields again.
 */
package app.zalletix.a15921.view.order.orderList;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrdersListActivity$$ViewBinder<T extends OrdersListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.left_tab_tv, "field 'leftTabTv' and method 'onViewClicked'");
        target.leftTabTv = finder.castView(view, R.id.left_tab_tv, "field 'leftTabTv'");
        // ButterKnife's debouncing listener drops a click that arrives right after another one, so
        // a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.right_tab_tv, "field 'rightTabTv' and method 'onViewClicked'");
        target.rightTabTv = finder.castView(view, R.id.right_tab_tv, "field 'rightTabTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The toolbar is only assigned to its field; its navigation click is set by the activity
        // itself.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.leftTabTv = null;
        target.rightTabTv = null;
        target.toolbar = null;
    }
}
