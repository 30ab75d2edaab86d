package com.sylarix.androidframe.common.text;

import java.util.regex.Pattern;

/**
 * Checks what the user typed: mainland and international mobile numbers, names.
 */
public class StringValidator {
    /** A mainland mobile number: 11 digits, 1 then 3-9 first. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    /** A number abroad, without its area code: 6 to 15 digits. */
    private static final Pattern INTERNATIONAL_MOBILE = Pattern.compile("\\d{6,15}");
    /** Chinese characters, letters and digits only. */
    private static final Pattern CHINESE_OR_ALPHANUMERIC = Pattern.compile("[\\u4e00-\\u9fa5a-zA-Z0-9]+");

    /** A mainland mobile number. */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    /** Same as {@link #isMobile(String)}. */
    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    /** Same as {@link #isMobile(String)}. */
    public static boolean isChinesePhone(String text) {
        return isMobile(text);
    }

    /** A mobile number abroad (digits only, the area code apart). */
    public static boolean isInternationalMobile(String text) {
        return text != null && INTERNATIONAL_MOBILE.matcher(text).matches();
    }

    /** Same as {@link #isInternationalMobile(String)}. */
    public static boolean isInternationalPhone(String text) {
        return isInternationalMobile(text);
    }

    /** Only Chinese characters, letters and digits (a nickname or a real name). */
    public static boolean isChineseOrAlphanumeric(String text) {
        return text != null && CHINESE_OR_ALPHANUMERIC.matcher(text).matches();
    }
}
