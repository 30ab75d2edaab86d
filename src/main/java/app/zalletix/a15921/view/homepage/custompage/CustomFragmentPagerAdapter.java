/*
 * Supplies one fragment per tab in a list of TabListBean, builds each from the tab's template id
 * and titles each page with the tab name. pageType picks the fragment class for every page.
 * setData swaps in the caller's list and notifies the pager. Because getItemPosition always
 * reports POSITION_NONE, each notify makes the pager discard and rebuild all current pages.
 */
package app.zalletix.a15921.view.homepage.custompage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import app.zalletix.a15921.model.javabean.custompage.TabListBean;
import app.zalletix.a15921.view.homepage.MainFragment;

import com.sylarix.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<TabListBean> list;
    private int pageType;
    public CustomFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        list=new ArrayList<>();
    }

    public void setData(@NonNull List<TabListBean> data){
        list=data;
        notifyDataSetChanged();
    }

    public List<TabListBean> getList() {
        return list;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public Fragment getItem(int position) {

        BaseFragment fragment;
        // pageType starts at 0, so pages are MainFragment instances unless setPageType sets
        // another value, and any non-zero value yields PageFragment. A change takes effect only on
        // pages created afterwards, such as after the next setData.
        switch (pageType){
            case 0:
                fragment=MainFragment.newInstance(list.get(position).getTemplateId());
                break;
            default:
                fragment = PageFragment.newInstance(list.get(position).getTemplateId());
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return list!=null?list.size():0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTabName();
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
