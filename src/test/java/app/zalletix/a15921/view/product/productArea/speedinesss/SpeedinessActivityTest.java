/*
 * Opens the quick-delivery list through ActivityRouter as a signed-in customer and checks the
 * goods rows with their cart counts, along with the cart badge total. It then taps the plus of a
 * goods that has no cart count and checks that the server's cart, the row and the badge each
 * change by one.
 */
package app.zalletix.a15921.view.product.productArea.speedinesss;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.cartLines;
import static app.zalletix.a15921.view.product.GoodsScreens.clickInRow;
import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The quick-delivery screen: the goods delivered quickly, with their counts in the cart, which its plus raises. */
@RunWith(RobolectricTestRunner.class)
public class SpeedinessActivityTest extends ShopTest {

    @Test
    public void theQuickDeliveryGoodsShowTheirCartCountsAndPlusPutsOneInTheCart() throws Exception {
        signIn();
        ActivityRouter.openSpeedinessList(App.getContext());
        SpeedinessActivity speediness = open(server, SpeedinessActivity.class);
        RecyclerView list = ((PullToRefreshRecyclerView) speediness.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        // A row with no trailing count, the second here, is a goods that is not in the cart; the
        // badge's 3 matches the counts shown, 2 + 1.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90 | 2, \u7ebf\u62c9\u9762\u5305 500g | \u00a512.50, "
                + "\u8349\u8393\u725b\u5976 250ml | \u00a55.80 | 1]", rows(list).toString());
        assertEquals("3", ((TextView) speediness.findViewById(R.id.tv_cart_proCount)).getText().toString());

        clickInRow(list, "\u7ebf\u62c9\u9762\u5305", R.id.item_speediness_add_iv);
        // The tap shows up on the server as a new cart line for goods 2002 with a quantity of 1.
        assertTrue(cartLines(server).toString(), cartLines(server).contains("2002/ x 1"));
        // The second row now carries a count of 1, read from the same list without reopening the
        // screen.
        assertEquals("\u7ebf\u62c9\u9762\u5305 500g | \u00a512.50 | 1", rows(list).get(1));
        // The badge goes from 3 to 4, one more than before the tap.
        assertEquals("4", ((TextView) speediness.findViewById(R.id.tv_cart_proCount)).getText().toString());
    }
}
