// Part of the stand-in for the shop's server: the goods (search and filter lists, looking goods up by a
// scanned bar code or goods QR code).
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

/**
 * The goods ("products": localItemId, title, price, barCode, brandId, categoryIds, salesCount, favorCount and
 * stock per store) and the brands.
 */
class GoodsCalls {
    static final int ORDER_PRICE = 1;
    static final int ORDER_SALES = 2;
    static final int ORDER_FAVOR = 3;

    static void register(ShopServer server) {
        server.on("EasySupport.GetNewSearchProductListByKeyword", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return search(request);
            }
        });
        server.on("EasySupport.GetItemInfoByBarCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject product = request.shop.find("products", "barCode", request.str("BarCode"));
                if (product == null) {
                    throw new ShopServer.Refusal("001", "\u672a\u627e\u5230\u8be5\u5546\u54c1");
                }
                JsonObject customer = request.customer();
                String storeId = customer != null ? customer.get("storeId").getAsString()
                        : request.shop.list("stores").get(0).getAsJsonObject().get("storeId").getAsString();
                return itemInStore(product, storeId);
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

    /** The goods as a store sells it: its record with the store and the store's stock. */
    static JsonObject itemInStore(JsonObject product, String storeId) {
        JsonObject item = product.deepCopy();
        item.remove("stock");
        item.addProperty("storeId", storeId);
        JsonElement stock = product.getAsJsonObject("stock").get(storeId);
        item.addProperty("storeCount", stock == null ? 0 : stock.getAsInt());
        return item;
    }

    /** The ids of a JSON list of ids ("" or "[]": none, which filters nothing). */
    static Set<String> ids(String json) {
        Set<String> ids = new HashSet<String>();
        if (json == null || json.trim().isEmpty()) {
            return ids;
        }
        for (JsonElement id : JsonParser.parseString(json).getAsJsonArray()) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    /**
     * Goods whose title holds the words, of the brands and categories asked (any of each, none: all), sorted
     * (price up when OrderTypeIndex is 1, else down; sales and favourites most first; else as listed) and
     * paged. Visitors see goods without the cart (isShowShoppingCart 0).
     */
    static JsonObject search(ShopServer.Request request) {
        String keyWord = request.str("KeyWord");
        Set<String> brands = ids(request.str("JsonBrandId"));
        Set<String> categories = ids(request.str("JsonItemCategoryId"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("products")) {
            JsonObject product = element.getAsJsonObject();
            if (!keyWord.isEmpty() && !product.get("title").getAsString().contains(keyWord)) {
                continue;
            }
            if (!brands.isEmpty() && !brands.contains(product.get("brandId").getAsString())) {
                continue;
            }
            if (!categories.isEmpty()) {
                boolean inCategory = false;
                for (JsonElement category : product.getAsJsonArray("categoryIds")) {
                    inCategory |= categories.contains(category.getAsString());
                }
                if (!inCategory) {
                    continue;
                }
            }
            found.add(product);
        }
        final int orderType = request.num("OrderType");
        final boolean ascending = request.num("OrderTypeIndex") == 1;
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                switch (orderType) {
                    case ORDER_PRICE:
                        int byPrice = Double.compare(a.get("price").getAsDouble(), b.get("price").getAsDouble());
                        return ascending ? byPrice : -byPrice;
                    case ORDER_SALES:
                        return b.get("salesCount").getAsInt() - a.get("salesCount").getAsInt();
                    case ORDER_FAVOR:
                        return b.get("favorCount").getAsInt() - a.get("favorCount").getAsInt();
                    default:
                        return 0;
                }
            }
        });
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray items = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < found.size() && i < pageIndex * pageSize; i++) {
            JsonObject item = found.get(i).deepCopy();
            item.remove("stock");
            items.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", found.size());
        result.addProperty("isShowShoppingCart", request.customer() == null ? 0 : 1);
        result.add("itemList", items);
        return result;
    }
}
