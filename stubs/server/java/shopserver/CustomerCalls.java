// Part of the stand-in for the shop's server: the calls of the customer's own pages ("me", info, level and
// privileges, wallet and recharge, addresses, collections, messages) and of scan-to-buy and scan-to-eat.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * The calls of the customer's own pages and of scan-to-buy. Their data (shop-data-customer.json): the member
 * levels ("vipLevels"), delivery addresses ("addresses"), wallet records ("walletRecords": kind consumption or
 * recharge), recharge cards ("rechargeCards"), online recharge ("onlineRecharge", its orders "rechargeOrders"),
 * messages ("messages"), the cities with their regions and stores ("cities") and the stores that take food
 * orders ("cateringStores", their tables "cateringTables"). The customer's own record holds its level, growth
 * value, points, wallet balance and pay password. Read from the other parts: the collected goods and brands
 * ("itemFavors", "brandFavors", kept by GoodsCalls), the collected dynamics (the customer's "dynamicPraises"),
 * the cart ("cartItems"), the orders, goods returns and evaluations, the coupons and the service cards.
 */
class CustomerCalls {
    static final String KIND_CONSUMPTION = "consumption";
    static final String KIND_RECHARGE = "recharge";
    /** The order states (orderStatus) and refund state of OrderCalls' "orders". */
    static final String ORDER_TO_PAY = "1";
    static final String ORDER_TO_SEND = "3";
    static final String ORDER_SENT = "5";
    static final String REFUND_ASKED = "0";

    static void register(ShopServer server) {
        registerMine(server);
        registerLevels(server);
        registerWallet(server);
        registerAddresses(server);
        registerFavors(server);
        registerScanBuy(server);
        server.on("EasySupport.GetCustomerMessageList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                List<JsonObject> messages = new ArrayList<JsonObject>();
                for (JsonObject message : own(request.shop, "messages", customer)) {
                    if (request.str("MessageFrom").isEmpty() || request.str("MessageFrom").equals(text(message, "messageFrom"))) {
                        messages.add(message);
                    }
                }
                newestFirst(messages, "createdTime");
                return pageResult("messageList", messages, request);
            }
        });
    }

    // ---------------------------------------------------------------- "me", the customer's info and store

    static void registerMine(ShopServer server) {
        server.on("EasySupport.GetCustomerMineInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return mineInfo(request.shop, customer(request));
            }
        });
        server.on("EasySupport.UpdateCustomerInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                boolean wasCompleted = infoCompleted(customer);
                customer.addProperty("userNick", request.str("NickName"));
                customer.addProperty("realName", request.str("RealName"));
                customer.addProperty("sex", request.str("Sex"));
                customer.addProperty("birthDay", request.str("BirthDay"));
                customer.addProperty("address", request.str("Address"));
                if (!request.str("Logo").isEmpty()) {
                    customer.addProperty("customerLogo", request.str("Logo"));
                }
                int reward = 0;
                if (!wasCompleted && infoCompleted(customer) && !customer.has("infoRewarded")) {
                    reward = request.shop.object("settings").get("completeInfoPoints").getAsInt();
                    customer.addProperty("points", intOf(customer, "points") + reward);
                    customer.addProperty("infoRewarded", true);
                }
                JsonObject result = new JsonObject();
                result.addProperty("integralNum", reward);
                return result;
            }
        });
        server.on("EasySupport.PostEasyPostImageTwoUrl", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                if (request.str("ImageData").isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u56fe\u7247\u4e3a\u7a7a");
                }
                String url = "upload/" + UUID.randomUUID().toString().replace("-", "") + "_" + request.str("ImageName");
                JsonObject image = new JsonObject();
                image.addProperty("url", url);
                image.addProperty("size", request.str("ImageData").length());
                request.shop.list("uploadedImages").add(image);
                JsonObject result = new JsonObject();
                result.addProperty("all", url);
                return result;
            }
        });
    }

    /** The customer of a call that names it (CustomerId), or the signed-in one. */
    static JsonObject customer(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.shop.find("customers", "customerId", request.num("CustomerId"));
        if (customer == null) {
            customer = request.signedIn();
        }
        return customer;
    }

    /** The "me" page: the customer, its level, wallet, cards, coupons, points, messages and orders by state. */
    static JsonObject mineInfo(ShopData shop, JsonObject customer) {
        JsonObject settings = shop.object("settings");
        JsonObject info = AccountCalls.publicRecord(customer);
        String customerId = text(customer, "customerId");
        String nick = text(customer, "userNick");
        info.addProperty("nickName", nick.isEmpty() ? text(customer, "customerName") : nick);
        info.addProperty("logo", text(customer, "customerLogo"));
        info.addProperty("backgroundPicUrl", "");
        JsonObject level = level(shop, intOf(customer, "vipLevel"));
        info.addProperty("currentVIPLevel", intOf(customer, "vipLevel"));
        info.addProperty("currentVIPLevelRemark", level == null ? "" : text(level, "privilegeVIPLevelName"));
        info.addProperty("isSVIP", false);
        info.addProperty("svipName", "");
        info.addProperty("svipLabel", "");
        info.addProperty("isOpenSVIPSend", false);
        info.addProperty("isOpenWallet", intOf(settings, "isOpenWallet"));
        info.addProperty("accountAmount", balance(customer));
        int cards = own(shop, "customerCards", customer).size();
        info.addProperty("isHasBuyCard", cards > 0 ? 1 : 0);
        info.addProperty("cardNum", String.valueOf(cards));
        int coupons = 0;
        String today = now();
        for (JsonObject coupon : own(shop, "customerCoupons", customer)) {
            if (intOf(coupon, "status") == 0 && text(coupon, "endTime").compareTo(today) > 0) {
                coupons++;
            }
        }
        info.addProperty("couponNum", String.valueOf(coupons));
        info.addProperty("pointNum", String.valueOf(intOf(customer, "points")));
        info.addProperty("isOpenSendPoint", intOf(settings, "isOpenSendPoint"));
        info.addProperty("downLoadPointNum", intOf(settings, "downLoadPointNum"));
        int unread = 0;
        for (JsonObject message : own(shop, "messages", customer)) {
            if (intOf(message, "isRead") == 0) {
                unread++;
            }
        }
        info.addProperty("unReadSystemMsg", unread);
        info.addProperty("isOpenCustomerService", intOf(settings, "isOpenCustomerService") == 1);
        info.addProperty("serviceNum", String.valueOf(own(shop, "serviceOrders", customer).size()));
        info.addProperty("isOpenBusinessActivity", intOf(settings, "isOpenBusinessActivity") == 1);
        List<JsonObject> orders = own(shop, "orders", customer);
        info.addProperty("waitBuyerPayNum", ordersIn(orders, ORDER_TO_PAY, false));
        info.addProperty("waitSellerSendGoodsNum", ordersIn(orders, ORDER_TO_SEND, false));
        info.addProperty("waitBuyerConfirmGoodsNum", ordersIn(orders, ORDER_SENT, false));
        info.addProperty("unEvaluationItemNum", unEvaluated(shop, customer, orders));
        int afterSales = 0;
        for (JsonObject order : orders) {
            if (REFUND_ASKED.equals(text(order, "refundStatus"))) {
                afterSales++;
            }
        }
        for (JsonObject goodsReturn : own(shop, "returnGoods", customer)) {
            if (intOf(goodsReturn, "returnGoodsStatus") < 2) {
                afterSales++;
            }
        }
        info.addProperty("returnGoodsNum", afterSales);
        info.addProperty("qrCodeUrl", "member:" + customerId);
        info.addProperty("barCodeUrl", "member:" + customerId);
        info.addProperty("storeId", intOf(customer, "storeId"));
        info.addProperty("guiderId", text(customer, "guiderId"));
        JsonObject guider = shop.find("guiders", "guiderId", text(customer, "guiderId"));
        info.addProperty("guiderLogo", guider == null ? "" : text(guider, "guiderLogo"));
        info.addProperty("guiderBack", guider == null ? "" : text(guider, "guiderBack"));
        info.addProperty("businessLogo", text(settings, "businessLogo"));
        return info;
    }

    /** The orders in the state (orderStatus; for sent orders, received or not yet). */
    static int ordersIn(List<JsonObject> orders, String orderStatus, boolean received) {
        int count = 0;
        for (JsonObject order : orders) {
            boolean isReceived = order.has("confirmGoodsReceipt") && order.get("confirmGoodsReceipt").getAsBoolean();
            if (orderStatus.equals(text(order, "orderStatus")) && isReceived == received) {
                count++;
            }
        }
        return count;
    }

    /** The goods of the customer's received orders that it has not evaluated yet. */
    static int unEvaluated(ShopData shop, JsonObject customer, List<JsonObject> orders) {
        List<String> evaluated = new ArrayList<String>();
        for (JsonObject evaluation : own(shop, "evaluations", customer)) {
            evaluated.add(text(evaluation, "itemOrderId"));
        }
        int count = 0;
        for (JsonObject order : orders) {
            boolean isReceived = order.has("confirmGoodsReceipt") && order.get("confirmGoodsReceipt").getAsBoolean();
            if (ORDER_SENT.equals(text(order, "orderStatus")) && isReceived && order.has("itemList")) {
                for (JsonElement item : order.getAsJsonArray("itemList")) {
                    if (!evaluated.contains(text(item.getAsJsonObject(), "itemOrderId"))) {
                        count++;
                    }
                }
            }
        }
        return count;
    }

    /** Name, real name, sex, birthday and address are all filled in. */
    static boolean infoCompleted(JsonObject customer) {
        for (String field : new String[]{"userNick", "realName", "sex", "birthDay", "address"}) {
            if (text(customer, field).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- member levels and their privileges

    static void registerLevels(ShopServer server) {
        server.on("EasySupport.GetUpdateCustomerPrivilegeInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = customer(request);
                int current = intOf(customer, "vipLevel");
                JsonObject level = level(request.shop, current);
                JsonObject result = new JsonObject();
                result.addProperty("currentVIPLevel", current);
                result.addProperty("currentVIPLevelName", level == null ? "" : text(level, "privilegeVIPLevelName"));
                result.addProperty("currentGrowthValue", intOf(customer, "growthValue"));
                result.addProperty("totalPointNum", intOf(customer, "points"));
                result.add("currentPrivilegeList", level == null ? new JsonArray() : level.getAsJsonArray("privilegeList").deepCopy());
                JsonArray all = new JsonArray();
                for (JsonElement element : request.shop.list("vipLevels")) {
                    JsonObject item = element.getAsJsonObject().deepCopy();
                    item.remove("packageList");
                    item.addProperty("isEnabledUpdate", canUpgrade(customer, element.getAsJsonObject()) ? 1 : 0);
                    all.add(item);
                }
                result.add("allPrivilegeList", all);
                return result;
            }
        });
        server.on("EasySupport.SubmitUpdateLevelByPoint", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject level = level(request.shop, request.num("VIPLevel"));
                if (level == null || !canUpgrade(customer, level)) {
                    JsonObject why = new JsonObject();
                    why.addProperty("msg", "\u79ef\u5206\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5347\u7ea7");
                    throw new ShopServer.Refusal("001", "\u79ef\u5206\u4e0d\u8db3\uff0c\u65e0\u6cd5\u5347\u7ea7", why);
                }
                customer.addProperty("points", intOf(customer, "points") - intOf(level, "reachConsumptionPoint"));
                customer.addProperty("vipLevel", intOf(level, "privilegeVIPLevel"));
                JsonObject result = new JsonObject();
                result.addProperty("currentVIPLevel", intOf(level, "privilegeVIPLevel"));
                result.add("packageList", level.getAsJsonArray("packageList").deepCopy());
                return result;
            }
        });
        server.on("EasySupport.GetPackageByLevelList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject level = level(request.shop, request.num("VIPLevel"));
                JsonObject result = new JsonObject();
                result.add("packageList", level == null ? new JsonArray() : level.getAsJsonArray("packageList").deepCopy());
                return result;
            }
        });
    }

    static JsonObject level(ShopData shop, int vipLevel) {
        return shop.find("vipLevels", "privilegeVIPLevel", vipLevel);
    }

    /** A higher level the customer's points buy. */
    static boolean canUpgrade(JsonObject customer, JsonObject level) {
        return intOf(level, "privilegeVIPLevel") > intOf(customer, "vipLevel")
                && intOf(customer, "points") >= intOf(level, "reachConsumptionPoint");
    }

    // ---------------------------------------------------------------- wallet and recharge

    static void registerWallet(ShopServer server) {
        server.on("EasySupport.GetCustomerWallet", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = customer(request);
                settleRecharges(request.shop, customer);
                JsonObject settings = request.shop.object("settings");
                JsonObject wallet = new JsonObject();
                wallet.addProperty("accountAmount", money(balance(customer)));
                wallet.addProperty("accountBalanceTips", text(settings, "accountBalanceTips"));
                wallet.addProperty("isOpenAccountBalancePwdPay", text(customer, "payPassword").isEmpty() ? "0" : "1");
                wallet.addProperty("isOpenOnlineRecharge", text(settings, "isOpenOnlineRecharge"));
                wallet.addProperty("isOpenRechargeableCard", text(settings, "isOpenRechargeableCard"));
                wallet.addProperty("isOpenScanCodePay", text(settings, "isOpenScanCodePay"));
                return wallet;
            }
        });
        server.on("EasySupport.GetAccountConsumptionList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return walletRecords(request, KIND_CONSUMPTION, "acountConsumptionList");
            }
        });
        server.on("EasySupport.GetRechargeAccountList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return walletRecords(request, KIND_RECHARGE, "rechargeAccountList");
            }
        });
        server.on("EasySupport.GetOnlineRechargeInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject config = request.shop.object("onlineRecharge");
                JsonObject info = new JsonObject();
                info.addProperty("minRechargeAmount", text(config, "minRechargeAmount"));
                info.addProperty("maxRechargeAmount", text(config, "maxRechargeAmount"));
                info.addProperty("rechargeTips", text(config, "rechargeTips"));
                JsonArray rules = new JsonArray();
                for (JsonElement element : config.getAsJsonArray("rules")) {
                    JsonObject rule = element.getAsJsonObject();
                    rules.add("\u5145" + text(rule, "amount") + "\u9001" + text(rule, "donate"));
                }
                info.add("onlineRechargeList", rules);
                info.add("supportPayMethodList", config.getAsJsonArray("supportPayMethodList").deepCopy());
                return info;
            }
        });
        server.on("EasySupport.SubmitPayOnlineRecharge", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject config = request.shop.object("onlineRecharge");
                double amount = number(request.str("RechargeAmount"));
                if (amount <= 0 || amount < number(text(config, "minRechargeAmount")) || amount > number(text(config, "maxRechargeAmount"))) {
                    throw new ShopServer.Refusal("001", "\u5145\u503c\u91d1\u989d\u4e0d\u5728\u5141\u8bb8\u8303\u56f4\u5185");
                }
                JsonObject order = new JsonObject();
                int id = request.shop.list("rechargeOrders").size() + 1;
                order.addProperty("orderId", String.valueOf(id));
                order.addProperty("orderNo", "R" + System.currentTimeMillis() + id);
                order.addProperty("customerId", customer.get("customerId").getAsInt());
                order.addProperty("amount", amount);
                order.addProperty("donate", donation(config, amount));
                order.addProperty("payMethod", request.str("PayMethod"));
                order.addProperty("created", now());
                order.addProperty("paid", false);
                order.addProperty("settled", false);
                request.shop.list("rechargeOrders").add(order);
                JsonObject pay = new JsonObject();
                pay.addProperty("orderId", text(order, "orderId"));
                pay.addProperty("orderNo", text(order, "orderNo"));
                pay.addProperty("orderPriceStr", money(amount));
                pay.addProperty("notifyUrl", "");
                pay.addProperty("currency", "CNY");
                pay.addProperty("accountType", "");
                return pay;
            }
        });
        server.on("EasySupport.GetRechargeSuccessInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                settleRecharges(request.shop, customer);
                JsonObject order = request.shop.find("rechargeOrders", "orderId", request.str("RechargeOrderId"));
                if (order == null || !text(order, "customerId").equals(text(customer, "customerId"))) {
                    throw new ShopServer.Refusal("001", "\u5145\u503c\u8ba2\u5355\u4e0d\u5b58\u5728");
                }
                JsonObject result = new JsonObject();
                // 1: the payment is still being confirmed, 2: paid and credited
                result.addProperty("status", order.get("paid").getAsBoolean() ? "2" : "1");
                result.addProperty("payTypeTips", payMethodTitle(request.shop, text(order, "payMethod")));
                result.addProperty("rechargeOrderNo", text(order, "orderNo"));
                result.addProperty("rechargeAmount", money(number(text(order, "amount"))));
                result.addProperty("donationAmount", money(number(text(order, "donate"))));
                result.addProperty("donationVipLevelTips", "");
                result.addProperty("accountAmount", money(balance(customer)));
                result.addProperty("payTime", text(order, "paidTime"));
                return result;
            }
        });
        server.on("EasySupport.GetRechargeableCardInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                request.signedIn();
                JsonObject card = rechargeCard(request);
                JsonObject result = new JsonObject();
                result.addProperty("cardBalance", money(number(text(card, "amount"))));
                return result;
            }
        });
        server.on("EasySupport.SubmitRechargeableCardToAccountBalance", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject card = rechargeCard(request);
                double amount = number(text(card, "amount"));
                card.addProperty("used", true);
                customer.addProperty("accountBalance", balance(customer) + amount);
                JsonObject record = walletRecord(request.shop, customer, KIND_RECHARGE, "\u5145\u503c\u5361\u5145\u503c", amount);
                record.addProperty("rechargeableCardNo", text(card, "cardNo"));
                JsonObject result = new JsonObject();
                result.addProperty("cardBalance", money(amount));
                return result;
            }
        });
    }

    static double balance(JsonObject customer) {
        return customer.has("accountBalance") ? customer.get("accountBalance").getAsDouble() : 0;
    }

    /** A card with its check code that has not been used yet. */
    static JsonObject rechargeCard(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject card = request.shop.find("rechargeCards", "cardNo", request.str("CardNo"));
        if (card == null || !text(card, "verifyCode").equals(request.str("VerifyCode"))) {
            throw new ShopServer.Refusal("001", "\u5361\u53f7\u6216\u6821\u9a8c\u7801\u9519\u8bef");
        }
        if (card.has("used") && card.get("used").getAsBoolean()) {
            throw new ShopServer.Refusal("001", "\u8be5\u5145\u503c\u5361\u5df2\u4f7f\u7528");
        }
        return card;
    }

    /** The gift of the largest recharge rule the amount reaches. */
    static double donation(JsonObject config, double amount) {
        double donate = 0;
        double reached = 0;
        for (JsonElement element : config.getAsJsonArray("rules")) {
            JsonObject rule = element.getAsJsonObject();
            double ruleAmount = number(text(rule, "amount"));
            if (amount >= ruleAmount && ruleAmount >= reached) {
                reached = ruleAmount;
                donate = number(text(rule, "donate"));
            }
        }
        return donate;
    }

    static String payMethodTitle(ShopData shop, String payMethod) {
        for (JsonElement element : shop.object("onlineRecharge").getAsJsonArray("supportPayMethodList")) {
            if (payMethod.equals(text(element.getAsJsonObject(), "payMethod"))) {
                return text(element.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    /**
     * Credits the customer's paid online recharges (payment is not rebuilt: an order is paid once "paid" is set
     * on it) with their amount and gift, once each.
     */
    static void settleRecharges(ShopData shop, JsonObject customer) {
        for (JsonObject order : own(shop, "rechargeOrders", customer)) {
            if (order.get("paid").getAsBoolean() && !order.get("settled").getAsBoolean()) {
                double amount = number(text(order, "amount")) + number(text(order, "donate"));
                customer.addProperty("accountBalance", balance(customer) + amount);
                order.addProperty("settled", true);
                if (text(order, "paidTime").isEmpty()) {
                    order.addProperty("paidTime", now());
                }
                JsonObject record = walletRecord(shop, customer, KIND_RECHARGE, "\u5728\u7ebf\u5145\u503c", number(text(order, "amount")));
                record.addProperty("tradeNo", text(order, "orderNo"));
                if (number(text(order, "donate")) > 0) {
                    record.addProperty("donateAmountTips", "\u8d60\u9001" + money(number(text(order, "donate"))) + "\u5143");
                }
            }
        }
    }

    static JsonObject walletRecord(ShopData shop, JsonObject customer, String kind, String title, double money) {
        JsonObject record = new JsonObject();
        record.addProperty("recordId", String.valueOf(shop.list("walletRecords").size() + 1));
        record.addProperty("customerId", customer.get("customerId").getAsInt());
        record.addProperty("kind", kind);
        record.addProperty("title", title);
        record.addProperty("tradeNo", "T" + System.currentTimeMillis());
        record.addProperty("time", now());
        record.addProperty("money", money(money));
        shop.list("walletRecords").add(record);
        return record;
    }

    static JsonObject walletRecords(ShopServer.Request request, String kind, String listName) throws ShopServer.Refusal {
        JsonObject customer = customer(request);
        settleRecharges(request.shop, customer);
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonObject record : own(request.shop, "walletRecords", customer)) {
            if (kind.equals(text(record, "kind"))) {
                records.add(record);
            }
        }
        newestFirst(records, "time");
        return pageResult(listName, records, request);
    }

    // ---------------------------------------------------------------- delivery addresses

    static void registerAddresses(ShopServer server) {
        server.on("EasySupport.GetAreaList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                // the provinces with their cities and the cities' regions, as ProvinceBean reads them
                JsonObject provinces = new JsonObject();
                for (JsonElement element : request.shop.list("cities")) {
                    JsonObject city = element.getAsJsonObject();
                    if (!provinces.has(text(city, "provinceCode"))) {
                        JsonObject province = new JsonObject();
                        province.addProperty("provinceCode", text(city, "provinceCode"));
                        province.addProperty("provinceName", text(city, "provinceName"));
                        province.add("cityList", new JsonArray());
                        provinces.add(text(city, "provinceCode"), province);
                    }
                    JsonObject item = new JsonObject();
                    for (String field : new String[]{"cityCode", "cityName", "phoneAreaCode"}) {
                        item.addProperty(field, text(city, field));
                    }
                    item.add("regionList", regionsOf(city));
                    provinces.getAsJsonObject(text(city, "provinceCode")).getAsJsonArray("cityList").add(item);
                }
                JsonArray areaList = new JsonArray();
                for (String code : provinces.keySet()) {
                    areaList.add(provinces.get(code));
                }
                JsonObject result = new JsonObject();
                result.add("areaList", areaList);
                return result;
            }
        });
        server.on("EasySupport.GetDeliveryDetailList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = customer(request);
                List<JsonObject> addresses = own(request.shop, "addresses", customer);
                Collections.sort(addresses, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return text(b, "isDefault").compareTo(text(a, "isDefault"));
                    }
                });
                JsonObject result = pageResult("deliveryDetailList", addresses, request);
                result.addProperty("isCrossBorderBusiness", intOf(request.shop.object("settings"), "isCrossBorderBusiness"));
                result.add("locationAddressList", new JsonArray());
                result.add("cityDeliveryList", new JsonArray());
                return result;
            }
        });
        server.on("EasySupport.SubmitDeliveryDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                if ("2".equals(request.str("AddressType"))) {
                    return GoodsCalls.chooseNextDayRegion(request);
                }
                JsonObject customer = request.signedIn();
                if (request.str("ReceiverName").isEmpty() || request.str("ReceiverMobile").isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u586b\u5199\u6536\u8d27\u4eba\u548c\u624b\u673a\u53f7");
                }
                JsonObject address = request.str("DeliveryId").isEmpty() || "0".equals(request.str("DeliveryId")) ? null
                        : ownAddress(request.shop, customer, request.str("DeliveryId"));
                if (address == null) {
                    address = new JsonObject();
                    int id = 0;
                    for (JsonElement element : request.shop.list("addresses")) {
                        id = Math.max(id, intOf(element.getAsJsonObject(), "deliveryId"));
                    }
                    address.addProperty("deliveryId", String.valueOf(id + 1));
                    address.addProperty("customerId", customer.get("customerId").getAsInt());
                    request.shop.list("addresses").add(address);
                }
                String[][] fields = {{"ReceiverName", "receiverName"}, {"ReceiverMobile", "receiverMobile"},
                        {"ProvinceCode", "provinceCode"}, {"ProvinceName", "provinceName"}, {"CityCode", "cityCode"},
                        {"CityName", "cityName"}, {"RegionCode", "regionCode"}, {"RegionName", "regionName"},
                        {"DetailAdress", "detailAdress"}, {"LocationAdress", "locationAdress"}, {"RealName", "realName"},
                        {"CardNo", "cardNo"}, {"CardPositivePic", "cardPositivePic"}, {"CardNativePic", "cardNativePic"},
                        {"AddressType", "addressType"}};
                for (String[] field : fields) {
                    address.addProperty(field[1], request.str(field[0]));
                }
                address.addProperty("longitude", number(request.str("Longitude")));
                address.addProperty("latitude", number(request.str("Latitude")));
                boolean first = own(request.shop, "addresses", customer).size() == 1;
                setDefault(request.shop, customer, address, first || "1".equals(request.str("IsDefault")));
                JsonObject result = new JsonObject();
                result.addProperty("deliveryId", intOf(address, "deliveryId"));
                return result;
            }
        });
        server.on("EasySupport.DeleteDeliveryDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                for (String id : request.str("DeliveryIds").split(",")) {
                    JsonObject address = ownAddress(request.shop, customer, id.trim());
                    if (address != null) {
                        request.shop.list("addresses").remove(address);
                    }
                }
                return null;
            }
        });
        server.on("EasySupport.SubmitDefaultDelivery", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject address = ownAddress(request.shop, customer, request.str("DeliveryId"));
                if (address == null) {
                    throw new ShopServer.Refusal("001", "\u5730\u5740\u4e0d\u5b58\u5728");
                }
                setDefault(request.shop, customer, address, !"0".equals(request.str("IsDefault")));
                return null;
            }
        });
        server.on("EasySupport.SubmitSelectDeliveryAddress", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject address = ownAddress(request.shop, customer, request.str("AddressId"));
                if (address == null) {
                    throw new ShopServer.Refusal("001", "\u5730\u5740\u4e0d\u5b58\u5728");
                }
                for (JsonObject other : own(request.shop, "addresses", customer)) {
                    other.addProperty("isSelected", other == address ? 1 : 0);
                }
                double lat = number(text(address, "latitude"));
                double lng = number(text(address, "longitude"));
                JsonObject nearest = null;
                double best = Double.MAX_VALUE;
                for (JsonElement element : request.shop.list("stores")) {
                    JsonObject store = element.getAsJsonObject();
                    double d = distance(lat, lng, number(text(store, "latitude")), number(text(store, "longitude")));
                    if (d < best) {
                        best = d;
                        nearest = store;
                    }
                }
                JsonObject city = cityOf(request.shop, "cityCode", nearest == null ? "" : text(nearest, "cityCode"));
                JsonObject result = new JsonObject();
                result.addProperty("cityPhoneCode", city == null ? "" : text(city, "phoneAreaCode"));
                result.addProperty("storeId", nearest == null ? "" : text(nearest, "storeId"));
                result.addProperty("storeName", nearest == null ? "" : text(nearest, "storeName"));
                boolean otherStore = nearest != null && !text(nearest, "storeId").equals(text(customer, "storeId"));
                result.addProperty("switchStoreTips", otherStore ? "\u5f53\u524d\u6536\u8d27\u5730\u5740\u9644\u8fd1\u7684\u95e8\u5e97\u4e3a" + text(nearest, "storeName") : "");
                result.addProperty("longitude", nearest == null ? "" : text(nearest, "longitude"));
                result.addProperty("latitude", nearest == null ? "" : text(nearest, "latitude"));
                result.addProperty("serviceStoreId", nearest == null ? "" : text(nearest, "storeId"));
                return result;
            }
        });
    }

    static JsonObject ownAddress(ShopData shop, JsonObject customer, String deliveryId) {
        for (JsonObject address : own(shop, "addresses", customer)) {
            if (text(address, "deliveryId").equals(deliveryId)) {
                return address;
            }
        }
        return null;
    }

    /** Makes the address the customer's default (the only one), or not its default. */
    static void setDefault(ShopData shop, JsonObject customer, JsonObject address, boolean isDefault) {
        if (isDefault) {
            for (JsonObject other : own(shop, "addresses", customer)) {
                other.addProperty("isDefault", "0");
            }
        }
        address.addProperty("isDefault", isDefault ? "1" : "0");
    }

    // ---------------------------------------------------------------- collections

    static void registerFavors(ShopServer server) {
        server.on("EasySupport.GetNewCustomerFavorList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = customer(request);
                List<JsonObject> goods = new ArrayList<JsonObject>();
                for (JsonObject favor : own(request.shop, "itemFavors", customer)) {
                    JsonObject product = request.shop.find("products", "localItemId", text(favor, "localItemId"));
                    if (product != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("localItemId", text(product, "localItemId"));
                        item.addProperty("title", text(product, "title"));
                        item.addProperty("picUrl", text(product, "picUrl"));
                        item.addProperty("price", number(text(product, "price")));
                        item.addProperty("promotionPrice", text(product, "promotionPrice"));
                        goods.add(item);
                    }
                }
                return pageResult("easyAgentLikeItemModels", goods, request);
            }
        });
        server.on("EasySupport.GetBrandFavorList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = customer(request);
                List<JsonObject> brands = new ArrayList<JsonObject>();
                for (JsonObject favor : own(request.shop, "brandFavors", customer)) {
                    JsonObject brand = request.shop.find("brands", "brandId", text(favor, "brandId"));
                    if (brand != null) {
                        JsonObject item = brand.deepCopy();
                        int goods = 0;
                        for (JsonElement element : request.shop.list("products")) {
                            if (text(brand, "brandId").equals(text(element.getAsJsonObject(), "brandId"))) {
                                goods++;
                            }
                        }
                        item.addProperty("totalItemNum", String.valueOf(goods));
                        brands.add(item);
                    }
                }
                return pageResult("brandFavorList", brands, request);
            }
        });
        server.on("EasySupport.GetDynamicFavorList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = customer(request);
                List<JsonObject> dynamics = new ArrayList<JsonObject>();
                for (JsonObject praise : own(request.shop, "dynamicPraises", customer)) {
                    JsonObject dynamic = request.shop.find("dynamics", "dynamicId", text(praise, "dynamicId"));
                    if (dynamic != null) {
                        int likes = 0;
                        for (JsonElement element : request.shop.list("dynamicPraises")) {
                            if (text(dynamic, "dynamicId").equals(text(element.getAsJsonObject(), "dynamicId"))) {
                                likes++;
                            }
                        }
                        JsonObject item = new JsonObject();
                        item.addProperty("dynamicId", text(dynamic, "dynamicId"));
                        item.addProperty("dynamicTitle", text(dynamic, "dynamicTitle"));
                        JsonArray pictures = dynamic.has("picUrlList") ? dynamic.getAsJsonArray("picUrlList") : new JsonArray();
                        item.addProperty("picUrl", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
                        item.addProperty("likeNum", likes);
                        dynamics.add(item);
                    }
                }
                return pageResult("dynamicFavorList", dynamics, request);
            }
        });
    }

    // ---------------------------------------------------------------- scan to buy, scan to eat

    static void registerScanBuy(ShopServer server) {
        server.on("EasySupport.GetScanPurchaseStoreList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return storeList(request, null);
            }
        });
        server.on("EasySupport.GetCateringStoreList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return storeList(request, "cateringStores");
            }
        });
        server.on("EasySupport.GetRegionListByCityPhoneCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return regionList(request);
            }
        });
        server.on("EasySupport.GetScanPurchaseAreaList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return areaList(request.shop, null);
            }
        });
        server.on("EasySupport.GetCateringAreaList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return areaList(request.shop, "cateringStores");
            }
        });
        server.on("EasySupport.GetItemListByBarCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String storeId = request.str("PurchaseStoreId");
                JsonArray items = new JsonArray();
                for (JsonElement element : request.shop.list("products")) {
                    JsonObject product = element.getAsJsonObject();
                    JsonObject stock = product.getAsJsonObject("stock");
                    if (request.str("BarCode").equals(text(product, "barCode")) && (storeId.isEmpty() || stock.has(storeId))) {
                        JsonObject item = new JsonObject();
                        item.addProperty("localItemId", text(product, "localItemId"));
                        item.addProperty("title", text(product, "title"));
                        item.addProperty("picUrl", text(product, "picUrl"));
                        item.addProperty("memberPrice", text(product, "price"));
                        items.add(item);
                    }
                }
                if (items.size() == 0) {
                    throw new ShopServer.Refusal("001", "\u8be5\u95e8\u5e97\u6ca1\u6709\u6b64\u5546\u54c1");
                }
                JsonObject result = new JsonObject();
                result.add("itemList", items);
                return result;
            }
        });
        server.on("EasySupport.GetScanPurchaseStatistics", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                int count = 0;
                double total = 0;
                // the store's scan-purchase cart, as CartCalls keeps it
                for (JsonObject line : CartCalls.cartLines(request, customer)) {
                    JsonObject product = request.shop.find("products", "localItemId", text(line, "localItemId"));
                    count += intOf(line, "num");
                    total += intOf(line, "num") * (product == null ? 0 : number(text(product, "price")));
                }
                JsonObject result = new JsonObject();
                result.addProperty("shopCartNum", String.valueOf(count));
                result.addProperty("totalAmount", money(total));
                return result;
            }
        });
        server.on("EasySupport.GetAuthTokenInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                String vkey = UUID.randomUUID().toString().replace("-", "");
                request.shop.object("authTokens").addProperty(vkey, customer.get("customerId").getAsInt());
                JsonObject result = new JsonObject();
                result.addProperty("vkey", vkey);
                return result;
            }
        });
        server.on("EasySupport.GetCateringInfoByTableQrCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject store = request.shop.find("stores", "storeNo", request.str("StoreNo"));
                JsonObject table = null;
                for (JsonElement element : request.shop.list("cateringTables")) {
                    JsonObject candidate = element.getAsJsonObject();
                    if (request.str("StoreNo").equals(text(candidate, "storeNo")) && request.str("TableNo").equals(text(candidate, "tableNo"))) {
                        table = candidate;
                    }
                }
                if (store == null || table == null) {
                    throw new ShopServer.Refusal("001", "\u9910\u684c\u7801\u65e0\u6548");
                }
                JsonObject result = new JsonObject();
                result.addProperty("storeId", text(store, "storeId"));
                result.addProperty("storeName", text(store, "storeName"));
                result.addProperty("tableNo", text(table, "tableNo"));
                result.addProperty("tableName", text(table, "tableName"));
                return result;
            }
        });
    }

    /**
     * The stores of the city (CityPhoneCode; all when none) and region (RegionCode), nearest first to the
     * customer's position (Longitude, Latitude) when it is given, as the app's ShopListBean reads them; only the
     * stores of the named list when one is named.
     */
    static JsonObject storeList(ShopServer.Request request, String onlyIn) {
        JsonObject city = cityOf(request.shop, "phoneAreaCode", request.str("CityPhoneCode"));
        JsonObject region = null;
        if (city != null && !request.str("RegionCode").isEmpty()) {
            for (JsonElement element : city.getAsJsonArray("regions")) {
                if (request.str("RegionCode").equals(text(element.getAsJsonObject(), "regionCode"))) {
                    region = element.getAsJsonObject();
                }
            }
        }
        final double lat = number(request.str("Latitude"));
        final double lng = number(request.str("Longitude"));
        final boolean located = lat != 0 || lng != 0;
        List<JsonObject> stores = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("stores")) {
            JsonObject store = element.getAsJsonObject();
            String storeId = text(store, "storeId");
            if (city != null && !text(city, "cityCode").equals(text(store, "cityCode"))) {
                continue;
            }
            if (region != null && !contains(region.getAsJsonArray("storeIds"), storeId)) {
                continue;
            }
            JsonObject catering = onlyIn == null ? null : request.shop.find(onlyIn, "storeId", storeId);
            if (onlyIn != null && catering == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("storeId", storeId);
            item.addProperty("storeName", text(store, "storeName"));
            item.addProperty("address", text(store, "address"));
            item.addProperty("distance", located ? String.valueOf(Math.round(distance(lat, lng,
                    number(text(store, "latitude")), number(text(store, "longitude"))))) : "");
            item.addProperty("openTableManage", catering != null && catering.has("openTableManage") && catering.get("openTableManage").getAsBoolean());
            stores.add(item);
        }
        if (located) {
            Collections.sort(stores, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(number(text(a, "distance")), number(text(b, "distance")));
                }
            });
        }
        JsonArray storeList = new JsonArray();
        for (JsonObject store : stores) {
            storeList.add(store);
        }
        JsonObject result = new JsonObject();
        result.addProperty("cityName", city == null ? "" : text(city, "cityName"));
        result.add("storeList", storeList);
        return result;
    }

    static JsonObject regionList(ShopServer.Request request) {
        JsonObject city = cityOf(request.shop, "phoneAreaCode", request.str("CityPhoneCode"));
        JsonObject result = new JsonObject();
        result.add("regionList", city == null ? new JsonArray() : regionsOf(city));
        return result;
    }

    /** The city's regions (regionCode, regionName). */
    static JsonArray regionsOf(JsonObject city) {
        JsonArray regions = new JsonArray();
        for (JsonElement element : city.getAsJsonArray("regions")) {
            JsonObject item = new JsonObject();
            item.addProperty("regionCode", text(element.getAsJsonObject(), "regionCode"));
            item.addProperty("regionName", text(element.getAsJsonObject(), "regionName"));
            regions.add(item);
        }
        return regions;
    }

    /** The provinces with the cities that have stores (of the named list, when one is named), as AreaBean reads them. */
    static JsonObject areaList(ShopData shop, String onlyIn) {
        List<String> provinces = new ArrayList<String>();
        JsonArray areaList = new JsonArray();
        for (JsonElement element : shop.list("cities")) {
            JsonObject city = element.getAsJsonObject();
            boolean hasStore = false;
            for (JsonElement storeElement : shop.list("stores")) {
                JsonObject store = storeElement.getAsJsonObject();
                if (text(city, "cityCode").equals(text(store, "cityCode"))
                        && (onlyIn == null || shop.find(onlyIn, "storeId", text(store, "storeId")) != null)) {
                    hasStore = true;
                }
            }
            if (!hasStore) {
                continue;
            }
            int index = provinces.indexOf(text(city, "provinceName"));
            if (index < 0) {
                provinces.add(text(city, "provinceName"));
                JsonObject province = new JsonObject();
                province.addProperty("provinceName", text(city, "provinceName"));
                province.add("cityList", new JsonArray());
                areaList.add(province);
                index = provinces.size() - 1;
            }
            JsonObject item = new JsonObject();
            item.addProperty("cityName", text(city, "cityName"));
            item.addProperty("phoneAreaCode", text(city, "phoneAreaCode"));
            areaList.get(index).getAsJsonObject().getAsJsonArray("cityList").add(item);
        }
        JsonObject result = new JsonObject();
        result.add("areaList", areaList);
        return result;
    }

    static JsonObject cityOf(ShopData shop, String field, String value) {
        return value.isEmpty() ? null : shop.find("cities", field, value);
    }

    // ---------------------------------------------------------------- helpers

    /** The records of the named list that belong to the customer (customerId). */
    static List<JsonObject> own(ShopData shop, String list, JsonObject customer) {
        String customerId = text(customer, "customerId");
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (customerId.equals(text(record, "customerId"))) {
                records.add(record);
            }
        }
        return records;
    }

    /** The page PageIndex (from 1) of PageSize records under the list's name, with "total". */
    static JsonObject pageResult(String listName, List<JsonObject> records, ShopServer.Request request) {
        int size = request.num("PageSize") > 0 ? request.num("PageSize") : records.size();
        int index = Math.max(1, request.num("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(records.size(), index * size); i++) {
            page.add(records.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", records.size());
        result.add(listName, page);
        return result;
    }

    static void newestFirst(List<JsonObject> records, final String timeField) {
        Collections.sort(records, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, timeField).compareTo(text(a, timeField));
            }
        });
    }

    static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement element : array) {
                if (value.equals(element.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A field as text ("" when absent). */
    static String text(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static int intOf(JsonObject record, String field) {
        return (int) number(text(record, field));
    }

    static double number(String text) {
        try {
            return text == null || text.trim().isEmpty() ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** Metres between two points. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }
}
