// Part of the stand-in for the shop's server: the customer's account (login, register, verify codes,
// passwords, the bound phone, guiders, customer info).
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;
import java.util.UUID;

/**
 * Sign-in and the customer's own record. A verify code is accepted when it is the last one the server sent to
 * the phone (kept in "verifyCodes", phone to code) or the customer's own seeded "verifyCode". Sign-in types
 * (GetMobileLogin Type): 0 register (or, for a registered phone with its password, joining a guider),
 * 1 password, 2 verify code (a phone not yet registered gets an account without a password).
 */
class AccountCalls {
    static final String REGISTER = "0";
    static final String PASSWORD_LOGIN = "1";
    static final String CODE_LOGIN = "2";

    /** GetNewVerifyCode types: 0 a phone to register or bind, 1 a registered phone (password), 2 sign-in. */
    static final int CODE_TO_NEW_PHONE = 0;
    static final int CODE_TO_OWN_PHONE = 1;

    private static final Random RANDOM = new Random();

    static void register(ShopServer server) {
        server.on("EasySupport.GetNewVerifyCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String mobile = request.str("Mobile");
                if (mobile.isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
                }
                JsonObject customer = request.shop.find("customers", "mobile", mobile);
                if (request.num("Type") == CODE_TO_NEW_PHONE && customer != null) {
                    throw new ShopServer.Refusal("002", "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
                }
                if (request.num("Type") == CODE_TO_OWN_PHONE && customer == null) {
                    throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");
                }
                sendCode(request.shop, mobile);
                return null;
            }
        });
        server.on("EasySupport.GetMobileLogin", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                String mobile = request.str("Mobile");
                String type = request.str("Type");
                JsonObject customer = request.shop.find("customers", "mobile", mobile);
                if (REGISTER.equals(type)) {
                    if (customer == null) {
                        if (request.str("Password").isEmpty()) {
                            throw new ShopServer.Refusal("001", "\u8bf7\u8bbe\u7f6e\u767b\u5f55\u5bc6\u7801");
                        }
                        checkCode(request.shop, mobile, request.str("VerifyCode"));
                        customer = newCustomer(request.shop, mobile, request.str("Password"));
                    } else {
                        checkPassword(customer, request.str("Password"));
                    }
                    if (!request.str("GuiderCode").isEmpty()) {
                        joinGuider(request.shop, customer, guiderByCode(request.shop, request.str("GuiderCode")));
                    }
                } else if (PASSWORD_LOGIN.equals(type)) {
                    if (customer == null) {
                        throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");
                    }
                    checkPassword(customer, request.str("Password"));
                } else {
                    checkCode(request.shop, mobile, request.str("VerifyCode"));
                    if (customer == null) {
                        customer = newCustomer(request.shop, mobile, "");
                    }
                }
                return signIn(request.shop, customer);
            }
        });
        server.on("EasySupport.GetMobileUpatePwd", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "mobile", request.str("Mobile"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u672a\u6ce8\u518c");
                }
                if (request.str("Password").isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
                }
                // a customer that signed in by a code and has no password yet sets its first one without another code
                boolean first = CustomerCalls.text(customer, "password").isEmpty() && request.str("VerifyCode").isEmpty();
                if (!first) {
                    checkCode(request.shop, request.str("Mobile"), request.str("VerifyCode"));
                }
                customer.addProperty("password", request.str("Password"));
                return null;
            }
        });
        server.on("EasySupport.BindNickAndMobile", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                JsonObject owner = request.shop.find("customers", "mobile", request.str("Mobile"));
                if (owner != null && owner != customer) {
                    throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u5df2\u7ed1\u5b9a\u5176\u4ed6\u8d26\u53f7");
                }
                customer.addProperty("mobile", request.str("Mobile"));
                if (!request.str("Password").trim().isEmpty()) {
                    customer.addProperty("password", request.str("Password"));
                }
                if (!request.str("UserNick").isEmpty()) {
                    customer.addProperty("userNick", request.str("UserNick"));
                }
                if (!request.str("Avatar").isEmpty()) {
                    customer.addProperty("customerLogo", request.str("Avatar"));
                }
                return publicRecord(customer);
            }
        });
        server.on("EasySupport.GetNewModifyMobileVerifyCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                String mobile = request.str("Mobile");
                if (request.num("Type") == 1 && !mobile.equals(CustomerCalls.text(customer, "mobile"))) {
                    throw new ShopServer.Refusal("001", "\u4e0d\u662f\u5f53\u524d\u7ed1\u5b9a\u7684\u624b\u673a\u53f7");
                }
                if (request.num("Type") != 1 && request.shop.find("customers", "mobile", mobile) != null) {
                    throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
                }
                sendCode(request.shop, mobile);
                return null;
            }
        });
        server.on("EasySupport.SubmitModifyMobile", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                String mobile = request.str("Mobile");
                checkCode(request.shop, CustomerCalls.text(customer, "mobile"), request.str("OldVerifyCode"));
                if (request.shop.find("customers", "mobile", mobile) != null) {
                    throw new ShopServer.Refusal("001", "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
                }
                checkCode(request.shop, mobile, request.str("NewVerifyCode"));
                customer.addProperty("mobile", mobile);
                return null;
            }
        });
        server.on("EasySupport.GetNewModifyAccountBalancePwdVerifyCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                sendCode(request.shop, CustomerCalls.text(customer, "mobile"));
                return null;
            }
        });
        server.on("EasySupport.SubmitModifyAccountBalancePwd", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.signedIn();
                if (request.str("AccountBalancePwd").isEmpty()) {
                    throw new ShopServer.Refusal("001", "\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
                }
                checkCode(request.shop, CustomerCalls.text(customer, "mobile"), request.str("VerifyCode"));
                customer.addProperty("payPassword", request.str("AccountBalancePwd"));
                return null;
            }
        });
        server.on("EasySupport.GetCustomerInfo", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                JsonObject customer = request.shop.find("customers", "customerId", request.num("CustomerId"));
                if (customer == null) {
                    throw new ShopServer.Refusal("001", "\u987e\u5ba2\u4e0d\u5b58\u5728");
                }
                JsonObject info = publicRecord(customer);
                // the personal details as the "my info" page reads them
                info.addProperty("nickName", CustomerCalls.text(customer, "userNick"));
                info.addProperty("fullName", CustomerCalls.text(customer, "realName"));
                info.addProperty("sex", CustomerCalls.text(customer, "sex"));
                info.addProperty("birthDay", CustomerCalls.text(customer, "birthDay"));
                info.addProperty("phone", CustomerCalls.text(customer, "mobile"));
                info.addProperty("address", CustomerCalls.text(customer, "address"));
                info.addProperty("logo", CustomerCalls.text(customer, "customerLogo"));
                info.addProperty("integralNum", CustomerCalls.infoCompleted(customer) ? 0
                        : request.shop.object("settings").get("completeInfoPoints").getAsInt());
                return info;
            }
        });
        server.on("EasySupport.GetGuiderInfoByGuiderCode", new ShopServer.Call() {
            @Override
            public JsonElement answer(ShopServer.Request request) throws ShopServer.Refusal {
                return guiderInfo(request.shop, guiderByCode(request.shop, request.str("GuiderCode")));
            }
        });
    }

    /** Sends a new verify code to the phone: the one the server accepts for it from now on. */
    static String sendCode(ShopData shop, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        shop.object("verifyCodes").addProperty(mobile, code);
        return code;
    }

    /** Refuses a verify code that is neither the last one sent to the phone nor its customer's own. */
    static void checkCode(ShopData shop, String mobile, String code) throws ShopServer.Refusal {
        JsonObject sent = shop.object("verifyCodes");
        JsonObject customer = shop.find("customers", "mobile", mobile);
        boolean ok = !code.isEmpty() && ((sent.has(mobile) && sent.get(mobile).getAsString().equals(code))
                || (customer != null && code.equals(CustomerCalls.text(customer, "verifyCode"))));
        if (!ok) {
            throw new ShopServer.Refusal("001", "\u9a8c\u8bc1\u7801\u9519\u8bef");
        }
    }

    /** Refuses a password (its MD5) that is not the customer's. */
    static void checkPassword(JsonObject customer, String password) throws ShopServer.Refusal {
        String own = CustomerCalls.text(customer, "password");
        if (own.isEmpty() || !own.equalsIgnoreCase(password)) {
            throw new ShopServer.Refusal("001", "\u5bc6\u7801\u9519\u8bef");
        }
    }

    /** A new account for the phone, in the business's first store, with no guider yet. */
    static JsonObject newCustomer(ShopData shop, String mobile, String password) {
        int id = 1000;
        for (JsonElement element : shop.list("customers")) {
            id = Math.max(id, element.getAsJsonObject().get("customerId").getAsInt());
        }
        JsonObject settings = shop.object("settings");
        JsonObject store = shop.list("stores").get(0).getAsJsonObject();
        JsonObject customer = new JsonObject();
        customer.addProperty("customerId", id + 1);
        customer.addProperty("customerName", mobile);
        customer.addProperty("userNick", "");
        customer.addProperty("mobile", mobile);
        customer.addProperty("password", password);
        customer.addProperty("customerLogo", "");
        customer.addProperty("storeId", CustomerCalls.text(store, "storeId"));
        customer.addProperty("storeName", CustomerCalls.text(store, "storeName"));
        customer.addProperty("businessId", CustomerCalls.text(settings, "businessId"));
        customer.addProperty("businessName", CustomerCalls.text(settings, "businessName"));
        customer.addProperty("guiderId", 0);
        customer.addProperty("guiderNick", "");
        customer.addProperty("vipLevel", 1);
        customer.addProperty("growthValue", 0);
        customer.addProperty("points", 0);
        customer.addProperty("accountBalance", 0);
        shop.list("customers").add(customer);
        return customer;
    }

    static JsonObject guiderByCode(ShopData shop, String guiderCode) throws ShopServer.Refusal {
        JsonObject guider = shop.find("guiders", "guiderCode", guiderCode);
        if (guider == null) {
            throw new ShopServer.Refusal("001", "\u9080\u8bf7\u7801\u65e0\u6548");
        }
        return guider;
    }

    /** The customer joins the guider, and so the guider's store. */
    static void joinGuider(ShopData shop, JsonObject customer, JsonObject guider) {
        customer.addProperty("guiderId", guider.get("guiderId").getAsInt());
        customer.addProperty("guiderNick", CustomerCalls.text(guider, "guiderNick"));
        JsonObject store = shop.find("stores", "storeId", CustomerCalls.text(guider, "storeId"));
        if (store != null) {
            customer.addProperty("storeId", CustomerCalls.text(store, "storeId"));
            customer.addProperty("storeName", CustomerCalls.text(store, "storeName"));
        }
    }

    /** The guider as the app's GuideBean reads it: with the guider's store and business. */
    static JsonObject guiderInfo(ShopData shop, JsonObject guider) {
        JsonObject info = guider.deepCopy();
        JsonObject settings = shop.object("settings");
        JsonObject store = shop.find("stores", "storeId", CustomerCalls.text(guider, "storeId"));
        info.addProperty("storeName", store == null ? "" : CustomerCalls.text(store, "storeName"));
        info.addProperty("businessId", CustomerCalls.text(settings, "businessId"));
        info.addProperty("businessName", CustomerCalls.text(settings, "businessName"));
        if (!info.has("guiderAlias")) {
            info.addProperty("guiderAlias", CustomerCalls.text(settings, "guiderAlias"));
        }
        return info;
    }

    /** Opens a session for the customer: the customer, the session's tokens and the business's settings. */
    static JsonObject signIn(ShopData shop, JsonObject customer) {
        JsonObject user = publicRecord(customer);
        user.addProperty("userToken", shop.openSession(customer.get("customerId").getAsInt()));
        user.addProperty("userSecret", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("isSettingPassword", CustomerCalls.text(customer, "password").isEmpty() ? 0 : 1);
        JsonObject settings = shop.object("settings");
        for (String key : settings.keySet()) {
            user.add(key, settings.get(key));
        }
        return user;
    }

    /** The customer as the app's UserBean reads it: the record without its passwords and verify code. */
    static JsonObject publicRecord(JsonObject customer) {
        JsonObject user = customer.deepCopy();
        user.remove("password");
        user.remove("payPassword");
        user.remove("verifyCode");
        return user;
    }
}
