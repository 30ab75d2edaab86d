// Part of the stand-in for the shop's server: the customer's coupons.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupons the customers hold ("customerCoupons": recordId, customerId, couponType (1 voucher, 3
 * discount, 4 gift, 5 welfare), status (0 unused, 1 used), couponValue, title, startTime, endTime, ...; a coupon
 * taken from the shop's "coupons" also has couponId, storeIds, useCouponTerminal and useCouponTerminalTips).
 * The shop's coupons ("coupons": couponId, couponType, couponValue, title, subTitle, backPic, startTime, endTime,
 * remainNum (-1 no limit), useCouponTerminal, useCouponTerminalTips, useRangeTips, storeIds, isWelfare (1: free to
 * take on the welfare page), exchangePointNum (more than 0: bought with points, see CartCalls), exchageMethod) and
 * who took a welfare coupon's value ("couponReceivers": recordId, customerId, phone, logoUrl, time).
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
        registerCustomerCoupons(server);
        registerShopCoupons(server);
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
        result.add("couponList", withIncrement(request.shop, page));
        return result;
    }

    /**
     * The welfare coupons of the rows with what their sharing brought: how many took their value
     * (alreadyIncrementCoupon, of totalIncrementCoupon) and the value added (shareAddValue each).
     */
    static JsonArray withIncrement(ShopData shop, JsonArray rows) {
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("couponType").getAsInt() != TYPE_WELFARE) {
                continue;
            }
            int receivers = receivers(shop, str(row, "recordId"));
            double shareAddValue = str(row, "shareAddValue").isEmpty() ? 0 : row.get("shareAddValue").getAsDouble();
            row.addProperty("alreadyIncrementCoupon", String.valueOf(receivers));
            row.addProperty("totalIncrementCoupon", str(row, "totalIncrementCoupon").isEmpty() ? "0" : str(row, "totalIncrementCoupon"));
            row.addProperty("shareAddValue", BigDecimal.valueOf(shareAddValue).stripTrailingZeros().toPlainString());
            row.addProperty("totalIncrementValue", BigDecimal.valueOf(receivers * shareAddValue).stripTrailingZeros().toPlainString());
        }
        return rows;
    }

    static String str(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject mineRecord(ShopServer.Request request, JsonObject customer, String recordId) throws ShopServer.Refusal {
        JsonObject coupon = request.shop.find("customerCoupons", "recordId", recordId);
        if (coupon == null || !str(coupon, "customerId").equals(str(customer, "customerId"))) {
            throw new ShopServer.Refusal("001", "\u5238\u4e0d\u5b58\u5728");
        }
        return coupon;
    }

    static JsonArray page(List<JsonObject> records, ShopServer.Request request) {
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < records.size() && i < pageIndex * pageSize; i++) {
            page.add(records.get(i).deepCopy());
        }
        return page;
    }

    /** Gives the customer one of the shop's coupons: a new unused record with its own code. */
    static JsonObject giveCoupon(ShopData shop, JsonObject customer, JsonObject coupon) {
        long max = 9000;
        for (JsonElement element : shop.list("customerCoupons")) {
            try {
                max = Math.max(max, Long.parseLong(str(element.getAsJsonObject(), "recordId")));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("recordId", String.valueOf(max + 1));
        record.addProperty("customerId", customer.get("customerId").getAsInt());
        record.addProperty("couponId", str(coupon, "couponId"));
        record.addProperty("couponCode", "C" + (max + 1));
        record.add("couponType", coupon.get("couponType"));
        record.addProperty("couponFrom", 1);
        record.addProperty("status", 0);
        record.add("couponValue", coupon.get("couponValue"));
        for (String field : new String[]{"title", "subTitle", "backPic", "startTime", "endTime", "useRangeTips",
                "useCouponTerminalTips"}) {
            record.addProperty(field, str(coupon, field));
        }
        record.addProperty("useCouponTerminal", str(coupon, "useCouponTerminal"));
        record.add("storeIds", coupon.has("storeIds") ? coupon.get("storeIds").deepCopy() : new JsonArray());
        shop.list("customerCoupons").add(record);
        return record;
    }

    /** How many took the welfare coupon's value. */
    static int receivers(ShopData shop, String recordId) {
        int count = 0;
        for (JsonElement element : shop.list("couponReceivers")) {
            if (str(element.getAsJsonObject(), "recordId").equals(recordId)) {
                count++;
            }
        }
        return count;
    }

    static void registerCustomerCoupons(ShopServer server) {
        server.on("EasySupport.GetCustomerCouponList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return customerCouponList(request, LocalDateTime.now());
            }
        });
        server.on("EasySupport.GetCouponDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject detail = mineRecord(request, customer, request.str("RecordId")).deepCopy();
                JsonArray stores = new JsonArray();
                JsonArray storeIds = detail.has("storeIds") ? detail.getAsJsonArray("storeIds") : new JsonArray();
                for (JsonElement element : request.shop.list("stores")) {
                    JsonObject store = element.getAsJsonObject();
                    if (storeIds.size() == 0 || storeIds.contains(store.get("storeId"))) {
                        stores.add(store.deepCopy());
                    }
                }
                detail.addProperty("couponName", str(detail, "title"));
                detail.addProperty("totalStoreNum", stores.size());
                detail.add("storeList", stores);
                detail.addProperty("isCanUseDeposit", "1");
                detail.addProperty("alreadyIncrementCoupon", String.valueOf(receivers(request.shop, str(detail, "recordId"))));
                return detail;
            }
        });
        server.on("EasySupport.GetQRCodeUrl", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject coupon = request.shop.find("customerCoupons", "couponCode", request.str("QRCode"));
                if (coupon == null || !str(coupon, "customerId").equals(str(customer, "customerId"))) {
                    throw new ShopServer.Refusal("001", "\u5238\u4e0d\u5b58\u5728");
                }
                JsonObject result = new JsonObject();
                result.addProperty("qrCodeUrl", "");
                result.addProperty("barCodeUrl", "");
                return result;
            }
        });
        server.on("EasySupport.GetReceiveWalfCouponCustomerList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject coupon = mineRecord(request, request.signedIn(), request.str("CouponId"));
                List<JsonObject> receivers = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("couponReceivers")) {
                    if (str(element.getAsJsonObject(), "recordId").equals(str(coupon, "recordId"))) {
                        receivers.add(element.getAsJsonObject());
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("alreadyIncrementCoupon", String.valueOf(receivers.size()));
                result.addProperty("totalIncrementCoupon", str(coupon, "totalIncrementCoupon"));
                result.addProperty("shareAddValue", str(coupon, "shareAddValue"));
                double addValue = receivers.size() * (str(coupon, "shareAddValue").isEmpty() ? 0 : coupon.get("shareAddValue").getAsDouble());
                result.addProperty("totalIncrementValue", addValue);
                result.addProperty("total", receivers.size());
                result.add("receiveList", page(receivers, request));
                return result;
            }
        });
    }

    /**
     * The customer's coupons of the CouponType asked (0: all): Type "0" the current ones, those that end within
     * three days apart (expireCouponList), the others paged (availableCouponList); Type "1" the used or ended ones,
     * paged. With how many current welfare coupons the customer has.
     */
    static JsonObject customerCouponList(ShopServer.Request request, LocalDateTime now) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        boolean current = request.num("Type") == 0;
        int couponType = request.num("CouponType");
        List<JsonObject> listed = new ArrayList<JsonObject>();
        JsonArray expiring = new JsonArray();
        int welfare = 0;
        for (JsonElement element : request.shop.list("customerCoupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (!str(coupon, "customerId").equals(str(customer, "customerId"))) {
                continue;
            }
            boolean isCurrent = isCurrent(coupon, now);
            if (isCurrent && coupon.get("couponType").getAsInt() == TYPE_WELFARE) {
                welfare++;
            }
            if (couponType != 0 && coupon.get("couponType").getAsInt() != couponType || isCurrent != current) {
                continue;
            }
            if (current && LocalDateTime.parse(str(coupon, "endTime"), TIME).isBefore(now.plusDays(OVERDUE_DAYS))) {
                expiring.add(coupon.deepCopy());
            } else {
                listed.add(coupon);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", String.valueOf(listed.size()));
        result.addProperty("expireTotal", String.valueOf(expiring.size()));
        result.addProperty("incrementCouponTotal", String.valueOf(welfare));
        result.add("availableCouponList", withIncrement(request.shop, page(listed, request)));
        result.add("expireCouponList", withIncrement(request.shop, expiring));
        return result;
    }

    static void registerShopCoupons(ShopServer server) {
        server.on("EasySupport.GetCouponInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.customer();
                JsonObject coupon = request.shop.find("coupons", "couponId", request.str("CouponId"));
                if (coupon == null) {
                    throw new ShopServer.Refusal("001", "\u5238\u4e0d\u5b58\u5728");
                }
                JsonObject info = coupon.deepCopy();
                info.addProperty("recordId", str(coupon, "couponId"));
                info.addProperty("couponName", str(coupon, "title"));
                info.addProperty("availablePoint", customer == null ? 0 : CartCalls.points(customer));
                info.addProperty("exchangePointNum", CartCalls.num(coupon, "exchangePointNum"));
                info.addProperty("isRecive", customer != null && taken(request.shop, customer, coupon) ? "1" : "0");
                return info;
            }
        });
        server.on("EasySupport.SubmitCoupon", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject coupon = request.shop.find("coupons", "couponId", request.str("CouponId"));
                if (coupon == null) {
                    throw new ShopServer.Refusal("001", "\u5238\u4e0d\u5b58\u5728");
                }
                if (taken(request.shop, customer, coupon)) {
                    throw new ShopServer.Refusal("002", "\u60a8\u5df2\u9886\u53d6\u8fc7\u8be5\u5238");
                }
                if (CartCalls.num(coupon, "remainNum") == 0) {
                    throw new ShopServer.Refusal("001", "\u5238\u5df2\u88ab\u9886\u5b8c");
                }
                if (CartCalls.num(coupon, "remainNum") > 0) {
                    coupon.addProperty("remainNum", CartCalls.num(coupon, "remainNum") - 1);
                }
                JsonObject record = giveCoupon(request.shop, customer, coupon);
                JsonObject result = new JsonObject();
                result.addProperty("recordId", str(record, "recordId"));
                return result;
            }
        });
        server.on("EasySupport.GetConponaWelfareList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.customer();
                List<JsonObject> coupons = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("coupons")) {
                    JsonObject coupon = element.getAsJsonObject();
                    if (CartCalls.num(coupon, "isWelfare") == 1) {
                        JsonObject row = coupon.deepCopy();
                        row.addProperty("recordId", str(coupon, "couponId"));
                        row.addProperty("couponName", str(coupon, "title"));
                        row.addProperty("isRecive", customer != null && taken(request.shop, customer, coupon) ? "1" : "0");
                        coupons.add(row);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", coupons.size());
                result.add("couponList", page(coupons, request));
                return result;
            }
        });
    }

    /** Whether the customer holds a coupon taken from this one of the shop's. */
    static boolean taken(ShopData shop, JsonObject customer, JsonObject coupon) {
        for (JsonElement element : shop.list("customerCoupons")) {
            JsonObject record = element.getAsJsonObject();
            if (str(record, "customerId").equals(str(customer, "customerId")) && str(record, "couponId").equals(str(coupon, "couponId"))) {
                return true;
            }
        }
        return false;
    }
}
