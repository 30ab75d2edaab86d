/*
 * Checks the general goods search, which pages its results. searchFor types the words, sends them
 * and waits; list and goods then read the shared search screen field that each test sets. One test
 * checks which goods match. The other seeds 21 matching goods and scrolls to load pages until the
 * total is reached, after which another scroll adds nothing.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.addGoods;
import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.rowsWith;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static app.zalletix.a15921.view.product.GoodsScreens.swipeUpAtTheEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods search: the goods whose titles hold the words typed, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class ProSearchActivityTest extends ShopTest {

    /**
     * Each test sets this after opening the screen, and the helpers below read it, so they must
     * run only after it is set.
     */
    private ProSearchActivity search;

    private void searchFor(String words) {
        EditText field = (EditText) search.findViewById(R.id.title_search_cet);
        field.setText(words);
        // IME_ACTION_SEND is the action this screen searches on. The wait of 1500 covers the
        // served reply and the list fill.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.run(1500);
    }

    private PullToRefreshBase<?> list() {
        // The view is taken as the generic PullToRefreshBase because its refreshable view is an
        // adapter view here, not a recycler view.
        return (PullToRefreshBase<?>) search.findViewById(R.id.pull_to_refresh_adapter_view);
    }

    private List<String> goods() {
        // Only rows holding the price marker are kept, so a loading or end-of-list footer row
        // never counts as goods.
        return rowsWith(list().getRefreshableView(), "\u00a5");
    }

    @Test
    public void searchingShowsTheGoodsWhoseTitlesHoldTheWords() throws Exception {
        signIn();
        // The empty string opens the search with no words typed beforehand.
        ActivityRouter.openProductSearch(App.getContext(), "");
        search = open(server, ProSearchActivity.class);
        searchFor("\u679c");
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u575a\u679c\u793c\u76d2 1kg | \u00a5128.00]", goods().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilTheTotal() throws Exception {
        signIn();
        // Twenty-one goods sharing one title word are seeded, so the first page of 20 leaves
        // exactly 1 for a second page.
        addGoods(server, "\u77ff\u6cc9\u6c34", 21);
        ActivityRouter.openProductSearch(App.getContext(), "");
        search = open(server, ProSearchActivity.class);
        searchFor("\u77ff\u6cc9\u6c34");
        assertEquals(20, goods().size());
        // While more goods remain, the footer row shows the loading text.
        assertTrue(rows(list().getRefreshableView()).toString(), rows(list().getRefreshableView()).contains("\u6b63\u5728\u52a0\u8f7d..."));

        // The swipe up at the end of the list asks for the next page, which brings the 21st goods
        // in as the last row.
        swipeUpAtTheEnd(list());
        assertEquals(21, goods().size());
        assertEquals("\u77ff\u6cc9\u6c34 21 | \u00a519.90", goods().get(20));
        // Once all 21 are shown, the footer switches to the no-more text.
        assertTrue(rows(list().getRefreshableView()).toString(), rows(list().getRefreshableView()).contains("\u6ca1\u6709\u66f4\u591a\u4e86"));

        swipeUpAtTheEnd(list());
        // A further swipe must neither reload nor duplicate rows: the count stays at 21.
        assertEquals(21, goods().size());
    }
}
