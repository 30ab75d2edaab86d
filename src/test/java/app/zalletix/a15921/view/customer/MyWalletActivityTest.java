/*
 * Checks the wallet screens for customer 1001 against the test server. The first test covers the
 * balance view and the record page that the detail row opens. The second opens the recharge screen
 * with rechargeType 2 and tries an empty amount, an amount over the cap and a valid 100. It then
 * checks that the server holds exactly one unpaid order of 100, that the stored balance is still
 * 50, and that the app went to PayFailureActivity.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet: its balance and records from the server, and an online recharge, which payment leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest extends ShopTest {

    @Test
    public void walletShowsTheBalanceAndItsRecordsShowConsumptionAndRecharge() throws Exception {
        SignedInCustomer.signIn("13800000001");
        MyWalletActivity wallet = AppRunner.launch(MyWalletActivity.class, null);
        AppRunner.run(1000);
        // The seeded balance of 50 is shown with two decimals.
        assertEquals("50.00", ((TextView) wallet.findViewById(R.id.account_balance_tv)).getText().toString());
        assertTrue(wallet.findViewById(R.id.online_recharge_rl).isShown());

        wallet.findViewById(R.id.account_detail_rl).performClick();
        // The tap only records the start intent, so the record page is launched from it by hand.
        Intent opened = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(AccountDetailActivity.class.getName(), opened.getComponent().getClassName());
        AccountDetailActivity detail = AppRunner.launch(AccountDetailActivity.class, opened);
        AppRunner.run(1500);
        String screen = AppRunner.describe(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\u4f59\u989d\u652f\u4ed8"));
        assertTrue(screen, screen.contains("T2024050200001"));
        assertTrue(screen, screen.contains("\u5145\u503c\u5361\u5145\u503c"));
    }

    @Test
    public void anOnlineRechargeMakesAnOrderThatStaysUnpaidAndLeavesTheBalance() throws Exception {
        SignedInCustomer.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class);
        // This extra picks the recharge kind the screen offers, here online recharge.
        intent.putExtra("rechargeType", 2);
        RechargeActivity recharge = AppRunner.launch(RechargeActivity.class, intent);
        AppRunner.run(1000);
        String screen = AppRunner.describe(recharge.getWindow().getDecorView());
        assertTrue(screen, screen.contains("\u5145100\u900110"));

        // Paying with an empty amount only shows a toast. The final order count of 1 shows that
        // this tap made no order.
        recharge.findViewById(R.id.pay_btn).performClick();
        AppRunner.run(1500);
        assertEquals("\u8bf7\u8f93\u5165\u5145\u503c\u91d1\u989d", ShadowToast.getTextOfLatestToast());
        EditText amount = (EditText) recharge.findViewById(R.id.recharge_amount_et);
        amount.setText("6000");
        // The cap is applied as the text changes, perhaps after a delay, so the test polls for the
        // toast rather than running for a fixed time.
        await(new Condition() {
            public boolean met() {
                return "\u5355\u7b14\u6700\u591a\u5145\u503c5000\u5143".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The field is cut back from 6000 to the 5000 cap.
        assertEquals("5000", amount.getText().toString());

        amount.setText("100");
        // Running for 3000 ms lets any pending text-change handling on the new amount finish
        // before paying.
        AppRunner.run(3000);
        recharge.findViewById(R.id.pay_btn).performClick();
        AppRunner.run(1500);

        // The count of 1 covers all three pay attempts, so only the valid amount produced an
        // order.
        assertEquals(1, server.data().list("rechargeOrders").size());
        JsonObject order = server.data().list("rechargeOrders").get(0).getAsJsonObject();
        assertEquals(100.0, order.get("amount").getAsDouble(), 0.001);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(50.0, server.data().find("customers", "customerId", 1001).get("accountBalance").getAsDouble(), 0.001);
        // started() drains every start intent recorded so far in this test and returns their class
        // names.
        assertTrue(SignedInCustomer.started().contains(PayFailureActivity.class.getName()));
    }
}
