/*
 * Wires a FoundFragment's two view fields to views looked up by id in the given source, and clears
 * them again on unbind. bind must run before the fields are used.
 */
package app.zalletix.a15921.view.found;

import android.view.View;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name labels the error raised when this required view is absent.
        view = finder.findRequiredView(source, R.id.main_ex, "field 'mainEx'");
        target.mainEx = finder.castView(view, R.id.main_ex, "field 'mainEx'");
        // The id fragment_found_update_customer_ll is cast into refreshLayout.
        view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the fragment's hold on the views.
        target.mainEx = null;
        target.refreshLayout = null;
    }
}
