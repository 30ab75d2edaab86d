/*
 * Thin static wrappers over android.util.Log at the debug, info and error levels. Every overload
 * ends in d, i, e or the three-argument error, and only these call Log directly. Messages pass
 * through String.valueOf, so a null message is logged as the text "null".
 */
package com.sylarix.module.common;

import android.util.Log;

/**
 * The app's log: writes to Android's log under a tag ("LogUtils" when the caller gives none). Each level
 * stands under the names the code calls it by (d/debug/logDebug, i/info/logInfo, e/error/logError, log/print).
 */
public class LogUtils {
    /**
     * Used by every overload that takes no tag.
     */
    private static final String DEFAULT_TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugMessage(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void logDebug(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        i(tag, msg);
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * The only overload that passes a Throwable, so Log also prints its stack trace.
     */
    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void logError(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * log and print write at debug level, not info.
     */
    public static void log(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(DEFAULT_TAG, msg);
    }
}
