/*
 * Signs a new phone in by its verify code on the login screen and follows the password page that
 * the login starts. The first test has the page reject a five-character password with a toast and
 * then accept an eight-character one, which the server stores as the md5 value of that text. The
 * second test skips, and the stored password stays an empty string. In both tests the session
 * stays signed in and MainActivity is started.
 */
package app.zalletix.a15921.view.login;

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
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static app.zalletix.a15921.view.customer.SignedInCustomer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A new phone signed in by its verify code has no password yet: the login screen asks for one, and the customer
 * sets it or skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicSettingPasswordActivityTest extends ShopTest {
    private static final String NEW_PHONE = "13900000088";

    /** Signs the new phone in by its code on the login screen; the app opens the page that sets a password. */
    private DynamicSettingPasswordActivity signInByCode() {
        // Clearing the user info makes the login screen open signed out, so the code login below
        // is what creates the session.
        AppSession.setUserInfo(null);
        LoginActivity login = AppRunner.launch(LoginActivity.class, null);
        AppRunner.run(1200);
        ((EditText) login.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        login.findViewById(R.id.tv_verification).performClick();
        AppRunner.run(1200);
        ((EditText) login.findViewById(R.id.et_verification_code)).setText(server.data().object("verifyCodes").get(NEW_PHONE).getAsString());
        login.findViewById(R.id.bt_login).performClick();
        AppRunner.run(1200);
        // The session is signed in before any password exists; the password page is reached by
        // relaunching the intent the login screen started.
        assertTrue(AppSession.isLogin());
        Intent opened = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(DynamicSettingPasswordActivity.class.getName(), opened.getComponent().getClassName());
        DynamicSettingPasswordActivity setting = AppRunner.launch(DynamicSettingPasswordActivity.class, opened);
        AppRunner.run(300);
        return setting;
    }

    @Test
    public void theNewCustomerSetsItsFirstPasswordAndGoesOnToTheMainScreen() throws Exception {
        DynamicSettingPasswordActivity setting = signInByCode();
        assertEquals("\u624b\u673a\u8d26\u53f7\uff1a" + NEW_PHONE, ((TextView) setting.findViewById(R.id.layout_account_phone_tv)).getText().toString());

        ((EditText) setting.findViewById(R.id.layout_account_pwd_cet)).setText("12345");
        // Five characters are too few: the page answers with its length-rule toast instead of
        // going on.
        setting.findViewById(R.id.layout_account_confirm_btn).performClick();
        AppRunner.run(1200);
        assertEquals("\u767b\u5f55\u5bc6\u7801\u4e3a6\u81f316\u4f4d\u6570\u5b57\u6216\u5b57\u6bcd", ShadowToast.getTextOfLatestToast());

        ((EditText) setting.findViewById(R.id.layout_account_pwd_cet)).setText("pass1234");
        setting.findViewById(R.id.layout_account_confirm_btn).performClick();
        AppRunner.run(1200);
        JsonObject customer = server.data().find("customers", "mobile", NEW_PHONE);
        assertNotNull(customer);
        // The server keeps the md5 value of the password, not the typed text.
        assertEquals(md5("pass1234"), customer.get("password").getAsString());
        assertTrue(started().contains(MainActivity.class.getName()));
        assertTrue(setting.isFinishing());
    }

    @Test
    public void skippingLeavesTheAccountWithoutAPasswordAndSignedIn() {
        DynamicSettingPasswordActivity setting = signInByCode();
        setting.findViewById(R.id.tv_add).performClick();
        AppRunner.run(500);
        // After skipping, the record made by the code login still holds an empty password.
        assertEquals("", server.data().find("customers", "mobile", NEW_PHONE).get("password").getAsString());
        assertTrue(AppSession.isLogin());
        assertTrue(started().contains(MainActivity.class.getName()));
    }
}
