/*
 * Gives a view pager one fragment per page and, for its tab, the title at the same index; the page
 * count is the number of fragments, zero when that list is null.
 */
package app.zalletix.a15921.view.customer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the account detail screen: one fragment per tab, under its title.
 */
public class AccountDetailFragmentAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;

    public AccountDetailFragmentAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least as many entries as the fragments list.
        return mTitles.get(position);
    }
}
