package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the host's user id for luckycat with the host's secure key (AES, the key's SHA-256
 * cut to 128 bits); an empty key gives the id Base64-encoded only.
 */
public class UserIdEncryptor {
    public static String encrypt(String userId, String secureKey) {
        byte[] data = userId.getBytes(StandardCharsets.UTF_8);
        try {
            if (secureKey != null && !secureKey.isEmpty()) {
                byte[] key = MessageDigest.getInstance("SHA-256").digest(secureKey.getBytes(StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"));
                data = cipher.doFinal(data);
            }
        } catch (Exception e) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
