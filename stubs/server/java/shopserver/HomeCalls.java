// Part of the stand-in for the shop's server: the calls of the home page and its modules.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The home page and the other template pages: which templates the customer's home and found pages use
 * ("customerLayout"), the templates and their tabs ("templates"), the modules of each tab's page
 * ("templatePages"), filled from the shop's data when asked; the stores the customer can switch to and the
 * switch; the customer's coupons not yet shown; the store's news ("articles"), the promotions ("promotions")
 * and the full-reduce activities ("fullReduces") with their goods.
 * <p>
 * A module of a page is given as the app reads it (modularType, modularStyle, modularWidth, modularHeight,
 * modularTitle, ...), with what it shows named by reference and filled here:
 * <ul>
 * <li>goods (1): "productIds", read from the products (price, stock in the customer's store);</li>
 * <li>promotions (3): "promotionId", the promotion's state and goods;</li>
 * <li>store news (4): the articles of the module (their "modularIds") in the customer's store;</li>
 * <li>services (9): the services of the module (their "modularIds");</li>
 * <li>cards (100): "cardIds", read from the cards;</li>
 * <li>the guider's dynamics (12) and the guider (15): the customer's guider;</li>
 * <li>nearby stores (70): the stores, nearest the customer's position first.</li>
 * </ul>
 * Ads (0), quick entries (14), spacing (10) and video (110) are given whole.
 */
class HomeCalls {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final int MODULE_GOODS = 1;
    static final int MODULE_PROMOTION = 3;
    static final int MODULE_STORE_NEWS = 4;
    static final int MODULE_SERVICE = 9;
    static final int MODULE_GUIDER_DYNAMICS = 12;
    static final int MODULE_GUIDER = 15;
    static final int MODULE_STORES = 70;
    static final int MODULE_CARD = 100;

    /** The states of a promotion or full-reduce activity: not started, running, ended. */
    static final int STATUS_NOT_STARTED = 1;
    static final int STATUS_RUNNING = 2;
    static final int STATUS_ENDED = 4;

    /** A goods is sold out in a store that holds none of it. */
    static final int ITEM_ON_SALE = 0;
    static final int ITEM_SOLD_OUT = 2;

    static void register(ShopServer server) {
        server.on("EasySupport.GetCustomerLayoutType", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return request.shop.object("customerLayout").deepCopy();
            }
        });
        server.on("EasySupport.GetTemplateTabList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject template = request.shop.find("templates", "templateId", request.str("TemplateId"));
                if (template == null) {
                    throw new ShopServer.Refusal("001", "\u6a21\u677f\u4e0d\u5b58\u5728");
                }
                return template.deepCopy();
            }
        });
        server.on("EasySupport.GetCustomerHome", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject page = request.shop.find("templatePages", "templateId", request.str("TemplateId"));
                if (page == null) {
                    throw new ShopServer.Refusal("001", "\u6a21\u677f\u4e0d\u5b58\u5728");
                }
                List<JsonObject> modules = templateModules(request, page);
                JsonObject result = new JsonObject();
                result.addProperty("total", modules.size());
                result.addProperty("distance", distanceToStore(request));
                result.add("homeDataList", page(modules, request));
                return result;
            }
        });
        server.on("EasySupport.GetEnableSwitchStoreList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return switchStoreList(request);
            }
        });
        server.on("EasySupport.SubmitSwitchStore", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return switchStore(request);
            }
        });
        server.on("EasySupport.GetNoReadCouponList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return noReadCoupons(request);
            }
        });
        server.on("EasySupport.GetActiveInfomationList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                String storeId = storeOf(request);
                for (JsonElement element : request.shop.list("articles")) {
                    JsonObject article = element.getAsJsonObject();
                    if (contains(article.getAsJsonArray("storeIds"), storeId)) {
                        rows.add(articleRow(request.shop, article));
                    }
                }
                return pageResult("itemWikipediaModel", rows, request);
            }
        });
        server.on("EasySupport.GetModularArticleList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("articles")) {
                    JsonObject article = element.getAsJsonObject();
                    if (contains(article.getAsJsonArray("modularIds"), request.str("ModularId"))) {
                        rows.add(articleRow(request.shop, article));
                    }
                }
                return pageResult("itemWikipediaModel", rows, request);
            }
        });
        server.on("EasySupport.GetPromotionItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return promotionItems(request);
            }
        });
        server.on("EasySupport.GetFullReduceItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return fullReduceItems(request);
            }
        });
    }

    // ---------------------------------------------------------------- template pages

    /** The modules of a template's page (its "templatePages" record), filled for the request's customer. */
    static List<JsonObject> templateModules(ShopServer.Request request, JsonObject page) {
        List<JsonObject> modules = new ArrayList<JsonObject>();
        for (JsonElement element : page.getAsJsonArray("modules")) {
            modules.add(fillModule(request, element.getAsJsonObject()));
        }
        return modules;
    }

    /** The modules of the template's page, or none for a template without one. */
    static List<JsonObject> templateModules(ShopServer.Request request, String templateId) {
        JsonObject page = request.shop.find("templatePages", "templateId", templateId);
        return page == null ? new ArrayList<JsonObject>() : templateModules(request, page);
    }

    /** A module as the app reads it: its given fields, with its goods, news, stores ... filled in. */
    static JsonObject fillModule(ShopServer.Request request, JsonObject spec) {
        JsonObject module = spec.deepCopy();
        switch (module.get("modularType").getAsInt()) {
            case MODULE_GOODS:
                fillGoods(request, module);
                break;
            case MODULE_PROMOTION:
                fillPromotion(request, module);
                break;
            case MODULE_STORE_NEWS:
                fillNews(request, module);
                break;
            case MODULE_SERVICE:
                fillServices(request, module);
                break;
            case MODULE_CARD:
                fillCards(request, module);
                break;
            case MODULE_GUIDER_DYNAMICS:
                fillGuiderDynamics(request, module);
                break;
            case MODULE_GUIDER:
                fillGuider(request, module);
                break;
            case MODULE_STORES:
                fillStores(request, module);
                break;
            default:
                break;
        }
        return module;
    }

    static void fillGoods(ShopServer.Request request, JsonObject module) {
        String storeId = storeOf(request);
        JsonArray goods = new JsonArray();
        for (JsonElement id : module.getAsJsonArray("productIds")) {
            JsonObject product = request.shop.find("products", "localItemId", id.getAsString());
            if (product != null) {
                goods.add(goodsRow(product, storeId));
            }
        }
        module.remove("productIds");
        module.add("modularDataList", goods);
        module.addProperty("itemTotal", goods.size());
        module.addProperty("isShowShoppingCart", request.customer() == null ? 0 : 1);
    }

    /** A goods of a goods module: its prices and whether the store has it. */
    static JsonObject goodsRow(JsonObject product, String storeId) {
        JsonObject row = new JsonObject();
        row.addProperty("localItemId", text(product, "localItemId"));
        row.addProperty("title", text(product, "title"));
        row.addProperty("picUrl", text(product, "picUrl"));
        row.addProperty("price", product.get("price").getAsDouble());
        row.addProperty("memberPrice", memberPrice(product));
        row.addProperty("memberPriceLabel", "");
        row.addProperty("sviplabel", "");
        row.addProperty("discount", "");
        row.addProperty("reducePriceLabel", "");
        row.addProperty("videoIconUrl", "");
        row.addProperty("itemTradeType", 0);
        row.addProperty("isPreSale", 0);
        row.addProperty("itemStatus", stockIn(product, storeId) > 0 ? ITEM_ON_SALE : ITEM_SOLD_OUT);
        return row;
    }

    static void fillPromotion(ShopServer.Request request, JsonObject module) {
        JsonObject promotion = request.shop.find("promotions", "promotionId", text(module, "promotionId"));
        JsonArray goods = new JsonArray();
        if (promotion != null) {
            int status = status(promotion);
            module.addProperty("promotionStatus", status);
            module.addProperty("promotionStatusInfo", statusInfo(promotion, status));
            module.addProperty("isShowPromotionTime", 1);
            module.addProperty("serverTime", LocalDateTime.now().format(TIME));
            module.addProperty("endTime", text(promotion, "endTime"));
            if (!module.has("modularTitle")) {
                module.addProperty("modularTitle", text(promotion, "promotionName"));
            }
            String storeId = storeOf(request);
            for (JsonElement element : promotion.getAsJsonArray("items")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject product = request.shop.find("products", "localItemId", text(item, "localItemId"));
                if (product == null) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("localItemId", text(product, "localItemId"));
                row.addProperty("title", text(product, "title"));
                row.addProperty("picUrl", text(product, "picUrl"));
                row.addProperty("price", money(product.get("price").getAsDouble()));
                row.addProperty("memberPrice", money(item.get("promotionPrice").getAsDouble()));
                row.addProperty("discount", "");
                row.addProperty("reducePriceLabel", "");
                row.addProperty("videoIconUrl", "");
                row.addProperty("itemTradeType", "0");
                row.addProperty("isPreSale", 0);
                row.addProperty("itemStatus", stockIn(product, storeId) > 0 ? ITEM_ON_SALE : ITEM_SOLD_OUT);
                goods.add(row);
            }
        }
        module.add("modularDataList", goods);
        module.addProperty("isShowShoppingCart", request.customer() == null ? 0 : 1);
    }

    static void fillNews(ShopServer.Request request, JsonObject module) {
        String storeId = storeOf(request);
        JsonArray news = new JsonArray();
        for (JsonElement element : request.shop.list("articles")) {
            JsonObject article = element.getAsJsonObject();
            if (contains(article.getAsJsonArray("modularIds"), text(module, "modularId"))
                    && contains(article.getAsJsonArray("storeIds"), storeId)) {
                JsonObject row = new JsonObject();
                row.addProperty("itemWikipediaId", text(article, "articleId"));
                row.addProperty("type", text(article, "type"));
                row.addProperty("title", text(article, "title"));
                row.addProperty("summary", text(article, "summary"));
                row.addProperty("picUrl", text(article, "picUrl"));
                row.addProperty("activeStatus", text(article, "activeStatus"));
                row.addProperty("startTime", text(article, "startTime"));
                row.addProperty("endTime", text(article, "endTime"));
                row.addProperty("created", text(article, "created"));
                JsonArray goods = new JsonArray();
                if (article.has("productIds")) {
                    for (JsonElement id : article.getAsJsonArray("productIds")) {
                        JsonObject product = request.shop.find("products", "localItemId", id.getAsString());
                        if (product != null) {
                            JsonObject picture = new JsonObject();
                            picture.addProperty("picUrl", text(product, "picUrl"));
                            goods.add(picture);
                        }
                    }
                }
                row.add("itemList", goods);
                news.add(row);
            }
        }
        module.add("modularDataList", news);
        module.addProperty("itemTotal", news.size());
    }

    static void fillServices(ShopServer.Request request, JsonObject module) {
        JsonArray services = new JsonArray();
        for (JsonElement element : request.shop.list("services")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("status").getAsInt() == 1 && contains(service.getAsJsonArray("modularIds"), text(module, "modularId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("serviceId", text(service, "serviceId"));
                row.addProperty("title", text(service, "title"));
                row.addProperty("summary", text(service, "summary"));
                row.addProperty("picUrl", text(service, "picUrl"));
                row.addProperty("memberPrice", service.get("price").getAsDouble());
                services.add(row);
            }
        }
        module.add("modularDataList", services);
        module.addProperty("itemTotal", services.size());
    }

    static void fillCards(ShopServer.Request request, JsonObject module) {
        JsonArray cards = new JsonArray();
        for (JsonElement id : module.getAsJsonArray("cardIds")) {
            JsonObject card = request.shop.find("cards", "cardId", id.getAsString());
            if (card != null) {
                JsonObject row = new JsonObject();
                row.addProperty("cardId", text(card, "cardId"));
                row.addProperty("title", text(card, "title"));
                row.addProperty("picUrl", text(card, "picUrl"));
                row.addProperty("price", money(card.get("price").getAsDouble()));
                row.addProperty("memberPrice", money(card.get("memberPrice").getAsDouble()));
                row.addProperty("status", text(card, "status"));
                cards.add(row);
            }
        }
        module.remove("cardIds");
        module.add("modularDataList", cards);
        module.addProperty("itemTotal", cards.size());
    }

    /** The dynamics of the customer's guider (a visitor: of the first store's guider), newest first. */
    static void fillGuiderDynamics(ShopServer.Request request, JsonObject module) {
        String guiderId = guiderOf(request);
        List<JsonObject> dynamics = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("dynamics")) {
            JsonObject dynamic = element.getAsJsonObject();
            if (text(dynamic, "guiderId").equals(guiderId)) {
                dynamics.add(dynamic);
            }
        }
        Collections.sort(dynamics, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "created").compareTo(text(a, "created"));
            }
        });
        JsonArray rows = new JsonArray();
        for (JsonObject dynamic : dynamics) {
            JsonObject row = new JsonObject();
            row.addProperty("dynamicId", text(dynamic, "dynamicId"));
            row.addProperty("dynamicTitle", text(dynamic, "dynamicTitle"));
            JsonArray pictures = dynamic.has("picUrlList") ? dynamic.getAsJsonArray("picUrlList") : new JsonArray();
            row.addProperty("picUrl", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
            row.add("dynamicPicUrl", pictures.deepCopy());
            int likes = 0;
            for (JsonElement praise : request.shop.list("dynamicPraises")) {
                if (text(praise.getAsJsonObject(), "dynamicId").equals(text(dynamic, "dynamicId"))) {
                    likes++;
                }
            }
            row.addProperty("likeNum", likes);
            rows.add(row);
        }
        module.add("modularDataList", rows);
    }

    /** The customer's guider (a visitor: the first store's guider) and the guider's store. */
    static void fillGuider(ShopServer.Request request, JsonObject module) {
        JsonObject guider = request.shop.find("guiders", "guiderId", guiderOf(request));
        JsonObject store = request.shop.find("stores", "storeId", storeOf(request));
        module.addProperty("guiderId", guider == null ? 0 : guider.get("guiderId").getAsInt());
        module.addProperty("guiderNick", guider == null ? "" : text(guider, "guiderNick"));
        module.addProperty("guiderLogo", guider == null ? "" : text(guider, "guiderLogo"));
        module.addProperty("storeId", store == null ? "" : text(store, "storeId"));
        module.addProperty("storeName", store == null ? "" : text(store, "storeName"));
    }

    /** The stores, nearest the request's Longitude and Latitude first (as listed when it has none). */
    static void fillStores(ShopServer.Request request, JsonObject module) {
        JsonArray rows = new JsonArray();
        for (JsonObject store : storesByDistance(request)) {
            JsonObject row = new JsonObject();
            row.addProperty("storeId", text(store, "storeId"));
            row.addProperty("storeNo", text(store, "storeNo"));
            row.addProperty("storeName", text(store, "storeName"));
            row.addProperty("areaCode", text(store, "cityCode"));
            row.addProperty("address", text(store, "address"));
            row.addProperty("telephone", text(store, "telephone"));
            row.addProperty("city", text(store, "cityName"));
            row.addProperty("lat", store.get("latitude").getAsDouble());
            row.addProperty("lng", store.get("longitude").getAsDouble());
            row.addProperty("distance", hasPosition(request) ? Math.round(metres(request, store)) : 0);
            rows.add(row);
        }
        module.add("modularDataList", rows);
    }

    /** How far the customer's store is from the request's position ("" without a position). */
    static String distanceToStore(ShopServer.Request request) {
        JsonObject store = request.shop.find("stores", "storeId", storeOf(request));
        if (store == null || !hasPosition(request)) {
            return "";
        }
        return String.format(Locale.US, "%.1fkm", metres(request, store) / 1000);
    }

    // ---------------------------------------------------------------- switching store

    /**
     * The stores of the city the request names by its phone code (CityPhoneCode, the area code of the stores'
     * phones; none: all), nearest first, and the store serving the customer now.
     */
    static JsonObject switchStoreList(ShopServer.Request request) {
        String cityPhoneCode = request.str("CityPhoneCode");
        JsonArray stores = new JsonArray();
        for (JsonObject store : storesByDistance(request)) {
            if (cityPhoneCode.isEmpty() || text(store, "telephone").startsWith(cityPhoneCode)) {
                stores.add(switchStore(store));
            }
        }
        JsonArray serving = new JsonArray();
        JsonObject current = request.shop.find("stores", "storeId", storeOf(request));
        if (current != null) {
            serving.add(switchStore(current));
        }
        JsonObject result = new JsonObject();
        result.add("serviceStoreList", serving);
        result.add("storeList", stores);
        return result;
    }

    static JsonObject switchStore(JsonObject store) {
        JsonObject row = new JsonObject();
        row.addProperty("storeId", text(store, "storeId"));
        row.addProperty("storeName", text(store, "storeName"));
        return row;
    }

    /** Makes the store the signed-in customer's, with the store's guider. */
    static JsonObject switchStore(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        JsonObject store = request.shop.find("stores", "storeId", request.str("StoreId"));
        if (store == null) {
            throw new ShopServer.Refusal("001", "\u95e8\u5e97\u4e0d\u5b58\u5728");
        }
        customer.addProperty("storeId", text(store, "storeId"));
        customer.addProperty("storeName", text(store, "storeName"));
        JsonObject guider = request.shop.find("guiders", "storeId", text(store, "storeId"));
        if (guider != null) {
            customer.addProperty("guiderId", guider.get("guiderId").getAsInt());
            customer.addProperty("guiderNick", text(guider, "guiderNick"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("storeId", text(customer, "storeId"));
        result.addProperty("storeName", text(customer, "storeName"));
        result.addProperty("guiderId", text(customer, "guiderId"));
        result.addProperty("guiderNick", text(customer, "guiderNick"));
        return result;
    }

    // ---------------------------------------------------------------- coupons not yet shown

    /**
     * The signed-in customer's current coupons (unused, not ended) not shown before; once answered they are
     * shown ("readCouponIds" of the customer). A visitor has none.
     */
    static JsonObject noReadCoupons(ShopServer.Request request) {
        JsonObject customer = request.customer();
        JsonArray coupons = new JsonArray();
        if (customer != null) {
            if (!customer.has("readCouponIds")) {
                customer.add("readCouponIds", new JsonArray());
            }
            JsonArray read = customer.getAsJsonArray("readCouponIds");
            LocalDateTime now = LocalDateTime.now();
            for (JsonElement element : request.shop.list("customerCoupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (!text(coupon, "customerId").equals(text(customer, "customerId")) || contains(read, text(coupon, "recordId"))
                        || coupon.get("status").getAsInt() != 0 || LocalDateTime.parse(text(coupon, "endTime"), TIME).isBefore(now)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("recordId", text(coupon, "recordId"));
                row.addProperty("couponCode", text(coupon, "couponCode"));
                row.addProperty("couponType", text(coupon, "couponType"));
                row.addProperty("couponFrom", text(coupon, "couponFrom"));
                row.addProperty("couponName", text(coupon, "title"));
                row.addProperty("title", text(coupon, "title"));
                row.addProperty("subTitle", text(coupon, "subTitle"));
                row.addProperty("couponValue", text(coupon, "couponValue"));
                row.addProperty("startTime", text(coupon, "startTime"));
                row.addProperty("endTime", text(coupon, "endTime"));
                row.addProperty("useRangeTips", text(coupon, "useRangeTips"));
                row.addProperty("backPic", text(coupon, "backPic"));
                row.addProperty("status", text(coupon, "status"));
                row.addProperty("useCouponTerminal", "0");
                coupons.add(row);
                read.add(text(coupon, "recordId"));
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("couponTips", coupons.size() == 0 ? "" : "\u60a8\u6709" + coupons.size() + "\u5f20\u65b0\u4f18\u60e0\u5238");
        result.add("couponList", coupons);
        return result;
    }

    // ---------------------------------------------------------------- the store's news

    /** An article as the news list reads it, with the names of its stores. */
    static JsonObject articleRow(ShopData shop, JsonObject article) {
        JsonObject row = new JsonObject();
        row.addProperty("articleId", text(article, "articleId"));
        row.addProperty("type", text(article, "type"));
        row.addProperty("title", text(article, "title"));
        row.addProperty("summary", text(article, "summary"));
        row.addProperty("picUrl", text(article, "picUrl"));
        row.addProperty("created", text(article, "created"));
        row.addProperty("startTime", text(article, "startTime"));
        row.addProperty("endTime", text(article, "endTime"));
        row.addProperty("activeStatus", article.get("activeStatus").getAsInt());
        StringBuilder names = new StringBuilder();
        for (JsonElement id : article.getAsJsonArray("storeIds")) {
            JsonObject store = shop.find("stores", "storeId", id.getAsString());
            if (store != null) {
                names.append(names.length() == 0 ? "" : "\u3001").append(text(store, "storeName"));
            }
        }
        row.addProperty("storeNameList", names.toString());
        return row;
    }

    // ---------------------------------------------------------------- promotions and full-reduce activities

    /** A page of a promotion's goods, with the promotion's state. */
    static JsonObject promotionItems(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject promotion = request.shop.find("promotions", "promotionId", request.str("PromotionId"));
        if (promotion == null) {
            throw new ShopServer.Refusal("001", "\u6d3b\u52a8\u4e0d\u5b58\u5728");
        }
        int status = status(promotion);
        String storeId = storeOf(request);
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonElement element : promotion.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject product = request.shop.find("products", "localItemId", text(item, "localItemId"));
            if (product != null) {
                goods.add(promotionGoods(product, item.get("promotionPrice").getAsDouble(), storeId));
            }
        }
        JsonObject result = pageResult("itemList", goods, request);
        result.addProperty("promotionId", text(promotion, "promotionId"));
        result.addProperty("promotionName", text(promotion, "promotionName"));
        result.addProperty("promotionTag", text(promotion, "promotionTag"));
        result.addProperty("promotionStatus", String.valueOf(status));
        result.addProperty("promotionStatusInfo", statusInfo(promotion, status));
        result.addProperty("serverTime", LocalDateTime.now().format(TIME));
        result.addProperty("startTime", text(promotion, "startTime"));
        result.addProperty("endTime", text(promotion, "endTime"));
        result.addProperty("picUrl", text(promotion, "picUrl"));
        result.addProperty("advertisementHeight", text(promotion, "advertisementHeight"));
        result.addProperty("promotionTips", text(promotion, "promotionTips"));
        result.addProperty("svipSummary", "");
        result.addProperty("itemTotal", String.valueOf(goods.size()));
        result.addProperty("isShowShoppingCart", request.customer() == null ? 0 : 1);
        result.addProperty("isShowPromotionTime", 1);
        result.addProperty("storeId", storeId);
        return result;
    }

    /** A page of a full-reduce activity's goods, with the activity's rules and state. */
    static JsonObject fullReduceItems(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject activity = request.shop.find("fullReduces", "fullReduceId", request.str("FullReduceId"));
        if (activity == null) {
            throw new ShopServer.Refusal("001", "\u6d3b\u52a8\u4e0d\u5b58\u5728");
        }
        int status = status(activity);
        String storeId = storeOf(request);
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonElement id : activity.getAsJsonArray("productIds")) {
            JsonObject product = request.shop.find("products", "localItemId", id.getAsString());
            if (product != null) {
                goods.add(promotionGoods(product, memberPrice(product), storeId));
            }
        }
        JsonObject result = pageResult("itemList", goods, request);
        result.addProperty("fullReduceName", text(activity, "fullReduceName"));
        result.add("fullReduceTipsList", activity.getAsJsonArray("fullReduceTipsList").deepCopy());
        result.addProperty("svipSummary", "");
        result.addProperty("fullReduceStatus", status);
        result.addProperty("fullReduceStatusInfo", statusInfo(activity, status));
        result.addProperty("serverTime", LocalDateTime.now().format(TIME));
        result.addProperty("endTime", text(activity, "endTime"));
        result.addProperty("picUrl", text(activity, "picUrl"));
        result.addProperty("picUrlHeight", text(activity, "picUrlHeight"));
        result.addProperty("businessLogo", "");
        result.addProperty("shareSummary", text(activity, "fullReduceName"));
        return result;
    }

    /** A goods of a promotion's list: its price in the promotion and whether the store has it. */
    static JsonObject promotionGoods(JsonObject product, double promotionPrice, String storeId) {
        int stock = stockIn(product, storeId);
        JsonObject row = new JsonObject();
        row.addProperty("localItemId", text(product, "localItemId"));
        row.addProperty("title", text(product, "title"));
        row.addProperty("picUrl", text(product, "picUrl"));
        row.addProperty("price", money(product.get("price").getAsDouble()));
        row.addProperty("promotionPrice", money(promotionPrice));
        row.addProperty("memberPrice", money(promotionPrice));
        row.addProperty("discount", "");
        row.addProperty("itemTradeType", "0");
        row.addProperty("isPreSale", "0");
        row.addProperty("storeCount", String.valueOf(stock));
        row.addProperty("itemStatus", String.valueOf(stock > 0 ? ITEM_ON_SALE : ITEM_SOLD_OUT));
        return row;
    }

    /** An activity's state now, from its startTime and endTime. */
    static int status(JsonObject activity) {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(text(activity, "startTime"), TIME))) {
            return STATUS_NOT_STARTED;
        }
        return now.isAfter(LocalDateTime.parse(text(activity, "endTime"), TIME)) ? STATUS_ENDED : STATUS_RUNNING;
    }

    static String statusInfo(JsonObject activity, int status) {
        switch (status) {
            case STATUS_NOT_STARTED:
                return text(activity, "startTime").substring(5, 16) + "\u5f00\u59cb";
            case STATUS_ENDED:
                return "\u6d3b\u52a8\u5df2\u7ed3\u675f";
            default:
                return "\u6d3b\u52a8\u8fdb\u884c\u4e2d";
        }
    }

    // ---------------------------------------------------------------- helpers

    /** The store of the request's customer (a visitor: the first store). */
    static String storeOf(ShopServer.Request request) {
        JsonObject customer = request.customer();
        if (customer != null && customer.has("storeId")) {
            return text(customer, "storeId");
        }
        return text(request.shop.list("stores").get(0).getAsJsonObject(), "storeId");
    }

    /** The guider of the request's customer (a visitor: the guider of the first store). */
    static String guiderOf(ShopServer.Request request) {
        JsonObject customer = request.customer();
        if (customer != null && customer.has("guiderId")) {
            return text(customer, "guiderId");
        }
        JsonObject guider = request.shop.find("guiders", "storeId", storeOf(request));
        return guider == null ? "" : text(guider, "guiderId");
    }

    static double memberPrice(JsonObject product) {
        String promotionPrice = text(product, "promotionPrice");
        return promotionPrice.isEmpty() ? product.get("price").getAsDouble() : Double.parseDouble(promotionPrice);
    }

    static int stockIn(JsonObject product, String storeId) {
        JsonObject stock = product.getAsJsonObject("stock");
        return stock != null && stock.has(storeId) ? stock.get(storeId).getAsInt() : 0;
    }

    static List<JsonObject> storesByDistance(final ShopServer.Request request) {
        List<JsonObject> stores = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("stores")) {
            stores.add(element.getAsJsonObject());
        }
        if (hasPosition(request)) {
            Collections.sort(stores, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(metres(request, a), metres(request, b));
                }
            });
        }
        return stores;
    }

    static boolean hasPosition(ShopServer.Request request) {
        return position(request, "Latitude") != 0 || position(request, "Longitude") != 0;
    }

    static double position(ShopServer.Request request, String name) {
        try {
            return request.str(name).isEmpty() ? 0 : Double.parseDouble(request.str(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres from the request's position to the store (haversine). */
    static double metres(ShopServer.Request request, JsonObject store) {
        double lat1 = Math.toRadians(position(request, "Latitude"));
        double lat2 = Math.toRadians(store.get("latitude").getAsDouble());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(store.get("longitude").getAsDouble() - position(request, "Longitude"));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static JsonObject pageResult(String listName, List<JsonObject> records, ShopServer.Request request) {
        JsonObject result = new JsonObject();
        result.addProperty("total", records.size());
        result.add(listName, page(records, request));
        return result;
    }

    /** The page of the records PageIndex (from 1) and PageSize name. */
    static JsonArray page(List<JsonObject> records, ShopServer.Request request) {
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < records.size() && i < pageIndex * pageSize; i++) {
            page.add(records.get(i));
        }
        return page;
    }

    static boolean contains(JsonArray values, String value) {
        if (values == null) {
            return false;
        }
        Set<String> texts = new HashSet<String>();
        for (JsonElement element : values) {
            texts.add(element.getAsString());
        }
        return texts.contains(value);
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
