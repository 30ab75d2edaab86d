package com.sylarix.androidframe.customView.alphabeticalList;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The brand list and the country list group and sort names by the index letter AlphaUtils gives.
 */
public class AlphaUtilsTest {

    @Test
    public void indexLetterOfLatinChineseAndOtherNames() {
        // A lower-case Latin first letter is expected to come back upper-case.
        assertEquals("N", AlphaUtils.getAlpha("nike"));
        // The leading space is expected to be skipped, not filed under #.
        assertEquals("A", AlphaUtils.getAlpha(" Adidas"));
        // first characters of each pinyin initial's range and inside ranges
        assertEquals("A", AlphaUtils.getAlpha("\u963f\u8fea\u8fbe\u65af")); // 阿迪达斯
        assertEquals("B", AlphaUtils.getAlpha("\u5317\u4eac"));             // 北京
        assertEquals("G", AlphaUtils.getAlpha("\u56fd\u7f8e"));             // 国美
        assertEquals("H", AlphaUtils.getAlpha("\u54c8\u5c14\u6ee8"));       // 哈尔滨
        assertEquals("J", AlphaUtils.getAlpha("\u51e0"));                   // 几 (no I in pinyin initials)
        assertEquals("W", AlphaUtils.getAlpha("\u6211"));                   // 我
        assertEquals("Z", AlphaUtils.getAlpha("\u4e2d\u56fd"));             // 中国
        assertEquals("Z", AlphaUtils.getAlpha("\u5ea7"));                   // 座, the last of the first level
        // digits, signs, empty names and second-level characters (not in pinyin order) go under #
        assertEquals("#", AlphaUtils.getAlpha("361\u5ea6"));
        assertEquals("#", AlphaUtils.getAlpha("@home"));
        assertEquals("#", AlphaUtils.getAlpha(""));
        // Null must give # rather than throw.
        assertEquals("#", AlphaUtils.getAlpha(null));
        assertEquals("#", AlphaUtils.getAlpha("\u946b"));                   // 鑫
    }
}
