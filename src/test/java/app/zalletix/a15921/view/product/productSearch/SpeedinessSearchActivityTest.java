/*
 * Checks the quick-delivery goods search, reached from the search bar of the quick-delivery
 * screen. The test confirms that the search screen shows the cart count on opening, that a search
 * lists matching quick-delivery goods as row texts, and that a search for goods not delivered
 * quickly shows the no-goods view.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.product.productArea.speedinesss.SpeedinessActivity;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;

/** The search of the quick-delivery goods, opened from the quick-delivery screen: the goods whose titles hold the words. */
@RunWith(RobolectricTestRunner.class)
public class SpeedinessSearchActivityTest extends ShopTest {

    @Test
    public void searchingShowsTheQuickDeliveryGoodsWithTheWordsAndTheirCartCounts() throws Exception {
        signIn();
        ActivityRouter.openSpeedinessList(App.getContext());
        SpeedinessActivity speediness = open(server, SpeedinessActivity.class);
        speediness.findViewById(R.id.llyt_speediness_search).performClick();
        SpeedinessSearchActivity search = open(server, SpeedinessSearchActivity.class);
        // The cart badge reads 3 as soon as the screen opens, before any search.
        assertEquals("3", ((TextView) search.findViewById(R.id.tv_cart_proCount)).getText().toString());

        EditText field = (EditText) search.findViewById(R.id.title_search_cet);
        field.setText("\u9762\u5305");
        // This screen searches on IME_ACTION_SEND and not on the search action.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.run(1000);
        PullToRefreshRecyclerView list = (PullToRefreshRecyclerView) search.findViewById(R.id.pull_to_refresh_recycler_view);
        // Unlike the next-day results, this row has no trailing count field, only title and price.
        assertEquals("[\u7ebf\u62c9\u9762\u5305 500g | \u00a512.50]", rows(list.getRefreshableView()).toString());

        // the quick-delivery goods only: the paper tissues are not delivered quickly
        field.setText("\u7eb8\u5dfe");
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppRunner.run(1000);
        // Here the empty result is checked by the visibility of the custom no-store view alone.
        assertEquals(android.view.View.VISIBLE, search.findViewById(R.id.custom_no_store).getVisibility());
    }
}
