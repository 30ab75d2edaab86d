/*
 * Tests the cancel application for a cash-on-delivery order. Each test adds order 100090 to the
 * test server, opens its detail, follows the screens that open from it, and checks both the UI and
 * the stored order. The refund fields passed to addOrderPaidOnDelivery decide whether the order
 * starts with no application or with a refused one. The dialog and spinner helpers read
 * Robolectric's record of shown dialogs and walk the view tree. One test replaces a server call
 * with a refusal to check a record that failed to load.
 */
package app.zalletix.a15921.view.order.refundAction;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.order.OrderScreens;
import app.zalletix.a15921.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15921.view.order.refundOrder.RefundCancelDetatilActivity;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Cancelling an order paid on delivery, from its detail as the user does: the cancel application reaches the
 * server; a refused one shows in the order's cancel record, is asked for again there and can be withdrawn.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundCancelApplyActivityTest extends OrderScreens {
    /** The refund fields of a cancellation the shop refused. */
    private static final String REFUSED = ", \"moneyId\": \"5090\", \"refundStatus\": \"3\", \"reasonId\": 2,"
            + " \"refundReason\": \"拍错了/多拍了\", \"refundRemark\": \"\", \"applyTime\": \"2024-01-10 11:00:00\","
            + " \"refundRejectReason\": \"商品已打包\"";

    /** An order of the customer paid on delivery, not yet sent, with the refund fields given. */
    private void addOrderPaidOnDelivery(String refund) {
        // The refund text is spliced in just before the closing brace, so it must be empty or
        // begin with a comma, as REFUSED does. The order is cash on delivery with orderStatus 3; a
        // later test sets 5 to mark it sent.
        server.data().list("orders").add(JsonParser.parseString("{\"tid\": \"100090\", \"taobaoTradeId\": \"DD202401100001\","
                + " \"customerId\": \"1001\", \"orderStatus\": \"3\", \"cashOnDelivery\": true,"
                + " \"createDate\": \"2024-01-10 10:00:00\", \"payment\": \"39.90\", \"orderPlatformType\": 1, \"deliveryType\": 1,"
                + " \"tmallShopId\": \"1\", \"tmallShopName\": \"易购商城\", \"storeId\": \"1\", \"storeName\": \"中山路店\","
                + " \"receiverName\": \"李明\", \"receiverMobile\": \"13800000001\", \"receiverAddress\": \"福建省福州市鼓楼区东街 1 号\","
                + " \"itemList\": [{\"itemOrderId\": \"300901\", \"localItemId\": \"2001\", \"storeId\": 1, \"title\": \"开心果 200g\","
                + " \"picPath\": \"\", \"productSKU\": \"原味\", \"productPrice\": 39.9, \"originalPrice\": 39.9, \"num\": 1, \"returnNum\": 0}]"
                + refund + "}"));
    }

    private static OrderDetailNewActivity openOrder() {
        OrderDetailNewActivity detail = open(OrderDetailNewActivity.class, new Intent().putExtra("order_id", "100090"));
        // Only the status label prefix is awaited, so the detail counts as loaded whatever the
        // order's state.
        awaitText(detail, "订单状态：");
        return detail;
    }

    /** Picks the first of the shop's reasons in the reason picker. */
    private static void pickFirstReason(RefundCancelApplyActivity apply) {
        // The app runs for a moment first, so the shop's reasons can arrive before the picker
        // opens. Confirming it unchanged takes the first reason.
        AppRunner.run(300);
        apply.findViewById(R.id.ll_refund_cause).performClick();
        click(dialog(), "确定");
    }

    /** Runs the app until a dialog on the screen shows the text; its content. */
    private static View awaitDialog(final String text) {
        // The one-element array carries the found view out of the anonymous Condition, because a
        // captured local must be final.
        final View[] found = new View[1];
        await(new Condition() {
            public boolean met() {
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    // Robolectric's list also keeps dialogs already dismissed, so only those still
                    // showing are matched.
                    if (shown.isShowing() && AppRunner.describe(shown.getWindow().getDecorView()).contains(text)) {
                        found[0] = shown.getWindow().getDecorView();
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /** Whether the screen shows a spinner: its loading over it, or a loading dialog of its own. */
    private static boolean loading(Activity screen) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // A dialog's context can be a wrapper, so its base context is compared with the
            // screen. This tells the screen's own loading dialog apart from another screen's.
            if (shown instanceof ProgressDialog && shown.isShowing() && ((ContextWrapper) shown.getContext()).getBaseContext() == screen) {
                return true;
            }
        }
        return spinning(screen.getWindow().getDecorView());
    }

    private static boolean spinning(View view) {
        if (view instanceof ProgressBar) {
            // isShown requires the bar and all its ancestors to be visible, so a bar inside a
            // hidden loading layer does not count.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (spinning(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void cancellingAnOrderPaidOnDeliveryAsksTheShopToCancelIt() {
        addOrderPaidOnDelivery("");
        OrderDetailNewActivity detail = openOrder();
        // For this cash-on-delivery order, the cancel action opens the apply screen rather than a
        // confirm dialog.
        click(detail.findViewById(R.id.action_main_view), "取消订单");
        RefundCancelApplyActivity apply = AppRunner.follow(RefundCancelApplyActivity.class);
        pickFirstReason(apply);
        awaitText(apply, "不想要了");
        assertTrue(AppRunner.describe(apply.getWindow().getDecorView()).contains("申请退款"));
        ((EditText) apply.findViewById(R.id.et_refund_remark)).setText("地址填错了");
        click(apply, "提交申请");

        View success = awaitDialog("申请提交成功");
        JsonObject order = order("100090");
        // A new application is stored as refundStatus 0 with a fresh positive moneyId, and carries
        // the picked reason and the typed remark.
        assertEquals("0", order.get("refundStatus").getAsString());
        assertEquals("不想要了", order.get("refundReason").getAsString());
        assertEquals("地址填错了", order.get("refundRemark").getAsString());
        assertTrue(order.get("moneyId").getAsInt() > 0);
        success.findViewById(R.id.tv_apply_ok).performClick();
        // Confirming the success dialog finishes the apply screen.
        assertTrue(apply.isFinishing());
    }

    @Test
    public void aRefusedCancellationIsAskedForAgainFromItsRecordAndWithdrawn() {
        addOrderPaidOnDelivery(REFUSED);
        OrderDetailNewActivity detail = openOrder();
        String shown = awaitText(detail, "最近取消订单记录");
        assertTrue(shown, shown.contains("退款失败"));
        // The recent cancel record row on the detail opens the record screen.
        detail.findViewById(R.id.cancel_ll).performClick();

        RefundCancelDetatilActivity record = AppRunner.follow(RefundCancelDetatilActivity.class);
        shown = awaitText(record, "退款失败");
        assertTrue(shown, shown.contains("退款详情") && shown.contains("拍错了/多拍了") && shown.contains("2024-01-10 11:00:00"));
        // The record has finished loading with no spinner left showing.
        assertFalse(loading(record));
        click(record, "重新申请");

        RefundCancelApplyActivity again = AppRunner.follow(RefundCancelApplyActivity.class);
        shown = awaitText(again, "拍错了/多拍了");
        // Opened from the record, the apply screen shows the earlier reason and offers to save a
        // change rather than submit anew.
        assertTrue(shown, shown.contains("修改申请"));
        click(again, "保存修改");
        View success = awaitDialog("修改成功");
        await(new Condition() {
            public boolean met() {
                // The server is polled until the change lands. The resubmission must set
                // refundStatus back to 0 and keep moneyId 5090 instead of creating a new one.
                return "0".equals(order("100090").get("refundStatus").getAsString());
            }
        });
        assertEquals("5090", order("100090").get("moneyId").getAsString());
        success.findViewById(R.id.tv_apply_ok).performClick();

        shown = awaitText(record, "退款处理中");
        AppRunner.run(1000); // the record's other refreshes come in (each shows its loading dialog)
        click(record, "撤销申请");
        assertTrue(AppRunner.describe(dialog()).contains("确定撤销申请吗？"));
        click(dialog(), "确定撤销");
        awaitText(record, "退款关闭");
        assertFalse(loading(record));
        // After the withdrawal the record shows the closed state, no spinner remains, and the
        // stored refundStatus is 2.
        assertEquals("2", order("100090").get("refundStatus").getAsString());
    }

    @Test
    public void aRecordThatDidNotLoadOpensNothing() {
        addOrderPaidOnDelivery(REFUSED);
        OrderDetailNewActivity detail = openOrder();
        awaitText(detail, "最近取消订单记录");
        // From here on, looking up the record by moneyId is refused. The detail has already
        // loaded, so only the record screen meets the error.
        server.on("EasySupport.GetRefundInfoByMoneyId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                throw new ShopServer.Refusal("001", "系统繁忙");
            }
        });
        detail.findViewById(R.id.cancel_ll).performClick();

        RefundCancelDetatilActivity record = AppRunner.follow(RefundCancelDetatilActivity.class);
        AppRunner.run(1000);
        // Each of the three actions works on the loaded record, so none of them may start a screen
        // when the load failed.
        for (int id : new int[]{R.id.tv_go_to_relativi_order, R.id.activity_cancel_order_modify_tv, R.id.activity_cancel_order_cancel_tv}) {
            record.findViewById(id).performClick();
        }
        AppRunner.run(300);
        // A null result means none of the three clicks started an activity.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCancellationIsNotSentWithoutAReasonAndIsRefusedOnceTheOrderIsSent() {
        addOrderPaidOnDelivery("");
        OrderDetailNewActivity detail = openOrder();
        click(detail.findViewById(R.id.action_main_view), "取消订单");
        RefundCancelApplyActivity apply = AppRunner.follow(RefundCancelApplyActivity.class);
        AppRunner.run(300);
        // Submitting before a reason is picked shows a toast and stores nothing.
        apply.findViewById(R.id.tv_apply_btn).performClick();
        AppRunner.run(1000);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertFalse(order("100090").has("refundStatus"));

        // the order is sent meanwhile
        order("100090").addProperty("orderStatus", "5");
        pickFirstReason(apply);
        apply.findViewById(R.id.tv_apply_btn).performClick();
        await(new Condition() {
            public boolean met() {
                return "该订单当前不能申请退款".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Neither refund field is written, and the apply screen stays open.
        assertFalse(order("100090").has("refundStatus") || order("100090").has("moneyId"));
        assertFalse(apply.isFinishing());
    }
}
