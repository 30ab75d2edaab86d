// Part of the stand-in for the shop's server: the customer's coupons.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupons the customers hold ("customerCoupons": recordId, customerId, couponType (1 voucher, 3
 * discount, 4 gift, 5 welfare), status (0 unused, 1 used), couponValue, title, startTime, endTime, ...).
 */
class CouponCalls {
    static final int LIST_CURRENT = 1;
    static final int TYPE_WELFARE = 5;
    /** A current coupon runs out soon when it ends within these days. */
    static final int OVERDUE_DAYS = 3;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(ShopServer server) {
        server.on("EasySupport.GetUpdateCouponList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return couponList(request, LocalDateTime.now());
            }
        });
    }

    static boolean isCurrent(JsonObject coupon, LocalDateTime now) {
        return coupon.get("status").getAsInt() == 0 && !LocalDateTime.parse(coupon.get("endTime").getAsString(), TIME).isBefore(now);
    }

    /**
     * A page of the customer's coupons: Type 1 the current ones (unused, not ended), else the history (used
     * or ended); of the CouponType asked (0: all kinds). With them: how many current welfare coupons the
     * customer has, and how many current coupons of the kind asked end within three days.
     */
    static JsonObject couponList(ShopServer.Request request, LocalDateTime now) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        String customerId = customer.get("customerId").getAsString();
        boolean current = request.num("Type") == LIST_CURRENT;
        int couponType = request.num("CouponType");
        List<JsonObject> listed = new ArrayList<JsonObject>();
        int welfare = 0;
        int overdue = 0;
        for (JsonElement element : request.shop.list("customerCoupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!coupon.get("customerId").getAsString().equals(customerId)) {
                continue;
            }
            boolean isCurrent = isCurrent(coupon, now);
            boolean ofKind = couponType == 0 || coupon.get("couponType").getAsInt() == couponType;
            if (isCurrent && coupon.get("couponType").getAsInt() == TYPE_WELFARE) {
                welfare++;
            }
            if (isCurrent && ofKind
                    && LocalDateTime.parse(coupon.get("endTime").getAsString(), TIME).isBefore(now.plusDays(OVERDUE_DAYS))) {
                overdue++;
            }
            if (ofKind && isCurrent == current) {
                listed.add(coupon);
            }
        }
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < listed.size() && i < pageIndex * pageSize; i++) {
            page.add(listed.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", listed.size());
        result.addProperty("fuCouponCount", welfare);
        result.addProperty("overdueCount", overdue);
        result.add("couponList", page);
        return result;
    }
}
