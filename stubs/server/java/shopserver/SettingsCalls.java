// Part of the stand-in for the shop's server: the business's settings the app reads at start (the
// visitor's settings, the app's newest version, the welcome advertisement).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The business's settings ("settings"), its newest app version ("appVersion": version, downloadUrl, content,
 * forceUpdate), its welcome advertisement ("welcomeAd") and the phone area codes it sends verify codes to
 * ("phoneAreaCodes": countryName, phoneAreaCode, hot; sent abroad only when the setting isEnableOverseasSMS is "1").
 */
class SettingsCalls {

    static void register(ShopServer server) {
        server.on("EasySupport.GetVisitorInfoByVersion", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return request.shop.object("settings").deepCopy();
            }
        });
        server.on("EasySupport.GetCustomerVersionInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject version = request.shop.object("appVersion").deepCopy();
                String newest = version.has("version") ? version.get("version").getAsString() : "";
                version.addProperty("isUpdate", compare(newest, request.str("Version")) > 0 ? 1 : 0);
                return version;
            }
        });
        server.on("EasySupport.GetAppAdvertisementInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                return request.shop.object("welcomeAd").deepCopy();
            }
        });
        server.on("EasySupport.GetPhoneAreaCodeType", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonObject type = new JsonObject();
                type.addProperty("isEnableOverseasSMS", CustomerCalls.text(request.shop.object("settings"), "isEnableOverseasSMS"));
                return type;
            }
        });
        server.on("EasySupport.GetPhoneAreaCodeList", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) {
                JsonArray hot = new JsonArray();
                JsonArray all = new JsonArray();
                for (JsonElement element : request.shop.list("phoneAreaCodes")) {
                    JsonObject code = element.getAsJsonObject();
                    JsonObject item = new JsonObject();
                    item.addProperty("countryName", CustomerCalls.text(code, "countryName"));
                    item.addProperty("phoneAreaCode", CustomerCalls.text(code, "phoneAreaCode"));
                    all.add(item);
                    if (code.has("hot") && code.get("hot").getAsBoolean()) {
                        hot.add(item.deepCopy());
                    }
                }
                JsonObject result = new JsonObject();
                result.add("hotPhoneAreaCodeList", hot);
                result.add("phoneAreaCodeList", all);
                return result;
            }
        });
    }

    /** Compares versions "a.b.c" part by part as numbers. */
    static int compare(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int x = i < left.length ? number(left[i]) : 0;
            int y = i < right.length ? number(right[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
