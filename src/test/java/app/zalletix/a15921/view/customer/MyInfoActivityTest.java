/*
 * A Robolectric test of changing the nickname from My info. The info screen loads the customer's
 * details, and a tap on the name row starts MyInfoEditActivity for a result, which the test
 * launches with the same intent. A nickname with a disallowed character is refused with a toast. A
 * valid nickname finishes the edit screen, and its result code and intent are handed back to the
 * info screen through receiveResult. The new name must then appear on the server, on screen and in
 * AppSession.
 */
package app.zalletix.a15921.view.customer;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My info: the customer's details from the server, and a new nickname saved there. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest extends ShopTest {

    @Test
    public void aNewNicknameIsSavedOnTheServerAndShown() throws Exception {
        SignedInCustomer.signIn("13800000001");
        MyInfoActivity info = AppRunner.launch(MyInfoActivity.class, null);
        AppRunner.run(1000);
        assertEquals("\u5c0f\u660e", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("\u7537", ((TextView) info.findViewById(R.id.tv_gender)).getText().toString());

        info.findViewById(R.id.rtlt_name).performClick();
        // The recorded intent carries the request code that receiveResult needs to match the
        // reply.
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MyInfoEditActivity.class.getName(), asked.intent.getComponent().getClassName());
        MyInfoEditActivity edit = AppRunner.launch(MyInfoEditActivity.class, asked.intent);
        // The edit field starts out holding the current nickname.
        assertEquals("\u5c0f\u660e", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());

        ((EditText) edit.findViewById(R.id.et_name)).setText("\u660e\u660e!");
        edit.findViewById(R.id.tv_rightBtn).performClick();
        assertEquals("\u6635\u79f0\u4ec5\u652f\u6301\u4e2d\u6587\u3001\u6570\u5b57\u3001\u5927\u5c0f\u5199\u5b57\u6bcd", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_name)).setText("\u660e\u660e");
        edit.findViewById(R.id.tv_rightBtn).performClick();
        assertTrue(edit.isFinishing());
        ShadowActivity shadowEdit = Shadows.shadowOf(edit);
        // Robolectric does not deliver a finished activity's result by itself, so the edit
        // screen's result is handed to the info screen here, matched by the original intent.
        Shadows.shadowOf(info).receiveResult(asked.intent, shadowEdit.getResultCode(), shadowEdit.getResultIntent());
        AppRunner.run(1000);

        // The server holds the new nickname only after the info screen has handled the result and
        // the run has let its request complete.
        assertEquals("\u660e\u660e", server.data().find("customers", "customerId", 1001).get("userNick").getAsString());
        assertEquals("\u660e\u660e", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("\u660e\u660e", AppSession.customerSession.getUserNick());
        assertEquals("\u4fdd\u5b58\u6210\u529f!", ShadowToast.getTextOfLatestToast());
    }
}
