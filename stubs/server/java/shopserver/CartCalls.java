// Part of the stand-in for the shop's server: the calls of the cart, checkout, payment and points.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The calls of the cart, checkout, payment and points. The data (shop-data-cart.json and the shared lists):
 * <ul>
 * <li>"cartItems": the customers' cart lines: itemCartId, customerId, localItemId, skuId, storeId, num,
 * isSelected (1/0), and scanPurchaseStoreId for a line of a store's scan-purchase cart. The goods' add-to-cart
 * call adds lines; here they are listed, selected, counted, changed and deleted. A line is of the goods
 * "products" (localItemId; their "skus" when the product has some: skuId, price, skuProperty, stock) and takes
 * the stock of its store.</li>
 * <li>"orders" (see OrderCalls): tid, taobaoTradeId the order number, customerId, orderStatus ("1" waiting for
 * payment, "3" paid), payment, endPayTime, itemList. Paying reads and changes them; a balance payment is also a
 * consumption of the customer's "walletRecords".</li>
 * <li>the customers' money and points, in their records: accountBalance, points, payPassword (the balance
 * password as the app sends it, or the MD5 inside it) and verifyCode (the SMS code every code request sends);</li>
 * <li>the stores' city delivery, in their records: cityDeliveryList (its areas: minDeliveryAmount,
 * maxFreeDeliveryAmount and the corners, deliveryAreaLocationList) and cityDeliveryTips; a store without one
 * offers express and pick-up only;</li>
 * <li>"payMethods": the ways the shop takes payment (BusinessPayMethodBean's flags); "payConfig": the WeChat pay
 * keys a third-party payment hands to the app (appId, apiKey, merchanId, notifyUrl);</li>
 * <li>"scanPayCustomers": the customers who opened paying by code (customerId, deviceId); "paymentCodes": the codes
 * handed out (paymentCode, customerId, payStatus 0 unpaid, 1 paid, payment), paid by the store's till;</li>
 * <li>"svipGifts": the gifts of the black card (picUrl, title);</li>
 * <li>points: "signPointRound" (the days of a sign-in round: dayName, point), "customerSigns" (customerId, date),
 * "signPushTips" (customerId, isOpen), "pointTasks" (taskId, taskName, taskTips, point), "pointDetails"
 * (customerId, title, point, createTime), "pointExchanges" (customerId, exchageId, title, picUrl, point,
 * exchangeTime, exchageCode) and "coupons" (the shop's coupons; those with an exchangePointNum are bought with
 * points).</li>
 * </ul>
 */
class CartCalls {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    static final String TRADE_NORMAL = "1";
    static final String TRADE_INVALID = "4";
    static final String DELIVERY_EXPRESS = "1";
    static final String DELIVERY_CITY = "2";
    static final String DELIVERY_SELF_PICK = "3";

    static final int ORDER_WAIT_PAY = OrderCalls.STATUS_TO_PAY;
    static final int ORDER_PAID = OrderCalls.STATUS_TO_SEND;

    static final int PAY_WECHAT = 1;
    static final int PAY_ALIPAY = 2;
    static final int PAY_BALANCE = 4;
    static final int PAY_BALANCE_WECHAT = 5;
    static final int PAY_BALANCE_ALIPAY = 6;
    static final int PAY_CASH_ON_DELIVERY = 21;

    static void register(ShopServer server) {
        registerCart(server);
        registerPay(server);
        registerScanPay(server);
        registerPoints(server);
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static double dbl(JsonObject record, String field) {
        String text = str(record, field).trim();
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(JsonObject record, String field) {
        return (int) dbl(record, field);
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String customerId(JsonObject customer) {
        return str(customer, "customerId");
    }

    static boolean mine(JsonObject record, JsonObject customer) {
        return str(record, "customerId").equals(customerId(customer));
    }

    /** The next id of a list: one more than the largest numeric value of the field, from the base. */
    static String nextId(ShopData shop, String list, String field, long base) {
        long max = base;
        for (JsonElement element : shop.list(list)) {
            try {
                max = Math.max(max, Long.parseLong(str(element.getAsJsonObject(), field)));
            } catch (NumberFormatException e) {
                // not a numeric id
            }
        }
        return String.valueOf(max + 1);
    }

    static JsonArray page(List<JsonObject> records, ShopServer.Request request, int defaultSize) {
        int pageSize = request.num("PageSize") > 0 ? request.num("PageSize") : defaultSize;
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray rows = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < records.size() && i < pageIndex * pageSize; i++) {
            rows.add(records.get(i).deepCopy());
        }
        return rows;
    }

    /** The SMS code is the customer's verify code; a wrong one is refused. */
    static void checkVerifyCode(JsonObject customer, String verifyCode) throws ShopServer.Refusal {
        if (!verifyCode.equals(str(customer, "verifyCode"))) {
            throw new ShopServer.Refusal("0010", "\u9a8c\u8bc1\u7801\u9519\u8bef");
        }
    }

    /** AES of the text with the MD5 of the key, as the app's StringEncrypter: mode 0 encrypts to Base64, 1 decrypts. */
    static String aes(String key, String text, int mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            if (mode == 1) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
            }
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            return "";
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    // ------------------------------------------------------------------ the cart

    static JsonObject product(ShopData shop, JsonObject line) {
        return shop.find("products", "localItemId", str(line, "localItemId"));
    }

    /** The product's SKU of the line, or null when the product has no SKUs. */
    static JsonObject sku(JsonObject product, String skuId) {
        if (product == null || !product.has("skus")) {
            return null;
        }
        for (JsonElement element : product.getAsJsonArray("skus")) {
            if (str(element.getAsJsonObject(), "skuId").equals(skuId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price the line is bought at: its SKU's price, else the product's promotion price when it has one. */
    static double price(JsonObject product, JsonObject sku) {
        if (sku != null && !str(sku, "price").isEmpty()) {
            return dbl(sku, "price");
        }
        return str(product, "promotionPrice").isEmpty() ? dbl(product, "price") : dbl(product, "promotionPrice");
    }

    /** The stock of the line's goods in its store. */
    static int stock(JsonObject product, JsonObject sku, String storeId) {
        JsonObject stock = sku != null && sku.has("stock") ? sku.getAsJsonObject("stock")
                : product != null && product.has("stock") ? product.getAsJsonObject("stock") : null;
        return stock == null || !stock.has(storeId) ? 0 : stock.get(storeId).getAsInt();
    }

    /** Why the line can't be bought: the goods are gone or sold out in the store; "" when it can be. */
    static String invalidTips(ShopData shop, JsonObject line) {
        JsonObject product = product(shop, line);
        if (product == null) {
            return "\u5546\u54c1\u5df2\u5931\u6548";
        }
        if (stock(product, sku(product, str(line, "skuId")), str(line, "storeId")) <= 0) {
            return "\u5546\u54c1\u5df2\u552e\u7f44";
        }
        return "";
    }

    /**
     * The customer's cart lines: with a ScanPurchaseStoreId, the lines of that store's scan-purchase cart (lines
     * with that scanPurchaseStoreId), else the lines of the ordinary cart (lines without one).
     */
    static List<JsonObject> cartLines(ShopServer.Request request, JsonObject customer) {
        String scanStoreId = request.str("ScanPurchaseStoreId");
        List<JsonObject> lines = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("cartItems")) {
            JsonObject line = element.getAsJsonObject();
            if (mine(line, customer) && scanStoreId.equals(str(line, "scanPurchaseStoreId"))) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The ids of {"ItemCartIds": [{"itemCartId": ...}, ...]}; none for "". */
    static Set<String> selectedIds(String json) {
        Set<String> ids = new HashSet<String>();
        if (json == null || json.trim().isEmpty()) {
            return ids;
        }
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        JsonElement list = object.has("ItemCartIds") ? object.get("ItemCartIds") : object.get("itemCartIds");
        if (list != null && list.isJsonArray()) {
            for (JsonElement id : list.getAsJsonArray()) {
                ids.add(str(id.getAsJsonObject(), "itemCartId"));
            }
        }
        return ids;
    }

    /** The line as the app's CartItemBean reads it. */
    static JsonObject cartItem(ShopData shop, JsonObject line) {
        JsonObject product = product(shop, line);
        JsonObject sku = sku(product, str(line, "skuId"));
        JsonObject item = new JsonObject();
        item.addProperty("itemCartId", str(line, "itemCartId"));
        item.addProperty("localItemId", str(line, "localItemId"));
        item.addProperty("skuId", str(line, "skuId"));
        item.addProperty("title", str(product, "title"));
        item.addProperty("picUrl", str(product, "picUrl"));
        item.addProperty("skuProperty", str(sku, "skuProperty"));
        item.addProperty("processingItemName", "");
        item.addProperty("price", product == null ? "0" : money(dbl(product, "price")));
        item.addProperty("memberPrice", product == null ? "0" : money(price(product, sku)));
        item.addProperty("itemNum", String.valueOf(num(line, "num")));
        item.addProperty("num", String.valueOf(num(line, "num")));
        item.addProperty("limitItemNum", "0");
        item.addProperty("buyItemNum", "0");
        item.addProperty("minItemBuyNum", "1");
        item.addProperty("storeCount", String.valueOf(stock(product, sku, str(line, "storeId"))));
        item.addProperty("isOverLimitItemNum", "0");
        item.addProperty("isPromotion", "0");
        item.addProperty("promotionLimitQuantityTips", "");
        String tips = invalidTips(shop, line);
        item.addProperty("invalidCartType", tips.isEmpty() ? "0" : "1");
        item.addProperty("invalidCartTypeTips", tips);
        item.addProperty("isSelected", num(line, "isSelected") == 1 ? "1" : "0");
        return item;
    }

    /** A cart of one trade type: its goods in one group, with the amounts of the selected ones. */
    static JsonObject cartGroup(String tradeType, String title, JsonArray items, double amount) {
        JsonObject activity = new JsonObject();
        activity.addProperty("cartActivityItemType", "0");
        activity.addProperty("cartActivityItemTypeId", "");
        activity.addProperty("cartActivityItemSubTitle", "");
        activity.add("cartItemList", items);
        JsonArray activities = new JsonArray();
        activities.add(activity);
        JsonObject cart = new JsonObject();
        cart.addProperty("cartItemTradeType", tradeType);
        cart.addProperty("cartItemTradeTypeTitle", title);
        cart.addProperty("totalAmount", money(amount));
        cart.addProperty("itemTotalAmount", money(amount));
        cart.addProperty("taxAmount", "0");
        cart.addProperty("taxTips", "");
        cart.addProperty("buyMultiItemTips", "");
        cart.add("cartActivityItemList", activities);
        return cart;
    }

    /** How many goods the customer's cart holds (lines that can be bought). */
    static int cartCount(ShopServer.Request request, JsonObject customer) {
        int count = 0;
        for (JsonObject line : cartLines(request, customer)) {
            if (invalidTips(request.shop, line).isEmpty()) {
                count += num(line, "num");
            }
        }
        return count;
    }

    /**
     * The customer's cart: the lines that can be bought (selected: those JsonItemCartIds names, none when it is
     * empty; the choice is kept) with the amount of the selected ones, then the lines that can't.
     */
    static JsonObject cartList(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        Set<String> selected = selectedIds(request.str("JsonItemCartIds"));
        JsonArray valid = new JsonArray();
        JsonArray invalid = new JsonArray();
        double amount = 0;
        for (JsonObject line : cartLines(request, customer)) {
            line.addProperty("isSelected", selected.contains(str(line, "itemCartId")) ? 1 : 0);
            JsonObject item = cartItem(request.shop, line);
            if (str(item, "invalidCartTypeTips").isEmpty()) {
                valid.add(item);
                if (num(line, "isSelected") == 1) {
                    amount += dbl(item, "memberPrice") * num(line, "num");
                }
            } else {
                invalid.add(item);
            }
        }
        JsonArray carts = new JsonArray();
        if (valid.size() > 0) {
            carts.add(cartGroup(TRADE_NORMAL, "", valid, amount));
        }
        if (invalid.size() > 0) {
            carts.add(cartGroup(TRADE_INVALID, "\u5931\u6548\u5546\u54c1", invalid, 0));
        }
        JsonObject result = new JsonObject();
        result.addProperty("cartNum", String.valueOf(cartCount(request, customer)));
        result.addProperty("isCrossBorderBusiness", "0");
        result.add("shoppingCartList", carts);
        return result;
    }

    static JsonObject line(ShopServer.Request request, JsonObject customer, String itemCartId) throws ShopServer.Refusal {
        JsonObject line = request.shop.find("cartItems", "itemCartId", itemCartId);
        if (line == null || !mine(line, customer)) {
            throw new ShopServer.Refusal("001", "\u8d2d\u7269\u8f66\u5546\u54c1\u4e0d\u5b58\u5728");
        }
        return line;
    }

    /** Adds goods to the customer's cart: to the line of the same goods, SKU and store, else a new line. */
    static void addToCart(ShopData shop, JsonObject customer, String localItemId, String skuId, String storeId, int count) {
        addToCart(shop, customer, localItemId, skuId, storeId, "", count);
    }

    /** Adds to the store's scan-purchase cart when scanPurchaseStoreId is not "", else to the ordinary cart. */
    static void addToCart(ShopData shop, JsonObject customer, String localItemId, String skuId, String storeId,
                          String scanPurchaseStoreId, int count) {
        for (JsonElement element : shop.list("cartItems")) {
            JsonObject line = element.getAsJsonObject();
            if (mine(line, customer) && str(line, "localItemId").equals(localItemId) && str(line, "skuId").equals(skuId)
                    && str(line, "storeId").equals(storeId) && str(line, "scanPurchaseStoreId").equals(scanPurchaseStoreId)) {
                line.addProperty("num", num(line, "num") + count);
                return;
            }
        }
        JsonObject line = new JsonObject();
        line.addProperty("itemCartId", nextId(shop, "cartItems", "itemCartId", 0));
        line.addProperty("customerId", customer.get("customerId").getAsInt());
        line.addProperty("localItemId", localItemId);
        line.addProperty("skuId", skuId);
        line.addProperty("storeId", storeId);
        line.addProperty("num", count);
        line.addProperty("isSelected", 1);
        if (!scanPurchaseStoreId.isEmpty()) {
            line.addProperty("scanPurchaseStoreId", scanPurchaseStoreId);
        }
        shop.list("cartItems").add(line);
    }

    static void registerCart(ShopServer server) {
        server.on("EasySupport.GetNewDeliveryBusinessList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject store = request.shop.find("stores", "storeId", str(customer, "storeId"));
                JsonArray types = new JsonArray();
                types.add(deliveryType(DELIVERY_EXPRESS, "\u5feb\u9012\u914d\u9001"));
                if (store != null && store.has("cityDeliveryList")) {
                    types.add(deliveryType(DELIVERY_CITY, "\u540c\u57ce\u914d\u9001"));
                }
                types.add(deliveryType(DELIVERY_SELF_PICK, "\u5230\u5e97\u81ea\u63d0"));
                JsonObject result = new JsonObject();
                result.add("deliveryTypeList", types);
                result.addProperty("storeId", str(store, "storeId"));
                result.addProperty("storeName", str(store, "storeName"));
                result.addProperty("storePickTips", "\u5230\u5e97\u81ea\u63d0\uff0c\u514d\u914d\u9001\u8d39");
                result.addProperty("isCrossStorePick", str(store, "isCrossStorePick"));
                result.addProperty("latitude", str(store, "latitude"));
                result.addProperty("longitude", str(store, "longitude"));
                result.addProperty("isSetDefaultAddress", "0");
                result.addProperty("isSetLocationAddress", "0");
                result.addProperty("withoutDefaultAdressTips", "\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740");
                if (store != null && store.has("cityDeliveryList")) {
                    cityDelivery(request.shop, customer, store, result);
                }
                return result;
            }
        });
        server.on("EasySupport.GetShopCartCount", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject result = new JsonObject();
                result.addProperty("num", cartCount(request, request.signedIn()));
                return result;
            }
        });
        server.on("EasySupport.GetUpdateCartItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return cartList(request);
            }
        });
        server.on("EasySupport.GetCartItemCountInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject line = line(request, customer, request.str("ItemCartId"));
                int count = request.num("ItemNum");
                if (count <= 0) {
                    throw new ShopServer.Refusal("001", "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1");
                }
                JsonObject product = product(request.shop, line);
                if (count > stock(product, sku(product, str(line, "skuId")), str(line, "storeId"))) {
                    throw new ShopServer.Refusal("001", "\u5e93\u5b58\u4e0d\u8db3");
                }
                line.addProperty("num", count);
                JsonObject result = new JsonObject();
                result.addProperty("itemNum", count);
                result.addProperty("cartNum", cartCount(request, customer));
                return result;
            }
        });
        server.on("EasySupport.DeleteCartItem", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                Set<String> ids = new HashSet<String>();
                for (String id : request.str("ItemCartIds").split(",")) {
                    ids.add(id.trim());
                }
                JsonArray lines = request.shop.list("cartItems");
                for (int i = lines.size() - 1; i >= 0; i--) {
                    JsonObject line = lines.get(i).getAsJsonObject();
                    if (mine(line, customer) && ids.contains(str(line, "itemCartId"))) {
                        lines.remove(i);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("cartNum", cartCount(request, customer));
                return result;
            }
        });
        server.on("EasySupport.SubmitNewShoppingCartCalc", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return settle(request);
            }
        });
        server.on("EasySupport.BatchAddShoppingCart", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject items = JsonParser.parseString(request.str("JsonItemIds")).getAsJsonObject();
                for (JsonElement element : items.getAsJsonArray("ItemIds")) {
                    JsonObject item = element.getAsJsonObject();
                    int count = Math.max(1, num(item, "itemCount"));
                    addToCart(request.shop, customer, str(item, "itemId"), str(item, "skuId"), str(customer, "storeId"), count);
                }
                JsonObject result = new JsonObject();
                result.addProperty("cartNum", cartCount(request, customer));
                return result;
            }
        });
    }

    /**
     * The store's city delivery in the delivery answer: its areas (cityDeliveryList, each with its corners and
     * amounts) and tips; the customer's default address (isSetDefaultAddress, its position, id and place) and
     * the address the customer chose last (isSetLocationAddress and the customer* fields).
     */
    static void cityDelivery(ShopData shop, JsonObject customer, JsonObject store, JsonObject result) {
        JsonObject byDefault = null;
        JsonObject chosen = null;
        for (JsonElement element : shop.list("addresses")) {
            JsonObject address = element.getAsJsonObject();
            if (mine(address, customer) && "1".equals(str(address, "isDefault"))) {
                byDefault = address;
            }
            if (mine(address, customer) && num(address, "isSelected") == 1) {
                chosen = address;
            }
        }
        result.addProperty("deliveryTips", str(store, "cityDeliveryTips"));
        result.add("cityDeliveryList", store.get("cityDeliveryList").deepCopy());
        result.addProperty("isSetDefaultAddress", byDefault == null ? "0" : "1");
        if (byDefault != null) {
            result.addProperty("latitude", str(byDefault, "latitude"));
            result.addProperty("longitude", str(byDefault, "longitude"));
            result.addProperty("deliveryId", str(byDefault, "deliveryId"));
            result.addProperty("locationAdress", str(byDefault, "locationAdress"));
        }
        result.addProperty("isSetLocationAddress", chosen == null ? "0" : "1");
        if (chosen != null) {
            result.addProperty("customerLatitude", str(chosen, "latitude"));
            result.addProperty("customerLongitude", str(chosen, "longitude"));
            result.addProperty("customerDeliveryId", str(chosen, "deliveryId"));
            result.addProperty("customerLocationAddress", str(chosen, "locationAdress"));
        }
    }

    static JsonObject deliveryType(String id, String name) {
        JsonObject type = new JsonObject();
        type.addProperty("deliveryTypeId", id);
        type.addProperty("deliveryTypeName", name);
        type.addProperty("deliveryBusinessType", id);
        return type;
    }

    /**
     * Settles the selected lines: refused ("001") with none selected; refused ("002", with the goods in the
     * Result) when some can't be bought or not as many; else the amount and the token the order page takes.
     */
    static JsonObject settle(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        Set<String> selected = selectedIds(request.str("JsonItemCartIds"));
        JsonArray unavailable = new JsonArray();
        JsonArray ids = new JsonArray();
        double amount = 0;
        int count = 0;
        for (JsonObject line : cartLines(request, customer)) {
            if (!selected.contains(str(line, "itemCartId"))) {
                continue;
            }
            JsonObject product = product(request.shop, line);
            JsonObject sku = sku(product, str(line, "skuId"));
            String tips = invalidTips(request.shop, line);
            if (tips.isEmpty() && num(line, "num") > stock(product, sku, str(line, "storeId"))) {
                tips = "\u5e93\u5b58\u4e0d\u8db3";
            }
            if (!tips.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("localItemId", str(line, "localItemId"));
                item.addProperty("skuId", str(line, "skuId"));
                item.addProperty("title", str(product, "title"));
                item.addProperty("picUrl", str(product, "picUrl"));
                item.addProperty("skuProperty", str(sku, "skuProperty"));
                item.addProperty("itemNum", String.valueOf(num(line, "num")));
                item.addProperty("num", String.valueOf(num(line, "num")));
                item.addProperty("invalidCartTypeTips", tips);
                unavailable.add(item);
                continue;
            }
            amount += price(product, sku) * num(line, "num");
            count += num(line, "num");
            ids.add(str(line, "itemCartId"));
        }
        if (unavailable.size() > 0) {
            JsonObject result = new JsonObject();
            result.add("cartItemList", unavailable);
            throw new ShopServer.Refusal("002", "\u4ee5\u4e0b\u5546\u54c1\u6682\u4e0d\u80fd\u8d2d\u4e70", result);
        }
        if (ids.size() == 0) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u8981\u7ed3\u7b97\u7684\u5546\u54c1");
        }
        JsonObject result = new JsonObject();
        result.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
        result.add("itemCartIds", ids);
        result.addProperty("itemNum", count);
        result.addProperty("totalAmount", money(amount));
        return result;
    }

    // ------------------------------------------------------------------ paying an order

    static JsonObject order(ShopServer.Request request, JsonObject customer, String field, String value) throws ShopServer.Refusal {
        JsonObject order = request.shop.find("orders", field, value);
        if (order == null || !mine(order, customer)) {
            throw new ShopServer.Refusal("001", "\u8ba2\u5355\u4e0d\u5b58\u5728");
        }
        return order;
    }

    /** The order is still waiting for its payment and in time; an order past its pay time is refused ("004"). */
    static void checkWaitingPay(JsonObject order) throws ShopServer.Refusal {
        if (num(order, "orderStatus") != ORDER_WAIT_PAY) {
            throw new ShopServer.Refusal("008", "\u8ba2\u5355\u5df2\u652f\u4ed8\u6216\u5df2\u53d6\u6d88");
        }
        String endPayTime = str(order, "endPayTime");
        if (!endPayTime.isEmpty() && LocalDateTime.parse(endPayTime, TIME).isBefore(LocalDateTime.now())) {
            throw new ShopServer.Refusal("004", "\u652f\u4ed8\u671f\u9650\u8fc7\u4e86\uff0c\u4e0b\u6b21\u8981\u65e9\u70b9\u54e6");
        }
    }

    /** Takes the amount from the customer's balance; a balance too small is refused. */
    static void takeBalance(JsonObject customer, double amount) throws ShopServer.Refusal {
        double balance = dbl(customer, "accountBalance");
        if (balance < amount) {
            throw new ShopServer.Refusal("003", "\u8d26\u6237\u4f59\u989d\u4e0d\u8db3");
        }
        customer.addProperty("accountBalance", Double.parseDouble(money(balance - amount)));
    }

    /** A balance payment is confirmed by the SMS code or, when AccountBalancePwd is given, the balance password. */
    static void checkBalanceAuth(ShopServer.Request request, JsonObject customer) throws ShopServer.Refusal {
        if ("1".equals(str(request.shop.object("payMethods"), "openNoPwdPay"))) {
            return;
        }
        String pwd = request.str("AccountBalancePwd");
        if (!pwd.isEmpty()) {
            String kept = str(customer, "payPassword");
            String md5 = aes(customerId(customer), pwd, 1);
            if (kept.isEmpty() || !(kept.equals(pwd) || kept.equalsIgnoreCase(md5))) {
                throw new ShopServer.Refusal("0012", "\u652f\u4ed8\u5bc6\u7801\u9519\u8bef");
            }
        } else {
            checkVerifyCode(customer, request.str("VerifyCode"));
        }
    }

    /**
     * What the app's OrderPayer needs to start a WeChat payment: the shop's pay keys and the amount, encrypted with
     * the key the app decrypts with (shop, order, customer and the last four digits of the customer's mobile).
     */
    static JsonObject wechatPayParams(ShopData shop, JsonObject customer, String orderId, String orderNo, String storeName, double amount) {
        JsonObject config = shop.object("payConfig");
        String mobile = str(customer, "mobile");
        String shopId = str(customer, "businessId");
        String key = shopId + orderId + customerId(customer) + mobile.substring(Math.max(0, mobile.length() - 4));
        JsonObject result = new JsonObject();
        result.addProperty("orderId", orderId);
        result.addProperty("orderNo", orderNo);
        result.addProperty("appid", aes(key, str(config, "appId"), 0));
        result.addProperty("apiKey", aes(key, str(config, "apiKey"), 0));
        result.addProperty("merchanId", aes(key, str(config, "merchanId"), 0));
        result.addProperty("tmallShopId", shopId);
        result.addProperty("orderPriceStr", aes(key, money(amount), 0));
        result.addProperty("storeName", storeName);
        result.addProperty("notifyUrl", str(config, "notifyUrl"));
        return result;
    }

    static void registerPay(ShopServer server) {
        server.on("EasySupport.GetBusinessPayMethod", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                request.signedIn();
                return request.shop.object("payMethods").deepCopy();
            }
        });
        server.on("EasySupport.GetWaitPayOrderInfoByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject order = order(request, customer, "tid", request.str("OrderId"));
                if (num(order, "orderStatus") != ORDER_WAIT_PAY) {
                    throw new ShopServer.Refusal("005", "\u8ba2\u5355\u5df2\u652f\u4ed8\u6216\u5df2\u53d6\u6d88");
                }
                return waitPayInfo(customer, dbl(order, "payment"), str(order, "endPayTime"));
            }
        });
        server.on("EasySupport.GetNewAccountVerifyCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                checkWaitingPay(order(request, customer, "tid", request.str("OrderId")));
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.SubmitNewPayOrderByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return payOrder(request);
            }
        });
        server.on("EasySupport.GetOrderStatusByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.signedIn(), "tid", request.str("OrderId"));
                JsonObject result = new JsonObject();
                result.addProperty("orderStatus", num(order, "orderStatus"));
                return result;
            }
        });
        server.on("EasySupport.GetPaySuccessInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.signedIn(), "taobaoTradeId", request.str("OrderNo"));
                JsonObject result = new JsonObject();
                result.addProperty("orderId", str(order, "tid"));
                result.addProperty("orderNo", str(order, "taobaoTradeId"));
                result.addProperty("payment", money(dbl(order, "payment")));
                return result;
            }
        });
        server.on("EasySupport.GetPaySVIPSuccessInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.signedIn(), "taobaoTradeId", request.str("OrderNo"));
                JsonObject result = new JsonObject();
                result.addProperty("orderId", str(order, "tid"));
                result.addProperty("validDate", LocalDate.now().plusYears(1).format(DAY));
                result.addProperty("giftTips", "\u5f00\u5361\u793c\u5305\uff0c\u4efb\u9009\u4e00\u4efd");
                result.add("giftItemList", request.shop.list("svipGifts").deepCopy());
                return result;
            }
        });
        server.on("EasySupport.SubmitSVIPGiftItem", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject order = order(request, request.signedIn(), "tid", request.str("OrderId"));
                if (num(order, "orderStatus") == ORDER_WAIT_PAY) {
                    throw new ShopServer.Refusal("001", "\u8ba2\u5355\u5c1a\u672a\u652f\u4ed8");
                }
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.GetWaitPayServiceOrderInfoByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject order = serviceOrder(request, customer);
                return waitPayInfo(customer, dbl(order, "amount"), str(order, "endPayTime"));
            }
        });
        server.on("EasySupport.GetNewServiceAccountVerifyCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                serviceOrder(request, request.signedIn());
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.SubmitPayServiceOrderByOrderId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject order = serviceOrder(request, customer);
                int payType = request.num("PayType");
                double amount = dbl(order, "amount");
                if (payType == PAY_BALANCE) {
                    checkBalanceAuth(request, customer);
                    takeBalance(customer, amount);
                    CustomerCalls.walletRecord(request.shop, customer, CustomerCalls.KIND_CONSUMPTION, "\u4f59\u989d\u652f\u4ed8", amount)
                            .addProperty("orderId", str(order, "orderId"));
                    ServiceCalls.toUse(request.shop, order);
                    JsonObject result = new JsonObject();
                    result.addProperty("orderId", str(order, "orderId"));
                    return result;
                }
                return thirdPartyPay(request, customer, payType, str(order, "orderId"), str(order, "orderNo"), amount);
            }
        });
    }

    /** The service order waiting for its payment. */
    static JsonObject serviceOrder(ShopServer.Request request, JsonObject customer) throws ShopServer.Refusal {
        JsonObject order = request.shop.find("serviceOrders", "orderId", request.str("OrderId"));
        if (order == null || !mine(order, customer)) {
            throw new ShopServer.Refusal("001", "\u8ba2\u5355\u4e0d\u5b58\u5728");
        }
        if (!ServiceCalls.WAIT_PAY.equals(str(order, "state"))) {
            throw new ShopServer.Refusal("008", "\u8ba2\u5355\u5df2\u652f\u4ed8\u6216\u5df2\u53d6\u6d88");
        }
        return order;
    }

    static JsonObject waitPayInfo(JsonObject customer, double payment, String endPayTime) {
        double balance = dbl(customer, "accountBalance");
        JsonObject result = new JsonObject();
        result.addProperty("payment", payment);
        result.addProperty("accountAmount", balance);
        result.addProperty("extraAmount", Double.parseDouble(money(Math.max(0, payment - balance))));
        result.addProperty("endPayTime", endPayTime);
        result.addProperty("serverTime", now());
        result.addProperty("cashOnDeliveryTips", "");
        result.addProperty("isReOpenGroup", 0);
        return result;
    }

    /**
     * A third-party payment (WeChat, alone or after the balance): the balance part is checked but taken only when
     * the payment comes; the app gets the WeChat keys. Alipay and the others are not taken.
     */
    static JsonObject thirdPartyPay(ShopServer.Request request, JsonObject customer, int payType, String orderId, String orderNo,
                                    double amount) throws ShopServer.Refusal {
        double byPayment = amount;
        if (payType == PAY_BALANCE_WECHAT) {
            checkBalanceAuth(request, customer);
            byPayment = Math.max(0, amount - dbl(customer, "accountBalance"));
        } else if (payType != PAY_WECHAT) {
            throw new ShopServer.Refusal("0016", "\u6682\u4e0d\u652f\u6301\u8be5\u652f\u4ed8\u65b9\u5f0f");
        }
        JsonObject store = request.shop.find("stores", "storeId", str(customer, "storeId"));
        return wechatPayParams(request.shop, customer, orderId, orderNo, str(store, "storeName"), byPayment);
    }

    /**
     * Pays the order: from the balance (confirmed by the SMS code or the balance password) it is paid at once;
     * WeChat answers the keys the app pays with; cash on delivery waits for the goods.
     */
    static JsonObject payOrder(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        JsonObject order = order(request, customer, "taobaoTradeId", request.str("OrderNo"));
        checkWaitingPay(order);
        int payType = request.num("PayType");
        double amount = dbl(order, "payment");
        JsonObject result = new JsonObject();
        result.addProperty("orderId", str(order, "tid"));
        result.addProperty("orderNo", str(order, "taobaoTradeId"));
        if (payType == PAY_BALANCE) {
            checkBalanceAuth(request, customer);
            takeBalance(customer, amount);
            CustomerCalls.walletRecord(request.shop, customer, CustomerCalls.KIND_CONSUMPTION, "\u4f59\u989d\u652f\u4ed8", amount)
                    .addProperty("orderId", str(order, "tid"));
            order.addProperty("orderStatus", String.valueOf(ORDER_PAID));
            order.addProperty("paidTime", now());
            return result;
        }
        if (payType == PAY_CASH_ON_DELIVERY) {
            if (!"1".equals(str(request.shop.object("payMethods"), "enableCashOnDelivery"))) {
                throw new ShopServer.Refusal("0016", "\u6682\u4e0d\u652f\u6301\u8d27\u5230\u4ed8\u6b3e");
            }
            order.addProperty("cashOnDelivery", true);
            order.addProperty("orderStatus", String.valueOf(ORDER_PAID));
            return result;
        }
        return thirdPartyPay(request, customer, payType, str(order, "tid"), str(order, "taobaoTradeId"), amount);
    }

    // ------------------------------------------------------------------ paying by code at the store

    static void registerScanPay(ShopServer server) {
        server.on("EasySupport.GetNewScanCodePayVerifyCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                request.signedIn();
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.SubmitOpenScanCodePay", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                checkVerifyCode(customer, request.str("VerifyCode"));
                JsonObject opened = request.shop.find("scanPayCustomers", "customerId", customerId(customer));
                if (opened == null) {
                    opened = new JsonObject();
                    opened.addProperty("customerId", customerId(customer));
                    request.shop.list("scanPayCustomers").add(opened);
                }
                opened.addProperty("deviceId", request.str("DeviceUniqueIndentify"));
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.GetCustomerPaymentCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                if (request.shop.find("scanPayCustomers", "customerId", customerId(customer)) == null) {
                    throw new ShopServer.Refusal("002", "\u8bf7\u5148\u5f00\u901a\u4ed8\u6b3e\u7801");
                }
                JsonObject code = new JsonObject();
                code.addProperty("paymentCode", nextId(request.shop, "paymentCodes", "paymentCode", 280000000000000000L));
                code.addProperty("customerId", customerId(customer));
                code.addProperty("payStatus", 0);
                code.addProperty("payment", "0.00");
                request.shop.list("paymentCodes").add(code);
                JsonObject result = new JsonObject();
                result.addProperty("paymentCode", str(code, "paymentCode"));
                result.addProperty("qrCodeUrl", "");
                return result;
            }
        });
        server.on("EasySupport.GetCustomerPaymentInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject code = request.shop.find("paymentCodes", "paymentCode", request.str("PaymentCode"));
                if (code == null || !mine(code, request.signedIn())) {
                    throw new ShopServer.Refusal("001", "\u4ed8\u6b3e\u7801\u4e0d\u5b58\u5728");
                }
                JsonObject result = new JsonObject();
                result.addProperty("payStatus", num(code, "payStatus"));
                result.addProperty("payment", str(code, "payment"));
                return result;
            }
        });
    }

    // ------------------------------------------------------------------ points

    static int points(JsonObject customer) {
        return num(customer, "points");
    }

    /** Gives (or takes, with a negative number) points, with an entry of the points detail. */
    static void addPoints(ShopData shop, JsonObject customer, int point, String title) {
        customer.addProperty("points", points(customer) + point);
        JsonObject detail = new JsonObject();
        detail.addProperty("customerId", customerId(customer));
        detail.addProperty("title", title);
        detail.addProperty("point", (point > 0 ? "+" : "") + point);
        detail.addProperty("createTime", now());
        shop.list("pointDetails").add(detail);
    }

    static boolean signedOn(ShopData shop, JsonObject customer, LocalDate day) {
        for (JsonElement element : shop.list("customerSigns")) {
            JsonObject sign = element.getAsJsonObject();
            if (mine(sign, customer) && str(sign, "date").equals(day.format(DAY))) {
                return true;
            }
        }
        return false;
    }

    /** The days signed in a row up to the day. */
    static int signDays(ShopData shop, JsonObject customer, LocalDate day) {
        int days = 0;
        while (signedOn(shop, customer, day.minusDays(days))) {
            days++;
        }
        return days;
    }

    /**
     * Opening the sign-in page signs the customer in for the day: the day's place in the round (the days signed
     * in a row) gives its points. Answers the round, the days signed and the points.
     */
    static JsonObject signIn(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        ShopData shop = request.shop;
        JsonArray round = shop.list("signPointRound");
        LocalDate today = LocalDate.now();
        int todayPoint = 0;
        if (!signedOn(shop, customer, today) && round.size() > 0) {
            int place = signDays(shop, customer, today.minusDays(1)) % round.size();
            todayPoint = num(round.get(place).getAsJsonObject(), "point");
            JsonObject sign = new JsonObject();
            sign.addProperty("customerId", customerId(customer));
            sign.addProperty("date", today.format(DAY));
            sign.addProperty("point", todayPoint);
            shop.list("customerSigns").add(sign);
            addPoints(shop, customer, todayPoint, "\u7b7e\u5230");
        } else {
            for (JsonElement element : shop.list("customerSigns")) {
                JsonObject sign = element.getAsJsonObject();
                if (mine(sign, customer) && str(sign, "date").equals(today.format(DAY))) {
                    todayPoint = num(sign, "point");
                }
            }
        }
        int signDays = signDays(shop, customer, today);
        int signedInRound = round.size() == 0 ? 0 : (signDays - 1) % round.size() + 1;
        JsonArray days = new JsonArray();
        for (int i = 0; i < round.size(); i++) {
            JsonObject day = round.get(i).getAsJsonObject().deepCopy();
            day.addProperty("isSign", i < signedInRound ? 1 : 0);
            days.add(day);
        }
        JsonObject tips = shop.find("signPushTips", "customerId", customerId(customer));
        JsonObject result = new JsonObject();
        result.addProperty("signDays", signDays);
        result.addProperty("isSignToday", 1);
        result.addProperty("todayPoint", todayPoint);
        result.addProperty("totalPoint", points(customer));
        result.addProperty("isOpenPushTips", tips == null ? 0 : num(tips, "isOpen"));
        result.add("signPointList", days);
        return result;
    }

    /** The coupons the points buy, still to be had. */
    static List<JsonObject> exchangeable(ShopData shop) {
        List<JsonObject> coupons = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (num(coupon, "exchangePointNum") > 0 && num(coupon, "remainNum") != 0) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    static void registerPoints(ShopServer server) {
        server.on("EasySupport.GetCustomerSignPointList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return signIn(request);
            }
        });
        server.on("EasySupport.SubmitSignPushTips", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject tips = request.shop.find("signPushTips", "customerId", customerId(customer));
                if (tips == null) {
                    tips = new JsonObject();
                    tips.addProperty("customerId", customerId(customer));
                    request.shop.list("signPushTips").add(tips);
                }
                tips.addProperty("isOpen", request.num("PushType") == 1 ? 1 : 0);
                return JsonNull.INSTANCE;
            }
        });
        server.on("EasySupport.GetPointNumTaskList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                boolean signed = signedOn(request.shop, customer, LocalDate.now());
                JsonArray tasks = new JsonArray();
                for (JsonElement element : request.shop.list("pointTasks")) {
                    JsonObject task = element.getAsJsonObject().deepCopy();
                    task.addProperty("isFinish", "sign".equals(str(task, "taskId")) && signed ? 1 : 0);
                    tasks.add(task);
                }
                JsonObject result = new JsonObject();
                result.add("taskList", tasks);
                return result;
            }
        });
        server.on("EasySupport.GetPointDetailList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                int type = request.num("PointType");
                List<JsonObject> details = new ArrayList<JsonObject>();
                JsonArray all = request.shop.list("pointDetails");
                for (int i = all.size() - 1; i >= 0; i--) {
                    JsonObject detail = all.get(i).getAsJsonObject();
                    boolean gain = !str(detail, "point").startsWith("-");
                    if (mine(detail, customer) && (type == 0 || (type == 1) == gain)) {
                        details.add(detail);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", details.size());
                result.add("pointDetailList", page(details, request, 10));
                return result;
            }
        });
        server.on("EasySupport.GetPointExchangeList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                List<JsonObject> records = new ArrayList<JsonObject>();
                JsonArray all = request.shop.list("pointExchanges");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (mine(all.get(i).getAsJsonObject(), customer)) {
                        records.add(all.get(i).getAsJsonObject());
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", records.size());
                result.add("exchangeList", page(records, request, 20));
                return result;
            }
        });
        server.on("EasySupport.GetNewPointExchaneList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                List<JsonObject> goods = new ArrayList<JsonObject>();
                for (JsonObject coupon : exchangeable(request.shop)) {
                    JsonObject good = new JsonObject();
                    good.addProperty("couponId", str(coupon, "couponId"));
                    good.addProperty("recordId", str(coupon, "couponId"));
                    good.addProperty("title", str(coupon, "title"));
                    good.addProperty("picUrl", str(coupon, "backPic"));
                    good.addProperty("exchagePointNum", str(coupon, "exchangePointNum"));
                    good.addProperty("surplusNum", str(coupon, "remainNum"));
                    good.addProperty("exchageType", String.valueOf(num(coupon, "couponType")));
                    good.addProperty("exchageMethod", num(coupon, "exchageMethod"));
                    goods.add(good);
                }
                JsonObject result = new JsonObject();
                result.addProperty("availablePoint", points(customer));
                result.addProperty("signPointNum", String.valueOf(firstPoint(request.shop, "sign")));
                result.addProperty("evaluatePointNum", String.valueOf(firstPoint(request.shop, "evaluate")));
                result.addProperty("downLoadPointNum", String.valueOf(firstPoint(request.shop, "invite")));
                result.addProperty("isMaxDownLoad", 0);
                result.addProperty("isSigned", signedOn(request.shop, customer, LocalDate.now()) ? "1" : "0");
                result.addProperty("bannerUrl", "");
                result.addProperty("total", goods.size());
                result.add("availableExchageList", page(goods, request, 10));
                return result;
            }
        });
        server.on("EasySupport.SubmitPointExchane", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return exchange(request);
            }
        });
    }

    static int firstPoint(ShopData shop, String taskId) {
        JsonObject task = shop.find("pointTasks", "taskId", taskId);
        return task == null ? 0 : num(task, "point");
    }

    /**
     * Buys a coupon with points: refused when none is left or the points are too few; the customer gets the coupon
     * (a record of "customerCoupons"), loses the points and has an exchange record with the coupon's code.
     */
    static JsonObject exchange(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        JsonObject coupon = request.shop.find("coupons", "couponId", request.str("ExchageId"));
        if (coupon == null || num(coupon, "exchangePointNum") <= 0) {
            throw new ShopServer.Refusal("001", "\u5151\u6362\u5546\u54c1\u4e0d\u5b58\u5728");
        }
        if (num(coupon, "remainNum") == 0) {
            throw new ShopServer.Refusal("001", "\u5df2\u7ecf\u5151\u5b8c\u4e86");
        }
        int cost = num(coupon, "exchangePointNum");
        if (points(customer) < cost) {
            throw new ShopServer.Refusal("002", "\u79ef\u5206\u4e0d\u8db3");
        }
        if (num(coupon, "remainNum") > 0) {
            coupon.addProperty("remainNum", num(coupon, "remainNum") - 1);
        }
        JsonObject record = CouponCalls.giveCoupon(request.shop, customer, coupon);
        addPoints(request.shop, customer, -cost, "\u5151\u6362" + str(coupon, "title"));
        JsonObject exchange = new JsonObject();
        exchange.addProperty("customerId", customerId(customer));
        exchange.addProperty("exchageId", str(coupon, "couponId"));
        exchange.addProperty("title", str(coupon, "title"));
        exchange.addProperty("picUrl", str(coupon, "backPic"));
        exchange.addProperty("point", cost);
        exchange.addProperty("exchangeTime", now());
        exchange.addProperty("exchageCode", str(record, "couponCode"));
        request.shop.list("pointExchanges").add(exchange);
        JsonObject result = new JsonObject();
        result.addProperty("exchageCode", str(record, "couponCode"));
        result.addProperty("recordId", str(record, "recordId"));
        return result;
    }
}
