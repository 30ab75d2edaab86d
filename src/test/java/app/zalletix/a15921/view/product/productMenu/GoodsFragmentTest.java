/*
 * Checks the goods tab that the main screen shows for a shop of business model 1: it lists all the
 * shop's goods, a category popup narrows them, and pulling up at the end pages in more goods. Each
 * test signs in through the fake server, opens the main screen, selects tab 1 and finds its
 * fragment by the pager's tag. Rows are read from the fragment's pull-to-refresh list, whose last
 * row carries the end text once every page is loaded.
 */
package app.zalletix.a15921.view.product.productMenu;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.MainActivity;

import static app.zalletix.a15921.view.product.GoodsScreens.addGoods;
import static app.zalletix.a15921.view.product.GoodsScreens.click;
import static app.zalletix.a15921.view.product.GoodsScreens.clickRow;
import static app.zalletix.a15921.view.product.GoodsScreens.popup;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.rowsWith;
import static app.zalletix.a15921.view.product.GoodsScreens.screen;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static app.zalletix.a15921.view.product.GoodsScreens.swipeUpAtTheEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods tab of the main screen (a shop of business model 1): its categories and their goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFragmentTest extends ShopTest {

    /**
     * Both runs let the loads finish, first for the main screen and then for the tab after it is
     * selected; the lookup uses the tag FragmentPagerAdapter gives position 1.
     */
    private Fragment openGoodsTab() {
        MainActivity main = AppRunner.launch(MainActivity.class, new Intent(App.getContext(), MainActivity.class));
        AppRunner.run(1000);
        ((TabLayout) main.findViewById(R.id.main_tl)).getTabAt(1).select();
        AppRunner.run(1500);
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":1");
    }

    /**
     * Returns every row text, including the footer row, whereas rowsWith on list counts only the
     * priced rows.
     */
    private List<String> goods(Fragment tab) {
        return rows(((PullToRefreshRecyclerView) tab.getView().findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView());
    }

    private PullToRefreshRecyclerView list(Fragment tab) {
        return (PullToRefreshRecyclerView) tab.getView().findViewById(R.id.pull_to_refresh_recycler_view);
    }

    @Test
    public void theGoodsTabShowsAllTheGoodsThenThoseOfTheCategoryChosen() throws Exception {
        signIn();
        Fragment tab = openGoodsTab();
        assertTrue(String.valueOf(tab), tab instanceof GoodsFragment);
        // All five seeded goods fit on one page, so the list ends with the footer row carrying the
        // end text.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u7ebf\u62c9\u9762\u5305 500g | \u00a512.50, "
                + "\u8349\u8393\u725b\u5976 250ml | \u00a55.80, \u575a\u679c\u793c\u76d2 1kg | \u00a5128.00, "
                + "\u7eb8\u5dfe 10\u5305 | \u00a519.90, \u5df2\u7ecf\u5230\u5e95\u4e86]", goods(tab).toString());
        assertTrue(screen(tab.getView()), screen(tab.getView()).contains("\u9ed8\u8ba4\u6392\u5e8f"));

        click(tab.getView(), "\u5168\u90e8\u5206\u7c7b");
        // The popup's text is trimmed and each run of whitespace turned into " | ", giving the
        // label just tapped followed by the two first-level categories.
        assertEquals("\u5168\u90e8\u5206\u7c7b | \u98df\u54c1 | \u65e5\u7528\u54c1", screen(popup()).trim().replaceAll("\\s+", " | "));
        clickRow(popup(), "\u98df\u54c1");
        // A first level is chosen, then one of its second levels; the list reloads with three
        // goods, and the second level's name takes the label's place, as the next check shows.
        clickRow(popup(), "\u96f6\u98df");
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u7ebf\u62c9\u9762\u5305 500g | \u00a512.50, "
                + "\u575a\u679c\u793c\u76d2 1kg | \u00a5128.00, \u5df2\u7ecf\u5230\u5e95\u4e86]", goods(tab).toString());
        assertTrue(screen(tab.getView()), screen(tab.getView()).contains("\u96f6\u98df"));

        // The label now reads the chosen second level, so that is what opens the popup again;
        // choosing the other first level and then an entry within it leaves a single goods.
        click(tab.getView(), "\u96f6\u98df");
        clickRow(popup(), "\u65e5\u7528\u54c1");
        clickRow(popup(), "\u5168\u90e8");
        assertEquals("[\u7eb8\u5dfe 10\u5305 | \u00a519.90, \u5df2\u7ecf\u5230\u5e95\u4e86]", goods(tab).toString());
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageUntilTheTotalAndACategoryChosenStartsAtItsFirstPage() throws Exception {
        signIn();
        // addGoods puts 20 more goods into the fake server, 25 in all, more than the first page
        // shows.
        addGoods(server, "\u77ff\u6cc9\u6c34", 20);
        Fragment tab = openGoodsTab();
        List<String> firstPage = goods(tab);
        // The first page holds 20 priced rows; the entry after them, index 20, is an empty footer
        // rather than the end text, since more goods remain.
        assertEquals(firstPage.toString(), 20, rowsWith(list(tab).getRefreshableView(), "\u00a5").size());
        assertEquals("", firstPage.get(20));

        // swipeUpAtTheEnd drags the list past its last row, which asks the server for the next
        // page.
        swipeUpAtTheEnd(list(tab));
        List<String> all = goods(tab);
        // 20 + 5 = 25 priced rows: the last, at index 24, is the 20th added goods, and the footer
        // at index 25 now shows the end text.
        assertEquals(all.toString(), 25, rowsWith(list(tab).getRefreshableView(), "\u00a5").size());
        assertEquals("\u77ff\u6cc9\u6c34 20 | \u00a519.90", all.get(24));
        assertEquals("\u5df2\u7ecf\u5230\u5e95\u4e86", all.get(25));

        // A further pull after the total is reached loads nothing, and the rows stay equal to the
        // full list.
        swipeUpAtTheEnd(list(tab));
        assertEquals(all, goods(tab));

        // a category chosen after paging down starts at its first page
        click(tab.getView(), "\u5168\u90e8\u5206\u7c7b");
        // Choosing a category after paging must restart at its first page: the result is the same
        // three goods and end row as in the first test, not a later page of that category.
        clickRow(popup(), "\u98df\u54c1");
        clickRow(popup(), "\u96f6\u98df");
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u7ebf\u62c9\u9762\u5305 500g | \u00a512.50, "
                + "\u575a\u679c\u793c\u76d2 1kg | \u00a5128.00, \u5df2\u7ecf\u5230\u5e95\u4e86]", goods(tab).toString());
    }
}
