/*
 * Shows the customer's service orders in five tabs, one ServiceOrderListFragment per title, paged
 * by a ViewPager linked to a TabLayout. The fragment of tab i is made with dataType i, so a
 * title's position in TITLES is also its data type, from 0 for all orders to 4 for refunds. A
 * sticky ServiceOrderTabEvent posted before this screen opens reaches onEvent once the activity
 * registers, moves the pager to the asked tab and is then removed.
 */
package app.zalletix.a15921.view.storeService.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15921.R;

import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The customer's service orders in tabs: all, waiting for payment, to be used, done, and the refunds; a
 * {@link ServiceOrderTabEvent} posted sticky before opening picks the tab shown.
 */
public class ServiceOrderListActivity extends BaseActivity {
    /**
     * The order is part of the contract: an index here is the fragment's dataType and a tab index
     * of ServiceOrderTabEvent, so 1 is the waiting-for-payment tab and 4 the refund tab.
     */
    private static final String[] TITLES = {"全部", "待付款", "待使用", "已完成", "退款/售后"};

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_service_order_list, R.layout.title_default);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("服务订单");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        for (int dataType = 0; dataType < TITLES.length; dataType++) {
            fragments.add(ServiceOrderListFragment.newInstance(dataType));
        }
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // A limit equal to the tab count keeps every fragment alive while the customer swipes, so
        // a tab is not rebuilt and reloaded on return.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new ServiceOrderListPageAdapter(getSupportFragmentManager(), fragments, Arrays.asList(TITLES)));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ServiceOrderTabEvent event) {
        // Removing the sticky event after use stops it from choosing the tab again the next time
        // the list is opened.
        EventBus.getDefault().removeStickyEvent(event);
        // Indexes outside 0 to 4 are ignored, leaving the pager on the tab it shows.
        if (event.getTabIndex() >= 0 && event.getTabIndex() < TITLES.length) {
            viewPager.setCurrentItem(event.getTabIndex());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
