/*
 * Tests the found tab of the main screen against the ShopServer. openFoundTab writes the
 * customer's position into App's customerLat and customerLng, opens MainActivity, selects the
 * third tab and waits for a store name. openStoreMap goes from a store's row through the store's
 * page to its map. The route tests tap a route mode on the map and read the RouteSearchInfoBean
 * from the started intent, and one of them opens the route screen with it. open, openStarted,
 * started, clickText, click, waitForText, screen and signIn are inherited from
 * PromotionScreenTest.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.utils.AppUtils;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.homepage.customadapter.view.PullToRefreshRecycleViewEx;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The found tab: the stores nearby by distance, a store's page, its place on the map and the route to it; with
 * no position located the route starts from the last one the app saved, else from nowhere and finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundJobsTest extends PromotionScreenTest {
    private static final String ZHONGSHAN = "\u4e2d\u5c71\u8def\u5e97";
    private static final String WUSI = "\u4e94\u56db\u8def\u5e97";

    /** The main screen's found tab (the third), with the customer last located at the position given. */
    private View openFoundTab(double latitude, double longitude) {
        // The position is set on App before the main screen opens, so the tab's first store
        // request already uses it. The tests below treat 0, 0 as no position.
        App.getContext().customerLat = latitude;
        App.getContext().customerLng = longitude;
        MainActivity main = open(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(2).select();
        // android:switcher:<pager id>:2 is the tag FragmentPagerAdapter gives the fragment at
        // position 2, which is how the found fragment's view is reached.
        View found = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":2").getView();
        // Waiting for a store name ensures the list has loaded before callers read it.
        waitForText(found, ZHONGSHAN);
        return found;
    }

    /** From a store's row of the found tab to the store's place on the map. */
    private SubbranchMapActivity openStoreMap(View found, String storeName) {
        clickText(found, storeName);
        SubbranchInfoActivity info = openStarted(SubbranchInfoActivity.class);
        // The store page's title text marks that page as loaded before its address row is clicked.
        waitForText(info.getWindow().getDecorView(), "\u5206\u5e97\u8be6\u60c5");
        click(info.getWindow().getDecorView(), R.id.address_ll);
        return openStarted(SubbranchMapActivity.class);
    }

    @Test
    public void foundTabListsTheStoresByDistanceAndOpensAStoresPage() throws Exception {
        signIn();
        View found = openFoundTab(26.091, 119.311);
        String shown = AppRunner.describe(found);
        // At 26.091, 119.311 the WUSI store is nearer and listed first. The nearer distance shows
        // in metres (149m) and the farther in kilometres (1.6km).
        assertTrue(shown, shown.indexOf(WUSI) < shown.indexOf(ZHONGSHAN));
        assertTrue(shown, shown.contains("149m"));
        assertTrue(shown, shown.contains("1.6km"));

        clickText(found, ZHONGSHAN);
        SubbranchInfoActivity info = openStarted(SubbranchInfoActivity.class);
        // waitForText returns the page's text once the named article shows, so the checks below
        // read the loaded page.
        shown = waitForText(info.getWindow().getDecorView(), "\u575a\u679c\u7684\u4fdd\u5b58\u65b9\u6cd5");
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def 88 \u53f7"));
        assertTrue(shown, shown.contains("0591-88000001"));
    }

    @Test
    public void afterAFailedReloadOfTheStoresTheNextPageStillLoads() throws Exception {
        signIn();
        // eleven stores: the tab lists ten, the eleventh is its next page
        for (int id = 3; id <= 11; id++) {
            // Ids 3 to 11 give nine copies of the first store, which join the two seeded stores.
            JsonObject store = server.data().list("stores").get(0).getAsJsonObject().deepCopy();
            store.addProperty("storeId", String.valueOf(id));
            server.data().list("stores").add(store);
        }
        View found = openFoundTab(26.091, 119.311);
        // the stores' request now fails: a pull asks for the first page again, the end of the list for the next
        final List<String> asked = new ArrayList<String>();
        // From here on every store request throws, and the page index of each request is recorded.
        server.on("EasySupport.GetStoreListByLocation", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                asked.add(request.str("PageIndex"));
                throw new IllegalStateException("the store list is down");
            }
        });
        View refresh = found.findViewById(R.id.fragment_found_update_customer_ll);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        AppRunner.run(1000);
        PullToRefreshRecycleViewEx stores = (PullToRefreshRecycleViewEx) found.findViewById(R.id.main_ex);
        // Scrolling to the last item asks for the next page.
        stores.scrollToPosition(stores.getSuAdapter().getItemCount() - 1);
        AppRunner.run(1000);
        // The failed reload asked for page 1, and the scroll then asked for page 2, rather than
        // page 1 again or nothing.
        assertEquals("[1, 2]", asked.toString());
    }

    @Test
    public void leavingTheFoundTabStopsTheCountDownOfItsPromotion() throws Exception {
        signIn();
        // A promotion module with its time shown and an endTime one day after serverTime gives the
        // found tab a running count-down.
        server.data().list("foundModules").add(JsonParser.parseString("{\"modularType\": 3, \"modularStyle\": 0, \"modularId\": \"391\","
                + " \"promotionId\": \"51\", \"modularTitle\": \"\u9650\u65f6\u75af\u62a2\", \"promotionStatus\": 2, \"isShowPromotionTime\": 1,"
                + " \"serverTime\": \"2030-01-01 00:00:00\", \"endTime\": \"2030-01-02 00:00:00\", \"modularDataList\": []}"));
        MainActivity main = open(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        tabs.getTabAt(2).select();
        View found = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":2").getView();
        waitForText(found, "\u6d3b\u52a8\u5269\u4f59");
        TextView seconds = (TextView) found.findViewById(R.id.tv_second);
        // Lets the count-down start before the tab is left.
        AppRunner.run(1500);

        // back on the home tab the found tab's view is gone, and its count-down with it
        tabs.getTabAt(0).select();
        AppRunner.run(500);
        // The seconds view is kept after its tab is left. If its text is unchanged after 3 s of
        // app time, nothing is still updating it.
        String left = seconds.getText().toString();
        AppRunner.run(3000);
        assertEquals(left, seconds.getText().toString());
    }

    @Test
    public void withNoPositionTheRouteToAStoreFindsNone() throws Exception {
        signIn();
        // With 0, 0 the stores are still listed, but no distance in km shows.
        View found = openFoundTab(0, 0);
        String shown = AppRunner.describe(found);
        assertTrue(shown, shown.contains(WUSI));
        assertFalse("no distance without a position:\n" + shown, shown.contains("km"));

        SubbranchMapActivity map = openStoreMap(found, ZHONGSHAN);
        assertTrue(screen(map), screen(map).contains(ZHONGSHAN));
        click(map.getWindow().getDecorView(), R.id.tv_walk);
        Intent intent = started(SubbranchRouteActivity.class);
        RouteSearchInfoBean route = (RouteSearchInfoBean) intent.getSerializableExtra("routeSearchInfo");
        // The route intent carries a current latitude of 0 next to the store's latitude of 26.08.
        assertEquals(0, route.getCurrentLatitude(), 0);
        assertEquals(26.08, route.getShopLatitude(), 1e-6);
        SubbranchRouteActivity routes = open(SubbranchRouteActivity.class, intent);
        // A route from 0, 0 finds nothing, and the route screen shows its message.
        waitForText(routes.getWindow().getDecorView(), "\u672a\u627e\u5230\u5408\u9002\u7684\u8def\u7ebf");
    }

    @Test
    public void withNoPositionNowTheRouteStartsFromTheLastOneSaved() throws Exception {
        signIn();
        // The saved position is what the route falls back to when the current position is 0, 0.
        AppUtils.saveLocation(26.085, 119.305);
        SubbranchMapActivity map = openStoreMap(openFoundTab(0, 0), WUSI);
        click(map.getWindow().getDecorView(), R.id.tv_drive);
        RouteSearchInfoBean route = (RouteSearchInfoBean) started(SubbranchRouteActivity.class).getSerializableExtra("routeSearchInfo");
        // The drive button sets route type 2.
        assertEquals(2, route.getRouteType());
        assertEquals(26.085, route.getCurrentLatitude(), 1e-6);
        assertEquals(119.305, route.getCurrentLongitude(), 1e-6);
        assertEquals(26.09, route.getShopLatitude(), 1e-6);
    }
}
