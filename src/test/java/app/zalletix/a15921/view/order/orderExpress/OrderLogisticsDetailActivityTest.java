package app.zalletix.a15921.view.order.orderExpress;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.view.order.OrderScreens;

import static org.junit.Assert.assertTrue;

/**
 * The logistics of an order, opened as the order list opens them: the express and its trace, latest first; an
 * order sent in packages shows each package's; an order not sent shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderLogisticsDetailActivityTest extends OrderScreens {

    @Test
    public void showsTheExpressOfASentOrderOfEachPackageAndNoneBeforeSending() {
        // Opened the way the order list opens it, with the order id under "order_id".
        OrderLogisticsDetailActivity sent = open(OrderLogisticsDetailActivity.class, new Intent().putExtra("order_id", "100003"));
        String shown = awaitText(sent, "快递单号：SF1000000001");
        assertTrue(shown, shown.contains("快递公司：顺丰速运"));
        int latest = shown.indexOf("快件已到达福州鼓楼营业点，正在派送");
        int first = shown.indexOf("顺丰速运已收取快件");
        // The delivery step must come before the pickup step: the trace is shown latest first.
        assertTrue(shown, latest > 0 && first > latest);

        // The package screen takes the package ids and the order id under its own keys.
        MultiLogisticsDetailActivity packages = open(MultiLogisticsDetailActivity.class, new Intent()
                .putExtra("key_logistic_ids", new String[]{"P1", "P2"}).putExtra("key_order_id", "100007"));
        // The second package's number only shows once both packages have loaded.
        shown = awaitText(packages, "快递单号：ZT3000000002");
        assertTrue(shown, shown.contains("包裹1") && shown.contains("包裹2") && shown.contains("快递单号：ZT3000000001"));

        OrderLogisticsDetailActivity toSend = open(OrderLogisticsDetailActivity.class, new Intent().putExtra("order_id", "100002"));
        shown = awaitText(toSend, "暂时没有物流信息哦~");
        // Before the order is sent, no express number shows at all.
        assertTrue(shown, !shown.contains("快递单号"));
    }
}
