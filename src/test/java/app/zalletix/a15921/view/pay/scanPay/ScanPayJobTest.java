package app.zalletix.a15921.view.pay.scanPay;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.MyWalletActivity;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Paying at the store's till by the payment code, opened from the wallet: a customer who has not opened it
 * opens it first with the SMS code; the page then shows the code, full screen when tapped, and once the till has
 * taken the payment the success page shows its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanPayJobTest extends ShopTest {
    /**
     * The code page starts first and sends the customer on to the opening page. It is kept because
     * the opening page's result is handed to it.
     */
    private CodeForScanPayActivity code;

    /** Signs the customer in, opens the wallet and taps its paying by code: the opening page comes first. */
    private OpenScanPayActivity openFromTheWallet() throws Exception {
        SignedInCustomer.signIn("13800000001");
        MyWalletActivity wallet = AppRunner.launch(MyWalletActivity.class, new Intent());
        AppRunner.run(1000);
        assertTrue(wallet.findViewById(R.id.scan_pay_rl).isShown());
        wallet.findViewById(R.id.scan_pay_rl).performClick();
        // The code page is followed before the opening page because it is the one that starts the
        // opening page.
        code = AppRunner.follow(CodeForScanPayActivity.class);
        OpenScanPayActivity open = AppRunner.follow(OpenScanPayActivity.class);
        AppRunner.run(300);
        return open;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openedByTheSmsCodeTheCodeIsPaidAtTheTill() throws Exception {
        OpenScanPayActivity open = openFromTheWallet();
        ((EditText) open.findViewById(R.id.number_input_view)).setText("123456");
        await(new Condition() {
            public boolean met() {
                return "\u5f00\u901a\u6210\u529f~".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, server.data().list("scanPayCustomers").size());
        assertTrue(open.isFinishing());
        // the opening page answers OK to the code page
        Shadows.shadowOf(code).receiveResult(new Intent(code, OpenScanPayActivity.class), Activity.RESULT_OK, null);
        await(new Condition() {
            public boolean met() {
                return text(code, R.id.tv_payment_code).length() > 0;
            }
        });
        final String paymentCode = text(code, R.id.tv_payment_code);
        // The code shown must be one the server issued to customer 1001.
        assertEquals("1001", server.data().find("paymentCodes", "paymentCode", paymentCode).get("customerId").getAsString());

        code.findViewById(R.id.iv_pay_code).performClick();
        QrCodeActivity full = AppRunner.follow(QrCodeActivity.class);
        // For 3.5 s the code stays unpaid, and the full-screen page stays open.
        AppRunner.run(3500);
        assertFalse(full.isFinishing());

        // the till takes 23.50 by the code
        JsonObject paid = server.data().find("paymentCodes", "paymentCode", paymentCode);
        // Setting payStatus 1 and an amount on the server stands for the till. The full-screen
        // page then closes, and the success page opens.
        paid.addProperty("payStatus", 1);
        paid.addProperty("payment", "23.50");
        ScanPaySuccessActivity success = AppRunner.follow(ScanPaySuccessActivity.class);
        assertTrue(full.isFinishing());
        assertEquals("\u00a523.50", text(success, R.id.tv_payment));
    }

    @Test
    public void aWrongSmsCodeOpensNothing() throws Exception {
        OpenScanPayActivity open = openFromTheWallet();
        EditText input = (EditText) open.findViewById(R.id.number_input_view);
        input.setText("000000");
        await(new Condition() {
            public boolean met() {
                return "\u9a8c\u8bc1\u7801\u9519\u8bef".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        AppRunner.run(300);
        assertFalse(open.isFinishing());
        // A wrong code stores nothing: neither an opened customer nor a payment code.
        assertEquals(0, server.data().list("scanPayCustomers").size());
        assertEquals(0, server.data().list("paymentCodes").size());
    }
}
