// Stand-in for the shop's server (EasySupport API), which can't be had: it runs on 127.0.0.1 inside the run
// or test that needs it, keeps its state in memory, seeded from shop-data.json, and answers each call the
// app makes by computing from the request and that state.
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The server: a form POST carries method (e.g. "EasySupport.GetCustomerInfo"), data (the call's JSON) and
 * userToken; the answer is the envelope {"Code": "000", "Message": the call's message (mostly ""), "Result": ...}. A refused call
 * answers its own Code and Message; an unknown call answers HTTP 404, a call that breaks HTTP 500.
 */
public class ShopServer {
    private final HttpServer http;
    private final ShopData data;
    private final Map<String, Call> calls = new HashMap<String, Call>();

    /** One call of the API: its Result, or a {@link Refusal}. */
    public interface Call {
        JsonElement answer(Request request) throws Refusal;
    }

    /** A business error: the call is refused with a code other than "000" and a message. */
    public static class Refusal extends Exception {
        final String code;
        final JsonElement result;

        public Refusal(String code, String message) {
            this(code, message, JsonNull.INSTANCE);
        }

        public Refusal(String code, String message, JsonElement result) {
            super(message);
            this.code = code;
            this.result = result;
        }
    }

    public ShopServer() throws IOException {
        this(ShopData.load());
    }

    public ShopServer(ShopData data) throws IOException {
        this.data = data;
        AccountCalls.register(this);
        GoodsCalls.register(this);
        CouponCalls.register(this);
        SettingsCalls.register(this);
        MainCalls.register(this);
        HomeCalls.register(this);
        PromotionCalls.register(this);
        CartCalls.register(this);
        CustomerCalls.register(this);
        OrderCalls.register(this);
        ServiceCalls.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
    }

    public ShopData data() {
        return data;
    }

    public void on(String method, Call call) {
        calls.put(method, call);
    }

    public ShopServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The API base URL to give the app (its setting api_base_url). */
    public String apiBaseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/api/";
    }

    /** The live-show server's base URL (the app's live_base_url); its calls are named by the last path part. */
    public String liveBaseUrl() {
        return apiBaseUrl().replace("/api/", "/live/");
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
            String method = form.get("method");
            if (method == null || method.isEmpty()) {
                String path = exchange.getRequestURI().getPath();
                method = "Live." + path.substring(path.lastIndexOf('/') + 1);
            }
            Call call = calls.get(method);
            if (call == null) {
                status = 404;
                envelope.addProperty("Message", "no such call: " + method);
            } else {
                Request request = new Request(data, method, form);
                try {
                    JsonElement result;
                    synchronized (data) {
                        result = call.answer(request);
                    }
                    envelope.addProperty("Code", "000");
                    envelope.addProperty("Message", request.message);
                    envelope.add("Result", result == null ? JsonNull.INSTANCE : result);
                } catch (Refusal refusal) {
                    envelope.addProperty("Code", refusal.code);
                    envelope.addProperty("Message", refusal.getMessage());
                    envelope.add("Result", refusal.result);
                }
            }
        } catch (RuntimeException e) {
            status = 500;
            envelope = new JsonObject();
            envelope.addProperty("Message", String.valueOf(e));
        }
        byte[] body = envelope.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** What a call receives: its data fields and the caller's session. */
    public static class Request {
        public final ShopData shop;
        public final String method;
        public final JsonObject data;
        public final String userToken;
        /** The message a call answers with its result (some screens show it as their success tip). */
        public String message = "";

        Request(ShopData shop, String method, Map<String, String> form) {
            this.shop = shop;
            this.method = method;
            String json = form.get("data");
            this.data = json == null || json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
            this.userToken = form.containsKey("userToken") ? form.get("userToken") : "";
        }

        public String str(String name) {
            JsonElement value = data.get(name);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }

        public int num(String name) {
            String text = str(name).trim();
            try {
                return text.isEmpty() ? 0 : (int) Double.parseDouble(text);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** The customer the call's token belongs to, or null for a visitor. */
        public JsonObject customer() {
            return shop.customerByToken(userToken);
        }

        /** The customer the call's token belongs to; a visitor is refused. */
        public JsonObject signedIn() throws Refusal {
            JsonObject customer = customer();
            if (customer == null) {
                throw new Refusal("001", "\u8bf7\u5148\u767b\u5f55");
            }
            return customer;
        }
    }
}
