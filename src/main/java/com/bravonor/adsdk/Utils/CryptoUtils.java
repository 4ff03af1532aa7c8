/*
 * Wraps request JSON in a signed envelope, AES-encrypts it and returns it as uppercase hex, and
 * reverses those steps for responses. encryptRequest calls buildSignedBody and then encrypts with
 * AES/CBC/PKCS5Padding, using a key from buildKeySpec and a constant IV, before bytesToHex encodes
 * the result. decryptResponse runs hexToBytes, decryption and JSON parsing, and returns the data
 * only if the recomputed signature matches. Both directions read SignKeyProvider.getSignKey() and
 * the same IV string, so the two sides must agree on both.
 */
package com.bravonor.adsdk.Utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class CryptoUtils {

    public static String encryptRequest(String json) {
        String signedJson = buildSignedBody(json);
        String hexResult = "";
        try {
            // The IV is the bytes of a constant string, and decryptResponse uses the same one;
            // changing either side alone makes decryption fail.
            IvParameterSpec ivSpec = new IvParameterSpec(
                    "0102030405060708".getBytes());

            SecretKeySpec keySpec = buildKeySpec(SignKeyProvider.getSignKey());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            byte[] encrypted = cipher.doFinal(signedJson.getBytes("UTF-8"));
            hexResult = bytesToHex(encrypted);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return hexResult;
    }

    /**
     * The MD5 covers the raw JSON text with the sign key appended and no separator, so the
     * receiver must hash exactly that string, as decryptResponse does with the "data" field it
     * reads back.
     */
    public static String buildSignedBody(String json) {
        String signStr = json + SignKeyProvider.getSignKey();
        String signature = MD5.toMd5(signStr.getBytes());
        JSONObject bodyObj = null;
        try {
            bodyObj = new JSONObject();
            bodyObj.put("data", json);
            bodyObj.put("sign", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bodyObj.toString();
    }

    /**
     * Copies at most the first 16 key bytes into a zero-filled 16-byte array, giving an AES-128
     * key: a longer key is cut at 16 bytes, and a 10-byte key leaves bytes 10 to 15 as zero.
     */
    public static SecretKeySpec buildKeySpec(String key) {
        byte[] rawKey = key.getBytes();
        byte[] keyBytes = new byte[16];

        for (int i = 0; i < rawKey.length && i < keyBytes.length; i++) {
            keyBytes[i] = rawKey[i];
        }
        return new SecretKeySpec(keyBytes, "AES");
    }

    /**
     * Decodes two hex digits per byte, high digit first, so "1F" gives 1*16+15 = 31 and "FF" gives
     * 255, stored as -1 by the cast. An empty string returns null, and a non-hex character makes
     * Integer.parseInt throw.
     */
    public static byte[] hexToBytes(String hexStr) {
        if (hexStr.length() < 1) return null;
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            int high = Integer.parseInt(hexStr.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexStr.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF formats a negative byte as 0..255, so -1 becomes "ff" rather than
            // "ffffffff". A one-digit result gets a leading zero, which keeps every byte at two
            // characters as hexToBytes expects.
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Bad hex, wrong key or padding, invalid JSON, a missing "data" or "sign" field, or a
     * signature mismatch all give an empty string, because each exception is caught and printed.
     */
    public static String decryptResponse(String encryptedHex) {
        String decryptedData = "";
        String signature = "";
        try {

            byte[] encryptedBytes = hexToBytes(new String(encryptedHex.getBytes("UTF-8"), "UTF-8"));

            IvParameterSpec ivSpec = new IvParameterSpec(
                    "0102030405060708".getBytes());

            SecretKeySpec keySpec = buildKeySpec(SignKeyProvider.getSignKey());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decrypted = cipher.doFinal(encryptedBytes);

            String decryptedStr = new String(decrypted, "UTF-8");
            JSONObject jsonObject = new JSONObject(decryptedStr);
            decryptedData = jsonObject.getString("data");
            signature = jsonObject.getString("sign");

            String calculatedSign = MD5.toMd5((decryptedData + SignKeyProvider.getSignKey()).getBytes());
            return calculatedSign.equals(signature) ? decryptedData : "";

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
