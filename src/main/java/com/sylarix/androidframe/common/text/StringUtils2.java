package com.sylarix.androidframe.common.text;

/**
 * Text helpers.
 */
public class StringUtils2 {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Empty, or only white space. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }
}
