/*
 * Signs the customer in through SignedInCustomer, opens SettingActivity, and checks the version
 * text and the logout label. It then clicks logout and checks four things: AppSession reports no
 * login and customer id 0, restoreCustomer does not bring the login back, LoginActivity was
 * started, and the settings screen is finishing.
 */
package app.zalletix.a15921.view.settings;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;
import app.zalletix.a15921.view.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings: signing out makes the session a visitor's and brings up the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends ShopTest {

    @Test
    public void signingOutLeavesAVisitor() throws Exception {
        SignedInCustomer.signIn("13800000001");
        SettingActivity settings = AppRunner.launch(SettingActivity.class, null);
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        TextView logout = (TextView) settings.findViewById(R.id.btn_logout);
        assertEquals("\u9000\u51fa\u767b\u5f55", logout.getText().toString());

        logout.performClick();
        assertFalse(AppSession.isLogin());
        assertEquals(0, AppSession.getCustomerId());
        // Restoring the customer after the click checks that the sign-out is kept when the session
        // is restored, rather than only cleared from the running session.
        AppSession.restoreCustomer();
        assertFalse("the sign-out was not kept", AppSession.isLogin());
        // started() lists the class names of the screens that were launched, so the check looks
        // for LoginActivity's full class name.
        assertTrue(SignedInCustomer.started().contains(LoginActivity.class.getName()));
        assertTrue(settings.isFinishing());
    }
}
