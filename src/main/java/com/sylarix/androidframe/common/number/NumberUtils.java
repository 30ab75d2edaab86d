package com.sylarix.androidframe.common.number;

/**
 * Reads numbers out of the server's texts: ids, counts, flags and amounts. Text that holds no number reads as the
 * default (0); an int read from "12.50" is its whole part.
 */
public class NumberUtils {

    /** The number the text holds, or the default when it holds none. */
    public static int parseInt(int defValue, String text) {
        if (text == null) {
            return defValue;
        }
        String value = text.trim();
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(value);
            } catch (NumberFormatException notDecimal) {
                return defValue;
            }
        }
    }

    /** The int the text holds, or 0. */
    public static int toInt(String text) {
        return parseInt(0, text);
    }

    /** Same as {@link #parseInt(int, String)}. */
    public static int toInt(int defValue, String text) {
        return parseInt(defValue, text);
    }

    /** Same as {@link #toInt(String)}. */
    public static int parseInt(String text) {
        return toInt(text);
    }

    /** Same as {@link #toInt(String)}. */
    public static int str2int(String text) {
        return toInt(text);
    }

    /** Same as {@link #toInt(String)}. */
    public static int parse(String text) {
        return toInt(text);
    }

    /** Same as {@link #toInt(String)}. */
    public static int parseNumber(String text) {
        return toInt(text);
    }

    /** The decimal the text holds, or 0. */
    public static double toDouble(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Same as {@link #toDouble(String)}. */
    public static double parseDouble(String text) {
        return toDouble(text);
    }

    /** Same as {@link #toDouble(String)}. */
    public static double toNumber(String text) {
        return toDouble(text);
    }
}
