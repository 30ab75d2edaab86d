/*
 * Reads and writes the app's lasting values in one private SharedPreferences file, opened anew by
 * prefs on every call. Getters fall back to a default when the key is absent, and every setter
 * ends with apply. A value must be read with the getter of the type it was stored under.
 */
package com.sylarix.androidframe.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's values kept across starts, in one SharedPreferences file.
 */
public class PreferenceUtils {
    /**
     * Values kept under another file name are not read by these methods.
     */
    private static final String NAME = "app_preferences";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // An absent key reads as "".
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a following get already sees them; the
        // disk write happens in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key reads as false.
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Keeps a String, Boolean, Integer, Long or Float under its own type; anything else as its text. */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Strings land here unchanged; a null value becomes the text "null", and 2.5 (a
            // Double) becomes "2.5".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
