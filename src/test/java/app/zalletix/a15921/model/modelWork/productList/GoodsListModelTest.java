/*
 * Checks GoodsListModel.getGoodsList against the test server's goods. It covers filtering by brand
 * and category, sorting by order type and direction, paging, and the state the model keeps after
 * each page: page index, stock flag and sort field. The same model instance serves every request.
 * The last request runs logged in and uses another order type.
 */
package app.zalletix.a15921.model.modelWork.productList;

import com.sylarix.androidframe.utils.json.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.GoodsBean;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.testing.ShopTest;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoodsListModelTest extends ShopTest {

    /** The ids of the page of goods the model gives for the request. */
    private List<String> page(GoodsListModel model, int pageIndex, int pageSize, int orderType, int orderTypeIndex,
                              String jsonBrandId, String jsonCategoryId) {
        // The ids keep the order of the answer. The flag sits in a one-element array because the
        // anonymous Action1 cannot assign a local variable.
        final List<String> ids = new ArrayList<String>();
        final boolean[] done = new boolean[1];
        // The first argument and the last two stay fixed, so only the filters, order and paging
        // change between calls.
        model.getGoodsList(0, pageIndex, pageSize, orderType, orderTypeIndex, jsonBrandId, jsonCategoryId, "", 0)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String json) {
                        for (GoodsBean goods : JsonUtils.getInstance().listFromJson(json, GoodsBean.class)) {
                            ids.add(goods.getLocalItemId());
                        }
                        done[0] = true;
                    }
                });
        await(new Condition() {
            public boolean met() {
                return done[0];
            }
        });
        return ids;
    }

    @Test
    public void aCategoryPageIsFilteredSortedAndPagedAndKeepsTheListsCount() {
        GoodsListModel model = GoodsListModel.getInstance(App.getContext());

        // Brands 1 and 2 in category 101, two per page, order type 1 with index 1: 2002 comes
        // before 2001, and 2004 falls on page 2.
        List<String> cheapestSnacks = page(model, 1, 2, 1, 1, "[\"1\",\"2\"]", "[\"101\"]");
        assertEquals("[2002, 2001]", cheapestSnacks.toString());
        // getPageIndex gives 3, the number of goods matching the filter (2002, 2001, 2004), not
        // the page asked for.
        assertEquals(3, model.getPageIndex());
        assertEquals(0, model.getOnlyStockFlag());
        assertEquals("[2004]", page(model, 2, 2, 1, 1, "[\"1\",\"2\"]", "[\"101\"]").toString());
        // With index 0 and no brand filter, the same three goods come in reverse order on one page
        // of 10.
        assertEquals("[2004, 2001, 2002]", page(model, 1, 10, 1, 0, "", "[\"101\"]").toString());

        // The last request runs as customer 1001 with a session opened on the test server.
        UserBean user = new UserBean();
        user.setCustomerId(1001);
        user.setUserToken(server.data().openSession(1001));
        AppSession.setUserInfo(user);
        // Order type 2 on brand 1 alone gives 2005, 2003, 2001. The model then reports stock flag
        // 1 and sort field "2", where the logged-out request gave flag 0.
        assertEquals("[2005, 2003, 2001]", page(model, 1, 10, 2, 0, "[\"1\"]", "").toString());
        assertEquals(3, model.getPageIndex());
        assertEquals(1, model.getOnlyStockFlag());
        assertEquals("2", model.getSortField());
    }
}
