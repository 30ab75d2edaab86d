/*
 * Follows a points-paradise voucher to the stores it can be used in. With the customer placed at
 * 26.091, 119.311, the exchange page's store link opens the store list with the voucher's record
 * id. The list must order the stores by distance and show each distance and address, and tapping a
 * store opens the map with that store's details.
 */
package app.zalletix.a15921.view.found;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.a15921.R;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15921.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.a15921.view.PromotionScreenTest;
import app.zalletix.a15921.view.integral.IntegralExchangeProDetailActivity_v127;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stores a coupon of the points paradise is good in, nearest first; a store opens on the map. */
@RunWith(RobolectricTestRunner.class)
public class ApplyStoreActivityTest extends PromotionScreenTest {

    @Test
    public void theCouponsStoresShowByDistanceAndOneOpensOnTheMap() throws Exception {
        signIn();
        // Sets the customer position on the shared App context before any screen opens, so the
        // store list's distances are measured from it.
        App.getContext().customerLat = 26.091;
        App.getContext().customerLng = 119.311;
        // the 5-yuan voucher's exchange page, as the points paradise opens it
        IntegralExchangeBean bean = new IntegralExchangeBean();
        // Coupon id and record id are both 7001; the record id is the value the store list must
        // receive.
        bean.setCouponId("7001");
        bean.setRecordId("7001");
        bean.setTitle("5\u5143\u4ee3\u91d1\u5238");
        bean.setExchagePointNum("100");
        Intent intent = new Intent();
        intent.putExtra("integralExchange", bean);
        IntegralExchangeProDetailActivity_v127 exchange = open(IntegralExchangeProDetailActivity_v127.class, intent);
        // Waits for the points cost of 100 to appear, so the page has bound the bean before the
        // store link is tapped.
        waitForText(exchange.getWindow().getDecorView(), "100\u79ef\u5206");
        click(exchange.getWindow().getDecorView(), R.id.apply_shop_tv);

        ApplyStoreActivity stores = openStarted(ApplyStoreActivity.class);
        // The bean's record id is passed on as the recordId extra.
        assertEquals("7001", stores.getIntent().getStringExtra("recordId"));
        String shown = waitForText(stores.getWindow().getDecorView(), "\u4e2d\u5c71\u8def\u5e97");
        // The nearer store must appear earlier in the shown text; 149m and 1.6km are the two
        // distances as the list shows them.
        assertTrue(shown, shown.indexOf("\u4e94\u56db\u8def\u5e97") < shown.indexOf("\u4e2d\u5c71\u8def\u5e97"));
        assertTrue(shown, shown.contains("149m"));
        assertTrue(shown, shown.contains("1.6km"));
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def 88 \u53f7"));

        clickText(stores.getWindow().getDecorView(), "\u4e2d\u5c71\u8def\u5e97");
        // The map gets the chosen store as a SubbranchInfoBean under detail_subbranch_info; the
        // latitude 26.08 confirms the right store was passed.
        SubbranchInfoBean store = (SubbranchInfoBean) started(SubbranchMapActivity.class).getSerializableExtra("detail_subbranch_info");
        assertEquals("\u4e2d\u5c71\u8def\u5e97", store.getStoreName());
        assertEquals(26.08, store.getLat(), 1e-6);
    }
}
