/*
 * Binds the banner holder's layout, pager and page indicator fields to their views by resource id,
 * and nulls all three again on unbind.
 */
package app.zalletix.a15921.view.homepage.customadapter.adapter.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.a15921.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.BannerViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class ViewPageBannerHolder$$ViewBinder<T extends ViewPageBannerHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bannerPagerLayout = finder.castView((View) finder.findRequiredView(source, R.id.banner_pager_rl, "field 'bannerPagerLayout'"), R.id.banner_pager_rl, "field 'bannerPagerLayout'");
        target.mViewPage = finder.castView((View) finder.findRequiredView(source, R.id.head_home_banner_bvp, "field 'mViewPage'"), R.id.head_home_banner_bvp, "field 'mViewPage'");
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.head_home_fragment_indicator, "field 'mIndicator'"), R.id.head_home_fragment_indicator, "field 'mIndicator'");
    }

    @Override
    public void unbind(T target) {
        // The holder must be bound again before its banner setup runs, because that setup uses all
        // three of these fields.
        target.bannerPagerLayout = null;
        target.mViewPage = null;
        target.mIndicator = null;
    }
}
