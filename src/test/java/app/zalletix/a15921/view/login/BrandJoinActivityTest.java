/*
 * Walks a new phone number through registration, the invitation-code page and the guider page,
 * then checks the server record and the session. register fills in the register steps in order:
 * phone and code sent, code entered, then password. Each tap is followed by a run so the server's
 * answer arrives before the next tap, and then the started intent is relaunched. typeCode taps the
 * digits on the page's keypad, and the test follows the next intent to BrandJoinActivity, whose
 * join tap must set guider 12 in both the server's customer record and AppSession.
 */
package app.zalletix.a15921.view.login;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static app.zalletix.a15921.view.customer.SignedInCustomer.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A newly registered customer types a guider's invitation code: the guider's page comes up, and claiming the
 * guider makes the customer the guider's.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandJoinActivityTest extends ShopTest {
    private static final String NEW_PHONE = "13900000055";

    /** Registers the new phone as the register screen does; the app then asks for an invitation code. */
    private GuiderCodeActivity register() {
        // Clearing the user info starts the flow signed out, as a new customer would be.
        AppSession.setUserInfo(null);
        RegisterActivity register = AppRunner.launch(RegisterActivity.class, null);
        AppRunner.run(500);
        ((EditText) register.findViewById(R.id.layout_account_phone_cet)).setText(NEW_PHONE);
        register.findViewById(R.id.layout_account_verify_btn).performClick();
        AppRunner.run(1200);
        ((EditText) register.findViewById(R.id.layout_account_verify_cet)).setText(server.data().object("verifyCodes").get(NEW_PHONE).getAsString());
        register.findViewById(R.id.layout_account_next_btn).performClick();
        AppRunner.run(1200);
        ((EditText) register.findViewById(R.id.layout_account_pwd_cet)).setText("abc12345");
        register.findViewById(R.id.layout_account_confirm_btn).performClick();
        AppRunner.run(1200);
        // Robolectric records the started intent without creating the activity, so the test
        // launches GuiderCodeActivity itself with that intent.
        Intent opened = Shadows.shadowOf(register).getNextStartedActivity();
        assertEquals(GuiderCodeActivity.class.getName(), opened.getComponent().getClassName());
        GuiderCodeActivity codePage = AppRunner.launch(GuiderCodeActivity.class, opened);
        AppRunner.run(300);
        return codePage;
    }

    /** Types the code on the page's own keypad (the last view of its content). */
    private void typeCode(GuiderCodeActivity codePage, String code) {
        ViewGroup content = (ViewGroup) codePage.findViewById(android.R.id.content);
        // The keypad is taken as the last child of the content frame, so a view added after it
        // would break the typing.
        View keypad = content.getChildAt(content.getChildCount() - 1);
        for (char digit : code.toCharArray()) {
            // Each digit is looked up by its text inside the keypad only, so matching text
            // elsewhere on the page is never tapped; a missing key fails with a
            // NullPointerException.
            AppRunner.find(keypad, String.valueOf(digit)).performClick();
        }
        AppRunner.run(1200);
    }

    @Test
    public void theGuiderOfTheCodeIsShownAndClaimedByTheNewCustomer() {
        GuiderCodeActivity codePage = register();
        // This code leads to guider 12, the id checked after joining; once the server has matched
        // the code, the page starts BrandJoinActivity.
        typeCode(codePage, "200012");
        Intent opened = Shadows.shadowOf(codePage).getNextStartedActivity();
        assertEquals(BrandJoinActivity.class.getName(), opened.getComponent().getClassName());
        BrandJoinActivity join = AppRunner.launch(BrandJoinActivity.class, opened);
        AppRunner.run(300);
        assertEquals("\u5218\u5bfc\u8d2d", ((TextView) join.findViewById(R.id.tv_guideNick)).getText().toString());
        assertEquals("\u4f86\u81ea\uff1a\u6613\u8d2d\u5546\u57ce", ((TextView) join.findViewById(R.id.tv_shopName)).getText().toString());
        assertEquals("\u65b0\u54c1\u5230\u5e97\uff0c\u6b22\u8fce\u54a8\u8be2", ((TextView) join.findViewById(R.id.tv_shopIntroduction)).getText().toString());

        join.findViewById(R.id.tv_join).performClick();
        AppRunner.run(1200);
        // Joining must write guider 12 to both the server's customer record and the in-memory
        // session, start MainActivity and finish the join page.
        JsonObject customer = server.data().find("customers", "mobile", NEW_PHONE);
        assertEquals(12, customer.get("guiderId").getAsInt());
        assertEquals(12, AppSession.customerSession.getGuiderId());
        assertTrue(started().contains(MainActivity.class.getName()));
        assertTrue(join.isFinishing());
    }
}
