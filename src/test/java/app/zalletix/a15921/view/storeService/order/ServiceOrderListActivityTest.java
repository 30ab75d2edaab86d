/*
 * Checks the order list's tabs, which filter the signed-in customer's service orders by state. The
 * waiting order is added to the data beside order 70001. Tab 0 shows both orders, and each state
 * tab shows only its own. page fetches a tab's fragment view from the ViewPager adapter, and tab
 * polls that view until the expected text appears. Clicking an order on the to-use tab opens its
 * detail with the order id.
 */
package app.zalletix.a15921.view.storeService.order;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The customer's service orders, in tabs by state; an order opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderListActivityTest extends ShopTest {

    @Test
    public void listsTheOrdersByStateAndOpensOne() throws Exception {
        signIn();
        // The order reuses WAITING_ORDER, so the two tests share one order record.
        server.data().list("serviceOrders").add(JsonParser.parseString(ServiceOrderDetailActivityTest.WAITING_ORDER));
        final ServiceOrderListActivity orders = open(ServiceOrderListActivity.class);
        // Tab 0 lists 70001 (paid, 196.00) and 70050 (waiting, 98.00) together.
        final String all = tab(orders, 0, "\u5b9e\u4ed8\uff1a\u00a5196.00");
        assertTrue(all, all.contains("\u5f85\u4ed8\u6b3e\uff1a\u00a598.00"));

        // The tab is chosen by clicking its label, then page 1 is read.
        click(orders, "\u5f85\u4ed8\u6b3e");
        String waiting = tab(orders, 1, "\u5f85\u4ed8\u6b3e\uff1a\u00a598.00");
        // The waiting tab leaves out the paid order.
        assertFalse(waiting, waiting.contains("\u5b9e\u4ed8\uff1a\u00a5196.00"));
        click(orders, "\u5f85\u4f7f\u7528");
        String toUse = tab(orders, 2, "\u5b9e\u4ed8\uff1a\u00a5196.00");
        assertFalse(toUse, toUse.contains("\u5f85\u4ed8\u6b3e\uff1a\u00a598.00"));

        // The click is limited to page 2's view, because the same amount also appears on the
        // all-orders page.
        click(page(orders, 2), "\u5b9e\u4ed8\uff1a\u00a5196.00");
        Intent detail = started(ServiceOrderDetailActivity.class);
        // The order id is passed under ServiceOrderDetailActivity.ORDER_ID.
        assertEquals("70001", detail.getStringExtra(ServiceOrderDetailActivity.ORDER_ID));
    }

    /**
     * Reaches the fragment at position through the ViewPager's own adapter and returns its view.
     */
    private static View page(ServiceOrderListActivity orders, int position) {
        ViewPager pager = (ViewPager) orders.findViewById(R.id.view_pager);
        return ((ServiceOrderListPageAdapter) pager.getAdapter()).getItem(position).getView();
    }

    /** What the tab shows once it shows the text. */
    private static String tab(final ServiceOrderListActivity orders, final int position, final String text) {
        // A page's content arrives after the tab is selected, so the test polls its description.
        until(new Condition() {
            public boolean met() {
                return AppRunner.describe(page(orders, position)).contains(text);
            }
        });
        // The text is described again because the condition does not keep what it read.
        return AppRunner.describe(page(orders, position));
    }
}
