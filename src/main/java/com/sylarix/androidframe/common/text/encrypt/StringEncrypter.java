package com.sylarix.androidframe.common.text.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a key made from a text (the MD5 of its UTF-8 bytes): encrypts to Base64 and decrypts from it. Pay
 * passwords go out this way; the pay keys the server sends come in this way.
 */
public class StringEncrypter {
    private static final int DECRYPT = 1;

    /**
     * With mode 0 the Base64 of the encrypted text, with mode 1 the text the Base64 holds; "" for null text or text
     * that does not decrypt with the key.
     */
    public static String encrypt(String key, String text, int mode) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes("UTF-8")), "AES");
            if (mode == DECRYPT) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
                return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
            }
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return "";
        } catch (IllegalArgumentException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
