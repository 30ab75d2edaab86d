/*
 * Shows the customer's bargains as a tab strip over a pager whose pages come from
 * MyBarginListFragmentPageAdapter, under a title bar with a back button.
 */
package app.zalletix.a15921.view.bargain.productlist;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.module.base.BaseActivity;

/**
 * 跟我一起砍啊-列表页：按砍价状态分页签列出顾客发起的砍价
 */
public class MyBarginListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_my_bargin_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("\u6211\u7684\u780d\u4ef7");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        MyBarginListFragmentPageAdapter pageAdapter = new MyBarginListFragmentPageAdapter(getSupportFragmentManager());
        // The offscreen limit equals the page count, so every tab's fragment stays alive and keeps
        // its loaded list while the user switches tabs.
        viewPager.setOffscreenPageLimit(pageAdapter.getCount());
        viewPager.setAdapter(pageAdapter);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
