/*
 * Shows the found tab: a title, and a ViewPager of template tabs with a TabLayout above it.
 * initData asks the presenter for the found page's tabs for the current customer. getDataSuccess
 * then sets the title, sizes the pager and gives the tab list to FoundPagerAdapter, which builds
 * one FoundFragment per tab's template ID. Because the TabLayout is bound to the pager, its tabs
 * follow the adapter's titles whenever the list changes.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.custompage.TabListBean;
import app.zalletix.a15921.model.javabean.custompage.TemplateTabListBean;
import app.zalletix.a15921.model.modelWork.homepage.CustomPageModel;
import app.zalletix.a15921.presenter.homepage.CustomPagePresenter;
import app.zalletix.a15921.view.found.FoundFragment;
import app.zalletix.a15921.view.homepage.customadapter.adapter.BaseRecyclerAdapter;

import com.sylarix.androidframe.common.text.StringUtils2;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The found tab of the main screen: the tabs of the template the customer's layout names for the found page,
 * each a {@link FoundFragment} of its template's modules; the tab bar shows only when there are several.
 */
public class FoundCustomPageFragment extends BaseFragment implements CustomPageContract.View {
    private TextView mTitleTv;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FoundPagerAdapter mPagerAdapter;
    private CustomPageContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found_custom_page, false, true);
    }

    @Override
    public void initView() {
        mTitleTv = (TextView) findViewById(R.id.found_title_tv);
        mTabLayout = (TabLayout) findViewById(R.id.found_tabs);
        mViewPager = (ViewPager) findViewById(R.id.found_viewpager);
        mPagerAdapter = new FoundPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Binding after the adapter is set lets the TabLayout take its tabs from the adapter's
        // page titles and rebuild them each time the adapter reports a change.
        mTabLayout.setupWithViewPager(mViewPager);
        // A presenter built here can later be replaced through setPresenter.
        mPresenter = new CustomPagePresenter(this, new CustomPageModel());
    }

    @Override
    public void initData() {
        mPresenter.getFoundData(AppSession.getCustomerId(), BaseRecyclerAdapter.FOUNDPAGE);
    }

    @Override
    public BaseActivity getAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void getDataSuccess(TemplateTabListBean bean) {
        // An empty or missing title leaves whatever text the layout already shows.
        if (!StringUtils2.isEmpty(bean.getTitle())) {
            mTitleTv.setText(bean.getTitle());
        }
        // A null tab list is treated as empty, so the pager shows no pages and the tab bar is
        // hidden.
        List<TabListBean> tabs = bean.getTemplateTabList() == null ? new ArrayList<TabListBean>() : bean.getTemplateTabList();
        // Keeps every tab alive once it is created. With 4 tabs the limit is 3, so all pages stay
        // from any position; with 0 or 1 tab the limit stays at 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, tabs.size() - 1));
        mPagerAdapter.setTabs(tabs);
        mTabLayout.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
        // Up to 4 tabs share the bar's width; from 5 tabs on, the bar scrolls.
        mTabLayout.setTabMode(tabs.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
    }

    @Override
    public void getDataError() {
        showToast(getString(R.string.found_page_empty));
    }

    @Override
    public void setPresenter(CustomPageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showToast(int id) {
        showToast(getString(id));
    }

    @Override
    public void showToast(int id, String s) {
        showToast(getString(id, s));
    }

    @Override
    public void showLongToast(String s) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), s, Toast.LENGTH_LONG).show();
        }
    }

    /** A {@link FoundFragment} for each tab's template. */
    private static class FoundPagerAdapter extends FragmentStatePagerAdapter {
        private List<TabListBean> tabs = new ArrayList<>();

        FoundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        void setTabs(List<TabListBean> tabs) {
            // The list is kept as given, and the notify makes the pager ask again for the count,
            // the titles and each item's position.
            this.tabs = tabs;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return FoundFragment.newInstance(tabs.get(position).getTemplateId());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTabName();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard every current page on each
            // notifyDataSetChanged and rebuild them through getItem. As a result, no FoundFragment
            // from an earlier tab list survives a new one.
            return PagerAdapter.POSITION_NONE;
        }
    }
}
