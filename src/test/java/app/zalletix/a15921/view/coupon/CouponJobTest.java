/*
 * Robolectric tests of taking a welfare coupon and of the coupon lists, run against the test
 * server with a signed-in customer. Each test opens its screens, acts on their views, and then
 * waits with await until the server's customerCoupons reflect the action, as counted by taken. The
 * tests cover a first take, a repeated take from a second page, a recycled welfare row, and the
 * vouchers list's item click and refresh.
 */
package app.zalletix.a15921.view.coupon;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.testing.ShopTest;
import app.zalletix.a15921.view.customer.SignedInCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Coupons: the customer's coupons (NewCouponActivity) and taking a welfare coupon (RobWelfareActivity, as the
 * shop guide's page opens it): the coupon taken is the customer's and shows among the coupons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class CouponJobTest extends ShopTest {
    /**
     * Passed to openShowing for the welfare page, and checked to be absent from the customer's
     * coupons before the take.
     */
    private static final String WELFARE_TITLE = "\u6ee199\u51cf10";

    static void signIn() throws Exception {
        SignedInCustomer.signIn("13800000001");
    }

    static String screen(Activity activity) {
        return AppRunner.describe(activity.getWindow().getDecorView());
    }

    /** The customer's coupons taken from the shop's coupon. */
    int taken(String couponId) {
        int count = 0;
        for (JsonElement element : server.data().list("customerCoupons")) {
            JsonObject coupon = element.getAsJsonObject();
            // Counts only rows of customer 1001 that carry a couponId. The has check runs first
            // because get returns null for a missing key, and getAsString on that null would
            // throw.
            if (coupon.get("customerId").getAsInt() == 1001 && coupon.has("couponId")
                    && couponId.equals(coupon.get("couponId").getAsString())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aWelfareCouponTakenJoinsTheCustomersCoupons() throws Exception {
        signIn();
        NewCouponActivity coupons = openShowing(NewCouponActivity.class, "\u6ee110\u51cf10\u4ee3\u91d1\u5238");
        // Before the take, the welfare coupon must not appear among the customer's coupons.
        assertFalse(screen(coupons), screen(coupons).contains(WELFARE_TITLE));

        RobWelfareActivity welfare = openShowing(RobWelfareActivity.class, WELFARE_TITLE);
        final View take = welfare.findViewById(R.id.get_coupon_tv);
        // The take button starts enabled; a successful take disables it.
        assertTrue(take.isEnabled());
        assertTrue(screen(welfare), screen(welfare).contains("\u9886\u53d6"));
        assertEquals("\u5bfc\u8d2d\u798f\u5229", ((TextView) welfare.findViewById(R.id.tv_title)).getText().toString());
        take.performClick();
        // The take reaches the server asynchronously, so the test waits for exactly one stored row
        // of coupon 7002 before checking the page.
        await(new Condition() {
            public boolean met() {
                return taken("7002") == 1;
            }
        });
        // Gives the page time to apply the server's answer: the disabled button, the toast and the
        // taken label.
        AppRunner.run(300);
        assertFalse(welfare.findViewById(R.id.get_coupon_tv).isEnabled());
        assertEquals("\u9886\u53d6\u6210\u529f", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(welfare), screen(welfare).contains("\u5df2\u9886\u53d6"));

        // Opening the coupons list again loads it afresh, now with the welfare coupon.
        coupons = openShowing(NewCouponActivity.class, WELFARE_TITLE);
        assertTrue(screen(coupons), screen(coupons).contains("\u6ee110\u51cf10\u4ee3\u91d1\u5238"));
    }

    @Test
    public void aCouponAlreadyTakenIsRefused() throws Exception {
        signIn();
        // two pages of the welfare coupons, both still offering the coupon
        RobWelfareActivity first = openShowing(RobWelfareActivity.class, WELFARE_TITLE);
        // Both pages are opened before either take, so the second page still offers the coupon
        // when it is tapped.
        final RobWelfareActivity second = openShowing(RobWelfareActivity.class, WELFARE_TITLE);
        first.findViewById(R.id.get_coupon_tv).performClick();
        await(new Condition() {
            public boolean met() {
                return taken("7002") == 1;
            }
        });
        // The count stays at one after a refusal, so the test waits for the refusal toast instead.
        second.findViewById(R.id.get_coupon_tv).performClick();
        await(new Condition() {
            public boolean met() {
                return "\u60a8\u5df2\u9886\u53d6\u8fc7\u8be5\u5238".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        AppRunner.run(300);
        assertFalse(second.findViewById(R.id.get_coupon_tv).isEnabled());
        // Still one: the refused take stored nothing.
        assertEquals(1, taken("7002"));

        // opened again, the page offers it no more
        RobWelfareActivity again = openShowing(RobWelfareActivity.class, WELFARE_TITLE);
        assertFalse(again.findViewById(R.id.get_coupon_tv).isEnabled());
    }

    @Test
    public void aRecycledWelfareRowKeepsNoTextOfTheCouponBefore() throws Exception {
        signIn();
        // the 5-yuan voucher is on the welfare page too, before the 10-off coupon, and has no terminal tips
        JsonObject voucher = server.data().find("coupons", "couponId", "7001");
        // Marks the voucher as welfare so it appears on the page; its empty tips value is what the
        // recycled row must end up showing.
        voucher.addProperty("isWelfare", 1);
        voucher.addProperty("useCouponTerminalTips", "");
        RobWelfareActivity welfare = openShowing(RobWelfareActivity.class, WELFARE_TITLE);
        // the 10-off coupon's row handed back by the list for the voucher
        View row = welfare.onGetView(0, welfare.onGetView(1, null, null), null);
        assertEquals("", ((TextView) row.findViewById(R.id.use_condition_tv)).getText().toString());
    }

    @Test
    public void theCouponsListOpensTheRowTappedAndKeepsItsHeadersOnRefresh() throws Exception {
        signIn();
        VouchersActivity vouchers = launch(VouchersActivity.class, new Intent());
        VouchersListFragment found = null;
        // Keeps the last VouchersListFragment found among the activity's fragments.
        for (Fragment page : vouchers.getSupportFragmentManager().getFragments()) {
            if (page instanceof VouchersListFragment) {
                found = (VouchersListFragment) page;
            }
        }
        final VouchersListFragment current = found;
        await(new Condition() {
            public boolean met() {
                // Waits until the fragment has loaded at least one coupon.
                return current.getCount() > 0;
            }
        });
        ListView list = current.getPullToRefreshAdapterViewBase().getRefreshableView();
        // List positions count the headers, so the first coupon sits at position headers.
        int headers = list.getHeaderViewsCount();

        // a tap on the first row opens that coupon
        list.performItemClick(null, headers, 0);
        Intent opened = Shadows.shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent must carry the record id of adapter item 0, which is the coupon at
        // list position headers.
        assertEquals(((NewCouponBean.CouponItemBean) current.getAdapter().getItem(0)).getRecordId(), opened.getStringExtra("recordId"));

        // Calls the pull-down refresh handler directly; afterwards the header count must be
        // unchanged.
        current.onPullDownToRefresh(current.getPullToRefreshAdapterViewBase());
        AppRunner.run(1000);
        assertEquals(headers, list.getHeaderViewsCount());
    }
}
