/*
 * Binds MainActivity's view pager and tab layout fields to the views with ids main_vp and main_tl,
 * using findRequiredView to look each one up and castView to give it the field's type; unbind
 * clears both fields.
 */
package app.zalletix.a15921.view;

import android.support.design.widget.TabLayout;
import android.view.View;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_vp, "field 'mVpMain'");
        target.mVpMain = finder.castView(view, R.id.main_vp, "field 'mVpMain'");
        view = finder.findRequiredView(source, R.id.main_tl, "field 'mTlMain'");
        target.mTlMain = finder.castView(view, R.id.main_tl, "field 'mTlMain'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the finished activity from holding on to its bound views.
        target.mVpMain = null;
        target.mTlMain = null;
    }
}
