/*
 * Feeds a view pager its pages and tab titles from two lists passed in by the caller, both indexed
 * by page position.
 */
package app.zalletix.a15921.view.storeService.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sylarix.androidframe.common.collection.CollectionUtils;

import java.util.List;

public class ServiceOrderListPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ServiceOrderListPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    /**
     * The empty body skips the base class's detaching of the fragment, so a page that leaves the
     * pager stays attached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty fragment list gives zero pages, so the pager asks for no items or
        // titles.
        return CollectionUtils.isNotEmpty(mFragments) ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs at least as many entries as the fragment list, since positions up
        // to getCount minus one index into it.
        return mTitles.get(position);
    }
}
