/*
 * Follows the tissue return of seeded order 100004 through its detail screen. openReturn reaches
 * it each time from the order's after-sale list and waits for the given state text in both the
 * list and the detail. The server's returnGoods record, found by goodsId 7001, is read to check
 * what was submitted. It is also written to move the return between states as the shop would: 2
 * done, 0 waiting for the shop, 3 closed. Toasts are checked both for the express form's local
 * checks and for a refusal from the server.
 */
package app.zalletix.a15921.view.order.refundOrder;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.order.refundAction.RefundModifyExpressInfoActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A goods return's detail, opened from the after-sale list: once the shop agrees the customer sends the goods
 * back and fills in the express, which the detail and, when the return is done, its express info show; a
 * return still waiting for the shop can be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodsOrderDetailsActivityTest extends OrderScreens {

    private JsonObject goodsReturn() {
        // Returns the record the server holds, so addProperty on it changes what the server
        // answers next.
        return server.data().find("returnGoods", "goodsId", "7001");
    }

    /** Opens the return of the tissues (order 100004) from the order's after-sale list. */
    private static RefundGoodsOrderDetailsActivity openReturn(String state) {
        // Waiting for the state in the list first ensures the row exists before clickRow.
        RefundListActivity list = open(RefundListActivity.class, new Intent().putExtra("order_id", "100004"));
        awaitText(list, state);
        clickRow(list, "纸巾 10包");
        RefundGoodsOrderDetailsActivity detail = AppRunner.follow(RefundGoodsOrderDetailsActivity.class);
        awaitText(detail, state);
        return detail;
    }

    @Test
    public void theGoodsAreSentBackWithTheirExpressWhichTheReturnShows() {
        RefundGoodsOrderDetailsActivity detail = openReturn("待寄回商品");
        String shown = awaitText(detail, "寄回地址：");
        assertTrue(shown, shown.contains("商家已同意您的退货申请") && shown.contains("收货人：中山路店")
                && shown.contains("请在包裹内附上订单编号DD202312200001"));
        click(detail, "填写物流信息");

        RefundModifyExpressInfoActivity express = AppRunner.follow(RefundModifyExpressInfoActivity.class);
        AppRunner.run(300);
        assertTrue(AppRunner.describe(express.getWindow().getDecorView()).contains("填写退货物流信息"));
        express.findViewById(R.id.activity_modify_express_name_tv).performClick();
        // Confirming the company picker as it opens keeps its first entry, which the server then
        // stores as the express name.
        click(dialog(), "确定");
        ((EditText) express.findViewById(R.id.activity_modify_express_num_cet)).setText("SF9000000001");
        click(express, "提交");
        // The number reaches the server asynchronously, so the record is polled.
        await(new Condition() {
            public boolean met() {
                return "SF9000000001".equals(goodsReturn().get("expressNo").getAsString());
            }
        });
        assertEquals("顺丰速运", goodsReturn().get("expressName").getAsString());
        shown = awaitText(detail, "顺丰速运：SF9000000001");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After a successful submit the form finishes, and the detail switches its action to
        // changing the express.
        assertTrue(shown, shown.contains("修改物流信息") && express.isFinishing());

        // the shop receives the goods and refunds them
        goodsReturn().addProperty("returnGoodsStatus", "2");
        // The return is reopened from the list rather than reusing the old detail, so the detail
        // loads status 2.
        detail = openReturn("退货成功");
        click(detail, "退货物流信息");
        RefundExpressInfoActivity info = AppRunner.follow(RefundExpressInfoActivity.class);
        shown = awaitText(info, "SF9000000001");
        assertTrue(shown, shown.contains("退货物流信息") && shown.contains("中山路店") && shown.contains("顺丰速运"));
    }

    @Test
    public void aReturnWaitingForTheShopIsCancelled() {
        // Status 0 is set before opening, so the detail shows the waiting state and offers the
        // cancel action.
        goodsReturn().addProperty("returnGoodsStatus", "0");
        RefundGoodsOrderDetailsActivity detail = openReturn("退货待审核");
        click(detail, "取消退货");
        dialog().findViewById(R.id.dialog_confirm_right_btn).performClick();

        String shown = awaitText(detail, "退货关闭");
        assertTrue(shown, shown.contains("取消原因：买家取消退货"));
        assertNull(shown, AppRunner.find(detail.getWindow().getDecorView(), "取消退货"));
        assertEquals("3", goodsReturn().get("returnGoodsStatus").getAsString());
        // Cancelling must reset the returned quantity of the order's second line (index 1) to 0.
        assertEquals(0, order("100004").getAsJsonArray("itemList").get(1).getAsJsonObject().get("returnNum").getAsInt());
    }

    @Test
    public void anExpressIsNotSentWithoutItsNumberAndIsRefusedOnceTheReturnIsClosed() {
        RefundGoodsOrderDetailsActivity detail = openReturn("待寄回商品");
        click(detail, "填写物流信息");
        RefundModifyExpressInfoActivity express = AppRunner.follow(RefundModifyExpressInfoActivity.class);
        AppRunner.run(300);
        // The form checks the company before the number, so the first toast asks for a company.
        // After one is picked, the next tap asks for the number, and expressNo on the server stays
        // "".
        click(express, "提交");
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        express.findViewById(R.id.activity_modify_express_name_tv).performClick();
        click(dialog(), "确定");
        click(express, "提交");
        AppRunner.run(500);
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        assertEquals("", goodsReturn().get("expressNo").getAsString());

        // the shop closes the return meanwhile
        goodsReturn().addProperty("returnGoodsStatus", "3");
        ((EditText) express.findViewById(R.id.activity_modify_express_num_cet)).setText("SF9000000001");
        // With the return now closed (status 3), the server refuses the express. The toast shows
        // the refusal, expressNo stays empty and the form stays open.
        click(express, "提交");
        await(new Condition() {
            public boolean met() {
                return "商家同意退货后才能填写物流信息".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("", goodsReturn().get("expressNo").getAsString());
        assertFalse(express.isFinishing());
    }
}
