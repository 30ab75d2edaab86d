/*
 * Pager adapter with one page per ScrollTab value. getItem creates the page's fragment by
 * reflection from that tab's class on first request, hands it the current scroll listener and
 * caches it by position. setTabHolderScrollingListener updates the fragments already cached, and
 * later ones get the listener as they are created, so the listener can be set before or after the
 * pages exist. Page titles come from each tab's string resource.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SparseArrayCompat;

import app.zalletix.a15921.view.customView.ScrollTabHolder;

/**
 * The pages of the coupon screens: one fragment per {@link ScrollTab} (current and past coupons), made once
 * and kept, each reporting its scrolling to the screen's listener.
 */
public class ScrollTabPagerAdapter extends FragmentPagerAdapter {
    private final Context context;
    /**
     * Keyed by page position, and holds only the fragments that this adapter created.
     */
    private final SparseArrayCompat<ScrollTabHolder> scrollTabHolders = new SparseArrayCompat<ScrollTabHolder>();
    private ScrollTabHolder listener;

    public ScrollTabPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    public void setTabHolderScrollingListener(ScrollTabHolder listener) {
        this.listener = listener;
        // Fragments already made get the new listener here; ones made later receive it in getItem.
        for (int i = 0; i < scrollTabHolders.size(); i++) {
            ((ScrollTabHolderFragment) scrollTabHolders.valueAt(i)).setScrollTabHolder(listener);
        }
    }

    public SparseArrayCompat<ScrollTabHolder> getScrollTabHolders() {
        return scrollTabHolders;
    }

    /** How many pages the pager keeps alive: all of them. */
    public int getCacheCount() {
        return ScrollTab.values().length;
    }

    @Override
    public int getCount() {
        return ScrollTab.values().length;
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is returned as is, so each position is instantiated at most once per
        // adapter.
        ScrollTabHolderFragment fragment = (ScrollTabHolderFragment) scrollTabHolders.get(position);
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor on the tab's class, and any
                // failure is rethrown unchecked. The cast expects every tab class to extend
                // ScrollTabHolderFragment.
                fragment = (ScrollTabHolderFragment) ScrollTab.fromTabIndex(position).clazz.newInstance();
            } catch (InstantiationException e) {
                throw new IllegalStateException(e);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            fragment.setScrollTabHolder(listener);
            scrollTabHolders.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(ScrollTab.fromTabIndex(position).resId);
    }
}
