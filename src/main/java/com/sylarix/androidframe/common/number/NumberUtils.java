package com.sylarix.androidframe.common.number;

/**
 * Number helpers.
 */
public class NumberUtils {

    /** The number the text holds, or the default when it holds none. */
    public static int parseInt(int defValue, String text) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
