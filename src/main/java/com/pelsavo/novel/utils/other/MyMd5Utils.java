/*
 * Turns strings into lowercase hex MD5 digests or decimal CRC32 checksums.
 */
package com.pelsavo.novel.utils.other;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.zip.CRC32;

public class MyMd5Utils {

    public static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    /**
     * Returns 32 hex characters of the MD5 digest of the UTF-8 bytes; if hashing throws, the input
     * string comes back unchanged.
     */
    public static String encode(String origin) {
        String result = origin;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            result = byteArrayToHexString(md.digest(origin.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Gives the unsigned CRC32 of the default-charset bytes as a decimal string from 0 to
     * 4294967295; on an exception it falls back to the MD5 hex.
     */
    public static String crc32(String steam){
        try{
            CRC32 crc32 = new CRC32();
            crc32.update(steam.getBytes());
            return crc32.getValue()+"";
        }catch (Exception e){
            e.printStackTrace();
        }
        return encode(steam);
    }

    public static String byteArrayToHexString(byte[] b) {
        StringBuffer resultSb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            int n = b[i];
            // Java bytes are signed, so -1 becomes 255, which gives d1 15 and d2 15, that is "ff";
            // every byte yields exactly two characters.
            if (n < 0) {
                n += 256;
            }
            int d1 = n / 16;
            int d2 = n % 16;
            resultSb.append(hexDigits[d1] + hexDigits[d2]);
        }

        return resultSb.toString();
    }

}
