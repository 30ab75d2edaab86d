package app.zalletix.a15921.utils;

import java.util.HashMap;

/**
 * A map of named values built in a chain: Kv.create("eventType", 9).set("deliveryAddressData", address).
 */
public class Kv extends HashMap<Object, Object> {

    public static Kv create(Object key, Object value) {
        return new Kv().set(key, value);
    }

    public Kv set(Object key, Object value) {
        put(key, value);
        return this;
    }
}
