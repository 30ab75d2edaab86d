/*
 * Opens the forgotten-password page the way the account login screen does and drives both of its
 * stages: phone and verify code first, then a new password. openFromLogin passes the phone in the
 * extra key the login screen reads, taps its forget link and relaunches the started intent. tap
 * runs 1200 ms after each click so the server's answer has arrived before the next check. The
 * tests compare the stored password, the session and the toasts that are shown.
 */
package app.zalletix.a15921.view.login;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static app.zalletix.a15921.view.customer.SignedInCustomer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A forgotten password, as the account login screen opens its page: a code sent to the registered phone, then a
 * new password, which the server keeps and which signs the customer in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest extends ShopTest {

    private ForgetPwdActivity openFromLogin(String mobile) {
        AppSession.setUserInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByAccountsActivity.class);
        // The login screen reads the phone from the extra key mobeil, and the forget page must
        // open with that phone already filled in.
        intent.putExtra("mobeil", mobile);
        LoginByAccountsActivity login = AppRunner.launch(LoginByAccountsActivity.class, intent);
        AppRunner.run(500);
        login.findViewById(R.id.tv_forget_password).performClick();
        Intent opened = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), opened.getComponent().getClassName());
        ForgetPwdActivity forget = AppRunner.launch(ForgetPwdActivity.class, opened);
        AppRunner.run(500);
        return forget;
    }

    private void type(ForgetPwdActivity forget, int id, String text) {
        ((EditText) forget.findViewById(id)).setText(text);
    }

    private void tap(ForgetPwdActivity forget, int id) {
        forget.findViewById(id).performClick();
        // 1200 ms of scheduled time after each click lets a server answer, and any toast it
        // brings, arrive before the caller asserts.
        AppRunner.run(1200);
    }

    @Test
    public void theCodeSentToThePhoneSetsANewPasswordThatSignsTheCustomerIn() throws Exception {
        ForgetPwdActivity forget = openFromLogin("13800000001");
        assertEquals("13800000001", ((EditText) forget.findViewById(R.id.layout_account_phone_cet)).getText().toString());
        tap(forget, R.id.layout_account_verify_btn);
        String code = server.data().object("verifyCodes").get("13800000001").getAsString();
        // Once a code has gone out, the send button must turn disabled.
        assertFalse(forget.findViewById(R.id.layout_account_verify_btn).isEnabled());

        type(forget, R.id.layout_account_verify_cet, code);
        tap(forget, R.id.layout_account_next_btn);
        // A correct code reveals the password section, which stays hidden until then.
        assertTrue(forget.findViewById(R.id.layout_account_pwd_ll).isShown());
        type(forget, R.id.layout_account_pwd_cet, "new12345");
        tap(forget, R.id.layout_account_confirm_btn);

        // The new password is stored as its md5 value and signs customer 1001 in, which starts
        // MainActivity and finishes this page.
        assertEquals(md5("new12345"), server.data().find("customers", "customerId", 1001).get("password").getAsString());
        assertTrue(AppSession.isLogin());
        assertEquals(1001, AppSession.getCustomerId());
        assertTrue(started().contains(MainActivity.class.getName()));
        assertTrue(forget.isFinishing());
    }

    @Test
    public void aWrongCodeOrAnUnknownPhoneLeavesThePasswordAsItWas() {
        ForgetPwdActivity forget = openFromLogin("13800000001");
        String before = server.data().find("customers", "customerId", 1001).get("password").getAsString();
        // With no code typed, the page refuses with a toast and keeps the password section hidden.
        tap(forget, R.id.layout_account_next_btn);
        assertEquals("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", ShadowToast.getTextOfLatestToast());
        assertFalse(forget.findViewById(R.id.layout_account_pwd_ll).isShown());

        tap(forget, R.id.layout_account_verify_btn);
        String code = server.data().object("verifyCodes").get("13800000001").getAsString();
        // Picks a six-digit code that differs from the one sent: 000001 if the sent code is
        // 000000, otherwise 000000.
        type(forget, R.id.layout_account_verify_cet, code.equals("000000") ? "000001" : "000000");
        tap(forget, R.id.layout_account_next_btn);
        type(forget, R.id.layout_account_pwd_cet, "12345");
        tap(forget, R.id.layout_account_confirm_btn);
        // With the wrong code in place, the password length is checked first, so five characters
        // draw the length toast before the code is rejected.
        assertEquals("\u767b\u5f55\u5bc6\u7801\u4e3a6\u81f316\u4f4d\u6570\u5b57\u3001\u5b57\u6bcd\u6216\u7279\u6b8a\u5b57\u7b26", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.layout_account_pwd_cet, "new12345");
        tap(forget, R.id.layout_account_confirm_btn);
        // Only a confirm with a valid password reaches the code check, which rejects the code: the
        // stored password is unchanged, nobody is signed in and the confirm button stays enabled
        // for another try.
        assertEquals("\u9a8c\u8bc1\u7801\u9519\u8bef", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.data().find("customers", "customerId", 1001).get("password").getAsString());
        assertFalse(AppSession.isLogin());
        assertTrue(forget.findViewById(R.id.layout_account_confirm_btn).isEnabled());

        forget = openFromLogin("13900000009");
        tap(forget, R.id.layout_account_verify_btn);
        // An unregistered phone is refused when a code is asked for, and no code is stored for it.
        assertEquals("\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c", ShadowToast.getTextOfLatestToast());
        assertFalse(server.data().object("verifyCodes").has("13900000009"));
    }
}
