// Part of the stand-in for the shop's server: the customer's account (login, customer info).
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * Sign-in and the customer's own record.
 */
class AccountCalls {
    static final String PASSWORD_LOGIN = "1";

    static void register(ShopServer server) {
        server.on("EasySupport.GetMobileLogin", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "mobile", request.str("Mobile"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");
                }
                if (PASSWORD_LOGIN.equals(request.str("Type"))
                        && !customer.get("password").getAsString().equalsIgnoreCase(request.str("Password"))) {
                    throw new ShopServer.Refusal("001", "\u5bc6\u7801\u9519\u8bef");
                }
                if (!PASSWORD_LOGIN.equals(request.str("Type")) && !request.str("VerifyCode").equals(customer.get("verifyCode").getAsString())) {
                    throw new ShopServer.Refusal("001", "\u9a8c\u8bc1\u7801\u9519\u8bef");
                }
                JsonObject user = publicRecord(customer);
                user.addProperty("userToken", request.shop.openSession(customer.get("customerId").getAsInt()));
                user.addProperty("userSecret", UUID.randomUUID().toString().replace("-", ""));
                user.addProperty("isSettingPassword", 1);
                JsonObject settings = request.shop.object("settings");
                for (String key : settings.keySet()) {
                    user.add(key, settings.get(key));
                }
                return user;
            }
        });
        server.on("EasySupport.GetCustomerInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "customerId", request.num("CustomerId"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u987e\u5ba2\u4e0d\u5b58\u5728");
                }
                return publicRecord(customer);
            }
        });
    }

    /** The customer as the app's UserBean reads it: the record without its password and verify code. */
    static JsonObject publicRecord(JsonObject customer) {
        JsonObject user = customer.deepCopy();
        user.remove("password");
        user.remove("verifyCode");
        return user;
    }
}
