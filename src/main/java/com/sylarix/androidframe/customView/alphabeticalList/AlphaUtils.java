package com.sylarix.androidframe.customView.alphabeticalList;

import java.io.UnsupportedEncodingException;

/**
 * The index letter of a name: its first letter in capitals, or for a Chinese character the first letter of
 * its pinyin (read from its place among the GB2312 characters of the first level, which are in pinyin order);
 * "#" for anything else.
 */
public class AlphaUtils {
    /** Where each initial's characters start in GB2312 (area * 100 + position), and where the first level ends. */
    private static final int[] BOUNDARIES = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] INITIALS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O',
            'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

    public static String getAlpha(String name) {
        if (name == null || name.trim().length() == 0) {
            return "#";
        }
        char first = name.trim().charAt(0);
        if ((first >= 'A' && first <= 'Z') || (first >= 'a' && first <= 'z')) {
            return String.valueOf(Character.toUpperCase(first));
        }
        byte[] bytes;
        try {
            bytes = String.valueOf(first).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return "#";
        }
        if (bytes.length < 2) {
            return "#";
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= BOUNDARIES[i] && code < BOUNDARIES[i + 1]) {
                return String.valueOf(INITIALS[i]);
            }
        }
        return "#";
    }
}
