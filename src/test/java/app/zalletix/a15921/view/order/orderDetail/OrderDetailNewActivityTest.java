package app.zalletix.a15921.view.order.orderDetail;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.order.refundOrder.RefundGoodsOrderDetailsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The order detail, opened as the order list opens it (its order id): the order in its state with the actions
 * the state offers; cancelling an order to pay and confirming the receipt of a sent one change it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailNewActivityTest extends OrderScreens {

    private static OrderDetailNewActivity openOrder(String tid) {
        return open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", tid));
    }

    /** The actions at the bottom of the screen. */
    private static String actions(OrderDetailNewActivity detail) {
        return AppRunner.describe(detail.findViewById(R.id.action_main_view));
    }

    @Test
    public void showsTheOrderWithTheActionsItsStateOffers() {
        OrderDetailNewActivity sent = openOrder("100003");
        String shown = awaitText(sent, "订单状态：已发货");
        for (String part : new String[]{"快递单号：SF1000000001", "李明", "福建省福州市鼓楼区东街 1 号", "坚果礼盒 1kg",
                "草莓牛奶 250ml", "实付款：¥141.60", "订单编号：DD202401070001"}) {
            assertTrue(part + " missing:\n" + shown, shown.contains(part));
        }
        assertEquals("确认收货 申请退货", actions(sent).trim().replaceAll("\\s+", " "));

        OrderDetailNewActivity toPay = openOrder("100001");
        awaitText(toPay, "订单状态：待付款");
        assertEquals("待付款：¥79.80 取消订单 立即支付", actions(toPay).trim().replaceAll("\\s+", " "));

        OrderDetailNewActivity toSend = openOrder("100002");
        awaitText(toSend, "订单状态：待发货");
        assertEquals("申请退款", actions(toSend).trim());

        // a refund is asked for: the order shows its after-sale record and offers no other refund
        OrderDetailNewActivity refunding = openOrder("100006");
        shown = awaitText(refunding, "订单状态：待发货");
        assertTrue(shown, shown.contains("售后记录"));
        assertEquals("", actions(refunding).trim());

        // received, one of its two goods being sent back: the other can still be
        OrderDetailNewActivity received = openOrder("100004");
        awaitText(received, "订单状态：已发货");
        assertEquals("申请退货", actions(received).trim());

        // the order's state becomes returning: its after-sale record is still the goods' return
        order("100004").addProperty("orderStatus", "4");
        OrderDetailNewActivity returning = openOrder("100004");
        awaitText(returning, "订单状态：退货中");
        returning.findViewById(R.id.after_sale_rl).performClick();
        RefundGoodsOrderDetailsActivity goodsReturn = AppRunner.follow(RefundGoodsOrderDetailsActivity.class);
        assertEquals("7001", goodsReturn.getIntent().getStringExtra("return_goods_id"));
    }

    @Test
    public void cancellingAnOrderToPayCancelsItOnTheServer() {
        OrderDetailNewActivity detail = openOrder("100001");
        awaitText(detail, "订单状态：待付款");
        click(detail, "取消订单");
        assertTrue(AppRunner.describe(dialog()).contains("确认取消"));
        click(dialog(), "确定");

        String shown = awaitText(detail, "订单状态：已取消");
        assertEquals("2", order("100001").get("orderStatus").getAsString());
        assertFalse(shown, shown.contains("立即支付"));
    }

    @Test
    public void confirmingTheReceiptOfASentOrderMarksItReceivedAndOpensTheEvaluations() {
        final OrderDetailNewActivity detail = openOrder("100003");
        awaitText(detail, "确认收货");
        click(detail.findViewById(R.id.action_main_view), "确认收货");
        dialog().findViewById(R.id.positive_btn).performClick();

        EvaluatsCenterActivity evaluations = AppRunner.follow(EvaluatsCenterActivity.class);
        assertTrue(order("100003").get("confirmGoodsReceipt").getAsBoolean());
        awaitText(evaluations, "坚果礼盒 1kg");
        await(new Condition() {
            public boolean met() {
                return actions(detail).trim().equals("申请退货");
            }
        });
    }
}
