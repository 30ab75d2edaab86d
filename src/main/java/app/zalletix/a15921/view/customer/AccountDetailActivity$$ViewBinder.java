/*
 * Butter Knife binder for the account-detail screen: bind looks up the tab strip, pager and title
 * text by id in the given source and assigns them to the activity's fields, and unbind clears
 * those fields again.
 */
package app.zalletix.a15921.view.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout, and the quoted field name
        // is used in that failure message.
        target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout,"field 'mTabLayout'"), R.id.tab_layout,"field 'mTabLayout'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager,"field 'mViewPager'"), R.id.view_pager,"field 'mViewPager'");
        target.mTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,"field 'mTitleTv'"), R.id.tv_title,"field 'mTitleTv'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to its views.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mTitleTv = null;
    }
}
