// Part of the stand-in for the shop's server: the calls of store services, cards and their orders.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The calls of store services, cards and their orders. The data (shop-data-service.json):
 * <ul>
 * <li>"serviceCategories" (categoryId, categoryName) and "serviceZoneAds" (the banners of the service zone);</li>
 * <li>"services": serviceId, title, summary, picUrl, picUrlList, categoryId, storeIds (the stores that offer it),
 * price, saleNum, status (1 bookable, 0 off), modularIds (the home page modules that show it), serviceDetailTips,
 * serviceDetailUrl, labels, isReservation (1: a date and time must be booked), isNeedServicePersion (1: persons
 * must be chosen), reservationDays, times (the day's time slots), slotCapacity (bookings a slot takes when no
 * persons are chosen), validityDays, skuProp (propId, propName, values) and skus (skuId, valueId, valueName,
 * memberPrice, remark, picUrl);</li>
 * <li>"servicePersons": personNo, servicePersonName, picUrl, storeId, serviceIds;</li>
 * <li>"serviceOrders": orderId, orderNo, customerId, serviceId, skuId, num, storeId, date, time, persons (person
 * numbers), customerName, mobile, memo, createDate, endPayTime, amount, state (waitPay, toUse, done, cancelled,
 * refunded) and codes (serviceCodeId, serviceCode, price, state: unused, used, refunding, refunded). Submitting
 * a booking makes one: waiting for its payment, or, when there is nothing to pay, to be used with its codes
 * ({@link #toUse}, which a payment calls too);</li>
 * <li>"serviceRefunds": moneyId, orderId, customerId, codeIds, amount, reasonId, remark, refundMethod,
 * accountType, realName, account, accountName, createDate, status (1 waiting for the shop, 2 refunded,
 * 3 withdrawn); "serviceRefundReasons" (reasonId, reasonName);</li>
 * <li>"serviceFavors": customerId, serviceId;</li>
 * <li>"cardSeries" (seriesId, seriesName); "cards": cardId, title, picUrl, price, memberPrice, status (0 on sale,
 * 1 off shelf, 2 sold out), seriesId, validityDays, summary, services (serviceId, times, serviceValue), storeIds;
 * "customerCards": cardNo, cardId, customerId, endDate, services (serviceId, totalTimes, usedTimes);
 * "cardConsumptions": cardNo, serviceId, storeId, useTimes, createDate.</li>
 * </ul>
 */
class ServiceCalls {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SHORT_DAY = DateTimeFormatter.ofPattern("MM-dd");
    /** Minutes a booking waits for its payment. */
    static final int PAY_MINUTES = 30;

    static final String WAIT_PAY = "waitPay";
    static final String TO_USE = "toUse";
    static final String DONE = "done";
    static final String CANCELLED = "cancelled";
    static final String REFUNDED = "refunded";

    static final String CODE_UNUSED = "unused";
    static final String CODE_USED = "used";
    static final String CODE_REFUNDING = "refunding";
    static final String CODE_REFUNDED = "refunded";

    static final int REFUND_PENDING = 1;
    static final int REFUND_DONE = 2;
    static final int REFUND_WITHDRAWN = 3;

    static final int BUTTON_CANCEL = 1;
    static final int BUTTON_PAY = 2;
    static final int BUTTON_REFUND = 4;

    static void register(ShopServer server) {
        registerZone(server);
        registerBooking(server);
        registerOrders(server);
        registerRefunds(server);
        registerCards(server);
    }

    // ------------------------------------------------------------------ the service zone and a service

    static void registerZone(ShopServer server) {
        server.on("EasySupport.GetServiceCategoryList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                String storeId = storeOf(request);
                JsonArray levels = new JsonArray();
                for (JsonElement element : request.shop.list("serviceCategories")) {
                    JsonObject category = element.getAsJsonObject();
                    if (servicesOf(request.shop, storeId, str(category, "categoryId")).isEmpty()) {
                        continue;
                    }
                    JsonObject level = new JsonObject();
                    level.addProperty("firstLevelId", str(category, "categoryId"));
                    level.addProperty("firstLevelName", str(category, "categoryName"));
                    levels.add(level);
                }
                JsonObject result = new JsonObject();
                result.add("firstLevelList", levels);
                return result;
            }
        });
        server.on("EasySupport.GetServiceZoneList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                String storeId = storeOf(request);
                List<JsonObject> services = servicesOf(request.shop, storeId, request.str("CategoryId"));
                JsonArray rows = new JsonArray();
                for (JsonObject service : page(services, request)) {
                    rows.add(serviceRow(service));
                }
                JsonArray cards = new JsonArray();
                for (JsonElement element : request.shop.list("cards")) {
                    JsonObject card = element.getAsJsonObject();
                    if (hasStore(card, storeId) && "0".equals(str(card, "status"))) {
                        cards.add(cardRow(card));
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("title", "\u670d\u52a1\u4e13\u533a");
                result.addProperty("total", String.valueOf(services.size()));
                result.add("picUrlList", request.shop.list("serviceZoneAds").deepCopy());
                result.add("recommCardList", cards);
                result.add("serviceList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetModularServiceList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                String modularId = request.str("ModularId");
                List<JsonObject> services = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("services")) {
                    JsonObject service = element.getAsJsonObject();
                    if (service.get("status").getAsInt() == 1 && contains(service.getAsJsonArray("modularIds"), modularId)) {
                        services.add(service);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject service : page(services, request)) {
                    rows.add(serviceRow(service));
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", String.valueOf(services.size()));
                result.add("serviceList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetServiceDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject service = service(request.shop, request.str("ServiceId"));
                String storeId = storeOf(request);
                if (!hasStore(service, storeId)) {
                    throw new ShopServer.Refusal("002", "\u5f53\u524d\u95e8\u5e97\u4e0d\u652f\u6301\u8be5\u670d\u52a1\uff0c\u662f\u5426\u5207\u6362\u95e8\u5e97\uff1f");
                }
                JsonObject store = request.shop.find("stores", "storeId", storeId);
                boolean bookable = service.get("status").getAsInt() == 1;
                JsonObject customer = request.customer();
                JsonObject detail = new JsonObject();
                detail.addProperty("title", str(service, "title"));
                detail.addProperty("summary", str(service, "summary"));
                detail.addProperty("memberPrice", money(lowestPrice(service)));
                detail.addProperty("saleNum", String.valueOf(service.get("saleNum").getAsInt()));
                detail.addProperty("status", bookable ? "1" : "0");
                detail.add("picUrlList", service.getAsJsonArray("picUrlList").deepCopy());
                detail.add("serviceLabelList", service.getAsJsonArray("labels").deepCopy());
                detail.addProperty("serviceDetailTips", str(service, "serviceDetailTips"));
                detail.addProperty("serviceDetailUrl", str(service, "serviceDetailUrl"));
                detail.addProperty("hasLike", customer != null && favor(request.shop, customerId(customer), str(service, "serviceId")) != null ? "1" : "0");
                detail.addProperty("buttonTitle", bookable ? "\u7acb\u5373\u9884\u7ea6" : "\u5df2\u4e0b\u67b6");
                detail.addProperty("buttonBackgroundColor", bookable ? "#ff5252" : "#999999");
                detail.addProperty("storeName", str(store, "storeName"));
                detail.addProperty("address", str(store, "address"));
                detail.addProperty("telephone", str(store, "telephone"));
                detail.addProperty("mobilePhone", "");
                detail.addProperty("distance", String.valueOf(distance(store, request.str("Longitude"), request.str("Latitude"))));
                detail.addProperty("lat", store.get("latitude").getAsDouble());
                detail.addProperty("lng", store.get("longitude").getAsDouble());
                return detail;
            }
        });
        server.on("EasySupport.SubmitFavorService", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = customerId(request.signedIn());
                String serviceId = str(service(request.shop, request.str("ServiceId")), "serviceId");
                JsonObject favor = favor(request.shop, customerId, serviceId);
                if ("1".equals(request.str("Type")) && favor == null) {
                    favor = new JsonObject();
                    favor.addProperty("customerId", customerId);
                    favor.addProperty("serviceId", serviceId);
                    request.shop.list("serviceFavors").add(favor);
                } else if (!"1".equals(request.str("Type")) && favor != null) {
                    request.shop.list("serviceFavors").remove(favor);
                }
                return null;
            }
        });
        server.on("EasySupport.GetServiceFavorList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = customerId(request.signedIn());
                List<JsonObject> services = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("serviceFavors")) {
                    JsonObject favor = element.getAsJsonObject();
                    if (customerId.equals(str(favor, "customerId"))) {
                        services.add(request.shop.find("services", "serviceId", str(favor, "serviceId")));
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject service : page(services, request)) {
                    rows.add(serviceRow(service));
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", services.size());
                result.add("serviceFavorList", rows);
                return result;
            }
        });
    }

    /** A service as the lists show it. */
    static JsonObject serviceRow(JsonObject service) {
        JsonObject row = new JsonObject();
        row.addProperty("serviceId", str(service, "serviceId"));
        row.addProperty("title", str(service, "title"));
        row.addProperty("summary", str(service, "summary"));
        row.addProperty("picUrl", str(service, "picUrl"));
        row.addProperty("memberPrice", money(lowestPrice(service)));
        return row;
    }

    /** The bookable services of the store, of the category (all when it is empty), as listed. */
    static List<JsonObject> servicesOf(ShopData shop, String storeId, String categoryId) {
        List<JsonObject> services = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("services")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("status").getAsInt() == 1 && hasStore(service, storeId)
                    && (categoryId.isEmpty() || categoryId.equals(str(service, "categoryId")))) {
                services.add(service);
            }
        }
        return services;
    }

    static JsonObject favor(ShopData shop, String customerId, String serviceId) {
        for (JsonElement element : shop.list("serviceFavors")) {
            JsonObject favor = element.getAsJsonObject();
            if (customerId.equals(str(favor, "customerId")) && serviceId.equals(str(favor, "serviceId"))) {
                return favor;
            }
        }
        return null;
    }

    /** Metres from the store to the point given ("" or 0: the point is unknown, 0 metres). */
    static long distance(JsonObject store, String longitude, String latitude) {
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(longitude);
            lat = Double.parseDouble(latitude);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (lng == 0 && lat == 0) {
            return 0;
        }
        double earth = 6371000;
        double dLat = Math.toRadians(store.get("latitude").getAsDouble() - lat);
        double dLng = Math.toRadians(store.get("longitude").getAsDouble() - lng);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(store.get("latitude").getAsDouble())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(earth * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    // ------------------------------------------------------------------ booking a service

    static void registerBooking(ShopServer server) {
        server.on("EasySupport.GetServiceSkuInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject service = service(request.shop, request.str("ServiceId"));
                JsonObject prop = service.getAsJsonObject("skuProp");
                JsonArray props = new JsonArray();
                props.add(prop.deepCopy());
                JsonArray paths = new JsonArray();
                JsonArray items = new JsonArray();
                for (JsonElement element : service.getAsJsonArray("skus")) {
                    JsonObject sku = element.getAsJsonObject();
                    JsonObject path = new JsonObject();
                    path.addProperty("skuId", str(sku, "skuId"));
                    path.addProperty("skuPropsGroup", str(prop, "propId") + ":" + str(sku, "valueId"));
                    paths.add(path);
                    JsonObject item = new JsonObject();
                    item.addProperty("skuId", str(sku, "skuId"));
                    item.addProperty("valueName", str(sku, "valueName"));
                    item.addProperty("picUrl", str(sku, "picUrl"));
                    item.addProperty("memberPrice", money(sku.get("memberPrice").getAsDouble()));
                    item.addProperty("remark", str(sku, "remark"));
                    item.addProperty("quantity", 999);
                    items.add(item);
                }
                JsonObject result = new JsonObject();
                result.addProperty("title", str(service, "title"));
                result.addProperty("summary", str(service, "summary"));
                result.addProperty("picUrl", str(service, "picUrl"));
                result.add("skuProps", props);
                result.add("ppathIdMap", paths);
                result.add("itemInfoList", items);
                return result;
            }
        });
        server.on("EasySupport.GetServiceReservationDateList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject service = service(request.shop, request.str("ServiceId"));
                JsonObject store = request.shop.find("stores", "storeId", storeOf(request));
                LocalDate today = LocalDate.now();
                JsonArray dates = new JsonArray();
                for (int i = 0; i < service.get("reservationDays").getAsInt(); i++) {
                    LocalDate day = today.plusDays(i);
                    JsonObject date = new JsonObject();
                    date.addProperty("date", day.format(DAY));
                    date.addProperty("dateTitle", i == 0 ? "\u4eca\u5929" : i == 1 ? "\u660e\u5929" : weekday(day.getDayOfWeek()));
                    date.addProperty("shortDate", day.format(SHORT_DAY));
                    dates.add(date);
                }
                JsonObject result = new JsonObject();
                result.addProperty("isReservation", service.get("isReservation").getAsInt());
                result.addProperty("isNeedServicePersion", service.get("isNeedServicePersion").getAsInt());
                result.addProperty("validityTips", "\u6709\u6548\u671f\uff1a\u8d2d\u4e70\u540e" + service.get("validityDays").getAsInt() + "\u5929\u5185\u6709\u6548");
                result.addProperty("businessHours", store == null ? "" : str(store, "businessHours"));
                result.add("reservationDateList", dates);
                return result;
            }
        });
        server.on("EasySupport.GetServiceReservationTimeList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject service = service(request.shop, request.str("ServiceId"));
                JsonObject sku = sku(service, request.str("SkuId"));
                String storeId = storeOf(request);
                String date = request.str("Date");
                int num = Math.max(1, request.num("ItemNum"));
                JsonArray times = new JsonArray();
                JsonArray slots = sku == null || !isOpenDay(service, date) ? new JsonArray() : service.getAsJsonArray("times");
                for (JsonElement element : slots) {
                    String time = element.getAsString();
                    JsonObject slot = new JsonObject();
                    slot.addProperty("time", time);
                    slot.addProperty("memberPrice", money(sku.get("memberPrice").getAsDouble()));
                    slot.addProperty("timeType", 0);
                    String reason = "";
                    if (isPast(date, time)) {
                        reason = "\u5df2\u8fc7\u671f";
                    } else if (freeOf(request.shop, service, storeId, date, time) < num) {
                        reason = "\u5df2\u7ea6\u6ee1";
                    }
                    slot.addProperty("isReservation", reason.isEmpty() ? 1 : 0);
                    slot.addProperty("reason", reason);
                    times.add(slot);
                }
                JsonObject result = new JsonObject();
                result.add("reservationTimeList", times);
                return result;
            }
        });
        server.on("EasySupport.GetServicePersionList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject service = service(request.shop, request.str("ServiceId"));
                String storeId = storeOf(request);
                Set<String> busy = busyPersons(request.shop, storeId, request.str("Date"), request.str("Time"), null);
                JsonArray persons = new JsonArray();
                for (JsonObject person : personsOf(request.shop, service, storeId)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("personNo", str(person, "personNo"));
                    row.addProperty("servicePersonName", str(person, "servicePersonName"));
                    row.addProperty("picUrl", str(person, "picUrl"));
                    row.addProperty("status", busy.contains(str(person, "personNo")) ? 2 : 1);
                    persons.add(row);
                }
                JsonObject result = new JsonObject();
                result.add("servicePersonList", persons);
                return result;
            }
        });
        server.on("EasySupport.SubmitServiceOrderCheck", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                Booking booking = check(request);
                JsonObject result = new JsonObject();
                result.addProperty("title", str(booking.service, "title"));
                result.addProperty("picUrl", str(booking.service, "picUrl"));
                result.addProperty("skuName", str(booking.sku, "valueName"));
                result.addProperty("serviceTime", booking.date.isEmpty() ? "" : booking.date + " " + booking.time);
                result.addProperty("itemNum", String.valueOf(booking.num));
                result.addProperty("totalAmount", money(booking.amount()));
                result.addProperty("customerName", str(booking.customer, "customerName"));
                result.addProperty("mobile", str(booking.customer, "mobile"));
                result.add("servicePersonList", personRows(request.shop, booking.service, booking.sku, booking.persons));
                return result;
            }
        });
        server.on("EasySupport.SubmitServiceOrder", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                Booking booking = check(request);
                if (request.str("CustomerName").trim().isEmpty() || request.str("Mobile").trim().isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u586b\u5199\u9884\u7ea6\u4eba\u59d3\u540d\u548c\u8054\u7cfb\u7535\u8bdd");
                }
                LocalDateTime now = LocalDateTime.now();
                int id = 70000;
                for (JsonElement element : request.shop.list("serviceOrders")) {
                    id = Math.max(id, element.getAsJsonObject().get("orderId").getAsInt());
                }
                id++;
                JsonObject order = new JsonObject();
                order.addProperty("orderId", String.valueOf(id));
                order.addProperty("orderNo", "FW" + now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
                order.addProperty("customerId", customerId(booking.customer));
                order.addProperty("serviceId", str(booking.service, "serviceId"));
                order.addProperty("skuId", str(booking.sku, "skuId"));
                order.addProperty("num", booking.num);
                order.addProperty("storeId", booking.storeId);
                order.addProperty("date", booking.date);
                order.addProperty("time", booking.time);
                JsonArray persons = new JsonArray();
                for (String person : booking.persons) {
                    persons.add(person);
                }
                order.add("persons", persons);
                order.addProperty("customerName", request.str("CustomerName").trim());
                order.addProperty("mobile", request.str("Mobile").trim());
                order.addProperty("memo", request.str("Memo").trim());
                order.addProperty("createDate", now.format(TIME));
                order.addProperty("endPayTime", now.plusMinutes(PAY_MINUTES).format(TIME));
                order.addProperty("amount", booking.amount());
                order.addProperty("state", WAIT_PAY);
                order.add("codes", new JsonArray());
                request.shop.list("serviceOrders").add(order);
                boolean needPay = booking.amount() > 0;
                if (!needPay) {
                    toUse(request.shop, order);
                }
                JsonObject result = new JsonObject();
                result.addProperty("orderId", str(order, "orderId"));
                result.addProperty("isNeedPay", needPay ? 1 : 0);
                return result;
            }
        });
        server.on("EasySupport.GetPayServiceSuccessInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                boolean waitPay = WAIT_PAY.equals(str(order, "state"));
                double amount = order.get("amount").getAsDouble();
                JsonArray codes = new JsonArray();
                for (JsonElement element : order.getAsJsonArray("codes")) {
                    JsonObject code = element.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceCode", str(code, "serviceCode"));
                    row.addProperty("serviceTime", serviceTime(order));
                    row.addProperty("serviceQrCodeUrl", str(code, "serviceQrCodeUrl"));
                    row.addProperty("serviceBarCodeUrl", str(code, "serviceBarCodeUrl"));
                    codes.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("title", waitPay ? "\u7b49\u5f85\u652f\u4ed8" : "\u9884\u7ea6\u6210\u529f");
                result.addProperty("serviceName", str(service, "title"));
                result.addProperty("paymentTips", waitPay ? "\u5f85\u652f\u4ed8 \u00a5" + money(amount)
                        : amount > 0 ? "\u5df2\u652f\u4ed8 \u00a5" + money(amount) : "\u514d\u8d39\u9884\u7ea6\u6210\u529f");
                result.addProperty("paymentSubTips", waitPay ? "\u8bf7\u5728" + str(order, "endPayTime") + "\u524d\u5b8c\u6210\u652f\u4ed8"
                        : "\u8bf7\u51ed\u670d\u52a1\u7801\u5230\u5e97\u4f7f\u7528");
                result.addProperty("balanceOrderAmount", waitPay ? amount : 0);
                result.addProperty("serviceOrderCode", str(order, "orderNo"));
                result.addProperty("serviceOrderQrCodeUrl", "");
                result.addProperty("serviceOrderBarCodeUrl", "");
                result.add("serviceCodeList", codes);
                return result;
            }
        });
    }

    /** A booking asked for (checked or submitted), after its checks. */
    static class Booking {
        JsonObject customer;
        JsonObject service;
        JsonObject sku;
        String storeId;
        String date;
        String time;
        int num;
        List<String> persons = new ArrayList<String>();

        double amount() {
            return sku.get("memberPrice").getAsDouble() * num;
        }
    }

    /**
     * The checks of a booking: the service is offered at the customer's store ("002" otherwise, the app offers
     * to switch the store), the customer has no booking waiting for its payment ("005"), the sku is the
     * service's, the date and time are one of its open slots with room for the count ("003"), and, when the
     * service needs persons, as many free persons of the store are chosen ("003").
     */
    static Booking check(ShopServer.Request request) throws ShopServer.Refusal {
        Booking booking = new Booking();
        booking.customer = request.signedIn();
        booking.service = service(request.shop, request.str("ServiceId"));
        booking.storeId = str(booking.customer, "storeId");
        if (!hasStore(booking.service, booking.storeId) || booking.service.get("status").getAsInt() != 1) {
            throw new ShopServer.Refusal("002", "\u5f53\u524d\u95e8\u5e97\u4e0d\u652f\u6301\u8be5\u670d\u52a1\uff0c\u662f\u5426\u5207\u6362\u95e8\u5e97\uff1f");
        }
        for (JsonElement element : request.shop.list("serviceOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (customerId(booking.customer).equals(str(order, "customerId")) && WAIT_PAY.equals(str(order, "state"))) {
                throw new ShopServer.Refusal("005", "\u60a8\u6709\u4e00\u7b14\u5f85\u4ed8\u6b3e\u7684\u670d\u52a1\u8ba2\u5355\uff0c\u8bf7\u5148\u5b8c\u6210\u652f\u4ed8\u6216\u53d6\u6d88");
            }
        }
        booking.sku = sku(booking.service, request.str("SkuId"));
        if (booking.sku == null) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u670d\u52a1\u7c7b\u578b");
        }
        booking.num = Math.max(1, request.num("ItemNum"));
        booking.date = booking.service.get("isReservation").getAsInt() == 1 ? request.str("Date") : "";
        booking.time = booking.service.get("isReservation").getAsInt() == 1 ? request.str("Time") : "";
        if (booking.service.get("isReservation").getAsInt() == 1) {
            if (!isOpenDay(booking.service, booking.date) || !contains(booking.service.getAsJsonArray("times"), booking.time)
                    || isPast(booking.date, booking.time)) {
                throw new ShopServer.Refusal("003", "\u8bf7\u9009\u62e9\u53ef\u9884\u7ea6\u7684\u65f6\u95f4");
            }
            if (freeOf(request.shop, booking.service, booking.storeId, booking.date, booking.time) < booking.num) {
                throw new ShopServer.Refusal("003", "\u8be5\u65f6\u95f4\u6bb5\u5df2\u7ea6\u6ee1\uff0c\u8bf7\u9009\u62e9\u5176\u4ed6\u65f6\u95f4");
            }
        }
        if (booking.service.get("isNeedServicePersion").getAsInt() == 1) {
            String json = request.str("JsonServicePersionNo");
            if (!json.trim().isEmpty()) {
                for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
                    booking.persons.add(element.getAsString());
                }
            }
            if (booking.persons.size() != booking.num) {
                throw new ShopServer.Refusal("003", "\u8bf7\u9009\u62e9" + booking.num + "\u4f4d\u670d\u52a1\u4eba\u5458");
            }
            Set<String> busy = busyPersons(request.shop, booking.storeId, booking.date, booking.time, null);
            Set<String> ofService = new HashSet<String>();
            for (JsonObject person : personsOf(request.shop, booking.service, booking.storeId)) {
                ofService.add(str(person, "personNo"));
            }
            for (String person : booking.persons) {
                if (!ofService.contains(person) || busy.contains(person)) {
                    throw new ShopServer.Refusal("003", "\u670d\u52a1\u4eba\u5458\u5df2\u88ab\u9884\u7ea6\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                }
            }
        }
        return booking;
    }

    /** The rows of the persons booked: the booking's service with each person's name and price. */
    static JsonArray personRows(ShopData shop, JsonObject service, JsonObject sku, List<String> persons) {
        JsonArray rows = new JsonArray();
        for (String personNo : persons) {
            JsonObject person = shop.find("servicePersons", "personNo", personNo);
            JsonObject row = new JsonObject();
            row.addProperty("title", str(service, "title") + " " + str(sku, "valueName"));
            row.addProperty("servicePersonName", person == null ? "" : str(person, "servicePersonName"));
            row.addProperty("price", money(sku.get("memberPrice").getAsDouble()));
            rows.add(row);
        }
        return rows;
    }

    /** The persons of the store who serve the service. */
    static List<JsonObject> personsOf(ShopData shop, JsonObject service, String storeId) {
        List<JsonObject> persons = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("servicePersons")) {
            JsonObject person = element.getAsJsonObject();
            if (storeId.equals(str(person, "storeId")) && contains(person.getAsJsonArray("serviceIds"), str(service, "serviceId"))) {
                persons.add(person);
            }
        }
        return persons;
    }

    /** The persons of the store booked at the date and time by the orders that hold their slot (but except). */
    static Set<String> busyPersons(ShopData shop, String storeId, String date, String time, JsonObject except) {
        Set<String> busy = new HashSet<String>();
        for (JsonObject order : holdingSlot(shop, storeId, date, time)) {
            if (order != except) {
                for (JsonElement person : order.getAsJsonArray("persons")) {
                    busy.add(person.getAsString());
                }
            }
        }
        return busy;
    }

    /** The orders of the store that hold the slot: waiting for payment or to be used, at the date and time. */
    static List<JsonObject> holdingSlot(ShopData shop, String storeId, String date, String time) {
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("serviceOrders")) {
            JsonObject order = element.getAsJsonObject();
            String state = str(order, "state");
            if ((WAIT_PAY.equals(state) || TO_USE.equals(state)) && storeId.equals(str(order, "storeId"))
                    && date.equals(str(order, "date")) && time.equals(str(order, "time"))) {
                orders.add(order);
            }
        }
        return orders;
    }

    /**
     * How many more bookings the slot takes: the free persons of the service at the store when the service
     * needs persons, else its capacity less the services already booked in it (of the same service).
     */
    static int freeOf(ShopData shop, JsonObject service, String storeId, String date, String time) {
        if (service.get("isNeedServicePersion").getAsInt() == 1) {
            Set<String> busy = busyPersons(shop, storeId, date, time, null);
            int free = 0;
            for (JsonObject person : personsOf(shop, service, storeId)) {
                if (!busy.contains(str(person, "personNo"))) {
                    free++;
                }
            }
            return free;
        }
        int booked = 0;
        for (JsonObject order : holdingSlot(shop, storeId, date, time)) {
            if (str(service, "serviceId").equals(str(order, "serviceId"))) {
                booked += order.get("num").getAsInt();
            }
        }
        return service.get("slotCapacity").getAsInt() - booked;
    }

    static boolean isOpenDay(JsonObject service, String date) {
        try {
            LocalDate day = LocalDate.parse(date, DAY);
            LocalDate today = LocalDate.now();
            return !day.isBefore(today) && day.isBefore(today.plusDays(service.get("reservationDays").getAsInt()));
        } catch (RuntimeException e) {
            return false;
        }
    }

    static boolean isPast(String date, String time) {
        try {
            return LocalDateTime.of(LocalDate.parse(date, DAY), LocalTime.parse(time)).isBefore(LocalDateTime.now());
        } catch (RuntimeException e) {
            return true;
        }
    }

    static String weekday(DayOfWeek day) {
        String[] names = {"\u5468\u4e00", "\u5468\u4e8c", "\u5468\u4e09", "\u5468\u56db", "\u5468\u4e94", "\u5468\u516d", "\u5468\u65e5"};
        return names[day.getValue() - 1];
    }

    /**
     * The order is paid (or had nothing to pay): it is to be used, with a service code for each service booked.
     */
    static void toUse(ShopData shop, JsonObject order) {
        JsonArray codes = new JsonArray();
        double price = order.get("amount").getAsDouble() / order.get("num").getAsInt();
        for (int i = 1; i <= order.get("num").getAsInt(); i++) {
            JsonObject code = new JsonObject();
            code.addProperty("serviceCodeId", str(order, "orderId") + "-" + i);
            code.addProperty("serviceCode", "8" + str(order, "orderId") + String.format(Locale.ROOT, "%02d", i));
            code.addProperty("price", price);
            code.addProperty("state", CODE_UNUSED);
            code.addProperty("serviceQrCodeUrl", "");
            code.addProperty("serviceBarCodeUrl", "");
            codes.add(code);
        }
        order.add("codes", codes);
        order.addProperty("state", TO_USE);
        JsonObject service = shop.find("services", "serviceId", str(order, "serviceId"));
        if (service != null) {
            service.addProperty("saleNum", service.get("saleNum").getAsInt() + order.get("num").getAsInt());
        }
    }

    // ------------------------------------------------------------------ the customer's services and orders

    static void registerOrders(ShopServer server) {
        server.on("EasySupport.GetCustomerServiceList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                List<JsonObject> orders = new ArrayList<JsonObject>();
                for (JsonObject order : ordersOf(request)) {
                    if (!CANCELLED.equals(str(order, "state"))) {
                        orders.add(order);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject order : page(orders, request)) {
                    JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceOrderDetailId", str(order, "orderId"));
                    row.addProperty("picUrl", str(service, "picUrl"));
                    row.addProperty("title", str(service, "title"));
                    row.addProperty("skuInfo", str(sku(service, str(order, "skuId")), "valueName"));
                    row.addProperty("num", String.valueOf(order.get("num").getAsInt()));
                    row.addProperty("orderStatus", String.valueOf(orderStatus(order)));
                    row.addProperty("orderStatusTips", statusTips(order));
                    row.addProperty("serviceOrderCode", str(order, "orderNo"));
                    row.addProperty("date", serviceTime(order));
                    row.addProperty("dateTips", "\u670d\u52a1\u65f6\u95f4");
                    JsonArray payMethods = new JsonArray();
                    if (WAIT_PAY.equals(str(order, "state"))) {
                        JsonObject payMethod = new JsonObject();
                        payMethod.addProperty("payMethod", "1");
                        payMethod.addProperty("payMethodTips", "\u8be5\u670d\u52a1\u9700\u4ed8\u6b3e\u540e\u624d\u53ef\u4f7f\u7528");
                        payMethod.addProperty("orderAmount", money(order.get("amount").getAsDouble()));
                        payMethod.addProperty("waitPayTitle", "\u5f85\u652f\u4ed8");
                        payMethods.add(payMethod);
                    }
                    row.add("payMethodList", payMethods);
                    rows.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", String.valueOf(orders.size()));
                result.add("customerServiceList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetCustomerServiceDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("ServiceOrderDetailId"));
                JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                JsonObject store = request.shop.find("stores", "storeId", str(order, "storeId"));
                JsonArray codes = new JsonArray();
                for (JsonElement element : order.getAsJsonArray("codes")) {
                    JsonObject code = element.getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceCode", str(code, "serviceCode"));
                    row.addProperty("serviceTime", serviceTime(order));
                    row.addProperty("serviceQrCodeUrl", str(code, "serviceQrCodeUrl"));
                    row.addProperty("serviceBarCodeUrl", str(code, "serviceBarCodeUrl"));
                    codes.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("orderId", str(order, "orderId"));
                result.addProperty("title", str(service, "title"));
                result.addProperty("picUrl", str(service, "picUrl"));
                result.addProperty("skuInfo", str(sku(service, str(order, "skuId")), "valueName"));
                result.addProperty("num", String.valueOf(order.get("num").getAsInt()));
                result.addProperty("orderStatusTips", statusTips(order));
                result.addProperty("date", serviceTime(order));
                result.addProperty("dateTips", "\u670d\u52a1\u65f6\u95f4");
                result.addProperty("storeName", str(store, "storeName"));
                result.addProperty("storeAddress", str(store, "address"));
                result.add("serviceCodeList", codes);
                return result;
            }
        });
        server.on("EasySupport.GetCustomerServiceOrderList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String dataType = request.str("DataType");
                List<JsonObject> orders = new ArrayList<JsonObject>();
                for (JsonObject order : ordersOf(request)) {
                    String state = str(order, "state");
                    if ("1".equals(dataType) && !WAIT_PAY.equals(state) || "2".equals(dataType) && !TO_USE.equals(state)
                            || "3".equals(dataType) && !DONE.equals(state)) {
                        continue;
                    }
                    orders.add(order);
                }
                JsonArray rows = new JsonArray();
                for (JsonObject order : page(orders, request)) {
                    JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                    JsonObject store = request.shop.find("stores", "storeId", str(order, "storeId"));
                    boolean waitPay = WAIT_PAY.equals(str(order, "state"));
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", str(order, "orderId"));
                    row.addProperty("storeName", str(store, "storeName"));
                    row.addProperty("orderStatus", orderStatus(order));
                    row.addProperty("orderStatusTips", statusTips(order));
                    row.addProperty("payment", money(order.get("amount").getAsDouble()));
                    row.addProperty("paymentTitle", (waitPay ? "\u5f85\u4ed8\u6b3e\uff1a\u00a5" : "\u5b9e\u4ed8\uff1a\u00a5") + money(order.get("amount").getAsDouble()));
                    JsonObject item = itemRow(service, order);
                    item.addProperty("num", String.valueOf(order.get("num").getAsInt()));
                    JsonArray items = new JsonArray();
                    items.add(item);
                    row.add("itemList", items);
                    rows.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", orders.size());
                result.add("orderList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetServiceOrderDetailByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return orderDetail(request, order(request, request.str("OrderId")));
            }
        });
        server.on("EasySupport.SubmitCancleServiceOrder", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                if (!WAIT_PAY.equals(str(order, "state"))) {
                    throw new ShopServer.Refusal("001", "\u8be5\u8ba2\u5355\u65e0\u6cd5\u53d6\u6d88");
                }
                order.addProperty("state", CANCELLED);
                return null;
            }
        });
    }

    /** A service order in full, as its detail page reads it. */
    static JsonObject orderDetail(ShopServer.Request request, JsonObject order) {
        ShopData shop = request.shop;
        JsonObject service = shop.find("services", "serviceId", str(order, "serviceId"));
        JsonObject sku = sku(service, str(order, "skuId"));
        JsonObject store = shop.find("stores", "storeId", str(order, "storeId"));
        JsonObject customer = shop.find("customers", "customerId", str(order, "customerId"));
        String state = str(order, "state");
        boolean waitPay = WAIT_PAY.equals(state);
        double amount = order.get("amount").getAsDouble();
        JsonObject detail = new JsonObject();
        detail.addProperty("orderId", str(order, "orderId"));
        detail.addProperty("orderNo", str(order, "orderNo"));
        detail.addProperty("orderNoTitle", "\u8ba2\u5355\u7f16\u53f7");
        detail.addProperty("orderStatus", orderStatus(order));
        detail.addProperty("orderStatusTips", statusTips(order));
        detail.addProperty("orderStatusIcon", "");
        detail.addProperty("createDate", str(order, "createDate"));
        detail.addProperty("createDateTitle", "\u4e0b\u5355\u65f6\u95f4");
        detail.addProperty("customerName", str(order, "customerName"));
        detail.addProperty("mobile", str(order, "mobile"));
        detail.addProperty("mobileTitle", "\u8054\u7cfb\u7535\u8bdd");
        detail.addProperty("date", serviceTime(order));
        detail.addProperty("dateTips", "\u670d\u52a1\u65f6\u95f4");
        detail.addProperty("serverTime", LocalDateTime.now().format(TIME));
        detail.addProperty("endPayTime", waitPay ? str(order, "endPayTime") : "");
        detail.addProperty("serviceOrderAmount", money(amount));
        detail.addProperty("waitPayOrderAmount", waitPay ? money(amount) : "");
        detail.addProperty("waitPayOrderAmountTitle", "\u5f85\u652f\u4ed8\u91d1\u989d");
        detail.addProperty("cardReduceMoney", "0");
        detail.addProperty("payment", waitPay ? "0.00" : money(amount));
        detail.addProperty("buyerMessage", str(order, "memo"));
        List<JsonObject> refunds = refundsOf(shop, str(order, "orderId"));
        detail.addProperty("moneyId", refunds.isEmpty() ? "" : str(refunds.get(refunds.size() - 1), "moneyId"));
        detail.addProperty("isMultiAfterSaleOrder", refunds.size() > 1 ? "1" : "0");
        detail.addProperty("guideId", customer == null || !customer.has("guiderId") ? "" : str(customer, "guiderId"));
        detail.addProperty("customerSevicePhone", str(store, "telephone"));
        JsonArray items = new JsonArray();
        JsonObject item = itemRow(service, order);
        item.addProperty("serviceId", str(service, "serviceId"));
        item.addProperty("num", String.valueOf(order.get("num").getAsInt()));
        items.add(item);
        detail.add("itemList", items);
        JsonArray codes = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("codes")) {
            codes.add(codeRow(service, sku, element.getAsJsonObject()));
        }
        detail.add("serviceCodeList", codes);
        List<String> persons = new ArrayList<String>();
        for (JsonElement person : order.getAsJsonArray("persons")) {
            persons.add(person.getAsString());
        }
        detail.add("servicePersonList", personRows(shop, service, sku, persons));
        detail.add("serviceList", new JsonArray());
        JsonArray buttons = new JsonArray();
        if (waitPay) {
            buttons.add(button(BUTTON_CANCEL, "\u53d6\u6d88\u8ba2\u5355", "#666666", "#ffffff", "#999999"));
            buttons.add(button(BUTTON_PAY, "\u53bb\u652f\u4ed8", "#ffffff", "#ff5252", "#ff5252"));
        } else if (TO_USE.equals(state) && !unusedCodes(order).isEmpty()) {
            buttons.add(button(BUTTON_REFUND, "\u7533\u8bf7\u9000\u6b3e", "#666666", "#ffffff", "#999999"));
        }
        detail.add("operateButtonList", buttons);
        return detail;
    }

    static JsonObject button(int tag, String name, String textColor, String backgroundColor, String borderColor) {
        JsonObject button = new JsonObject();
        button.addProperty("buttonTag", String.valueOf(tag));
        button.addProperty("buttonName", name);
        button.addProperty("textColor", textColor);
        button.addProperty("backgroundColor", backgroundColor);
        button.addProperty("borderColor", borderColor);
        return button;
    }

    /** The service of an order as a goods row: title, picture, sku and price. */
    static JsonObject itemRow(JsonObject service, JsonObject order) {
        JsonObject sku = sku(service, str(order, "skuId"));
        JsonObject item = new JsonObject();
        item.addProperty("title", str(service, "title"));
        item.addProperty("picPath", str(service, "picUrl"));
        item.addProperty("productSKU", str(sku, "valueName"));
        item.addProperty("productPrice", money(sku.get("memberPrice").getAsDouble()));
        return item;
    }

    /** A service code as the app reads it. */
    static JsonObject codeRow(JsonObject service, JsonObject sku, JsonObject code) {
        JsonObject row = new JsonObject();
        row.addProperty("serviceCodeId", str(code, "serviceCodeId"));
        row.addProperty("serviceCode", str(code, "serviceCode"));
        row.addProperty("title", str(service, "title") + " " + str(sku, "valueName") + codeStateTips(str(code, "state")));
        row.addProperty("price", money(code.get("price").getAsDouble()));
        row.addProperty("servicePersonName", "");
        row.addProperty("serviceQrCodeUrl", str(code, "serviceQrCodeUrl"));
        row.addProperty("serviceBarCodeUrl", str(code, "serviceBarCodeUrl"));
        return row;
    }

    static String codeStateTips(String state) {
        if (CODE_USED.equals(state)) {
            return "\uff08\u5df2\u4f7f\u7528\uff09";
        } else if (CODE_REFUNDING.equals(state)) {
            return "\uff08\u9000\u6b3e\u4e2d\uff09";
        } else if (CODE_REFUNDED.equals(state)) {
            return "\uff08\u5df2\u9000\u6b3e\uff09";
        }
        return "";
    }

    /** The status number the app reads: 1 waiting for payment, 3 to be used, 4 over. */
    static int orderStatus(JsonObject order) {
        String state = str(order, "state");
        return WAIT_PAY.equals(state) ? 1 : TO_USE.equals(state) ? 3 : 4;
    }

    static String statusTips(JsonObject order) {
        String state = str(order, "state");
        if (WAIT_PAY.equals(state)) {
            return "\u5f85\u4ed8\u6b3e";
        } else if (TO_USE.equals(state)) {
            return "\u5f85\u4f7f\u7528";
        } else if (DONE.equals(state)) {
            return "\u5df2\u5b8c\u6210";
        } else if (REFUNDED.equals(state)) {
            return "\u5df2\u9000\u6b3e";
        }
        return "\u5df2\u53d6\u6d88";
    }

    static String serviceTime(JsonObject order) {
        return str(order, "date").isEmpty() ? "\u5230\u5e97\u5373\u53ef\u4f7f\u7528" : str(order, "date") + " " + str(order, "time");
    }

    /** The orders of the signed-in customer, newest first. */
    static List<JsonObject> ordersOf(ShopServer.Request request) throws ShopServer.Refusal {
        String customerId = customerId(request.signedIn());
        List<JsonObject> orders = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("serviceOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (customerId.equals(str(order, "customerId"))) {
                orders.add(0, order);
            }
        }
        return orders;
    }

    /** The order of the signed-in customer. */
    static JsonObject order(ShopServer.Request request, String orderId) throws ShopServer.Refusal {
        JsonObject order = request.shop.find("serviceOrders", "orderId", orderId);
        if (order == null || !customerId(request.signedIn()).equals(str(order, "customerId"))) {
            throw new ShopServer.Refusal("001", "\u8ba2\u5355\u4e0d\u5b58\u5728");
        }
        return order;
    }

    static List<JsonObject> unusedCodes(JsonObject order) {
        List<JsonObject> codes = new ArrayList<JsonObject>();
        for (JsonElement element : order.getAsJsonArray("codes")) {
            if (CODE_UNUSED.equals(str(element.getAsJsonObject(), "state"))) {
                codes.add(element.getAsJsonObject());
            }
        }
        return codes;
    }

    // ------------------------------------------------------------------ refunds

    static void registerRefunds(ShopServer server) {
        server.on("EasySupport.GetEnableReturnServiceCodeList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                JsonObject sku = sku(service, str(order, "skuId"));
                JsonArray codes = new JsonArray();
                for (JsonObject code : unusedCodes(order)) {
                    codes.add(codeRow(service, sku, code));
                }
                JsonObject result = new JsonObject();
                result.add("serviceCodeList", codes);
                return result;
            }
        });
        server.on("EasySupport.GetServiceRefundInfoByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                List<JsonObject> codes = refundableCodes(order, request.str("JsonServiceCodeId"));
                return refundInfo(request.shop, order, codes, null);
            }
        });
        server.on("EasySupport.GetServiceRefundInfoByMoneyId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject refund = refund(request, request.str("MoneyId"));
                JsonObject order = request.shop.find("serviceOrders", "orderId", str(refund, "orderId"));
                return refundInfo(request.shop, order, codesOf(order, refund.getAsJsonArray("codeIds")), refund);
            }
        });
        server.on("EasySupport.SubmitApplyServiceRefund", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.str("OrderId"));
                List<JsonObject> codes = refundableCodes(order, request.str("JsonServiceCodeId"));
                JsonObject refund = new JsonObject();
                int id = 90000;
                for (JsonElement element : request.shop.list("serviceRefunds")) {
                    id = Math.max(id, element.getAsJsonObject().get("moneyId").getAsInt());
                }
                refund.addProperty("moneyId", String.valueOf(id + 1));
                refund.addProperty("orderId", str(order, "orderId"));
                refund.addProperty("customerId", str(order, "customerId"));
                JsonArray codeIds = new JsonArray();
                double amount = 0;
                for (JsonObject code : codes) {
                    codeIds.add(str(code, "serviceCodeId"));
                    amount += code.get("price").getAsDouble();
                    code.addProperty("state", CODE_REFUNDING);
                }
                refund.add("codeIds", codeIds);
                refund.addProperty("amount", amount);
                refund.addProperty("createDate", LocalDateTime.now().format(TIME));
                refund.addProperty("status", REFUND_PENDING);
                fillRefund(request, refund);
                request.shop.list("serviceRefunds").add(refund);
                JsonObject result = new JsonObject();
                result.addProperty("moneyId", str(refund, "moneyId"));
                return result;
            }
        });
        server.on("EasySupport.SubmitModifyServiceRefund", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject refund = refund(request, request.str("MoneyId"));
                if (refund.get("status").getAsInt() != REFUND_PENDING) {
                    throw new ShopServer.Refusal("001", "\u8be5\u9000\u6b3e\u5df2\u5904\u7406\uff0c\u65e0\u6cd5\u4fee\u6539");
                }
                fillRefund(request, refund);
                return null;
            }
        });
        server.on("EasySupport.GetCustomerServiceRefundList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = customerId(request.signedIn());
                String orderId = request.str("OrderId");
                List<JsonObject> refunds = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("serviceRefunds")) {
                    JsonObject refund = element.getAsJsonObject();
                    if (customerId.equals(str(refund, "customerId")) && (orderId.isEmpty() || orderId.equals(str(refund, "orderId")))) {
                        refunds.add(0, refund);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject refund : page(refunds, request)) {
                    JsonObject order = request.shop.find("serviceOrders", "orderId", str(refund, "orderId"));
                    JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                    JsonObject store = request.shop.find("stores", "storeId", str(order, "storeId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("orderId", str(order, "orderId"));
                    row.addProperty("moneyId", str(refund, "moneyId"));
                    row.addProperty("storeName", str(store, "storeName"));
                    row.addProperty("orderStatusTips", refundTips(refund));
                    row.addProperty("payment", money(refund.get("amount").getAsDouble()));
                    row.addProperty("paymentTitle", "\u9000\u6b3e\u91d1\u989d\uff1a\u00a5" + money(refund.get("amount").getAsDouble()));
                    JsonObject item = itemRow(service, order);
                    item.addProperty("returnNum", String.valueOf(refund.getAsJsonArray("codeIds").size()));
                    JsonArray items = new JsonArray();
                    items.add(item);
                    row.add("itemList", items);
                    rows.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", refunds.size());
                result.add("orderList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetServiceRefundDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject refund = refund(request, request.str("MoneyId"));
                JsonObject order = request.shop.find("serviceOrders", "orderId", str(refund, "orderId"));
                JsonObject service = request.shop.find("services", "serviceId", str(order, "serviceId"));
                JsonObject sku = sku(service, str(order, "skuId"));
                JsonObject reason = request.shop.find("serviceRefundReasons", "reasonId", str(refund, "reasonId"));
                JsonArray codes = new JsonArray();
                for (JsonObject code : codesOf(order, refund.getAsJsonArray("codeIds"))) {
                    codes.add(codeRow(service, sku, code));
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("moneyId", str(refund, "moneyId"));
                detail.addProperty("orderId", str(refund, "orderId"));
                detail.addProperty("refundStatus", refund.get("status").getAsInt());
                detail.addProperty("refundStatusTips", refundTips(refund));
                detail.addProperty("refundAmount", money(refund.get("amount").getAsDouble()));
                detail.addProperty("reasonName", reason == null ? "" : str(reason, "reasonName"));
                detail.addProperty("remark", str(refund, "remark"));
                detail.addProperty("refundMethodName", refundMethodName(str(refund, "refundMethod")));
                detail.addProperty("createDate", str(refund, "createDate"));
                detail.add("serviceCodeList", codes);
                return detail;
            }
        });
        server.on("EasySupport.SubmitCancleServiceRefund", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject refund = refund(request, request.str("MoneyId"));
                if (refund.get("status").getAsInt() != REFUND_PENDING) {
                    throw new ShopServer.Refusal("001", "\u8be5\u9000\u6b3e\u5df2\u5904\u7406\uff0c\u65e0\u6cd5\u64a4\u9500");
                }
                refund.addProperty("status", REFUND_WITHDRAWN);
                JsonObject order = request.shop.find("serviceOrders", "orderId", str(refund, "orderId"));
                for (JsonObject code : codesOf(order, refund.getAsJsonArray("codeIds"))) {
                    code.addProperty("state", CODE_UNUSED);
                }
                return null;
            }
        });
    }

    /** What a refund of the codes offers and, for a refund already asked for, what it holds. */
    static JsonObject refundInfo(ShopData shop, JsonObject order, List<JsonObject> codes, JsonObject refund) {
        JsonObject service = shop.find("services", "serviceId", str(order, "serviceId"));
        JsonObject sku = sku(service, str(order, "skuId"));
        JsonArray rows = new JsonArray();
        double amount = 0;
        for (JsonObject code : codes) {
            rows.add(codeRow(service, sku, code));
            amount += code.get("price").getAsDouble();
        }
        JsonArray methods = new JsonArray();
        methods.add(refundMethod("1", 0));
        methods.add(refundMethod("2", 1));
        JsonObject info = new JsonObject();
        info.addProperty("refundAmount", money(amount));
        info.add("serviceCodeList", rows);
        info.add("refundMethodList", methods);
        info.add("reasonList", shop.list("serviceRefundReasons").deepCopy());
        for (String field : new String[]{"reasonId", "remark", "refundMethod", "accountType", "realName", "account", "accountName"}) {
            info.addProperty(field, refund == null ? "" : str(refund, field));
        }
        return info;
    }

    static JsonObject refundMethod(String method, int isNeedAccount) {
        JsonObject row = new JsonObject();
        row.addProperty("refundMethod", method);
        row.addProperty("refundMethodName", refundMethodName(method));
        row.addProperty("isNeedAccount", isNeedAccount);
        return row;
    }

    static String refundMethodName(String method) {
        return "2".equals(method) ? "\u9000\u81f3\u6307\u5b9a\u8d26\u6237" : "\u539f\u8def\u9000\u56de";
    }

    static String refundTips(JsonObject refund) {
        switch (refund.get("status").getAsInt()) {
            case REFUND_PENDING:
                return "\u9000\u6b3e\u7533\u8bf7\u5f85\u5904\u7406";
            case REFUND_DONE:
                return "\u9000\u6b3e\u6210\u529f";
            default:
                return "\u9000\u6b3e\u5df2\u64a4\u9500";
        }
    }

    /**
     * Takes the refund's reason, remark and way of refund from the request: a reason of the list is needed,
     * a way that goes to an account needs its type (0 Alipay, 1 bank card), the holder's name, the account
     * and, for a card, the bank.
     */
    static void fillRefund(ShopServer.Request request, JsonObject refund) throws ShopServer.Refusal {
        if (request.shop.find("serviceRefundReasons", "reasonId", request.str("ReasonId")) == null) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u9000\u6b3e\u539f\u56e0");
        }
        String method = request.str("RefundMethod");
        if (!"1".equals(method) && !"2".equals(method)) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u9000\u6b3e\u65b9\u5f0f");
        }
        if ("2".equals(method)) {
            String type = request.str("AccountType");
            if (!"0".equals(type) && !"1".equals(type) || request.str("RealName").trim().isEmpty()
                    || request.str("Account").trim().isEmpty() || "1".equals(type) && request.str("AccountName").trim().isEmpty()) {
                throw new ShopServer.Refusal("001", "\u8bf7\u586b\u5199\u5b8c\u6574\u7684\u9000\u6b3e\u8d26\u6237");
            }
        }
        boolean toAccount = "2".equals(method);
        refund.addProperty("reasonId", request.str("ReasonId"));
        refund.addProperty("remark", request.str("Remark").trim());
        refund.addProperty("refundMethod", method);
        refund.addProperty("accountType", toAccount ? request.str("AccountType") : "");
        refund.addProperty("realName", toAccount ? request.str("RealName").trim() : "");
        refund.addProperty("account", toAccount ? request.str("Account").trim() : "");
        refund.addProperty("accountName", toAccount && "1".equals(request.str("AccountType")) ? request.str("AccountName").trim() : "");
    }

    /** The codes of the order named by the JSON list of code ids, each one unused; at least one. */
    static List<JsonObject> refundableCodes(JsonObject order, String jsonCodeIds) throws ShopServer.Refusal {
        List<JsonObject> codes;
        try {
            codes = codesOf(order, JsonParser.parseString(jsonCodeIds).getAsJsonArray());
        } catch (RuntimeException e) {
            codes = new ArrayList<JsonObject>();
        }
        if (codes.isEmpty()) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u8981\u9000\u6b3e\u7684\u670d\u52a1");
        }
        for (JsonObject code : codes) {
            if (!CODE_UNUSED.equals(str(code, "state"))) {
                throw new ShopServer.Refusal("001", "\u670d\u52a1\u7801" + str(code, "serviceCode") + "\u4e0d\u53ef\u9000\u6b3e");
            }
        }
        return codes;
    }

    static List<JsonObject> codesOf(JsonObject order, JsonArray codeIds) {
        List<JsonObject> codes = new ArrayList<JsonObject>();
        for (JsonElement element : order.getAsJsonArray("codes")) {
            JsonObject code = element.getAsJsonObject();
            if (contains(codeIds, str(code, "serviceCodeId"))) {
                codes.add(code);
            }
        }
        return codes;
    }

    /** The refunds of an order, in the order they were asked for. */
    static List<JsonObject> refundsOf(ShopData shop, String orderId) {
        List<JsonObject> refunds = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("serviceRefunds")) {
            if (orderId.equals(str(element.getAsJsonObject(), "orderId"))) {
                refunds.add(element.getAsJsonObject());
            }
        }
        return refunds;
    }

    /** The refund of the signed-in customer. */
    static JsonObject refund(ShopServer.Request request, String moneyId) throws ShopServer.Refusal {
        JsonObject refund = request.shop.find("serviceRefunds", "moneyId", moneyId);
        if (refund == null || !customerId(request.signedIn()).equals(str(refund, "customerId"))) {
            throw new ShopServer.Refusal("001", "\u9000\u6b3e\u5355\u4e0d\u5b58\u5728");
        }
        return refund;
    }

    // ------------------------------------------------------------------ cards

    static void registerCards(ShopServer server) {
        server.on("EasySupport.GetCardSeriesList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject result = new JsonObject();
                result.addProperty("isCustomZone", 0);
                result.add("seriesList", request.shop.list("cardSeries").deepCopy());
                return result;
            }
        });
        server.on("EasySupport.GetDefaultCardZoneList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                String seriesId = request.str("SeriesId");
                List<JsonObject> cards = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("cards")) {
                    JsonObject card = element.getAsJsonObject();
                    if (seriesId.isEmpty() || seriesId.equals(str(card, "seriesId"))) {
                        cards.add(card);
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject card : page(cards, request)) {
                    rows.add(cardRow(card));
                }
                JsonObject settings = request.shop.object("settings");
                JsonObject customer = request.customer();
                JsonObject result = new JsonObject();
                result.addProperty("tmallShopName", customer == null ? "" : str(customer, "businessName"));
                result.addProperty("tmallShopLogo", settings.has("businessLogo") ? str(settings, "businessLogo") : "");
                result.addProperty("title", "\u670d\u52a1\u6b21\u5361\u4e13\u533a");
                result.addProperty("total", String.valueOf(cards.size()));
                result.add("cardList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetCustomCardZoneList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject result = new JsonObject();
                result.addProperty("title", "\u670d\u52a1\u6b21\u5361\u4e13\u533a");
                result.addProperty("shareTitle", "\u670d\u52a1\u6b21\u5361\u4e13\u533a");
                result.addProperty("shareSubTitle", "");
                result.addProperty("shareIconUrl", "");
                result.addProperty("total", 0);
                result.add("homeDataList", new JsonArray());
                return result;
            }
        });
        server.on("EasySupport.GetCardDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject card = card(request.shop, request.str("CardId"));
                JsonObject detail = cardRow(card);
                detail.addProperty("validityTips", "\u6709\u6548\u671f\uff1a\u8d2d\u4e70\u540e" + card.get("validityDays").getAsInt() + "\u5929\u5185\u6709\u6548");
                detail.addProperty("summary", str(card, "summary"));
                detail.addProperty("serviceCount", String.valueOf(card.getAsJsonArray("services").size()));
                return detail;
            }
        });
        server.on("EasySupport.GetCardCanUseServiceList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject card = card(request.shop, request.str("CardId"));
                List<JsonObject> services = new ArrayList<JsonObject>();
                for (JsonElement element : card.getAsJsonArray("services")) {
                    services.add(element.getAsJsonObject());
                }
                JsonArray rows = new JsonArray();
                for (JsonObject cardService : page(services, request)) {
                    JsonObject service = request.shop.find("services", "serviceId", str(cardService, "serviceId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceId", str(service, "serviceId"));
                    row.addProperty("picUrl", str(service, "picUrl"));
                    row.addProperty("serviceName", str(service, "title"));
                    row.addProperty("times", "\u53ef\u7528" + cardService.get("times").getAsInt() + "\u6b21");
                    row.addProperty("serviceValue", money(cardService.get("serviceValue").getAsDouble()));
                    rows.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", String.valueOf(services.size()));
                result.add("cardCanUseServiceList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetCustomerCardList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String validType = request.str("CardValidType");
                List<JsonObject> held = new ArrayList<JsonObject>();
                for (JsonObject customerCard : cardsOf(request)) {
                    boolean valid = isValid(customerCard);
                    if ("1".equals(validType) && !valid || "2".equals(validType) && valid) {
                        continue;
                    }
                    held.add(customerCard);
                }
                JsonArray rows = new JsonArray();
                for (JsonObject customerCard : page(held, request)) {
                    rows.add(customerCardRow(request.shop, customerCard));
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", held.size());
                result.add("cardList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetCustomerCardDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customerCard = customerCard(request, request.str("CardNo"));
                JsonObject detail = customerCardRow(request.shop, customerCard);
                JsonArray services = new JsonArray();
                for (JsonElement element : customerCard.getAsJsonArray("services")) {
                    JsonObject held = element.getAsJsonObject();
                    JsonObject service = request.shop.find("services", "serviceId", str(held, "serviceId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceId", str(held, "serviceId"));
                    row.addProperty("serviceName", str(service, "title"));
                    row.addProperty("totalTimes", String.valueOf(held.get("totalTimes").getAsInt()));
                    row.addProperty("remainTimes", String.valueOf(held.get("totalTimes").getAsInt() - held.get("usedTimes").getAsInt()));
                    services.add(row);
                }
                detail.add("serviceList", services);
                return detail;
            }
        });
        server.on("EasySupport.GetCustomerCardConsumptionList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customerCard = customerCard(request, request.str("CardNo"));
                List<JsonObject> uses = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("cardConsumptions")) {
                    if (str(customerCard, "cardNo").equals(str(element.getAsJsonObject(), "cardNo"))) {
                        uses.add(0, element.getAsJsonObject());
                    }
                }
                JsonArray rows = new JsonArray();
                for (JsonObject use : page(uses, request)) {
                    JsonObject service = request.shop.find("services", "serviceId", str(use, "serviceId"));
                    JsonObject store = request.shop.find("stores", "storeId", str(use, "storeId"));
                    JsonObject row = new JsonObject();
                    row.addProperty("serviceName", str(service, "title"));
                    row.addProperty("storeName", str(store, "storeName"));
                    row.addProperty("useTimes", String.valueOf(use.get("useTimes").getAsInt()));
                    row.addProperty("createDate", str(use, "createDate"));
                    rows.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", uses.size());
                result.add("consumptionList", rows);
                return result;
            }
        });
        server.on("EasySupport.GetStoreListByCard", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject card = card(request.shop, request.str("CardId"));
                String serviceId = request.str("ServiceId");
                List<JsonObject> stores = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("stores")) {
                    JsonObject store = element.getAsJsonObject();
                    if (!hasStore(card, str(store, "storeId"))) {
                        continue;
                    }
                    JsonObject service = serviceId.isEmpty() ? null : request.shop.find("services", "serviceId", serviceId);
                    if (service != null && !hasStore(service, str(store, "storeId"))) {
                        continue;
                    }
                    stores.add(store);
                }
                JsonArray rows = new JsonArray();
                for (JsonObject store : page(stores, request)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("storeId", str(store, "storeId"));
                    row.addProperty("storeNo", str(store, "storeNo"));
                    row.addProperty("storeName", str(store, "storeName"));
                    row.addProperty("address", str(store, "address"));
                    row.addProperty("telephone", str(store, "telephone"));
                    row.addProperty("lat", store.get("latitude").getAsDouble());
                    row.addProperty("lng", store.get("longitude").getAsDouble());
                    row.addProperty("distance", distance(store, request.str("Longitude"), request.str("Latitude")));
                    rows.add(row);
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", stores.size());
                result.add("storeList", rows);
                return result;
            }
        });
    }

    /** A card as the lists show it (itemStatus: its status too). */
    static JsonObject cardRow(JsonObject card) {
        JsonObject row = new JsonObject();
        row.addProperty("cardId", str(card, "cardId"));
        row.addProperty("title", str(card, "title"));
        row.addProperty("picUrl", str(card, "picUrl"));
        row.addProperty("price", money(card.get("price").getAsDouble()));
        row.addProperty("memberPrice", money(card.get("memberPrice").getAsDouble()));
        row.addProperty("status", str(card, "status"));
        row.addProperty("itemStatus", str(card, "status"));
        return row;
    }

    /** A card the customer holds, as the list shows it. */
    static JsonObject customerCardRow(ShopData shop, JsonObject customerCard) {
        JsonObject card = shop.find("cards", "cardId", str(customerCard, "cardId"));
        boolean valid = isValid(customerCard);
        JsonObject row = new JsonObject();
        row.addProperty("cardNo", str(customerCard, "cardNo"));
        row.addProperty("cardId", str(customerCard, "cardId"));
        row.addProperty("title", str(card, "title"));
        row.addProperty("picUrl", str(card, "picUrl"));
        row.addProperty("validityTips", "\u6709\u6548\u671f\u81f3" + str(customerCard, "endDate"));
        row.addProperty("cardStatusTips", valid ? "\u53ef\u4f7f\u7528" : "\u5df2\u5931\u6548");
        row.addProperty("isValid", valid ? 1 : 0);
        return row;
    }

    /** Valid: not past its end date and with times left. */
    static boolean isValid(JsonObject customerCard) {
        if (LocalDate.parse(str(customerCard, "endDate"), DAY).isBefore(LocalDate.now())) {
            return false;
        }
        for (JsonElement element : customerCard.getAsJsonArray("services")) {
            JsonObject held = element.getAsJsonObject();
            if (held.get("usedTimes").getAsInt() < held.get("totalTimes").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> cardsOf(ShopServer.Request request) throws ShopServer.Refusal {
        String customerId = customerId(request.signedIn());
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("customerCards")) {
            if (customerId.equals(str(element.getAsJsonObject(), "customerId"))) {
                cards.add(element.getAsJsonObject());
            }
        }
        return cards;
    }

    static JsonObject customerCard(ShopServer.Request request, String cardNo) throws ShopServer.Refusal {
        JsonObject customerCard = request.shop.find("customerCards", "cardNo", cardNo);
        if (customerCard == null || !customerId(request.signedIn()).equals(str(customerCard, "customerId"))) {
            throw new ShopServer.Refusal("001", "\u5361\u4e0d\u5b58\u5728");
        }
        return customerCard;
    }

    static JsonObject card(ShopData shop, String cardId) throws ShopServer.Refusal {
        JsonObject card = shop.find("cards", "cardId", cardId);
        if (card == null) {
            throw new ShopServer.Refusal("001", "\u8be5\u5361\u4e0d\u5b58\u5728");
        }
        return card;
    }

    // ------------------------------------------------------------------ shared

    static JsonObject service(ShopData shop, String serviceId) throws ShopServer.Refusal {
        JsonObject service = shop.find("services", "serviceId", serviceId);
        if (service == null) {
            throw new ShopServer.Refusal("001", "\u8be5\u670d\u52a1\u4e0d\u5b58\u5728");
        }
        return service;
    }

    /** The sku of the service, or null when it is not one of the service's. */
    static JsonObject sku(JsonObject service, String skuId) {
        for (JsonElement element : service.getAsJsonArray("skus")) {
            if (skuId.equals(str(element.getAsJsonObject(), "skuId"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price a service starts from: its cheapest sku. */
    static double lowestPrice(JsonObject service) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement element : service.getAsJsonArray("skus")) {
            lowest = Math.min(lowest, element.getAsJsonObject().get("memberPrice").getAsDouble());
        }
        return lowest == Double.MAX_VALUE ? 0 : lowest;
    }

    /** The store of the caller: the signed-in customer's, else the first store. */
    static String storeOf(ShopServer.Request request) {
        JsonObject customer = request.customer();
        if (customer != null && customer.has("storeId")) {
            return str(customer, "storeId");
        }
        return str(request.shop.list("stores").get(0).getAsJsonObject(), "storeId");
    }

    static boolean hasStore(JsonObject record, String storeId) {
        return contains(record.getAsJsonArray("storeIds"), storeId);
    }

    static boolean contains(JsonArray values, String value) {
        if (values == null) {
            return false;
        }
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static String customerId(JsonObject customer) {
        return customer.get("customerId").getAsString();
    }

    /** A field of a record as text ("" when the record or the field is missing). */
    static String str(JsonObject record, String field) {
        if (record == null || !record.has(field) || record.get(field).isJsonNull()) {
            return "";
        }
        return record.get(field).getAsString();
    }

    static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    /** The page of the rows the request asks for (PageIndex from 1, PageSize). */
    static <T> List<T> page(List<T> rows, ShopServer.Request request) {
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        List<T> page = new ArrayList<T>();
        for (int i = (pageIndex - 1) * pageSize; i < rows.size() && i < pageIndex * pageSize; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
