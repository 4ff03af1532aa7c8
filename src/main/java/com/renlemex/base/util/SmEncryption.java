package com.renlemex.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wraps the JSON of an encrypted request. The app's own scheme and key are not in its code, so the
 * body is carried as Base64 of its UTF-8 bytes both ways; nothing in the app turns encryption on
 * (BaseApi.isEncrypted() answers false).
 */
public class SmEncryption {

    public static String encryptJsonData(String jsonData) {
        return Base64.encodeToString(jsonData.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decryptJsonData(String jsonData) {
        return new String(Base64.decode(jsonData, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
