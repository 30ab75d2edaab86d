/*
 * Drives the brand area end to end under Robolectric. It signs in, asks ActivityRouter to open
 * brand 1, and picks the started screen up through GoodsScreens.open against the fake server that
 * ShopTest supplies. It then checks the whole screen text for two expected strings and the list's
 * priced rows against the seeded data.
 */
package app.zalletix.a15921.view.product.productArea.brand;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rowsWith;
import static app.zalletix.a15921.view.product.GoodsScreens.screen;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A brand's area as ActivityRouter opens it: the brand and its goods. */
@RunWith(RobolectricTestRunner.class)
public class BrandPrefectureRcyActivityTest extends ShopTest {

    @Test
    public void theBrandsAreaShowsTheBrandAndItsGoods() throws Exception {
        signIn();
        // The router is given the application context and its result is not kept, so the next line
        // fetches the screen it started.
        ActivityRouter.openBrandPrefecture(App.getContext(), 1, 1, "");
        BrandPrefectureRcyActivity brand = open(server, BrandPrefectureRcyActivity.class);

        // The gathered screen text also serves as the assertion message, so a failure prints
        // everything that was on screen.
        String screen = screen(brand);
        assertTrue(screen, screen.contains("\u826f\u54c1\u94fa\u5b50\u4e13\u533a"));
        assertTrue(screen, screen.contains("\u51713\u4ef6\u5546\u54c1"));
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) brand.findViewById(R.id.pull_to_refresh_recycler_view);
        // rowsWith keeps only the list rows that contain the string placed before each price, so
        // rows without a price drop out; the expected order is the order of the rows in the list.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u8349\u8393\u725b\u5976 250ml | \u00a55.80, "
                + "\u7eb8\u5dfe 10\u5305 | \u00a519.90]", rowsWith(list.getRefreshableView(), "\u00a5").toString());
    }
}
