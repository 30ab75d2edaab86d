/*
 * Hosts the four online order tabs (all, pending payment, pending shipment, shipped) in a
 * ViewPager with a tab strip, each page being a child list fragment for data type 0, 1, 3 or 5.
 * The start tab comes from the activity intent extra. A receiver registered on the activity in
 * onCreateView lets a broadcast switch tabs later, and onDestroyView unregisters it, so each
 * created view owns one registration.
 */
package app.zalletix.a15921.view.order.orderList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15921.R;

import com.sylarix.androidframe.customView.PagerSlidingTabStrip;

public class OrdersOnlineFragment extends Fragment {

    private PagerSlidingTabStrip onLineStrip;
    private ViewPager onLineViewPager;
    /**
     * titles and dataTypes are parallel by index; the page count comes from titles, so both must
     * keep the same length.
     */
    private String[] titles = new String[]{"全部", "待付款", "待发货", "已发货"};
    private int[] dataTypes = new int[]{0, 1, 3, 5};
    private BroadcastReceiver broadcastReceiver;

    public int getCurrentItem() {
        // Valid only after onCreateView has set up the pager.
        return onLineViewPager.getCurrentItem();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root drops any layout params the layout would get from a parent.
        View view = inflater.inflate(R.layout.fragment_on_line_orders, null);
        initViewPage(view);
        registerReceiver();
        return view;
    }

    private void registerReceiver() {
        // The null check stops a second registration; onDestroyView resets the field, so the next
        // created view registers again.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if ("ACTION_CHANGE_ORDER_TAB".equals(action)) {
                        int pageId = intent.getIntExtra("EXTRA_ORDER_TAB_ID", -1);
                        // Ignores a missing extra (-1) and any index past the last tab.
                        if (pageId >= 0 && pageId < titles.length) {
                            onLineViewPager.setCurrentItem(pageId);
                        }
                    }
                }
            };
            // Registered on the activity, so it must be unregistered on the same activity in
            // onDestroyView.
            getActivity().registerReceiver(broadcastReceiver, new IntentFilter("ACTION_CHANGE_ORDER_TAB"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private void initViewPage(View view) {
        onLineViewPager = (ViewPager) view.findViewById(R.id.activity_orders_viewpager);
        // A limit of 4 keeps every page alive, since at most three neighbours exist, so child
        // lists are not rebuilt when switching tabs.
        onLineViewPager.setOffscreenPageLimit(4);
        // Uses the activity's fragment manager rather than this fragment's child manager.
        OrderFragmentPagerAdapter adapter = new OrderFragmentPagerAdapter(getActivity().getSupportFragmentManager());
        onLineViewPager.setAdapter(adapter);
        onLineStrip = (PagerSlidingTabStrip) view.findViewById(R.id.activity_orders_tabstrip);
        onLineStrip.setViewPager(onLineViewPager);
        // Defaults to the first tab, "全部", when the intent has no tab extra.
        int current = getActivity().getIntent().getIntExtra("EXTRA_ORDER_TAB_ID", 0);
        onLineViewPager.setCurrentItem(current);
    }

    /**
     * Adds nothing beyond the default saving.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds nothing beyond the default restore.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private class OrderFragmentPagerAdapter extends FragmentPagerAdapter {

        public OrderFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * 顶部导航栏
         *
         * @param position 对应的页数
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // No bounds check; the pager asks only for positions below getCount.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position p gets data type dataTypes[p], so tab 3, "已发货", lists data type 5.
            return OrdersOnlineChildFragment.newInstance(dataTypes[position]);
        }

        @Override
        public int getCount() {
            // A null titles array would give no pages.
            return titles == null ? 0 : titles.length;
        }
    }

}
