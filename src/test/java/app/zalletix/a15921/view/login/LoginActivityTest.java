/*
 * Drives the verify-code login screen as a user would, under Robolectric. open() clears the
 * session and launches the screen, type fills a field, and tap clicks a view and then runs the app
 * for 1200 ms so the server's answer can arrive. codeSentTo reads the code the server stored for a
 * phone in its "verifyCodes" object. The tests share the static AppSession and the server data
 * from ShopTest, and check which phone and code pairs sign in and which are refused.
 */
package app.zalletix.a15921.view.login;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static app.zalletix.a15921.view.customer.SignedInCustomer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login by the verify code the server sends to the phone, on the app's login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ShopTest {

    private LoginActivity open() {
        // Clearing the user info first makes each test start signed out, so isLogin() can only
        // turn true through this screen.
        AppSession.setUserInfo(null);
        LoginActivity login = AppRunner.launch(LoginActivity.class, null);
        AppRunner.run(1200);
        return login;
    }

    private void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private void tap(LoginActivity login, int id) {
        login.findViewById(id).performClick();
        AppRunner.run(1200);
    }

    /**
     * Returns null instead of failing when no code is stored for the phone, so callers can assert
     * that none was sent.
     */
    private String codeSentTo(String mobile) {
        return server.data().object("verifyCodes").has(mobile)
                ? server.data().object("verifyCodes").get(mobile).getAsString() : null;
    }

    @Test
    public void theCodeTheServerSentSignsTheCustomerIn() {
        LoginActivity login = open();
        type(login, R.id.et_phone, "13800000002");
        tap(login, R.id.tv_verification);
        String code = codeSentTo("13800000002");
        assertNotNull("no code was sent", code);
        // Once a code has been sent, the request button is disabled.
        assertFalse(login.findViewById(R.id.tv_verification).isEnabled());

        // Picks a wrong code that can never equal the real one: "000001" if the sent code happens
        // to be "000000", otherwise "000000".
        type(login, R.id.et_verification_code, code.equals("000000") ? "000001" : "000000");
        tap(login, R.id.bt_login);
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.isLogin());

        type(login, R.id.et_verification_code, code);
        tap(login, R.id.bt_login);
        assertTrue(AppSession.isLogin());
        // 1002 is the customer id that the server data holds for 13800000002.
        assertEquals(1002, AppSession.getCustomerId());
        assertTrue(started().contains(MainActivity.class.getName()));
    }

    @Test
    public void aCodeIsAskedOnlyForARightPhoneAndHoldsOnlyForThePhoneItWasSentTo() {
        LoginActivity login = open();
        // With the phone field still empty, the request is refused with a toast.
        tap(login, R.id.tv_verification);
        assertEquals("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", ShadowToast.getTextOfLatestToast());
        // Ten digits instead of eleven, so the request is refused with a different toast.
        type(login, R.id.et_phone, "2380000000");
        tap(login, R.id.tv_verification);
        assertEquals("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e", ShadowToast.getTextOfLatestToast());
        // Neither refused request stored a code, so the server's "verifyCodes" object is still
        // empty.
        assertTrue(server.data().object("verifyCodes").entrySet().isEmpty());

        type(login, R.id.et_phone, "13800000002");
        tap(login, R.id.tv_verification);
        String code = codeSentTo("13800000002");
        // The phone is changed after the code was sent, so the code no longer matches the phone it
        // went to; the login is refused with the same toast as a malformed phone.
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_verification_code, code);
        tap(login, R.id.bt_login);
        assertEquals("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_phone, "13800000002");
        // An empty code is refused with its own toast, and the session stays signed out.
        type(login, R.id.et_verification_code, "");
        tap(login, R.id.bt_login);
        assertEquals("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.isLogin());
    }
}
