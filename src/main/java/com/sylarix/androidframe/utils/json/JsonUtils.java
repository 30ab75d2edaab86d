package com.sylarix.androidframe.utils.json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON into the app's beans (by field name, through Gson) and back.
 */
public class JsonUtils {
    private static final JsonUtils INSTANCE = new JsonUtils();

    private final Gson gson = new Gson();

    public static JsonUtils getInstance() {
        return INSTANCE;
    }

    public static JsonUtils getGson() {
        return INSTANCE;
    }

    /** The bean the JSON holds, or null for empty text. */
    public <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return gson.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type type) {
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    /** The beans of a JSON array; an empty list for empty text. */
    public <T> List<T> listFromJson(String json, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        Type type = TypeToken.getParameterized(List.class, cls).getType();
        List<T> parsed = gson.fromJson(json, type);
        if (parsed != null) {
            list.addAll(parsed);
        }
        return list;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
