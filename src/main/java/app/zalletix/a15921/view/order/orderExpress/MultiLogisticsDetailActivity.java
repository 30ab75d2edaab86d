/*
 * Shows tracking details for several parcels of one order, one LogisticsDetailFragment per
 * tracking id in a swipeable ViewPager. The tracking ids and order id come from the launching
 * Intent and are read during initView, before the pager adapter is attached. The adapter looks up
 * each page's fragment by its tracking id in a map that is filled once up front. A tab strip with
 * equal-width "包裹N" tabs is shown only when there are two or more parcels.
 */
package app.zalletix.a15921.view.order.orderExpress;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 多包裹物流详情页面.
 * <p/>
 * 使用时必须传入物流单号数组和订单id.
 * 每个包裹用单独的fragment承载.
 *
 */
public class MultiLogisticsDetailActivity extends BaseActivity {

    public static final String KEY_LOGISTIC_IDS = "key_logistic_ids";   // 物流单号数组
    public static final String KEY_ORDER_ID = "key_order_id";           // 订单id

    private static final String TAG = "MultiLogisticsDetailActivity";
    /**
     * Page order follows this array: page N shows the parcel at index N.
     */
    private String[] mLogisticIds;
    /**
     * Built once in collectIntentData; it stays null if validation fails, which makes the adapter
     * report zero pages.
     */
    private Map<String, LogisticsDetailFragment> mFragmentByLogisticsId;
    /**
     * Pixel width forced on every tab by MTabView; computed once from the screen width and the
     * parcel count.
     */
    private int mTabItemWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_multi_logistic, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before the adapter and tab strip are set up, since both read the ids, the
        // fragment map and the tab width it fills in.
        collectIntentData();

        // 标题.
        ((TextView) findViewById(R.id.tv_title)).setText("物流详情");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_logistic);
        // Keeps up to two pages on each side of the current one alive, so nearby parcels are not
        // rebuilt when swiping.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new LogisticsAdapter(getSupportFragmentManager()));

        PagerSlidingTabStrip psTabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_tab);
        // A single parcel needs no tabs, so the strip is hidden when there is one id, or none.
        if (mLogisticIds != null && mLogisticIds.length >= 2) {
            psTabStrip.setVisibility(View.VISIBLE);
            // Over four tabs the strip stops stretching tabs to fill its width and lets them
            // scroll at the fixed width.
            if (mLogisticIds.length > 4) {
                psTabStrip.setShouldExpand(false);
            }
            psTabStrip.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
        } else {
            psTabStrip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    private void collectIntentData() {
        Intent intent = getIntent();
        mLogisticIds = intent.getStringArrayExtra(KEY_LOGISTIC_IDS);
        String orderId = intent.getStringExtra(KEY_ORDER_ID);

        // Either check failing returns early, leaving the map null and the tab width at 0.
        if (TextUtils.isEmpty(orderId)) {
            LogUtils.error(TAG, "订单id不能为空");
            return;
        } else if (mLogisticIds == null) {
            LogUtils.error(TAG, "请传入正确的物流id");
            return;
        }

        // ArrayMap, a lighter map for small sizes, is only available from KitKat on; older devices
        // use HashMap.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mFragmentByLogisticsId = new ArrayMap<>(mLogisticIds.length);
        } else {
            mFragmentByLogisticsId = new HashMap<>(mLogisticIds.length);
        }
        for (String logisticsId : mLogisticIds) {
            LogisticsDetailFragment fragment = new LogisticsDetailFragment();
            fragment.setLogisticId(logisticsId);
            mFragmentByLogisticsId.put(logisticsId, fragment);
        }

        // Example: 1080 px wide with 3 parcels gives 360 px per tab; with 6 parcels it gives 1080
        // / 4 = 270 px, so four tabs fit on screen.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int size = mLogisticIds.length;
        if (size <= 0) mTabItemWidth = 0;
        else if (size < 5) {
            mTabItemWidth = (screenWidth) / size;
        } else {
            mTabItemWidth = (screenWidth) / 4;
        }
    }


    private class LogisticsAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.TabProvider {

        public LogisticsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps the page position to an id through the array, then to the fragment prebuilt for
            // it.
            String logisticsId = mLogisticIds[position];
            return mFragmentByLogisticsId.get(logisticsId);
        }

        @Override
        public int getCount() {
            return mFragmentByLogisticsId == null ? 0 : mFragmentByLogisticsId.size();
        }

        @Override
        public View getPageTab(int position) {
            TextView tab = new MTabView(MultiLogisticsDetailActivity.this);
            // Labels are 1-based: position 0 reads "包裹1".
            tab.setText(new StringBuffer("包裹").append(position + 1));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            return tab;
        }
    }

    private class MTabView extends TextView {

        public MTabView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Keeps the measured height but replaces the width with the shared tab width, so all
            // tabs have the same width.
            setMeasuredDimension(mTabItemWidth, getMeasuredHeight());
        }
    }
}
