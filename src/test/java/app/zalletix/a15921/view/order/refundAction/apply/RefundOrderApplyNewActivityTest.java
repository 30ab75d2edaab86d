/*
 * Tests a refund of unsent order 100002 and a goods return from sent order 100003, through the
 * same screens a user passes: order detail, goods selection for a return, the apply screen, then
 * the refund list and refund detail. Assertions read both the rendered text and the fake server's
 * records: refund fields on the order for a refund, and a separate returnGoods record for a
 * return. The last test edits the server order before and during the flow, to check the amount
 * offered and a refusal made by the server.
 */
package app.zalletix.a15921.view.order.refundAction.apply;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15921.view.order.refundAction.RefundGoodsSelectionActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundListActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundOrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Applying for a refund of an order not yet sent and for the return of sent goods, from the order detail as the
 * user does: with a reason picked, the application reaches the server, shows in the refund list and its detail,
 * and a refund can be withdrawn there.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundOrderApplyNewActivityTest extends OrderScreens {

    /**
     * Waits for the status label so the detail's action buttons exist before a test clicks them.
     */
    private static OrderDetailNewActivity openOrder(String tid) {
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", tid));
        awaitText(detail, "订单状态：");
        return detail;
    }

    /** Picks the first of the shop's reasons, as the user does in the reason picker. */
    private static void pickFirstReason(RefundOrderApplyNewActivity apply) {
        // The reason row's placeholder showing means the screen has loaded. Confirming the picker
        // as it opens keeps its first reason.
        awaitText(apply, "请选择");
        apply.findViewById(R.id.refund_head_reason_rl).performClick();
        click(dialog(), "确定");
    }

    @Test
    public void refundIsAskedForListedWithItsStateAndWithdrawn() {
        OrderDetailNewActivity detail = openOrder("100002");
        click(detail, "申请退款");
        RefundOrderApplyNewActivity apply = AppRunner.follow(RefundOrderApplyNewActivity.class);
        String shown = awaitText(apply, "¥25.00");
        assertTrue(shown, shown.contains("申请退款") && shown.contains("退款原因"));
        pickFirstReason(apply);
        awaitText(apply, "不想要了");
        click(apply, "提交申请");

        awaitText(dialog(), "申请提交成功");
        JsonObject order = order("100002");
        assertEquals("0", order.get("refundStatus").getAsString());
        assertEquals("不想要了", order.get("refundReason").getAsString());
        // Kept so the test can check that withdrawing keeps the same refund id.
        String moneyId = order.get("moneyId").getAsString();

        RefundListActivity list = open(RefundListActivity.class, new Intent());
        shown = awaitText(list, "线拉面包 500g");
        // The row's state text must come before the goods title in the described text.
        assertTrue(shown, shown.indexOf("退款处理中") < shown.indexOf("线拉面包 500g"));
        clickRow(list, "线拉面包 500g");
        RefundOrderDetailActivity refund = AppRunner.follow(RefundOrderDetailActivity.class);
        shown = awaitText(refund, "退款原因：不想要了");
        assertTrue(shown, shown.contains("退款金额：¥25.00") && shown.contains("退款处理中"));

        // Withdrawing sets status 2 on the same moneyId and removes the withdraw action from the
        // detail.
        click(refund, "撤销申请");
        shown = awaitText(refund, "退款关闭");
        assertEquals("2", order("100002").get("refundStatus").getAsString());
        assertEquals(moneyId, order("100002").get("moneyId").getAsString());
        assertTrue(shown, !shown.contains("撤销申请"));
    }

    @Test
    public void returnOfSentGoodsIsAskedForWithItsReasonAndListed() {
        OrderDetailNewActivity detail = openOrder("100003");
        click(detail, "申请退货");
        RefundGoodsSelectionActivity selection = AppRunner.follow(RefundGoodsSelectionActivity.class);
        awaitText(selection, "草莓牛奶 250ml");
        // Ticking only the milk line's checkbox selects one item, so the apply screen must show a
        // single item and its 6.80.
        View milk = row(selection.findViewById(R.id.refund_goods_rv), "草莓牛奶 250ml");
        ((CheckBox) milk.findViewById(R.id.item_return_goods_cb)).performClick();
        click(selection, "下一步");

        RefundOrderApplyNewActivity apply = AppRunner.follow(RefundOrderApplyNewActivity.class);
        String shown = awaitText(apply, "¥6.80");
        assertTrue(shown, shown.contains("申请退货") && shown.contains("共退1件商品"));
        pickFirstReason(apply);
        awaitText(apply, "商品质量问题");
        click(apply, "提交申请");

        // A return is stored as its own returnGoods record matched by tid, not as fields on the
        // order, so the test waits for that record to appear.
        await(new Condition() {
            public boolean met() {
                return server.data().find("returnGoods", "tid", "100003") != null;
            }
        });
        JsonObject back = server.data().find("returnGoods", "tid", "100003");
        assertEquals("商品质量问题", back.get("refundReason").getAsString());
        // The record must hold the selected order line, 300032, with quantity 1.
        assertEquals("300032", back.getAsJsonArray("items").get(0).getAsJsonObject().get("itemOrderId").getAsString());
        assertEquals(1, back.getAsJsonArray("items").get(0).getAsJsonObject().get("num").getAsInt());

        // order_id limits the refund list to this one order.
        RefundListActivity list = open(RefundListActivity.class, new Intent().putExtra("order_id", "100003"));
        shown = awaitText(list, "退货待审核");
        assertTrue(shown, shown.contains("退货") && shown.contains("草莓牛奶 250ml") && shown.contains("¥6.80"));
    }

    @Test
    public void refundIsNeverMoreThanWasPaidAndIsRefusedOnceTheOrderCantBeRefunded() {
        // a coupon took 5 of the goods' 25
        order("100002").addProperty("payment", "20.00");
        // With payment lowered to 20.00, the apply screen must offer 20.00 and never the goods'
        // 25.00.
        OrderDetailNewActivity detail = openOrder("100002");
        click(detail, "申请退款");
        RefundOrderApplyNewActivity apply = AppRunner.follow(RefundOrderApplyNewActivity.class);
        String shown = awaitText(apply, "原路退回");
        assertTrue(shown, shown.contains("¥20.00") && !shown.contains("¥25.00"));

        // the order is sent meanwhile
        order("100002").addProperty("orderStatus", "5");
        // The status change lands after the screen has loaded, so only the server can refuse. The
        // order must end with neither refundStatus nor moneyId.
        pickFirstReason(apply);
        click(apply, "提交申请");
        await(new Condition() {
            public boolean met() {
                return "该订单当前不能申请退款".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(order("100002").has("refundStatus") || order("100002").has("moneyId"));
    }
}
