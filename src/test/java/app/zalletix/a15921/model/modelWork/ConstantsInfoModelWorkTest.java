/*
 * Checks that requestConstantsInfo fetches the business settings from the test server and stores
 * them where AppUtils reads them. Two settings are changed in the server's data before the fetch:
 * business model 4 and brand off. Video is checked off before the fetch, so its value afterwards
 * shows it came from the answer.
 */
package app.zalletix.a15921.model.modelWork;

import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.utils.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConstantsInfoModelWorkTest extends ShopTest {

    @Test
    public void theBusinessSettingsFetchedBecomeWhatTheScreensRead() {
        // These two server values reappear after the fetch: business model and store type 4, and
        // brands disabled.
        server.data().object("settings").addProperty("businessModel", 4);
        server.data().object("settings").addProperty("isOpenBrand", 0);
        assertFalse(AppUtils.isVideoEnabled());

        final List<String> answers = new ArrayList<String>();
        new ConstantsInfoModelWork().requestConstantsInfo(App.getContext(), new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onResult(HttpResponse response) {
                // The code is recorded only so that the wait ends once the answer has been
                // handled.
                answers.add(response.getCode());
            }
        });
        await(new Condition() {
            public boolean met() {
                return !answers.isEmpty();
            }
        });

        assertTrue(AppUtils.isVideoEnabled());
        assertTrue(AppUtils.isGoodsVideoEnabled());
        assertEquals(4, AppUtils.getBusinessModel());
        assertEquals(4, AppUtils.getStoreType());
        assertFalse(AppUtils.isBrandEnabled());
        // The flags from here to the share settings come from the server's remaining settings. For
        // example, sharing an item earns 5 points.
        assertFalse(AppUtils.getFlag());
        assertTrue(AppUtils.isImDisabled());
        assertTrue(AppUtils.getMemberCodeOption(App.getContext()));
        assertEquals(1, AppUtils.getBalancePayStatus(App.getContext()));
        assertTrue(AppUtils.getShareBusinessConfig().isOpenShareItemSendIntegral());
        assertEquals(5, AppUtils.getShareBusinessConfig().getShareItemIntegralNum());
        // Fetching the settings leaves the session logged out.
        assertFalse(AppSession.isLogin());
    }
}
