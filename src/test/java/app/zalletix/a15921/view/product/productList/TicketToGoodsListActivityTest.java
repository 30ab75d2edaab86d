/*
 * Drives the coupon detail screen for the customer's coupon record 9001 and follows its
 * range-of-use row into the list of goods the coupon applies to. Each test first edits that coupon
 * in the fake server's data, either naming two goods by local item id or giving one category path.
 * It then opens the detail, so the screen loads the edited record, and compares the priced rows
 * with the goods the coupon names.
 */
package app.zalletix.a15921.view.product.productList;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.coupon.VoucherDetailNewActivity;

import static app.zalletix.a15921.view.product.GoodsScreens.open;
import static app.zalletix.a15921.view.product.GoodsScreens.rowsWith;
import static app.zalletix.a15921.view.product.GoodsScreens.signIn;
import static org.junit.Assert.assertEquals;

/** The goods a coupon can be used on, opened from the coupon's detail: its goods, or the goods of its categories. */
@RunWith(RobolectricTestRunner.class)
public class TicketToGoodsListActivityTest extends ShopTest {

    /** Opens the detail of the customer's coupon 9001 as the coupon list does, and taps its range of use. */
    private TicketToGoodsListActivity openTheGoodsOfTheCoupon() throws Exception {
        signIn();
        // recordId must match the server record the tests edit, since the detail loads coupon 9001
        // from the fake server; the other extras are set as the coupon list sets them.
        Intent intent = new Intent(App.getContext(), VoucherDetailNewActivity.class);
        intent.putExtra("CouponType", 1);
        intent.putExtra("recordId", "9001");
        intent.putExtra("couponCode", "C9001");
        intent.putExtra("useCouponTerminal", 2);
        intent.putExtra("isHistoryCoupon", false);
        VoucherDetailNewActivity detail = AppRunner.launch(VoucherDetailNewActivity.class, intent);
        // The run lets the detail load before limit_range_rl is tapped.
        AppRunner.run(1000);
        detail.findViewById(R.id.limit_range_rl).performClick();
        return open(server, TicketToGoodsListActivity.class);
    }

    private static String goods(TicketToGoodsListActivity list) {
        return rowsWith(((PullToRefreshBase<?>) list.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView(),
                "\u00a5").toString();
    }

    @Test
    public void aCouponOfSomeGoodsListsThoseGoods() throws Exception {
        // The coupon is edited before openTheGoodsOfTheCoupon runs, so the detail reads the
        // changed record.
        JsonObject coupon = server.data().find("customerCoupons", "recordId", "9001");
        // isApplicableItem is set to "1" along with the item list; the local item ids 2003 and
        // 2005 are the goods expected below, in the same order.
        coupon.addProperty("isApplicableItem", "1");
        coupon.add("applicableItemList", JsonParser.parseString("[{\"localItemId\": \"2003\", \"title\": \"\u8349\u8393\u725b\u5976 250ml\"},"
                + " {\"localItemId\": \"2005\", \"title\": \"\u7eb8\u5dfe 10\u5305\"}]"));
        TicketToGoodsListActivity list = openTheGoodsOfTheCoupon();
        // Besides the rows, the header's secondary title must match the text expected for coupon
        // 9001 from the seeded data.
        assertEquals("\u4ee5\u4e0b\u5546\u54c1\u9002\u7528\u4e8e10\u5143\u6ee110\u51cf10\u4ee3\u91d1\u5238",
                ((TextView) list.findViewById(R.id.head_goods_secondary_title_tv)).getText().toString());
        assertEquals("[\u8349\u8393\u725b\u5976 250ml | \u00a55.80, \u7eb8\u5dfe 10\u5305 | \u00a519.90]", goods(list));
    }

    @Test
    public void aCouponOfACategoryListsTheGoodsOfTheCategory() throws Exception {
        // Here isApplicableItem is left as seeded and only a category path is added: first level
        // 10, second 101, third 1011.
        server.data().find("customerCoupons", "recordId", "9001").add("applicableCategoryList",
                JsonParser.parseString("[{\"firstLevelId\": \"10\", \"secondLevelId\": \"101\", \"thirdCategoryId\": \"1011\"}]"));
        TicketToGoodsListActivity list = openTheGoodsOfTheCoupon();
        // Two goods are expected, the seeded goods under that category path, out of the five the
        // shop lists.
        assertEquals("[\u5f00\u5fc3\u679c 200g | \u00a539.90, \u575a\u679c\u793c\u76d2 1kg | \u00a5128.00]", goods(list));
    }
}
