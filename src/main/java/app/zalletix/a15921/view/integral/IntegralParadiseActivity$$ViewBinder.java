/*
 * Binds the toolbar and its right-hand text view onto the paradise activity in bind, and clears
 * both fields in unbind. Both views are required, so bind fails if either id is missing from the
 * layout.
 */
package app.zalletix.a15921.view.integral;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class IntegralParadiseActivity$$ViewBinder<T extends IntegralParadiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mToolbarRightTv = finder.castView(finder.findRequiredView(source, R.id.toolbar_right_tv, "field 'mToolbarRightTv'"), R.id.toolbar_right_tv, "field 'mToolbarRightTv'");
        target.mToolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        target.mToolbarRightTv = null;
        target.mToolbar = null;
    }
}
