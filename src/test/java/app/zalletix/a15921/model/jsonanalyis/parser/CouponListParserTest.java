/*
 * Checks CouponListParser on the test server's coupon lists for customer 1001. It covers current
 * coupons (list type 1), as a whole and filtered by coupon type, and past coupons (list type 2),
 * with the counts the parser reports. Each test first adds a coupon that ends one day later to the
 * server's data. Every request runs as the logged-in user that signIn sets up.
 */
package app.zalletix.a15921.model.jsonanalyis.parser;

import com.google.gson.JsonObject;
import com.sylarix.module.common.HttpCallback;
import com.sylarix.module.common.HttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.zalletix.a15921.api.EasySupportApi;
import app.zalletix.a15921.core.App;
import app.zalletix.a15921.core.AppSession;
import app.zalletix.a15921.model.javabean.UserBean;
import app.zalletix.a15921.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.a15921.testing.ShopTest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CouponListParserTest extends ShopTest {

    /**
     * The coupon calls need a logged-in user. The token comes from a session the test server opens
     * for 1001, so the server accepts the requests.
     */
    @Before
    public void signIn() {
        UserBean user = new UserBean();
        user.setCustomerId(1001);
        user.setUserToken(server.data().openSession(1001));
        AppSession.setUserInfo(user);
    }

    private CouponListParser list(int type, int couponType) {
        final List<CouponListParser> parsers = new ArrayList<CouponListParser>();
        // Each request asks for page 1 with 20 rows, and the first success answer is parsed.
        EasySupportApi.getInstance().getUpdateCouponList("1001", type, couponType, 1, 20, new HttpCallback(App.getContext(), false, false) {
            @Override
            public void onSuccess(HttpResponse response) {
                parsers.add(new CouponListParser(response));
            }
        });
        await(new Condition() {
            public boolean met() {
                return !parsers.isEmpty();
            }
        });
        return parsers.get(0);
    }

    private static String ids(List<CashAddValueCouponBean> coupons) {
        List<String> ids = new ArrayList<String>();
        for (CashAddValueCouponBean coupon : coupons) {
            ids.add(coupon.getRecordId());
        }
        return ids.toString();
    }

    @Test
    public void currentAndPastCouponsAreListedWithTheCountsTheScreenShows() {
        // A current coupon (status 0, coupon type 1) whose end time is 24 h from now: 24 * 3600 *
        // 1000L = 86,400,000 ms. The L keeps the product a long.
        JsonObject endsTomorrow = new JsonObject();
        endsTomorrow.addProperty("recordId", "9005");
        endsTomorrow.addProperty("customerId", 1001);
        endsTomorrow.addProperty("couponType", 1);
        endsTomorrow.addProperty("status", 0);
        endsTomorrow.addProperty("couponValue", 3.0);
        endsTomorrow.addProperty("title", "3");
        endsTomorrow.addProperty("startTime", "2024-01-01 00:00:00");
        // The end time uses the same pattern as startTime, so the server and the parser read it
        // like the stored coupons.
        endsTomorrow.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000L)));
        server.data().list("customerCoupons").add(endsTomorrow);

        CouponListParser current = list(1, 0);
        // The added 9005 comes after the stored 9001 and 9002. getTotal gives 3, and the welfare
        // count gives 1, matching the single coupon in the type-5 list below.
        assertEquals("[9001, 9002, 9005]", ids(current.getCouponList()));
        assertEquals(3, current.getTotal());
        assertEquals(1, current.getFuCouponCount());
        assertEquals(1, current.getOverdueCount());

        CouponListParser vouchers = list(1, 1);
        // Coupon type 1 keeps 9001 and the added 9005. Its overdue count is the same 1 as the
        // whole current list.
        assertEquals("[9001, 9005]", ids(vouchers.getList()));
        assertEquals(1, vouchers.getOverdueCount());

        CouponListParser welfare = list(1, 5);
        assertEquals("[9002]", ids(welfare.getList()));
        // The type-5 list holds no coupon counted as overdue.
        assertEquals(0, welfare.getOverdueCount());

        CouponListParser history = list(2, 0);
        // List type 2 gives the past coupons only. The current ones, 9005 included, do not appear
        // in it.
        assertEquals("[9003, 9004]", ids(history.getList()));
        assertEquals(2, history.getPageCount());
    }
}
