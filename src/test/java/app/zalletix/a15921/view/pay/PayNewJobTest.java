/*
 * Tests PayNewActivity for order 100001, due 79.80, against the fake server. openPay sets the
 * customer's balance on the server, signs in, builds the OrderBean from the server's order JSON
 * and launches the screen, then waits for the amount line. Each test taps pay with or without an
 * SMS code, then checks the toast or dialog shown and the server's balance and order status. The
 * tests treat status "3" as paid and "1" as unpaid.
 */
package app.zalletix.a15921.view.pay;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.utils.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.order.OrderBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;
import app.zalletix.a15921.view.pay.paysuccess.PaySucceedActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Paying an order on PayNewActivity, opened as ActivityRouter.openPayNew opens it with the order waiting for its
 * payment (100001, 79.80): from the balance it is paid at once; by WeChat it stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayNewJobTest extends ShopTest {

    static void signIn() throws Exception {
        SignedInCustomer.signIn("13800000001");
    }

    private JsonObject customer() {
        return server.data().find("customers", "customerId", 1001);
    }

    private JsonObject order() {
        return server.data().find("orders", "tid", "100001");
    }

    /** Opens the pay page of the order, with the customer's balance set first, and waits for its amounts. */
    private PayNewActivity openPay(double balance) throws Exception {
        // The balance is written before sign-in and launch so the screen reads the new value when
        // it loads.
        customer().addProperty("accountBalance", balance);
        signIn();
        Intent intent = new Intent();
        // The order is deserialised from the server's current JSON, so edits made to it before
        // this point reach the screen.
        intent.putExtra("model_order", JsonUtils.getInstance().fromJson(order().toString(), OrderBean.class));
        final PayNewActivity pay = AppRunner.launch(PayNewActivity.class, intent);
        await(new Condition() {
            public boolean met() {
                // The whole amount line is compared, so the wait lasts until the screen has filled
                // in and formatted the 79.80.
                return text(pay, R.id.tv_amount).equals("\u5e94\u4ed8\u91d1\u989d: \u00a579.80");
            }
        });
        return pay;
    }

    static String text(PayNewActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    @Test
    public void payingFromTheBalanceTakesItAndPaysTheOrder() throws Exception {
        PayNewActivity pay = openPay(100);
        assertEquals("\u5f53\u524d\u4f59\u989d: \u00a5100.00", text(pay, R.id.tv_balance_amount));
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText("123456");
        pay.findViewById(R.id.tv_pay).performClick();

        PaySucceedActivity succeed = AppRunner.follow(PaySucceedActivity.class);
        AppRunner.run(1000);
        String shown = AppRunner.describe(succeed.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\u00a579.80"));
        // 100 − 79.80 leaves 20.2; the 0.001 delta absorbs double rounding.
        assertEquals(20.2, customer().get("accountBalance").getAsDouble(), 0.001);
        assertEquals("3", order().get("orderStatus").getAsString());
    }

    @Test
    public void aWechatPaymentLeavesTheOrderUnpaid() throws Exception {
        // A zero balance sends the tap to WeChat. The expected toast is shown, and the order and
        // balance stay unchanged.
        PayNewActivity pay = openPay(0);
        pay.findViewById(R.id.tv_pay).performClick();
        awaitToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
        assertEquals("1", order().get("orderStatus").getAsString());
        assertEquals(0, customer().get("accountBalance").getAsDouble(), 0.001);
    }

    static void awaitToast(final String text) {
        await(new Condition() {
            public boolean met() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The dialog on screen that shows the text, or null. */
    static Dialog shownDialog(String text) {
        // Only dialogs still showing are matched. Returning null lets callers poll inside a
        // Condition.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppRunner.describe(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aBalanceThatFellBelowThePaymentStopsThePayment() throws Exception {
        PayNewActivity pay = openPay(100);
        // The balance drops on the server after the screen has shown 100, so the screen lets the
        // payment go and the server's check stops it. A dialog shows, the balance stays 10 and the
        // order stays unpaid.
        customer().addProperty("accountBalance", 10);
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText("123456");
        pay.findViewById(R.id.tv_pay).performClick();
        await(new Condition() {
            public boolean met() {
                return shownDialog("\u60a8\u7684\u8d26\u6237\u4f59\u989d\u4e0d\u8db3\uff0c\u8bf7\u91cd\u65b0\u6838\u5bf9\u3002") != null;
            }
        });
        assertEquals("1", order().get("orderStatus").getAsString());
        assertEquals(10, customer().get("accountBalance").getAsDouble(), 0.001);
    }

    @Test
    public void aBalancePaymentNeedsTheRightSmsCode() throws Exception {
        PayNewActivity pay = openPay(100);
        pay.findViewById(R.id.tv_pay).performClick();
        AppRunner.run(300);
        // With no code typed, the tap only shows a toast asking for one.
        assertEquals("\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", ShadowToast.getTextOfLatestToast());

        ((EditText) pay.findViewById(R.id.et_verify_code)).setText("000000");
        AppRunner.run(1100);
        // The wrong code 000000 reaches the server, which refuses it; balance and order stay as
        // they were.
        pay.findViewById(R.id.tv_pay).performClick();
        awaitToast("\u9a8c\u8bc1\u7801\u9519\u8bef");
        assertEquals("1", order().get("orderStatus").getAsString());
        assertEquals(100, customer().get("accountBalance").getAsDouble(), 0.001);
    }

    @Test
    public void aBalanceTooSmallLeavesTheRestToWechatAndTakesNothingUnpaid() throws Exception {
        // With 50 of the 79.80 in the balance, the screen offers 50.00 from the balance and 29.80
        // for the other method. The payment then stops at the WeChat toast, and the balance keeps
        // all 50.
        PayNewActivity pay = openPay(50);
        String shown = AppRunner.describe(pay.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\u8fd8\u9700\u652f\u4ed8\n"));
        assertEquals("\u00a529.80", text(pay, R.id.tv_other_pay_amount));
        assertEquals("\u00a550.00", text(pay, R.id.tv_balance_pay2));
        ((EditText) pay.findViewById(R.id.et_verify_code)).setText("123456");
        pay.findViewById(R.id.tv_pay).performClick();
        awaitToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
        assertEquals("1", order().get("orderStatus").getAsString());
        assertEquals(50, customer().get("accountBalance").getAsDouble(), 0.001);
    }
}
