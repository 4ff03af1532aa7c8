// Stand-in for the Mob SDK (not served by any registry).
package com.mob.tools.utils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class Data {
    public static String MD5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return null;
        }
    }
}
