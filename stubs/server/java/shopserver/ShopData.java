// Part of the stand-in for the shop's server: its state, in memory, seeded from shop-data.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The shop's data: named lists of JSON records (stores, customers, products, ...) and the open sessions.
 */
public class ShopData {
    private final JsonObject root;
    private final Map<String, Integer> sessions = new HashMap<String, Integer>();

    public ShopData(JsonObject root) {
        this.root = root;
    }

    /** The parts of the seed data beside shop-data.json, one per area of the shop; each may be absent. */
    static final String[] PARTS = {"home", "goods", "promotion", "cart", "customer", "order", "service", "main"};

    /** A fresh copy of the seed data shipped beside the server: shop-data.json and its parts, merged. */
    public static ShopData load() throws IOException {
        JsonObject root = read("/shop-data.json");
        if (root == null) {
            throw new IOException("shop-data.json is not on the classpath");
        }
        for (String part : PARTS) {
            JsonObject more = read("/shop-data-" + part + ".json");
            if (more == null) {
                continue;
            }
            for (String key : more.keySet()) {
                JsonElement value = more.get(key);
                if (value.isJsonArray() && root.has(key)) {
                    root.getAsJsonArray(key).addAll(value.getAsJsonArray());
                } else if (value.isJsonObject() && root.has(key)) {
                    for (String field : value.getAsJsonObject().keySet()) {
                        root.getAsJsonObject(key).add(field, value.getAsJsonObject().get(field));
                    }
                } else {
                    root.add(key, value);
                }
            }
        }
        return new ShopData(root);
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = ShopData.class.getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        try {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    /** The named list (created empty if the data has none). */
    public JsonArray list(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonArray());
        }
        return root.getAsJsonArray(name);
    }

    /** A named single record (e.g. "settings"). */
    public JsonObject object(String name) {
        if (!root.has(name)) {
            root.add(name, new JsonObject());
        }
        return root.getAsJsonObject(name);
    }

    /** The record of the list whose field has the value (compared as text), or null. */
    public JsonObject find(String list, String field, Object value) {
        for (JsonElement element : list(list)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && !record.get(field).isJsonNull()
                    && record.get(field).getAsString().equals(String.valueOf(value))) {
                return record;
            }
        }
        return null;
    }

    /** Opens a session for the customer: its token. */
    public String openSession(int customerId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, customerId);
        return token;
    }

    public JsonObject customerByToken(String token) {
        Integer customerId = token == null ? null : sessions.get(token);
        return customerId == null ? null : find("customers", "customerId", customerId);
    }
}
