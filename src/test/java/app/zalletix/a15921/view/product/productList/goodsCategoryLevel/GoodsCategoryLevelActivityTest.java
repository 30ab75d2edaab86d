/*
 * Sets the fake server's shop to business model 2, opens the main screen and switches to its
 * second tab, which must then be a GoodsClassFragment. Rows tapped in that fragment choose a
 * first-level category, then another, then a second-level one, which opens the category activity.
 * The activity's pager holds one page of goods per tab. The helper reads a page by asking the
 * pager's adapter for the fragment at that position.
 */
package app.zalletix.a15921.view.product.productList.goodsCategoryLevel;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;
import app.zalletix.a15921.view.product.productMenu.GoodsClassFragment;

import static app.zalletix.a15921.view.product.GoodsScreens.clickRow;
import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rowsWith;
import static app.zalletix.a15921.view.product.GoodsScreens.screen;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The goods of a category: the goods tab of a shop of business model 2 lists the categories; a second-level
 * category opens its goods, with a tab for each of its third levels.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryLevelActivityTest extends ShopTest {

    private List<String> goods(GoodsCategoryLevelActivity screen, int page) {
        ViewPager pages = (ViewPager) screen.findViewById(R.id.activity_goods_second_level_view_page);
        // instantiateItem returns the fragment the adapter already holds for that position, or
        // adds it, so a page can be read without making it current; its view must already exist
        // for the next line.
        Fragment fragment = (Fragment) pages.getAdapter().instantiateItem(pages, page);
        PullToRefreshHeadableGridView grid = (PullToRefreshHeadableGridView) fragment.getView().findViewById(R.id.pull_to_refresh_adapter_view);
        return rowsWith(grid.getRefreshableView(), "\u00a5");
    }

    @Test
    public void aCategoryChosenInTheGoodsTabShowsItsGoodsAndThoseOfEachSubCategory() throws Exception {
        // The setting is changed before sign-in and launch, so the main screen builds the category
        // tab rather than the goods tab of business model 1.
        server.data().object("settings").addProperty("businessModel", 2);
        signIn();
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        AppRunner.run(1000);
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        AppRunner.run(1500);
        // FragmentPagerAdapter tags each fragment "android:switcher:" + pager id + ":" + position,
        // so this finds the fragment at position 1 without a reference from the adapter.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":1");
        assertTrue(String.valueOf(tab), tab instanceof GoodsClassFragment);

        clickRow(tab.getView(), "\u65e5\u7528\u54c1");
        // Tapping a first-level row shows its second levels inside the same fragment; the check
        // proves the list changed before the other first level is chosen.
        assertTrue(screen(tab.getView()), screen(tab.getView()).contains("\u7eb8\u54c1"));
        clickRow(tab.getView(), "\u98df\u54c1");
        clickRow(tab.getView(), "\u96f6\u98df");
        // Only the second-level tap starts GoodsCategoryLevelActivity; the first-level taps stay
        // inside the tab.
        GoodsCategoryLevelActivity category = open(server, GoodsCategoryLevelActivity.class);

        String screen = screen(category);
        assertTrue(screen, screen.contains("\u96f6\u98df"));
        assertTrue(screen, screen.contains("\u5168\u90e8"));
        assertTrue(screen, screen.contains("\u575a\u679c"));
        assertTrue(screen, screen.contains("\u7cd5\u70b9"));
        // Page 0 lists every goods of the second level, three rows here; page 1 below narrows them
        // to two.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u7ebf\u62c9\u9762\u5305 500g | \u00a512.50, "
                + "\u575a\u679c\u793c\u76d2 1kg | \u00a5128.00]", goods(category, 0).toString());

        ((ViewPager) category.findViewById(R.id.activity_goods_second_level_view_page)).setCurrentItem(1);
        // Setting the current item makes page 1 the active tab; the run lets it fetch its goods
        // before the adapter's fragment is read.
        AppRunner.run(1500);
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u575a\u679c\u793c\u76d2 1kg | \u00a5128.00]",
                goods(category, 1).toString());
    }
}
