// Part of the stand-in for the shop's server: the calls of the app's shared views (start, tabs, web pages, video).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The calls of the app's shared views (start, tabs, web pages, video): the customer's member code, liking a
 * business from its web page, and the live shows (the list, the announced ones and their reminders, a show, and
 * the addresses to play a show on air or its recording).
 */
class MainCalls {
    static final String LIVE_ANNOUNCED = "2";
    static final String LIVE_ON_AIR = "3";
    static final String LIVE_RECORDED = "4";
    /** SubmitFavorBusiness: Type 1 likes the business, 0 takes the like back. */
    static final int FAVOR = 1;

    static void register(ShopServer server) {
        server.on("EasySupport.GetCustomerCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "customerId", request.num("CustomerId"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u987e\u5ba2\u4e0d\u5b58\u5728");
                }
                JsonObject record = AccountCalls.publicRecord(customer);
                record.addProperty("customerCode", customer.get("mobile").getAsString());
                return record;
            }
        });
        server.on("EasySupport.SubmitFavorBusiness", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "customerId", request.num("CustomerId"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u5148\u767b\u5f55");
                }
                String businessId = request.str("BusinessId");
                JsonArray favors = request.shop.list("favorBusinesses");
                removeFavor(favors, request.num("CustomerId"), businessId);
                boolean favor = request.num("Type") == FAVOR;
                if (favor) {
                    JsonObject record = new JsonObject();
                    record.addProperty("customerId", request.num("CustomerId"));
                    record.addProperty("businessId", businessId);
                    favors.add(record);
                }
                JsonObject result = new JsonObject();
                result.addProperty("isFavor", favor ? 1 : 0);
                return result;
            }
        });
        server.on("EasySupport.GetLiveChannelList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return livePage(request, shows(request.shop, null), "liveChannelList");
            }
        });
        server.on("EasySupport.GetLiveAdvanceNoticeList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return livePage(request, shows(request.shop, LIVE_ANNOUNCED), "liveAdvanceNoticeList");
            }
        });
        server.on("EasySupport.SubmitLiveAdvanceNoticePush", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "customerId", request.num("CustomerId"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u5148\u767b\u5f55");
                }
                JsonObject show = show(request.shop, request.str("LiveId"));
                if (!LIVE_ANNOUNCED.equals(show.get("liveStatus").getAsString())) {
                    throw new ShopServer.Refusal("001", "\u8be5\u76f4\u64ad\u5df2\u5f00\u64ad");
                }
                JsonArray notices = request.shop.list("liveNotices");
                for (JsonElement element : notices) {
                    JsonObject notice = element.getAsJsonObject();
                    if (notice.get("customerId").getAsInt() == request.num("CustomerId")
                            && notice.get("liveId").getAsString().equals(request.str("LiveId"))) {
                        throw new ShopServer.Refusal("001", "\u5df2\u8bbe\u7f6e\u5f00\u64ad\u63d0\u9192");
                    }
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("customerId", request.num("CustomerId"));
                notice.addProperty("liveId", request.str("LiveId"));
                notice.addProperty("type", request.num("Type"));
                notices.add(notice);
                return null;
            }
        });
        server.on("EasySupport.GetLiveInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return liveRecord(show(request.shop, request.str("LiveId")));
            }
        });
        server.on("Live.getRTMPPlayURL", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject show = show(request.shop, request.str("liveId"));
                if (!LIVE_ON_AIR.equals(show.get("liveStatus").getAsString())) {
                    throw new ShopServer.Refusal("001", "\u76f4\u64ad\u672a\u5728\u8fdb\u884c\u4e2d");
                }
                return playUrl(show.get("playUrl").getAsString());
            }
        });
        server.on("Live.getMP4VODPlayURL", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject show = show(request.shop, request.str("liveId"));
                if (!LIVE_RECORDED.equals(show.get("liveStatus").getAsString())) {
                    throw new ShopServer.Refusal("001", "\u8be5\u76f4\u64ad\u6682\u65e0\u56de\u653e");
                }
                return playUrl(show.get("vodUrl").getAsString());
            }
        });
    }

    private static void removeFavor(JsonArray favors, int customerId, String businessId) {
        Iterator<JsonElement> it = favors.iterator();
        while (it.hasNext()) {
            JsonObject favor = it.next().getAsJsonObject();
            if (favor.get("customerId").getAsInt() == customerId && favor.get("businessId").getAsString().equals(businessId)) {
                it.remove();
            }
        }
    }

    /** The live shows, all of them or those of the status. */
    private static List<JsonObject> shows(ShopData shop, String status) {
        List<JsonObject> shows = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("liveShows")) {
            JsonObject show = element.getAsJsonObject();
            if (status == null || status.equals(show.get("liveStatus").getAsString())) {
                shows.add(liveRecord(show));
            }
        }
        return shows;
    }

    /** A page of the shows under the list's name, with their total. */
    private static JsonObject livePage(ShopServer.Request request, List<JsonObject> shows, String listName) {
        JsonObject result = new JsonObject();
        result.add(listName, CartCalls.page(shows, request, 20));
        result.addProperty("total", shows.size());
        return result;
    }

    private static JsonObject show(ShopData shop, String liveId) throws ShopServer.Refusal {
        JsonObject show = shop.find("liveShows", "liveId", liveId);
        if (show == null) {
            throw new ShopServer.Refusal("001", "\u76f4\u64ad\u4e0d\u5b58\u5728");
        }
        return show;
    }

    /** The show as the app reads it: without its play addresses. */
    private static JsonObject liveRecord(JsonObject show) {
        JsonObject record = show.deepCopy();
        record.remove("playUrl");
        record.remove("vodUrl");
        return record;
    }

    private static JsonObject playUrl(String url) {
        JsonObject result = new JsonObject();
        result.addProperty("playUrl", url);
        return result;
    }
}
