/*
 * Checks the take-away goods tab that the main screen shows when the served settings set business
 * model 4. The test signs in, launches the main screen, selects its second tab and finds that
 * tab's fragment through the pager. It then reads the category list and the goods list as row
 * texts, and chooses a category to narrow the goods. Finally it taps a goods row's cart icon and
 * checks both the served cart and the row's own count.
 */
package app.zalletix.a15921.view.product.productMenu.takeAwayProduce;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static app.zalletix.a15921.view.product.GoodsScreens.cartLines;
import static app.zalletix.a15921.view.product.GoodsScreens.clickInRow;
import static app.zalletix.a15921.view.product.GoodsScreens.clickRow;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods tab of a take-away store (business model 4): its categories, their goods, and putting one in the cart. */
@RunWith(RobolectricTestRunner.class)
public class TakeAwayGoodsFragmentTest extends ShopTest {

    @Test
    public void theTakeAwayTabShowsTheGoodsOfTheCategoryChosenAndPutsOneInTheCart() throws Exception {
        // The business model goes into the served settings before sign-in and launch, so the main
        // screen builds its tabs for model 4 from the start.
        server.data().object("settings").addProperty("businessModel", 4);
        signIn();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        AppRunner.run(1000);
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        AppRunner.run(1500);
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id plus
        // ":" plus the position, so the tab at index 1 is found without a reference to the
        // adapter.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":1");
        // If the tab holds another fragment, the message prints what was found.
        assertTrue(String.valueOf(tab), tab instanceof TakeAwayGoodsFragment);
        ListView classes = (ListView) tab.getView().findViewById(R.id.take_away_class_lv);
        ListView goods = (ListView) tab.getView().findViewById(R.id.take_away_goods_lv);
        // Three categories are expected: the first stands for all goods and comes before the two
        // served categories.
        assertEquals("[\u5168\u90e8, \u98df\u54c1, \u65e5\u7528\u54c1]", rows(classes).toString());
        // With the all-goods category chosen, all five goods rows are shown.
        assertEquals(5, rows(goods).size());

        // The category is chosen by its row text; the wait lets the goods list reload for it.
        clickRow(tab.getView(), "\u65e5\u7528\u54c1");
        AppRunner.run(1000);
        assertEquals("[\u7eb8\u5dfe 10\u5305 | \u00a519.90]", rows(goods).toString());

        clickInRow(goods, "\u7eb8\u5dfe", R.id.item_take_away_goods_to_shopcart_iv);
        // A cart line reads item id, slash, SKU id, "x" and count. The part after the slash is
        // empty here, so the goods go in without a SKU.
        assertTrue(cartLines(server).toString(), cartLines(server).contains("2005/ x 1"));
        // After adding, the row gains a trailing field holding the count 1.
        assertEquals("[\u7eb8\u5dfe 10\u5305 | \u00a519.90 | 1]", rows(goods).toString());
    }
}
