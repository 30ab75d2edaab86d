/*
 * Checks the order detail for two states of a service order. An order still to be used lists each
 * code with a marker on the used one and offers a refund. An order waiting for payment can be paid
 * or cancelled. The waiting order is added to the server's "serviceOrders" list before the detail
 * opens. The cancel is then checked both on screen and in the stored order. WAITING_ORDER is also
 * used by the order-list test.
 */
package app.zalletix.a15921.view.storeService.order;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.pay.ServicePayActivity;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.dialog;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A service order's detail: its state, service codes and the actions its state allows.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderDetailActivityTest extends ShopTest {
    /** An order of the customer 1001 waiting for its payment. */
    static final String WAITING_ORDER = "{\"orderId\": \"70050\", \"orderNo\": \"FW2024040170050\", \"customerId\": \"1001\","
            + " \"serviceId\": \"5001\", \"skuId\": \"50011\", \"num\": 1, \"storeId\": \"1\", \"date\": \"2099-01-01\","
            + " \"time\": \"10:00\", \"persons\": [\"P02\"], \"customerName\": \"\u674e\u660e\", \"mobile\": \"13800000001\","
            + " \"memo\": \"\", \"createDate\": \"2024-04-01 10:00:00\", \"endPayTime\": \"2099-01-01 00:00:00\", \"amount\": 98,"
            + " \"state\": \"waitPay\", \"codes\": []}";

    @Test
    public void anOrderToUseShowsWhichCodesAreUsedAndOffersARefund() throws Exception {
        signIn();
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, ServiceOrderDetailActivity.ORDER_ID, "70001");
        // The detail is read once the second code, 87000102, has shown.
        String shown = waitFor(detail, "\u670d\u52a1\u7801\uff1a87000102");
        assertTrue(shown, shown.contains("\u5f85\u4f7f\u7528"));
        // This pins the layout of the description: the used code's name line ends with its marker,
        // then a line break and fixed indentation come before the code 87000101.
        assertTrue(shown, shown.contains("\u5ba0\u7269\u6d17\u62a4\u5957\u9910 \u5c0f\u578b\u72ac\u6d17\u62a4\uff08\u5df2\u4f7f\u7528\uff09\n"
                + "                        \u670d\u52a1\u7801\uff1a87000101"));
        // The 196.00 is twice the 98 that one code's refund of this order carries in the
        // after-sale test.
        assertTrue(shown, shown.contains("\u00a5196.00"));

        click(detail, "\u7533\u8bf7\u9000\u6b3e");
        // The refund action leads to code selection with the order id as "orderId".
        assertEquals("70001", started(app.zalletix.a15921.view.storeService.refund.RefundServiceCodeSelectActivity.class)
                .getStringExtra("orderId"));
    }

    @Test
    public void anOrderWaitingForPaymentIsPaidOrCancelled() throws Exception {
        signIn();
        // The waiting order must be in the data before the detail requests it.
        server.data().list("serviceOrders").add(JsonParser.parseString(WAITING_ORDER));
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, ServiceOrderDetailActivity.ORDER_ID, "70050");
        // The wait is on the cancel action, which shows only for this state.
        String shown = waitFor(detail, "\u53d6\u6d88\u8ba2\u5355");
        assertTrue(shown, shown.contains("\u5f85\u4ed8\u6b3e"));

        click(detail, "\u53bb\u652f\u4ed8");
        // The pay screen is only recorded as started, so the detail stays in use for the cancel
        // that follows.
        assertEquals("70050", started(ServicePayActivity.class).getStringExtra("OrderId"));

        // Cancelling asks for confirmation in a MaterialDialog, and its positive button confirms.
        click(detail, "\u53d6\u6d88\u8ba2\u5355");
        ((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After confirming, the screen shows the new state and no longer offers the cancel action.
        shown = waitFor(detail, "\u5df2\u53d6\u6d88");
        assertFalse(shown, shown.contains("\u53d6\u6d88\u8ba2\u5355"));
        // The server record of 70050 now holds the state "cancelled".
        assertEquals("cancelled", server.data().find("serviceOrders", "orderId", "70050").get("state").getAsString());
    }
}
