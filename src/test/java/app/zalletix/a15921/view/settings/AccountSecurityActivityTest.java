/*
 * Checks account security as the settings screen opens it, for a customer signed in by phone
 * number. Each test clicks a row, reads the started intent from the activity's shadow, and
 * launches that screen itself, since Robolectric does not follow intents. The codes the fake
 * server sent are read back through codeSentTo and typed in. The tests then check the served
 * customer record, the session and the toast, and the password test compares the stored password
 * as md5.
 */
package app.zalletix.a15921.view.settings;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.ModifyPwdActivity;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Account security, as the settings open it: the bound phone shown masked, a new login password set with the
 * code the server sent to that phone, and the account moved to another phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest extends ShopTest {

    /** Signs 13800000001 in and opens account security from the settings. */
    private AccountSecurityActivity openFromSettings() throws Exception {
        // The customer signed in here has customerId 1001 on the served data, which the record
        // lookups below rely on.
        SignedInCustomer.signIn("13800000001");
        SettingActivity settings = AppRunner.launch(SettingActivity.class, null);
        settings.findViewById(R.id.rl_account_security).performClick();
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AccountSecurityActivity.class.getName(), opened.getComponent().getClassName());
        // The captured intent is launched so the screen gets the same extras the settings passed.
        AccountSecurityActivity security = AppRunner.launch(AccountSecurityActivity.class, opened);
        AppRunner.run(300);
        return security;
    }

    private String codeSentTo(String mobile) {
        // The server keeps the last code sent to each phone number, so this must run after the
        // matching send click and its wait.
        return server.data().object("verifyCodes").get(mobile).getAsString();
    }

    @Test
    public void aNewLoginPasswordIsSetWithTheCodeSentToTheBoundPhone() throws Exception {
        AccountSecurityActivity security = openFromSettings();
        // On this screen the number shows its first 3 and last 3 digits with 5 masked: 138, five
        // stars, 001.
        assertEquals("138*****001", ((TextView) security.findViewById(R.id.my_setting_modify_account)).getText().toString());

        security.findViewById(R.id.rl_modify_pwd).performClick();
        Intent opened = Shadows.shadowOf(security).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), opened.getComponent().getClassName());
        ModifyPwdActivity modify = AppRunner.launch(ModifyPwdActivity.class, opened);
        AppRunner.run(300);
        assertEquals("修改登录密码", ((TextView) modify.findViewById(R.id.tv_title)).getText().toString());
        // The password screen masks differently: first 3, four stars, last 4.
        assertTrue(((TextView) modify.findViewById(R.id.activity_modify_pwd_tv)).getText().toString().contains("138****0001"));
        // The confirm button stays disabled until a code has been requested.
        assertFalse(modify.findViewById(R.id.activity_modify_pwd_confirm_btn).isEnabled());

        modify.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        AppRunner.run(1000);
        // After the code request returns, confirm becomes enabled.
        assertTrue(modify.findViewById(R.id.activity_modify_pwd_confirm_btn).isEnabled());
        ((EditText) modify.findViewById(R.id.activity_modify_pwd_verify_et)).setText(codeSentTo("13800000001"));
        ((EditText) modify.findViewById(R.id.activity_modify_pwd_next_et)).setText("abc12345");
        modify.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        AppRunner.run(1000);

        // The server stores the md5 of the new password, not the plain text.
        assertEquals(md5("abc12345"), server.data().find("customers", "customerId", 1001).get("password").getAsString());
        // Success shows a toast and closes the password screen.
        assertEquals("\u4fee\u6539\u6210\u529f", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void theAccountMovesToANewPhoneWithTheCodesOfBothPhones() throws Exception {
        AccountSecurityActivity security = openFromSettings();
        security.findViewById(R.id.rl_account).performClick();
        Intent opened = Shadows.shadowOf(security).getNextStartedActivity();
        assertEquals(ModifyAccountActivity.class.getName(), opened.getComponent().getClassName());
        ModifyAccountActivity modify = AppRunner.launch(ModifyAccountActivity.class, opened);
        AppRunner.run(300);
        assertEquals("13800000001", ((TextView) modify.findViewById(R.id.tv_old_phone)).getText().toString());

        // The old phone's code is requested and read first; the new phone's code is then sent to
        // the number typed in.
        modify.findViewById(R.id.tv_old_code_send).performClick();
        AppRunner.run(1000);
        ((EditText) modify.findViewById(R.id.et_old_code)).setText(codeSentTo("13800000001"));
        ((EditText) modify.findViewById(R.id.et_new_phone)).setText("13900000066");
        modify.findViewById(R.id.tv_new_code_send).performClick();
        AppRunner.run(1000);
        ((EditText) modify.findViewById(R.id.et_new_code)).setText(codeSentTo("13900000066"));
        // Both codes and the new number go with the confirm.
        modify.findViewById(R.id.btn_confirm).performClick();
        AppRunner.run(1000);

        assertEquals("13900000066", server.data().find("customers", "customerId", 1001).get("mobile").getAsString());
        // The change reaches both the served record and the local session.
        assertEquals("13900000066", AppSession.customerSession.getMobile());
        assertEquals("\u624b\u673a\u53f7\u5df2\u66f4\u6362", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // Both the change screen and account security are finished after the move.
        assertTrue("account security stays open", security.isFinishing());
    }

    @Test
    public void aboutShowsTheShopsAboutPageForTheCustomersBusiness() throws Exception {
        SignedInCustomer.signIn("13800000001");
        SettingActivity settings = AppRunner.launch(SettingActivity.class, null);
        settings.findViewById(R.id.rl_about).performClick();
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), opened.getComponent().getClassName());
        AboutActivity about = AppRunner.launch(AboutActivity.class, opened);
        AppRunner.run(300);
        // The shadow web view gives the URL the about screen last loaded.
        String url = Shadows.shadowOf((android.webkit.WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppSession.getBaseUrl() + "/aboutUs?version="));
        // The URL starts with the session's base URL and the about path with a version parameter,
        // and carries the customer's store id as moreStoreId=1.
        assertTrue(url, url.contains("moreStoreId=1"));
    }
}
