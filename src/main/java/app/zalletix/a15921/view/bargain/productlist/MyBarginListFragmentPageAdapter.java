/*
 * Serves one list fragment per bargain tab to a ViewPager, sizing and titling the pages from the
 * presenter's static tab title array. All fragments are built once in the constructor and kept in
 * a list that callers can reach through getAllFragment.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟我一起砍啊-FragmentViewPagerAdapter
 */

public class MyBarginListFragmentPageAdapter extends FragmentPagerAdapter {
    private List<MyBarginListFragment> mBarginListFragmentList;

    private int mTabTotal;

    public MyBarginListFragmentPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        initTabFragments();
    }

    /**
     * Fragment i is created with index i, so page position, fragment index and tab title index
     * line up; four titles give pages 0 to 3.
     */
    private void initTabFragments() {
        mTabTotal = MyBarginListPresenter.tabTitles.length;
        mBarginListFragmentList = new ArrayList<>();
        MyBarginListFragment fragment;
        for (int i = 0; i < mTabTotal; i++) {
            fragment = MyBarginListFragment.newInstance(i);
            mBarginListFragmentList.add(fragment);
        }
    }


    @Override
    public Fragment getItem(int position) {
        return mBarginListFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mTabTotal;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return MyBarginListPresenter.tabTitles[position];
    }

    /**
     * 每次刷新时都重新创建页面
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The empty body skips the base adapter's detach step, so pages leaving the view keep their
     * fragments in the fragment manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @NonNull
    public List<MyBarginListFragment> getAllFragment() {
        return mBarginListFragmentList;
    }

}
