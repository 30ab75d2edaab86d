/*
 * Shows the customer's coupons on two tabs, current coupons and ended ones, under a title bar with
 * a back button. The title depends on whether the intent's "onlyFuCouponType" extra is 1. The
 * pager gets a FragmentPagerAdapter over a fixed array of the two fragments, titled from TITLES by
 * the same positions.
 */
package app.zalletix.a15921.view.coupon;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.module.base.BaseActivity;

/**
 * The customer's coupons (extra "CouponType": the kind shown, 0 all; "onlyFuCouponType" 1: the welfare coupons
 * alone): the current coupons and the used or ended ones, on two tabs.
 */
public class NewCouponActivity extends BaseActivity {
    /**
     * Indexed by page position, so its order and length must match the pages array in initView.
     */
    private static final String[] TITLES = {"\u53ef\u4f7f\u7528", "\u5df2\u5931\u6548"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the base activity's overload that takes the content and title layouts.
        onCreate(savedInstanceState, R.layout.activity_new_coupon, R.layout.title_default);
    }

    @Override
    public void initView() {
        // When the extra is missing it defaults to 0, which gives the general title.
        boolean onlyFuCoupon = getIntent().getIntExtra("onlyFuCouponType", 0) == 1;
        ((TextView) findViewById(R.id.tv_title)).setText(onlyFuCoupon ? "\u798f\u5229\u5238" : "\u6211\u7684\u5238");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        // Both fragments are created here. FragmentPagerAdapter calls getItem only when its
        // fragment manager holds no fragment for that position yet.
        final Fragment[] pages = {new CurrentCouponFragment_v127(), new NewHistoryCouponFragment()};
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
