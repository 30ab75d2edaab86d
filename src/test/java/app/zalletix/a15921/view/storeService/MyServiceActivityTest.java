/*
 * Signs in, opens MyServiceActivity, and waits for the booked service from the test data to show
 * with its state and service time. Clicking the service leads to MineServiceDetailActivity, which
 * must show the order's service codes and the store address. Its order-detail button must then
 * start ServiceOrderDetailActivity with order id 70001.
 */
package app.zalletix.a15921.view.storeService;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.storeService.order.ServiceOrderDetailActivity;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My services: the services the customer booked; one opens its service codes and leads on to its order.
 */
@RunWith(RobolectricTestRunner.class)
public class MyServiceActivityTest extends ShopTest {

    @Test
    public void listsTheBookedServicesAndOpensTheirCodes() throws Exception {
        signIn();
        MyServiceActivity mine = open(MyServiceActivity.class);
        // waitFor polls in 400 ms steps, up to 25 times, and returns the screen text it matched,
        // which the following checks reuse.
        String shown = waitFor(mine, "\u670d\u52a1\u5355\u53f7\uff1aFW2024030170001");
        assertTrue(shown, shown.contains("\u5ba0\u7269\u6d17\u62a4\u5957\u9910"));
        assertTrue(shown, shown.contains("\u5f85\u4f7f\u7528"));
        assertTrue(shown, shown.contains("\u670d\u52a1\u65f6\u95f4\uff1a2024-03-02 14:00"));

        // click finds the view showing the text and climbs to its nearest clickable parent, so the
        // list row receives the click.
        click(mine, "\u5ba0\u7269\u6d17\u62a4\u5957\u9910");
        MineServiceDetailActivity detail = AppRunner.follow(MineServiceDetailActivity.class);
        // The order has two codes: waiting for 87000102 and then checking 87000101 confirms both
        // are listed.
        shown = waitFor(detail, "87000102");
        assertTrue(shown, shown.contains("87000101"));
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def 88 \u53f7"));

        click(detail, R.id.order_detail_tv);
        Intent order = started(ServiceOrderDetailActivity.class);
        // The id passed under ORDER_ID, 70001, matches the tail of the order number shown in the
        // list.
        assertEquals("70001", order.getStringExtra(ServiceOrderDetailActivity.ORDER_ID));
    }
}
