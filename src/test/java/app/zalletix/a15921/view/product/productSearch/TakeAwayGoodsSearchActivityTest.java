/*
 * Checks that, for business model 4, opening the product search through the router lands on the
 * take-away search screen. A search there lists the store's matching goods, each with its cart
 * count, in a plain list view.
 */
package app.zalletix.a15921.view.product.productSearch;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.center.ActivityRouter;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rows;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;

/** The goods search of a take-away business: the store's goods whose titles hold the words, with their cart counts. */
@RunWith(RobolectricTestRunner.class)
public class TakeAwayGoodsSearchActivityTest extends ShopTest {

    @Test
    public void aTakeAwayBusinessSearchesTheStoresGoods() throws Exception {
        // Model 4 is set before sign-in so the router's choice of search screen follows it.
        server.data().object("settings").addProperty("businessModel", 4);
        signIn();
        ActivityRouter.openProductSearch(App.getContext(), "");
        // The same router call that opens the general search in the other test opens this screen
        // under model 4.
        TakeAwayGoodsSearchActivity search = open(server, TakeAwayGoodsSearchActivity.class);

        EditText field = (EditText) search.findViewById(R.id.title_search_cet);
        field.setText("\u679c");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRunner.run(1000);
        // The same two goods as the other searches are expected, with cart counts 2 and 1 after
        // the price.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90 | 2, \u575a\u679c\u793c\u76d2 1kg | \u00a5128.00 | 1]",
                rows(search.findViewById(R.id.take_away_search_lv)).toString());
    }
}
