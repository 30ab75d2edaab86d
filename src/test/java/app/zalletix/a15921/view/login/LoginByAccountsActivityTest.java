/*
 * Drives the phone-and-password login screen, launched with the phone in the "mobeil" extra. open
 * clears the session and launches the screen; login types a password, clicks login and runs the
 * app for 1200 ms. The first test checks that a wrong password is refused and leaves the screen
 * open, and that the right one signs in customer 1001 with a name, starts MainActivity and
 * finishes the screen. The second test checks that an empty phone, a malformed phone, an empty
 * password and an unknown phone are each refused with their own toast.
 */
package app.zalletix.a15921.view.login;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** Login by phone and password on the account login screen, as the verify-code login screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginByAccountsActivityTest extends ShopTest {

    private LoginByAccountsActivity open(String mobile) {
        AppSession.setUserInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginByAccountsActivity.class);
        // The phone is passed under the key "mobeil", the key the screen's opener uses.
        intent.putExtra("mobeil", mobile);
        LoginByAccountsActivity login = AppRunner.launch(LoginByAccountsActivity.class, intent);
        AppRunner.run(1200);
        return login;
    }

    /** Types the password, taps login and lets the answer come (clicks a second apart, as a person would). */
    private void login(LoginByAccountsActivity login, String password) {
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.bt_login).performClick();
        AppRunner.run(1200);
    }

    @Test
    public void rightPasswordSignsTheCustomerInAndWrongOneIsRefusedWithItsMessage() {
        LoginByAccountsActivity login = open("13800000001");

        // The right password for 13800000001 is "123456", the one that succeeds below, so this
        // attempt is refused.
        login(login, "654321");
        assertEquals("\u5bc6\u7801\u9519\u8bef", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.isLogin());
        // A refusal leaves the screen open, so the user can try again.
        assertFalse(login.isFinishing());

        login(login, "123456");
        assertTrue(AppSession.isLogin());
        assertEquals(1001, AppSession.getCustomerId());
        assertEquals("\u674e\u660e", AppSession.customerSession.getCustomerName());
        assertTrue(started().contains(MainActivity.class.getName()));
        // After a successful login the screen finishes itself as well as starting MainActivity.
        assertTrue(login.isFinishing());
    }

    @Test
    public void phoneAndPasswordAreCheckedBeforeAnyCallAndAnUnknownPhoneIsRefused() {
        // An empty phone extra leaves nothing to log in with, so the first attempt is refused for
        // the missing phone.
        LoginByAccountsActivity login = open("");

        login(login, "123456");
        assertEquals("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000000");
        // Ten digits instead of eleven: the phone is refused as malformed.
        login(login, "123456");
        assertEquals("\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login(login, "");
        assertEquals("\u8bf7\u8f93\u5165\u5bc6\u7801", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000009");
        // A well-formed phone with no customer in the server data is refused. started() staying
        // empty shows that none of the four attempts opened another screen.
        login(login, "123456");
        assertEquals("\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c", ShadowToast.getTextOfLatestToast());
        assertFalse(AppSession.isLogin());
        assertTrue(started().isEmpty());
    }
}
