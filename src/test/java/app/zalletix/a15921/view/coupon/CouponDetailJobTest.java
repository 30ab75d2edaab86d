/*
 * Robolectric tests that sign in the customer, open a coupon's detail screen, and check what it
 * and the screens it starts show against the inherited server's data. openDetail reaches the
 * detail by tapping a row in the current-coupons page, and currentCoupons picks that page out of
 * the activity's fragments. openUsedDetail instead launches the detail directly with extras copied
 * from the stored customerCoupons record, so the extras match the server's copy. Each test edits
 * or relies on the server's records before a screen opens, so the app loads those records.
 */
package app.zalletix.a15921.view.coupon;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.zalletix.a15921.R;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;
import app.zalletix.a15921.view.product.GoodsScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A coupon's detail, as the customer's coupons (NewCouponActivity) open it: its code, value and stores, the
 * stores it may be used in (VoucherApplyStoreActivity), and for a welfare coupon who took the value it shared
 * (FuVoucherReceiveDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CouponDetailJobTest extends ShopTest {

    /** Opens the detail of the customer's coupon by a tap on its row (which shows the text) among the current coupons. */
    private VoucherDetailNewActivity openDetail(final String row) throws Exception {
        // The customer is signed in before the coupons screen launches, so its loading happens
        // with a session in place.
        GoodsScreens.signIn();
        final NewCouponActivity coupons = AppRunner.launch(NewCouponActivity.class, new Intent());
        // Loading is asynchronous, so the tap waits until the current-coupons page exists and its
        // described text includes the row. The null check covers the time before the fragment is
        // attached or its view is created.
        await(new Condition() {
            public boolean met() {
                View current = currentCoupons(coupons);
                return current != null && AppRunner.describe(current).contains(row);
            }
        });
        // The row is searched only within the current-coupons page, so a used coupon with the same
        // title on the history page is not tapped instead.
        GoodsScreens.clickRow(currentCoupons(coupons), row);
        return GoodsScreens.open(server, VoucherDetailNewActivity.class);
    }

    /** The page of the current coupons (the history's page beside it may show a used coupon of the same title). */
    private static View currentCoupons(NewCouponActivity coupons) {
        // Returns the view of the first CurrentCouponFragment_v127 among the support manager's
        // fragments, or null when none is there yet. openDetail's condition treats null as not
        // ready.
        for (Fragment page : coupons.getSupportFragmentManager().getFragments()) {
            if (page instanceof CurrentCouponFragment_v127) {
                return page.getView();
            }
        }
        return null;
    }

    /** Opens the detail of a used or ended coupon with the extras its row among the history passes. */
    private VoucherDetailNewActivity openUsedDetail(String recordId) throws Exception {
        GoodsScreens.signIn();
        // The extras copy the record's type, code and terminal, so the detail screen sees the same
        // values a history row would pass.
        JsonObject coupon = server.data().find("customerCoupons", "recordId", recordId);
        Intent intent = new Intent();
        intent.putExtra("CouponType", coupon.get("couponType").getAsInt());
        intent.putExtra("recordId", recordId);
        intent.putExtra("couponCode", coupon.get("couponCode").getAsString());
        intent.putExtra("useCouponTerminal", coupon.get("useCouponTerminal").getAsInt());
        // The third test checks that, with this flag set, tapping the store row starts no screen.
        intent.putExtra("isHistoryCoupon", true);
        VoucherDetailNewActivity detail = AppRunner.launch(VoucherDetailNewActivity.class, intent);
        // There is no row to wait for here, so a fixed run of 1000 lets the detail load before it
        // is returned.
        AppRunner.run(1000);
        return detail;
    }

    @Test
    public void aCouponsDetailShowsItsCodeAndTheStoresItMayBeUsedIn() throws Exception {
        // the customer took the 5 yuan voucher of the shop (7001, stores 1 and 2)
        JsonObject taken = new JsonObject();
        // Record 9101 is coupon 7001 taken by customer 1001. Its two storeIds make the detail show
        // a store count of 2, which the second assertion below looks for.
        taken.addProperty("recordId", "9101");
        taken.addProperty("customerId", 1001);
        taken.addProperty("couponId", "7001");
        taken.addProperty("couponCode", "C9101");
        taken.addProperty("couponType", 1);
        taken.addProperty("couponFrom", 1);
        taken.addProperty("status", 0);
        taken.addProperty("couponValue", 5.0);
        taken.addProperty("title", "5\u5143\u4ee3\u91d1\u5238");
        taken.addProperty("startTime", "2024-01-01 00:00:00");
        taken.addProperty("endTime", "2099-12-31 23:59:59");
        taken.addProperty("useCouponTerminal", "2");
        taken.addProperty("useCouponTerminalTips", "\u5728\u7ebf\u8d2d\u7269\u6216\u7ebf\u4e0b\u6d88\u8d39");
        JsonArray storeIds = new JsonArray();
        storeIds.add("1");
        storeIds.add("2");
        taken.add("storeIds", storeIds);
        // The record is added before any screen opens, so the list request returns it.
        server.data().list("customerCoupons").add(taken);

        VoucherDetailNewActivity detail = openDetail("5\u5143\u4ee3\u91d1\u5238");
        String shown = GoodsScreens.screen(detail);
        assertTrue(shown, shown.contains("C9101"));
        assertTrue(shown, shown.contains("2\u5bb6"));

        // Tapping the store row starts the store list, which must name both stores and carry its
        // title.
        detail.findViewById(R.id.limit_store_rl).performClick();
        VoucherApplyStoreActivity stores = GoodsScreens.open(server, VoucherApplyStoreActivity.class);
        shown = GoodsScreens.screen(stores);
        assertTrue(shown, shown.contains("\u4e2d\u5c71\u8def\u5e97"));
        assertTrue(shown, shown.contains("\u4e94\u56db\u8def\u5e97"));
        assertEquals("\u9002\u7528\u95e8\u5e97", ((TextView) stores.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aWelfareCouponsDetailShowsWhoTookItsValue() throws Exception {
        // This test adds no record, so the row it taps must already be among the server's
        // customerCoupons.
        VoucherDetailNewActivity detail = openDetail("20 + 4\u5143");
        String shown = GoodsScreens.screen(detail);
        // The expected summary carries the counts 2/10 and a step of 2. Two takers adding 2 each
        // gives the 4 that the receivers screen shows as 4.00, beside the two takers' masked
        // phones.
        assertTrue(shown, shown.contains("\u5df2\u67092/10\u4eba\u9886\u53d6\u798f\u5229\uff0c\u6bcf\u6b21\u589e\u503c2\u5143"));

        detail.findViewById(R.id.receive_info_rl).performClick();
        FuVoucherReceiveDetailActivity receivers = GoodsScreens.open(server, FuVoucherReceiveDetailActivity.class);
        shown = GoodsScreens.screen(receivers);
        assertTrue(shown, shown.contains("4.00"));
        assertTrue(shown, shown.contains("138****0002"));
        assertTrue(shown, shown.contains("139****0009"));
        assertTrue(shown, shown.contains("\u9886\u53d6\u65f6\u95f4: 2024-05-04 18:05"));
    }

    @Test
    public void aFullySharedWelfareCouponIsNotSharedAndAnUsedCouponOpensNoStores() throws Exception {
        // Raising record 9002's totalIncrementCoupon to 2 before opening it makes the share tap
        // show the refusal dialog instead of sharing.
        server.data().find("customerCoupons", "recordId", "9002").addProperty("totalIncrementCoupon", 2);
        VoucherDetailNewActivity welfare = openDetail("20 + 4\u5143");
        welfare.findViewById(R.id.share_to_friends_rl).performClick();
        // The dialog is read only after a short run, so it has been shown.
        AppRunner.run(300);
        assertTrue(GoodsScreens.screen(GoodsScreens.dialog()),
                GoodsScreens.screen(GoodsScreens.dialog()).contains("\u8be5\u5238\u5206\u4eab\u9886\u53d6\u6b21\u6570\u5df2\u8fbe\u4e0a\u9650\uff0c\u4e0d\u80fd\u5206\u4eab\u4e86\u54e6~"));

        VoucherDetailNewActivity used = openUsedDetail("9003");
        assertTrue(GoodsScreens.screen(used), GoodsScreens.screen(used).contains("C9003"));
        // started() is called both before the tap and after it. The assertion expects the second
        // call to return an empty list, meaning the used coupon's store row starts nothing.
        SignedInCustomer.started();
        used.findViewById(R.id.limit_store_rl).performClick();
        AppRunner.run(300);
        assertEquals(0, SignedInCustomer.started().size());
    }
}
