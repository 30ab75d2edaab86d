/*
 * Shows the user's favourites as swipeable tabs. After the toolbar is titled, the goods, dynamic,
 * optional brand and service fragments are each paired with a title and handed to a pager adapter,
 * and the tab strip is linked to that pager. Page-view analytics are reported on resume and on
 * pause.
 */
package app.zalletix.a15921.view.customer.collection;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.BaseToolbarActivity;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseToolbarActivity {
    @Bind(R.id.tab_layout)
    TabLayout mTabLayout;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    private List<String> mTtitles = new ArrayList<>();
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_like_new;
    }

    @Override
    protected void initViews() {
        useToolbar("我的收藏");
        initTabs();
    }

    /**
     * Titles and fragments are appended in step, so index i of each list describes the same tab.
     * The brand tab exists only when brand support is enabled, giving three or four tabs.
     */
    private void initTabs() {
        mTtitles.add("商品");
        mFragments.add(new GoodsCollectionFragment());


        mTtitles.add("动态");
        mFragments.add(new DynamicCollectionFragment());

        if (AppUtils.isBrandEnabled()) {
            mFragments.add(new BrandCollectionFragment());
            mTtitles.add("品牌");
        }

        mFragments.add(new ServiceCollectionFragment());
        mTtitles.add("服务");

        mViewPager.setAdapter(new MyCollectPageAdapter(getSupportFragmentManager(), mFragments, mTtitles));
        mTabLayout.setupWithViewPager(mViewPager);
        // A limit of 4 keeps every other page alive even with four tabs, so switching tabs does
        // not recreate the fragments.
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected void queryData() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPageEnd(this, "我的收藏");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "我的收藏");
        MobclickAgent.onResume(this);
        // The favourite fragments read the customer id from this session, so it is rebuilt here
        // when it is missing.
        if (AppSession.customerSession == null) {
            AppSession.initCustomerSession();
        }
    }
}
