/*
 * Robolectric tests of the catering entrance, which chooses a store from the customer's kept
 * position and then starts another screen. Each test writes a position into App's context fields,
 * routes to the entrance through ActivityRouter, opens it against the fake server and reads the
 * next intent the application recorded. The position decides the store: one point yields the table
 * scan with that store's id and name, a nearby point yields the web ordering page whose URL must
 * hold the token issued for customer 1001. With the stores list emptied, the entrance shows its
 * unopen text instead.
 */
package app.zalletix.a15921.view.homepage;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Map;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.H5.WebPageBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.H5.U1CityWebViewActivity;
import app.zalletix.a15921.view.customer.scanbuy.ScanEatActivity;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Ordering food: the catering store nearest the customer's located position; one that manages its tables opens
 * the table scan, another its ordering page with a token for the customer. Locating is not rebuilt here: the
 * position is the one the app kept from an earlier locating.
 */
@RunWith(RobolectricTestRunner.class)
public class CateringEntranceActivityTest extends ShopTest {

    /**
     * Writes the three fields straight into App's context; they stay set for the rest of the test,
     * as nothing here resets them.
     */
    private static void locatedAt(String cityPhoneCode, double longitude, double latitude) {
        App.getContext().customerCityPhoneCode = cityPhoneCode;
        App.getContext().customerLng = longitude;
        App.getContext().customerLat = latitude;
    }

    /**
     * Takes the oldest start the application's shadow recorded and drops it, so each call returns
     * a later start, or null once none remain.
     */
    private static Intent nextStarted() {
        return Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theNearestStoreThatManagesItsTablesOpensTheTableScan() throws Exception {
        signIn();
        // At 119.3, 26.08 in city 0591 the chosen store is store 1, the one the asserts below
        // expect to open the table scan.
        locatedAt("0591", 119.3, 26.08);
        ActivityRouter.openCateringEntrance(App.getContext());
        CateringEntranceActivity entrance = open(server, CateringEntranceActivity.class);
        Intent scan = nextStarted();
        assertEquals(ScanEatActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("1", scan.getStringExtra("storeId"));
        assertEquals("\u4e2d\u5c71\u8def\u5e97", scan.getStringExtra("storeName"));
        // Handing over to the scan screen must also finish the entrance.
        assertTrue(entrance.isFinishing());
    }

    @Test
    public void anotherStoreOpensItsOrderingPageWithTheCustomersTokenAndNoStoreSaysSo() throws Exception {
        signIn();
        // Moving 0.01 further in each coordinate makes a different store the chosen one, one that
        // opens the web page instead.
        locatedAt("0591", 119.31, 26.09);
        ActivityRouter.openCateringEntrance(App.getContext());
        open(server, CateringEntranceActivity.class);
        Intent page = nextStarted();
        assertEquals(U1CityWebViewActivity.class.getName(), page.getComponent().getClassName());
        // Only the first entry of authTokens is read: its key is the token text and its value the
        // customer id 1001.
        Map.Entry<String, com.google.gson.JsonElement> token = server.data().object("authTokens").entrySet().iterator().next();
        assertEquals(1001, token.getValue().getAsInt());
        String url = ((WebPageBean) page.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains(token.getKey()));

        // no store takes food orders any more
        server.data().list("cateringStores").remove(1);
        server.data().list("cateringStores").remove(0);
        ActivityRouter.openCateringEntrance(App.getContext());
        CateringEntranceActivity entrance = open(server, CateringEntranceActivity.class);
        // Half a second of app time lets the entrance's store lookup come back before its view is
        // checked.
        AppRunner.run(500);
        assertEquals(View.VISIBLE, entrance.findViewById(R.id.unopen_tv).getVisibility());
    }
}
