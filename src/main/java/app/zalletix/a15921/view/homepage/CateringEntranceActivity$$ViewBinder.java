/*
 * Binds the activity's toolbar and unopened-store text view from its layout by resource id, and
 * clears both fields on unbind. Each lookup is a required one, and the quoted field name labels
 * that view in any lookup error.
 */
package app.zalletix.a15921.view.homepage;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class CateringEntranceActivity$$ViewBinder<T extends CateringEntranceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.unopen_tv, "field 'unopenTv'");
        target.unopenTv = finder.castView(view, R.id.unopen_tv, "field 'unopenTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the view references once the activity's onDestroy calls
        // ButterKnife.unbind.
        target.toolbar = null;
        target.unopenTv = null;
    }
}
