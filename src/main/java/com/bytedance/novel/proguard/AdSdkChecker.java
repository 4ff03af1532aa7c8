/*
 * Reports whether one fixed class can be loaded, logging and returning false when the lookup
 * fails.
 */
package com.bytedance.novel.proguard;

public class AdSdkChecker {
    public static boolean isAdSdkAvailable() {
        try {
            Class.forName("com.bykv.vk.openvk.TTVfConfig");
        } catch (ClassNotFoundException e) {
            NovelLog.INSTANCE.info("AdUtils", "adsdk false");
            return false;
        }
        return true;
    }
}
