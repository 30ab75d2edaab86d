/*
 * A Robolectric test of changing the wallet's pay password. The wallet screen's tap records an
 * intent for ModifyPayPwdActivity, and the test launches it with that intent. The screen then
 * requests a verification code and submits a new password. The code is read back from the server's
 * verifyCodes by phone number. A five-digit password is refused with a toast and leaves
 * payPassword empty. A six-digit one is stored, and the test compares its md5 with
 * StringEncrypter.encrypt applied to the customer id, the stored value and 1.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarix.androidframe.common.text.encrypt.StringEncrypter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The wallet's pay password, set from the wallet with the code the server sends to the customer's phone. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPayPwdActivityTest extends ShopTest {

    @Test
    public void aSixDigitPayPasswordIsKeptWithTheCodeSentToThePhone() throws Exception {
        SignedInCustomer.signIn("13800000001");
        MyWalletActivity wallet = AppRunner.launch(MyWalletActivity.class, null);
        AppRunner.run(1000);
        wallet.findViewById(R.id.modify_pay_password_tv).performClick();
        // The tap only records the intent, so the test launches it by hand to continue with the
        // same extras.
        Intent opened = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(ModifyPayPwdActivity.class.getName(), opened.getComponent().getClassName());
        ModifyPayPwdActivity modify = AppRunner.launch(ModifyPayPwdActivity.class, opened);
        AppRunner.run(300);
        assertEquals("修改支付密码", ((TextView) modify.findViewById(R.id.tv_title)).getText().toString());
        // The screen shows the signed-in customer's phone in masked form.
        assertTrue(((TextView) modify.findViewById(R.id.activity_modify_pwd_tv)).getText().toString().contains("138****0001"));
        // Confirm stays disabled until a code has been requested.
        assertFalse(modify.findViewById(R.id.activity_modify_pwd_confirm_btn).isEnabled());

        modify.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        AppRunner.run(1000);
        assertTrue(modify.findViewById(R.id.activity_modify_pwd_confirm_btn).isEnabled());
        // Reads the code the server stored under this phone number.
        String code = server.data().object("verifyCodes").get("13800000001").getAsString();
        ((EditText) modify.findViewById(R.id.activity_modify_pwd_verify_et)).setText(code);

        // only six digits make a pay password
        ((EditText) modify.findViewById(R.id.activity_modify_pwd_next_et)).setText("24681");
        modify.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        AppRunner.run(1000);
        // After the refusal payPassword is still the empty string, so nothing was saved.
        assertEquals("", server.data().find("customers", "customerId", 1001).get("payPassword").getAsString());
        assertEquals("\u652f\u4ed8\u5bc6\u7801\u4e3a6\u4f4d\u6570\u5b57", ShadowToast.getTextOfLatestToast());

        ((EditText) modify.findViewById(R.id.activity_modify_pwd_next_et)).setText("246810");
        modify.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        AppRunner.run(1000);
        String kept = server.data().find("customers", "customerId", 1001).get("payPassword").getAsString();
        assertEquals(md5("246810"), StringEncrypter.encrypt("1001", kept, 1));
        assertEquals("\u4fee\u6539\u6210\u529f", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
    }
}
