/*
 * Raises IllegalArgumentException with the given message when a required argument is null or a
 * failure condition holds.
 */
package com.bytedance.pangrowthsdk.base;

public class AssertUtils {

    public static void assertHelper(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void assertParams(Object obj, String msg) {
        if (obj == null)
            assertHelper(msg);
    }

    /**
     * Throws when test is true, so callers pass the failing condition rather than the expected
     * one.
     */
    public static void assertHelper(boolean test, String msg) {
        if (test)
            assertHelper(msg);
    }
}
