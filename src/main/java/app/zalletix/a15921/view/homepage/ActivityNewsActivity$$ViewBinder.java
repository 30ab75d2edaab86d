/*
 * Binds three empty-state views of an ActivityNewsActivity by id, casting each to its widget type
 * and assigning it to the matching target field. findRequiredView fails when a view is absent, and
 * the quoted field name labels that error. unbind clears those same three fields, so the activity
 * no longer holds the views.
 */
package app.zalletix.a15921.view.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class ActivityNewsActivity$$ViewBinder<T extends app.zalletix.a15921.view.homepage.ActivityNewsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.emptyViewTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_tv, "field 'emptyViewTv'"), R.id.empty_view_tv, "field 'emptyViewTv'"));
        target.emptyViewIv = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_iv, "field 'emptyViewIv'"), R.id.empty_view_iv, "field 'emptyViewIv'"));
        target.dataNoneLayout = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.custom_empty_view, "field 'dataNoneLayout'"), R.id.custom_empty_view, "field 'dataNoneLayout'"));
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields set in bind.
        target.emptyViewTv = null;
        target.emptyViewIv = null;
        target.dataNoneLayout = null;
    }
}
