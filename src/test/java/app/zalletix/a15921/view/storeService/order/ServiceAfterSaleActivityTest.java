/*
 * Checks the after-sale record screen of order 70001. Two refunds with different states and dates
 * are added to the server data first. The test enters the screen from the order detail, checks the
 * order and sums shown for each refund, and opens one refund. The row clicked is matched to the
 * refund record by its money id.
 */
package app.zalletix.a15921.view.storeService.order;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.started;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The after-sale record of a service order with several refunds: each refund with its state and money; one
 * opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceAfterSaleActivityTest extends ShopTest {

    /**
     * Adds a one-code refund of order 70001 to the server's "serviceRefunds" list. Only the money
     * id, the status number and the creation time vary; the amount is 98 and the reason id is "2".
     */
    private void addRefund(String moneyId, int status, String createDate) {
        server.data().list("serviceRefunds").add(JsonParser.parseString("{\"moneyId\": \"" + moneyId + "\", \"orderId\": \"70001\","
                + " \"customerId\": \"1001\", \"codeIds\": [\"70001-2\"], \"amount\": 98, \"reasonId\": \"2\", \"remark\": \"\","
                + " \"refundMethod\": \"1\", \"accountType\": \"\", \"realName\": \"\", \"account\": \"\", \"accountName\": \"\","
                + " \"createDate\": \"" + createDate + "\", \"status\": " + status + "}"));
    }

    @Test
    public void listsTheRefundsOfTheOrderAndOpensOne() throws Exception {
        signIn();
        // Status 3 is the refund that was withdrawn, created first.
        addRefund("9101", 3, "2024-03-03 10:00:00");
        // Status 1 is the pending refund, created a day later.
        addRefund("9102", 1, "2024-03-04 10:00:00");
        ServiceOrderDetailActivity detail = open(ServiceOrderDetailActivity.class, ServiceOrderDetailActivity.ORDER_ID, "70001");
        waitFor(detail, "售后记录");
        // The after-sale screen is reached only through the order detail's entry, as a user would
        // reach it.
        click(detail, "售后记录");

        ServiceAfterSaleActivity afterSale = AppRunner.launch(ServiceAfterSaleActivity.class, started(ServiceAfterSaleActivity.class));
        String shown = waitFor(afterSale, "退款申请待处理");
        assertTrue(shown, shown.contains("退款已撤销") && shown.contains("中山路店") && shown.contains("宠物洗护套餐"));
        // The newer pending refund (9102) is listed above the older withdrawn one (9101).
        assertTrue(shown, shown.indexOf("退款申请待处理") < shown.indexOf("退款已撤销"));
        // The amount 98 is shown with two decimals, as 98.00.
        assertTrue(shown, shown.contains("退款金额：¥98.00"));

        click(afterSale, "退款申请待处理");
        // The pending row opens its refund with "money_id" 9102, which confirms that status 1 maps
        // to the pending text.
        assertEquals("9102", started(RefundServiceDetailActivity.class).getStringExtra("money_id"));
    }
}
