/*
 * Opens the next-day service through ActivityRouter as a signed-in customer and checks it against
 * the fake server's data: the delivery region on screen, and each goods row with its count. It
 * then checks that tapping a row's plus both adds to the cart line on the server and raises the
 * count shown in that row.
 */
package app.zalletix.a15921.view.product.productArea.nextDayService;

import android.support.v7.widget.RecyclerView;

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
import static app.zalletix.a15921.view.product.GoodsScreens.screen;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The next-day service: the region it delivers to and its goods, which its plus puts in the cart. */
@RunWith(RobolectricTestRunner.class)
public class NextDayServiceActivityTest extends ShopTest {

    @Test
    public void theNextDayScreenShowsItsRegionAndGoodsAndPlusPutsOneInTheCart() throws Exception {
        signIn();
        ActivityRouter.openNextDayService(App.getContext());
        NextDayServiceActivity nextDay = open(server, NextDayServiceActivity.class);
        String screen = screen(nextDay);
        assertTrue(screen, screen.contains("\u798f\u5efa\u7701 \u798f\u5dde\u5e02 \u9f13\u697c\u533a"));
        RecyclerView list = ((PullToRefreshRecyclerView) nextDay.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        // rows joins each row's texts with " | ", and the trailing number is the count already in
        // the cart: two of the first goods and one each of the others in the seeded cart.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90 | 2, \u8349\u8393\u725b\u5976 250ml | \u00a55.80 | 1, "
                + "\u575a\u679c\u793c\u76d2 1kg | \u00a5128.00 | 1]", rows(list).toString());

        clickInRow(list, "\u8349\u8393\u725b\u5976", R.id.item_speediness_add_iv);
        // cartLines renders the server's cart as strings; the line for goods 2003 reads x 2
        // because the seeded one plus this tap make two.
        assertTrue(cartLines(server).toString(), cartLines(server).contains("2003/ x 2"));
        // The second row, index 1, is read again from the same live list, so the new count must be
        // redrawn in place without reopening the screen.
        assertEquals("\u8349\u8393\u725b\u5976 250ml | \u00a55.80 | 2", rows(list).get(1));
    }
}
