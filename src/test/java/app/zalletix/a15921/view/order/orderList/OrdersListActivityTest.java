/*
 * Drives the order list screen under Robolectric against the test server, sometimes adding orders
 * to the server's "orders" list before the screen opens. The helpers find a tab fragment by its
 * "dataType" argument, wait until its adapter holds rows, and then reduce those rows to distinct
 * order ids or render the first order's rows one at a time. Each test opens the activity with an
 * intent extra that picks the starting tab or the store list. It then checks the shown text, the
 * adapter data or the stored server order.
 */
package app.zalletix.a15921.view.order.orderList;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.model.javabean.order.OrderOffLineBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.order.offlineOrder.OrderOffLineDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The order list (Me: orders): its online tabs list the customer's orders by state, each with the action of its
 * state; its store tab lists what he bought in the stores.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersListActivityTest extends OrderScreens {

    /**
     * Looks through every fragment the activity's manager holds, not only the visible one, and
     * matches on the dataType argument. The tests move the pager to a tab before looking it up.
     */
    private static Fragment tab(OrdersListActivity activity, int dataType) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrdersOnlineChildFragment && fragment.getArguments().getInt("dataType") == dataType) {
                return fragment;
            }
        }
        // Throwing an AssertionError instead of returning null makes a missing tab fail the test,
        // with the data type in the message.
        throw new AssertionError("no tab of data type " + dataType);
    }

    /** The orders the tab lists, in order, after the app has loaded them. */
    private static List<String> orders(final Fragment tab) {
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
        // The wait ends only once the adapter holds data, so this helper cannot show that a tab is
        // empty.
        await(new Condition() {
            public boolean met() {
                return !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty();
            }
        });
        // One order spans several adapter rows that all carry its tid (the paging test counts
        // three per order). Duplicates are dropped, and each order keeps its first-seen position.
        List<String> tids = new ArrayList<String>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            String tid = ((OrderBean) row).getTid();
            if (!tids.contains(tid)) {
                tids.add(tid);
            }
        }
        return tids;
    }

    /** What the rows of the tab's first order show, from its head to its foot (the list scrolled to them). */
    private static String firstOrder(Fragment tab) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycler_view);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.size(); i++) {
            // Rows are bound only near the visible area, so each position is scrolled to and the
            // main looper idled before its view holder exists to be described.
            list.scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown.append(AppRunner.describe(list.findViewHolderForAdapterPosition(i).itemView));
            // Item type 3 is treated as the row that closes an order, so the text stops after the
            // first order's last row.
            if (((OrderBean) rows.get(i)).getItemType() == 3) {
                break;
            }
        }
        return shown.toString();
    }

    @Test
    public void eachTabListsTheOrdersOfItsStateWithTheActionOfTheState() {
        // an order to pay of less than 10 yuan
        JsonObject cheap = order("100001").deepCopy();
        // The copy keeps order 100001's to-pay state, but with a new tid and a lower payment. Its
        // later createDate goes with it being expected ahead of 100001.
        cheap.addProperty("tid", "100009");
        cheap.addProperty("payment", "9.90");
        cheap.addProperty("createDate", "2024-01-10 10:00:00");
        server.data().list("orders").add(cheap);

        // Tab id 1 starts the pager on item 1, which holds the tab of data type 1.
        OrdersListActivity activity = open(OrdersListActivity.class, new Intent().putExtra("EXTRA_ORDER_TAB_ID", 1));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.activity_orders_viewpager);
        assertEquals(1, pager.getCurrentItem());
        Fragment toPay = tab(activity, 1);
        assertEquals(Arrays.asList("100009", "100001"), orders(toPay));
        String shown = firstOrder(toPay);
        assertTrue(shown, shown.contains("待付款") && shown.contains("实付款：¥9.90")
                && shown.contains("去支付"));

        // Pager positions and data types differ: item 2 holds data type 3, and item 3 holds data
        // type 5.
        pager.setCurrentItem(2);
        Fragment toSend = tab(activity, 3);
        assertEquals(Arrays.asList("100005", "100002", "100006"), orders(toSend));
        shown = firstOrder(toSend);
        assertTrue(shown, shown.contains("五四路店") && shown.contains("待发货")
                && shown.contains("查看提货码"));
        click(toSend.getView(), "查看提货码");
        shown = awaitText(dialog(), "68305521");
        assertTrue(shown, shown.contains("提货门店：五四路店"));

        pager.setCurrentItem(3);
        Fragment sent = tab(activity, 5);
        assertEquals(Arrays.asList("100003", "100007", "100004"), orders(sent));
        shown = firstOrder(sent);
        assertTrue(shown, shown.contains("已发货") && shown.contains("坚果礼盒 1kg")
                && shown.contains("查看物流"));

        // Item 0 holds data type 0, which lists the orders of every state together.
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("100009", "100005", "100003", "100002", "100001", "100006", "100007", "100004"),
                orders(tab(activity, 0)));
    }

    @Test
    public void pagingLoadsTheOrdersBeyondTheFirstPageAndEndsAtTheTotal() {
        List<String> expected = new ArrayList<String>();
        // Eleven copies of the to-pay order get tids from 100111 down to 100101, with createDates
        // that fall as i falls. The expected list therefore runs 100111 first, 100101 eleventh,
        // and the original 100001 last, twelve orders in all.
        for (int i = 11; i >= 1; i--) {
            JsonObject more = order("100001").deepCopy();
            more.addProperty("tid", String.valueOf(100100 + i));
            more.addProperty("createDate", String.format("2024-02-%02d 10:00:00", i));
            server.data().list("orders").add(more);
            expected.add(String.valueOf(100100 + i));
        }
        expected.add("100001");

        OrdersListActivity activity = open(OrdersListActivity.class, new Intent().putExtra("EXTRA_ORDER_TAB_ID", 1));
        final Fragment toPay = tab(activity, 1);
        // The first load stops at ten orders, so the other two need a further page.
        assertEquals(10, orders(toPay).size());
        final RecyclerView list = (RecyclerView) toPay.getView().findViewById(R.id.recycler_view);
        await(new Condition() {
            public boolean met() {
                // Each poll scrolls to the last row so the adapter's load-more can fire. The wait
                // ends only once more than ten orders are listed and the footer reads 没有更多数据.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return orders(toPay).size() > 10 && AppRunner.describe(list).contains("没有更多数据");
            }
        });
        assertEquals(expected, orders(toPay));
        // At three adapter rows per order, twelve orders give 36 rows. This shows no page was
        // loaded twice.
        assertEquals(expected.size() * 3, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aRefreshThatFailsEndsAndKeepsTheOrders() {
        OrdersListActivity activity = open(OrdersListActivity.class, new Intent().putExtra("EXTRA_ORDER_TAB_ID", 1));
        Fragment toPay = tab(activity, 1);
        assertEquals(Arrays.asList("100001"), orders(toPay));
        SmartRefreshLayout refresh = (SmartRefreshLayout) toPay.getView().findViewById(R.id.refresh_layout);

        // the session ends on the server, then the network goes: each refresh the user pulls ends (else no new one starts)
        AppSession.customerSession.setUserToken("ended");
        // A true return means a new refresh started, so the earlier one must have ended even
        // though the session was refused.
        assertTrue(refresh.autoRefresh());
        AppRunner.run(1000);
        assertEquals("\u8bf7\u5148\u767b\u5f55", ShadowToast.getTextOfLatestToast());
        // With the server stopped, the refresh fails on the network. The next true autoRefresh
        // shows that this failure also ended the refresh, and the order loaded earlier is still
        // listed.
        server.stop();
        assertTrue(refresh.autoRefresh());
        AppRunner.run(1000);
        assertTrue(refresh.autoRefresh());
        assertEquals(Arrays.asList("100001"), orders(toPay));
    }

    @Test
    public void storeTabListsThePurchasesInStoresAndOpensOne() {
        // The order_type extra opens the list of store purchases instead of the online tabs.
        OrdersListActivity activity = open(OrdersListActivity.class, new Intent().putExtra("order_type", 1));
        String shown = awaitText(activity, "中山路店");
        assertTrue(shown, shown.contains("易购商城") && shown.contains("线拉面包 500g"));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int first = 0;
        // The adapter mixes row classes, so the first store purchase is found by its class.
        while (!(adapter.getData().get(first) instanceof OrderOffLineBean)) {
            first++;
        }
        // Adapter positions count header views while getData does not, so the header count is
        // added to reach the row's view holder.
        View row = list.findViewHolderForAdapterPosition(first + adapter.getHeaderLayoutCount()).itemView;
        row.performClick();
        OrderOffLineDetailActivity detail = AppRunner.follow(OrderOffLineDetailActivity.class);
        // The detail fills in after opening, so the amount is awaited before the goods and voucher
        // are checked.
        shown = awaitText(detail, "52.40");
        assertTrue(shown, shown.contains("开心果 200g") && shown.contains("满10减10代金券"));
    }
}
