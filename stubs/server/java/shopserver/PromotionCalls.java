// Part of the stand-in for the shop's server: the calls of group buying, bargains, packages, stores found nearby, offline activities, the guider's talk.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The calls of group buying, bargains, packages, stores found nearby, offline activities, the guider's talk.
 * Data (shop-data-promotion.json): "groupActivities" (an item sold at a group price once groupNum people
 * join, in the stores listed) and "groupDetails" (a group started: its members, status 1 running, 2 formed,
 * 3 failed); "bargains" (an item whose price friends cut down to bargainPrice) and "customerBargains" (a
 * customer's bargain: the amount cut so far, status 1 running, 2 cut to the floor, 3 failed); "packages"
 * (items sold together at packagePrice); "offlineActivities" and their "activitySignUps"; "guiders", their
 * "dynamics", the "dynamicComments" (with replies) and "dynamicPraises"; "storeWikipedias" (a store's
 * articles); "foundModules" (the found page's template modules). Stores and products are read from
 * shop-data.json.
 */
class PromotionCalls {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String TYPE_GROUP_NORMAL = "11";
    static final int GROUP_RUNNING = 1;
    static final int GROUP_FORMED = 2;
    static final int GROUP_FAILED = 3;
    static final int BARGAIN_RUNNING = 1;
    static final int BARGAIN_DONE = 2;
    static final int BARGAIN_FAILED = 3;
    /** A share of a running bargain cuts this part of the amount to cut (at most what is left). */
    static final double SHARE_CUT = 0.2;
    /** Starting a bargain cuts this part at once. */
    static final double FIRST_CUT = 0.1;
    static final int ACTIVITY_OPEN = 1;
    static final int ENROLLED_SHOWN = 3;

    static void register(ShopServer server) {
        registerGroups(server);
        registerBargains(server);
        registerPackages(server);
        registerOfflineActivities(server);
        registerGuider(server);
        registerStores(server);
    }

    // ---------------------------------------------------------------- shared

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static boolean ended(String endTime) {
        return endTime != null && !endTime.isEmpty() && LocalDateTime.parse(endTime, TIME).isBefore(LocalDateTime.now());
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static String customerId(ShopServer.Request request) {
        JsonObject customer = request.customer();
        return customer == null ? "" : text(customer, "customerId");
    }

    /** The store of the caller: the signed-in customer's, else the first store. */
    static JsonObject callerStore(ShopServer.Request request) {
        JsonObject customer = request.customer();
        JsonObject store = customer == null ? null : request.shop.find("stores", "storeId", text(customer, "storeId"));
        return store != null ? store : request.shop.list("stores").get(0).getAsJsonObject();
    }

    static JsonObject product(ShopData shop, String localItemId) throws ShopServer.Refusal {
        JsonObject product = shop.find("products", "localItemId", localItemId);
        if (product == null) {
            throw new ShopServer.Refusal("001", "\u5546\u54c1\u4e0d\u5b58\u5728");
        }
        return product;
    }

    /** A product as the lists show it (no stock table). */
    static JsonObject good(JsonObject product, String storeId) {
        JsonObject good = new JsonObject();
        good.addProperty("localItemId", text(product, "localItemId"));
        good.addProperty("title", text(product, "title"));
        good.addProperty("picUrl", text(product, "picUrl"));
        good.addProperty("price", product.get("price").getAsDouble());
        good.addProperty("memberPrice", product.get("price").getAsDouble());
        // the price it sells for now: the promotion's while one runs
        good.addProperty("promotionPrice", text(product, "promotionPrice").isEmpty()
                ? money(product.get("price").getAsDouble()) : text(product, "promotionPrice"));
        good.addProperty("itemStatus", 1);
        good.addProperty("videoIconUrl", "");
        good.addProperty("storeId", storeId);
        return good;
    }

    /** The page PageIndex (from 1) of PageSize records. */
    static JsonArray page(List<JsonObject> records, ShopServer.Request request) {
        int pageSize = Math.max(1, request.num("PageSize"));
        int pageIndex = Math.max(1, request.num("PageIndex"));
        JsonArray page = new JsonArray();
        for (int i = (pageIndex - 1) * pageSize; i < records.size() && i < pageIndex * pageSize; i++) {
            page.add(records.get(i));
        }
        return page;
    }

    static JsonObject pageResult(String listName, List<JsonObject> records, ShopServer.Request request) {
        JsonObject result = new JsonObject();
        result.addProperty("total", records.size());
        result.add(listName, page(records, request));
        return result;
    }

    static JsonObject next(ShopData shop, String list, String idField) {
        long max = 0;
        for (JsonElement element : shop.list(list)) {
            max = Math.max(max, Long.parseLong(text(element.getAsJsonObject(), idField)));
        }
        JsonObject record = new JsonObject();
        record.addProperty(idField, String.valueOf(max + 1));
        shop.list(list).add(record);
        return record;
    }

    /** Metres between two points, 0 when the caller gave no position. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == 0 && lng1 == 0) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double dbl(ShopServer.Request request, String name) {
        String value = request.str(name).trim();
        try {
            return value.isEmpty() ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- group buying

    static void registerGroups(ShopServer server) {
        server.on("EasySupport.GetAllGroupActivityList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return groupActivityList(request);
            }
        });
        server.on("EasySupport.GetCustomerGroupList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                int status = request.num("GroupStatus");
                List<JsonObject> groups = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("groupDetails")) {
                    JsonObject detail = element.getAsJsonObject();
                    if (memberIndex(detail, customerId) >= 0 && (status == 0 || detail.get("status").getAsInt() == status)) {
                        groups.add(groupItem(request.shop, detail, customerId));
                    }
                }
                return pageResult("groupList", groups, request);
            }
        });
        ShopServer.Call groupDetail = new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String id = request.str("GroupDetailId");
                if (id.isEmpty() || "0".equals(id)) {
                    id = request.str("GroupId");
                }
                JsonObject detail = request.shop.find("groupDetails", "groupDetailId", id);
                if (detail == null) {
                    throw new ShopServer.Refusal("003", "\u62fc\u56e2\u4e0d\u5b58\u5728");
                }
                return groupDetail(request.shop, detail, customerId(request));
            }
        };
        server.on("EasySupport.GetNewCustomerGroupDetail", groupDetail);
        server.on("EasySupport.GetCustomerGroupDetail", groupDetail);
        server.on("EasySupport.GetCustomerAttendGroupDetail", groupDetail);
    }

    /**
     * The group activities of a kind (11 normal: groupType 1, 40 for new customers: groupType 2) in the
     * caller's store, but ExcludeGroupId, paged, with the kind's banners; refused with 001 when the store
     * takes part in none of them.
     */
    static JsonObject groupActivityList(ShopServer.Request request) throws ShopServer.Refusal {
        String advertisementType = request.str("AdvertisementType");
        int groupType = advertisementType.isEmpty() || TYPE_GROUP_NORMAL.equals(advertisementType) ? 1 : 2;
        String storeId = text(callerStore(request), "storeId");
        String exclude = request.str("ExcludeGroupId");
        List<JsonObject> activities = new ArrayList<JsonObject>();
        boolean storeTakesPart = false;
        for (JsonElement element : request.shop.list("groupActivities")) {
            JsonObject activity = element.getAsJsonObject();
            if (activity.get("groupType").getAsInt() != groupType || !contains(activity.getAsJsonArray("storeIds"), storeId)) {
                continue;
            }
            storeTakesPart = true;
            if (ended(text(activity, "endTime")) || text(activity, "groupActivityId").equals(exclude)) {
                continue;
            }
            activities.add(groupActivity(request.shop, activity, storeId));
        }
        if (!storeTakesPart) {
            throw new ShopServer.Refusal("001", "\u60a8\u6240\u5728\u7684\u95e8\u5e97\u6682\u65f6\u4e0d\u53c2\u4e0e\u8be5\u6d3b\u52a8");
        }
        JsonObject result = pageResult("groupActivityList", activities, request);
        JsonArray banners = new JsonArray();
        for (JsonElement element : request.shop.list("groupBanners")) {
            if (text(element.getAsJsonObject(), "advertisementType").equals(advertisementType.isEmpty() ? TYPE_GROUP_NORMAL : advertisementType)) {
                banners.add(element.deepCopy());
            }
        }
        result.add("picUrlList", banners);
        return result;
    }

    static boolean contains(JsonArray array, String value) {
        if (array == null) {
            return true;
        }
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static int joinedCount(ShopData shop, String groupActivityId) {
        int count = 0;
        for (JsonElement element : shop.list("groupDetails")) {
            JsonObject detail = element.getAsJsonObject();
            if (text(detail, "groupActivityId").equals(groupActivityId)) {
                count += detail.getAsJsonArray("members").size();
            }
        }
        return count;
    }

    static JsonObject groupActivity(ShopData shop, JsonObject activity, String storeId) throws ShopServer.Refusal {
        String id = text(activity, "groupActivityId");
        int joined = joinedCount(shop, id);
        JsonObject bean = new JsonObject();
        bean.addProperty("groupActivityId", id);
        bean.addProperty("groupId", id);
        bean.addProperty("groupNum", activity.get("groupNum").getAsInt());
        bean.addProperty("groupNumLabel", activity.get("groupNum").getAsInt() + "\u4eba\u56e2");
        bean.addProperty("groupPrice", activity.get("groupPrice").getAsDouble());
        bean.addProperty("groupStatus", 1);
        bean.addProperty("customerNum", joined);
        bean.addProperty("customerNumLabel", "\u5df2\u56e2" + joined + "\u4ef6");
        JsonArray items = new JsonArray();
        items.add(good(product(shop, text(activity, "localItemId")), storeId));
        bean.add("itemList", items);
        return bean;
    }

    static int memberIndex(JsonObject detail, String customerId) {
        JsonArray members = detail.getAsJsonArray("members");
        for (int i = 0; i < members.size(); i++) {
            if (text(members.get(i).getAsJsonObject(), "customerId").equals(customerId)) {
                return i;
            }
        }
        return -1;
    }

    static String groupStatusLabel(int status) {
        return status == GROUP_RUNNING ? "\u62fc\u56e2\u4e2d" : status == GROUP_FORMED ? "\u62fc\u56e2\u6210\u529f" : "\u62fc\u56e2\u5931\u8d25";
    }

    /** A row of the customer's groups. */
    static JsonObject groupItem(ShopData shop, JsonObject detail, String customerId) throws ShopServer.Refusal {
        JsonObject activity = shop.find("groupActivities", "groupActivityId", text(detail, "groupActivityId"));
        JsonObject store = shop.find("stores", "storeId", text(detail, "storeId"));
        int status = detail.get("status").getAsInt();
        JsonObject item = new JsonObject();
        item.addProperty("groupDetailId", text(detail, "groupDetailId"));
        item.addProperty("groupActivityId", text(detail, "groupActivityId"));
        item.addProperty("storeName", store == null ? "" : text(store, "storeName"));
        item.addProperty("orderId", text(detail, "orderId"));
        item.addProperty("groupNum", activity.get("groupNum").getAsInt());
        item.addProperty("groupNumLabel", activity.get("groupNum").getAsInt() + "\u4eba\u56e2");
        item.addProperty("groupPrice", money(activity.get("groupPrice").getAsDouble()));
        item.addProperty("groupStatus", status);
        item.addProperty("groupStautsLabel", groupStatusLabel(status));
        item.addProperty("groupDetailStatus", status);
        JsonArray items = new JsonArray();
        items.add(good(product(shop, text(activity, "localItemId")), text(detail, "storeId")));
        item.add("itemList", items);
        return item;
    }

    /**
     * A group as the caller sees it: the item, the members (the first one leads), how many are still missing
     * and until when; what the caller can do: a member of a running group shares it (buttonTextType 1),
     * another customer joins it (2); a formed group leads to more groups and the order, a failed one to the
     * item (3).
     */
    static JsonObject groupDetail(ShopData shop, JsonObject detail, String customerId) throws ShopServer.Refusal {
        JsonObject activity = shop.find("groupActivities", "groupActivityId", text(detail, "groupActivityId"));
        String activityId = text(activity, "groupActivityId");
        int status = detail.get("status").getAsInt();
        JsonArray members = detail.getAsJsonArray("members");
        int groupNum = activity.get("groupNum").getAsInt();
        int index = memberIndex(detail, customerId);
        int joined = joinedCount(shop, activityId);
        JsonObject bean = new JsonObject();
        bean.addProperty("groupDetailId", text(detail, "groupDetailId"));
        bean.addProperty("groupId", text(detail, "groupDetailId"));
        bean.addProperty("headGroupDetailId", text(detail, "groupDetailId"));
        bean.addProperty("groupActivityId", activityId);
        bean.addProperty("storeId", text(detail, "storeId"));
        bean.addProperty("orderId", index >= 0 ? text(detail, "orderId") : "");
        bean.addProperty("groupStatus", status);
        bean.addProperty("groupDetailStatus", status);
        bean.addProperty("groupActivityStatus", ended(text(activity, "endTime")) ? 2 : 1);
        bean.addProperty("groupNum", groupNum);
        bean.addProperty("groupNumLabel", groupNum + "\u4eba\u56e2");
        bean.addProperty("groupPrice", activity.get("groupPrice").getAsDouble());
        bean.addProperty("groupType", activity.get("groupType").getAsInt());
        bean.addProperty("customerRoleType", index == 0 ? 1 : index > 0 ? 2 : 0);
        bean.addProperty("customerNum", joined);
        bean.addProperty("customerNumLabel", "\u5df2\u56e2" + joined + "\u4ef6");
        bean.addProperty("endTime", text(detail, "endTime"));
        bean.addProperty("serverTime", now());
        bean.addProperty("surplusNum", Math.max(0, groupNum - members.size()));
        bean.addProperty("groupStautsLabel", groupStatusLabel(status));
        JsonArray items = new JsonArray();
        items.add(good(product(shop, text(activity, "localItemId")), text(detail, "storeId")));
        bean.add("itemList", items);
        JsonArray customers = new JsonArray();
        for (int i = 0; i < members.size(); i++) {
            JsonObject member = members.get(i).getAsJsonObject();
            JsonObject customer = new JsonObject();
            customer.addProperty("picUrl", text(member, "picUrl"));
            customer.addProperty("customerRoleType", i == 0 ? "1" : "2");
            customer.addProperty("content", text(member, "customerName"));
            customers.add(customer);
        }
        bean.add("groupCustomerList", customers);
        bean.addProperty("total", members.size());
        JsonArray rolling = new JsonArray();
        for (JsonElement element : shop.list("groupDetails")) {
            JsonObject other = element.getAsJsonObject();
            if (text(other, "groupActivityId").equals(activityId) && other.get("status").getAsInt() == GROUP_FORMED) {
                for (JsonElement member : other.getAsJsonArray("members")) {
                    JsonObject customer = new JsonObject();
                    customer.addProperty("picUrl", text(member.getAsJsonObject(), "picUrl"));
                    customer.addProperty("customerRoleType", "2");
                    customer.addProperty("content", text(member.getAsJsonObject(), "customerName") + "\u62fc\u56e2\u6210\u529f");
                    rolling.add(customer);
                }
            }
        }
        bean.add("rollCustomerList", rolling);
        JsonArray subTitles = new JsonArray();
        if (status == GROUP_RUNNING) {
            bean.addProperty("statusTitle", "");
            if (index >= 0) {
                bean.addProperty("buttonText", "\u9080\u8bf7\u597d\u53cb\u53c2\u56e2");
                bean.addProperty("buttonTextType", 1);
                subTitles.add(subTitle("\u5206\u4eab\u7ed9\u597d\u53cb\uff0c\u4eba\u6ee1\u5373\u6210\u56e2", 1));
            } else {
                bean.addProperty("buttonText", "\u7acb\u5373\u53c2\u56e2");
                bean.addProperty("buttonTextType", 2);
                subTitles.add(subTitle("\u66f4\u591a\u62fc\u56e2", 2));
            }
        } else if (status == GROUP_FORMED) {
            bean.addProperty("statusTitle", "\u62fc\u56e2\u6210\u529f");
            bean.addProperty("buttonText", "");
            bean.addProperty("buttonTextType", 0);
            subTitles.add(subTitle("\u66f4\u591a\u62fc\u56e2", 2));
            if (index >= 0) {
                subTitles.add(subTitle("\u67e5\u770b\u8ba2\u5355", 3));
            }
        } else {
            bean.addProperty("statusTitle", "\u62fc\u56e2\u5931\u8d25");
            bean.addProperty("statusSubTitle", "\u62fc\u56e2\u8d85\u65f6\u672a\u6210\u56e2");
            bean.addProperty("buttonText", "\u67e5\u770b\u5546\u54c1");
            bean.addProperty("buttonTextType", 3);
        }
        bean.add("bottomSubTitleList", subTitles);
        bean.addProperty("wxMiniProgramCodeUrl", "");
        bean.addProperty("wxMiniProgramUserName", "");
        return bean;
    }

    static JsonObject subTitle(String title, int type) {
        JsonObject subTitle = new JsonObject();
        subTitle.addProperty("bottomSubTitle", title);
        subTitle.addProperty("bottomSubTitleType", type);
        return subTitle;
    }

    // ---------------------------------------------------------------- bargains

    static void registerBargains(ShopServer server) {
        server.on("EasySupport.GetBusinessBargainList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                int bargainType = "41".equals(request.str("AdvertisementType")) ? 1 : 2;
                String exclude = request.str("ExcludeBargainId");
                String storeName = text(callerStore(request), "storeName");
                List<JsonObject> bargains = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("bargains")) {
                    JsonObject bargain = element.getAsJsonObject();
                    if (bargain.get("bargainType").getAsInt() == bargainType && !text(bargain, "bargainId").equals(exclude)
                            && !ended(text(bargain, "endTime"))) {
                        JsonObject product = product(request.shop, text(bargain, "localItemId"));
                        JsonObject row = new JsonObject();
                        row.addProperty("bargainId", text(bargain, "bargainId"));
                        row.addProperty("bargainType", bargainType);
                        row.addProperty("localItemId", text(product, "localItemId"));
                        row.addProperty("title", text(product, "title"));
                        row.addProperty("picUrl", text(product, "picUrl"));
                        row.addProperty("price", money(product.get("price").getAsDouble()));
                        row.addProperty("bargainPrice", money(bargain.get("bargainPrice").getAsDouble()));
                        row.addProperty("bottomPrice", money(bargain.get("bargainPrice").getAsDouble()));
                        row.addProperty("bargainEndTime", text(bargain, "endTime"));
                        row.addProperty("storeName", storeName);
                        bargains.add(row);
                    }
                }
                return pageResult("bargainList", bargains, request);
            }
        });
        server.on("EasySupport.GetCustomerBargainList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                int type = request.num("Type");
                List<JsonObject> rows = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("customerBargains")) {
                    JsonObject customerBargain = element.getAsJsonObject();
                    if (text(customerBargain, "customerId").equals(customerId)
                            && (type == 0 || status(request.shop, customerBargain) == type)) {
                        rows.add(bargainDetail(request, customerBargain));
                    }
                }
                return pageResult("customerBargainList", rows, request);
            }
        });
        server.on("EasySupport.GetCustomerBargainDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return bargainDetail(request, ownBargain(request));
            }
        });
        server.on("EasySupport.SubmitShareBargain", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customerBargain = ownBargain(request);
                if (status(request.shop, customerBargain) != BARGAIN_RUNNING) {
                    throw new ShopServer.Refusal("001", "\u780d\u4ef7\u5df2\u7ed3\u675f");
                }
                double cut = cut(request.shop, customerBargain, SHARE_CUT);
                JsonObject result = new JsonObject();
                result.addProperty("bargainAmount", money(cut));
                return result;
            }
        });
        server.on("EasySupport.SubmitBuyBargain", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return startBargain(request);
            }
        });
    }

    /**
     * The bargain BargainId in an item's detail: its kind, its end, the floor it is cut to, and the bargain the
     * customer has running on it (bargainDetailId, "" when none).
     */
    static void addBargain(ShopServer.Request request, JsonObject detail) {
        JsonObject bargain = request.shop.find("bargains", "bargainId", request.str("BargainId"));
        if (bargain == null) {
            return;
        }
        String running = "";
        String customerId = customerId(request);
        for (JsonElement element : request.shop.list("customerBargains")) {
            JsonObject customerBargain = element.getAsJsonObject();
            if (text(customerBargain, "customerId").equals(customerId) && text(customerBargain, "bargainId").equals(text(bargain, "bargainId"))
                    && status(request.shop, customerBargain) == BARGAIN_RUNNING) {
                running = text(customerBargain, "bargainDetailId");
            }
        }
        detail.addProperty("bargainId", text(bargain, "bargainId"));
        detail.addProperty("bargainType", text(bargain, "bargainType"));
        detail.addProperty("bargainEndTime", text(bargain, "endTime"));
        detail.addProperty("bottomPrice", true);
        detail.addProperty("bargainDetailId", running);
    }

    static JsonObject ownBargain(ShopServer.Request request) throws ShopServer.Refusal {
        String customerId = text(request.signedIn(), "customerId");
        JsonObject customerBargain = request.shop.find("customerBargains", "bargainDetailId", request.str("BargainDetailId"));
        if (customerBargain == null || !text(customerBargain, "customerId").equals(customerId)) {
            throw new ShopServer.Refusal("001", "\u780d\u4ef7\u4e0d\u5b58\u5728");
        }
        return customerBargain;
    }

    /** A running bargain whose activity has ended has failed. */
    static int status(ShopData shop, JsonObject customerBargain) {
        int status = customerBargain.get("status").getAsInt();
        JsonObject bargain = shop.find("bargains", "bargainId", text(customerBargain, "bargainId"));
        if (status == BARGAIN_RUNNING && ended(text(bargain, "endTime"))) {
            customerBargain.addProperty("status", BARGAIN_FAILED);
            return BARGAIN_FAILED;
        }
        return status;
    }

    static double amountToCut(ShopData shop, JsonObject customerBargain) throws ShopServer.Refusal {
        JsonObject bargain = shop.find("bargains", "bargainId", text(customerBargain, "bargainId"));
        JsonObject product = product(shop, text(bargain, "localItemId"));
        return product.get("price").getAsDouble() - bargain.get("bargainPrice").getAsDouble();
    }

    /** Cuts the part of the amount (at most what is left); a bargain cut to its floor is done. */
    static double cut(ShopData shop, JsonObject customerBargain, double part) throws ShopServer.Refusal {
        double amount = amountToCut(shop, customerBargain);
        double has = customerBargain.get("hasBargainAmount").getAsDouble();
        double cut = Math.min(Math.round(amount * part * 100) / 100.0, amount - has);
        customerBargain.addProperty("hasBargainAmount", Math.round((has + cut) * 100) / 100.0);
        if (amount - has - cut < 0.005) {
            customerBargain.addProperty("status", BARGAIN_DONE);
        }
        return cut;
    }

    static JsonObject bargainDetail(ShopServer.Request request, JsonObject customerBargain) throws ShopServer.Refusal {
        ShopData shop = request.shop;
        JsonObject bargain = shop.find("bargains", "bargainId", text(customerBargain, "bargainId"));
        JsonObject product = product(shop, text(bargain, "localItemId"));
        int status = status(shop, customerBargain);
        double amount = amountToCut(shop, customerBargain);
        double has = customerBargain.get("hasBargainAmount").getAsDouble();
        String orderId = text(customerBargain, "orderId");
        JsonObject row = new JsonObject();
        row.addProperty("orderId", orderId);
        row.addProperty("bargainId", text(bargain, "bargainId"));
        row.addProperty("bargainDetailId", text(customerBargain, "bargainDetailId"));
        row.addProperty("bargainType", bargain.get("bargainType").getAsInt());
        row.addProperty("storeName", text(callerStore(request), "storeName"));
        row.addProperty("status", status);
        row.addProperty("statusLabel", status == BARGAIN_RUNNING ? "\u8fdb\u884c\u4e2d" : status == BARGAIN_DONE ? "\u780d\u4ef7\u6210\u529f" : "\u780d\u4ef7\u5931\u8d25");
        row.addProperty("buttonText", status == BARGAIN_RUNNING ? "\u9080\u8bf7\u597d\u53cb" : !orderId.isEmpty() ? "\u67e5\u770b\u8ba2\u5355"
                : status == BARGAIN_DONE ? "\u63d0\u4ea4\u8ba2\u5355" : "\u518d\u780d\u4e00\u6b21");
        row.addProperty("localItemId", text(product, "localItemId"));
        row.addProperty("title", text(product, "title"));
        row.addProperty("picUrl", text(product, "picUrl"));
        row.addProperty("price", money(product.get("price").getAsDouble()));
        row.addProperty("bottomPrice", money(bargain.get("bargainPrice").getAsDouble()));
        row.addProperty("bargainPrice", money(bargain.get("bargainPrice").getAsDouble()));
        row.addProperty("bargainAmount", money(amount));
        row.addProperty("hasBargainAmount", money(has));
        row.addProperty("restBargainAmount", money(amount - has));
        row.addProperty("bargainAmountLabel", "\u5df2\u780d" + money(has) + "\u5143\uff0c\u8fd8\u5dee" + money(amount - has) + "\u5143");
        row.addProperty("bargainEndTime", text(bargain, "endTime"));
        row.addProperty("serverTime", now());
        return row;
    }

    /**
     * Starts a bargain on BargainId for the customer (a free bargain needs the delivery address), cutting a
     * first part at once; refused with 009 while the customer has one running on it.
     */
    static JsonObject startBargain(ShopServer.Request request) throws ShopServer.Refusal {
        String customerId = text(request.signedIn(), "customerId");
        JsonObject bargain = request.shop.find("bargains", "bargainId", request.str("BargainId"));
        if (bargain == null || ended(text(bargain, "endTime"))) {
            throw new ShopServer.Refusal("002", "\u780d\u4ef7\u6d3b\u52a8\u5df2\u7ed3\u675f");
        }
        for (JsonElement element : request.shop.list("customerBargains")) {
            JsonObject customerBargain = element.getAsJsonObject();
            if (text(customerBargain, "customerId").equals(customerId) && text(customerBargain, "bargainId").equals(text(bargain, "bargainId"))
                    && status(request.shop, customerBargain) == BARGAIN_RUNNING) {
                throw new ShopServer.Refusal("009", "\u5f53\u524d\u5546\u54c1\u6709\u6b63\u5728\u8fdb\u884c\u4e2d\u7684\u780d\u4ef7");
            }
        }
        if (bargain.get("bargainType").getAsInt() == 1 && request.str("AddressId").isEmpty()) {
            throw new ShopServer.Refusal("001", "\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740");
        }
        JsonObject customerBargain = next(request.shop, "customerBargains", "bargainDetailId");
        customerBargain.addProperty("bargainId", text(bargain, "bargainId"));
        customerBargain.addProperty("customerId", customerId);
        customerBargain.addProperty("hasBargainAmount", 0.0);
        customerBargain.addProperty("status", BARGAIN_RUNNING);
        customerBargain.addProperty("orderId", "");
        customerBargain.addProperty("addressId", request.str("AddressId"));
        customerBargain.addProperty("createTime", now());
        cut(request.shop, customerBargain, FIRST_CUT);
        JsonObject result = new JsonObject();
        result.addProperty("bargainDetailId", text(customerBargain, "bargainDetailId"));
        return result;
    }

    // ---------------------------------------------------------------- packages

    static void registerPackages(ShopServer server) {
        server.on("EasySupport.GetItemPackageList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String itemId = request.str("ItemId");
                JsonArray packages = new JsonArray();
                for (JsonElement element : request.shop.list("packages")) {
                    JsonObject pack = element.getAsJsonObject();
                    for (JsonElement item : pack.getAsJsonArray("items")) {
                        if (text(item.getAsJsonObject(), "localItemId").equals(itemId)) {
                            JsonObject title = new JsonObject();
                            title.addProperty("packageId", text(pack, "packageId"));
                            title.addProperty("packageName", text(pack, "packageName"));
                            packages.add(title);
                            break;
                        }
                    }
                }
                if (packages.size() == 0) {
                    throw new ShopServer.Refusal("001", "\u8be5\u5546\u54c1\u6682\u65e0\u4f18\u60e0\u5957\u9910");
                }
                JsonObject result = new JsonObject();
                result.add("packageList", packages);
                return result;
            }
        });
        server.on("EasySupport.GetPackageItemList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return packageItems(request);
            }
        });
        server.on("EasySupport.SubmitBuyPackageItem", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                request.signedIn();
                JsonObject pack = pack(request);
                int packageNum = Math.max(1, request.num("PackageNum"));
                if (packageNum > pack.get("maxPackageNum").getAsInt()) {
                    throw new ShopServer.Refusal("004", "\u8d85\u51fa\u5957\u9910\u9650\u8d2d\u6570\u91cf");
                }
                String storeId = text(callerStore(request), "storeId");
                for (JsonElement element : pack.getAsJsonArray("items")) {
                    JsonObject item = element.getAsJsonObject();
                    JsonObject product = product(request.shop, text(item, "localItemId"));
                    if (CartCalls.stock(product, CartCalls.sku(product, text(item, "skuId")), storeId) < item.get("itemNum").getAsInt() * packageNum) {
                        throw new ShopServer.Refusal("004", "\u5957\u9910\u5546\u54c1\u5e93\u5b58\u4e0d\u8db3");
                    }
                }
                JsonObject result = new JsonObject();
                result.addProperty("packageId", text(pack, "packageId"));
                result.addProperty("packageNum", packageNum);
                return result;
            }
        });
    }

    static JsonObject pack(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject pack = request.shop.find("packages", "packageId", request.str("PackageId"));
        if (pack == null) {
            throw new ShopServer.Refusal("001", "\u5957\u9910\u4e0d\u5b58\u5728");
        }
        return pack;
    }

    /**
     * A package's items with the store's stock; the amounts are for PackageNum packages (at least one). An item
     * of goods with SKUs is sold in the SKU the package names (skuId).
     */
    static JsonObject packageItems(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject pack = pack(request);
        int packageNum = Math.max(1, request.num("PackageNum"));
        String storeId = request.str("StoreId").isEmpty() ? text(callerStore(request), "storeId") : request.str("StoreId");
        JsonArray items = new JsonArray();
        double sum = 0;
        for (JsonElement element : pack.getAsJsonArray("items")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject product = product(request.shop, text(entry, "localItemId"));
            JsonObject sku = CartCalls.sku(product, text(entry, "skuId"));
            int itemNum = entry.get("itemNum").getAsInt();
            double itemPrice = CartCalls.price(product, sku);
            sum += itemPrice * itemNum;
            JsonObject item = new JsonObject();
            item.addProperty("localItemId", text(product, "localItemId"));
            item.addProperty("title", text(product, "title"));
            item.addProperty("picUrl", text(product, "picUrl"));
            item.addProperty("price", money(itemPrice));
            item.addProperty("itemNum", itemNum);
            item.addProperty("storeCount", String.valueOf(CartCalls.stock(product, sku, storeId)));
            item.addProperty("isHasSku", product.has("skus") ? 1 : 0);
            item.addProperty("skuId", sku == null ? "" : text(sku, "skuId"));
            item.addProperty("skuInfo", sku == null ? "" : text(sku, "skuProperty"));
            items.add(item);
        }
        double price = pack.get("packagePrice").getAsDouble();
        JsonObject result = new JsonObject();
        result.addProperty("packageId", text(pack, "packageId"));
        result.addProperty("packageName", text(pack, "packageName"));
        JsonObject customer = request.customer();
        result.addProperty("businessId", customer == null ? "" : text(customer, "businessId"));
        result.addProperty("totalAmount", money(price * packageNum));
        result.addProperty("saveAmount", money((sum - price) * packageNum));
        result.addProperty("maxPackageNum", String.valueOf(pack.get("maxPackageNum").getAsInt()));
        result.add("packageItemList", items);
        return result;
    }

    // ---------------------------------------------------------------- offline activities

    static void registerOfflineActivities(ShopServer server) {
        server.on("EasySupport.GetBusinessActivityList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> activities = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("offlineActivities")) {
                    activities.add(activity(request, element.getAsJsonObject()));
                }
                return pageResult("activityList", activities, request);
            }
        });
        server.on("EasySupport.GetBusinessActivityDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return activity(request, offlineActivity(request, request.str("ActivityId")));
            }
        });
        server.on("EasySupport.GetBusinessActivityCustomerList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String activityId = text(offlineActivity(request, request.str("ActivityId")), "activityId");
                List<JsonObject> customers = new ArrayList<JsonObject>();
                for (JsonObject signUp : signUps(request.shop, activityId)) {
                    customers.add(enrolled(request.shop, signUp));
                }
                return pageResult("customerList", customers, request);
            }
        });
        server.on("EasySupport.SubmitBusinessActivitySignUp", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return signUp(request);
            }
        });
        server.on("EasySupport.GetCustomerActivityList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                List<JsonObject> activities = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("activitySignUps")) {
                    JsonObject signUp = element.getAsJsonObject();
                    if (text(signUp, "customerId").equals(customerId)) {
                        activities.add(signedUpActivity(request, signUp));
                    }
                }
                return pageResult("activityList", activities, request);
            }
        });
        server.on("EasySupport.GetCustomerActivityDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                JsonObject signUp = request.shop.find("activitySignUps", "activityDetailId", request.str("ActivityDetailId"));
                if (signUp == null || !text(signUp, "customerId").equals(customerId)) {
                    throw new ShopServer.Refusal("001", "\u62a5\u540d\u8bb0\u5f55\u4e0d\u5b58\u5728");
                }
                return signedUpActivity(request, signUp);
            }
        });
    }

    static JsonObject offlineActivity(ShopServer.Request request, String activityId) throws ShopServer.Refusal {
        JsonObject activity = request.shop.find("offlineActivities", "activityId", activityId);
        if (activity == null) {
            throw new ShopServer.Refusal("001", "\u6d3b\u52a8\u4e0d\u5b58\u5728");
        }
        return activity;
    }

    static List<JsonObject> signUps(ShopData shop, String activityId) {
        List<JsonObject> signUps = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("activitySignUps")) {
            if (text(element.getAsJsonObject(), "activityId").equals(activityId)) {
                signUps.add(element.getAsJsonObject());
            }
        }
        return signUps;
    }

    static JsonObject enrolled(ShopData shop, JsonObject signUp) {
        JsonObject customer = shop.find("customers", "customerId", text(signUp, "customerId"));
        JsonObject row = new JsonObject();
        row.addProperty("logoUrl", customer == null ? "" : text(customer, "customerLogo"));
        row.addProperty("customerName", text(signUp, "name"));
        row.addProperty("time", text(signUp, "time"));
        return row;
    }

    /** An activity with its distance from Longitude/Latitude, how many signed up and the first of them. */
    static JsonObject activity(ShopServer.Request request, JsonObject record) {
        JsonObject activity = record.deepCopy();
        List<JsonObject> signUps = signUps(request.shop, text(record, "activityId"));
        double distance = distance(dbl(request, "Latitude"), dbl(request, "Longitude"), record.get("lat").getAsDouble(), record.get("lng").getAsDouble());
        activity.addProperty("distance", String.valueOf(Math.round(distance)));
        activity.addProperty("lng", text(record, "lng"));
        activity.addProperty("lat", text(record, "lat"));
        int activityNum = record.get("activityNum").getAsInt();
        activity.addProperty("activityNumTips", activityNum > 0 ? "\u9650" + activityNum + "\u4eba" : "");
        activity.addProperty("enrollNum", signUps.size());
        activity.addProperty("enrollTips", "\u5df2\u62a5\u540d" + signUps.size() + "\u4eba");
        JsonArray customers = new JsonArray();
        for (int i = 0; i < signUps.size() && i < ENROLLED_SHOWN; i++) {
            customers.add(enrolled(request.shop, signUps.get(i)));
        }
        activity.add("customerList", customers);
        return activity;
    }

    static JsonObject signedUpActivity(ShopServer.Request request, JsonObject signUp) throws ShopServer.Refusal {
        JsonObject activity = activity(request, offlineActivity(request, text(signUp, "activityId")));
        activity.addProperty("activityDetailId", text(signUp, "activityDetailId"));
        activity.addProperty("code", text(signUp, "code"));
        activity.addProperty("barCodeUrl", "");
        activity.addProperty("qrCodeUrl", "");
        return activity;
    }

    /** Signs the customer up once for an open activity that still has room: its entry ticket code. */
    static JsonObject signUp(ShopServer.Request request) throws ShopServer.Refusal {
        String customerId = text(request.signedIn(), "customerId");
        JsonObject activity = offlineActivity(request, request.str("ActivityId"));
        if (activity.get("status").getAsInt() != ACTIVITY_OPEN) {
            throw new ShopServer.Refusal("001", "\u6d3b\u52a8\u5df2\u7ed3\u675f");
        }
        if (request.str("Name").trim().isEmpty() || request.str("Moblie").trim().isEmpty()) {
            throw new ShopServer.Refusal("001", "\u8bf7\u586b\u5199\u59d3\u540d\u548c\u7535\u8bdd");
        }
        List<JsonObject> signUps = signUps(request.shop, text(activity, "activityId"));
        for (JsonObject signUp : signUps) {
            if (text(signUp, "customerId").equals(customerId)) {
                throw new ShopServer.Refusal("001", "\u60a8\u5df2\u62a5\u540d\u8be5\u6d3b\u52a8");
            }
        }
        int activityNum = activity.get("activityNum").getAsInt();
        if (activityNum > 0 && signUps.size() >= activityNum) {
            throw new ShopServer.Refusal("001", "\u62a5\u540d\u4eba\u6570\u5df2\u6ee1");
        }
        JsonObject signUp = next(request.shop, "activitySignUps", "activityDetailId");
        signUp.addProperty("activityId", text(activity, "activityId"));
        signUp.addProperty("customerId", customerId);
        signUp.addProperty("name", request.str("Name").trim());
        signUp.addProperty("mobile", request.str("Moblie").trim());
        signUp.addProperty("code", text(activity, "activityId") + String.format("%06d", Long.parseLong(text(signUp, "activityDetailId"))));
        signUp.addProperty("time", now());
        JsonObject result = new JsonObject();
        result.addProperty("activityDetailId", text(signUp, "activityDetailId"));
        return result;
    }

    // ---------------------------------------------------------------- the guider's talk

    static void registerGuider(ShopServer server) {
        server.on("EasySupport.GetNewGuiderInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return guiderInfo(request);
            }
        });
        server.on("EasySupport.GetDynamicDetail", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return dynamicDetail(request);
            }
        });
        server.on("EasySupport.GetDynamicCommentList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                List<JsonObject> comments = comments(request.shop, text(dynamic(request), "dynamicId"));
                JsonObject result = new JsonObject();
                result.addProperty("commentTotal", comments.size());
                result.add("commentList", page(comments, request));
                return result;
            }
        });
        server.on("EasySupport.SubmitDynamicComment", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject dynamic = dynamic(request);
                if (dynamic.get("isEnabledComment").getAsInt() == 0) {
                    throw new ShopServer.Refusal("001", "\u8be5\u52a8\u6001\u4e0d\u5141\u8bb8\u8bc4\u8bba");
                }
                String content = request.str("CommentContent").trim();
                if (content.isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u8f93\u5165\u8bc4\u8bba\u5185\u5bb9");
                }
                JsonObject comment = next(request.shop, "dynamicComments", "commentId");
                comment.addProperty("dynamicId", text(dynamic, "dynamicId"));
                comment.addProperty("customerId", customer.get("customerId").getAsInt());
                comment.addProperty("commentName", text(customer, "userNick"));
                comment.addProperty("commentLogo", text(customer, "customerLogo"));
                comment.addProperty("commentContent", content);
                comment.addProperty("commentTimeInfo", now());
                comment.add("replies", new JsonArray());
                JsonObject result = new JsonObject();
                result.addProperty("commentId", Long.parseLong(text(comment, "commentId")));
                return result;
            }
        });
        server.on("EasySupport.DeleteDynamicComment", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                for (Iterator<JsonElement> it = request.shop.list("dynamicComments").iterator(); it.hasNext(); ) {
                    JsonObject comment = it.next().getAsJsonObject();
                    if (text(comment, "commentId").equals(request.str("CommentId"))) {
                        if (!text(comment, "customerId").equals(customerId)) {
                            throw new ShopServer.Refusal("001", "\u53ea\u80fd\u5220\u9664\u81ea\u5df1\u7684\u8bc4\u8bba");
                        }
                        it.remove();
                        return new JsonObject();
                    }
                }
                throw new ShopServer.Refusal("001", "\u8bc4\u8bba\u4e0d\u5b58\u5728");
            }
        });
        server.on("EasySupport.SubmitDynamicReply", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return reply(request);
            }
        });
        server.on("EasySupport.DeleteDynamicReply", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String customerId = text(request.signedIn(), "customerId");
                for (JsonElement element : request.shop.list("dynamicComments")) {
                    for (Iterator<JsonElement> it = element.getAsJsonObject().getAsJsonArray("replies").iterator(); it.hasNext(); ) {
                        JsonObject reply = it.next().getAsJsonObject();
                        if (text(reply, "replyId").equals(request.str("ReplyId"))) {
                            if (!text(reply, "fromId").equals(customerId)) {
                                throw new ShopServer.Refusal("001", "\u53ea\u80fd\u5220\u9664\u81ea\u5df1\u7684\u56de\u590d");
                            }
                            it.remove();
                            return new JsonObject();
                        }
                    }
                }
                throw new ShopServer.Refusal("001", "\u56de\u590d\u4e0d\u5b58\u5728");
            }
        });
        server.on("EasySupport.SubmitDynamicPraise", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                String customerId = text(customer, "customerId");
                String dynamicId = text(dynamic(request), "dynamicId");
                JsonObject praise = praise(request.shop, dynamicId, customerId);
                if (request.num("PraiseType") == 1 && praise == null) {
                    praise = new JsonObject();
                    praise.addProperty("dynamicId", dynamicId);
                    praise.addProperty("customerId", customer.get("customerId").getAsInt());
                    praise.addProperty("customerLogo", text(customer, "customerLogo"));
                    request.shop.list("dynamicPraises").add(praise);
                } else if (request.num("PraiseType") != 1 && praise != null) {
                    request.shop.list("dynamicPraises").remove(praise);
                }
                List<JsonObject> praises = praises(request.shop, dynamicId);
                JsonObject result = new JsonObject();
                result.addProperty("praiseTotal", praises.size());
                result.add("praiseList", list(praises));
                return result;
            }
        });
        server.on("EasySupport.GetCommentReplyList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return commentReplies(request);
            }
        });
    }

    static JsonArray list(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        for (JsonObject record : records) {
            array.add(record);
        }
        return array;
    }

    static JsonObject dynamic(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject dynamic = request.shop.find("dynamics", "dynamicId", request.str("DynamicId"));
        if (dynamic == null) {
            throw new ShopServer.Refusal("001", "\u52a8\u6001\u4e0d\u5b58\u5728");
        }
        return dynamic;
    }

    static JsonObject guider(ShopData shop, String guiderId) throws ShopServer.Refusal {
        JsonObject guider = shop.find("guiders", "guiderId", guiderId);
        if (guider == null) {
            throw new ShopServer.Refusal("001", "\u5bfc\u8d2d\u4e0d\u5b58\u5728");
        }
        return guider;
    }

    static List<JsonObject> comments(ShopData shop, String dynamicId) {
        List<JsonObject> comments = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("dynamicComments")) {
            JsonObject record = element.getAsJsonObject();
            if (text(record, "dynamicId").equals(dynamicId)) {
                JsonObject comment = new JsonObject();
                comment.addProperty("commentId", Long.parseLong(text(record, "commentId")));
                comment.addProperty("commentType", 1);
                comment.addProperty("commenterId", record.get("customerId").getAsInt());
                comment.addProperty("commentName", text(record, "commentName"));
                comment.addProperty("commentLogo", text(record, "commentLogo"));
                comment.addProperty("commentContent", text(record, "commentContent"));
                comment.addProperty("commentTimeInfo", text(record, "commentTimeInfo"));
                comment.addProperty("vipLevel", "");
                comment.addProperty("svipLabel", "");
                comment.add("replyList", record.getAsJsonArray("replies").deepCopy());
                comments.add(comment);
            }
        }
        Collections.reverse(comments);
        return comments;
    }

    static List<JsonObject> praises(ShopData shop, String dynamicId) {
        List<JsonObject> praises = new ArrayList<JsonObject>();
        for (JsonElement element : shop.list("dynamicPraises")) {
            if (text(element.getAsJsonObject(), "dynamicId").equals(dynamicId)) {
                JsonObject praise = new JsonObject();
                praise.addProperty("customerLogo", text(element.getAsJsonObject(), "customerLogo"));
                praises.add(praise);
            }
        }
        return praises;
    }

    static JsonObject praise(ShopData shop, String dynamicId, String customerId) {
        for (JsonElement element : shop.list("dynamicPraises")) {
            JsonObject praise = element.getAsJsonObject();
            if (text(praise, "dynamicId").equals(dynamicId) && text(praise, "customerId").equals(customerId)) {
                return praise;
            }
        }
        return null;
    }

    /** The guider's page: the guider, a page of its dynamics (newest first), its album by day. */
    static JsonObject guiderInfo(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject guider = guider(request.shop, request.str("GuiderId"));
        String customerId = customerId(request);
        JsonObject info = guider.deepCopy();
        JsonObject store = request.shop.find("stores", "storeId", text(guider, "storeId"));
        info.addProperty("storeName", store == null ? "" : text(store, "storeName"));
        info.addProperty("distance", "");
        JsonObject customer = request.customer();
        info.addProperty("businessId", customer == null ? "" : text(customer, "businessId"));
        info.addProperty("businessName", customer == null ? "" : text(customer, "businessName"));

        List<JsonObject> dynamics = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("dynamics")) {
            if (text(element.getAsJsonObject(), "guiderId").equals(text(guider, "guiderId"))) {
                dynamics.add(element.getAsJsonObject());
            }
        }
        Collections.sort(dynamics, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "created").compareTo(text(a, "created"));
            }
        });
        List<JsonObject> items = new ArrayList<JsonObject>();
        JsonArray albums = new JsonArray();
        for (JsonObject dynamic : dynamics) {
            String dynamicId = text(dynamic, "dynamicId");
            JsonObject item = new JsonObject();
            item.addProperty("themeId", dynamicId);
            item.addProperty("dynamicContents", text(dynamic, "dynamicContents"));
            item.addProperty("created", text(dynamic, "created"));
            JsonArray pictures = new JsonArray();
            JsonArray albumPictures = new JsonArray();
            for (JsonElement url : dynamic.getAsJsonArray("picUrlList")) {
                JsonObject picture = new JsonObject();
                picture.addProperty("halfUrl", url.getAsString());
                pictures.add(picture);
                JsonObject albumPicture = new JsonObject();
                albumPicture.addProperty("url", url.getAsString());
                albumPicture.addProperty("halfUrl", url.getAsString());
                albumPictures.add(albumPicture);
            }
            item.add("picUrlList", pictures);
            JsonArray goods = new JsonArray();
            for (JsonElement id : dynamic.getAsJsonArray("localItemIds")) {
                goods.add(good(product(request.shop, id.getAsString()), text(guider, "storeId")));
            }
            item.add("goodsModels", goods);
            item.addProperty("isPraised", praise(request.shop, dynamicId, customerId) == null ? "0" : "1");
            item.addProperty("praiseNum", praises(request.shop, dynamicId).size());
            List<JsonObject> comments = comments(request.shop, dynamicId);
            item.addProperty("commentTotal", comments.size());
            JsonArray firstComments = new JsonArray();
            if (!comments.isEmpty()) {
                firstComments.add(comments.get(0));
            }
            item.add("commentContentList", firstComments);
            items.add(item);
            JsonObject album = new JsonObject();
            album.addProperty("albumDate", text(dynamic, "created").substring(0, 10));
            album.addProperty("total", albumPictures.size());
            album.add("albumList", albumPictures);
            albums.add(album);
        }
        JsonObject result = new JsonObject();
        result.add("guiderInfo", info);
        result.add("dynamicList", page(items, request));
        result.addProperty("dynamicTotal", items.size());
        result.add("albumList", albums);
        result.addProperty("albumTotal", albums.size());
        result.add("couponList", new JsonArray());
        result.addProperty("isStick", 0);
        return result;
    }

    static JsonObject dynamicDetail(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject dynamic = dynamic(request);
        String dynamicId = text(dynamic, "dynamicId");
        JsonObject guider = guider(request.shop, text(dynamic, "guiderId"));
        JsonObject detail = new JsonObject();
        detail.addProperty("dynamicTitle", text(dynamic, "dynamicTitle"));
        detail.addProperty("guiderName", text(guider, "guiderNick"));
        detail.addProperty("guiderLogo", text(guider, "guiderLogo"));
        detail.addProperty("created", text(dynamic, "created"));
        detail.add("picUrlList", dynamic.getAsJsonArray("picUrlList").deepCopy());
        JsonArray items = new JsonArray();
        for (JsonElement id : dynamic.getAsJsonArray("localItemIds")) {
            JsonObject product = product(request.shop, id.getAsString());
            JsonObject item = new JsonObject();
            item.addProperty("localItemId", text(product, "localItemId"));
            item.addProperty("title", text(product, "title"));
            item.addProperty("price", money(product.get("price").getAsDouble()));
            item.addProperty("picUrl", text(product, "picUrl"));
            items.add(item);
        }
        detail.add("localItemList", items);
        JsonArray recommended = new JsonArray();
        for (JsonElement element : request.shop.list("dynamics")) {
            JsonObject other = element.getAsJsonObject();
            if (text(other, "guiderId").equals(text(dynamic, "guiderId")) && !text(other, "dynamicId").equals(dynamicId)) {
                JsonObject row = new JsonObject();
                row.addProperty("dynamicId", text(other, "dynamicId"));
                row.addProperty("dynamicTitle", text(other, "dynamicTitle"));
                JsonArray pictures = other.getAsJsonArray("picUrlList");
                row.addProperty("picUrl", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
                row.add("dynamicPicUrl", pictures.deepCopy());
                row.addProperty("likeNum", praises(request.shop, text(other, "dynamicId")).size());
                recommended.add(row);
            }
        }
        detail.add("recommDynamicList", recommended);
        List<JsonObject> comments = comments(request.shop, dynamicId);
        detail.add("commentList", list(comments));
        detail.addProperty("commentTotal", comments.size());
        List<JsonObject> praises = praises(request.shop, dynamicId);
        detail.add("praiseList", list(praises));
        detail.addProperty("praiseTotal", praises.size());
        detail.addProperty("isPraised", praise(request.shop, dynamicId, customerId(request)) == null ? 0 : 1);
        detail.addProperty("isEnabledComment", dynamic.get("isEnabledComment").getAsInt());
        return detail;
    }

    /**
     * A reply of the customer: ReplyType 1 answers the comment ReplyedId, else the reply ReplyedId (then it is
     * added to that reply's comment, addressed to its author).
     */
    static JsonObject reply(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject customer = request.signedIn();
        String content = request.str("ReplyContent").trim();
        if (content.isEmpty()) {
            throw new ShopServer.Refusal("001", "\u8bf7\u8f93\u5165\u56de\u590d\u5185\u5bb9");
        }
        String replyedId = request.str("ReplyedId");
        JsonObject comment = null;
        int toId = 0;
        long maxReplyId = 0;
        for (JsonElement element : request.shop.list("dynamicComments")) {
            JsonObject record = element.getAsJsonObject();
            if (request.num("ReplyType") == 1 && text(record, "commentId").equals(replyedId)) {
                comment = record;
                toId = record.get("customerId").getAsInt();
            }
            for (JsonElement replyElement : record.getAsJsonArray("replies")) {
                JsonObject reply = replyElement.getAsJsonObject();
                maxReplyId = Math.max(maxReplyId, reply.get("replyId").getAsLong());
                if (request.num("ReplyType") != 1 && text(reply, "replyId").equals(replyedId)) {
                    comment = record;
                    toId = reply.get("fromId").getAsInt();
                }
            }
        }
        if (comment == null) {
            throw new ShopServer.Refusal("001", "\u8bc4\u8bba\u4e0d\u5b58\u5728");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("replyId", maxReplyId + 1);
        reply.addProperty("replyContent", content);
        reply.addProperty("fromId", customer.get("customerId").getAsInt());
        reply.addProperty("fromName", text(customer, "userNick"));
        reply.addProperty("toId", toId);
        reply.addProperty("replyTime", now());
        comment.getAsJsonArray("replies").add(reply);
        return reply;
    }

    /** The replies others made to the customer's comments and replies, newest first. */
    static JsonObject commentReplies(ShopServer.Request request) throws ShopServer.Refusal {
        String customerId = text(request.signedIn(), "customerId");
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("dynamicComments")) {
            JsonObject comment = element.getAsJsonObject();
            JsonObject dynamic = request.shop.find("dynamics", "dynamicId", text(comment, "dynamicId"));
            JsonObject guider = dynamic == null ? null : request.shop.find("guiders", "guiderId", text(dynamic, "guiderId"));
            for (JsonElement replyElement : comment.getAsJsonArray("replies")) {
                JsonObject reply = replyElement.getAsJsonObject();
                if (text(reply, "toId").equals(customerId) && !text(reply, "fromId").equals(customerId) && dynamic != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("dynamicId", Long.parseLong(text(dynamic, "dynamicId")));
                    row.addProperty("dynamicTitle", text(dynamic, "dynamicTitle"));
                    JsonArray pictures = dynamic.getAsJsonArray("picUrlList");
                    row.addProperty("picUrl", pictures.size() > 0 ? pictures.get(0).getAsString() : "");
                    row.addProperty("guiderName", guider == null ? "" : text(guider, "guiderNick"));
                    row.addProperty("guiderLogo", guider == null ? "" : text(guider, "guiderLogo"));
                    row.addProperty("customerName", text(reply, "fromName"));
                    row.addProperty("replyContent", text(reply, "replyContent"));
                    row.addProperty("replyTime", text(reply, "replyTime"));
                    rows.add(row);
                }
            }
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, "replyTime").compareTo(text(a, "replyTime"));
            }
        });
        return pageResult("commentReplyList", rows, request);
    }

    // ---------------------------------------------------------------- stores found nearby

    static void registerStores(ShopServer server) {
        server.on("EasySupport.GetStoreListByLocation", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> stores = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("stores")) {
                    stores.add(store(request, element.getAsJsonObject()));
                }
                sortByDistance(stores);
                return pageResult("list", stores, request);
            }
        });
        server.on("EasySupport.GetStoreListByCoupon", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject coupon = request.shop.find("coupons", "couponId", request.str("CouponId"));
                if (coupon == null) {
                    throw new ShopServer.Refusal("001", "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728");
                }
                List<JsonObject> stores = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("stores")) {
                    JsonObject store = element.getAsJsonObject();
                    if (contains(coupon.getAsJsonArray("storeIds"), text(store, "storeId"))) {
                        stores.add(store(request, store));
                    }
                }
                sortByDistance(stores);
                JsonObject result = new JsonObject();
                result.addProperty("total", stores.size());
                result.add("storeList", list(stores));
                return result;
            }
        });
        server.on("EasySupport.GetStoreSaleInfoList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return storeInfo(request);
            }
        });
        server.on("EasySupport.GetCustomFoundList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                List<JsonObject> modules = new ArrayList<JsonObject>();
                for (JsonElement element : request.shop.list("foundModules")) {
                    modules.add(element.getAsJsonObject().deepCopy());
                }
                JsonObject result = new JsonObject();
                result.addProperty("total", modules.size());
                result.add("homeDataList", page(modules, request));
                return result;
            }
        });
    }

    static void sortByDistance(List<JsonObject> stores) {
        Collections.sort(stores, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble());
            }
        });
    }

    /** A store as the found lists show it, with its distance from Longitude/Latitude. */
    static JsonObject store(ShopServer.Request request, JsonObject record) {
        JsonObject store = new JsonObject();
        store.addProperty("storeId", text(record, "storeId"));
        store.addProperty("storeNo", text(record, "storeNo"));
        store.addProperty("storeName", text(record, "storeName"));
        store.addProperty("areaCode", text(record, "cityCode"));
        store.addProperty("address", text(record, "address"));
        store.addProperty("telephone", text(record, "telephone"));
        store.addProperty("city", text(record, "cityName"));
        store.addProperty("lat", record.get("latitude").getAsDouble());
        store.addProperty("lng", record.get("longitude").getAsDouble());
        store.addProperty("distance", Math.round(distance(dbl(request, "Latitude"), dbl(request, "Longitude"),
                record.get("latitude").getAsDouble(), record.get("longitude").getAsDouble())));
        store.add("picUrl", new JsonArray());
        return store;
    }

    /** A store's page: the store with its phones and explanation, and a page of its articles. */
    static JsonObject storeInfo(ShopServer.Request request) throws ShopServer.Refusal {
        JsonObject store = request.shop.find("stores", "storeId", request.str("StoreId"));
        if (store == null) {
            throw new ShopServer.Refusal("001", "\u95e8\u5e97\u4e0d\u5b58\u5728");
        }
        JsonObject model = new JsonObject();
        model.addProperty("storeId", text(store, "storeId"));
        model.addProperty("storeName", text(store, "storeName"));
        model.addProperty("address", text(store, "address"));
        model.addProperty("lat", text(store, "latitude"));
        model.addProperty("lng", text(store, "longitude"));
        model.addProperty("storeExplain", text(store, "storeExplain"));
        model.addProperty("tmallShopId", text(request.shop.object("settings"), "businessId"));
        model.addProperty("storeNo", text(store, "storeNo"));
        model.addProperty("areaCode", text(store, "cityCode"));
        model.addProperty("city", text(store, "cityName"));
        model.addProperty("telephone", text(store, "telephone"));
        model.addProperty("distance", String.valueOf(Math.round(distance(dbl(request, "Latitude"), dbl(request, "Longitude"),
                store.get("latitude").getAsDouble(), store.get("longitude").getAsDouble()))));
        model.addProperty("saleActivity", "");
        model.add("picUrl", new JsonArray());
        JsonArray mobiles = new JsonArray();
        mobiles.add(text(store, "telephone"));
        model.add("mobileList", mobiles);
        List<JsonObject> articles = new ArrayList<JsonObject>();
        for (JsonElement element : request.shop.list("storeWikipedias")) {
            JsonObject article = element.getAsJsonObject();
            if (text(article, "storeId").equals(text(store, "storeId"))) {
                JsonObject row = article.deepCopy();
                row.remove("storeId");
                articles.add(row);
            }
        }
        JsonObject customer = request.customer();
        JsonObject result = new JsonObject();
        result.add("tmallShopStoreModel", model);
        result.addProperty("isShowQuickDelivery", "0");
        result.addProperty("quickDeliveryAlias", "");
        result.addProperty("quickDeliveryTitle", "");
        result.addProperty("isOpenSwitchStore", customer != null && !text(customer, "storeId").equals(text(store, "storeId")));
        result.addProperty("total", String.valueOf(articles.size()));
        result.add("itemWikipediaModels", page(articles, request));
        return result;
    }
}
