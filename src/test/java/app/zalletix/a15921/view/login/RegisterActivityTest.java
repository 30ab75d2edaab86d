/*
 * Drives RegisterActivity through three steps: a verify code requested for a new phone, the
 * agreement tick, then a password. type fills a field, and tap clicks a view and runs the app for
 * 1200 ms. The first test takes the code the server stored in "verifyCodes" and checks that an
 * unticked agreement blocks the password step. It then checks that a five-character password
 * creates no customer, while a valid one stores the md5 of the password, signs the new customer in
 * and starts GuiderCodeActivity. The second test checks that a phone already registered gets no
 * code.
 */
package app.zalletix.a15921.view.login;

import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static app.zalletix.a15921.view.customer.SignedInCustomer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Registering a new phone: the verify code the server sends, the agreement, then the password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ShopTest {
    /**
     * No customer has this phone yet, as the null lookup before the valid password confirms.
     */
    private static final String NEW_PHONE = "13900000077";

    private void type(RegisterActivity register, int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    private void tap(RegisterActivity register, int id) {
        register.findViewById(id).performClick();
        AppRunner.run(1200);
    }

    @Test
    public void aNewPhoneWithItsCodeAndAPasswordBecomesASignedInCustomer() throws Exception {
        AppSession.setUserInfo(null);
        RegisterActivity register = AppRunner.launch(RegisterActivity.class, null);
        // A shorter wait than after taps, just long enough for the screen to settle after launch.
        AppRunner.run(500);

        type(register, R.id.layout_account_phone_cet, NEW_PHONE);
        tap(register, R.id.layout_account_verify_btn);
        // If no code was stored for the phone, get returns null and getAsString throws, which
        // fails the test here.
        String code = server.data().object("verifyCodes").get(NEW_PHONE).getAsString();
        type(register, R.id.layout_account_verify_cet, code);

        // the agreement comes ticked; without it there is no next step
        tap(register, R.id.layout_account_protocol_iv);
        tap(register, R.id.layout_account_next_btn);
        assertEquals("\u8bf7\u52fe\u9009\u7528\u6237\u6ce8\u518c\u534f\u8bae", ShadowToast.getTextOfLatestToast());
        // While the agreement is unticked, next leaves the password layout hidden.
        assertFalse(register.findViewById(R.id.layout_account_pwd_ll).isShown());
        // The second tap ticks the agreement again, so next can move on.
        tap(register, R.id.layout_account_protocol_iv);
        tap(register, R.id.layout_account_next_btn);
        assertTrue(register.findViewById(R.id.layout_account_pwd_ll).isShown());

        // A five-character password is refused with a toast, and the lookup after it shows that no
        // customer was created.
        type(register, R.id.layout_account_pwd_cet, "12345");
        tap(register, R.id.layout_account_confirm_btn);
        assertEquals("\u767b\u5f55\u5bc6\u7801\u81f3\u5c11\u4e3a6\u81f316\u4f4d", ShadowToast.getTextOfLatestToast());
        assertNull(server.data().find("customers", "mobile", NEW_PHONE));

        type(register, R.id.layout_account_pwd_cet, "abc12345");
        tap(register, R.id.layout_account_confirm_btn);
        JsonObject customer = server.data().find("customers", "mobile", NEW_PHONE);
        assertNotNull(customer);
        // The server keeps the value md5 gives for the password, not the password text itself.
        assertEquals(md5("abc12345"), customer.get("password").getAsString());
        assertTrue(AppSession.isLogin());
        // The session holds whatever id the server gave the new customer, not a fixed number.
        assertEquals(customer.get("customerId").getAsInt(), AppSession.getCustomerId());
        // a customer without a guider is asked for one next
        assertTrue(started().contains(GuiderCodeActivity.class.getName()));
    }

    @Test
    public void aPhoneAlreadyRegisteredGetsNoCodeAndIsToldSo() {
        AppSession.setUserInfo(null);
        RegisterActivity register = AppRunner.launch(RegisterActivity.class, null);
        AppRunner.run(500);
        type(register, R.id.layout_account_phone_cet, "13800000001");
        tap(register, R.id.layout_account_verify_btn);
        // 13800000001 already belongs to a customer, so the server stores no code for it.
        assertFalse(server.data().object("verifyCodes").has("13800000001"));
        assertEquals("\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c", ShadowToast.getTextOfLatestToast());
        // After the refusal the request button stays enabled.
        assertTrue(register.findViewById(R.id.layout_account_verify_btn).isEnabled());
    }
}
