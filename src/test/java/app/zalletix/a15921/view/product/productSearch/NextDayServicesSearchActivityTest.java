/*
 * Checks the next-day goods search, which is reached only from the search bar of the next-day
 * screen. A search is started with the IME search action, and the results are read back from the
 * pull-to-refresh recycler view as row texts. A second search for goods outside next-day delivery
 * must hide the list and show the empty view.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.product.productArea.nextDayService.NextDayServiceActivity;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;

/** The search of the next-day goods, opened from the next-day screen: the next-day goods whose titles hold the words. */
@RunWith(RobolectricTestRunner.class)
public class NextDayServicesSearchActivityTest extends ShopTest {

    @Test
    public void searchingShowsTheNextDayGoodsWithTheWordsOrSaysThereAreNone() throws Exception {
        signIn();
        // The router starts the next-day screen, and open waits until it is running.
        ActivityRouter.openNextDayService(App.getContext());
        NextDayServiceActivity nextDay = open(server, NextDayServiceActivity.class);
        // Tapping the search bar starts the search screen, which the next open call picks up.
        nextDay.findViewById(R.id.llyt_speediness_search).performClick();
        NextDayServicesSearchActivity search = open(server, NextDayServicesSearchActivity.class);

        EditText field = (EditText) search.findViewById(R.id.title_search_cet);
        field.setText("\u679c");
        // This screen searches on IME_ACTION_SEARCH, while the general search test uses
        // IME_ACTION_SEND.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.run(1000);
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) search.findViewById(R.id.pull_to_refresh_recycler_view);
        // Both goods whose titles hold the word are listed, each with a price and a trailing cart
        // count of 2 and 1.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90 | 2, \u575a\u679c\u793c\u76d2 1kg | \u00a5128.00 | 1]",
                rows(list.getRefreshableView()).toString());

        // the bread is not delivered the next day
        field.setText("\u9762\u5305");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.run(1000);
        // No rows are checked for this search; the empty view must show and the list itself must
        // be gone.
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_empty).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
