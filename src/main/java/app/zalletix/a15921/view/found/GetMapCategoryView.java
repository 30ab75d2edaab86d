/*
 * Builds the four-page list of nearby places below the address map, with one page per category and
 * a sliding indicator under the tabs. The constructor binds the tab buttons, creates four
 * MapsFragment pages that all get the same polygons, flag and click listener, puts them in a
 * ViewPager, and then creates a PoiNearbySearcher. A page can be selected by swiping or by a tab
 * click that calls setCurrentItem. Either way, onPageSelected moves the indicator, recolours and
 * checks the tabs, and asks the searcher to search around the stored coordinates for that page's
 * category. refreshList hands results to the page at selectedIndex, and setLocation stores new
 * coordinates and searches again.
 */
package app.zalletix.a15921.view.found;

import android.graphics.Color;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.found.MapInfoBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.model.Polygon;
import com.sylarix.module.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取地图定位的多个地址
 */

public class GetMapCategoryView {

    private static final String TAG = "GetMapCategoryView";
    protected ImageView indicator;
    private ViewPager viewPager;
    /**
     * Index order here matches the tab tags, tabIds and the fragments list. Index 0 is searched
     * with an empty category rather than its title.
     */
    private final String[] pageTitles = {"全部","写字楼","小区","学校"};
    private MyPagerAdapter pagerAdapter;
    /**
     * Updated in onPageSelected before the search starts, so refreshList delivers results to
     * whichever page is selected when they arrive.
     */
    private int selectedIndex;
    private int indicatorWidth;
    /**
     * Gap in pixels derived from the screen width in setupViews; also feeds each step of the
     * indicator animation.
     */
    private int indicatorOffset;
    @Bind(R.id.tab_all_rb)
    RadioButton tabAllRb;
    @Bind(R.id.tab_office_rb)
    RadioButton tabOfficeRb;
    @Bind(R.id.tab_plot_rb)
    RadioButton tabPlotRb;
    @Bind(R.id.tab_school_rb)
    RadioButton tabSchoolRb;
    /**
     * Position i must match tag i and fragments.get(i), because onPageSelected uses the page index
     * to pick the tab to highlight.
     */
    private final int[] tabIds = {
            R.id.tab_all_rb, R.id.tab_office_rb,
            R.id.tab_plot_rb, R.id.tab_school_rb
    };
    private MapsFragment allFragment;
    private MapsFragment officeFragment;
    private MapsFragment schoolFragment;
    private MapsFragment plotFragment;
    private List<MapsFragment> fragments = new ArrayList<MapsFragment>();
    /**
     * Starts empty, the same value that page 0 searches with.
     */
    private String selectedCategory = "";
    private GetMapAddressesActivity activity;
    /**
     * Both stay 0 until setLocation is called, so a search triggered by a page change before then
     * uses 0,0.
     */
    private double latitude;
    private double longitude;
    private boolean fromDetail;
    private MapInfoBean mapInfo;
    private List<Polygon> polygons;
    private MapAdapter.OnAddressClickListener listener;
    private PoiNearbySearcher loader;

    /**
     * @param listener 适配器列表点击事件回调
     */
    public GetMapCategoryView(GetMapAddressesActivity activity, MapInfoBean mapInfo, List<Polygon> polygons,
                              TextView locationText, boolean fromDetail, MapAdapter.OnAddressClickListener listener) {
        // Must run before setupViews, which sets tags on the four bound tab fields.
        ButterKnife.bind(this, activity);

        this.activity = activity;
        this.fromDetail = fromDetail;
        this.mapInfo = mapInfo;
        this.polygons = polygons;
        this.listener = listener;
        setupViews();

        // The field is always null on construction, so this always creates the searcher. It is
        // created after setupViews, before any page change can call searchAround on it.
        if (loader == null) {
            loader = new PoiNearbySearcher(activity,this,mapInfo,polygons,locationText);
        }
    }

    private void setupViews() {
        allFragment = new MapsFragment();
        officeFragment = new MapsFragment();
        plotFragment = new MapsFragment();
        schoolFragment = new MapsFragment();

        allFragment.setData(polygons, fromDetail,listener);
        officeFragment.setData(polygons, fromDetail,listener);
        plotFragment.setData(polygons, fromDetail,listener);
        schoolFragment.setData(polygons, fromDetail,listener);

        fragments.add(allFragment);
        fragments.add(officeFragment);
        fragments.add(plotFragment);
        fragments.add(schoolFragment);

        // The pager and the indicator come from the activity's own layout, so that layout must
        // contain both ids.
        viewPager = (ViewPager) activity.findViewById(R.id.my_income_pager);
        pagerAdapter = new MyPagerAdapter(activity.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Tags mirror page positions and are read back as an int in onTabClick.
        tabAllRb.setTag(0);
        tabOfficeRb.setTag(1);
        tabPlotRb.setTag(2);
        tabSchoolRb.setTag(3);
        indicator = (ImageView) activity.findViewById(R.id.tab_select);

        indicatorWidth = 160;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080-pixel-wide screen gives (1080 / 4 - 160) / 4 = (270 - 160) / 4 = 27 with
        // integer division.
        indicatorOffset = (displayMetrics.widthPixels / 4 - indicatorWidth) / 4;

        Matrix matrix = new Matrix();
        matrix.postTranslate(indicatorOffset, 0);
        indicator.setImageMatrix(matrix);
        // Runs before the page listener is registered, so it triggers no onPageSelected and no
        // search while loader is still null.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With only four pages, a limit of 4 keeps every page alive, so each fragment keeps its
        // list when the user swipes away.
        viewPager.setOffscreenPageLimit(4);
    }

    /**
     * Maps a page index to a search category and searches at the last stored coordinates. Example:
     * position 2 searches with pageTitles[2], while position 0 searches with an empty category.
     */
    private void selectCategory(int position) {
        if (position == 0) {
            selectedCategory = "";
        } else {
            selectedCategory = pageTitles[position];
        }
        loader.searchAround(latitude,longitude,selectedCategory);

    }

    /**
     * 刷新列表
     * @param list
     */
    public void refreshList(List<MapInfoBean> list) {
        // A null list is ignored. An empty list is still passed to the page, and only the log line
        // is skipped, which keeps get(0) from failing.
        if (list != null) {
            fragments.get(selectedIndex).onRefresh(list);
            if (!list.isEmpty()) {
                LogUtils.log(TAG,"listString size1="+list.size()+";--->"+list.get(0).toString());
            }
        }
    }

    /**
     * 设置选中地址
     * @param latitude
     * @param longitude
     */
    public void setLocation(double latitude, double longitude) {
        // Stores the point first so that later tab changes search around it, then searches right
        // away with the current category.
        this.latitude = latitude;
        this.longitude = longitude;
        loader.searchAround(latitude,longitude,selectedCategory);
    }

    @OnClick({R.id.tab_all_rb, R.id.tab_office_rb, R.id.tab_plot_rb, R.id.tab_school_rb})
    void onTabClick(View view) {
        // The tag is the Integer set in setupViews. When the index differs from the current page,
        // the pager reports the change to onPageSelected, which runs the search.
        int index = (int) view.getTag();
        viewPager.setCurrentItem(index);
    }

    /**
     * Keeps the indicator, the tab states and the search in step with the selected page. pageWidth
     * is computed once from fields that setupViews has already set; with the 27-pixel offset from
     * the example it is 27 * 4 + 160 = 268.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int pageWidth;

        public MyOnPageChangeListener() {
            pageWidth = indicatorOffset * 4 + indicatorWidth;
        }

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        public void onPageSelected(int index) {
            // The start point uses the old selectedIndex, so it must be read before the field is
            // overwritten. Example: going from page 0 to page 2 with pageWidth 268 slides from 0
            // to 536, and fill-after keeps the indicator there.
            Animation animation = new TranslateAnimation(selectedIndex * pageWidth, pageWidth * index, 0, 0);
            selectedIndex = index;
            animation.setFillAfter(true);
            animation.setDuration(200);
            indicator.startAnimation(animation);
            // Only the selected tab gets the main colour and the checked state; every other tab is
            // reset.
            for (int i = 0; i < tabIds.length; i++) {
                if (i == index) {
                    ((RadioButton) activity.findViewById(tabIds[i]))
                            .setTextColor(activity.getResources()
                                    .getColor(R.color.main_color));
                    ((RadioButton) activity.findViewById(tabIds[i])).setChecked(true);
                } else {
                    ((RadioButton) activity.findViewById(tabIds[i]))
                            .setTextColor(Color.parseColor("#333333"));
                    ((RadioButton) activity.findViewById(tabIds[i])).setChecked(false);
                }
            }
            // Runs after selectedIndex is updated, so results from this search are sent to the new
            // page.
            selectCategory(index);
        }

    }

    /**
     * After this the four tab fields are null, so nothing that touches them may run again.
     */
    public void release() {
        ButterKnife.unbind(this);
    }

    /**
     * Maps pager positions to the prebuilt fragments. getCount reads pageTitles while getItem
     * reads fragments, so both must hold the same number of entries (four each).
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }

        @Override
        public int getCount() {
            return pageTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
