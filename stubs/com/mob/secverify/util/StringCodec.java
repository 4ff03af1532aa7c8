// Stand-in for the Mob SecVerify SDK (not served by any registry); one-click login is not available here.
package com.mob.secverify.util;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringCodec {
    /** Encrypts with a fresh AES key: [Base64 key, Base64 cipher text]. */
    public static String[] encrypt(String text) throws Exception {
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        byte[] data = c.doFinal(text.getBytes("UTF-8"));
        return new String[]{Base64.encodeToString(key, Base64.NO_WRAP), Base64.encodeToString(data, Base64.NO_WRAP)};
    }

    public static String decrypt(byte[] key, String cipherText) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new String(c.doFinal(Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
    }
}
