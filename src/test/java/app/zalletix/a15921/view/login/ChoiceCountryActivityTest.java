/*
 * Follows the choice of area code from the login screen and back. With overseas codes switched on
 * in the server's settings and locally through AppUtils, the login screen shows its country row,
 * and tapping that row asks ChoiceCountryActivity for a result. The list's first child holds the
 * hot areas and the remaining adapter items hold the server's areas. Tapping one finishes the
 * chooser, and its result is handed back to the login screen by hand through receiveResult.
 */
package app.zalletix.a15921.view.login;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.PhoneAreaCodeBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.phoneArea.ChoiceCountryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A business that sends codes abroad lets the login screen choose the phone's country: the server's areas, the
 * hot ones first, and the chosen one's code on the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ChoiceCountryActivityTest extends ShopTest {

    @Test
    public void theChosenCountrysAreaCodeComesBackToTheLoginScreen() {
        // what the welcome screen keeps from the business's setting
        server.data().object("settings").addProperty("isEnableOverseasSMS", "1");
        // Setting the local flag as well lets the login screen show its country row without
        // passing through the welcome screen.
        AppUtils.setOverseasSmsEnabled("1");
        AppSession.setUserInfo(null);
        LoginActivity login = AppRunner.launch(LoginActivity.class, null);
        AppRunner.run(1000);
        assertTrue(login.findViewById(R.id.choice_county_rl).isShown());

        login.findViewById(R.id.choice_county_rl).performClick();
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(ChoiceCountryActivity.class.getName(), asked.intent.getComponent().getClassName());
        ChoiceCountryActivity choice = AppRunner.launch(ChoiceCountryActivity.class, asked.intent);
        AppRunner.run(1000);
        ListView list = (ListView) choice.findViewById(R.id.city_list);
        // Item 0 is the hot row: it must hold the one hot area with its +852 code, and not the
        // area chosen below.
        String hot = AppRunner.describe(list.getChildAt(0));
        assertTrue(hot, hot.contains("\u4e2d\u56fd\u9999\u6e2f") && hot.contains("+852") && !hot.contains("\u65b0\u52a0\u5761"));
        int singapore = -1;
        // Starts at 1 to skip the hot row and search only the full list; if several rows match,
        // the last index wins.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if ("\u65b0\u52a0\u5761".equals(((PhoneAreaCodeBean.phoneAreaCodeListBean) list.getAdapter().getItem(i)).getCountryName())) {
                singapore = i;
            }
        }
        // One hot row plus five areas gives a count of 6.
        assertEquals("all 5 areas follow the hot ones", 6, list.getAdapter().getCount());
        // getChildAt with the adapter index finds the right row only while every row is laid out
        // with no scrolling.
        list.performItemClick(list.getChildAt(singapore), singapore, singapore);
        assertTrue(choice.isFinishing());

        ShadowActivity shadowChoice = Shadows.shadowOf(choice);
        // Robolectric does not pass results between activities, so the chooser's result code and
        // intent are delivered to the login screen by hand.
        Shadows.shadowOf(login).receiveResult(asked.intent, shadowChoice.getResultCode(), shadowChoice.getResultIntent());
        AppRunner.run(300);
        assertEquals("\u65b0\u52a0\u5761", ((TextView) login.findViewById(R.id.country_name_tv)).getText().toString());
        assertEquals("+65", ((TextView) login.findViewById(R.id.country_code_tv)).getText().toString());
        // The stored area code drops the plus sign, so +65 on screen is kept as 65.
        assertEquals("65", AppUtils.getAreaCode(login));
    }
}
