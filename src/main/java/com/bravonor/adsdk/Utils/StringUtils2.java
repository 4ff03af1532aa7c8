/*
 * Tests that a string is neither null nor zero length.
 */
package com.bravonor.adsdk.Utils;

public class StringUtils2 {

    public static boolean isNotEmpty(String str) {
        return str != null && !"".equals(str);
    }
}
