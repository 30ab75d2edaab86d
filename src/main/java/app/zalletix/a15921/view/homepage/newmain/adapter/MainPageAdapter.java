package app.zalletix.a15921.view.homepage.newmain.adapter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.view.homepage.newmain.entity.TabEntity;
import app.zalletix.a15921.view.homepage.newmain.entity.TabItemInfo;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.text.StringUtils2;

import java.util.List;

/**
 * The pages of the main screen's tabs, and the tabs' views: an icon (the business's pictures, else the app's
 * icon of the tab's kind) and a title, coloured when selected; the cart's tab has a badge (tab_cart_tv).
 */
public class MainPageAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    private final List<TabItemInfo> mTabs;
    private final String[] mDefaultTitles;
    private final int[][] mDefaultIcons;

    /**
     * @param defaultTitles the app's titles of the tab kinds (1 to 5), for a tab with no title
     * @param defaultIcons  the app's icons of the tab kinds (1 to 5): unselected, selected
     */
    public MainPageAdapter(Context context, FragmentManager fm, List<TabItemInfo> tabs, String[] defaultTitles, int[][] defaultIcons) {
        super(fm);
        this.mContext = context;
        this.mTabs = tabs;
        this.mDefaultTitles = defaultTitles;
        this.mDefaultIcons = defaultIcons;
    }

    @Override
    public Fragment getItem(int position) {
        return Fragment.instantiate(mContext, mTabs.get(position).getmFragment().getName());
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleOf(position);
    }

    private String titleOf(int position) {
        TabItemInfo tab = mTabs.get(position);
        return StringUtils2.isEmpty(tab.getmTitle()) ? mDefaultTitles[tab.getmTabType() - 1] : tab.getmTitle();
    }

    /** The view of the tab at the position, shown unselected. */
    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_tab, null);
        ((TextView) view.findViewById(R.id.tab_title_tv)).setText(titleOf(position));
        view.setTag(position);
        showState(view, position, false);
        return view;
    }

    /** Shows the tab's view selected or not. */
    public void setTabViewState(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        showState(view, tab.getPosition(), selected);
    }

    private void showState(View view, int position, boolean selected) {
        TabItemInfo tab = mTabs.get(position);
        TextView title = (TextView) view.findViewById(R.id.tab_title_tv);
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon_iv);
        title.setTextColor(ContextCompat.getColor(mContext, selected ? R.color.main_color : R.color.normal_text_color));
        int defaultIcon = mDefaultIcons[tab.getmTabType() - 1][selected ? 1 : 0];
        TabEntity.IconUrlBean urls = tab.getmIconUrlBean();
        String url = urls == null ? null : (selected ? urls.getSelectedUrl() : urls.getNormalUrl());
        if (StringUtils2.isEmpty(url)) {
            icon.setImageResource(defaultIcon);
        } else {
            ImageLoader.getInstance().loadImage(url, defaultIcon, icon);
        }
    }
}
