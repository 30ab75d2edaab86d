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

    /** A fresh copy of the seed data shipped beside the server. */
    public static ShopData load() throws IOException {
        InputStream in = ShopData.class.getResourceAsStream("/shop-data.json");
        if (in == null) {
            throw new IOException("shop-data.json is not on the classpath");
        }
        try {
            return new ShopData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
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
