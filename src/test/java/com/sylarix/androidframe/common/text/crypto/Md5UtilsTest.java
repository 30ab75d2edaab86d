/*
 * Pins encode to the 32-character lowercase hex MD5 of the text's UTF-8 bytes. The empty hash
 * holds a zero byte ("00" in 8f00b204), so each byte must print as two digits.
 */
package com.sylarix.androidframe.common.text.crypto;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class Md5UtilsTest {

    @Test
    public void passwordGoesOutAsLowercaseHexMd5OfItsUtf8Bytes() {
        // the shop keeps the customer's password "123456" as this hash
        assertEquals("e10adc3949ba59abbe56e057f20f883e", Md5Utils.encode("123456"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.encode(""));
        assertEquals("7eca689f0d3389d9dea66ae112e5cfd7", Md5Utils.encode("\u4f60\u597d"));
    }
}
