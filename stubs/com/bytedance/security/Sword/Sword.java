/*
 * Stand-in for ByteDance's native request-signing library (libsword), which no registry serves.
 * Its native code is absent, so each call fails the way a missing native library does; the
 * SDK's AuthInfoManager then sends the request without the signed headers.
 */
package com.bytedance.security.Sword;

public class Sword {
    public static String clientPackedBase64(byte[] data, int length) {
        throw new UnsatisfiedLinkError("libsword is not available");
    }
}
