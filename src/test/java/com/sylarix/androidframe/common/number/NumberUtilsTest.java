/*
 * Checks how NumberUtils reads server text: blanks are trimmed and decimals cut to an int, while
 * null, letters or a currency sign give the default (0, or the value passed to parseInt).
 */
package com.sylarix.androidframe.common.number;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NumberUtilsTest {

    @Test
    public void serverTextsReadAsNumbersWithDefaults() {
        assertEquals(12, NumberUtils.toInt(" 12 "));
        assertEquals(10, NumberUtils.toInt("10.00"));
        assertEquals(0, NumberUtils.toInt(null));
        assertEquals(0, NumberUtils.toInt("abc"));
        assertEquals(-1, NumberUtils.parseInt(-1, ""));
        assertEquals(12.5, NumberUtils.toDouble("12.5"), 0);
        // A leading currency sign makes the whole text unreadable, so the result is 0 rather than
        // 12.5.
        assertEquals(0, NumberUtils.toDouble("\u00a512.5"), 0);
    }
}
