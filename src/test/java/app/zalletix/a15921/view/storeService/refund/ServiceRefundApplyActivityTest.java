/*
 * Follows a refund of service codes from selection to withdrawal, and checks the checks the form
 * makes. In the first test the one unused code of order 70001 is chosen, a reason is picked and
 * the form submitted. The refund record and the code states are then read from the server data,
 * and withdrawing from the refund detail frees the code. The second test opens the form directly
 * with its extras and checks that a missing reason, an empty account or a used code adds no
 * refund. code reads a code of order 70001 from the stored order.
 */
package app.zalletix.a15921.view.storeService.refund;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.storeService.order.RefundServiceDetailActivity;

import static app.zalletix.a15921.view.storeService.ServiceScreens.assertToast;
import static app.zalletix.a15921.view.storeService.ServiceScreens.click;
import static app.zalletix.a15921.view.storeService.ServiceScreens.open;
import static app.zalletix.a15921.view.storeService.ServiceScreens.signIn;
import static app.zalletix.a15921.view.storeService.ServiceScreens.until;
import static app.zalletix.a15921.view.storeService.ServiceScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Applying for the refund of service codes: the codes not used yet are offered, the chosen ones wait for
 * the shop's refund, and withdrawing the refund frees them again.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRefundApplyActivityTest extends ShopTest {

    @Test
    public void theChosenCodesWaitForTheirRefundUntilItIsWithdrawn() throws Exception {
        signIn();
        // The selection screen takes the order id under "orderId".
        final RefundServiceCodeSelectActivity select = open(RefundServiceCodeSelectActivity.class, "orderId", "70001");
        String shown = waitFor(select, "\u670d\u52a1\u7801\uff1a87000102");
        // the used code is not offered
        assertFalse(shown, shown.contains("87000101"));
        // Only code 87000102 is offered, so it is the one chosen before the next button.
        click(select, "\u670d\u52a1\u7801\uff1a87000102");
        click(select, R.id.next_btn);

        final ServiceRefundApplyActivity apply = AppRunner.follow(ServiceRefundApplyActivity.class);
        // A single code's refund amount is 98.00.
        shown = waitFor(apply, "\u00a598.00");
        assertTrue(shown, shown.contains("87000102"));
        // The reason is chosen by its label, and the record below shows it is stored with reason
        // id "2".
        click(apply, "\u4e70\u591a\u4e86/\u4e70\u9519\u4e86");
        click(apply, R.id.submit_btn);
        assertToast("\u63d0\u4ea4\u6210\u529f");
        // On success both the form and the selection screen finish, so the user goes back past the
        // selection.
        until(new Condition() {
            public boolean met() {
                return apply.isFinishing() && select.isFinishing();
            }
        });
        // The chosen code moves to "refunding", and the used code is left as it was.
        assertEquals("refunding", code("70001-2").get("state").getAsString());
        assertEquals("used", code("70001-1").get("state").getAsString());
        JsonArray refunds = server.data().list("serviceRefunds");
        // A single submit adds exactly one refund record.
        assertEquals(1, refunds.size());
        JsonObject refund = refunds.get(0).getAsJsonObject();
        assertEquals("2", refund.get("reasonId").getAsString());

        // The detail is opened with the money id that the server gave the new refund.
        RefundServiceDetailActivity detail = open(RefundServiceDetailActivity.class, "money_id", refund.get("moneyId").getAsString());
        waitFor(detail, "\u9000\u6b3e\u7533\u8bf7\u5f85\u5904\u7406");
        click(detail, "\u64a4\u9500\u7533\u8bf7");
        assertToast("\u5df2\u64a4\u9500\u9000\u6b3e\u7533\u8bf7");
        // Withdrawing returns the code to "unused", so it can be chosen again.
        assertEquals("unused", code("70001-2").get("state").getAsString());
    }

    @Test
    public void aRefundFormIsRefusedWithoutAReasonAnAccountOrAnUnusedCode() throws Exception {
        signIn();
        // The form can be opened directly: "jsonServiceCodeId" holds a JSON array of code ids, and
        // "moneyId" is empty for a new refund.
        ServiceRefundApplyActivity apply = open(ServiceRefundApplyActivity.class, "orderId", "70001",
                "jsonServiceCodeId", "[\"70001-2\"]", "moneyId", "");
        waitFor(apply, "\u00a598.00");
        // Submitting with no reason is refused with a toast.
        click(apply, R.id.submit_btn);
        assertToast("\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
        click(apply, "\u5176\u4ed6\u539f\u56e0");
        // This picks the refund method that needs an account, and the account is left empty.
        click(apply, "\u9000\u81f3\u6307\u5b9a\u8d26\u6237");
        click(apply, R.id.submit_btn);
        assertToast("\u652f\u4ed8\u5b9d\u8d26\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        // Neither refused submit stored a refund.
        assertEquals(0, server.data().list("serviceRefunds").size());

        // a code used since it was chosen can't be refunded
        open(ServiceRefundApplyActivity.class, "orderId", "70001", "jsonServiceCodeId", "[\"70001-1\"]", "moneyId", "");
        assertToast("\u670d\u52a1\u780187000101\u4e0d\u53ef\u9000\u6b3e");
        // The refusal leaves the used code's state unchanged.
        assertEquals("used", code("70001-1").get("state").getAsString());
    }

    /**
     * Searches the codes of order 70001 for the given id.
     */
    private JsonObject code(String codeId) {
        for (com.google.gson.JsonElement element : server.data().find("serviceOrders", "orderId", "70001").getAsJsonArray("codes")) {
            if (codeId.equals(element.getAsJsonObject().get("serviceCodeId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        // A missing code fails the test with its id, so a lookup never returns null.
        throw new AssertionError("no code " + codeId);
    }
}
