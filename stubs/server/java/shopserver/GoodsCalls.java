// Part of the stand-in for the shop's server: the goods (lists by category, brand, keyword, supplier, country and
// module; the quick-delivery, next-day and take-away goods; a goods' detail with its SKUs, coupons, evaluations,
// packages and live shows; adding to the cart, buying at once and collecting; looking goods up by a scanned code).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * The goods. The data:
 * <ul>
 * <li>"products" (shop-data.json): localItemId, title, picUrl, picsPathList, price, promotionPrice (with
 * promotionName, promotionTag, promotionEndTime when it is on promotion), barCode, brandId, categoryIds (the
 * category and its parents), supplierId, countryId, salesCount, favorCount, limitQuantity, status (0 on sale, 1
 * off the shelves), quickDelivery and nextDay (1: in those services), deliveryTypeList, itemServiceTips (title,
 * subTitle), stock per store; a product with SKUs has skuProps (propId, propName, values: valueId, valueName) and
 * skus (skuId, propsGroup "propId:valueId;...", skuProperty, price, stock per store).</li>
 * <li>"categories" (categoryId, categoryName, level 1-3, parentId), "brands" (brandId, brandName, brandLogo,
 * brandBannerUrl, brandIntroduce, sortLetters), "stores" (shop-data.json).</li>
 * <li>shop-data-goods.json: "suppliers" (supplierId, supplierName, supplierLogo), "countries" (countryId,
 * countryTitle), "hotSearchWords", "itemFavors" and "brandFavors" (customerId with localItemId or brandId: what
 * the customers collected), "quickDelivery" (its cityDeliveryList) and "nextDayService" (its texts, fees and
 * the cities and regions it delivers to; the region a customer chose is kept as its nextDayRegionCode).</li>
 * <li>read from the other parts: the cart's "cartItems" (added to here, see {@link CartCalls#addToCart}), the
 * shop's "coupons" and the customers' "customerCoupons" (see {@link CouponCalls}), the "evaluations" of the
 * orders, the "packages" of the promotions, the home page's modules ("templatePages") and the service's "cards",
 * and the "liveShows" (those whose itemIds hold the goods).</li>
 * </ul>
 */
class GoodsCalls {
    static final int ORDER_PRICE = 1;
    static final int ORDER_SALES = 2;
    static final int ORDER_FAVOR = 3;

    static final String ALL_CATEGORIES = "{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";

    static void register(ShopServer server) {
        registerLists(server);
        registerAreas(server);
        registerDetail(server);
        registerBuying(server);
        registerScan(server);
    }

    // ------------------------------------------------------------------ helpers

    static String str(JsonObject record, String field) {
        return CartCalls.str(record, field);
    }

    static int num(JsonObject record, String field) {
        return CartCalls.num(record, field);
    }

    static double dbl(JsonObject record, String field) {
        return CartCalls.dbl(record, field);
    }

    static List<JsonObject> records(ShopData shop, String list) {
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list(list)) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    /** The store the call is about: the customer's, else the first one. */
    static String storeOf(ShopServer.Request request) {
        JsonObject customer = request.customer();
        if (customer != null && !str(customer, "storeId").isEmpty()) {
            return str(customer, "storeId");
        }
        return str(request.shop.list("stores").get(0).getAsJsonObject(), "storeId");
    }

    static JsonObject product(ShopServer.Request request, String localItemId) throws ShopServer.Refusal {
        JsonObject product = request.shop.find("products", "localItemId", localItemId);
        if (product == null) {
            throw new ShopServer.Refusal("003", "\u5546\u54c1\u4e0d\u5b58\u5728");
        }
        return product;
    }

    static boolean hasSkus(JsonObject product) {
        return product.has("skus") && product.getAsJsonArray("skus").size() > 0;
    }

    /** The goods' stock in the store (of all its SKUs when it has some). */
    static int stock(JsonObject product, String storeId) {
        if (hasSkus(product)) {
            int stock = 0;
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                stock += CartCalls.stock(product, sku.getAsJsonObject(), storeId);
            }
            return stock;
        }
        return CartCalls.stock(product, null, storeId);
    }

    /** The price the customer pays: the promotion price, else the price. */
    static double memberPrice(JsonObject product) {
        return CartCalls.price(product, null);
    }

    static String money(double value) {
        return CartCalls.money(value);
    }

    /** The ids of a JSON list of ids, or of {"BrandInfo": [{"BrandId": ...}]} ("" or none: nothing, which filters nothing). */
    static Set<String> ids(String json) {
        Set<String> ids = new HashSet<String>();
        if (json == null || json.trim().isEmpty()) {
            return ids;
        }
        JsonElement parsed = JsonParser.parseString(json);
        if (parsed.isJsonObject()) {
            JsonObject object = parsed.getAsJsonObject();
            if (object.has("BrandInfo")) {
                for (JsonElement brand : object.getAsJsonArray("BrandInfo")) {
                    ids.add(str(brand.getAsJsonObject(), "BrandId"));
                }
            }
            if (object.has("CategoryInfo")) {
                ids.addAll(categoryIds(json));
            }
            return ids;
        }
        for (JsonElement id : parsed.getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    /**
     * The categories of {"CategoryInfo": [{"FirstCategoryId", "SecondCategoryId", "ThirdCategoryId"}, ...]}: the
     * deepest one given (not "0") of each entry; none when every entry is "0" (all categories). A JSON list of
     * ids is also taken.
     */
    static Set<String> categoryIds(String json) {
        Set<String> ids = new HashSet<String>();
        if (json == null || json.trim().isEmpty()) {
            return ids;
        }
        JsonElement parsed = JsonParser.parseString(json);
        if (parsed.isJsonArray()) {
            for (JsonElement id : parsed.getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            return ids;
        }
        JsonObject object = parsed.getAsJsonObject();
        if (!object.has("CategoryInfo")) {
            return ids;
        }
        for (JsonElement entry : object.getAsJsonArray("CategoryInfo")) {
            JsonObject category = entry.getAsJsonObject();
            String id = "0";
            for (String level : new String[]{"FirstCategoryId", "SecondCategoryId", "ThirdCategoryId"}) {
                String value = str(category, level);
                if (!value.isEmpty() && !"0".equals(value)) {
                    id = value;
                }
            }
            if (!"0".equals(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    static boolean inCategories(JsonObject product, Set<String> categories) {
        if (categories.isEmpty()) {
            return true;
        }
        if (product.has("categoryIds")) {
            for (JsonElement category : product.getAsJsonArray("categoryIds")) {
                if (categories.contains(category.getAsString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The goods on sale, optionally only those the store has in stock. */
    static List<JsonObject> onSale(ShopServer.Request request) {
        List<JsonObject> goods = new ArrayList<JsonObject>();
        for (JsonObject product : records(request.shop, "products")) {
            if (num(product, "status") == 0) {
                goods.add(product);
            }
        }
        return goods;
    }

    static boolean titleHolds(JsonObject product, String keyWord) {
        return keyWord == null || keyWord.isEmpty() || str(product, "title").contains(keyWord);
    }

    /** Sorts the goods: by price (ascending or not), by sales or by collections (most first); 0 keeps the order. */
    static void sort(List<JsonObject> goods, final int by, final boolean ascending) {
        Collections.sort(goods, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                switch (by) {
                    case ORDER_PRICE:
                        int byPrice = Double.compare(memberPrice(a), memberPrice(b));
                        return ascending ? byPrice : -byPrice;
                    case ORDER_SALES:
                        return num(b, "salesCount") - num(a, "salesCount");
                    case ORDER_FAVOR:
                        return num(b, "favorCount") - num(a, "favorCount");
                    default:
                        return 0;
                }
            }
        });
    }

    /** A goods as the goods lists show it (GoodsBean). */
    static JsonObject goodsRow(JsonObject product) {
        JsonObject row = new JsonObject();
        row.addProperty("localItemId", str(product, "localItemId"));
        row.addProperty("title", str(product, "title"));
        row.addProperty("picUrl", str(product, "picUrl"));
        row.addProperty("price", dbl(product, "price"));
        row.addProperty("promotionPrice", str(product, "promotionPrice"));
        return row;
    }

    static JsonArray goodsRows(List<JsonObject> goods, ShopServer.Request request, int defaultSize) {
        JsonArray rows = new JsonArray();
        int pageSize = request.num("PageSize") > 0 ? request.num("PageSize") : defaultSize;
        int pageIndex = Math.max(1, request.num("PageIndex"));
        for (int i = (pageIndex - 1) * pageSize; i < goods.size() && i < pageIndex * pageSize; i++) {
            rows.add(goodsRow(goods.get(i)));
        }
        return rows;
    }

    /** Whether the goods lists offer the cart: only to a customer. */
    static int showCart(ShopServer.Request request) {
        return request.customer() == null ? 0 : 1;
    }

    /** How many of the goods (all its SKUs) are in the customer's cart. */
    static int inCart(ShopServer.Request request, JsonObject customer, String localItemId) {
        int count = 0;
        if (customer == null) {
            return 0;
        }
        for (JsonObject line : CartCalls.cartLines(request, customer)) {
            if (str(line, "localItemId").equals(localItemId)) {
                count += num(line, "num");
            }
        }
        return count;
    }

    /** A goods as the take-away, quick-delivery and next-day lists show it (TakeAwayGoodsBean). */
    static JsonObject takeAwayRow(ShopServer.Request request, JsonObject product, String storeId) {
        JsonObject row = new JsonObject();
        row.addProperty("localItemId", str(product, "localItemId"));
        row.addProperty("title", str(product, "title"));
        row.addProperty("picUrl", str(product, "picUrl"));
        row.addProperty("memberPrice", money(memberPrice(product)));
        row.addProperty("storeCount", stock(product, storeId));
        row.addProperty("hasSku", hasSkus(product));
        row.addProperty("itemNum", String.valueOf(inCart(request, request.customer(), str(product, "localItemId"))));
        return row;
    }

    static JsonArray takeAwayRows(ShopServer.Request request, List<JsonObject> goods, String storeId, int defaultSize) {
        int pageSize = request.num("PageSize") > 0 ? request.num("PageSize") : defaultSize;
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray rows = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < goods.size() && i < pageIndex * pageSize; i++) {
            rows.add(takeAwayRow(request, goods.get(i), storeId));
        }
        return rows;
    }

    // ------------------------------------------------------------------ categories and brands

    static List<JsonObject> categoriesUnder(ShopData shop, String parentId) {
        List<JsonObject> children = new ArrayList<JsonObject>();
        for (JsonObject category : records(shop, "categories")) {
            if (str(category, "parentId").equals(parentId)) {
                children.add(category);
            }
        }
        return children;
    }

    static int goodsIn(ShopServer.Request request, String categoryId) {
        Set<String> one = new HashSet<String>();
        one.add(categoryId);
        int count = 0;
        for (JsonObject product : onSale(request)) {
            if (inCategories(product, one)) {
                count++;
            }
        }
        return count;
    }

    /** The category tree from the first level down (FirstCategoryBean and GoodsClassBean read it), of the goods kept. */
    static JsonArray categoryTree(ShopServer.Request request, List<JsonObject> firsts, String onlySecond, String onlyThird) {
        JsonArray firstLevels = new JsonArray();
        for (JsonObject first : firsts) {
            JsonObject firstLevel = new JsonObject();
            firstLevel.addProperty("firstLevelId", str(first, "categoryId"));
            firstLevel.addProperty("firstLevelName", str(first, "categoryName"));
            firstLevel.addProperty("total", String.valueOf(goodsIn(request, str(first, "categoryId"))));
            JsonArray secondLevels = new JsonArray();
            boolean hasThird = false;
            for (JsonObject second : categoriesUnder(request.shop, str(first, "categoryId"))) {
                if (onlySecond != null && !onlySecond.equals(str(second, "categoryId"))) {
                    continue;
                }
                JsonObject secondLevel = new JsonObject();
                secondLevel.addProperty("secondLevelId", str(second, "categoryId"));
                secondLevel.addProperty("secondLevelName", str(second, "categoryName"));
                JsonArray thirdLevels = new JsonArray();
                for (JsonObject third : categoriesUnder(request.shop, str(second, "categoryId"))) {
                    if (onlyThird != null && !onlyThird.equals(str(third, "categoryId"))) {
                        continue;
                    }
                    JsonObject thirdLevel = new JsonObject();
                    thirdLevel.addProperty("thirdLevelId", str(third, "categoryId"));
                    thirdLevel.addProperty("thirdLevelName", str(third, "categoryName"));
                    thirdLevels.add(thirdLevel);
                    hasThird = true;
                }
                secondLevel.add("thirdLevelList", thirdLevels);
                secondLevels.add(secondLevel);
            }
            firstLevel.addProperty("isThirdLevel", hasThird && onlySecond != null ? 1 : 0);
            firstLevel.add("secondLevelList", secondLevels);
            firstLevels.add(firstLevel);
        }
        return firstLevels;
    }

    /** The first-level categories that hold some of the goods. */
    static List<JsonObject> firstsOf(ShopServer.Request request, List<JsonObject> goods) {
        List<JsonObject> firsts = new ArrayList<JsonObject>();
        for (JsonObject first : categoriesUnder(request.shop, "0")) {
            Set<String> one = new HashSet<String>();
            one.add(str(first, "categoryId"));
            for (JsonObject product : goods) {
                if (inCategories(product, one)) {
                    firsts.add(first);
                    break;
                }
            }
        }
        return firsts;
    }

    static JsonObject categoryFilter(ShopServer.Request request, List<JsonObject> goods) {
        JsonObject result = new JsonObject();
        result.add("firstLevelList", categoryTree(request, firstsOf(request, goods), null, null));
        return result;
    }

    static boolean favored(ShopData shop, String list, String field, JsonObject customer, String id) {
        if (customer == null) {
            return false;
        }
        for (JsonObject favor : records(shop, list)) {
            if (str(favor, "customerId").equals(str(customer, "customerId")) && str(favor, field).equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Collects (favorType 1) or lets go of (0) the goods or brand in the list. */
    static void setFavor(ShopData shop, String list, String field, JsonObject customer, String id, boolean favor) {
        JsonArray favors = shop.list(list);
        for (int i = favors.size() - 1; i >= 0; i--) {
            JsonObject record = favors.get(i).getAsJsonObject();
            if (str(record, "customerId").equals(str(customer, "customerId")) && str(record, field).equals(id)) {
                favors.remove(i);
            }
        }
        if (favor) {
            JsonObject record = new JsonObject();
            record.add("customerId", customer.get("customerId"));
            record.addProperty(field, id);
            favors.add(record);
        }
    }

    static JsonObject brandRow(ShopServer.Request request, JsonObject brand) {
        JsonObject row = new JsonObject();
        row.addProperty("brandId", str(brand, "brandId"));
        row.addProperty("brandName", str(brand, "brandName"));
        row.addProperty("brandLogo", str(brand, "brandLogo"));
        row.addProperty("sortLetters", str(brand, "sortLetters"));
        int count = 0;
        for (JsonObject product : onSale(request)) {
            if (str(product, "brandId").equals(str(brand, "brandId"))) {
                count++;
            }
        }
        row.addProperty("totalItemNum", String.valueOf(count));
        return row;
    }

    static JsonObject brandList(ShopServer.Request request, List<JsonObject> goods) {
        JsonArray brands = new JsonArray();
        for (JsonObject brand : records(request.shop, "brands")) {
            for (JsonObject product : goods) {
                if (str(product, "brandId").equals(str(brand, "brandId"))) {
                    brands.add(brandRow(request, brand));
                    break;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("brandList", brands);
        return result;
    }

    // ------------------------------------------------------------------ goods lists

    /**
     * Goods whose title holds the words, of the brands and categories asked (any of each, none: all), sorted
     * (OrderType 1 price, up when OrderTypeIndex is 1; 2 sales; 3 collections) and paged, as itemList and
     * localItems. Visitors see goods without the cart (isShowShoppingCart 0); the search's service cards
     * (cardList) are none.
     */
    static JsonObject search(ShopServer.Request request) {
        String keyWord = request.str("KeyWord");
        Set<String> brands = ids(request.str("JsonBrandId"));
        Set<String> categories = categoryIds(request.str("JsonItemCategoryId"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject product : onSale(request)) {
            if (titleHolds(product, keyWord) && (brands.isEmpty() || brands.contains(str(product, "brandId")))
                    && inCategories(product, categories)) {
                found.add(product);
            }
        }
        sort(found, request.num("OrderType"), request.num("OrderTypeIndex") == 1);
        JsonArray items = goodsRows(found, request, 20);
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.addProperty("isShowShoppingCart", showCart(request));
        result.add("itemList", items);
        result.add("localItems", items.deepCopy());
        result.add("cardList", new JsonArray());
        return result;
    }

    static void registerLists(ShopServer server) {
        server.on("EasySupport.GetNewSearchProductListByKeyword", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return search(request);
            }
        });
        server.on("EasySupport.GetHotSearchWordList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject result = new JsonObject();
                result.add("hotSearchWordList", request.shop.list("hotSearchWords").deepCopy());
                return result;
            }
        });
        // The goods tab: the goods of the first-level category (BusinessType) and its second level (TypeId), "0"
        // for all; OrderType 0 as listed, 1 collections, 2 sales, 3 price down, 4 price up; 20 a page.
        server.on("EasySupport.GetNewCustomerProductList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                Set<String> categories = new HashSet<String>();
                String typeId = request.str("TypeId");
                String parentId = request.str("BusinessType");
                if (!typeId.isEmpty() && !"0".equals(typeId)) {
                    categories.add(typeId);
                } else if (!parentId.isEmpty() && !"0".equals(parentId)) {
                    categories.add(parentId);
                }
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (inCategories(product, categories)) {
                        found.add(product);
                    }
                }
                switch (request.num("OrderType")) {
                    case 1:
                        sort(found, ORDER_FAVOR, false);
                        break;
                    case 2:
                        sort(found, ORDER_SALES, false);
                        break;
                    case 3:
                        sort(found, ORDER_PRICE, false);
                        break;
                    case 4:
                        sort(found, ORDER_PRICE, true);
                        break;
                    default:
                        break;
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", found.size());
                result.addProperty("isShowShoppingCart", showCart(request));
                result.add("items", goodsRows(found, request, 20));
                return result;
            }
        });
        // The categories of the goods tab: "全部分类" and each first level with "全部" and its second levels.
        server.on("EasySupport.GetCustomerProTypeList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonArray types = new JsonArray();
                JsonObject all = new JsonObject();
                all.addProperty("id", "0");
                all.addProperty("name", "\u5168\u90e8\u5206\u7c7b");
                all.addProperty("total", onSale(request).size());
                all.add("subGoodsTypes", new JsonArray());
                types.add(all);
                for (JsonObject first : categoriesUnder(request.shop, "0")) {
                    JsonObject type = new JsonObject();
                    type.addProperty("id", str(first, "categoryId"));
                    type.addProperty("name", str(first, "categoryName"));
                    type.addProperty("total", goodsIn(request, str(first, "categoryId")));
                    JsonArray subs = new JsonArray();
                    JsonObject allOf = new JsonObject();
                    allOf.addProperty("id", "0");
                    allOf.addProperty("name", "\u5168\u90e8");
                    subs.add(allOf);
                    for (JsonObject second : categoriesUnder(request.shop, str(first, "categoryId"))) {
                        JsonObject sub = new JsonObject();
                        sub.addProperty("id", str(second, "categoryId"));
                        sub.addProperty("name", str(second, "categoryName"));
                        subs.add(sub);
                    }
                    type.add("subGoodsTypes", subs);
                    types.add(type);
                }
                JsonObject result = new JsonObject();
                result.add("oneTypes", types);
                return result;
            }
        });
        // All the categories (FirstLevelId: only that one), as GoodsClassBean.
        server.on("EasySupport.GetItemCategoryList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> firsts = new ArrayList<JsonObject>();
                for (JsonObject first : categoriesUnder(request.shop, "0")) {
                    String only = request.str("FirstLevelId");
                    if (only.isEmpty() || "0".equals(only) || only.equals(str(first, "categoryId"))) {
                        firsts.add(first);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("firstLevelList", categoryTree(request, firsts, null, null));
                return result;
            }
        });
        // A category level (CategoryType 1, 2 or 3 and CategoryLevelId) with its parents and children, as GoodsClassBean.
        server.on("EasySupport.GetItemCategoryFilterList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject category = request.shop.find("categories", "categoryId", request.str("CategoryLevelId"));
                if (category == null) {
                    throw new ShopServer.Refusal("001", "\u5206\u7c7b\u4e0d\u5b58\u5728");
                }
                List<JsonObject> firsts = new ArrayList<JsonObject>();
                String onlySecond = null;
                String onlyThird = null;
                switch (num(category, "level")) {
                    case 3:
                        onlyThird = null;
                        onlySecond = str(category, "parentId");
                        firsts.add(request.shop.find("categories", "categoryId", str(request.shop.find("categories", "categoryId", onlySecond), "parentId")));
                        break;
                    case 2:
                        onlySecond = str(category, "categoryId");
                        firsts.add(request.shop.find("categories", "categoryId", str(category, "parentId")));
                        break;
                    default:
                        firsts.add(category);
                        break;
                }
                JsonObject result = new JsonObject();
                result.add("firstLevelList", categoryTree(request, firsts, onlySecond, onlyThird));
                return result;
            }
        });
        server.on("EasySupport.GetAllBrandList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonArray brands = new JsonArray();
                for (JsonObject brand : records(request.shop, "brands")) {
                    brands.add(brandRow(request, brand));
                }
                JsonObject result = new JsonObject();
                result.add("brandList", brands);
                return result;
            }
        });
        // The brands of a category level's goods.
        server.on("EasySupport.GetItemBrandFilterList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                Set<String> categories = new HashSet<String>();
                if (!request.str("CategoryLevelId").isEmpty()) {
                    categories.add(request.str("CategoryLevelId"));
                }
                List<JsonObject> goods = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (inCategories(product, categories)) {
                        goods.add(product);
                    }
                }
                return brandList(request, goods);
            }
        });
        // A brand's area: the brand, whether the customer collected it, and its goods (of the categories asked),
        // OrderType 1 sales, 2 collections, 3 price (up when OrderTypeIndex is 1), paged.
        server.on("EasySupport.GetBrandItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject brand = request.shop.find("brands", "brandId", request.str("BrandId"));
                if (brand == null) {
                    throw new ShopServer.Refusal("001", "\u54c1\u724c\u4e0d\u5b58\u5728");
                }
                Set<String> categories = categoryIds(request.str("JsonItemCategoryId"));
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (str(product, "brandId").equals(str(brand, "brandId")) && inCategories(product, categories)) {
                        found.add(product);
                    }
                }
                int orderType = request.num("OrderType");
                sort(found, orderType == 1 ? ORDER_SALES : orderType == 2 ? ORDER_FAVOR : orderType == 3 ? ORDER_PRICE : 0,
                        request.num("OrderTypeIndex") == 1);
                JsonObject result = new JsonObject();
                result.addProperty("brandId", num(brand, "brandId"));
                result.addProperty("brandName", str(brand, "brandName"));
                result.addProperty("brandLogo", str(brand, "brandLogo"));
                result.addProperty("brandBannerUrl", str(brand, "brandBannerUrl"));
                result.addProperty("brandIntroduce", str(brand, "brandIntroduce"));
                result.addProperty("isFavorBrand", favored(request.shop, "brandFavors", "brandId", request.customer(), str(brand, "brandId")) ? "1" : "0");
                result.addProperty("totalItemNum", str(brandRow(request, brand), "totalItemNum"));
                result.addProperty("isShowShoppingCart", String.valueOf(showCart(request)));
                result.addProperty("total", found.size());
                result.add("itemList", goodsRows(found, request, 20));
                return result;
            }
        });
        server.on("EasySupport.GetBrandCategoryFilterList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> goods = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (str(product, "brandId").equals(request.str("BrandId"))) {
                        goods.add(product);
                    }
                }
                return categoryFilter(request, goods);
            }
        });
        // Collects (FavorType 1) or lets go of (0) a brand.
        server.on("EasySupport.SubmitBrandFavor", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                if (request.shop.find("brands", "brandId", request.str("BrandId")) == null) {
                    throw new ShopServer.Refusal("001", "\u54c1\u724c\u4e0d\u5b58\u5728");
                }
                setFavor(request.shop, "brandFavors", "brandId", customer, request.str("BrandId"), request.num("FavorType") == 1);
                return new JsonObject();
            }
        });
        // The goods a coupon can be used on (RecordId: a coupon the customer holds, or with Type 1 a coupon of the
        // points shop): those of its applicableItemList when it has one, else all the goods on sale; sorted and paged.
        server.on("EasySupport.GetItemListByCouponRecordId", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject coupon = request.num("Type") == 1 ? request.shop.find("coupons", "couponId", request.str("RecordId"))
                        : request.shop.find("customerCoupons", "recordId", request.str("RecordId"));
                if (coupon == null) {
                    throw new ShopServer.Refusal("001", "\u5238\u4e0d\u5b58\u5728");
                }
                Set<String> applicable = new HashSet<String>();
                if (coupon.has("applicableItemList")) {
                    for (JsonElement item : coupon.getAsJsonArray("applicableItemList")) {
                        applicable.add(str(item.getAsJsonObject(), "localItemId"));
                    }
                }
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (!coupon.has("applicableItemList") || applicable.contains(str(product, "localItemId"))) {
                        found.add(product);
                    }
                }
                int orderType = request.num("OrderType");
                sort(found, orderType, request.num("OrderTypeIndex") == 1);
                JsonArray items = goodsRows(found, request, 20);
                JsonObject result = new JsonObject();
                result.addProperty("total", found.size());
                result.addProperty("isShowShoppingCart", showCart(request));
                result.add("itemList", items);
                return result;
            }
        });
        // A country's pavilion: the goods of the country.
        server.on("EasySupport.GetCountryItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject country = request.shop.find("countries", "countryId", request.str("CountryId"));
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (str(product, "countryId").equals(request.str("CountryId"))) {
                        found.add(product);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("countryTitle", str(country, "countryTitle"));
                result.addProperty("isShowShoppingCart", showCart(request));
                result.addProperty("total", found.size());
                result.addProperty("countryItemList", goodsRows(found, request, 20).toString());
                return result;
            }
        });
        // The goods of a home page module (its productIds).
        server.on("EasySupport.GetModularItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject module = module(request.shop, request.str("ModularId"));
                if (module == null) {
                    throw new ShopServer.Refusal("001", "\u6a21\u5757\u4e0d\u5b58\u5728");
                }
                List<JsonObject> found = new ArrayList<JsonObject>();
                if (module.has("productIds")) {
                    for (JsonElement id : module.getAsJsonArray("productIds")) {
                        JsonObject product = request.shop.find("products", "localItemId", id.getAsString());
                        if (product != null && num(product, "status") == 0) {
                            found.add(product);
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("modularTitle", str(module, "modularTitle"));
                result.addProperty("modularBannerUrl", str(module, "modularBannerUrl"));
                result.addProperty("advertisementHeight", num(module, "modularHeight"));
                result.addProperty("isShowShoppingCart", showCart(request));
                result.addProperty("total", found.size());
                result.addProperty("modularItemList", goodsRows(found, request, 20).toString());
                return result;
            }
        });
        // The cards of a home page card module (its cardIds), of the service's cards.
        server.on("EasySupport.GetModularCardList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject module = module(request.shop, request.str("ModularId"));
                if (module == null) {
                    throw new ShopServer.Refusal("001", "\u6a21\u5757\u4e0d\u5b58\u5728");
                }
                List<JsonObject> cards = new ArrayList<JsonObject>();
                if (module.has("cardIds")) {
                    for (JsonElement id : module.getAsJsonArray("cardIds")) {
                        JsonObject card = request.shop.find("cards", "cardId", id.getAsString());
                        if (card != null) {
                            JsonObject row = new JsonObject();
                            for (String field : new String[]{"cardId", "title", "picUrl", "status"}) {
                                row.addProperty(field, str(card, field));
                            }
                            row.addProperty("price", money(dbl(card, "price")));
                            row.addProperty("memberPrice", money(dbl(card, "memberPrice")));
                            cards.add(row);
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", cards.size());
                result.add("modularDataList", CartCalls.page(cards, request, 10));
                return result;
            }
        });
        server.on("EasySupport.GetSupplierList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject result = new JsonObject();
                result.add("supplierList", request.shop.list("suppliers").deepCopy());
                return result;
            }
        });
        // A supplier's goods, sorted and paged.
        server.on("EasySupport.GetSupplierItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject supplier = request.shop.find("suppliers", "supplierId", request.str("SupplierId"));
                if (supplier == null) {
                    throw new ShopServer.Refusal("001", "\u4f9b\u8d27\u5546\u4e0d\u5b58\u5728");
                }
                Set<String> categories = categoryIds(request.str("JsonItemCategoryId"));
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : onSale(request)) {
                    if (str(product, "supplierId").equals(str(supplier, "supplierId")) && inCategories(product, categories)) {
                        found.add(product);
                    }
                }
                sort(found, request.num("OrderType"), request.num("OrderTypeIndex") == 1);
                JsonObject result = new JsonObject();
                result.addProperty("supplierName", str(supplier, "supplierName"));
                result.addProperty("isShowShoppingCart", showCart(request));
                result.addProperty("total", found.size());
                result.add("itemList", goodsRows(found, request, 20));
                return result;
            }
        });
    }

    /** The home page module of that id (of any template page), or null. */
    static JsonObject module(ShopData shop, String modularId) {
        for (JsonObject page : records(shop, "templatePages")) {
            if (page.has("modules")) {
                for (JsonElement element : page.getAsJsonArray("modules")) {
                    JsonObject module = element.getAsJsonObject();
                    if (!modularId.isEmpty() && str(module, "modularId").equals(modularId)) {
                        return module;
                    }
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ quick delivery, next day, take-away

    /** The goods of a service (flag "quickDelivery" or "nextDay"; null: all) that hold the words and are of the categories. */
    static List<JsonObject> serviceGoods(ShopServer.Request request, String flag, String keyWord, Set<String> categories) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject product : onSale(request)) {
            if ((flag == null || num(product, flag) == 1) && titleHolds(product, keyWord) && inCategories(product, categories)) {
                found.add(product);
            }
        }
        return found;
    }

    /** The customer's cart lines of the service's goods: their count and amount. */
    static JsonObject serviceCart(ShopServer.Request request, String flag) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        int count = 0;
        double amount = 0;
        for (JsonObject line : CartCalls.cartLines(request, customer)) {
            JsonObject product = request.shop.find("products", "localItemId", str(line, "localItemId"));
            if (product != null && num(product, flag) == 1) {
                count += num(line, "num");
                amount += CartCalls.price(product, CartCalls.sku(product, str(line, "skuId"))) * num(line, "num");
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("shopCartNum", count);
        result.addProperty("totalAmount", money(amount));
        return result;
    }

    /** The region of the next-day service's cities with that code, or null. */
    static JsonObject nextDayRegion(ShopData shop, String regionCode) {
        for (JsonElement city : shop.object("nextDayService").getAsJsonArray("cityList")) {
            for (JsonElement region : city.getAsJsonObject().getAsJsonArray("regionList")) {
                if (str(region.getAsJsonObject(), "regionCode").equals(regionCode)) {
                    JsonObject found = region.getAsJsonObject().deepCopy();
                    found.addProperty("cityName", str(city.getAsJsonObject(), "cityName"));
                    found.addProperty("provinceName", str(city.getAsJsonObject(), "provinceName"));
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The next-day region the customer chose (EasySupport.SubmitDeliveryDetail with AddressType "2", a region
     * without a receiver): kept as the customer's nextDayRegionCode; refused where the service does not deliver.
     */
    static JsonObject chooseNextDayRegion(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        if (nextDayRegion(request.shop, request.str("RegionCode")) == null) {
            throw new ShopServer.Refusal("001", "\u8be5\u533a\u57df\u6682\u4e0d\u652f\u6301\u6b21\u65e5\u8fbe");
        }
        customer.addProperty("nextDayRegionCode", request.str("RegionCode"));
        return new JsonObject();
    }

    static void registerAreas(ShopServer server) {
        // The quick-delivery goods (the store's, of those in the service): with KeyWord, categories, sort and
        // page for the search, else all; with the city areas it delivers to.
        server.on("EasySupport.GetQuickDeliveryItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                request.signedIn();
                String storeId = storeOf(request);
                Set<String> categories = categoryIds(request.str("JsonItemCategoryId"));
                String first = request.str("FirstCategoryId");
                if (categories.isEmpty() && !first.isEmpty() && !"0".equals(first)) {
                    categories.add(first);
                }
                List<JsonObject> found = serviceGoods(request, "quickDelivery", request.str("KeyWord"), categories);
                sort(found, request.num("OrderType") == 1 ? ORDER_SALES : request.num("OrderType") == 3 ? ORDER_PRICE : 0,
                        request.num("OrderTypeIndex") == 1);
                JsonObject result = new JsonObject();
                result.addProperty("total", found.size());
                result.add("cityDeliveryList", request.shop.object("quickDelivery").getAsJsonArray("cityDeliveryList").deepCopy());
                result.add("itemList", takeAwayRows(request, found, storeId, 100));
                return result;
            }
        });
        server.on("EasySupport.GetQuickDeliveryStatistics", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return serviceCart(request, "quickDelivery");
            }
        });
        // The next-day goods (of the categories and words asked, sorted and paged) with the service's texts, its
        // default region (the first) and the region the customer chose (see chooseNextDayRegion) if any.
        server.on("EasySupport.GetNextDayServiceItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                request.signedIn();
                JsonObject service = request.shop.object("nextDayService");
                JsonObject result = new JsonObject();
                for (String field : new String[]{"nextDayServiceTitle", "nextDayServiceAlias", "nextDayServiceBannerUrl",
                        "nextDayServiceTips", "nextDayDeliveryTimeTips", "nextDayDeliveryFee", "nextDayMinDeliveryAmount",
                        "nextDayMaxFreeDeliveryAmount", "linkId", "linkValue"}) {
                    result.addProperty(field, str(service, field));
                }
                result.addProperty("advertisementType", num(service, "advertisementType"));
                JsonObject store = request.shop.find("stores", "storeId", storeOf(request));
                result.addProperty("businessName", str(store, "storeName"));
                result.addProperty("businessLogo", "");
                JsonObject city = service.getAsJsonArray("cityList").get(0).getAsJsonObject();
                JsonObject first = city.getAsJsonArray("regionList").get(0).getAsJsonObject();
                result.addProperty("nextDayIsSetDefaultAddress", 1);
                result.addProperty("nextDayIsRange", 1);
                result.addProperty("nextDayProvinceName", str(city, "provinceName"));
                result.addProperty("nextDayCityName", str(city, "cityName"));
                result.addProperty("nextDayRegionName", str(first, "regionName"));
                result.addProperty("nextDayRegionCode", str(first, "regionCode"));
                String chosen = str(request.customer(), "nextDayRegionCode");
                result.addProperty("nextDayIsSetCustomerAddress", chosen.isEmpty() ? 0 : 1);
                JsonObject region = nextDayRegion(request.shop, chosen);
                if (region != null) {
                    result.addProperty("nextDayIsCustomerRange", 1);
                    result.addProperty("nextDayCustomerProvinceName", str(region, "provinceName"));
                    result.addProperty("nextDayCustomerCityName", str(region, "cityName"));
                    result.addProperty("nextDayCustomerRegionName", str(region, "regionName"));
                    result.addProperty("nextDayCustomerRegionCode", str(region, "regionCode"));
                }
                List<JsonObject> found = serviceGoods(request, "nextDay", request.str("KeyWord"), categoryIds(request.str("JsonItemCategoryId")));
                sort(found, request.num("OrderType"), request.num("OrderTypeIndex") == 1);
                result.addProperty("total", found.size());
                result.add("itemList", takeAwayRows(request, found, storeOf(request), 20));
                return result;
            }
        });
        server.on("EasySupport.GetNextDayServiceCategoryFilterList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return categoryFilter(request, serviceGoods(request, "nextDay", "", new HashSet<String>()));
            }
        });
        server.on("EasySupport.GetNextDayServiceAreaList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject result = new JsonObject();
                result.add("cityList", request.shop.object("nextDayService").getAsJsonArray("cityList").deepCopy());
                return result;
            }
        });
        server.on("EasySupport.GetIsSupportNextDayService", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                if (nextDayRegion(request.shop, request.str("RegionCode")) == null) {
                    throw new ShopServer.Refusal("001", "\u8be5\u533a\u57df\u6682\u4e0d\u652f\u6301\u6b21\u65e5\u8fbe");
                }
                return new JsonObject();
            }
        });
        server.on("EasySupport.GetNextDayServiceStatistics", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return serviceCart(request, "nextDay");
            }
        });
        // The take-away goods of the customer's store (of the categories asked), paged, with their counts in the cart.
        server.on("EasySupport.GetTakeAwayFormItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                String storeId = storeOf(request);
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : serviceGoods(request, null, "", categoryIds(request.str("JsonItemCategoryId")))) {
                    if (product.getAsJsonObject("stock").has(storeId)) {
                        found.add(product);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", found.size());
                result.add("itemList", takeAwayRows(request, found, storeId, 20));
                return result;
            }
        });
        server.on("EasySupport.GetTakeAwayFormItemListByKeyWord", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                String storeId = request.str("StoreId").isEmpty() ? storeOf(request) : request.str("StoreId");
                List<JsonObject> found = new ArrayList<JsonObject>();
                for (JsonObject product : serviceGoods(request, null, request.str("KeyWord"), new HashSet<String>())) {
                    if (product.getAsJsonObject("stock").has(storeId)) {
                        found.add(product);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", found.size());
                result.add("itemList", takeAwayRows(request, found, storeId, 20));
                return result;
            }
        });
        // Adds (CountType 1) ItemNum of the goods' SKU to the customer's cart in the store, or takes one out (0).
        server.on("EasySupport.GetTakeAwayFormCartItemCountInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject product = product(request, request.str("ItemId"));
                String storeId = storeOf(request);
                String skuId = hasSkus(product) ? request.str("SkuId") : "";
                int count = Math.max(1, request.num("ItemNum"));
                if (request.num("CountType") == 1) {
                    JsonObject sku = CartCalls.sku(product, skuId);
                    if (hasSkus(product) && sku == null) {
                        throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u89c4\u683c");
                    }
                    int already = 0;
                    for (JsonObject line : CartCalls.cartLines(request, customer)) {
                        if (str(line, "localItemId").equals(str(product, "localItemId")) && str(line, "skuId").equals(skuId)
                                && str(line, "storeId").equals(storeId)) {
                            already += num(line, "num");
                        }
                    }
                    if (already + count > CartCalls.stock(product, sku, storeId)) {
                        throw new ShopServer.Refusal("001", "\u5e93\u5b58\u4e0d\u8db3");
                    }
                    CartCalls.addToCart(request.shop, customer, str(product, "localItemId"), skuId, storeId, count);
                } else {
                    JsonArray lines = request.shop.list("cartItems");
                    for (int i = lines.size() - 1; i >= 0; i--) {
                        JsonObject line = lines.get(i).getAsJsonObject();
                        if (CartCalls.mine(line, customer) && str(line, "localItemId").equals(str(product, "localItemId"))
                                && str(line, "skuId").equals(skuId) && str(line, "storeId").equals(storeId)) {
                            if (num(line, "num") <= 1) {
                                lines.remove(i);
                            } else {
                                line.addProperty("num", num(line, "num") - 1);
                            }
                            break;
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("localItemId", str(product, "localItemId"));
                result.addProperty("itemNum", inCart(request, customer, str(product, "localItemId")));
                result.addProperty("shoppingCartNum", CartCalls.cartCount(request, customer));
                return result;
            }
        });
    }

    // ------------------------------------------------------------------ a goods' detail

    /** The group buy of the goods in the store (of the promotions' "groupActivities"), or null. */
    static JsonObject groupActivity(ShopData shop, JsonObject product, String storeId) {
        for (JsonObject activity : records(shop, "groupActivities")) {
            if (str(activity, "localItemId").equals(str(product, "localItemId"))) {
                if (!activity.has("storeIds")) {
                    return activity;
                }
                for (JsonElement id : activity.getAsJsonArray("storeIds")) {
                    if (id.getAsString().equals(storeId)) {
                        return activity;
                    }
                }
            }
        }
        return null;
    }

    /** The SKU props, the SKUs' props groups and the SKUs (price, stock in the store, count in the cart). */
    static void addSkus(ShopServer.Request request, JsonObject target, JsonObject product, String storeId) {
        JsonArray props = product.has("skuProps") ? product.getAsJsonArray("skuProps").deepCopy() : new JsonArray();
        JsonArray paths = new JsonArray();
        JsonArray items = new JsonArray();
        JsonObject customer = request.customer();
        if (hasSkus(product)) {
            for (JsonElement element : product.getAsJsonArray("skus")) {
                JsonObject sku = element.getAsJsonObject();
                JsonObject path = new JsonObject();
                path.addProperty("skuId", str(sku, "skuId"));
                path.addProperty("skuPropsGroup", str(sku, "propsGroup"));
                paths.add(path);
                JsonObject item = new JsonObject();
                item.addProperty("skuId", str(sku, "skuId"));
                item.addProperty("valueName", str(sku, "skuProperty"));
                item.addProperty("picUrl", str(sku, "picUrl"));
                item.addProperty("memberPrice", money(CartCalls.price(product, sku)));
                item.addProperty("remark", "");
                item.addProperty("quantity", CartCalls.stock(product, sku, storeId));
                int inCart = 0;
                if (customer != null) {
                    for (JsonObject line : CartCalls.cartLines(request, customer)) {
                        if (str(line, "localItemId").equals(str(product, "localItemId")) && str(line, "skuId").equals(str(sku, "skuId"))) {
                            inCart += num(line, "num");
                        }
                    }
                }
                item.addProperty("shoppingCartNum", String.valueOf(inCart));
                items.add(item);
            }
        }
        target.add("skuProps", props);
        target.add("ppathIdMap", paths);
        target.add("itemInfoList", items);
    }

    /** The product detail (ProDetailBean) of the goods as the customer's store sells it. */
    static JsonObject detail(ShopServer.Request request, JsonObject product) {
        String storeId = storeOf(request);
        JsonObject customer = request.customer();
        JsonObject store = request.shop.find("stores", "storeId", storeId);
        JsonObject brand = request.shop.find("brands", "brandId", str(product, "brandId"));
        JsonObject settings = request.shop.object("settings");
        String id = str(product, "localItemId");
        JsonObject detail = new JsonObject();
        detail.addProperty("localItemId", id);
        detail.addProperty("itemType", 1);
        detail.addProperty("title", str(product, "title"));
        detail.addProperty("picUrl", str(product, "picUrl"));
        detail.add("picsPathList", product.has("picsPathList") ? product.get("picsPathList").deepCopy() : new JsonArray());
        detail.addProperty("videoUrl", "");
        detail.addProperty("videoDuration", "");
        detail.addProperty("businessId", num(settings, "businessId") > 0 ? num(settings, "businessId") : 1);
        detail.addProperty("businessName", str(settings, "businessName"));
        detail.addProperty("businessMobile", "");
        detail.add("belongIndustryList", new JsonArray());
        detail.addProperty("stockTypeName", "");
        detail.addProperty("isCrossBorderProduct", 0);
        detail.addProperty("maxCrossBorderProductAmount", "");
        detail.addProperty("price", money(dbl(product, "price")));
        detail.addProperty("memberPrice", money(memberPrice(product)));
        detail.addProperty("memberPriceLabel", "");
        detail.addProperty("exchangePoint", "");
        detail.addProperty("levelName", "");
        detail.addProperty("storeCount", stock(product, storeId));
        detail.addProperty("limitQuantity", num(product, "limitQuantity"));
        detail.addProperty("isPreSale", 0);
        detail.addProperty("preSaleStatus", 0);
        detail.addProperty("hasLike", favored(request.shop, "itemFavors", "localItemId", customer, id) ? 1 : 0);
        boolean inPackage = false;
        for (JsonObject pack : records(request.shop, "packages")) {
            inPackage |= packageHolds(pack, id);
        }
        detail.addProperty("isShowPackageItem", inPackage ? 1 : 0);
        addSkus(request, detail, product, storeId);
        detail.add("deliveryTypeList", product.has("deliveryTypeList") ? product.get("deliveryTypeList").deepCopy() : new JsonArray());
        JsonArray tips = new JsonArray();
        if (product.has("itemServiceTips")) {
            for (JsonElement element : product.getAsJsonArray("itemServiceTips")) {
                JsonObject tip = new JsonObject();
                tip.addProperty("itemServiceTtile", str(element.getAsJsonObject(), "title"));
                tip.addProperty("itemServiceSubTtile", str(element.getAsJsonObject(), "subTitle"));
                tips.add(tip);
            }
        }
        detail.add("itemServiceTipsList", tips);
        detail.addProperty("serverTime", CartCalls.now());
        boolean promotion = !str(product, "promotionPrice").isEmpty();
        detail.addProperty("isPromotion", promotion ? 1 : 0);
        detail.addProperty("isPromotionPage", 0);
        detail.addProperty("promotionId", 0);
        detail.addProperty("promotionName", str(product, "promotionName"));
        detail.addProperty("promotionTag", str(product, "promotionTag"));
        detail.addProperty("promotionEndTime", str(product, "promotionEndTime"));
        detail.addProperty("promotionDiscountTips", promotion ? "\u9650\u65f6\u4ef7\u00a5" + str(product, "promotionPrice") : "");
        detail.addProperty("promotionLimitQuantityTips", num(product, "limitQuantity") > 0 ? "\u9650\u8d2d" + num(product, "limitQuantity") + "\u4ef6" : "");
        detail.addProperty("isFullReduce", 0);
        detail.add("fullReduceTipsList", new JsonArray());
        detail.addProperty("isFreeShipping", 0);
        detail.addProperty("isFreeShippingByItem", 0);
        detail.addProperty("freeShippingTips", "");
        detail.add("freeShippingRegionList", new JsonArray());
        detail.add("couponList", new JsonArray());
        JsonObject group = groupActivity(request.shop, product, storeId);
        JsonArray groups = new JsonArray();
        if (group != null) {
            detail.addProperty("groupActivityId", str(group, "groupActivityId"));
            detail.addProperty("groupType", str(group, "groupType"));
            detail.addProperty("groupPrice", money(dbl(group, "groupPrice")));
            detail.addProperty("groupNum", str(group, "groupNum"));
            detail.addProperty("groupEndTime", str(group, "endTime"));
            for (JsonObject open : records(request.shop, "groupDetails")) {
                if (!str(open, "groupActivityId").equals(str(group, "groupActivityId")) || num(open, "status") != 1
                        || !open.has("members") || open.getAsJsonArray("members").size() == 0) {
                    continue;
                }
                JsonObject head = open.getAsJsonArray("members").get(0).getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("groupId", str(open, "groupDetailId"));
                row.addProperty("groupHeadDetailId", str(open, "groupDetailId"));
                row.addProperty("headCustomerName", str(head, "customerName"));
                row.addProperty("headCustomerLogo", str(head, "picUrl"));
                row.addProperty("surplusNum", Math.max(0, num(group, "groupNum") - open.getAsJsonArray("members").size()));
                row.addProperty("endTime", str(open, "endTime"));
                groups.add(row);
            }
        } else {
            detail.addProperty("groupActivityId", "");
            detail.addProperty("groupPrice", "");
            detail.addProperty("groupNum", "");
        }
        detail.addProperty("groupStauts", 0);
        detail.add("groupList", groups);
        detail.addProperty("brandId", str(brand, "brandId"));
        detail.addProperty("brandName", str(brand, "brandName"));
        detail.addProperty("brandLogo", str(brand, "brandLogo"));
        detail.addProperty("storeName", str(store, "storeName"));
        return detail;
    }

    static boolean packageHolds(JsonObject pack, String localItemId) {
        if (pack.has("items")) {
            for (JsonElement item : pack.getAsJsonArray("items")) {
                if (str(item.getAsJsonObject(), "localItemId").equals(localItemId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shop's coupons that can be used on the goods (those without localItemIds: on all goods). */
    static List<JsonObject> itemCoupons(ShopData shop, String localItemId) {
        List<JsonObject> coupons = new ArrayList<JsonObject>();
        for (JsonObject coupon : records(shop, "coupons")) {
            boolean applies = !coupon.has("localItemIds");
            if (!applies) {
                for (JsonElement id : coupon.getAsJsonArray("localItemIds")) {
                    applies |= id.getAsString().equals(localItemId);
                }
            }
            if (applies && num(coupon, "exchangePointNum") == 0) {
                coupons.add(coupon);
            }
        }
        return coupons;
    }

    /** A shop coupon as the product detail's coupon list shows it (CashCouponBean). */
    static JsonObject couponRow(JsonObject coupon, boolean taken) {
        JsonObject row = new JsonObject();
        row.addProperty("recordId", str(coupon, "couponId"));
        row.addProperty("couponType", num(coupon, "couponType"));
        row.addProperty("couponName", str(coupon, "title"));
        row.addProperty("couponTitle", str(coupon, "title"));
        row.addProperty("title", str(coupon, "title"));
        row.addProperty("subTitle", str(coupon, "subTitle"));
        row.addProperty("couponValue", str(coupon, "couponValue"));
        row.addProperty("couponValueStr", String.valueOf((int) dbl(coupon, "couponValue")));
        row.addProperty("remainNum", num(coupon, "remainNum"));
        row.addProperty("startTime", str(coupon, "startTime"));
        row.addProperty("endTime", str(coupon, "endTime"));
        row.addProperty("useRangeTips", str(coupon, "useRangeTips"));
        row.addProperty("useCouponTerminalTips", str(coupon, "useCouponTerminalTips"));
        row.addProperty("isRecive", taken ? "1" : "0");
        return row;
    }

    static void registerDetail(ShopServer server) {
        // The goods' detail; goods off the shelves are refused with 002 and their detail.
        server.on("EasySupport.GetUpdateItemDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject product = product(request, request.str("ItemId"));
                JsonObject detail = detail(request, product);
                PromotionCalls.addBargain(request, detail);
                if (num(product, "status") != 0) {
                    throw new ShopServer.Refusal("002", "\u5546\u54c1\u5df2\u4e0b\u67b6", detail);
                }
                return detail;
            }
        });
        // The goods' SKU choice (ProSkuInfoBean) in the customer's store.
        server.on("EasySupport.GetItemSkuInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject product = product(request, request.str("ItemId"));
                String storeId = storeOf(request);
                JsonObject info = new JsonObject();
                info.addProperty("localItemId", str(product, "localItemId"));
                info.addProperty("title", str(product, "title"));
                info.addProperty("picUrl", str(product, "picUrl"));
                info.addProperty("stockTypeName", "");
                info.addProperty("regionCode", request.str("RegionCode"));
                info.addProperty("isCrossBorderProduct", 0);
                info.addProperty("price", money(dbl(product, "price")));
                info.addProperty("memberPrice", money(memberPrice(product)));
                JsonObject group = groupActivity(request.shop, product, storeId);
                info.addProperty("groupPrice", group == null ? "" : money(dbl(group, "groupPrice")));
                info.addProperty("groupActivityId", group == null ? "" : str(group, "groupActivityId"));
                JsonObject bargain = request.shop.find("bargains", "bargainId", request.str("BargainId"));
                info.addProperty("bargainPrice", bargain == null ? "" : money(dbl(bargain, "bargainPrice")));
                info.addProperty("exchangePoint", "");
                info.addProperty("levelName", "");
                info.addProperty("storeCount", stock(product, storeId));
                info.addProperty("limitQuantity", num(product, "limitQuantity"));
                info.addProperty("groupLimitQuantity", 0);
                info.addProperty("isPromotion", str(product, "promotionPrice").isEmpty() ? 0 : 1);
                info.addProperty("isPreSale", 0);
                addSkus(request, info, product, storeId);
                info.add("processingList", new JsonArray());
                info.add("deliveryTypeList", product.has("deliveryTypeList") ? product.get("deliveryTypeList").deepCopy() : new JsonArray());
                return info;
            }
        });
        // The live shows the goods take part in (the "liveShows" whose itemIds hold it).
        server.on("EasySupport.GetItemLiveInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonArray lives = new JsonArray();
                for (JsonObject live : records(request.shop, "liveShows")) {
                    if (live.has("itemIds")) {
                        for (JsonElement id : live.getAsJsonArray("itemIds")) {
                            if (id.getAsString().equals(request.str("ItemId"))) {
                                JsonObject row = new JsonObject();
                                row.addProperty("liveId", str(live, "liveId"));
                                row.addProperty("liveTitle", str(live, "liveTitle"));
                                row.addProperty("livePicUrl", str(live, "livePicUrl"));
                                row.addProperty("liveStatus", num(live, "liveStatus"));
                                lives.add(row);
                            }
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.add("liveList", lives);
                return result;
            }
        });
        // The goods' evaluations (of the orders' "evaluations"): their count and the two newest.
        server.on("EasySupport.GetItemEvaluationInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> evaluations = new ArrayList<JsonObject>();
                for (JsonObject evaluation : records(request.shop, "evaluations")) {
                    if (str(evaluation, "localItemId").equals(request.str("ItemId"))) {
                        evaluations.add(evaluation);
                    }
                }
                Collections.sort(evaluations, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return str(b, "evaluationTime").compareTo(str(a, "evaluationTime"));
                    }
                });
                JsonArray newest = new JsonArray();
                for (int i = 0; i < evaluations.size() && i < 2; i++) {
                    newest.add(evaluations.get(i).deepCopy());
                }
                JsonObject result = new JsonObject();
                result.add("evaluationList", newest);
                result.addProperty("evaluationTotal", evaluations.size());
                result.addProperty("evaluationTips", "");
                result.addProperty("svipLabel", "");
                return result;
            }
        });
        // The coupons of the goods: those the customer can still take, and those taken or gone.
        server.on("EasySupport.GetItemCouponList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject customer = request.customer();
                JsonArray available = new JsonArray();
                JsonArray unavailable = new JsonArray();
                for (JsonObject coupon : itemCoupons(request.shop, request.str("LocalItemId"))) {
                    boolean taken = customer != null && CouponCalls.taken(request.shop, customer, coupon);
                    if (taken || num(coupon, "remainNum") == 0) {
                        unavailable.add(couponRow(coupon, taken));
                    } else {
                        available.add(couponRow(coupon, false));
                    }
                }
                JsonObject result = new JsonObject();
                result.add("availableCouponList", available);
                result.add("inAvailableCouponList", unavailable);
                return result;
            }
        });
        // Takes a coupon of the goods: the customer holds one more coupon, the shop has one fewer to give.
        server.on("EasySupport.SubmitItemCoupon", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject coupon = request.shop.find("coupons", "couponId", request.str("CouponId"));
                if (coupon == null || !itemCoupons(request.shop, request.str("LocalItemId")).contains(coupon)) {
                    throw new ShopServer.Refusal("001", "\u5238\u4e0d\u5b58\u5728");
                }
                if (CouponCalls.taken(request.shop, customer, coupon)) {
                    throw new ShopServer.Refusal("002", "\u60a8\u5df2\u9886\u53d6\u8fc7\u8be5\u5238");
                }
                if (num(coupon, "remainNum") == 0) {
                    throw new ShopServer.Refusal("001", "\u5238\u5df2\u88ab\u9886\u5b8c");
                }
                if (num(coupon, "remainNum") > 0) {
                    coupon.addProperty("remainNum", num(coupon, "remainNum") - 1);
                }
                JsonObject record = CouponCalls.giveCoupon(request.shop, customer, coupon);
                JsonObject result = new JsonObject();
                result.addProperty("recordId", str(record, "recordId"));
                return result;
            }
        });
        // The discount packages that hold the goods: how many, and the first one with its goods.
        server.on("EasySupport.GetItemPackageInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> packages = new ArrayList<JsonObject>();
                for (JsonObject pack : records(request.shop, "packages")) {
                    if (packageHolds(pack, request.str("ItemId"))) {
                        packages.add(pack);
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("packageNum", packages.size());
                if (!packages.isEmpty()) {
                    JsonObject pack = packages.get(0);
                    double value = 0;
                    JsonArray goods = new JsonArray();
                    for (JsonElement element : pack.getAsJsonArray("items")) {
                        JsonObject product = request.shop.find("products", "localItemId", str(element.getAsJsonObject(), "localItemId"));
                        if (product != null) {
                            value += memberPrice(product) * Math.max(1, num(element.getAsJsonObject(), "itemNum"));
                            goods.add(goodsRow(product));
                        }
                    }
                    double save = Math.max(0, value - dbl(pack, "packagePrice"));
                    result.addProperty("packageId", str(pack, "packageId"));
                    result.addProperty("packageName", str(pack, "packageName"));
                    result.addProperty("saveAmount", money(save));
                    result.addProperty("saveAmountTips", "\u6700\u591a\u53ef\u7701\u00a5" + money(save));
                    result.add("packageItemList", goods);
                }
                return result;
            }
        });
        // Collects (FavorType 1) or lets go of (0) the goods (FavorTypeId).
        server.on("EasySupport.SubmitNewCustomerFavor", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject product = product(request, request.str("FavorTypeId"));
                String id = str(product, "localItemId");
                boolean favor = request.num("FavorType") == 1;
                boolean was = favored(request.shop, "itemFavors", "localItemId", customer, id);
                setFavor(request.shop, "itemFavors", "localItemId", customer, id, favor);
                if (was != favor) {
                    product.addProperty("favorCount", Math.max(0, num(product, "favorCount") + (favor ? 1 : -1)));
                }
                return new JsonObject();
            }
        });
    }

    // ------------------------------------------------------------------ adding to the cart, buying at once

    /** The SKU asked of the goods ("" for goods without SKUs); goods with SKUs must name one of theirs. */
    static String skuOf(JsonObject product, String skuId) throws ShopServer.Refusal {
        if (!hasSkus(product)) {
            return "";
        }
        if (CartCalls.sku(product, skuId) == null) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u5546\u54c1\u89c4\u683c");
        }
        return skuId;
    }

    /** Refuses a count the store's stock of the SKU can't give (with what the cart holds of it already). */
    static void checkStock(JsonObject product, String skuId, String storeId, int count) throws ShopServer.Refusal {
        if (num(product, "status") != 0) {
            throw new ShopServer.Refusal("001", "\u5546\u54c1\u5df2\u4e0b\u67b6");
        }
        if (count <= 0) {
            throw new ShopServer.Refusal("001", "\u8d2d\u4e70\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1");
        }
        if (count > CartCalls.stock(product, CartCalls.sku(product, skuId), storeId)) {
            throw new ShopServer.Refusal("001", "\u5e93\u5b58\u4e0d\u8db3");
        }
        if (num(product, "limitQuantity") > 0 && count > num(product, "limitQuantity")) {
            throw new ShopServer.Refusal("004", "\u6bcf\u4eba\u9650\u8d2d" + num(product, "limitQuantity") + "\u4ef6");
        }
    }

    static void registerBuying(ShopServer server) {
        // Adds ItemCount of the goods' SKU to the customer's cart in the store (StoreId, else the customer's), or
        // with a ScanPurchaseStoreId to that store's scan-purchase cart.
        server.on("EasySupport.AddShoppingCart", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject product = product(request, request.str("ItemId"));
                String skuId = skuOf(product, request.str("SkuId"));
                String scanStoreId = request.str("ScanPurchaseStoreId");
                String storeId = !scanStoreId.isEmpty() ? scanStoreId
                        : request.str("StoreId").isEmpty() ? storeOf(request) : request.str("StoreId");
                int count = request.num("ItemCount");
                int already = 0;
                for (JsonObject line : CartCalls.cartLines(request, customer)) {
                    if (str(line, "localItemId").equals(str(product, "localItemId")) && str(line, "skuId").equals(skuId)
                            && str(line, "storeId").equals(storeId)) {
                        already += num(line, "num");
                    }
                }
                checkStock(product, skuId, storeId, already + count);
                CartCalls.addToCart(request.shop, customer, str(product, "localItemId"), skuId, storeId, scanStoreId, count);
                JsonObject result = new JsonObject();
                result.addProperty("shoppingCartNum", CartCalls.cartCount(request, customer));
                return result;
            }
        });
        // Checks a buy at once of ItemCount of the goods' SKU (joining the group GroupDetailId when named: refused
        // with 11 when it is no longer open, 12 when the customer is in it already) and hands the order page
        // its token.
        server.on("EasySupport.SubmitBuyItem", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject product = product(request, request.str("ItemId"));
                String skuId = skuOf(product, request.str("SkuId"));
                checkStock(product, skuId, storeOf(request), request.num("ItemCount"));
                String groupDetailId = request.str("GroupDetailId");
                if (!groupDetailId.isEmpty() && !"0".equals(groupDetailId)) {
                    JsonObject group = request.shop.find("groupDetails", "groupDetailId", groupDetailId);
                    if (group == null || num(group, "status") != 1) {
                        throw new ShopServer.Refusal("011", "\u8be5\u56e2\u5df2\u7ed3\u675f");
                    }
                    for (JsonElement member : group.getAsJsonArray("members")) {
                        if (str(member.getAsJsonObject(), "customerId").equals(str(customer, "customerId"))) {
                            throw new ShopServer.Refusal("012", "\u60a8\u5df2\u53c2\u4e0e\u8be5\u56e2");
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("authToken", UUID.randomUUID().toString().replace("-", ""));
                return result;
            }
        });
    }

    // ------------------------------------------------------------------ scanned codes

    /** The goods as a store sells it: its record with the store and the store's stock. */
    static JsonObject itemInStore(JsonObject product, String storeId) {
        JsonObject item = product.deepCopy();
        item.remove("stock");
        item.addProperty("storeId", storeId);
        item.addProperty("storeCount", stock(product, storeId));
        return item;
    }

    static void registerScan(ShopServer server) {
        server.on("EasySupport.GetItemInfoByBarCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject product = request.shop.find("products", "barCode", request.str("BarCode"));
                if (product == null) {
                    throw new ShopServer.Refusal("001", "\u672a\u627e\u5230\u8be5\u5546\u54c1");
                }
                return itemInStore(product, storeOf(request));
            }
        });
        server.on("EasySupport.GetItemInfoByQrCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject product = request.shop.find("products", "localItemId", request.str("ItemId"));
                JsonObject store = request.shop.find("stores", "storeNo", request.str("StoreNo"));
                if (product == null || store == null) {
                    throw new ShopServer.Refusal("001", "\u672a\u627e\u5230\u8be5\u5546\u54c1");
                }
                String storeId = store.get("storeId").getAsString();
                if (!product.getAsJsonObject("stock").has(storeId)) {
                    throw new ShopServer.Refusal("001", "\u8be5\u95e8\u5e97\u6682\u65e0\u6b64\u5546\u54c1");
                }
                return itemInStore(product, storeId);
            }
        });
    }
}
