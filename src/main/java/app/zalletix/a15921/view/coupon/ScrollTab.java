/*
 * Maps each tab position to the fragment class shown there and to its title string resource.
 * fromTabIndex finds a tab by position and returns null when none matches, and fragmentId is
 * always equal to tabIndex.
 */
package app.zalletix.a15921.view.coupon;

import android.support.v4.app.Fragment;

import app.zalletix.a15921.R;

public enum ScrollTab {
    PAGE_TAB1(0, VouchersListFragment.class, R.string.page_tab1),PAGE_TAB2(1, VouchersListHisFragment.class, R.string.page_tab2);

    public final Class<? extends Fragment> clazz;
    public final int tabIndex;
    public final int fragmentId;
    public final int resId;

    private ScrollTab(int tabIndex, Class<? extends Fragment> clazz, int resId) {
        this.tabIndex = tabIndex;
        this.clazz = clazz;
        this.resId = resId;
        fragmentId = tabIndex;
    }

    public static ScrollTab fromTabIndex(int newIndex) {
        for (ScrollTab tab : values()) {
            if (tab.tabIndex == newIndex) {
                return tab;
            }
        }
        return null;
    }
}
