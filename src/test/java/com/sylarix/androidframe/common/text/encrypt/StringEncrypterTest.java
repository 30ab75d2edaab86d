/*
 * Checks that StringEncrypter round-trips: mode 0 encrypts under the key 10086, mode 1 with the
 * same key gives the text back, and the key 10087 does not.
 */
package com.sylarix.androidframe.common.text.encrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class StringEncrypterTest {

    @Test
    public void textEncryptedWithAKeyDecryptsOnlyWithThatKey() {
        // The arguments are the key, the text, then the mode: 0 encrypts and 1 decrypts.
        String sealed = StringEncrypter.encrypt("10086", "e10adc3949ba59abbe56e057f20f883e", 0);

        assertFalse(sealed.contains("e10adc"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", StringEncrypter.encrypt("10086", sealed, 1));
        assertFalse("e10adc3949ba59abbe56e057f20f883e".equals(StringEncrypter.encrypt("10087", sealed, 1)));
    }
}
