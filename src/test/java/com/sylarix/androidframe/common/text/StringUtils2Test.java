/*
 * Checks that formatPrice always shows two decimals with no thousands separators. A third decimal
 * of 5 rounds up (12.345 gives 12.35), and null or empty text shows as 0.00.
 */
package com.sylarix.androidframe.common.text;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringUtils2Test {

    @Test
    public void pricesShowYuanWithTwoDecimals() {
        assertEquals("12.00", StringUtils2.formatPrice("12"));
        assertEquals("0.10", StringUtils2.formatPrice("0.1"));
        assertEquals("12.35", StringUtils2.formatPrice("12.345"));
        assertEquals("1234567.80", StringUtils2.formatPrice("1234567.8"));
        assertEquals("0.00", StringUtils2.formatPrice(null));
        assertEquals("0.00", StringUtils2.formatPrice(""));
    }
}
