/*
 * Names the ad SDK detected on the classpath, with NONE when neither is found.
 */
package com.bytedance.pangrowthsdk.base;

public enum AdSdkType {
    OPPO,
    OPEN,
    /**
     未检测到广告SDK
     */
    NONE,
}
